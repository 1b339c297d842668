/*
 * Sends the app's HTTP requests over HttpURLConnection. It covers a GET download into a file, a
 * JSON POST whose 200 response is either saved to a file or returned as text, a multipart upload
 * of one file with progress callbacks, and a multipart upload of several files. Each connection is
 * passed through HttpInstrumentation.openConnection before it is configured. The four POST methods
 * attach the same identity headers: the token cached in the token field, a device UUID, a stored
 * user value, the device description, a source tag and the caller's app version. Bodies are read
 * only when the status is exactly 200: text through stream2String, files in 1 MiB chunks.
 * Exceptions inside a request are caught and turned into false or null.
 */
package com.galravo.module_remote.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.HttpInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.base.listener.IStProgressListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StUuidFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * An instance keeps the Context it needs to read stored credentials and the device id. It also
 * keeps a token that the first request loads and later requests on the same instance reuse.
 */
@Instrumented
public class OrignHttpUtils {

    private Context mContext;
    /**
     * Values are in milliseconds, so the connect timeout is 15 s.
     */
    private final static int CONNECT_TIMEOUT = 15 * 1000;// 设置连接超时时间
    /**
     * The base read timeout is 300 s; downloadFile and both upload methods multiply it by 10,
     * giving 3,000,000 ms (50 minutes).
     */
    private final static int READ_TIMEOUT = 300 * 1000;// 设置读取超时时间
    /**
     * Starts as null. The first POST fills it from SharedPreferenceUtil, and while it holds a
     * non-empty value no later request reads preferences again.
     */
    private String token;

    public OrignHttpUtils(Context context) {
        mContext = context;
    }

