package com.welvilio.sdk.request;

import java.util.*;
import java.io.*;

public class RequestManager {
    public Object /*chain*/ enabled;
    public static Object /*chain*/ storeTrace(RequestManager a0, String a1, String a2, Object a3) { return null; }
}
