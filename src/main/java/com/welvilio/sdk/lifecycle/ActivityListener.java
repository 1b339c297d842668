package com.welvilio.sdk.lifecycle;

import java.util.*;
import java.io.*;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.EventViewInfoBean;
import com.welvilio.sdk.agent.business.entity.UserInfoBean;
import com.welvilio.sdk.agent.business.entity.UserInfoChangeBean;
import com.welvilio.sdk.agent.engine.webview.JsDataCallback;
import com.welvilio.sdk.agent.engine.webview.WebViewService;
import com.welvilio.sdk.common.gson.Gson;
import com.welvilio.sdk.component.BaseComponent;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.config.AgentContext;
import com.welvilio.sdk.event.EventFilter;
import com.welvilio.sdk.jsbridge.JsMessage;
import com.welvilio.sdk.lifecycle.ActivityObserver;
import com.welvilio.sdk.log.AgentLogger;
import com.welvilio.sdk.page.ReplayEvent;
import com.welvilio.sdk.time.TimeUtils;
import com.welvilio.sdk.user.*;
import com.welvilio.sdk.util.AppHelper;
import com.welvilio.sdk.util.IoUtils;
import com.welvilio.sdk.util.PreferenceUtils;
import com.welvilio.sdk.util.SafeHashMap;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public interface ActivityListener {
    Object /*chain*/ onLifecycleEvent(String a0, Activity a1, Bundle a2);
}
