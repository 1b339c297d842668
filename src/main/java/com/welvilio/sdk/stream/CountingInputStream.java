/*
 * Wraps an InputStream, counts bytes read and skipped, and reports the stream's end through an
 * EventDispatcher. The first of end-of-stream, a successful close or an IOException fires one
 * event carrying the count. End-of-stream and close fire onStreamComplete, and an IOException
 * fires onStreamError. Each read also updates an optional NetworkTrace, stamping its response time
 * on the first read and calling markRead every time. Delegate exceptions are rethrown after the
 * error event.
 */
package com.welvilio.sdk.stream;

import com.welvilio.sdk.event2.EventDispatcher;
import com.welvilio.sdk.event2.ListenerRegistry;
import com.welvilio.sdk.event2.StreamEvent;
import com.welvilio.sdk.event2.StreamListener;
import com.welvilio.sdk.common.TimeUtils;
import com.welvilio.sdk.trace.NetworkTrace;

import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream extends InputStream implements ListenerRegistry {

    private final InputStream delegate;
    private final EventDispatcher listeners;
    /**
     * Passed as the long value of every StreamEvent this stream fires.
     */
    private long bytesRead = 0;
    /**
     * Must be set before reading for the first-read time to be captured.
     */
    private NetworkTrace monitor;

    public CountingInputStream(InputStream delegate) {
        // Rejecting null here lets every other method use delegate without checks.
        if (delegate == null) {
            throw new NullPointerException("countingInputStream delegate or monitorStreamReadWrite was null");
        }
        this.delegate = delegate;
        this.listeners = new EventDispatcher();
    }

    public final void setMonitor(NetworkTrace monitor) {
        this.monitor = monitor;
    }

    @Override
    public final int available() throws IOException {
        return delegate.available();
    }

    @Override
    public final void removeListener(StreamListener listener) {
        this.listeners.removeListener(listener);
    }

    /**
     * The delegate closes first, and completion is reported only if that succeeds; otherwise an
     * error event fires and the exception is rethrown. After an earlier end-of-stream, neither
     * event fires again.
     */
    @Override
    public final void close() throws IOException {
        try {
            this.delegate.close();
            reportEnd();
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
    }

    @Override
    public final synchronized void mark(int readlimit) {
        this.delegate.mark(readlimit);
    }

    @Override
    public final boolean markSupported() {
        return this.delegate.markSupported();
    }

    @Override
    public final int read() throws IOException {
        try {
            int rc = this.delegate.read();
            // Runs for end-of-stream reads too, before the count check.
            updateMonitor();
            if (rc >= 0) {
                bytesRead += 1;
            } else {
                reportEnd();
            }
            return rc;
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        this.delegate.reset();
    }

    @Override
    public final long skip(long n) throws IOException {
        try {
            // Skipped bytes count toward bytesRead but leave the monitor alone. For example,
            // reading 50 bytes then skip(100) returning 100 makes the end event report 150.
            long rc = this.delegate.skip(n);
            bytesRead += rc;
            return rc;
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
    }

    private void reportEnd() {
        // Skips building an event once the dispatcher has fired; the dispatcher itself also
        // ignores repeat calls.
        if (!this.listeners.isClosed()) {
            this.listeners.notifyClosed(new StreamEvent(this, bytesRead));
        }
    }

    @Override
    public final void addListener(StreamListener listener) {
        this.listeners.addListener(listener);
    }

    private void updateMonitor() {
        if (monitor != null) {
            // A response time of zero means none is recorded yet, so only the first read sets it.
            if (monitor.getResponseTime() == 0) {
                monitor.setResponseTime(TimeUtils.now());
            }
            monitor.markRead();
        }
    }

    private void reportError(Exception ex) {
        if (!this.listeners.isClosed()) {
            this.listeners.notifyError(new StreamEvent(this, bytesRead, ex));
        }
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        try {
            int bytes = this.delegate.read(buffer);
            updateMonitor();
            // For example, reads returning 512, 300 and then -1 fire onStreamComplete with 812.
            if (bytes >= 0) {
                bytesRead += bytes;
                return bytes;
            }
            reportEnd();
            return bytes;
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            int bytes = this.delegate.read(buffer, offset, length);
            updateMonitor();
            if (bytes >= 0) {
                bytesRead += bytes;
                return bytes;
            }
            reportEnd();
            return bytes;
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
    }
}
