package com.welvilio.sdk.scroll;

import java.util.*;
import java.io.*;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AbsListView;
import com.welvilio.sdk.input.InputSessionReplayEngine;
import com.welvilio.sdk.scrollcache.*;
import com.welvilio.sdk.util.ClassUtils;
import com.welvilio.sdk.util.IoUtils;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public interface Tracker {
}
