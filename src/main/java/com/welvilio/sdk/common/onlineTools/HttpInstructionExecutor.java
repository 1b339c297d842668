/*
 * Runs one HTTP probe described by an instruction and records its outcome and timings in an
 * HTTPInstructionResultBean. The bean is returned in every case, with error fields filled when the
 * request throws. execute opens the connection with the method, headers and a timeout capped at
 * 120 seconds. It sends the body before asking for the status, then derives DNS, connect, SSL,
 * request, first-byte and download times, and reads the body unless the declared size reaches
 * dragDownFileSize. openInstructionConnection repeats the same connection setup as a separate
 * helper.
 */
package com.welvilio.sdk.common.onlineTools;

import android.os.SystemClock;
import android.text.TextUtils;

import com.welvilio.sdk.agent.business.entity.NetworkCustomEventBean;
import com.welvilio.sdk.agent.business.entity.instruction.HTTPInstructionResultBean;
import com.welvilio.sdk.agent.engine.external.HttpFilterInstrumentation;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.logging.Logger;
import com.welvilio.sdk.model.ErrorProcessInfo;
import com.welvilio.sdk.util.CodecUtils;
import com.welvilio.sdk.util.HeaderUtils;
import com.welvilio.sdk.util.IoUtils;
import com.welvilio.sdk.errors.ErrorClassifier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpInstructionExecutor {

    private static final String LOG_TAG = "HttpInstructionExecutor";
    private static final int MS_PER_SECOND = 1000;
    /**
     * Stored in place of any timing that comes out zero or negative, so a recorded time is never
     * left at 0.
     */
    private static final int MIN_TIME_VALUE = 999;
    private static String contentTypeHeader = "Content-Type";

    private Logger logger = AgentLogger.getLogger();

    /**
     * 执行http 类型
     */
    public final HTTPInstructionResultBean execute(String url, String httpMethod, String httpBody, Map<String, Object> headers, int timeout, int dragDownFileSize) {
        HTTPInstructionResultBean resultBean = new HTTPInstructionResultBean();
        resultBean.setRequestUrl(url);
        resultBean.setMethod(httpMethod);
        if (!TextUtils.isEmpty(httpBody)) {
            resultBean.setRequestBody(httpBody);
        }

        if (headers != null) {
            resultBean.setRequestHeader(IoUtils.compact(HeaderUtils.flatten(headers)));
        }

        URLConnection connection = null;
        boolean isHttp = false;
        InputStream inputStream = null;
        ByteArrayOutputStream baos = null;
        OutputStream outputStream = null;

        try {

            isHttp = url.startsWith("http://");
            long requestTime = 0;
            int code = 0;
            int defaultTimeout = 120;
            // For example, a requested 300 seconds becomes 120, which is later set as 120000 ms;
            // zero or a negative value leaves the connection defaults.
            if (timeout > defaultTimeout) {
                timeout = defaultTimeout;
            }
            URL urlConn = new URL(url);

            // the connection is only released once it is fully set up
            URLConnection opened = HttpFilterInstrumentation
                    .openConnectionFilter(urlConn.openConnection());

            // Output is enabled only for POST; for other methods a non-null body makes
            // getOutputStream fail, which the catch records as an error.
            if (NetworkCustomEventBean.HttpMethod.POST.value().equals(httpMethod)) {
                opened.setDoInput(true);
                opened.setDoOutput(true);
            }
            if (isHttp) {
                ((HttpURLConnection) opened).setRequestMethod(httpMethod);
            } else {
                ((HttpsURLConnection) opened).setRequestMethod(httpMethod);
            }

            if (timeout > 0) {
                int ms = timeout * MS_PER_SECOND;
                opened.setConnectTimeout(ms);
                opened.setReadTimeout(ms);
            }
            connection = opened;


            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, Object> entry : headers.entrySet()) {
                    // Every header value is converted with toString, so a null value throws and
                    // the request is recorded as failed.
                    connection.setRequestProperty(entry.getKey(), entry.getValue().toString());
                }
            }


            int dnsTime;
            try {
                String host = new URL(url).getHost();
                dnsTime = HeaderUtils.lookupDnsSeconds(host);
            } catch (MalformedURLException e) {
                dnsTime = 0;
            }
            long connectTime = 0;
            long sslTime = 0;

            // A lookup of 0 or less becomes 999; otherwise the seconds are multiplied by 1000, so
            // 2 becomes 2000.
            if (dnsTime <= 0) {
                dnsTime = MIN_TIME_VALUE;
            } else {
                dnsTime = dnsTime * MS_PER_SECOND;
            }
            resultBean.setDnsTime(dnsTime);

            long requestStartTime = SystemClock.uptimeMillis();
            connection.connect();

            // The body has to be sent before the response is requested.
            long writeTime = 0;
            if (httpBody != null) {
                long writeStartTime = SystemClock.uptimeMillis();
                outputStream = connection.getOutputStream();
                outputStream.write(httpBody.getBytes());
                outputStream.flush();
                writeTime = SystemClock.uptimeMillis() - writeStartTime;
            }

            if (isHttp) {
                code = ((HttpURLConnection) connection).getResponseCode();
            } else {
                code = ((HttpsURLConnection) connection).getResponseCode();
            }

            long nowTime = SystemClock.uptimeMillis();
            // Time from connect until the status arrived, minus the time spent writing the body.
            requestTime = nowTime - requestStartTime - writeTime;

            // For example, requestTime 70 gives (70<<1)/7 = 140/7 = 20 for connect and 70-20 = 50
            // for SSL; both are then multiplied by 1000, giving 20000 and 50000.
            connectTime = ((requestTime << 1) / 7); // 连接与 SSL 按 2:5 分配
            sslTime = (requestTime - connectTime);

            if (connectTime <= 0) {
                connectTime = MIN_TIME_VALUE;
            } else {
                connectTime = connectTime * MS_PER_SECOND;
            }
            resultBean.setConnectTime(connectTime);

            if (sslTime <= 0) {
                sslTime = MIN_TIME_VALUE;
            } else {
                sslTime = sslTime * MS_PER_SECOND;
            }
            resultBean.setSslTime(sslTime);

            // When a body was sent, the reported request time is the body write time, not the
            // derived total.
            if (httpBody != null) {
                requestTime = writeTime;
            }

            if (requestTime <= 0) {
                requestTime = MIN_TIME_VALUE;
            } else {
                requestTime = requestTime * MS_PER_SECOND;
            }
            resultBean.setRequestTime(requestTime);

            // 错误码
            if (400 <= code && code <= 600) {
                resultBean.setErrorPlatform("http");
                resultBean.setErrorOccurrentProcess(4);
                if (isHttp) {
                    resultBean.setErrorMsg(((HttpURLConnection) connection).getResponseMessage());
                } else {
                    resultBean.setErrorMsg(((HttpsURLConnection) connection).getResponseMessage());
                }
            }
            // HttpsURLConnection extends HttpURLConnection, so this cast also works for HTTPS.
            resultBean.setMethod(((HttpURLConnection) connection).getRequestMethod());
            resultBean.setErrorCode(code);

            HeaderUtils.HeaderInfo headerInfo = HeaderUtils.parseHeaders(connection.getHeaderFields());
            if (!TextUtils.isEmpty(headerInfo.header)) {
                resultBean.setResponseHeader(headerInfo.header);
            }
            try {
                inputStream = connection.getInputStream();
            } catch (IOException e) {
            }
            // Error statuses make getInputStream throw, so the body then comes from the error
            // stream instead.
            if (inputStream == null) {
                try {
                    inputStream = ((HttpURLConnection) connection).getErrorStream();
                } catch (Exception e) {
                    // ignored: no body is read then
                }
            }

            if (inputStream != null) {

                int contentLength = connection.getContentLength();
                // getContentLength gives -1 when unknown; the raw Content-Length header is tried
                // next and, if present, parsed as an int.
                if (contentLength <= 0) {
                    List<String> contentLengthFields = connection.getHeaderFields().get("Content-Length");
                    if (contentLengthFields != null && contentLengthFields.size() > 0) {
                        contentLength = Integer.parseInt(contentLengthFields.get(0));
                    }
                }

                // A large declared body is not downloaded: only its size is recorded, and the
                // finally block still closes and disconnects.
                if (contentLength >= dragDownFileSize) {
                    resultBean.setDownloadSize(contentLength);
                    return resultBean;
                }
                baos = new ByteArrayOutputStream();

                byte[] buffer = new byte[512];
                int bytes = -1;
                long start = SystemClock.uptimeMillis();

                while ((bytes = inputStream.read(buffer)) != -1) {
                    // The first-byte time is set once, on the first read that returns data,
                    // measured from the start of reading.
                    if (resultBean.getResponseTime() <= 0) {
                        long receivedResponesTime = SystemClock.uptimeMillis() - start;
                        if (receivedResponesTime <= 0) {
                            receivedResponesTime = MIN_TIME_VALUE;
                        } else {
                            receivedResponesTime = receivedResponesTime * MS_PER_SECOND;
                        }
                        resultBean.setResponseTime(receivedResponesTime);
                    }
                    baos.write(buffer, 0, bytes);
                }

                long downTime = SystemClock.uptimeMillis() - start;

                if (downTime <= 0) {
                    downTime = MIN_TIME_VALUE;
                } else {
                    downTime = downTime * MS_PER_SECOND;
                }
                resultBean.setDownloadTime(downTime);
                resultBean.setDownloadSize(baos.size());
                // The full body is always downloaded and sized, but it is decoded into text only
                // up to the limit.
                if (baos.size() <= dragDownFileSize) {
                    String s = CodecUtils.decodeToString(baos.toByteArray(), 0);
                    resultBean.setResponseBody(s);
                }
            }

        } catch (Throwable e) {
            // On any failure the message and a process stage from ErrorClassifier are recorded,
            // and timings set before the failure are kept.
            AgentLogger.getLogger().e(LOG_TAG + " URL: " + url + "    timeOut:" + timeout + "\r\n" + e.toString());
            resultBean.setErrorMsg(e.toString());
            ErrorProcessInfo errorProcessInfo = new ErrorProcessInfo();
            ErrorClassifier.classify(e, errorProcessInfo);
            resultBean.setErrorOccurrentProcess(errorProcessInfo.process);
        } finally {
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
            } catch (Throwable e) {
                logger.logThrowable(LOG_TAG, e);
            }
        }
        return resultBean;
    }

    /**
     * Mirrors the setup inside execute: output only for POST, the method cast chosen by scheme,
     * and seconds converted to milliseconds only when timeout is positive.
     */
    private static URLConnection openInstructionConnection(String url, boolean isHttp, String httpMethod, int timeout) throws IOException {

        URL urlConn = new URL(url);

        URLConnection connectSelf = HttpFilterInstrumentation
                .openConnectionFilter(urlConn.openConnection());

        if (NetworkCustomEventBean.HttpMethod.POST.value().equals(httpMethod)) {
            connectSelf.setDoInput(true);
            connectSelf.setDoOutput(true);
        }
        if (isHttp) {
            ((HttpURLConnection) connectSelf).setRequestMethod(httpMethod);
        } else {
            ((HttpsURLConnection) connectSelf).setRequestMethod(httpMethod);
        }

        if (timeout > 0) {
            int ms = timeout * MS_PER_SECOND;
            connectSelf.setConnectTimeout(ms);
            connectSelf.setReadTimeout(ms);
        }

        return connectSelf;
    }
}
