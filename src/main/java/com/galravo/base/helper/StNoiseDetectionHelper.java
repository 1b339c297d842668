/*
 * Measures sound level from the microphone over a set duration and reports the average in
 * decibels. start resets the totals and creates an AudioRecord at 8000 Hz with 16-bit samples. A
 * pooled task then records in steps of roughly 100 ms, adding each positive per-buffer level to
 * mVolume and counting it in mRecordCount. When the steps end it posts SUCCESS, and the
 * main-thread hook reports the average. Failure to build or initialise the recorder posts FAILURE
 * instead. START, SUCCESS and FAILURE all go through the base handler, so listener calls arrive on
 * the main thread.
 */
package com.galravo.base.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.galravo.base.util.ThreadPoolAppUtil;

public class StNoiseDetectionHelper extends StBaseHelper {

    private IStNoiseDetectionListener mStNoiseDetectionListener;

    /**
     * Recording length in milliseconds, used up in steps of 100.
     */
    private int durationTime;

    private final int SAMPLE_RATE_IN_HZ = 8000;
    /**
     * Computed once per instance from the platform minimum for this rate and format; used both as
     * the recorder buffer size and as the length of the read array.
     */
    private final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    private AudioRecord mAudioRecord;
    private double mVolume;
    private int mRecordCount;

    public interface IStNoiseDetectionListener {
        void onStart();

        void onCompletion(int decibel);

        void onFailure();
    }

    private StNoiseDetectionHelper(Context context) {
        super(context);
    }

    public static StNoiseDetectionHelper config(Context context) {
        return new StNoiseDetectionHelper(context);
    }

    public StNoiseDetectionHelper addListener(IStNoiseDetectionListener mStNoiseDetectionListener) {
        this.mStNoiseDetectionListener = mStNoiseDetectionListener;
        return this;
    }

    @Override
    protected void onStart3() {
        if (this.mStNoiseDetectionListener != null) {
            this.mStNoiseDetectionListener.onStart();
        }
    }

    @Override
    protected void onCompletion2() {
        if (this.mStNoiseDetectionListener != null) {
            // The sum is divided by mRecordCount. Example: 4 counted steps summing 200 report
            // 50.
            this.mStNoiseDetectionListener.onCompletion((int) (this.mVolume / this.mRecordCount));
        }
    }

    @Override
    protected void onFailure3() {
        if (this.mStNoiseDetectionListener != null) {
            this.mStNoiseDetectionListener.onFailure();
        }
    }

    public StNoiseDetectionHelper setDurationTime(int durationTime) {
        this.durationTime = durationTime;
        return this;
    }

    @SuppressLint("MissingPermission")
    public void start() {
        // Reset on each start so an earlier run does not carry into the next average.
        mVolume = 0;
        mRecordCount = 0;
        try {
            this.mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        } catch (Exception e) {
            // Posted rather than called directly, so onFailure still arrives on the main thread.
            this.handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
            return;
        }
        this.handler.obtainMessage(BaseHandler.START).sendToTarget();
        ThreadPoolAppUtil.getInstance().execute(() -> {
            if (this.mAudioRecord == null) {
                this.handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                return;
            }
            // A recorder that did not initialise is released and reported as a failure before any
            // recording starts.
            if (this.mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                this.mAudioRecord.release();
                this.handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                return;
            }
            this.mAudioRecord.startRecording();
            short[] audioData = new short[BUFFER_SIZE];
            int gatherTime = durationTime;
            // Example: durationTime 1000 runs steps at 1000, 900 and so on down to 100, so ten
            // reads; 950 also gives ten, 1 to 100 gives one, and zero or less gives none.
            while (gatherTime >= 1) {
                long startTime = SystemClock.elapsedRealtime();
                int bufferReadResult = this.mAudioRecord.read(audioData, 0, BUFFER_SIZE);
                long total = 0;
                for (short ad : audioData) {
                    // Sum of squared samples, kept in a long so the total over the whole buffer
                    // cannot overflow int.
                    total += ad * ad;
                }
                // 计算分贝
                double decibel = Math.log10(total / (double) bufferReadResult) * 10;
                // Levels of zero or below, or not a number, are skipped, so they change neither
                // the sum nor the count.
                if (decibel > 0) {
                    this.mVolume += decibel;
                    this.mRecordCount++;
                }
                gatherTime -= 100;
                // Each step is padded to at least 100 ms by sleeping for whatever the read did not
                // use.
                long consume = SystemClock.elapsedRealtime() - startTime;
                if (consume < 100) {
                    SystemClock.sleep(100 - consume);
                }
            }
            // Released before SUCCESS is posted, so the recorder is already freed when
            // onCompletion runs.
            this.mAudioRecord.release();
            this.handler.obtainMessage(BaseHandler.SUCCESS).sendToTarget();
        });
    }
}
