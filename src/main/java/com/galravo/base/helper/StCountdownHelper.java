/*
 * Counts down from a set number of seconds, giving the listener the remaining count once a second
 * and then completion. start reports the first value itself and posts the next one as a delayed
 * PROGRESS message. Each handled message reports its value and reschedules the next until the
 * value reaches zero. cancel removes pending messages and drops the handler, and a later start
 * builds a new one from the stored context; one lock guards the handler and the running flag.
 */
package com.galravo.base.helper;

import android.content.Context;

public class StCountdownHelper extends StBaseHelper {

    private IStCountdownListener mStCountdownListener;

    private boolean running;

    private int maxTime;

    /**
     * Zero-length array used only as the monitor for the synchronized blocks.
     */
    private final byte[] lock = new byte[0];

    public interface IStCountdownListener {
        void onStart();

        void onProgress(long countDownTime);

        void onCompletion();
    }

    private StCountdownHelper(Context context) {
        super(context);
    }

    public static StCountdownHelper config(Context context) {
        return new StCountdownHelper(context);
    }

    public StCountdownHelper addListener(IStCountdownListener mStCountdownListener) {
        this.mStCountdownListener = mStCountdownListener;
        return this;
    }

    @Override
    protected void onProgress3(int progress) {
        synchronized (lock) {
            // Example: with maxTime 3, start reports 3 and the messages carry 2, 1 and 0, so the
            // listener sees 3, 2, 1 and then completion about three seconds after start.
            if (progress <= 0) {
                if (this.mStCountdownListener != null) {
                    this.mStCountdownListener.onCompletion();
                }
                this.running = false;
            } else {
                if (this.mStCountdownListener != null) {
                    this.mStCountdownListener.onProgress(progress);
                }
                progress--;
                // cancel on another thread can clear the handler while this tick waits for the
                // lock; then no further tick is posted.
                if (this.handler != null) {
                    this.handler.sendMessageDelayed(this.handler.obtainMessage(BaseHandler.PROGRESS, progress), 1000);
                }
            }
        }
    }

    public void cancel() {
        synchronized (lock) {
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }
            this.running = false;
        }
    }

    public boolean isRunning() {
        synchronized (lock) {
            return this.running;
        }
    }

    public StCountdownHelper setMaxTime(int maxTime) {
        this.maxTime = maxTime;
        return this;
    }

    public void start() {
        synchronized (lock) {
            if (this.handler == null) {
                // Rebuilt after cancel from the weak context; if that context has been collected,
                // the new handler drops every tick.
                this.handler = new BaseHandler(this.contextReference.get(), this);
            } else {
                // Clearing pending ticks makes a repeated start restart the count instead of
                // running two chains at once.
                this.handler.removeCallbacksAndMessages(null);
            }
            int maxTime = this.maxTime;
            // A maximum of zero or less completes at once, without onStart or any progress call.
            if (maxTime <= 0) {
                if (this.mStCountdownListener != null) {
                    this.mStCountdownListener.onCompletion();
                }
                this.running = false;
            } else {
                this.running = true;
                if (this.mStCountdownListener != null) {
                    this.mStCountdownListener.onStart();
                    this.mStCountdownListener.onProgress(maxTime);
                }
                maxTime--;
                this.handler.sendMessageDelayed(this.handler.obtainMessage(BaseHandler.PROGRESS, maxTime), 1000);
            }
        }
    }
}
