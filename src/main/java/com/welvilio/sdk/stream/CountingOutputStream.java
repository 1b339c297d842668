/*
 * Wraps an OutputStream, counts bytes written and sends one terminal event to listeners. That
 * event is either completion with the count after a successful close, or an error with the count
 * on the first IOException from a write or close. Counts grow only after the delegate call
 * returns, so a failed write is not counted. flush passes straight through without events.
 */
package com.welvilio.sdk.stream;

import com.welvilio.sdk.event2.EventDispatcher;
import com.welvilio.sdk.event2.ListenerRegistry;
import com.welvilio.sdk.event2.StreamEvent;
import com.welvilio.sdk.event2.StreamListener;

import java.io.IOException;
import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream implements ListenerRegistry {

    private final OutputStream delegate;
    private final EventDispatcher listeners;
    private long bytesWritten = 0;

    public CountingOutputStream(OutputStream output) {
        this.listeners = new EventDispatcher();

        // A null output is rejected with an IOException thrown unchecked, because the constructor
        // declares no checked exceptions.
        if (null == output) {
            throw throwUnchecked(new IOException("CountingOutputStream: output stream cannot be null"));
        }
        this.delegate = output;
    }

    @Override
    public final void addListener(StreamListener listener) {
        this.listeners.addListener(listener);
    }

    @Override
    public final void removeListener(StreamListener listener) {
        this.listeners.removeListener(listener);
    }

    @Override
    public final void close() throws IOException {
        try {
            this.delegate.close();
            // A second close, or a close after an earlier error, sends nothing new.
            if (!listeners.isClosed()) {
                listeners.notifyClosed(new StreamEvent(this, bytesWritten));
            }
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
    }

    @Override
    public final void flush() throws IOException {
        this.delegate.flush();
    }

    @Override
    public final void write(int oneByte) throws IOException {
        try {
            this.delegate.write(oneByte);
            bytesWritten += 1;
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
    }

    private void reportEnd() {
        if (!this.listeners.isClosed()) {
            this.listeners.notifyClosed(new StreamEvent(this, bytesWritten));
        }
    }

    /**
     * Reflects only writes that completed without an exception.
     */
    public final long getBytesWritten() {
        return bytesWritten;
    }

    private void reportError(Exception ex) {
        if (!this.listeners.isClosed()) {
            this.listeners.notifyError(new StreamEvent(this, bytesWritten, ex));
        }
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        try {
            this.delegate.write(buffer);
            // Counts the whole array. For example, write(new byte[100]) then write(7) gives
            // getBytesWritten 101.
            bytesWritten += buffer.length;
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        try {
            this.delegate.write(buffer, offset, length);
            // Counts length, not buffer.length, so write(buf, 10, 20) on a 100-byte buffer adds
            // 20.
            bytesWritten += length;
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
    }

    /**
     * Throws a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception passes through unchanged.
        // The RuntimeException return type lets callers write throw at the call site.
        throw (T) thrown;
    }
}
