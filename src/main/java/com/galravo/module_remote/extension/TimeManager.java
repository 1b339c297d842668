/*
 * Runs the timed steps of a recording session through RecordManager. A 3-second countdown reveals
 * the timer and starts screen recording. A 5-second countdown enables the next step and picks
 * detection classifiers for the current little phase. A repeating heartbeat keeps the agent alive,
 * and a recording timer is capped at MAX_RECORD_TIME. Each helper is held in a field so its stop
 * method can cancel it; the two countdowns share one field, so stopCountdown reaches only the one
 * started last.
 */
package com.galravo.module_remote.extension;

import android.view.View;

import com.galravo.base.helper.StCountdownHelper;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.util.StDateUtil;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.mnn.ClassifierType;

import java.util.Locale;

import static com.galravo.module_base.mnn.ClassifierType.DOUBLE_FACE_DETECTION;
import static com.galravo.module_base.mnn.ClassifierType.FILE_SHOW;

public class TimeManager {
    private final RecordManager recordManager;
    private StTimerHelper mTimerHelper;
    private StTimerHelper mHeartBeatTimer;
    private StCountdownHelper mCountdownHelper;

    /**
     * Upper bound passed to the recording timer; updateDuration treats timer values as seconds, so
     * 7200 displays as 02:00:00, and reaching it stops the video.
     */
    private static final int MAX_RECORD_TIME = 7200;
    /**
     * Last duration written by updateDuration and returned by getCurrentVideoRecordTime; it stays
     * 0 until the recording timer first reports progress and keeps its last value after the timer
     * is stopped.
     */
    private int curVideoRecordingTime;

    public TimeManager(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    public int getCurrentVideoRecordTime() {
        return curVideoRecordingTime;
    }

    public void release() {

    }

    public void start3sCountdown() {
        mCountdownHelper = StCountdownHelper.config(recordManager.getContext())
                .setMaxTime(3)
                .addListener(new StCountdownHelper.IStCountdownListener() {
                    @Override
                    public void onStart() {
                        // Every callback of this countdown checks isFinishing first, so no view is
                        // touched once recordManager reports it is finishing.
                        if (!recordManager.isFinishing()) {
                            recordManager.setCountdownVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onProgress(long time) {
                        if (!recordManager.isFinishing()) {
                            // Shows the value the helper reports on each tick, formatted with the
                            // default locale.
                            recordManager.setCountdownText(String.format(Locale.getDefault(), "%s", time));
                        }
                    }

                    @Override
                    public void onCompletion() {
                        if (!recordManager.isFinishing()) {
                            //倒计时结束，开始录屏并显示时间
                            recordManager.setCountdownVisibility(View.GONE);
                            // Timer and clock texts are emptied before they are made visible, so
                            // they appear blank rather than showing text left from an earlier run.
                            recordManager.setTimerText("");
                            recordManager.setTimeText("");
                            recordManager.setTimerVisibility(View.VISIBLE);
                            recordManager.setTimeVisibility(View.VISIBLE);
                            recordManager.setDoubleFaceDetectionResultVisibility(View.VISIBLE);
                            // Screen recording starts only after the countdown overlay is hidden
                            // and the timer views are shown, and only if the host is not
                            // finishing.
                            recordManager.startRecordScreen();
                        }
                    }
                });
        mCountdownHelper.start();
    }

    public void start5sCountdown() {
        mCountdownHelper = StCountdownHelper.config(recordManager.getContext())
                .setMaxTime(5)
                .addListener(new StCountdownHelper.IStCountdownListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(long time) {
                    }

                    @Override
                    public void onCompletion() {
                        //示意5s时间结束，按当前小阶段类型设置模型检测
                        //同时显示next按钮以及开启next按钮点击事件
                        recordManager.showAndEnableButtonOfNextStep();
                        // The next button is enabled for every phase type before the classifier
                        // set is chosen: DOUBLE_FACE_DETECTION runs alone for ASK, STATE, COMMON,
                        // READ and SIGN, and is paired with a second classifier for FILE_SHOW,
                        // CARD_SHOW and RECOGNIZE. A phase type not matched by any branch sets no
                        // classifier here.
                        int currentLittlePhaseType = recordManager.getCurrentLittlePhaseType();
                        if (LittlePhase.PHASE_TYPE.ASK.getValue() == currentLittlePhaseType) {
                            recordManager.setClassifierType(DOUBLE_FACE_DETECTION);
                        } else if (LittlePhase.PHASE_TYPE.STATE.getValue() == currentLittlePhaseType) {
                            recordManager.setClassifierType(DOUBLE_FACE_DETECTION);
                        } else if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == currentLittlePhaseType) {
                            recordManager.setClassifierType(DOUBLE_FACE_DETECTION, FILE_SHOW);
                        } else if (LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() == currentLittlePhaseType) {
                            // CARD_SHOW picks the second classifier from the card subtype, e.g.
                            // ID_CARD_BACK gives DOUBLE_FACE_DETECTION plus
                            // ClassifierType.ID_CARD_BACK; a subtype matching none of the four
                            // branches sets no classifier.
                            int littlePhaseIdCardType = recordManager.getCurrentLittlePhaseLittlePhaseIdCardType();
                            if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == littlePhaseIdCardType) {
                                recordManager.setClassifierType(DOUBLE_FACE_DETECTION, ClassifierType.ID_CARD_FRONT);
                            } else if (LittlePhase.ID_TYPE.ID_CARD_BACK.getValue() == littlePhaseIdCardType) {
                                recordManager.setClassifierType(DOUBLE_FACE_DETECTION, ClassifierType.ID_CARD_BACK);
                            } else if (LittlePhase.ID_TYPE.LICENSE_FRONT.getValue() == littlePhaseIdCardType) {
                                recordManager.setClassifierType(DOUBLE_FACE_DETECTION, ClassifierType.LICENSE_FRONT);
                            } else if (LittlePhase.ID_TYPE.LICENSE_BACK.getValue() == littlePhaseIdCardType) {
                                recordManager.setClassifierType(DOUBLE_FACE_DETECTION, ClassifierType.LICENSE_BACK);
                            }
                        } else if (LittlePhase.PHASE_TYPE.COMMON.getValue() == currentLittlePhaseType) {
                            recordManager.setClassifierType(DOUBLE_FACE_DETECTION);
                        } else if (LittlePhase.PHASE_TYPE.RECOGNIZE.getValue() == currentLittlePhaseType) {
                            recordManager.setClassifierType(DOUBLE_FACE_DETECTION, ClassifierType.FACE_RECOGNIZE);
                        } else if (LittlePhase.PHASE_TYPE.READ.getValue() == currentLittlePhaseType) {
                            recordManager.setClassifierType(DOUBLE_FACE_DETECTION);
                        } else if (LittlePhase.PHASE_TYPE.SIGN.getValue() == currentLittlePhaseType) {
                            recordManager.setClassifierType(DOUBLE_FACE_DETECTION);
                        } else if (LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue() == currentLittlePhaseType) {
                            // SIGN_SHOW sets no classifier; it only saves a screenshot once the
                            // five seconds are up.
                            recordManager.saveSignShowScreenShot();
                        }
                    }
                });
        mCountdownHelper.start();
    }

