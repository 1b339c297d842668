/*
 * Sends HTTP GET and POST calls on the app thread pool and reports each outcome to an
 * STNetListener on the main thread. A request checks the network and posts onStart first;
 * getRequest and postRequest then parse the body with Gson into the type declared by the
 * listener's onSuccess, while the json variants read only code and msg and hand back the raw body.
 * A non-zero code goes to onFailed, and 2909 also clears the saved token. All requests on one
 * instance share isRequestActive, which a bound lifecycle turns off at destroy.
 */
package com.galravo.module_base.net;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.welvilio.sdk.agent.engine.external.GsonInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StNetUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.net.bean.STNetBaseBean;
import com.galravo.module_launcher.app.MainApplication;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Each instance comes from a with() factory and can serve many requests, all sharing one
 * isRequestActive flag.
 */
@Instrumented
public class STNetHelper implements STNetBase {
    /**
     * Checked before onStart, again on the pool thread once the response arrives, and, in
     * getRequest and postRequest, on the main thread before the callback runs. Once it is false,
     * callbacks are dropped, but the HTTP call still runs.
     */
    private volatile boolean isRequestActive = true;

    /**
     * Without an owner nothing ever clears isRequestActive, so callbacks are always delivered.
     */
    private STNetHelper() {
    }

    /** Posts the callback to the main thread, where it runs only while the helper is active. */
    private void postWhileActive(Runnable callback) {
        // The flag is read again when the runnable runs, since onDestroy can arrive between
        // posting and running.
        MainApplication.getInstance().getMainHandler().post(() -> {
            if (isRequestActive) {
                callback.run();
            }
        });
    }

