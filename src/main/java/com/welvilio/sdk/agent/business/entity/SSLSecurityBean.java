package com.welvilio.sdk.agent.business.entity;

import java.util.*;
import java.io.*;
import android.text.TextUtils;
import com.welvilio.sdk.agent.business.entity.NetworkCustomEventBean;
import com.welvilio.sdk.agent.business.util.PayloadCodec;
import com.welvilio.sdk.agent.engine.external.HttpFilterInstrumentation;
import com.welvilio.sdk.common.onlineTools.*;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.logging.Logger;
import com.welvilio.sdk.util.ChunkCipher;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import javax.net.ssl.HttpsURLConnection;

public class SSLSecurityBean {
    public SSLSocketFactory getSslSocketFactory() { return null; }
    public HostnameVerifier getHostnameVerifier() { return null; }
    public static class SSLSocketFactory { }
    public static class HostnameVerifier { }
}