    public void startHeartBeatTimer() {
        // onCompletion does nothing and the max time is Integer.MAX_VALUE units of 5000L, so
        // stopHeartBeatTimer is the way this timer is ended.
        mHeartBeatTimer = StTimerHelper.config(recordManager.getContext())
                .setMaxTime(Integer.MAX_VALUE)
                .setUnit(5000L)
                .addListener(new StTimerHelper.IStTimerListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(int progress) {
                        // Each tick pings the agent; the progress value itself is not used.
                        recordManager.keepAgentAlive();
                    }

                    @Override
                    public void onCompletion() {
                    }
                });
        mHeartBeatTimer.start();
    }

    //最简单的定时器，视频录制
    public void startTimer() {
        // A still-running recording timer is cancelled before the field is replaced, so an earlier
        // timer does not keep writing to the same texts.
        stopTimer();
        mTimerHelper = StTimerHelper.config(recordManager.getContext())
                .setMaxTime(MAX_RECORD_TIME)
                .addListener(new StTimerHelper.IStTimerListener() {
                    @Override
                    public void onStart() {
                    }

                    private void updateDuration(int duration) {
                        curVideoRecordingTime = duration;
                        // Splits seconds into hours, minutes and seconds, e.g. 3725 gives hour 1,
                        // remainder 125, min 2, sec 5, shown as 01:02:05; %02d pads each part to
                        // two digits.
                        int hour = duration / 3600;
                        int minus = duration - hour * 3600;
                        int min = minus / 60;
                        int sec = minus % 60;
                        recordManager.setTimerText(String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min, sec));
                        // The wall-clock text and the users' status are refreshed on the same tick
                        // as the elapsed time.
                        recordManager.setTimeText(StDateUtil.getCurrentTime());
                        recordManager.updateUsersStatus();
                    }

                    @Override
                    public void onProgress(int duration) {
                        updateDuration(duration);
                    }

                    @Override
                    public void onCompletion() {
                        // Writes exactly the cap, 02:00:00, as the final display value before the
                        // video is stopped.
                        updateDuration(MAX_RECORD_TIME);
                        recordManager.stopRecordVideo();
                    }
                });
        mTimerHelper.start();
    }

    public void stopCountdown() {
        // Does nothing if no countdown was ever started; the reference is kept after cancelling.
        if (mCountdownHelper != null) {
            mCountdownHelper.cancel();
        }
    }

    public void stopHeartBeatTimer() {
        // Only a running heartbeat is cancelled and cleared; one that is no longer running stays
        // in the field.
        if (mHeartBeatTimer != null && mHeartBeatTimer.isRunning()) {
            mHeartBeatTimer.cancel();
            mHeartBeatTimer = null;
        }
    }

    public void stopTimer() {
        // Same rule as the heartbeat: only a running recording timer is cancelled and its
        // reference cleared.
        if (mTimerHelper != null && mTimerHelper.isRunning()) {
            mTimerHelper.cancel();
            mTimerHelper = null;
        }
    }
}
