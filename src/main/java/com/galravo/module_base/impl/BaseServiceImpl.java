/*
 * Base for service classes that call the backend: it holds a Context for the HTTP helper and a
 * static request base shared by all instances. isOnline compares ServerConfig's current base with
 * its production base, and setUrl consults it before changing the shared base. downloadFile and
 * reportEventLog each build a new STHttpUtils from the stored context for a single request.
 */
package com.galravo.module_base.impl;

import android.content.Context;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONArrayInstrumentation;
import com.galravo.base.listener.IStProgressListener;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.net.STHttpUtils;
import com.galravo.module_base.net.ServerConfig;
import com.galravo.module_base.result.EventLogReportResult;
import com.galravo.module_base.util.JsonParser;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 业务 Service 实现类基类
 */
@Instrumented
public class BaseServiceImpl
{

    protected final Context context;
    /**
     * Static, so a change through setUrl affects every service instance at once.
     */
    protected static String url = "https://service.example/cl/";

    /**
     * Online while the app talks to the production API base; a server setting that points
     * ServerConfig elsewhere makes this a test environment.
     */
    public static boolean isOnline()
    {
        return ServerConfig.ONLINE_BASE_URL.equals(ServerConfig.getBaseUrl());
    }

    /**
     * Only takes effect when isOnline is false.
     */
    public static void setUrl(String url)
    {
        if (!isOnline())
        {
            BaseServiceImpl.url = url;
        }
    }

    public BaseServiceImpl(Context context)
    {
        this.context = context;
    }

    public static String getUrl()
    {
        return url;
    }

    /**
     * 下载文件
     */
    public boolean downloadFile(File localSaveFile, String remoteUrl, IStProgressListener listener)
    {
        // Returns whatever STHttpUtils reports; a new helper is made per call.
        return new STHttpUtils(context).downloadFile(localSaveFile, remoteUrl, listener);
    }

    /**
     * Sends all events as one JSON array and parses the reply into a result; returns null if
     * building the JSON throws.
     */
    public EventLogReportResult reportEventLog(List<EventInfo> entityList)
    {
        try
        {
            JSONArray jsonArray = new JSONArray();
            // An empty list posts an empty array.
            for (EventInfo entity : entityList)
            {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("eventId", entity.getEventId());
                jsonObject.put("eventContent", entity.getEventContent());
                jsonObject.put("eventTime", entity.getEventTime());
                jsonObject.put("eventType", entity.getEventType());
                jsonObject.put("traceId", entity.getTraceId());
                jsonArray.put(jsonObject);
            }
            String params = JSONArrayInstrumentation.toString(jsonArray);
            // The endpoint is appended to the shared base, so it follows any earlier setUrl
            // change.
            String json = new STHttpUtils(context).postJsonRequest(url + "eventLog/record", params);
            return (EventLogReportResult) JsonParser.json2Result(new EventLogReportResult(), json);
        } catch (JSONException e)
        {

            return null;
        }
    }
}