    /**
     * Reads the whole stream into memory in 1 KiB blocks and returns it as a String. An exception
     * while reading yields null instead of propagating. The finally block closes the stream, so
     * callers must not reuse it; only a failure of that close escapes as IOException.
     */
    private String stream2String(InputStream is) throws IOException {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            byte[] dataWrapper = new byte[1024];
            int length;
            while ((length = is.read(dataWrapper)) != -1) {
                baos.write(dataWrapper, 0, length);
            }
            byte[] data = baos.toByteArray();
            // Decodes with the platform default charset, which is UTF-8 on Android.
            return new String(data);
        } catch (Exception e) {
            return null;
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    /**
     * 下载文件
     *
     * @param file 下载文件
     * @param url  下载地址
     */
    public boolean downloadFile(File file, String url, IStProgressListener progressListener) {

        // Returns true only after a 200 body has been fully written to file. Any other status
        // returns false without creating the file, and an exception deletes whatever was written
        // and ends in false.
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        // Percent-encodes everything except letters, digits and the listed punctuation, so the URL
        // structure (":", "/", "?", "=", "&") survives while, for example, a space becomes "%20".
        String downloadUrl = Uri.encode(url, "`~!@#$%^&*()_-+=[]{};:',./?<>");

        try {
            URL url0 = new URL(downloadUrl);
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(url0.openConnection());
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            // 300 s times 10, so long downloads are not cut off by the read timeout.
            conn.setReadTimeout(READ_TIMEOUT * 10);
            conn.setUseCaches(true);
            conn.setRequestMethod("GET");
            conn.addRequestProperty("Connection", "Keep-Alive");
            conn.connect();
            // Only an exact 200 counts as success; codes such as 204 or 206 return false.
            if (conn.getResponseCode() == 200) {
                fos = new FileOutputStream(file);
                byte[] data = new byte[1024 * 1024];
                is = conn.getInputStream();
                // getContentLength gives -1 when the server sends no usable length, and then the
                // progress listener is simply never called.
                long total = conn.getContentLength();
                int read;
                long readCount = 0;
                while ((read = is.read(data)) != -1) {
                    fos.write(data, 0, read);
                    readCount += read;
                    if (progressListener != null && total != -1 && total != 0) {
                        // Multiplying before dividing keeps integer precision, and the long
                        // arithmetic avoids overflow. For example, 524,288 bytes read of 2,097,152
                        // gives 52,428,800 / 2,097,152 = 25.
                        int percent = (int) (readCount * 100 / total);
                        progressListener.update(percent);
                    }
                }
                conn.disconnect();

                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                conn.disconnect();
                return false;
            }
        } catch (Exception e) {
            // A failure (bad URL, timeout, write error) may leave a truncated file behind, so it
            // is removed before the method falls through to false.
            if (file != null && file.exists()) {
                file.delete();
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 下载文件
     *
     * @param file 下载文件
     * @param url  下载地址
     */
    public boolean postJsonRequestAndDownload(String url, String json, File file, String currentAppVersion, IStProgressListener progressListener) {
        // Posts json and stores the 200 response body in file, with the same success, progress and
        // cleanup rules as downloadFile. Unlike downloadFile, the URL is used as given and the
        // read timeout is the base 300 s.
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        DataOutputStream dos = null;
        try {
            // Uses the default charset. A null json throws here, is caught, and the method ends in
            // false.
            byte[] bytes = json.getBytes();
            URL url0 = new URL(url);
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(url0.openConnection());
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoOutput(true);// post
            conn.setDoInput(true);// post
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-Type", "application/json");


            // The token is loaded lazily from preferences only while the cached value is empty.
            // The next line turns a null result into "" so the header always gets a string.
            if (TextUtils.isEmpty(token)) {
                token = SharedPreferenceUtil.getInstance(mContext).getToken();
            }
            token = TextUtils.isEmpty(token) ? "" : token;


            conn.setRequestProperty("X-Auth-Token", token);
            StUuidFactory stUuidFactory = new StUuidFactory(mContext);
            // A new StUuidFactory is built per request, and its device UUID is sent as text.
            conn.setRequestProperty("X-Device-Num", stUuidFactory.getDeviceUuid().toString());
            String usr = SharedPreferenceUtil.getInstance(mContext).getUsr();
            conn.setRequestProperty("X-Customer-Phone-Num", TextUtils.isEmpty(usr) ? "" : usr);
            // Joins the brand, model and OS release from Build with slashes, giving
            // "brand/model/release".
            conn.setRequestProperty("X-Device", Build.BRAND + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE);
            conn.setRequestProperty("X-Source", "Android");
            conn.setRequestProperty("X-Version", currentAppVersion);
            conn.addRequestProperty("Connection", "Keep-Alive");

            // All headers must be set before connect(); HttpURLConnection rejects
            // setRequestProperty once connected. The body is written only after this call.
            conn.connect();

            //Post
            dos = new DataOutputStream(conn.getOutputStream());
            dos.write(bytes);
            dos.flush();
            // Blocks until the server has answered the posted body, so the flush just above must
            // come first.
            int responseCode = conn.getResponseCode();
            CLog.e("responseCode : " + responseCode);
            // The body is streamed to disk in 1 MiB reads, and progress is computed the same way
            // as in downloadFile.
            if (responseCode == 200) {
                fos = new FileOutputStream(file);
                byte[] data = new byte[1024 * 1024];
                is = conn.getInputStream();
                long total = conn.getContentLength();
                int read;
                long readCount = 0;
                while ((read = is.read(data)) != -1) {
                    fos.write(data, 0, read);
                    readCount += read;
                    if (progressListener != null && total != -1 && total != 0) {
                        int percent = (int) (readCount * 100 / total);
                        progressListener.update(percent);
                    }
                }
                conn.disconnect();
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                conn.disconnect();
                return false;
            }
        } catch (Exception e) {
            // Removes a partial file left by a failed read or write, so a false result never
            // leaves truncated content.
            if (file != null && file.exists()) {
                file.delete();
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Posts json and returns the 200 response body as a String. Any other status or an exception
     * returns null. The URL and the full JSON body are written to the log first.
     */
    public String postJsonRequestWithVersion(String baseUrl, String json, String currentAppVersion) {
        CLog.e("request - baseUrl = " + baseUrl + ", json = " + json);
        HttpURLConnection conn = null;
        DataOutputStream dos = null;
        try {
            byte[] bytes = json.getBytes();
            URL url = new URL(baseUrl);
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoOutput(true);// post
            conn.setDoInput(true);// post
            // Caching is disabled so each call reaches the server rather than reusing a stored
            // response.
            conn.setUseCaches(false);

            conn.setRequestMethod("POST");
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-Type", "application/json");

            // The same lazy token load as the other POST methods, sharing the cached field.
            if (TextUtils.isEmpty(token)) {
                token = SharedPreferenceUtil.getInstance(mContext).getToken();
            }
            token = TextUtils.isEmpty(token) ? "" : token;


            conn.setRequestProperty("X-Auth-Token", token);
            StUuidFactory stUuidFactory = new StUuidFactory(mContext);
            conn.setRequestProperty("X-Device-Num", stUuidFactory.getDeviceUuid().toString());
            String usr = SharedPreferenceUtil.getInstance(mContext).getUsr();
            conn.setRequestProperty("X-Customer-Phone-Num", TextUtils.isEmpty(usr) ? "" : usr);
            conn.setRequestProperty("X-Device", Build.BRAND + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE);
            // Only this method sends the Remote-Source header.
            conn.setRequestProperty("Remote-Source", "client");
            conn.setRequestProperty("X-Source", "Android");
            conn.setRequestProperty("X-Version", currentAppVersion);
            // 发送请求
            conn.connect();
            // Post
            dos = new DataOutputStream(conn.getOutputStream());
            dos.write(bytes);
            dos.flush();
            int responseCode = conn.getResponseCode();
            CLog.e("responseCode : " + responseCode);
            if (responseCode == 200) {
                // stream2String closes this stream itself, so the finally block only has to close
                // the output side and disconnect.
                InputStream inputStream = conn.getInputStream();
                String string = stream2String(inputStream);
                CLog.e("responseResult : " + string);
                return string;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * 上传文件
     *
     * @param url            服务器请求地址
     * @param paramsMap      除了文件之外的字段
     * @param fileKey        文件字段名
     * @param file           文件
     * @param currentAppVersion 当前app版本号
     */
    public String uploadFile(String url, Map<String, String> paramsMap, String fileKey, File file, String currentAppVersion, IStProgressListener progressListener) {
        // Assembles the text that comes before the file bytes in a multipart body. Each form field
        // becomes "--BOUNDARY", a Content-Disposition line naming the key, a blank line, and the
        // value. Values appear raw, so none may contain the boundary.
        String BOUNDARY = "----WebKitFormBoundaryT1HoybnYeFOGFlBR";
        StringBuilder sb = new StringBuilder();
        //上传的表单参数部分，具体请参考Http协议
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                sb.append("--" + BOUNDARY + "\r\n");
                sb.append("Content-Disposition: form-data; name=\"" + key + "\"" + "\r\n");
                sb.append("\r\n");
                sb.append(paramsMap.get(key) + "\r\n");
            }
        }
        //上传的文件部分，具体请参考Http协议
        sb.append("--" + BOUNDARY + "\r\n");
        // The file part header has no Content-Type line; the raw file bytes follow straight after
        // the blank line appended next.
        sb.append("Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\"" + file.getName() + "\"" + "\r\n");
        sb.append("\r\n");
        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream inputStream = null;

        try {
            // UTF-8 encoding lets non-ASCII keys, values and file names be sent byte-for-byte.
            byte[] headData = sb.toString().getBytes(StandardCharsets.UTF_8);

            // The CRLF ends the file data, and the boundary followed by "--" marks the end of the
            // whole body; the boundary is 38 characters, so the footer is 46 bytes.
            byte[] footer = ("\r\n--" + BOUNDARY + "--" + "\r\n").getBytes(StandardCharsets.UTF_8);   // 数据结束标志

            // 1. 建立连接
            URL uri = new URL(url);
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(uri.openConnection());    // 打开链接

            // 2. 设置参数
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT * 10);
            conn.setDoOutput(true);// 需要输出
            conn.setDoInput(true);
            conn.setUseCaches(false);  // 不允许使用缓存
            conn.setRequestMethod("POST");  // 请求方式
            // Chunked streaming with 1 MiB chunks lets the connection send the body as it is
            // written instead of buffering the whole file in memory.
            conn.setChunkedStreamingMode(1024 * 1024);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            // The declared length is the total bytes written: for example, a 200-byte head, a
            // 10,000-byte file and the 46-byte footer give 10,246.
            conn.setRequestProperty("Content-Length", String.valueOf(headData.length + file.length() + footer.length));
            // 加上请求公共请求头
            if (TextUtils.isEmpty(token)) {
                token = SharedPreferenceUtil.getInstance(mContext).getToken();
            }
            token = TextUtils.isEmpty(token) ? "" : token;
            conn.setRequestProperty("X-Auth-Token", token);
            StUuidFactory stUuidFactory = new StUuidFactory(mContext);
            conn.setRequestProperty("X-Device-Num", stUuidFactory.getDeviceUuid().toString());
            String usr = SharedPreferenceUtil.getInstance(mContext).getUsr();
            conn.setRequestProperty("X-Customer-Phone-Num", TextUtils.isEmpty(usr) ? "" : usr);
            conn.setRequestProperty("X-Device", Build.BRAND + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("X-Version", currentAppVersion);
            conn.setRequestProperty("X-Source", "Android");
            // 3.1 连接
            conn.connect();
            // 3.2 开始传输数据
            os = conn.getOutputStream();
            // The file is opened only after connecting. A missing file throws
            // FileNotFoundException, which is caught and returns null.
            inputStream = new FileInputStream(file);
            os.write(headData);
            //写入文件
            byte[] bufferOut = new byte[1024 * 1024];
            // The size comes from the open channel, so it matches the file actually being read.
            long total = ((FileInputStream) inputStream).getChannel().size();
            int length;
            long writeCount = 0;
            while ((length = inputStream.read(bufferOut)) != -1) {
                os.write(bufferOut, 0, length);
                writeCount += length;
                if (progressListener != null) {
                    // Progress is reported after every read. For example, 1,048,576 bytes of
                    // 4,194,304 gives 25.
                    int percent = (int) (writeCount * 100 / total);
                    progressListener.update(percent);
                }
            }

            os.write(footer);
            // Flushing pushes the last chunk out before getResponseCode waits for the server's
            // answer.
            os.flush();
            int code = conn.getResponseCode();
            // A 200 returns the response text from stream2String; any other code returns null
            // without reading the body.
            if (200 == code) {
                InputStream is = conn.getInputStream();
                String string = stream2String(is);
                return string;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 释放资源
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }

        }
        return null;
    }

    /**
     * 上传视频文件
     */
    public String uploadVideoFiles(String url, Map<String, Object> paramsMap, Map<String, File> filesMap, String currentAppVersion) {
        // Builds the same multipart field section as uploadFile. Each value is appended as an
        // Object, so numbers use their toString and a null value is sent as the text "null". No
        // progress is reported here.
        String BOUNDARY = "----WebKitFormBoundaryT1HoybnYeFOGFlBR";
        String MULTIPART_FORM_DATA = "multipart/form-data";
        StringBuilder sb = new StringBuilder();
        // 上传的表单参数部分，具体请参考Http协议
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                sb.append("--" + BOUNDARY + "\r\n");
                sb.append("Content-Disposition: form-data; name=\"");
                sb.append(key);
                sb.append("\"");
                sb.append("\r\n");
                sb.append("\r\n");
                sb.append(paramsMap.get(key));
                sb.append("\r\n");
            }
        }
        // A shared prefix for every file part's Content-Disposition line; the field name and file
        // name are appended per file.
        String disposition = "Content-Disposition: form-data; name=\"";
        DataOutputStream dos = null;
        FileInputStream fis = null;
        HttpURLConnection conn = null;
        try {
            byte[] footer = ("\r\n--" + BOUNDARY + "--" + "\r\n").getBytes(StandardCharsets.UTF_8);   // 数据结束标志
            URL url2 = new URL(url);
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(url2.openConnection());// 打开链接
            // 2. 设置参数
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT * 10);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setChunkedStreamingMode(1024 * 1024);
            conn.setRequestProperty("Content-Type", MULTIPART_FORM_DATA + "; " + "boundary=" + BOUNDARY);
            if (TextUtils.isEmpty(token)) {
                token = SharedPreferenceUtil.getInstance(mContext).getToken();
            }
            token = TextUtils.isEmpty(token) ? "" : token;
            conn.setRequestProperty("X-Auth-Token", token);
            StUuidFactory stUuidFactory = new StUuidFactory(mContext);
            conn.setRequestProperty("X-Device-Num", stUuidFactory.getDeviceUuid().toString());
            String usr = SharedPreferenceUtil.getInstance(mContext).getUsr();
            conn.setRequestProperty("X-Customer-Phone-Num", TextUtils.isEmpty(usr) ? "" : usr);
            conn.setRequestProperty("X-Device", Build.BRAND + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("X-Version", currentAppVersion);
            conn.setRequestProperty("X-Source", "Android");

            conn.connect();
            // The body order is all form fields first, then one part per file, then the footer.
            dos = new DataOutputStream(conn.getOutputStream());
            dos.write(sb.toString().getBytes(StandardCharsets.UTF_8)); // 向服务器输出表单的文件内容
            if (filesMap != null) {
                // Files are sent in the map's own iteration order, and each map key becomes the
                // part's field name.
                for (String key : filesMap.keySet()) {
                    File tmpFile = filesMap.get(key);
                    String fileName = tmpFile.getName();
                    StringBuilder fileSb = new StringBuilder();
                    fileSb.append("--" + BOUNDARY + "\r\n");
                    // The disposition line carries the field name, the file name and a
                    // Content-Type="video/mp4" parameter, followed by a blank line before the file
                    // bytes.
                    fileSb.append(disposition).append(key).append("\"; filename=\"").append(fileName)
                            .append("\"; Content-Type=\"video/mp4\"\r\n\r\n");
                    byte[] data = fileSb.toString().getBytes(StandardCharsets.UTF_8);
                    // Closing the previous file before opening the next keeps only one file open
                    // at a time; the last one is closed in the finally block.
                    if (fis != null) {
                        fis.close();
                    }
                    fis = new FileInputStream(tmpFile);
                    dos.write(data);
                    // A 10 MiB buffer is allocated for each file, and its contents are copied to
                    // the connection as they are read.
                    byte[] bufferOut = new byte[1024 * 1024 * 10];
                    int length;
                    while ((length = fis.read(bufferOut)) != -1) {
                        dos.write(bufferOut, 0, length);
                    }
                    // The CRLF ends this file's data, so the next boundary line or the footer
                    // starts on its own line.
                    dos.write("\r\n".getBytes());
                }
            }

            dos.write(footer);
            dos.flush();
            // The status is read only after the footer has been flushed. Only a 200 returns the
            // response text; every other path ends in null.
            int code = conn.getResponseCode();
            CLog.e("responseCode : " + code);
            if (200 == code) {
                InputStream is = conn.getInputStream();
                String string = stream2String(is);
                return string;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Resources are released in the order output stream, current file, connection, whether
            // the request succeeded or threw.
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

}
