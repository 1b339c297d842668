package com.welvilio.sdk.network;

import com.welvilio.sdk.collect.DataCollector;
import com.welvilio.sdk.event2.StreamEvent;
import com.welvilio.sdk.event2.StreamListener;
import com.welvilio.sdk.stream.CountingInputStream;
import com.welvilio.sdk.trace.NetworkTrace;
import com.welvilio.sdk.util.TimeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.Permission;
import java.util.List;
import java.util.Map;

/**
 * An HttpURLConnection that does its call through the app's own connection and records it in a
 * NetworkTrace: URL, method, status, response size and times. The trace goes to the collector
 * queue once, when the body has been read to its end or closed, when the call fails, or at
 * disconnect.
 */
public final class TracedHttpURLConnection extends HttpURLConnection {
    private final HttpURLConnection delegate;
    private final NetworkTrace trace = new NetworkTrace();
    private boolean reported;

    public TracedHttpURLConnection(HttpURLConnection delegate) {
        super(delegate.getURL());
        this.delegate = delegate;
        HttpInstrumentation2.setUrl(trace, delegate.getURL().toString());
    }

    private synchronized void report() {
        if (reported) {
            return;
        }
        reported = true;
        trace.setMethod(delegate.getRequestMethod());
        trace.finish();
        DataCollector.getInstance().collect(trace);
    }

    private void recordResponse() {
        if (trace.getResponseTime() != 0) {
            return;
        }
        trace.setResponseTime(TimeUtils.now());
        try {
            int code = delegate.getResponseCode();
            HttpInstrumentation2.setResponseInfo(trace, delegate.getHeaderField(0), -1, code);
            trace.setContentType(delegate.getContentType());
        } catch (IOException e) {
            fail(e);
        }
    }

    private void fail(IOException e) {
        HttpInstrumentation2.setException(trace, e);
        report();
    }

    private InputStream counted(InputStream in) {
        if (in == null) {
            report();
            return null;
        }
        CountingInputStream counting = new CountingInputStream(in);
        counting.setMonitor(trace);
        counting.addListener(new StreamListener() {
            @Override
            public void onStreamComplete(StreamEvent event) {
                trace.setResponseBodySize(event.getTimestamp());
                report();
            }

            @Override
            public void onStreamError(StreamEvent event) {
                HttpInstrumentation2.setException(trace, event.getException());
                report();
            }
        });
        return counting;
    }

    @Override
    public int getResponseCode() throws IOException {
        try {
            recordResponse();
            return delegate.getResponseCode();
        } catch (IOException e) {
            fail(e);
            throw e;
        }
    }

    @Override
    public String getResponseMessage() throws IOException {
        return delegate.getResponseMessage();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        try {
            recordResponse();
            return counted(delegate.getInputStream());
        } catch (IOException e) {
            fail(e);
            throw e;
        }
    }

    @Override
    public InputStream getErrorStream() {
        recordResponse();
        return counted(delegate.getErrorStream());
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        try {
            return delegate.getOutputStream();
        } catch (IOException e) {
            fail(e);
            throw e;
        }
    }

    @Override
    public void connect() throws IOException {
        try {
            delegate.connect();
        } catch (IOException e) {
            fail(e);
            throw e;
        }
    }

    @Override
    public void disconnect() {
        delegate.disconnect();
        report();
    }

    @Override
    public boolean usingProxy() {
        return delegate.usingProxy();
    }

    @Override public void setRequestMethod(String method) throws java.net.ProtocolException { delegate.setRequestMethod(method); }
    @Override public String getRequestMethod() { return delegate.getRequestMethod(); }
    @Override public void setRequestProperty(String key, String value) { delegate.setRequestProperty(key, value); }
    @Override public void addRequestProperty(String key, String value) { delegate.addRequestProperty(key, value); }
    @Override public String getRequestProperty(String key) { return delegate.getRequestProperty(key); }
    @Override public Map<String, List<String>> getRequestProperties() { return delegate.getRequestProperties(); }
    @Override public void setConnectTimeout(int timeout) { delegate.setConnectTimeout(timeout); }
    @Override public int getConnectTimeout() { return delegate.getConnectTimeout(); }
    @Override public void setReadTimeout(int timeout) { delegate.setReadTimeout(timeout); }
    @Override public int getReadTimeout() { return delegate.getReadTimeout(); }
    @Override public void setDoInput(boolean doInput) { delegate.setDoInput(doInput); }
    @Override public boolean getDoInput() { return delegate.getDoInput(); }
    @Override public void setDoOutput(boolean doOutput) { delegate.setDoOutput(doOutput); }
    @Override public boolean getDoOutput() { return delegate.getDoOutput(); }
    @Override public void setUseCaches(boolean useCaches) { delegate.setUseCaches(useCaches); }
    @Override public boolean getUseCaches() { return delegate.getUseCaches(); }
    @Override public void setInstanceFollowRedirects(boolean follow) { delegate.setInstanceFollowRedirects(follow); }
    @Override public boolean getInstanceFollowRedirects() { return delegate.getInstanceFollowRedirects(); }
    @Override public void setChunkedStreamingMode(int chunkLength) { delegate.setChunkedStreamingMode(chunkLength); }
    @Override public void setFixedLengthStreamingMode(int contentLength) { delegate.setFixedLengthStreamingMode(contentLength); }
    @Override public void setFixedLengthStreamingMode(long contentLength) { delegate.setFixedLengthStreamingMode(contentLength); }
    @Override public void setIfModifiedSince(long ifModifiedSince) { delegate.setIfModifiedSince(ifModifiedSince); }
    @Override public void setAllowUserInteraction(boolean allow) { delegate.setAllowUserInteraction(allow); }
    @Override public String getHeaderField(String name) { recordResponse(); return delegate.getHeaderField(name); }
    @Override public String getHeaderField(int n) { recordResponse(); return delegate.getHeaderField(n); }
    @Override public String getHeaderFieldKey(int n) { return delegate.getHeaderFieldKey(n); }
    @Override public Map<String, List<String>> getHeaderFields() { recordResponse(); return delegate.getHeaderFields(); }
    @Override public String getContentType() { return delegate.getContentType(); }
    @Override public int getContentLength() { return delegate.getContentLength(); }
    @Override public long getContentLengthLong() { return delegate.getContentLengthLong(); }
    @Override public String getContentEncoding() { return delegate.getContentEncoding(); }
    @Override public long getDate() { return delegate.getDate(); }
    @Override public long getLastModified() { return delegate.getLastModified(); }
    @Override public Permission getPermission() throws IOException { return delegate.getPermission(); }
    @Override public java.net.URL getURL() { return delegate.getURL(); }
    @Override public String toString() { return delegate.toString(); }
}