    /**
     * The observer is added from a posted runnable because androidx Lifecycle requires addObserver
     * on the main thread, while this constructor can be called from any thread; a null owner
     * leaves the instance always active.
     */
    private STNetHelper(LifecycleOwner owner) {
        if (owner != null) {
            Lifecycle lifecycle = owner.getLifecycle();
            MainApplication.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    lifecycle.addObserver(new DefaultLifecycleObserver() {
                        // Only onDestroy changes state; the other overrides call the default no-op
                        // methods.
                        @Override
                        public void onCreate(LifecycleOwner owner) {
                            DefaultLifecycleObserver.super.onCreate(owner);
                        }

                        @Override
                        public void onStart(LifecycleOwner owner) {
                            DefaultLifecycleObserver.super.onStart(owner);
                        }

                        @Override
                        public void onResume(LifecycleOwner owner) {
                            DefaultLifecycleObserver.super.onResume(owner);
                        }

                        @Override
                        public void onPause(LifecycleOwner owner) {
                            DefaultLifecycleObserver.super.onPause(owner);
                        }

                        @Override
                        public void onStop(LifecycleOwner owner) {
                            DefaultLifecycleObserver.super.onStop(owner);
                        }

                        @Override
                        public void onDestroy(@NonNull LifecycleOwner owner) {
                            isRequestActive = false;
                            // Removing the observer after clearing the flag means destroy is
                            // handled once.
                            lifecycle.removeObserver(this);

                        }
                    });
                }
            });

        }
    }

    public static STNetHelper with() {
        return new STNetHelper();
    }

    public static STNetHelper with(LifecycleOwner owner) {
        return new STNetHelper(owner);
    }


    public boolean eventLogPost(String url, List<EventInfo> eventInfoList) {
        return eventLogPost(ServerConfig.getBaseUrl(), url, eventInfoList);
    }

    /**
     * Runs on the calling thread and blocks until the HTTP call returns; with no network it
     * returns false before building a body.
     */
    public boolean eventLogPost(String base, String url, List<EventInfo> eventInfoList) {
        // 判断网络是否连接成功
        if (!StNetUtil.isNetworkAvailable(MainApplication.getInstance())) {
            return false;
        }

        // 构建请求参数
        JsonArray jsonArray = new JsonArray();
        // Each EventInfo becomes one object in a top-level JSON array; an empty list still posts
        // the body [].
        for (EventInfo eventInfo : eventInfoList) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("eventId", eventInfo.getEventId());
            jsonObject.addProperty("eventContent", eventInfo.getEventContent());
            jsonObject.addProperty("eventTime", eventInfo.getEventTime());
            jsonObject.addProperty("eventType", Integer.valueOf(eventInfo.getEventType()));
            jsonObject.addProperty("traceId", eventInfo.getTraceId());
            jsonArray.add(jsonObject);
        }

        // 发起请求
        String result = new STHttpUtils(MainApplication.getInstance()).postJsonRequest(base +url, jsonArray.toString());
        // Any non-null body counts as success; the server's code field is not read.
        if (result != null) {
            return true;
        }
        return false;
    }

    public <T> void getRequest(String url, String params, STNetListener<T> stNetListener) {
        getRequest(ServerConfig.getBaseUrl(), url, params, stNetListener);
    }

    /**
     * With a null listener the network check and onStart are skipped, yet the request still runs
     * and its result is discarded.
     */
    public <T> void getRequest(String base, String url, String params, STNetListener<T> stNetListener) {
        if (stNetListener != null && isRequestActive) {
            // 判断网络是否连接成功
            if (!StNetUtil.isNetworkAvailable(MainApplication.getInstance())) {
                // Without network the request is never sent; only onFailed with ERROR_BAD_NET_WORK
                // is posted.
                MainApplication.getInstance().getMainHandler().post(() -> stNetListener.onFailed(STNetBase.ERROR_BAD_NET_WORK, "连接失败，请检查网络。"));
                return;
            }

            // 回调开始
            MainApplication.getInstance().getMainHandler().post(stNetListener::onStart);
        }

        // HTTP and parsing run on the pool thread; every listener call is posted back to the main
        // handler.
        ThreadPoolAppUtil.getInstance().execute(() -> {
            String result = new STHttpUtils(MainApplication.getInstance()).getRequest(base +url, params);
            if (result != null) {
                // If the instance went inactive while the call was in flight, a non-null body is
                // dropped with no callback.
                if (stNetListener != null && isRequestActive) {
                    try {
                        // The bean type comes from the listener's own onSuccess(STNetBaseBean):
                        // for STNetListener<STNetBaseBean<User>> its generic parameter is
                        // STNetBaseBean<User>, so Gson fills result as a User. If that method is
                        // missing from the listener's own class, for example inherited from a
                        // parent, getDeclaredMethod throws and the catch reports
                        // ERROR_JSON_FORMAT.
                        Method method = stNetListener.getClass().getDeclaredMethod("onSuccess", STNetBaseBean.class);
                        Type[] types = method.getGenericParameterTypes();
                        Type type = types[0];
                        // Gson returns null for an empty body, which the posted block reports as
                        // ERROR_DATA.
                        final STNetBaseBean stNetBaseBean = (STNetBaseBean) GsonInstrumentation.fromJson(new Gson(), result, type);
                        postWhileActive(() -> {
                            if (stNetBaseBean == null) {

                                stNetListener.onFailed(STNetBase.ERROR_DATA, "数据有误");
                                return;
                            }
                            // A non-zero code reaches onFailed with the server's code and msg; the
                            // token is cleared afterwards on the main thread.
                            if (stNetBaseBean.getCode() != STNetBase.RESPONSE_OK) {
                                stNetListener.onFailed(stNetBaseBean.getCode(), stNetBaseBean.getMsg());
                                if (stNetBaseBean.getCode() == STNetBase.RESULT_LOGIN_TIMEOUT) {
                                    onUserLoginTimeout();
                                }
                                return;
                            }
                            // A wildcard type argument makes a null result acceptable:
                            // STNetBaseBean<?> prints with a '?', so a code-0 reply without result
                            // still reaches onSuccess, whereas STNetBaseBean<User> or the raw
                            // class needs a non-null result or gets ERROR_DATA.
                            if(!type.toString().contains("?")){
                                if(stNetBaseBean.getResult()==null){
                                    stNetListener.onFailed(STNetBase.ERROR_DATA, "数据有误");
                                    return;
                                }
                            }
                            stNetListener.onSuccess((T) stNetBaseBean);
                        });
                    } catch (Exception e) {
                        // Catches a missing onSuccess method and Gson parse errors alike, both as
                        // ERROR_JSON_FORMAT.
                        postWhileActive(() -> stNetListener.onFailed(STNetBase.ERROR_JSON_FORMAT, "数据异常，解析失败。"));
                        return;
                    }
                }
            } else {
                // A null body is treated as a network failure and reported only while active.
                if (stNetListener != null) {
                    // 判断是否是可用状态
                    if (!isRequestActive) {
                        return;
                    }
                    postWhileActive(() -> stNetListener.onFailed(STNetBase.ERROR_BAD_NET_WORK, "连接失败，请检查网络。"));
                }
            }
        });
    }

    public <T> void jsonGetRequest(String url, String params, STNetListener<T> stNetListener) {
        jsonGetRequest(ServerConfig.getBaseUrl(), url, params, stNetListener);
    }

    /**
     * Checks only code and msg and passes the untouched body to onJsonResult for the caller to
     * parse. Unlike getRequest, these posts are not rechecked against isRequestActive on the main
     * thread, so a callback already posted still runs after destroy.
     */
    public <T> void jsonGetRequest(String base,String url, String params, STNetListener<T> stNetListener) {
        if (stNetListener != null && isRequestActive) {
            // 判断网络是否连接成功
            if (!StNetUtil.isNetworkAvailable(MainApplication.getInstance())) {
                MainApplication.getInstance().getMainHandler().post(() -> stNetListener.onFailed(STNetBase.ERROR_BAD_NET_WORK, "连接失败，请检查网络。"));
                return;
            }

            // 回调开始
            MainApplication.getInstance().getMainHandler().post(stNetListener::onStart);
        }

        ThreadPoolAppUtil.getInstance().execute(() -> {
            String result = new STHttpUtils(MainApplication.getInstance()).getRequest(base + url, params);
            if (result != null) {
                if (stNetListener != null && isRequestActive) {
                    try {
                        // An empty body or one that is not a JSON object makes getAsJsonObject
                        // throw, and a code with no msg field throws at get("msg"); both end in
                        // the catch as ERROR_JSON_FORMAT.
                        JsonObject jsonObject = JsonParser.parseString(result).getAsJsonObject();
                        // A JSON object without a code field is reported as ERROR_DATA rather than
                        // as a parse error.
                        if (jsonObject != null && jsonObject.get("code") != null) {
                            int code = jsonObject.get("code").getAsInt();
                            String msg = jsonObject.get("msg").getAsString();
                            if (code != STNetBase.RESPONSE_OK) {
                                MainApplication.getInstance().getMainHandler().post(() -> stNetListener.onFailed(code, msg));
                                // Here the token is cleared on the pool thread right after posting
                                // onFailed, so it can be cleared before the listener runs.
                                if (code == STNetBase.RESULT_LOGIN_TIMEOUT) {
                                    onUserLoginTimeout();
                                }
                                return;
                            }
                            MainApplication.getInstance().getMainHandler().post(() -> stNetListener.onJsonResult(result));

                        } else {
                            MainApplication.getInstance().getMainHandler().post(() -> stNetListener
                                    .onFailed(STNetBase.ERROR_DATA, "数据有误"));
                        }
                    } catch (Exception e) {
                        MainApplication.getInstance().getMainHandler().post(() -> stNetListener.
                                onFailed(STNetBase.ERROR_JSON_FORMAT, "数据异常，解析失败。"));
                    }
                }
            } else {
                if (stNetListener != null) {
                    // 判断是否是可用状态
                    if (!isRequestActive) {
                        return;
                    }
                    MainApplication.getInstance().getMainHandler().post(() -> stNetListener
                            .onFailed(STNetBase.ERROR_BAD_NET_WORK, "连接失败，请检查网络。"));
                }
            }
        });
    }

    // 直接回调原始 JSON，不按公共实体解析
    public <T> void jsonPostRequest(String base, String url, String params, STNetListener<T> stNetListener) {
        // Same flow as jsonGetRequest, with params sent as a JSON POST body.
        if (stNetListener != null && isRequestActive) {
            // 判断网络是否连接成功
            if (!StNetUtil.isNetworkAvailable(MainApplication.getInstance())) {
                MainApplication.getInstance().getMainHandler().post(() -> stNetListener.onFailed(STNetBase.ERROR_BAD_NET_WORK, "连接失败，请检查网络。"));
                return;
            }

            // 回调开始
            MainApplication.getInstance().getMainHandler().post(stNetListener::onStart);
        }

        ThreadPoolAppUtil.getInstance().execute(() -> {
            String result = new STHttpUtils(MainApplication.getInstance()).postJsonRequest(base + url, params);
            if (result != null) {
                if (stNetListener != null && isRequestActive) {
                    try {
                        JsonObject jsonObject = JsonParser.parseString(result).getAsJsonObject();
                        if (jsonObject != null && jsonObject.get("code") != null) {
                            int code = jsonObject.get("code").getAsInt();
                            String msg = jsonObject.get("msg").getAsString();
                            if (code != STNetBase.RESPONSE_OK) {
                                MainApplication.getInstance().getMainHandler().post(() -> stNetListener
                                        .onFailed(code, msg));
                                if (code == STNetBase.RESULT_LOGIN_TIMEOUT) {
                                    onUserLoginTimeout();
                                }
                                return;
                            }
                            MainApplication.getInstance().getMainHandler().post(() -> stNetListener.onJsonResult(result));

                        } else {
                            MainApplication.getInstance().getMainHandler().post(() -> stNetListener
                                    .onFailed(STNetBase.ERROR_DATA, "数据有误"));
                        }

                    } catch (Exception e) {
                        MainApplication.getInstance().getMainHandler().post(() -> stNetListener.
                                onFailed(STNetBase.ERROR_JSON_FORMAT, "数据异常，解析失败。"));
                    }
                }
            } else {
                if (stNetListener != null) {
                    // 判断是否是可用状态
                    if (!isRequestActive) {
                        return;
                    }
                    MainApplication.getInstance().getMainHandler().post(() -> stNetListener
                            .onFailed(STNetBase.ERROR_BAD_NET_WORK, "连接失败，请检查网络。"));
                }
            }
        });
    }

    public <T> void jsonPostRequest(String url, String params, STNetListener<T> stNetListener) {
       jsonPostRequest(ServerConfig.getBaseUrl(), url, params, stNetListener);
    }

    /**
     * Fire-and-forget: with no listener the network check and onStart are skipped and the response
     * is ignored.
     */
    public <T> void postRequest(String url, String jsonStr) {
        postRequest(ServerConfig.getBaseUrl(), url, jsonStr, null);
    }


    public <T> void postRequest(String url, String jsonStr, STNetListener<T> stNetListener) {
        postRequest(ServerConfig.getBaseUrl(), url, jsonStr, stNetListener);
    }

    /**
     * Same parsing and callback rules as getRequest, with jsonStr sent as a JSON POST body.
     */
    public <T> void postRequest(String base, String url, String jsonStr, STNetListener<T> stNetListener) {
        if (stNetListener != null && isRequestActive) {
            // 判断网络是否连接成功
            if (!StNetUtil.isNetworkAvailable(MainApplication.getInstance())) {
                MainApplication.getInstance().getMainHandler().post(() -> stNetListener.onFailed(STNetBase.ERROR_BAD_NET_WORK, "连接失败，请检查网络。"));
                return;
            }

            // 回调开始
            MainApplication.getInstance().getMainHandler().post(stNetListener::onStart);
        }

        ThreadPoolAppUtil.getInstance().execute(() -> {
            String result = new STHttpUtils(MainApplication.getInstance()).postJsonRequest(base + url, jsonStr);
            if (result != null) {
                if (stNetListener != null && isRequestActive) {
                    try {
                        Method method = stNetListener.getClass().getDeclaredMethod("onSuccess", STNetBaseBean.class);
                        Type[] types = method.getGenericParameterTypes();
                        Type type = types[0];
                        final STNetBaseBean stNetBaseBean = (STNetBaseBean) GsonInstrumentation.fromJson(new Gson(), result, type);
                        postWhileActive(() -> {
                            if (stNetBaseBean == null) {
                                stNetListener.onFailed(STNetBase.ERROR_DATA, "数据有误");
                                return;
                            }
                            if (stNetBaseBean.getCode() != STNetBase.RESPONSE_OK) {
                                stNetListener.onFailed(stNetBaseBean.getCode(), stNetBaseBean.getMsg());
                                if (stNetBaseBean.getCode() == RESULT_LOGIN_TIMEOUT) {
                                    onUserLoginTimeout();
                                }
                                return;
                            }
                            if(!type.toString().contains("?")){
                                if(stNetBaseBean.getResult()==null){
                                    stNetListener.onFailed(STNetBase.ERROR_DATA, "数据有误");
                                    return;
                                }
                            }
                            // Reached only for a non-null bean with code 0 and, unless the type
                            // argument is a wildcard, a non-null result.
                            stNetListener.onSuccess((T) stNetBaseBean);
                        });
                    } catch (Exception e) {
                        postWhileActive(() -> stNetListener.onFailed(STNetBase.ERROR_JSON_FORMAT, "数据异常，解析失败。"));
                    }
                }
            } else {
                // While inactive a null body is dropped silently; otherwise it becomes
                // ERROR_BAD_NET_WORK.
                if (stNetListener != null) {
                    // 判断是否是可用状态
                    if (!isRequestActive) {
                        return;
                    }
                    postWhileActive(() -> stNetListener.onFailed(STNetBase.ERROR_BAD_NET_WORK, "连接失败，请检查网络。"));
                }
            }
        });
    }

    /**
     * Runs on the main thread from getRequest and postRequest, and on the pool thread from the
     * json variants.
     */
    private void onUserLoginTimeout() {
        SharedPreferenceUtil.getInstance(MainApplication.getInstance()).clearToken();
    }
}
