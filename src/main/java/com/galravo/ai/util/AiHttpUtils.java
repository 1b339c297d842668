/*
 * Performs synchronous HttpURLConnection calls. downloadFile streams a GET response into a local
 * file with percent progress callbacks. postJsonRequestWithVersion sends a JSON body with headers
 * taken from a JSON object and returns the response text. Both open connections through
 * HttpInstrumentation, log failures through AsyncLogger instead of throwing, and release the
 * connection and streams in finally blocks. Instances hold no state, so each call is independent.
 */
package com.galravo.ai.util;

import android.net.Uri;

import com.welvilio.sdk.agent.engine.external.HttpInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.ai.core.listener.IAiProgressListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AI Http工具
 */
@Instrumented
public class AiHttpUtils {
    private static final int CONNECT_TIMEOUT = 15 * 1000;
    /**
     * Five minutes, used by the POST; downloadFile sets its own 3,000,000 ms, which is 50 minutes.
     */
    private static final int READ_TIMEOUT = 5 * 60 * 1000;

    /**
     * Copies each top-level key of the header JSON into a request property. Values are read with
     * getString, so numbers arrive as text. Malformed JSON sets no headers, and the request then
     * goes on without them. This must run before connect, because request properties cannot be
     * changed once the connection is open.
     */
    private void configHttpHeader(HttpURLConnection connection, String jsonHeader) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonHeader);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String value = jsonObject.getString(key);
                connection.setRequestProperty(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stream fully in 1024-byte chunks and decodes it with the platform default charset.
     * A null stream gives null and a read failure gives null. The stream is closed in every case,
     * and an IOException from that close propagates to the caller.
     */
    private String stream2String(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }
        byte[] buffer = new byte[1024];
        int length;
        String result = null;
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            byte[] bytes = outputStream.toByteArray();
            result = new String(bytes);
        } catch (Exception ex) {
            result = null;
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return result;
    }

    public boolean downloadFile(File destFile, String urlStr, IAiProgressListener listener) {
        CLog.e("downloadFile fileUrl = " + urlStr);
        // 特殊字符做url编码处理
        String url = Uri.encode(urlStr, "`~!@#$%^&*()_-+=[]{};:',./?<>");

        HttpURLConnection httpUrlConnection = null;
        FileOutputStream out = null;
        // Starts true and is cleared only by a non-200 reply or an exception, so the result is
        // true only after the full body was copied.
        boolean isSuccess = true;
        InputStream inStream = null;
        try {
            // 使用url构造一个URL对象
            URL httpUrl = new URL(url);
            // 打开网页链接
            httpUrlConnection = (HttpURLConnection) HttpInstrumentation.openConnection(httpUrl.openConnection());
            // 连接超时15秒
            httpUrlConnection.setConnectTimeout(CONNECT_TIMEOUT);
            // 读取缓冲50分钟
            httpUrlConnection.setReadTimeout(3000000);
            httpUrlConnection.setUseCaches(true);
            httpUrlConnection.setRequestMethod("GET");
            httpUrlConnection.addRequestProperty("Connection", "Keep-Alive");
            // 进行连接
            httpUrlConnection.connect();

            if (httpUrlConnection.getResponseCode() == 200) {
                // The file is opened only after a 200 reply. A later failure can leave partial
                // content in it, and this method does not delete the file.
                out = new FileOutputStream(destFile);
                byte[] bs = new byte[1024 * 1024 * 1];
                int len;
                long totalLen = 0;
                inStream = httpUrlConnection.getInputStream(); // 获取返回数据
                // getContentLength is -1 when the server sends no length, and such downloads
                // report no progress.
                long lenMax = httpUrlConnection.getContentLength();
                while ((len = inStream.read(bs)) != -1) {
                    out.write(bs, 0, len);
                    totalLen = totalLen + len;
                    //任务进度百分比, totalLen / lenMax * 100
                    if (listener != null && lenMax != -1 && lenMax != 0) {
                        // Multiplying before dividing, in long, keeps precision. 512 KB of a 2048
                        // KB file gives 512*100/2048 = 25, while dividing first would give 0 until
                        // the end.
                        listener.update((int) (totalLen * 100 / lenMax));
                    }
                }
            } else {
                isSuccess = false;
                AsyncLogger.Logging("文件下载 Ai", "失败 code= " + httpUrlConnection.getResponseCode());
            }
        } catch (Exception e) {
            isSuccess = false;
            AsyncLogger.Logging("文件下载 Ai", "错误 ：" + e.getMessage());
        } finally {
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    public String postJsonRequestWithVersion(String baseUrl, String jsonHeader, String jsonBody) {
        CLog.e("request - baseUrl = " + baseUrl + ", jsonHeader = " + jsonHeader + ", jsonBody = " + jsonBody);
        HttpURLConnection httpURLConnection = null;
        String resultStr = null;
        DataOutputStream os = null;

        try {
            // Uses the platform default charset. A null jsonBody throws here, and the method then
            // returns null.
            byte[] data = jsonBody.getBytes();
            URL url = new URL(baseUrl);
            // 打开网页链接
            httpURLConnection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            // 连接超时15秒
            httpURLConnection.setConnectTimeout(CONNECT_TIMEOUT);
            // 读取缓冲5分钟
            httpURLConnection.setReadTimeout(READ_TIMEOUT);
            // 设置是否输出
            httpURLConnection.setDoOutput(true);
            // 设置是否读入
            httpURLConnection.setDoInput(true);
            // 设置是否使用缓存
            httpURLConnection.setUseCaches(false);
            // 设置请求方法
            httpURLConnection.setRequestMethod("POST");
            // 设置是否自动处理重定向
            httpURLConnection.setInstanceFollowRedirects(true);
            configHttpHeader(httpURLConnection, jsonHeader);
            // 进行连接
            httpURLConnection.connect();

            // The body is written after connect(), and getResponseCode below then waits for the
            // server's reply.
            os = new DataOutputStream(httpURLConnection.getOutputStream());
            os.write(data);
            os.flush();

            int responseCode = httpURLConnection.getResponseCode();
            CLog.e("responseCode : " + responseCode);
            // Only 200 yields a body; any other status, including other 2xx codes, is logged and
            // returns null.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                resultStr = stream2String(httpURLConnection.getInputStream());
            } else {
                AsyncLogger.Logging("接口请求 Ai", "失败 code= " + responseCode);
            }
        } catch (Exception e) {
            resultStr = null;
            AsyncLogger.Logging("接口请求 Ai", "错误 ：" + e.getMessage());
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return resultStr;
    }

}
