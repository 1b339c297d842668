package com.welvilio.sdk.input;

import java.util.*;
import java.io.*;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import com.welvilio.sdk.scroll.*;
import com.welvilio.sdk.scrollcache.AbsListTracker;
import com.welvilio.sdk.scrollcache.ScrollWatcher;

public class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();
    public static ServiceLocator getInstance() { return INSTANCE; }
}
