/*
 * Wraps HttpURLConnection for backend calls: a GET and JSON POSTs that return the response body as
 * text, a plain file download, a JSON POST whose response body is saved to a file, and a multipart
 * video upload. Each public method opens its own connection through
 * HttpInstrumentation.openConnection, sets timeouts and identity headers, sends the request, and
 * treats only HTTP 200 as success. The identity headers come from the stored token and user, the
 * device id and the build fields, all read through mContext. Most failures are logged through CLog
 * or AsyncLogger and come back as null or false rather than as exceptions. No state beyond the
 * Context is kept between calls, and every call does blocking network I/O on the caller's thread.
 */
package com.galravo.module_base.net;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.HttpInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.base.listener.IStProgressListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StUuidFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 基本的请求工具
 */
@Instrumented
public class STHttpUtils {

    /**
     * 连接超时时间
     */
    private static final int CONNECT_TIMEOUT = 15 * 1000;
    /**
     * 读取超时时间
     */
    private static final int READ_TIMEOUT = 300 * 1000;

    /**
     * Only used to reach SharedPreferenceUtil, StUuidFactory and StAppUtil when each request
     * builds its headers.
     */
    private final Context mContext;

    /**
     * Stores the context as given; nothing is read from it until a request method runs.
     */
    public STHttpUtils(Context context) {
        mContext = context;
    }

