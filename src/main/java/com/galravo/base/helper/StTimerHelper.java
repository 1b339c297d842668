/*
 * Counts up from zero to a set maximum, giving the listener each step and then completion, one
 * step per unit milliseconds (1000 by default). start reports step 0 itself and posts step 1. Each
 * handled PROGRESS message reports its step and posts the next until the step reaches maxTime.
 * cancel removes pending messages and drops the handler, and start rebuilds it; one lock guards
 * the handler and the running flag.
 */
package com.galravo.base.helper;

import android.content.Context;

public class StTimerHelper extends StBaseHelper {
    private IStTimerListener mStTimerListener;

    private boolean running;

    private int maxTime;

    private long unit = 1000;

    private final byte[] lock = new byte[0];

    public interface IStTimerListener {
        void onStart();

        void onProgress(int duration);

        void onCompletion();
    }

    private StTimerHelper(Context context) {
        super(context);
    }

    public static StTimerHelper config(Context context) {
        return new StTimerHelper(context);
    }

    public StTimerHelper addListener(IStTimerListener mStTimerListener) {
        this.mStTimerListener = mStTimerListener;
        return this;
    }

    @Override
    protected void onProgress3(int progress) {
        synchronized (lock) {
            // A tick that waited for the lock while cancel ran on another thread stops here
            // without reporting.
            if (this.handler == null) {
                return;
            }
            // Example: with maxTime 3, start reports 0 and the ticks report 1 and 2; the tick
            // carrying 3 calls completion, three units after start.
            if (progress >= this.maxTime) {
                if (this.mStTimerListener != null) {
                    this.mStTimerListener.onCompletion();
                }
                this.running = false;
            } else {
                if (this.mStTimerListener != null) {
                    this.mStTimerListener.onProgress(progress);
                }
                progress += 1;
                if (this.handler != null) {
                    this.handler.sendMessageDelayed(this.handler.obtainMessage(BaseHandler.PROGRESS, progress), this.unit);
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

    public StTimerHelper setMaxTime(int maxTime) {
        this.maxTime = maxTime;
        return this;
    }

    /**
     * Delay between steps in milliseconds; it is read each time a step is posted, so a change
     * applies from the next step.
     */
    public StTimerHelper setUnit(long unit) {
        this.unit = unit;
        return this;
    }

    public void start() {
        synchronized (lock) {
            if (this.handler == null) {
                this.handler = new BaseHandler(this.contextReference.get(), this);
            } else {
                // Clearing pending ticks makes a repeated start restart from zero instead of
                // running a second chain.
                this.handler.removeCallbacksAndMessages(null);
            }
            // A maximum of zero or less completes at once, with no onStart or progress call.
            if (this.maxTime <= 0) {
                if (this.mStTimerListener != null) {
                    this.mStTimerListener.onCompletion();
                }
                this.running = false;
            } else {
                this.running = true;
                if (this.mStTimerListener != null) {
                    this.mStTimerListener.onStart();
                    this.mStTimerListener.onProgress(0);
                }
                this.handler.sendMessageDelayed(this.handler.obtainMessage(BaseHandler.PROGRESS, 1), this.unit);
            }
        }
    }
}
