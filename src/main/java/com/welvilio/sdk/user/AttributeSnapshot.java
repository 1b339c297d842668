package com.welvilio.sdk.user;

import java.util.*;
import java.io.*;
import android.app.Activity;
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
import com.welvilio.sdk.lifecycle.ActivityListener;
import com.welvilio.sdk.lifecycle.ActivityObserver;
import com.welvilio.sdk.log.AgentLogger;
import com.welvilio.sdk.page.ReplayEvent;
import com.welvilio.sdk.time.TimeUtils;
import com.welvilio.sdk.util.AppHelper;
import com.welvilio.sdk.util.IoUtils;
import com.welvilio.sdk.util.PreferenceUtils;
import com.welvilio.sdk.util.SafeHashMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class AttributeSnapshot {
    public Object /*chain*/ attributes;
    public Object /*chain*/ addReference() { return null; }
    public Object /*chain*/ reduceReference() { return null; }
    public int getReferenceCount() { return 0; }
}
