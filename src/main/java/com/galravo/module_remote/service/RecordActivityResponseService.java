/*
 * Lets code outside the recording screen drive it. Callers can query room membership and exit, set
 * text and visibility on timers, countdowns and the classify and double-face result views, and
 * control the board container and the next-step and sign buttons. Other calls play background
 * music, move between phases, and start or stop recording. Many methods are single-property
 * setters, so the screen keeps ownership of its views while callers only pass values.
 */
package com.galravo.module_remote.service;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.listener.ToastListener;
import com.galravo.module_signatureAndComment.bean.SignConfirmData;
import com.galravo.module_videoRecordBase.result.FrameDetectionConfigResult;
import com.galravo.module_videoRecordBase.util.FileNameCache;
import com.galravo.rtc2.helper.RemoteVideoRoomManager;

import java.util.List;

public interface RecordActivityResponseService {

    //对方是否在房间中
    boolean isRoleInLocal(int role);

    //强制退出房间
    void exitAndFinishRoom();

    //更新用户状态 更新当前加入房间的用户状态
    void updateUsersStatus();

    //停止播放及隐藏播放按钮
    void showStateStopPlayButton();

    //设置时间 显示或隐藏和设置时间
    void setTimeVisibility(int visibility);

    /**
     * Paired with setTimeVisibility; the text is shown as given, so the caller formats it.
     */
    void setTimeText(String text);

    //设置时间花费 总共的耗时
    void setTimeCostText(String text);

    /**
     * The TvClassifyHintAndResult methods together set the visibility, text and compound drawables
     * of one view.
     */
    void setTvClassifyHintAndResultVisibility(int visibility);

    void setTvClassifyHintAndResultText(String text);

    /**
     * padding sits between left and top, unlike the usual left, top, right, bottom order, so
     * arguments must follow this signature exactly.
     */
    void setTvClassifyHintAndResultCompoundDrawablesWithIntrinsicBounds(Drawable left,
                                                                        int padding,
                                                                        Drawable top,
                                                                        Drawable right);

    void setButtonRetryVisibility(int visibility);

    /** 设置定时器 连接倒计时*/
    void setTimerVisibility(int visible);
    void setTimerText(String timer);

    /** 设置倒计时 */
    void setCountdownVisibility(int visibility);
    void setCountdownText(String countdown);

    void showBackToPrePageOrRetryConfirmDialog(String content, OnNonDoubleClickListener positive);

    /**
     * 在业务中使用 对方退出房间等提示弹窗*/
    void showDialogWhenGestureDownOrExit();

    void sendGroupMessage(String content);

    /**
     * 获取远程小程序的CA图片*/
    Bitmap getRemoteAppletCaBitmap();

    /**
     * 显示pdf*/
    void showPdfWebView();

    /**
     * 获取中途对比的人脸*/
    void getFaceAuthHash(int compareType);

    /**
     * The CA variant below takes identical parameters; both add PDF image files to the board
     * container.
     */
    void addBoardContainerPdfImageFiles(int precisionId, String businessType, int role, LittlePhase littlePhase);

    void addBoardContainerCAPdfImageFiles(int precisionId, String businessType, int role, LittlePhase littlePhase);

    void clearMsgMap();

    void setDoubleFaceDetectionResultTextColor(int color);

    void setDoubleFaceDetectionResultText(String string);

    /**
     * Unlike the classify drawable setter, this one takes int values rather than Drawable objects.
     */
    void setTvDoubleFaceDetectionResultCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom);

    void setDoubleFaceDetectionResultVisibility(int visible);

    void setBoardContainerIfShowReadNoteView(boolean isShow);

    void setIvSignVisibility(int visible);

    void setBoardContainerEnable(boolean b);

    void hideAndDisableButtonOfNextStep();

    void showAndEnableButtonOfNextStep();

    void showAndEnableSignButton();

    void setBoardContainerVisibility(int visibility);

    void setHideAndShowButtonChecked(boolean b);

    void setBoardContainerSignShowOperation(boolean b);

    /**
     * stopBGM is the counterpart that ends playback before onCompletionListener would fire.
     */
    void playBGM(String filePath, RemoteVideoRoomManager.OnCompletionListener onCompletionListener);

    void stopBGM();

    void executeNextStep(int lastLittlePhaseId);

    void addPdfImageFilesAndCombination(int precisionId, String businessType, List<SignConfirmData> signConfirmDatas);

    void stopRecordVideo();

    List<SignConfirmData> getCurrentLittlePhaseSignData();

    FileNameCache getFileNameCache();

    /**
     * Despite the is-prefix, this takes a flag and returns nothing, setting whether the hide and
     * show button is needed.
     */
    void isHideAndShowButtonNeeded(boolean needed);

    void showCaBoard();

    void saveDoubleFaceDetectionResult(int role, boolean highSidesFlag);

    /**
     * Failure and success toasts share one signature and differ only in which method is called.
     */
    void showClassifyFailureToast(CharSequence speech, ToastListener toastListener);

    void showClassifySuccessToast(CharSequence speech, ToastListener toastListener);

    void startRecordScreen();

    FrameDetectionConfigResult getFrameDetectionConfig();

    /**
     * isArsNegative is passed as an int flag rather than a boolean.
     */
    void showArsNegative(int isArsNegative, String name, int team1EveryTime);
}
