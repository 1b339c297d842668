package com.welvilio.sdk.hook;

import java.util.*;
import java.io.*;
import com.welvilio.sdk.hook.BinderProxy;
import com.welvilio.sdk.input.*;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public interface BinderHooker {
    public static class Listener { }
    Object /*chain*/ listeners = null;
}
