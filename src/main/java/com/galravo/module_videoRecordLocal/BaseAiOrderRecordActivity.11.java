package com.galravo.module_videoRecordLocal;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.otaliastudios.cameraview.CameraView;
import com.galreza.asr.AsrHelper;
import com.galravo.app.databinding.ToastClassifierSuccessBinding;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StImageUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.listener.OnResourceReadyListener;
import com.galravo.module_base.listener.ToastListener;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_base.service.FloatCameraViewService;
import com.galravo.module_base.util.ContextUtil;
import com.galravo.module_base.util.h5preload.H5PreLoadManager;
import com.galravo.module_dialog.StWebFaceConfirmDialog;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_launcher.util.SinosigJumpUtil;
import com.galravo.module_remote.service.BlinkAnimatorService;
import com.galravo.module_signatureAndComment.bean.SignConfirmData;
import com.galravo.module_videoRecordBase.ktv.audio.STAudioPlayer;
import com.galravo.module_videoRecordBase.util.CameraViewManager;
import com.galravo.module_videoRecordBase.util.FileNameCache;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 录制界面基类
 */
public abstract class BaseAiOrderRecordActivity extends StBaseActivity implements BlinkAnimatorService {
    protected final STAudioPlayer audioPlayer = new STAudioPlayer();
    //相机管理
    protected final CameraViewManager cameraViewManager = new CameraViewManager();
    protected CameraView cameraView;
    protected Button btnStartRecord;
    protected LittlePhase littlePhase;
    protected FileNameCache fileNameCache = new FileNameCache();
    protected final Map<String, List<SignConfirmData>> signConfirmDataMap = new HashMap<>();
    protected boolean isStopped;
    boolean isFaceDetected;//是否点击了人脸链接
    public boolean isBackGround = false;  // 是否处于后台
    private ImageView iv_sign;
    private ObjectAnimator blinkAnima;
    private CheckBox cb_hide_and_show;
    protected int currentTtsIndex = 0;
    private final int inputInformationType = MainApplication.getGlobalConfig().getCustomInputInformationType();
    private final AsrHelper mAsrHelper = AsrHelper.getInstance();
    /**
     * 是否已经打开摄像头标志
     */
    private boolean isReadToTakePicture;
    //H5 预加载管理
    private H5PreLoadManager mH5PreLoadManager;
    private SignatureAndCommentBroadcastReceiver signatureAndCommentBroadcastReceiver;
    private MyScreenRecordBroadcastReceiver myScreenRecordBroadcastReceiver;
    private TextView tvClassifyHintAndResult;//分类提示/结果显示
    protected boolean cameraPausedForFloatView = false;
    private FloatCameraViewService.MyFloatViewServiceBinder myFloatViewServiceBinder;
    private MyFloatViewServiceConnection myFloatViewServiceConnection;
    private TextView tvRecord;
    public Bitmap mBitmap;
    public StWebFaceConfirmDialog stWebFaceConfirmDialog;
    //<editor-fold desc="抽象方法">
    protected abstract void prepareRecordLayout();
    protected abstract void updateRecordState(boolean isClear, int state);
    protected abstract void resetRecordState();
    //开始录像
    protected abstract void startRecordVideo();
    //结束录像
    protected abstract void stopRecordVideo();
    //展示图片
    protected abstract void showCredentialsImage(String url, String fileName, OnResourceReadyListener listener);
    //跳转到其他页面
    protected abstract void jumpToNextActivity();
    protected abstract void finishRecordInfo();
    protected abstract void refreshCameraView();
    protected abstract void releaseRecorder();
    protected abstract void saveRecordMetadata();
    protected abstract boolean isRecording();
    //</editor-fold>