    /**
     * 将输入流转换成字符串
     *
     * @param is 从网络获取的输入流
     * @return 字符串
     */
    private String stream2String(InputStream is) throws IOException {
        // Copies the whole stream into memory in 1 KiB reads and decodes it with the platform
        // default charset, so the full response is held at once.
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            return new String(baos.toByteArray());
        } catch (Exception ex) {
            // A read failure yields null, which callers treat the same as a non-200 response. An
            // IOException thrown by close() in the finally block still escapes, and every caller
            // catches it.
            return null;
        } finally {
            // The stream is closed here even on success, so callers must not reuse
            // conn.getInputStream() afterwards.
            if (null != is) {
                is.close();
            }
        }
    }

    /**
     * 文件下载
     *
     * @param path          文件存储路径
     * @param urlStr        要下载的文件地址
     * @param progressCB    回调进度
     * @return true 下载成功
     */
    public boolean downloadFile(File path, String urlStr, final IStProgressListener progressCB) {
        InputStream inputStream = null;
        int percentage = 0;
        urlStr = Uri.encode(urlStr, "`~!@#$%^&*()_-+=[]{};:',./?<>");
        HttpURLConnection conn = null;
        FileOutputStream fileOutputStream = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            // 3000 * 1000 ms is 50 minutes per read, much longer than READ_TIMEOUT's 5 minutes, so
            // a slow large download is not cut off.
            conn.setReadTimeout(3000 * 1000);
            conn.setUseCaches(true);//缓存文件
            conn.setRequestMethod("GET");
            conn.addRequestProperty("Connection", "Keep-Alive");
            conn.connect();
            // The target file is only opened inside this branch, so a non-200 response leaves any
            // existing file at path untouched and returns false.
            if (conn.getResponseCode() == 200) {
                fileOutputStream = new FileOutputStream(path);
                byte[] buffer = new byte[1024 * 1024];
                int len;
                inputStream = conn.getInputStream();
                // getContentLength() returns -1 when the server sends no length, and then progress
                // is never reported although the file is still written.
                long totalSize = conn.getContentLength();
                long currentSize = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                    currentSize += len;
                    if (progressCB != null) {
                        if (totalSize != -1 && totalSize != 0) {
                            // Worked example: with totalSize 2,000,000 and a first 1,048,576-byte
                            // read, the result is 104,857,600 / 2,000,000 = 52, so update(52)
                            // fires. Percentages that have not grown since the last callback are
                            // suppressed, so each value is reported at most once.
                            int newPercentage = (int) (currentSize * 100 / totalSize);
                            if (newPercentage > percentage) {
                                percentage = newPercentage;
                                // The cap at 100 covers a body longer than the advertised
                                // Content-Length.
                                progressCB.update(Math.min(newPercentage, 100));
                            }
                        }
                    }
                }
                // The finally block still runs after this return, so the file and both streams are
                // closed before the caller sees true.
                return true;
            } else {
                AsyncLogger.Logging("文件下载", urlStr + "请求失败 code= " + conn.getResponseCode());
            }

        } catch (Exception e) {
            //异常则删除文件、没下完的不完整文件也一并删除
            if (path != null && path.exists()) {
                // Any file at path is removed on an exception, including a partly written one or
                // one that existed before the call. The error goes to CLog only when the delete
                // succeeds, but AsyncLogger always records it.
                if (path.delete()) {
                    CLog.e("downloadFile error:" + e.getMessage());
                }
            }
            AsyncLogger.Logging("文件下载", urlStr + "请求错误 = " + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }


    /**
     * 发送get请求
     *
     * @param baseUrl 地址
     * @param params  参数
     * @return 请求结果
     */
    public String getRequest(String baseUrl, String params) {
        // baseUrl is dereferenced here, outside the try, so a null baseUrl throws to the caller
        // instead of returning null. The replaceAll only changes the logged text, not the request.
        CLog.e("request - baseUrl = " + baseUrl.replaceAll("https:", "situ:"));
        CLog.e("request - params = " + params);
        HttpURLConnection conn = null;
        String result = null;
        try {
            // The two strings are joined verbatim, so params must carry its own "?" and any
            // encoding it needs. An empty params requests baseUrl itself.
            URL url = new URL(baseUrl + params);
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Token and user are read fresh on every call, so a login or logout stored in
            // preferences applies to the next request without rebuilding this object.
            String token = SharedPreferenceUtil.getInstance(mContext).getToken();
            String usr = SharedPreferenceUtil.getInstance(mContext).getUsr();
            conn.setRequestProperty("X-Auth-Token", token);
            conn.setRequestProperty("X-Device-Num", StUuidFactory.getDeviceId(mContext));
            // An empty or null stored user is sent as an empty header value.
            conn.setRequestProperty("X-Customer-Phone-Num", TextUtils.isEmpty(usr) ? "" : usr);
            conn.setRequestProperty("X-Device", Build.BRAND + '/' + Build.MODEL + '/' + Build.VERSION.RELEASE);
            conn.setRequestProperty("Remote-Source", "client");
            conn.setRequestProperty("X-Source", "Android");
            conn.setRequestProperty("Connection", "Keep-Alive");
            // GET requests send this fixed version string, while the POST methods take X-Version
            // from StAppUtil.getVersion or from a caller argument.
            conn.setRequestProperty("X-Version", "v1.0.0");

            // No explicit connect() is made; getResponseCode() opens the connection and sends the
            // request, so every header must be set before this line.
            int resCode = conn.getResponseCode();
            CLog.e("responseCode : " + resCode);
            // On any status other than 200, including other 2xx and redirects that are not
            // followed, the result stays null.
            if (resCode == 200) {
                result = stream2String(conn.getInputStream());
                if (result != null) {
                    CLog.e("responseResult : " + result.replaceAll("https:", "situ:"));
                }
            } else {
                AsyncLogger.Logging("接口请求", "失败 code= " + resCode);
            }
        } catch (Exception e) {
            CLog.e("responseException : " + e.getMessage());
            AsyncLogger.Logging("接口请求", "错误 ：" + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * 发送非get请求
     *
     * @param baseUrl    请求地址
     * @param jsonParams 请求json参数
     * @return 请求结果
     */
    public String postJsonRequest(String baseUrl, String jsonParams) {
        // As in getRequest, a null baseUrl throws here, before the try. A null jsonParams is
        // logged as "null" and then fails inside the try, so the method returns null.
        CLog.e("request - baseUrl = " + baseUrl.replaceAll("https:", "situ:"));
        CLog.e("request - jsonParams = " + jsonParams);
        DataOutputStream dos = null;
        HttpURLConnection conn = null;
        String result = null;
        try {
            // getBytes() uses the platform default charset, and Content-Type below declares no
            // charset.
            byte[] mData = jsonParams.getBytes();
            URL url = new URL(baseUrl);
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-Type", "application/json");
            // The token is read each call and sent even when null or empty; the header logic here
            // does not check it first.
            conn.setRequestProperty("X-Auth-Token", SharedPreferenceUtil.getInstance(mContext).getToken());
            conn.setRequestProperty("X-Source", "Android");
            conn.setRequestProperty("X-Device", Build.BRAND + '/' + Build.MODEL + '/' + Build.VERSION.RELEASE);
            conn.setRequestProperty("X-Version", StAppUtil.getVersion(mContext));
            conn.setRequestProperty("X-SystemVersion", String.valueOf(Build.VERSION.SDK_INT));
            // This device id comes from a StUuidFactory instance, whereas getRequest uses the
            // static getDeviceId. The header name also differs, X-DeviceNum here against
            // X-Device-Num elsewhere.
            conn.setRequestProperty("X-DeviceNum", new StUuidFactory(mContext).getDeviceUuid().toString());
            // Headers must all be set before connect(), since HttpURLConnection rejects
            // request-property changes once connected.
            conn.connect();
            dos = new DataOutputStream(conn.getOutputStream());
            dos.write(mData);
            dos.flush();
            // Reading the status only after the body has been flushed makes the request complete
            // before the response is awaited.
            int resCode = conn.getResponseCode();
            CLog.e("responseCode : " + resCode);
            if (resCode == 200) {
                result = stream2String(conn.getInputStream());
                CLog.e("responseResult : " + result);
                // A non-200 status falls through without being logged and returns null.
                return result;
            }
        } catch (Exception e) {
            CLog.e("exception : " + e.getMessage());
            AsyncLogger.Logging("接口请求", "错误 ：" + e.getMessage());
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * Sends jsonParams as a POST and streams a 200 response body into path with percentage
     * callbacks, returning true only when the whole body has been written. The caller's version
     * string becomes the X-Version header.
     */
    public boolean postJsonRequestAndDownload(String baseUrl, String jsonParams, File path, String version, final IStProgressListener downloadProgress) {
        boolean result = false;
        int percentage = 0;
        DataOutputStream dos = null;
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            byte[] mData = jsonParams.getBytes();
            URL url = new URL(baseUrl);
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-Type", "application/json");
            String token = SharedPreferenceUtil.getInstance(mContext).getToken();
            conn.setRequestProperty("X-Auth-Token", token);
            conn.setRequestProperty("X-Device-Num", new StUuidFactory(mContext).getDeviceUuid().toString());
            String usr = SharedPreferenceUtil.getInstance(mContext).getUsr();
            conn.setRequestProperty("X-Customer-Phone-Num", TextUtils.isEmpty(usr) ? "" : usr);
            conn.setRequestProperty("X-Device", Build.BRAND + '/' + Build.MODEL + '/' + Build.VERSION.RELEASE);
            conn.setRequestProperty("X-Source", "Android");
            conn.setRequestProperty("X-Version", version);
            conn.addRequestProperty("Connection", "Keep-Alive");
            conn.connect();
            dos = new DataOutputStream(conn.getOutputStream());
            dos.write(mData);
            dos.flush();
            int resCode = conn.getResponseCode();
            CLog.e("responseCode : " + resCode);
            if (resCode == 200) {
                byte[] buffer = new byte[1024 * 1024];
                int len;
                // As in downloadFile, path is opened only after a 200 status, so failures by
                // status code leave any existing file alone.
                fileOutputStream = new FileOutputStream(path);
                inputStream = conn.getInputStream();
                long totalSize = conn.getContentLength();
                long currentSize = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                    currentSize += len;
                    if (downloadProgress != null) {
                        // With an unknown or zero length, the loop keeps copying but skips the
                        // division, which also avoids dividing by zero.
                        if (totalSize == -1 || totalSize == 0) {
                            continue;
                        }
                        int newPercentage = (int) (currentSize * 100 / totalSize);
                        if (newPercentage > percentage) {
                            percentage = newPercentage;
                            downloadProgress.update(Math.min(newPercentage, 100));
                        }
                    }
                }
                // result is set only after the read loop reaches end of stream, so an exception
                // mid-copy leaves it false and the catch below deletes the partial file.
                result = true;
            } else {
                AsyncLogger.Logging("文件下载", baseUrl + "请求失败 code= " + conn.getResponseCode());
            }
        } catch (Exception e) {
            // On an exception, any file at path is deleted, whether or not this call created it.
            if (path != null && path.exists()) {
                if (path.delete()) {
                    CLog.e("postJsonRequestAndDownload error:" + e.getMessage());
                }
            }
            AsyncLogger.Logging("文件下载", baseUrl + "请求错误 = " + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }

    /**
     * Posts JSON and returns the 200 response body as a string, or null after logging the status
     * or the exception message.
     */
    public String postJsonRequestWithVersion(String baseUrl, String jsonParams, String version) {
        CLog.e("request - baseUrl = " + baseUrl + ", json = " + jsonParams);
        DataOutputStream dos = null;
        HttpURLConnection conn = null;
        String result = null;
        try {
            byte[] mData = jsonParams.getBytes();
            URL url = new URL(baseUrl);
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-Type", "application/json");
            String token = SharedPreferenceUtil.getInstance(mContext).getToken();
            conn.setRequestProperty("X-Auth-Token", token);
            conn.setRequestProperty("X-Device-Num", new StUuidFactory(mContext).getDeviceUuid().toString());
            String usr = SharedPreferenceUtil.getInstance(mContext).getUsr();
            conn.setRequestProperty("X-Customer-Phone-Num", TextUtils.isEmpty(usr) ? "" : usr);
            conn.setRequestProperty("X-Device", Build.BRAND + '/' + Build.MODEL + '/' + Build.VERSION.RELEASE);
            conn.setRequestProperty("Remote-Source", "client");
            conn.setRequestProperty("X-Source", "Android");
            conn.setRequestProperty("X-Version", StAppUtil.getVersion(mContext));
            conn.connect();
            dos = new DataOutputStream(conn.getOutputStream());
            dos.write(mData);
            dos.flush();
            int resCode = conn.getResponseCode();
            CLog.e("responseCode : " + resCode);
            if (resCode == 200) {
                // stream2String can return null on a read failure, which is passed back to the
                // caller the same as an error status.
                result = stream2String(conn.getInputStream());
                if (result != null) {
                    CLog.e("responseResult : " + result);
                }
            } else {
                AsyncLogger.Logging("接口请求", baseUrl + "请求失败 code= " + resCode);
            }
        } catch (Exception e) {
            AsyncLogger.Logging("接口请求", baseUrl + "请求错误 ：" + e.getMessage());
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * textMap and filesMap are dereferenced here, before the try, so a null map throws to the
     * caller instead of returning null.
     */
    public String uploadVideoFiles(String baseUrl, Map<String, Object> textMap, Map<String, File> filesMap, String version) {
        CLog.e("request - baseUrl = " + baseUrl + ", params = " + textMap.toString() + ", filesMap = " + filesMap.toString());
        FileInputStream fis = null;
        // A 10 MiB read buffer is allocated afresh for each file in filesMap.
        int bufferSize = 1024 * 1024 * 10;
        byte[] buffer;
        StringBuilder buffer1 = new StringBuilder();
        int bytes2 = 0;
        // The text parts are built in memory before connecting. Each one is a boundary line, a
        // Content-Disposition line naming the key, a blank line, the value and CRLF. A null value
        // is written as the text "null", because StringBuilder.append(Object) uses String.valueOf.
        for (String s : textMap.keySet()) {
            buffer1.append("------WebKitFormBoundaryT1HoybnYeFOGFlBR\r\n");
            buffer1.append("Content-Disposition: form-data; name=\"");
            buffer1.append(s);
            buffer1.append("\"");
            buffer1.append("\r\n");
            buffer1.append("\r\n");
            buffer1.append(textMap.get(s));
            buffer1.append("\r\n");
        }
        //分界线
        byte[] end_data = "------WebKitFormBoundaryT1HoybnYeFOGFlBR--\r\n".getBytes(StandardCharsets.UTF_8);//数据结束标志
        HttpURLConnection conn = null;
        DataOutputStream out = null;
        String result = null;
        try {
            URL url = new URL(baseUrl);
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            // The same 50-minute read timeout as downloadFile, since the server may take long to
            // answer after a large upload.
            conn.setReadTimeout(3000 * 1000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Chunked streaming with 1 MiB chunks sends the body as it is written, without a
            // Content-Length and without buffering the whole body in memory.
            conn.setChunkedStreamingMode(1024 * 1024);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=----WebKitFormBoundaryT1HoybnYeFOGFlBR");
            String token = SharedPreferenceUtil.getInstance(mContext).getToken();
            conn.setRequestProperty("X-Auth-Token", token);
            conn.setRequestProperty("X-Device-Num", new StUuidFactory(mContext).getDeviceUuid().toString());
            String usr = SharedPreferenceUtil.getInstance(mContext).getUsr();
            conn.setRequestProperty("X-Customer-Phone-Num", TextUtils.isEmpty(usr) ? "" : usr);
            conn.setRequestProperty("X-Device", Build.BRAND + '/' + Build.MODEL + '/' + Build.VERSION.RELEASE);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("X-Version", version);
            conn.setRequestProperty("X-Source", "Android");
            conn.connect();
            out = new DataOutputStream(conn.getOutputStream());
            // Text fields always precede file parts in the body, in textMap's iteration order.
            out.write(buffer1.toString().getBytes(StandardCharsets.UTF_8));
            // 文件数据格式：文件key-value+文件内容+结束标志
            for (Map.Entry<String, File> fileEntry : filesMap.entrySet()) {
                String key = fileEntry.getKey();
                File file = fileEntry.getValue();
                String heads = "------WebKitFormBoundaryT1HoybnYeFOGFlBR\r\n"
                        + "Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + file.getName() + "\"; Content-"
                        + "Type=\"video/mp4\"\r\n\r\n";
                // The stream is opened before its header is written, so a missing file throws
                // before a half part reaches the output.
                fis = new FileInputStream(file);
                out.write(heads.getBytes(StandardCharsets.UTF_8));

                buffer = new byte[bufferSize];   // 10MB
                // 读取文件
                while ((bytes2 = fis.read(buffer)) != -1) {
                    out.write(buffer, 0, bytes2);
                }
                fis.close();
                // Nulling fis after close keeps the finally block from closing it a second time.
                // On an exception mid-file, that block closes the open stream.
                fis = null;
                // The CRLF ends the file content so the next boundary or the closing line starts
                // on its own line.
                out.write("\r\n".getBytes());

            }
            out.write(end_data);
            out.flush();

            // Only here does the server answer, after the whole body, closing boundary included,
            // has been written and flushed.
            int resCode = conn.getResponseCode();
            CLog.e("responseCode : " + resCode);
            if (200 == resCode) {
                // The response is returned only for 200. Other codes are logged and give null, as
                // does any exception while writing.
                result = stream2String(conn.getInputStream());
            } else {
                AsyncLogger.Logging("订单上传", baseUrl + "请求失败 code= " + resCode);
            }
        } catch (Exception e) {
            AsyncLogger.Logging("订单上传", baseUrl + "请求错误 = " + e.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

}
