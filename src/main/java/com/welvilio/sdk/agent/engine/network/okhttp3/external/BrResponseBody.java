/*
 * Wraps an OkHttp response body so that reading it updates a NetworkTrace. The first call to
 * source() wraps the delegate's source in a forwarding source that keeps a running byte count. The
 * trace is finished and handed to DataCollector with body size, end time and response duration
 * when a read returns -1, when the count reaches the declared content length, or when a read
 * throws. Content type and length come straight from the wrapped body.
 */
package com.welvilio.sdk.agent.engine.network.okhttp3.external;

import com.welvilio.sdk.agent.engine.external.Keep;
import com.welvilio.sdk.collect.DataCollector;
import com.welvilio.sdk.log.Logger2;
import com.welvilio.sdk.time.TimeUtils;
import com.welvilio.sdk.trace.NetworkTrace;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

@Keep
public class BrResponseBody extends ResponseBody {

    private final ResponseBody delegate;
    private NetworkTrace trace;
    /**
     * Cached so that repeated source() calls return one wrapper, and one byte count, over the
     * delegate's single source.
     */
    private BufferedSource source;

    BrResponseBody(ResponseBody delegate, NetworkTrace networkTrace) {
        this.delegate = delegate;
        trace = networkTrace;
    }

    @Keep
    private Source load(BufferedSource source) {
        return new MyForwardingSource(source);
    }

    @Keep
    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Keep
    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Keep
    @Override
    public BufferedSource source() {
        //这里要使用懒加载的模式
        if (source == null) {
            source = Okio.buffer(load(delegate.source()));
        }
        return source;
    }


    @Keep
    class MyForwardingSource extends ForwardingSource {
        private BrResponseBody outer = BrResponseBody.this;
        /**
         * Running total over all read calls. A -1 end-of-stream result adds 0, so the total stays
         * the true body size.
         */
        private long bytesRead = 0;

        @Keep
        public MyForwardingSource(Source delegate) {
            super(delegate);
        }

        @Keep
        private void end() {
            // end() can be reached more than once (for example, when the length matches and a
            // later read returns -1), so it only acts while the trace reports not finished.
            if (!outer.trace.isFinished()) {
                outer.trace.setResponseBodySize(bytesRead);
                outer.trace.setEndTime(TimeUtils.now());
                outer.trace.calculateTimes();
                // A duration is set only when both timestamps are positive and the end is after
                // the start. For example, a start of 1000 and an end of 1250 store 250.
                if (outer.trace.getResponseEnd() > 0
                        && outer.trace.getResponseStart() > 0
                        && (outer.trace.getResponseEnd() - outer.trace.getResponseStart()) > 0) {
                    outer.trace
                            .setResponseDuration((int) (outer.trace.getResponseEnd() - outer.trace.getResponseStart()));
                }
                DataCollector.getInstance().collect(outer.trace);
                Logger2.info("okhttp3 BrResponseBody: %s", outer.trace);
            }
        }

        @Keep
        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesReadInThisCall = super.read(sink, byteCount);
            bytesRead += bytesReadInThisCall == -1 ? 0 : bytesReadInThisCall;
            if (outer.trace != null) {
                outer.trace.notifyProgress();
            }
            try {
                // 当读取的字节数等于Content-Length响应头的值，或者返回 -1 时，也需要触发数据回传。
                if (bytesReadInThisCall == -1
                        || ((bytesRead == outer.contentLength()) && outer.delegate != null)) {
                    end();
                }
                return bytesReadInThisCall;
            } catch (Throwable t) {
                // A failing read still records the trace before the exception is rethrown to the
                // caller.
                end();
                throw t;
            }
        }
    }


    private void closeDelegate() {
        delegate.close();
    }

}
