/*
 * Uploads a local file as the body of a POST request and returns the server's decoded reply as
 * text, or null on any failure or when no response body can be read. uploadFile reads the key and
 * method from the AgentConfig singleton on each call and asks openUploadConnection for a POST
 * connection with 5 second timeouts. That connection also gets the SSL overrides and, only when
 * both the key and the method are set, the method header. uploadFile then streams the file,
 * encrypting it chunk by chunk under that same condition, waits for the status, and decodes the
 * reply with PayloadCodec.
 */
package com.welvilio.sdk.common.onlineTools;

import android.text.TextUtils;

import com.welvilio.sdk.agent.business.entity.NetworkCustomEventBean;
import com.welvilio.sdk.agent.business.entity.SSLSecurityBean;
import com.welvilio.sdk.agent.business.util.PayloadCodec;
import com.welvilio.sdk.agent.engine.external.HttpFilterInstrumentation;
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
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;

public class EncryptedFileUploader {

    private static final String LOG_TAG = "EncryptedFileUploader";
    private Logger logger = AgentLogger.getLogger();

    /**
     * 上传文件
     */
    public final String uploadFile(File file, String url) {

        URLConnection connection = null;
        boolean isHttp = false;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        ByteArrayOutputStream baos = null;
        FileInputStream origin = null;
        // Milliseconds, used for both the connect and the read timeout; it also appears in the
        // failure log.
        int timeout = 5000;

        try {
            byte[] key = AgentConfig.getInstance().encryptionKey;
            String method = AgentConfig.getInstance().encryptionMethod;
            origin = new FileInputStream(file);

            isHttp = url.startsWith("http://");
            // openUploadConnection returns null if setup threw, so connect() then throws into the
            // catch below and the method returns null.
            connection = openUploadConnection(url, isHttp, timeout, key, method, AgentConfig.getInstance().sslSecurityBean);
            connection.connect();
            outputStream = connection.getOutputStream();
            int bytes = -1;

            byte[] chunk = new byte[10240];

            long fileLength = file.length();
            long chunkLength = 0;
            // The same key-and-method test decides whether openUploadConnection sends the method
            // header, so the header is present exactly when the body is encrypted.
            if (key != null && !TextUtils.isEmpty(method)) {
                while ((bytes = origin.read(chunk)) != -1) {
                    chunkLength += bytes;
                    // The last read is found by counting bytes against the length taken before
                    // reading. For a 25000-byte file the reads give 10240, 10240 and 4520 bytes,
                    // and only the third (total 25000) goes through encryptFinalChunk. It gets a
                    // copy trimmed to 4520 bytes, and its output length replaces bytes for the
                    // write.
                    if (chunkLength >= fileLength) {
                        chunk = ChunkCipher.getInstance().encryptFinalChunk(Arrays.copyOf(chunk, bytes), key);
                        bytes = chunk.length;
                    } else {
                        chunk = ChunkCipher.getInstance().encryptChunk(chunk, key);
                    }
                    outputStream.write(chunk, 0, bytes);
                }
            } else {
                while ((bytes = origin.read(chunk)) != -1) {
                    outputStream.write(chunk, 0, bytes);
                }
            }
            origin.close();
            outputStream.flush();
            // The status code is discarded; the call only blocks until the server has answered the
            // upload.
            if (isHttp) {
                ((HttpURLConnection) connection).getResponseCode();
            } else {
                ((HttpsURLConnection) connection).getResponseCode();
            }
            // An error status makes getInputStream throw; the stream then stays null and the
            // method ends with null.
            try {
                inputStream = connection.getInputStream();
            } catch (IOException e) {
            }
            if (inputStream != null) {

                baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[512];
                while ((bytes = inputStream.read(buffer)) != -1) {
                    baos.write(buffer, 0, bytes);
                }

                // The reply is decoded with the algorithm the server names in this header,
                // together with the locally configured key and method.
                String enMethod = connection.getHeaderField("BR-Encryption-Method");
                byte[] backBytes = PayloadCodec.getInstance().decode(enMethod, baos.toByteArray(), key, method);

                // Bytes are turned into text with the platform default charset.
                return new String(backBytes);
            }

        } catch (Throwable e) {
            AgentLogger.getLogger().e(LOG_TAG + " URL: " + url + "    timeOut:" + timeout + "\r\n" + e.toString());
        } finally {
            // Streams are closed before the connection is disconnected; any close failure is only
            // logged, and the result already chosen is kept.
            try {
                if (baos != null) {
                    baos.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (connection != null) {
                    if (isHttp) {
                        ((HttpURLConnection) connection).disconnect();
                    } else {
                        ((HttpsURLConnection) connection).disconnect();
                    }
                }
                if (origin != null) {
                    origin.close();
                }
            } catch (Throwable e) {
                logger.logThrowable(LOG_TAG, e);
            }
        }
        return null;
    }

    /**
     * Builds an unconnected POST connection with input and output enabled. Any exception is
     * reported and null is returned, so callers must handle a null result.
     */
    private static URLConnection openUploadConnection(String url, boolean isHttp, int timeout, byte[] key, String method, SSLSecurityBean sslSecurityBean) {
        URLConnection connection = null;
        try {
            URL urlConn = new URL(url);

            connection = HttpFilterInstrumentation
                    .openConnectionFilter(urlConn.openConnection());

            connection.setDoInput(true);
            connection.setDoOutput(true);
            if (isHttp) {
                ((HttpURLConnection) connection).setRequestMethod(NetworkCustomEventBean.HttpMethod.POST.value());
            } else {
                ((HttpsURLConnection) connection).setRequestMethod(NetworkCustomEventBean.HttpMethod.POST.value());

                // Custom socket factory and hostname verifier are applied only on HTTPS and only
                // for the parts that are non-null; otherwise the platform defaults stay.
                if (sslSecurityBean != null) {
                    if (sslSecurityBean.getSslSocketFactory() != null) {
                        ((HttpsURLConnection) connection).setSSLSocketFactory(sslSecurityBean.getSslSocketFactory());
                    }
                    if (sslSecurityBean.getHostnameVerifier() != null) {
                        ((HttpsURLConnection) connection).setHostnameVerifier(sslSecurityBean.getHostnameVerifier());
                    }
                }
            }
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (key != null && !TextUtils.isEmpty(method)) {
                connection.setRequestProperty("BR-Encryption-Method", method);
            }
        } catch (Throwable e) {
            AgentLogger.getLogger().reportThrowable(LOG_TAG, e);
        }
        return connection;
    }
}
