package com.welvilio.sdk.agent.engine.external;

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
import com.welvilio.sdk.agent.business.entity.RouteChangeEventBean;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.logging.Logger;
import com.welvilio.sdk.misc.EventReporter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteChangeWeexData {
}
