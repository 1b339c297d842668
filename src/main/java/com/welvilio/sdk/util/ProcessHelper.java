package com.welvilio.sdk.util;

import java.util.*;
import java.io.*;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ProcessHelper {
    public static Object /*chain*/ consumeStream(InputStream a0) { return null; }
    public static Object /*chain*/ closeQuietly(BufferedReader a0) { return null; }
}