    /**
     * 录屏状态广播接收器
     */
    private class MyScreenRecordBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is handled. Confirming the dialog finishes the activity.
            if (intent.getAction().equals("record.screen.error")) {
                String errorMsg = intent.getStringExtra("errorMsg");
                //显示AlertDialog
                showAlertDialog("录屏初始化失败，原因：" + errorMsg + "请重新录制", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        finish();
                    }
                });
            }
        }
    }
    /**
     * 文字标注和签名后广播接收器
     */
    private class SignatureAndCommentBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Defaults to -1 when the sender leaves out the extra.
            int identifyNumber = intent.getIntExtra("IDENTIFY_NUMBER", -1);
            //文字标注和签名的数据返回
            if (action.equals("com.galravo.hualife.action.signature.and.comment.result")) {
                //解绑悬浮球view
                unBindFloatViewService();
                //签名和文字标注结果类型
                int signatureAndCommentResultType = intent.getIntExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", -1);
                //签名和文字标注结果
                String signatureAndCommentResultResult = intent.getStringExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT");
                //文字标注和签名类型，1-签名，2-标注
                int signatureAndCommentType = intent.getIntExtra("SIGNATURE_AND_COMMENT_TYPE", -1);
                //签名
                String signatureBitmapFilePath;
                //标注
                String commentBitmapFilePath;

                //签名和文字标注结果类型
                switch (signatureAndCommentResultType) {
                    // Type 1 keeps the sign button disabled and stores the images. Types 2 and 3
                    // re-enable the button and clear the paused-preview flag. Any other value only
                    // reaches closeLoadingDialog below.
                    case 1:
                        if (SinosigJumpUtil.isFromSinosig()) {
                            //刷新 H5 签名展示
                            mH5PreLoadManager.refreshSignatureShowH5();
                        }
                        //签名和文字标注出结果，禁用签名按钮
                        iv_sign.setEnabled(false);
                        //签名图片路径
                        signatureBitmapFilePath = intent.getStringExtra("SIGNATURE_BITMAP_FILE_PATH");
                        //文字标注图片路径
                        commentBitmapFilePath = intent.getStringExtra("COMMENT_BITMAP_FILE_PATH");
                        //设定签名标注的消息类型
                        switch (signatureAndCommentType) {
                            case 1://签名
                                // For type 1, the current mBitmap is written to the signature path
                                // first. The read-back below then loads this frame, not the file
                                // the sender wrote.
                                if (inputInformationType == 1) {
                                    //将当前图片保存为签名图片文件
                                    StFileUtil.getInstance().saveBitmapToJPEGFile(mBitmap,signatureBitmapFilePath);
                                }
                                //重置图片列表
                                littlePhase.resetLittlePhaseImageNameArray();
                                //添加签名图片
                                String caOfSignaturePhotoName = fileNameCache.putCaOfSignaturePhotoNameInList();
                                Bitmap signatureBitmap = StImageUtil.imagePath2Bitmap(signatureBitmapFilePath);
                                saveBitmapToVideoDir(signatureBitmap, caOfSignaturePhotoName);
                                if (inputInformationType == 6) {
                                    // 签名确认机制
                                    if (!signConfirmDataMap.containsKey(littlePhase.getOfflineOriginalFileName())) {
                                        signConfirmDataMap.put(littlePhase.getOfflineOriginalFileName(), new ArrayList<>());
                                    }
                                    int srcWidth;
                                    try {
                                        // A missing or non-numeric width makes parseInt throw, and
                                        // srcWidth falls back to 0.
                                        srcWidth = Integer.parseInt(intent.getStringExtra("SIGNATURE_AND_COMMENT_SRC_WIDTH"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        srcWidth = 0;
                                    }
                                    // 放入信息
                                    signConfirmDataMap.get(littlePhase.getOfflineOriginalFileName()).add(new SignConfirmData(
                                            littlePhase.getIdCardNum(),
                                            littlePhase.getOfflineOriginalFileName(),
                                            signatureBitmapFilePath,
                                            intent.getIntExtra("SIGNATURE_AND_COMMENT_PAGE_INDEX", 0),
                                            intent.getStringExtra("SIGNATURE_AND_COMMENT_X_OFFSET"),
                                            intent.getStringExtra("SIGNATURE_AND_COMMENT_Y_OFFSET"),
                                            intent.getStringExtra("SIGNATURE_AND_COMMENT_WIDTH"),
                                            signatureBitmap == null ? 0 : signatureBitmap.getWidth(),
                                            signatureBitmap == null ? 0 : signatureBitmap.getHeight(),
                                            "" + srcWidth,
                                            false
                                    ));
                                }
                                // The list was reset above, so this signature image is the only
                                // name added to it for this result.
                                littlePhase.addLittlePhaseImageNameToArray(caOfSignaturePhotoName);
                                break;
                            case 2://文字标注
                                //重置图片列表
                                littlePhase.resetLittlePhaseImageNameArray();
                                // If the comment path is null or empty, the list stays reset with
                                // no image and no confirm entry. The toast and the next step still
                                // run.
                                if (commentBitmapFilePath != null && !commentBitmapFilePath.equals("")) {
                                    //添加标注图片
                                    String caOfCommentPhotoName = fileNameCache.putCaOfCommentPhotoNameInList();
                                    Bitmap commentBitmap = StImageUtil.imagePath2Bitmap(commentBitmapFilePath);
                                    saveBitmapToVideoDir(commentBitmap, caOfCommentPhotoName);
                                    littlePhase.addLittlePhaseImageNameToArray(caOfCommentPhotoName);
                                    if (inputInformationType == 6) {
                                        // 签名确认机制
                                        if (!signConfirmDataMap.containsKey(littlePhase.getOfflineOriginalFileName())) {
                                            signConfirmDataMap.put(littlePhase.getOfflineOriginalFileName(), new ArrayList<>());
                                        }
                                        int srcWidth;
                                        try {
                                            srcWidth = Integer.parseInt(intent.getStringExtra("SIGNATURE_AND_COMMENT_SRC_WIDTH"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            srcWidth = 0;
                                        }
                                        // This centers the comment image within the source width.
                                        // For example, srcWidth 1080 and a 480 px bitmap give 300.
                                        // If srcWidth fell back to 0, the offset is negative, e.g.
                                        // -240.
                                        int finalXOffset = (int) (0.5 * (srcWidth - (commentBitmap == null ? 0 : commentBitmap.getWidth())));
                                        // 放入信息
                                        signConfirmDataMap.get(littlePhase.getOfflineOriginalFileName()).add(new SignConfirmData(
                                                littlePhase.getIdCardNum(),
                                                littlePhase.getOfflineOriginalFileName(),
                                                commentBitmapFilePath,
                                                intent.getIntExtra("SIGNATURE_AND_COMMENT_PAGE_INDEX", 0),
                                                "" + finalXOffset,
                                                intent.getStringExtra("SIGNATURE_AND_COMMENT_Y_OFFSET"),
                                                intent.getStringExtra("SIGNATURE_AND_COMMENT_WIDTH"),
                                                commentBitmap == null ? 0 : commentBitmap.getWidth(),
                                                commentBitmap == null ? 0 : commentBitmap.getHeight(),
                                                "" + srcWidth,
                                                true
                                        ));
                                        // The recycle must stay after the width and height reads
                                        // above. It runs only in the type 6 branch.
                                        StImageUtil.recycleBitmap(commentBitmap);
                                    }
                                }
                                break;
                        }
                        // The next step runs only from the toast's onCancel, 2000 ms after the
                        // toast is shown. It gets identifyNumber, which is -1 when the extra is
                        // absent.
                        showClassifySuccessToast(signatureAndCommentResultResult, new ToastListener() {
                            @Override
                            public void onCancel() {
                                executeNextStep(identifyNumber);
                            }
                        });
                        break;
                    case 2:
                        //恢复签名按钮可用状态
                        iv_sign.setEnabled(true);
                        //取消暂停预览状态
                        cameraPausedForFloatView = false;
                        //提示
                        StToastUtil.showShort(BaseAiOrderRecordActivity.this, signatureAndCommentResultResult != null ? signatureAndCommentResultResult : "");
                        break;
                    case 3:
                        //恢复签名按钮可用状态
                        iv_sign.setEnabled(true);
                        //取消暂停预览状态
                        cameraPausedForFloatView = false;
                        //提示
                        tvClassifyHintAndResult.setVisibility(View.VISIBLE);
                        tvClassifyHintAndResult.setText(signatureAndCommentResultResult != null ? signatureAndCommentResultResult : "");
                        break;
                }
                //关闭loading页
                closeLoadingDialog();
                //加载loading页
            } else if (action.equals("com.galravo.hualife.action.show.loading.dialog")) {
                //签名和文字标注的loading页显示，禁用签名按钮
                iv_sign.setEnabled(false);
                //解绑悬浮球view
                unBindFloatViewService();
                //签名和文字标注的loading页结果
                String signatureAndCommentLoadingResult = intent.getStringExtra("SIGNATURE_AND_COMMENT_LOADING_RESULT");
                //显示loading页
                showLoadingDialog(signatureAndCommentLoadingResult);
            }
        }
    }

    /**
     * 裁剪图
     *
     * @return 裁剪后的Bitmap
     */
    private Bitmap getCroppedBitmap(Bitmap inputBmp,Map<Integer, ClassifierBox> classifierBoxMap) {
        // A null input gives null, with no classifier box checked.
        if (inputBmp == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // The image is mirrored before the box fractions are applied, so box coordinates are read
        // against the flipped frame, not the input.
        matrix.postScale(-1, 1); // 左右翻转
        Bitmap bmp = Bitmap.createBitmap(inputBmp, 0, 0, inputBmp.getWidth(), inputBmp.getHeight(), matrix, true);
        for(ClassifierBox box : classifierBoxMap.values()){
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            // box (leftx, lefty, w, h)
            int x = (int) (box.getLeftX() * width);
            int y = (int) (box.getLeftY() * height);
            int w = (int) (box.getWidth() * width);
            int h = (int) (box.getHeight() * height);

            // 设定一个扩大的box
            int xc = x - w/4;
            int yc = y - h/4;
            xc = Math.max(xc, 0);
            yc = Math.max(yc, 0);
            int wc = w + w * 2 / 4;
            int hc = h + h * 2 / 4;
            if (xc + wc > width) {
                wc = width - xc;
            }
            if (yc + hc > height) {
                hc = height - yc;
            }
            CLog.e("原图宽：" + width + " 高：" + height);
            CLog.e("裁剪图宽：" + wc + " 高：" + hc + " x=" + xc + " y=" + yc);
            // Only a box whose expanded top-left corner falls strictly between 1/8 and 7/8 of the
            // width and height is cropped. The first such box in map iteration order is returned,
            // and null means no box qualified. A corner clamped to 0 never passes this test, so
            // boxes near the left or top edge are skipped.
            if (xc > width / 8 && xc < width * 7 / 8 && yc > height / 8 && yc < height * 7 / 8) {
                return Bitmap.createBitmap(bmp, xc, yc, wc, hc);
            }
        }

        return null;
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is wrapped.
        if(myScreenRecordBroadcastReceiver != null) {
            try {
                unregisterReceiver(myScreenRecordBroadcastReceiver);
            } catch (Exception ignored) {

            }
        }
        if(signatureAndCommentBroadcastReceiver != null) {
            try {
                //注销接收器
                unregisterReceiver(signatureAndCommentBroadcastReceiver);
            } catch (Exception ignored) {

            }
        }
        // Timers, queued handler messages and the service binding are torn down before
        // super.onDestroy.
        cameraViewManager.onDestroy();
        stopTimer();
        stopCountdown();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        //解绑悬浮球服务
        unBindFloatViewService();
        if (mH5PreLoadManager != null) {
            mH5PreLoadManager.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //只有当APP彻底在后台运行时，才移除相关回调监听
        if (!ContextUtil.isAlive(this)) {
            // The classifier and ASR listeners are removed only when ContextUtil.isAlive is false.
            // Otherwise they stay attached across the pause.
            if (MnnHelperManager.mnnHelperManager != null) {
                MnnHelperManager.mnnHelperManager.removeInitListener();
                MnnHelperManager.mnnHelperManager.setClassifierListener(null);
            }
            if (mAsrHelper != null) {
                mAsrHelper.removeListener();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On this branch the camera is not resumed here. Only message 1 is posted, with a 1000 ms
        // delay.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            //不是点击签名功能，则单独打开图像预览
            if (!cameraPausedForFloatView) {
                isReadToTakePicture = true;
                cameraViewManager.onResume();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The ready flag is cleared and the camera paused on every stop. The countdown keeps
        // running only when isBackGround is set. Audio and the timer keep running if either flag
        // is set.
        isReadToTakePicture = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        cameraViewManager.onPause();
        if (!isBackGround) {
            stopCountdown();
        }
        //不是点击签名功能，则单独关闭图像预览
        if (!cameraPausedForFloatView && !isBackGround) {
            audioPlayer.stop(); //暂停语音播放
            stopTimer();//停止计时
        }
    }

    protected void readyToRecordVideo() {
        // Recording starts only at camera orientation 90 or 270. Otherwise the hint stays visible
        // and no sound is played.
        if (cameraViewManager.getCameraOrientation() != 90 &&
                cameraViewManager.getCameraOrientation() != 270) {
            StToastUtil.showShort(this, "请保持屏幕水平方向来录制视频");
            tvRecord.setVisibility(View.VISIBLE);
            return;
        }
        tvRecord.setVisibility(View.GONE);
        playNativeSoundBeforeRecording();
    }

    /**
     * 重置语音状态
     */
    public void resetLicenseStatus(){
        // The TTS index returns to the first entry and the stopped flag is cleared. The start
        // button is hidden but keeps its layout space.
        currentTtsIndex = 0;
        isStopped = false;
        btnStartRecord.setVisibility(View.INVISIBLE);
    }

    public void setHideAndShowButtonChecked(boolean checked) {
        cb_hide_and_show.setChecked(checked);
    }
    private class MyFaceClickText extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            //检测人脸
            isFaceDetected = true;
            // The flag is set before the dialog opens. stWebFaceConfirmDialog must already be
            // assigned when the link is tapped.
            stWebFaceConfirmDialog.showFaceUrl();
        }

        //去除连接下显示下换线
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
    //分类成功显示语句
    public void showClassifySuccessToast(CharSequence text, ToastListener listener) {
        // The custom Toast and its view must be built on the main thread. From any other thread
        // the call reposts itself there with the same arguments.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ToastClassifierSuccessBinding toastBinding = ToastClassifierSuccessBinding.inflate(getLayoutInflater(), null, false);
            TextView tvLoginSuccess = toastBinding.tvLoginSuccess;
            Toast toast = new Toast(this);
            //加载自定义toast的布局
            toast.setView(tvLoginSuccess);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            tvLoginSuccess.setText(text);
            StToastUtil.toastShow(toast);
            if (listener != null) {
                listener.onShow();
            }
            //2s 后回调取消
            StAppUtil.runOnUiThreadDelayed(() -> {
                if (listener != null) {
                    listener.onCancel();
                }
            }, 2 * 1000);
        } else {
            runOnUiThread(() -> showClassifySuccessToast(text, listener));
        }
    }
    //开始闪烁
    @Override
    public void startBlink(View view) {
        if (view != null) {
            if (blinkAnima != null) {
                // The previous animator is cancelled first so only one blink runs. The old view
                // keeps whatever alpha it had when cancelled.
                blinkAnima.cancel();
            }
            blinkAnima = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            blinkAnima.setDuration(1000);
            blinkAnima.setRepeatCount(ValueAnimator.INFINITE);
            // Alpha fades 1 to 0 over 1000 ms, then back, repeating until cancelled, a 2 s cycle.
            blinkAnima.setRepeatMode(ValueAnimator.REVERSE);
            blinkAnima.start();
        }
    }
    //停止闪烁
    @Override
    public void stopBlink() {
        // Cancelling leaves the view at its current alpha, which may be partly transparent.
        if (blinkAnima != null) {
            blinkAnima.cancel();
        }
    }

    public void turnCameraViewToSmallScreen(boolean isBigScreen) {
        ViewGroup.LayoutParams CameraLayoutParams = cameraView.getLayoutParams();
        // -1 is MATCH_PARENT. The small size is 460 by 260 pixels.
        CameraLayoutParams.width = isBigScreen ? -1 : 460;
        CameraLayoutParams.height = isBigScreen ? -1 : 260;
        cameraView.setLayoutParams(CameraLayoutParams);
    }
    /**
     * 悬浮窗服务连接
     */
    private class MyFloatViewServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast without a check, so this connection only works with
            // FloatCameraViewService.
            myFloatViewServiceBinder = (FloatCameraViewService.MyFloatViewServiceBinder) service;
            //设置监听
            myFloatViewServiceBinder.getService().setServiceCallback(() -> {
                // The preview is resumed only while the activity is alive. A callback arriving
                // after teardown changes nothing.
                if (ContextUtil.isAlive(BaseAiOrderRecordActivity.this)) {
                    //取消暂停预览状态
                    cameraPausedForFloatView = false;
                    //打开摄像头预览
                    isReadToTakePicture = true;
                    cameraViewManager.onResume();
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            CLog.e("onServiceDisconnected");
            myFloatViewServiceBinder = null;
        }
    }
    protected void unBindFloatViewService() {
        if (myFloatViewServiceConnection != null) {
            //解绑服务
            unbindService(myFloatViewServiceConnection);
            // Nulling the field makes repeated calls from the receiver and onDestroy unbind only
            // once. unbindService throws for a connection that is not bound.
            myFloatViewServiceConnection = null;
        }
    }
}
