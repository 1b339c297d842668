package com.welvilio.sdk.agent.business.entity;

import java.util.*;
import java.io.*;
import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.welvilio.sdk.agent.Welvilio;
import com.welvilio.sdk.agent.business.entity.NetworkCustomEventBean;
import com.welvilio.sdk.agent.engine.external.*;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.logging.Logger;
import com.welvilio.sdk.misc.EventReporter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteChangeEventBean {
    public Object /*chain*/ alias;
    public Object /*chain*/ duration;
    public Object /*chain*/ fromUrl;
    public Object /*chain*/ framework;
    public boolean isCustom;
    public Object /*chain*/ path;
    public Object /*chain*/ pageUrl;
    public Object /*chain*/ root;
    public Object /*chain*/ status;
    public Object /*chain*/ toUrl;
}
