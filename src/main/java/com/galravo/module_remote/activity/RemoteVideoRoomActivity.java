/*
 * Runs a remote recording session in which the local agent and one or two remote participants
 * share a video room, and the screen, audio and per-phase evidence are captured while the group
 * steps through recording phases. onCreate reads the order and room info and builds a
 * RecordManager. prepareCompletedBeforeRecord joins the room through RemoteVideoRoomManager. The
 * record button then runs signature init, card pop info, the privacy dialog, the start-record
 * request and a prompt sound, after which screen capture is granted and the recording services
 * start. Group text messages from the room drive phase changes: a message is handed to
 * RecordManager only once every remote participant has sent it, counted in msgMap against roleMap.
 * Frames feed black-screen checks, face classification and the main surface, and stopRecordVideo
 * writes the video metadata and hands off to the finish page.
 */
package com.galravo.module_remote.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.galravo.ai.R;
import com.galravo.app.databinding.ToastClassifierFailureBinding;
import com.galravo.app.databinding.ToastClassifierSuccessBinding;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StAudioPlayer;
import com.galravo.base.util.StBase64Util;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StImageUtil;
import com.galravo.base.util.StMathUtil;
import com.galravo.base.util.StScreenUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.constants.GlobalConfig;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.SalesmanInfo;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_base.helper.EventLogReportHelper;
import com.galravo.module_base.helper.StFileDownloadHelper;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.listener.IStFileDownloadListener;
import com.galravo.module_base.listener.ToastListener;
import com.galravo.module_base.service.FloatViewService;
import com.galravo.module_base.service.RecordRemoteService;
import com.galravo.module_base.util.ContextUtil;
import com.galravo.module_dialog.StWebConfirmDialog;
import com.galravo.module_finish.activity.AiOrderRemoteFinishActivity;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_launcher.util.SinosigJumpUtil;
import com.galravo.module_remote.adapter.RecordQualityTestResultAdapter;
import com.galravo.module_remote.entity.FaceHash;
import com.galravo.module_remote.extension.RecordManager;
import com.galravo.module_remote.helper.AgentAliveHelper;
import com.galravo.module_remote.helper.GetFaceAuthHashHelper;
import com.galravo.module_remote.helper.InitSignHelper;
import com.galravo.module_remote.helper.NotifySignSuccessHelper;
import com.galravo.module_remote.helper.QuitRoomSuccessHelper;
import com.galravo.module_remote.helper.StartRecordHelper;
import com.galravo.module_remote.helper.StopRecordHelper;
import com.galravo.module_remote.listener.IAgentAliveListener;
import com.galravo.module_remote.listener.IGetFaceAuthHashListener;
import com.galravo.module_remote.listener.IInitSignListener;
import com.galravo.module_remote.listener.INotifySignSuccessListener;
import com.galravo.module_remote.listener.IStartRecordListener;
import com.galravo.module_remote.listener.IStopRecordListener;
import com.galravo.module_remote.result.DoubleFaceDetectionResult;
import com.galravo.module_remote.util.AsrRetryUtil;
import com.galravo.module_remote.util.RemoteQualityUtil;
import com.galravo.module_remote.util.STIntentHelper;
import com.galravo.module_remote.view.PdfBoardView;
import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewActivity;
import com.galravo.module_signatureAndComment.bean.SignCommentDataBean;
import com.galravo.module_signatureAndComment.bean.SignConfirmData;
import com.galravo.module_signatureAndComment.core.HualifeSignControl;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.view.SignSyncWebView;
import com.galravo.module_videoRecordBase.activity.AiOrderPrepareRecordActivity;
import com.galravo.module_videoRecordBase.helper.FrameDetectionConfigHelper;
import com.galravo.module_videoRecordBase.helper.GetFilePopInformationHelper;
import com.galravo.module_videoRecordBase.listener.IFrameDetectionConfigListener;
import com.galravo.module_videoRecordBase.listener.IPdfWebViewListener;
import com.galravo.module_videoRecordBase.result.FrameDetectionConfigResult;
import com.galravo.module_videoRecordBase.result.GetFilePopInformationResult;
import com.galravo.module_videoRecordBase.util.FileNameCache;
import com.galravo.module_videoRecordBase.util.PdfWebViewUtil;
import com.galravo.module_videoRecordBase.util.RecordCheckUtil;
import com.galravo.module_videoRecordBase.view.PdfWebView;
import com.galravo.rtc2.SurfaceViewData;
import com.galravo.rtc2.entity.RemoteRoomInfo;
import com.galravo.rtc2.entity.RoleInfo;
import com.galravo.rtc2.helper.RemoteVideoRoomManager;
import com.galravo.rtc2.listener.IRemoteVideoRoomListener;
import com.galravo.rtc2.render.MyTextureView;
import com.galravo.rtc2.utils.MsgFactory;
import com.galravo.rtc2.widget.videolayout.TRTCVideoLayoutManager;
import com.galravo.sdk.screen.service.STCodecRecordService;
import com.galravo.sdk.screen.service.ScreenRecordService;
import com.tencent.imsdk.v2.V2TIMImageElem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * 远程双录
 */
public class RemoteVideoRoomActivity extends RecordBaseActivity {
    private static final long FOUNDATIONAL_INDEX = 0L;
    /**
     * Request code for the screen-capture consent screen started by askScreenRecordPermission;
     * onActivityResult matches on it to store the consent result or to ask again.
     */
    private static final int REQUEST_CODE_RECORD = 1;

    // 接收MediaProjection对象
    private int resultCode;
    /**
     * Consent Intent returned with the screen-capture grant. Together with resultCode it is handed
     * to the recording service in startRecordScreen. While it is still null, startRecordScreen
     * shows a retry dialog instead of starting capture.
     */
    private Intent data;
    /**
     * Binder of the ScreenRecordService, set and cleared by MyServiceConnection; recordScreenShot
     * falls back to it when the codec service is not connected.
     */
    private ScreenRecordService.IService mIService;
    /**
     * Binder of STCodecRecordService, used on the branch where StScreenUtil.getSystemVersion() is
     * true; stopRecordScreen and recordScreenShot call it only when it is non-null.
     */
    private STCodecRecordService.STCodecRecordCallback mCodecServiceCallback;
    private MyServiceConnection myServiceConnection;
    private MyCodecServiceConnection myCodecServiceConnection;
    /**
     * Holds the result of bindService from startRecordScreen. stopRecordScreen and onPause act
     * only while it is true, and the screen-success broadcast and stopRecordScreen clear it.
     */
    private boolean isServiceBound;
    /**
     * Receiver for the three record.screen actions; it is registered once in onCreate and
     * unregistered in onDestroy.
     */
    private MyScreenRecordBroadcastReceiver myScreenRecordBroadcastReceiver;

    /**
     * Binder of the floating video window. While it and its connection are both non-null, each
     * rendered frame of the current speaker is copied into it as well.
     */
    private FloatViewService.MyFloatViewServiceBinder myFloatViewServiceBinder;
    private MyFloatViewServiceConnection myFloatViewServiceConnection;

    /**
     * Plays the prompt sound before recording. onStop and reset2PrepareState stop it, and onPause
     * pauses it when leaving the page ends the session.
     */
    private final StAudioPlayer mAudioPlayer = new StAudioPlayer();
    private String ttsVoice;
    /**
     * Set when startRecordScreen runs and set again when the record.screen.start broadcast
     * arrives. It becomes the video begin time and the base for the two room-entry offsets written
     * at stop.
     */
    private long recordVideoStartTime;

    private Order order;
    /**
     * Copied from the order in onCreate. It names the per-order file directories and is sent with
     * keep-alive, face-hash and signature requests.
     */
    private long orderRecordId;
    protected boolean isRejected2ReRecord;//是否是重新录制
    protected boolean isFirstRecord;
    private String audioFilePath;
    private String screenRecordFilePath;
    private String outputVideoFilePath;
    private String currentUserId;
    private RecordManager recordManager;
    /**
     * Becomes true only after recordManager.confirmPhase() succeeds as recording starts, and is
     * cleared on stop. It gates face classification, the handling of users entering and leaving,
     * the reloading overlay and the network check in onResume.
     */
    private boolean isRecording = false;
    /**
     * Read once from the global config when the activity is constructed. Value 1 makes the
     * signature result use the most recent camera bitmap in place of the drawn image, and also
     * writes that bitmap over the signature file.
     */
    private final int inputInformationType = MainApplication.getGlobalConfig().getCustomInputInformationType();
    /**
     * Ids of image messages already handled, so a repeated delivery of the same message id is
     * ignored by onTICReceiveMessage.
     */
    private final Set<String> msgImageSet = new HashSet<>();
    /**
     * Last CA image URL passed to a download. It is stored before the download starts, so the same
     * URL is never fetched twice, whether or not the first attempt succeeded.
     */
    private String caImageUrl;
    /**
     * Set by showCaBoard when a remote participant signs without web sync; downloadCaImageAndShow
     * does nothing until it is true.
     */
    private boolean isGettingRemoteCa = false;

    /**
     * Produces the file names for signature and comment photos saved into the video directory;
     * startRecordVideo resets it at the start of each recording.
     */
    private final FileNameCache fileNameCache = new FileNameCache();

    private TextView tv_progress;
    private TextView tvTimer;//录制时长
    private TextView tvTimeCost;
    private TextView tvRecord;
    private TextView tvRecordEnd;
    private Button btnNextStep;
    private LinearLayout btnReTry;//重试按钮
    private ImageView iv_sign;
    private ImageView ivShare;
    private ImageView ivRemoteCa;
    private SignSyncWebView wvRemoteCa;
    private TextView tvWarnInfo;
    private TextView tvCountdown;
    private TextView tvDoubleFaceDetectionResult;
    private TextView tvClassifyHintAndResult;
    private MyTextureView surfaceView;
    private TextView tv_time_water_mark;
    private LinearLayout ll_bottom_water_mark;
    private View v_black;
    private LinearLayout ll_quality_test_result;
    private TextView tv_additional_recording;
    private RecyclerView rcv_quality_test_root;
    private ImageView iv_check_quality_test_report;
    private TextView tv_quality_check_passed;//质检通过
    private PdfBoardView mBoardContainer;
    private PdfWebView pdfWebView;
    private CheckBox cb_hide_and_show;
    private TextView remote_pass;

    private TRTCVideoLayoutManager mTRTCVideoLayoutManager;
    private RemoteVideoRoomManager mRemoteVideoRoomManager;
    private RemoteQualityUtil qualityUtil;
    private PdfWebViewUtil pdfWebViewUtil;
    private RecordCheckUtil<StBaseActivity> checkUtil;
    /**
     * Zero while the retry button may be used once. doFacePairRestartLogic sets it to 1 on the
     * first click, and setButtonRetryVisibility resets it to zero whenever the button is shown
     * again.
     */
    private int retryClickTimes = 0;
    private ImageView ivTitleLeft;

    /**
     * Entries of the form "lastType-type" built by saveDoubleFaceDetectionResult; the list is
     * attached to the video record written at stop.
     */
    private final List<String> doubleFaceDetectionList = new ArrayList<>();
    /**
     * Null until queryFrameDetectionConfig succeeds. While it is null,
     * prepareCompletedBeforeRecord skips the "same frame" alert, and getFrameDetectionConfig
     * returns null.
     */
    private FrameDetectionConfigResult mConfigResult;

    /**
     * Timestamp taken when screen recording starts. It is the directory key for the screen, audio,
     * video, face and CA files of this take and for the metadata txt file.
     */
    private long videoIndex;
    /**
     * First time the local side entered the room. Only the first onEnterRoom sets it, because zero
     * means "not yet". At stop, (recordVideoStartTime - aEnterRoomTime) / 1000 gives seconds:
     * entry at 970000 ms and start at 1000000 ms give 30.
     */
    private long aEnterRoomTime;
    /**
     * First time any remote user entered, set only once in the same way; it gives the second start
     * offset in seconds at stop.
     */
    private long bEnterRoomTime;
    private HualifeSignControl hualifeSignControl;
    /**
     * Threshold compared with getCurrentVideoRecordTime() differences in updateUsersStatus,
     * measured in the units that method returns.
     */
    private static final int TIME_OUT = 300;
    /**
     * Message codes for mHandler. LOCAL_RENDER_FAILED acts as a 20 s watchdog that good local
     * frames cancel; SHOW_BAD_NET_WORK is posted 3 s after a mostly-zero frame; SHOW_STATE_STOP
     * reveals the skip button.
     */
    private static final int LOCAL_RENDER_FAILED = 31;
    private static final int SHOW_BAD_NET_WORK = 41;
    private static final int SHOW_STATE_STOP = 45;
    private RemoteRoomInfo remoteRoomInfo;
    /**
     * Recording scenario passed in by the caller. It decides which role identities the local and
     * remote users hold in updateRoleMap, and whether two participants or three are needed (three
     * only in situation 3).
     */
    private int situation;//双录场景
    private String webUrl;
    /**
     * Runs on the main looper, so every dialog, toast and visibility change it makes is safe even
     * when the message was posted from a render callback. onDestroy removes all pending messages.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override

        public void handleMessage(@NonNull Message msg) {
            AsynchronousInstrumentation.handlerMessageBegin(this,msg);
            super.handleMessage(msg);
            // Reached only when no valid local frame arrived within the 20 s after the watchdog
            // was armed; choosing the dialog exits the room and closes the page.
            if (msg.what == LOCAL_RENDER_FAILED) {
                showAlertDialog("获取本地摄像头数据失败，请退出房间后重试", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        AsyncLogger.Logging("远程双录", "本地摄像头获取数据失败");
                        exitRoom();
                        finish();
                    }
                });
            } else if (msg.what == SHOW_BAD_NET_WORK) {
                StToastUtil.showShort(RemoteVideoRoomActivity.this, "当前网络状况不佳，正在重新连接");
            }else if (msg.what == SHOW_STATE_STOP) {
               // Posted 20 s after showStateStopPlayButton. The skip button appears only in
               // situations 0 and 2, and only when the current phase role belongs to the local
               // user; in situations 1 and 3 it stays hidden.
               if(situation==0||situation==2) {
                   if(recordManager.isRoleInLocal()){
                       remote_pass.setVisibility(View.VISIBLE);
                   }else{
                       remote_pass.setVisibility(View.GONE);
                   }
               }else if(situation==1){
                   remote_pass.setVisibility(View.GONE);
               }else if(situation==3){
                   remote_pass.setVisibility(View.GONE);
               }
            }
            AsynchronousInstrumentation.handlerMessageEnd();
        }
    };

    private SignatureAndCommentBroadcastReceiver signatureAndCommentBroadcastReceiver;
    /**
     * Receives bitmaps from the main surface. Classification is gated on
     * recordManager.isClassifyCompleted(), so at most one identify call runs at a time and frames
     * arriving meanwhile are dropped.
     */
    private final MyTextureView.IFrameBitmapListener iFrameBitmapListener = new MyTextureView.IFrameBitmapListener() {
        @Override
        public void onFrameInvalid(boolean b) {
        }

        @Override
        public void onBitmapCallback(Bitmap bitmap) {
            // Frames are ignored until the room manager reports that video is being taken, which
            // also covers the time before the room is created and after destroyRoomManager.
            if (mRemoteVideoRoomManager == null || !mRemoteVideoRoomManager.isTakingVideo()) {
                return;
            }
            if (recordManager.isClassifyCompleted() && bitmap != null
                    && recordManager.getClassifierTypes() != null && recordManager.getClassifierTypes().length > 0) {
                // The flag is cleared before identify is called, so later frames skip
                // classification until RecordManager marks it complete again.
                recordManager.setClassifyCompleted(false);
                recordManager.identify(recordManager.getCurrentLittlePhaseIdentityNum(), bitmap, recordManager.getCurrentVideoRecordTime());
                // The black-screen count runs only when the current phase role is remote, because
                // the surface then shows the remote participant's stream.
                if (!recordManager.isRoleInLocal()) {
                    if (isBlackBitmap(bitmap)) {
                        // Counts consecutive black frames. At counts 0 to 9 it only increments. At
                        // count 10 the warning is shown and the count becomes 11, so later black
                        // frames go to 12, 13 and so on and never show it again unless a non-black
                        // frame or "continue" resets it to 0.
                        if (mRemoteViewBlackCount == 10) {
                            mRemoteViewBlackCount++;
                            showConfirmDialog(getString(R.string.tip), "检测到客户手机端黑屏，继续录制可能导致视频审核不通过，建议重新开始双录", "重新录制", "继续录制", new OnNonDoubleClickListener() {
                                @Override
                                public void onNonDoubleClick(View v) {
                                    exitRoom();
                                    finish();
                                }
                            }, new OnNonDoubleClickListener() {
                                @Override
                                public void onNonDoubleClick(View v) {
                                    // Continuing resets the count, so another run of 11 black
                                    // frames can raise the warning again.
                                    mRemoteViewBlackCount = 0;

                                }
                            });
                        } else {
                            mRemoteViewBlackCount++;
                        }
                    } else {
                        mRemoteViewBlackCount = 0;
                    }
                }
            }
        }
    };
    /**
     * Remote signature image. It is filled either from the base64 of the sync web view or from a
     * downloaded CA image. showCaBoard clears it, afterRemoteSign saves it, and onDestroy recycles
     * it.
     */
    private Bitmap caRemoteAppletBitmap;
    /**
     * Zero-length array used only as the monitor for onReceiveGroupTextMessage, so group messages
     * are handled one at a time.
     */
    private final byte[] msgLock = new byte[0];//确保临界区只被一个线程拿到锁
    /**
     * Maps message text to the set of sender ids that have echoed it. A message is acted on once
     * its set holds roleMap.size() - 1 senders, that is, every remote participant.
     * Transfer-controller keys are stored with a null set purely to mark them as seen.
     */
    private final Map<String, Set<String>> msgMap = new HashMap<>();
    /**
     * True from showSignatureAndComment until a result broadcast arrives; it stops onPause from
     * ending the session while the signing screen is in front.
     */
    private boolean isSigning = false;//正在签字标志
    private int mRemoteViewBlackCount = 0;//远程黑屏次数
    /**
     * Forwards the hide/show checkbox to RecordManager; isHideAndShowButtonNeeded installs it.
     */
    private final CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (recordManager != null) {
                recordManager.hideAndShowFragmentContent(isChecked);
            }
        }
    };

    /**
     * Trims a "province-city-region" string to the precision set by order.getPositioning(). A
     * string without "-", or a positioning other than 1, 3 or 4, gives "". With positioning 3,
     * "A-B-C" stays "A-B-C"; with positioning 1 it becomes "A-B". For the four municipalities
     * listed below, one level is dropped in each case.
     */
    private String confirmLocation(String originAddress) {
        String address = "";
        if (originAddress.contains("-")) {
            String province;
            String city;
            String region;
            // Exactly two or three parts are used. Any other count leaves all three parts empty,
            // so positioning 3 on "A-B-C-D" yields "--".
            if (originAddress.split("-").length == 3) {
                province = originAddress.split("-")[0];
                city = originAddress.split("-")[1];
                region = originAddress.split("-")[2];
            } else if (originAddress.split("-").length == 2) {
                province = originAddress.split("-")[0];
                city = originAddress.split("-")[1];
                region = "";
            } else {
                province = "";
                city = "";
                region = "";
            }
            boolean isCentralCity = province.contains("北京") || province.contains("上海") || province.contains("天津") || province.contains("重庆");
            if (order.getPositioning() == 4) {
                address = province;
            } else if (order.getPositioning() == 3) {
                if (isCentralCity) {
                    address = province + "-" + city;
                } else {
                    address = province + "-" + city + "-" + region;
                }
            } else if (order.getPositioning() == 1) {
                if (isCentralCity) {
                    address = province;
                } else {
                    address = province + "-" + city;
                }
            }
        }
        return address;
    }

    /**
     * Latest frame per userId, used as input to classifyBitmap. It is accessed inside
     * synchronized(roleFrameDataMap) both from the render callback and from onUserExit.
     */
    private final Map<String, SurfaceViewData> roleFrameDataMap = new HashMap<>();
    /**
     * Time of the last classifyBitmap call; it limits face classification to at most one call
     * every 3 s.
     */
    private long lastFaceDetectionTime = 0;
    /**
     * userId to RoleInfo. The local user is added in onEnterRoom and each remote user by its first
     * role-info message. Its size decides readiness to record, the number of acknowledgements a
     * message needs, and role lookups.
     */
    private final Map<String, RoleInfo> roleMap = new HashMap<>();

    /**
     * One click handler for every control; it dispatches on the view id.
     */
    private final View.OnClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int i = v.getId();
            if (i == R.id.iv_title_left) {
                showDialogWhenGestureDownOrExit();
            } else if (i == com.galravo.app.R.id.tv_record) {
                // The record button toggles. While the room is taking video it stops recording;
                // otherwise it starts the sign-init, card-info and privacy chain that leads to
                // recording.
                if (mRemoteVideoRoomManager.isTakingVideo()) {//结束录制
                    stopRecordVideo();
                } else {//开始录制
                    preInitSign();
                }
            } else if (i == com.galravo.app.R.id.btn_nextStep) {
                doNextStepLogicCheck();
            } else if (i == com.galravo.app.R.id.iv_share) {
                recordManager.downLoadWeChatImage();
            } else if (i == com.galravo.app.R.id.btn_reTry) {
                doFacePairRestartLogic();
            } else if (i == com.galravo.app.R.id.iv_sign) {
                showCaBoard();
            } else if (i == com.galravo.app.R.id.tv_additional_recording) {
                startQualityCheckRecording();
            } else if (i == com.galravo.app.R.id.iv_check_quality_test_report) {
                showQualityTestResult();
            } else if (i == com.galravo.app.R.id.remote_pass) { //直接跳过当前环节
               // Skips the current phase. The button is revealed only by SHOW_STATE_STOP.
               executeNextStep(recordManager.getCurrentLittlePhaseIdentityNum());
            }else if (i == com.galravo.app.R.id.tv_warnInfo) {
                // Tapping the warning text shows room and id details, but only outside the online
                // environment.
                if (EnvironmentHelper.isOnline()) return;//非线上环境才用到此功能
                if (recordManager.getVideo() != null) {
                    String zbrIdCardNum = null;
                    String tbrIdCardNum = null;
                    String jbrIdCardNum = null;

                    // Walks every phase and takes the first id card number found for roles 2, 3
                    // and 4. Both loops stop once all three are found, and a role with no phase
                    // shows "null" in the dialog.
                    for (BigPhase bigPhase : recordManager.getVideo().getBigPhaseList()) {
                        for (LittlePhase littlePhase : bigPhase.getLittlePhaseList()) {
                            if (littlePhase.getUserRole() == 2 && zbrIdCardNum == null) {
                                zbrIdCardNum = littlePhase.getIdCardNum();
                            }
                            if (littlePhase.getUserRole() == 3 && tbrIdCardNum == null) {
                                tbrIdCardNum = littlePhase.getIdCardNum();
                            }
                            if (littlePhase.getUserRole() == 4 && jbrIdCardNum == null) {
                                jbrIdCardNum = littlePhase.getIdCardNum();
                            }
                            if (zbrIdCardNum != null && tbrIdCardNum != null && jbrIdCardNum != null) {
                                break;
                            }

                        }
                        if (zbrIdCardNum != null && tbrIdCardNum != null && jbrIdCardNum != null) {
                            break;
                        }

                    }
                    showAlertDialog("当前的房间号：" + orderRecordId + "\n投保人证件号码：\n" + zbrIdCardNum + "\n被保人证件号码：\n" + tbrIdCardNum + "\n监护人证件号码：\n" + jbrIdCardNum);
                }
            }
        }
    };
    /**
     * Zero while the next-step button accepts a click. hideAndDisableButtonOfNextStep sets it to
     * 1, so a second quick tap cannot advance the phase twice.
     */
    private int clickTime=0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a grant, the consent is kept for startRecordScreen and the 3 s countdown starts. On a
        // refusal the consent screen is shown again, so the user stays in this loop until capture
        // is allowed.
        if (requestCode == REQUEST_CODE_RECORD) {
            if (resultCode == RESULT_OK) {
                this.resultCode = resultCode;
                this.data = data;
                recordManager.start3sCountdown();
                AsyncLogger.Logging("", "授予录屏权限start3sCountdown");
            } else {
                StToastUtil.showShort(this, "录屏权限未打开");
                askScreenRecordPermission();
            }
        } else if (requestCode == 140) {
            if (resultCode == RESULT_OK) {
                isRightsConfirmed = true;
                if (stWebConfirmDialog != null) {
                    stWebConfirmDialog.getBtnConfirm().setEnabled(true);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_remote_video_room;
    }

    /**
     * Hides all recording-time controls and stops the prompt sound, so the page starts in its
     * pre-recording state after onCreate.
     */
    private void reset2PrepareState() {
        hideAllLittlePhaseView();
        tvTimer.setVisibility(View.GONE);
        tvRecord.setVisibility(View.GONE);
        tvRecordEnd.setVisibility(View.GONE);
        hideAndDisableButtonOfNextStep();
        tvCountdown.setVisibility(View.GONE);
        mAudioPlayer.stop();
        tvWarnInfo.setVisibility(View.GONE);
        tvClassifyHintAndResult.setVisibility(View.INVISIBLE);
        tvDoubleFaceDetectionResult.setVisibility(View.GONE);
    }

    /**
     * 同框检测图示弹窗配置接口
     */
    private void queryFrameDetectionConfig(){
        // Only a successful response is kept. On failure or login timeout mConfigResult stays
        // null, and the frame-detection prompt is simply not shown.
        FrameDetectionConfigHelper.config(this)
                .addListener(new IFrameDetectionConfigListener() {
                    @Override
                    public void onStart() {
                        IFrameDetectionConfigListener.super.onStart();
                    }

                    @Override
                    public void onSuccess(FrameDetectionConfigResult result) {
                        mConfigResult=result;
                        CLog.f("同框检测图示弹窗配置 mFrameDetectionSwitch:"+mConfigResult.isSwitchOn()
                                +"    mDetectionDuration:"+mConfigResult.getDurationTime()
                                +"   mPassRate:"+mConfigResult.getPassRate());
                    }

                    @Override
                    public void onFailure(long code, String message) {
                        IFrameDetectionConfigListener.super.onFailure(code, message);
                    }

                    @Override
                    public void onLoginTimeout() {
                    }
                }).frameDetectionConfig();
    }

    @Override
    protected void initViews() {
        // Uses the views looked up in initData3, so initData3 must already have run.
        // tv_additional_recording gets its listener later, when a quality result list is shown.
        ivTitleLeft.setOnClickListener(mOnNonDoubleClickListener);
        btnNextStep.setOnClickListener(mOnNonDoubleClickListener);
        tvRecord.setOnClickListener(mOnNonDoubleClickListener);
        ivShare.setOnClickListener(mOnNonDoubleClickListener);
        btnReTry.setOnClickListener(mOnNonDoubleClickListener);
        iv_sign.setOnClickListener(mOnNonDoubleClickListener);
        remote_pass.setOnClickListener(mOnNonDoubleClickListener);
        iv_check_quality_test_report.setOnClickListener(mOnNonDoubleClickListener);
        checkUtil = new RecordCheckUtil<>(this);
        // Remote signature web view data is decoded into caRemoteAppletBitmap through
        // onGetSignatureCommentSyncData.
        wvRemoteCa.setSignSyncListener(bean->onGetSignatureCommentSyncData(bean));
        initBoardView();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData3() {
        // Only finds views; the listeners are attached in initViews.
        ivTitleLeft = findViewById(R.id.iv_title_left);
        tv_progress = findViewById(com.galravo.app.R.id.tv_progress);
        tvTimeCost = findViewById(com.galravo.app.R.id.tv_timeCost);
        tvTimer = findViewById(com.galravo.app.R.id.tv_timer);
        tvRecord = findViewById(com.galravo.app.R.id.tv_record);
        cb_hide_and_show = findViewById(com.galravo.app.R.id.cb_hide_and_show);
        tvRecordEnd = findViewById(com.galravo.app.R.id.tv_record_end);
        btnReTry = findViewById(com.galravo.app.R.id.btn_reTry);
        iv_sign = findViewById(com.galravo.app.R.id.iv_sign);
        ivRemoteCa = findViewById(com.galravo.app.R.id.iv_remote_ca);
        wvRemoteCa = findViewById(com.galravo.app.R.id.wv_remote_ca);
        tvWarnInfo = findViewById(com.galravo.app.R.id.tv_warnInfo);
        tvCountdown = findViewById(com.galravo.app.R.id.tv_countdown);
        btnNextStep = findViewById(com.galravo.app.R.id.btn_nextStep);
        tvClassifyHintAndResult = findViewById(com.galravo.app.R.id.tv_classifyHintAndResult);
        surfaceView = findViewById(com.galravo.app.R.id.surfaceView);
        tvDoubleFaceDetectionResult = findViewById(com.galravo.app.R.id.tv_doubleFaceDetectionResult);
        ivShare = findViewById(com.galravo.app.R.id.iv_share);
        tv_time_water_mark = findViewById(com.galravo.app.R.id.tv_time_water_mark);
        ll_bottom_water_mark = findViewById(com.galravo.app.R.id.ll_bottom_water_mark);
        v_black = findViewById(com.galravo.app.R.id.v_black);
        ll_quality_test_result = findViewById(com.galravo.app.R.id.ll_quality_test_result);
        tv_additional_recording = findViewById(com.galravo.app.R.id.tv_additional_recording);
        rcv_quality_test_root = findViewById(com.galravo.app.R.id.rcv_quality_test_root);
        iv_check_quality_test_report = findViewById(com.galravo.app.R.id.iv_check_quality_test_report);
        tv_quality_check_passed = findViewById(com.galravo.app.R.id.tv_quality_check_passed);
        mBoardContainer = findViewById(com.galravo.app.R.id.board_view_container);
        pdfWebView = findViewById(com.galravo.app.R.id.pdfWebView);
        remote_pass = findViewById(com.galravo.app.R.id.remote_pass);
    }


    /**
     * Launch helper; each extra key here must match the keys read in onCreate.
     */
    public static void startActivityForResult(Activity activity, Order order, int rate, String ttsVoice,RemoteRoomInfo remoteRoomInfo,int situation,boolean isFirstRecord,boolean isRejected2ReRecord,int requestCode) {
        activity.startActivityForResult(new Intent(activity, RemoteVideoRoomActivity.class)
                .putExtra("order", order)
                .putExtra("rate", rate)
                .putExtra("ttsVoice", ttsVoice).putExtra("remoteRoomInfo", remoteRoomInfo)
                .putExtra("situation", situation).putExtra("isFirstRecord", isFirstRecord)
                .putExtra("isRejected2ReRecord", isRejected2ReRecord),
                requestCode);
    }


    private void initSign() {
        // The listener chains the steps: on success it loads card pop info, and on failure or
        // timeout it closes the loading dialog so the user can press record again.
        InitSignHelper helper = InitSignHelper.config(this)
                .addListener(new IInitSignListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess() {
                        // For that jump source the signature H5 page is refreshed once signing has
                        // been initialised.
                        if (SinosigJumpUtil.isFromSinosig()) {
                            recordManager.refreshSignatureShowH5();
                        }
                        getCardPopInformation();
                    }

                    @Override
                    public void onFailure(long code, String message) {
                        closeLoadingDialog();
                        StToastUtil.showShort(RemoteVideoRoomActivity.this, message);
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                    }
                });
        // hualifeSignControl is created only here. showCaBoard and showSignatureAndComment use it,
        // so both rely on initSign having run for orders with a sign phase.
        hualifeSignControl = new HualifeSignControl(this, true);
        hualifeSignControl.initSign(order, recordManager.getVideo(), helper);
    }

    private void getCardPopInformation() {
        // Merges the pop-up card information into the phase list, hides the record button and
        // opens the privacy dialog. On failure the user can exit or retry, and a retry calls this
        // method again without limit.
        GetFilePopInformationHelper.config(this).addListener(new IBaseResultListener<GetFilePopInformationResult>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.msg_loading));
            }

            @Override
            public void onSuccess(GetFilePopInformationResult data) {
                closeLoadingDialog();
                Video.insertPopInformation(data,recordManager.getBigPhaseList());
                tvRecord.setVisibility(View.GONE);
                showPrivacyPolicy();
            }

            @Override
            public void onFailure(long code, String message) {
                closeLoadingDialog();
                showConfirmDialog("温馨提示", message, "退出", "再试一次",
                        new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                AsyncLogger.Logging("远程双录", "获取证件弹屏信息失败后点击退出");
                                finish();
                            }
                        },
                        new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                getCardPopInformation();
                            }
                        });
            }

            @Override
            public void onLoginTimeout() {
                IBaseResultListener.super.onLoginTimeout();
            }
        }).getFilePopInformation(order.getOrderRecordId());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The rights flag and the quality test count are reset, and the receiver is registered,
        // before anything else. Extras, RecordManager and the window flags are set up before
        // super.onCreate; requestWindowFeature has to come before content is attached.
        isRightsConfirmed = false;
        qualityTestTimes = 0;
        registerScreenRecordBroadcastReceiver();
        order = (Order) getIntent().getSerializableExtra("order");
        ttsVoice = getIntent().getStringExtra("ttsVoice");
        // A missing order throws here, so the page cannot start without one.
        Objects.requireNonNull(order);
        orderRecordId = order.getOrderRecordId();
        remoteRoomInfo = (RemoteRoomInfo) getIntent().getSerializableExtra("remoteRoomInfo");
        // The rate extra defaults to -1 when the caller did not pass it.
        recordManager = new RecordManager(this, remoteRoomInfo, order, getIntent().getIntExtra("rate", -1), ttsVoice);
        situation = getIntent().getIntExtra("situation", 0);
        isFirstRecord = getIntent().getBooleanExtra("isFirstRecord", true);
        isRejected2ReRecord = getIntent().getBooleanExtra("isRejected2ReRecord", false);
        currentUserId = remoteRoomInfo.getUserId();
        // Gives the quality monitor a lookup into the live roleMap, so it sees roles added later
        // without being given them again.
        qualityUtil = new RemoteQualityUtil(roleMap::get);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//防灭屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        reset2PrepareState();
        queryFrameDetectionConfig();
        recordManager.deviceNoiseEnvironmentCheck();//噪音环境检测
        // RecordRemoteService runs until recording starts (startRecordScreen stops it) or until
        // the page is finishing (onPause stops it).
        RecordRemoteService.start(this);
    }

    @Override
    protected void onDestroy() {
        // Web views and the signature bitmap are released first. Pending handler messages are
        // removed next, so delayed dialogs cannot fire on a destroyed page.
        if (pdfWebView != null) {
            pdfWebView.destroy();
        }
        if (wvRemoteCa != null) {
            wvRemoteCa.destroy();
        }
        if (caRemoteAppletBitmap != null) {
            caRemoteAppletBitmap.recycle();
        }
        mHandler.removeCallbacksAndMessages(null);
        if (myScreenRecordBroadcastReceiver != null) {
            try {
                // Any exception from unregistering is ignored, so the rest of the teardown still
                // runs.
                unregisterReceiver(myScreenRecordBroadcastReceiver);
            } catch (Exception e) {
            }
        }
        if (signatureAndCommentBroadcastReceiver != null) {
            try {
                unregisterReceiver(signatureAndCommentBroadcastReceiver);
            } catch (Exception e) {
            }
        }
        // Leaves the TRTC room before the manager is dropped. The leave is reported to the
        // backend only where the page calls exitRoom, so a finished recording is not reported again.
        if (mRemoteVideoRoomManager != null) {
            mRemoteVideoRoomManager.exitRoom();
        }
        // Nulls the manager, which turns later exitRoom, stopBGM and setCurrentUserId calls into
        // no-ops.
        destroyRoomManager();
        // Stops every RecordManager timer and loop before releasing it, so no scheduled task
        // touches the page after destroy.
        if (recordManager != null) {
            recordManager.stopHeartBeatTimer();
            recordManager.stopTimer();
            recordManager.stopCountdown();
            recordManager.stopLoop();
            recordManager.release();
        }
        surfaceView.stopRender();
        unBindFloatViewService();
        super.onDestroy();
    }

    protected void showPrivacyPolicy() {
        // The bundled policy page that MyClickText opens.
        webUrl = "file:///android_asset/privacyPage.html";
        showPrivacyPolicyDialog();
    }

    @Override
    protected boolean isFullScreenEnabled() {
        return true;
    }

    private void initRemoteVideoRoom() {
        // The layout allows three video tiles in situation 3 and two otherwise, matching the
        // participant count updateView waits for.
        mRemoteVideoRoomManager = new RemoteVideoRoomManager(1600086456);
        mRemoteVideoRoomManager.openAClientAsr(true);
        mTRTCVideoLayoutManager = findViewById(com.galravo.app.R.id.trtc_video_view_layout);
        mTRTCVideoLayoutManager.setMaxUserNum(situation != 3 ? 2 : 3, com.galravo.app.R.drawable.ic_logo);
        mTRTCVideoLayoutManager.setUserSelectedListener(userId -> {
        });
        mRemoteVideoRoomManager.setQualityChangeListener(qualityUtil);
        surfaceView.setListener(iFrameBitmapListener);
        // Called for every local and remote frame, possibly off the main thread; UI work therefore
        // goes through runOnUiThread or mHandler, and the frame map is locked.
        mRemoteVideoRoomManager.setVideoRenderListener((isLocal, userId, streamType, frame) -> {
            // Frames arriving after the page has died are dropped.
            if (!ContextUtil.isAlive(this)) return;
            if (isLocal) {
                if (checkUtil != null) {
                    // A local black frame detected by the check exits the room and closes the
                    // page.
                    checkUtil.checkRemoteLocalBlack(frame, b -> {
                        AsyncLogger.Logging("远程双录", "本地视频黑屏退出");
                        exitRoom();
                        finish();
                    });
                }
            }
            // A zero-sized local frame arms the 20 s LOCAL_RENDER_FAILED watchdog unless it is
            // already pending, and any properly sized local frame disarms it. Remote frames are
            // only logged.
            if (frame.width == 0 || frame.height == 0) {
                AsyncLogger.Logging("远程双录", "视频帧错误 local：" + isLocal + ", userId：" + userId +
                        ", width:" + frame.width + ",height:" + frame.height);
                if (isLocal && !mHandler.hasMessages(LOCAL_RENDER_FAILED)) {
                    mHandler.sendEmptyMessageDelayed(LOCAL_RENDER_FAILED, 20000);
                }
            } else {
                if (isLocal) {
                    if (mHandler.hasMessages(LOCAL_RENDER_FAILED)) {
                        mHandler.removeMessages(LOCAL_RENDER_FAILED);
                    }
                }
            }
            //是否是有效的帧数据
            boolean isFrameAvailable = frame.pixelFormat == 1 &&
                    frame.bufferType == 2 && !isFrameGreen(frame.data);
            // A frame judged mostly zero schedules the bad-network toast 3 s later and restarts
            // the affected view, at most once while that toast is pending. The frame is then
            // neither rendered nor stored.
            if (frame.pixelFormat == 1 && frame.bufferType == 2 && isFrameGreen(frame.data)) {
                runOnUiThread(() -> {
                    if (!mHandler.hasMessages(SHOW_BAD_NET_WORK)) {
                        mHandler.sendEmptyMessageDelayed(SHOW_BAD_NET_WORK, 3000);
                        if (isLocal) {
                            mRemoteVideoRoomManager.restartLocalView();
                        } else {
                            mRemoteVideoRoomManager.restartRemoteView(userId);
                        }
                    }

                    CLog.e("可能出现绿屏/黑屏");
                });
                return;
            } else {
                // A good frame cancels a pending bad-network toast, so the toast appears only if
                // bad frames continue.
                if (mHandler.hasMessages(SHOW_BAD_NET_WORK)) {
                    mHandler.removeMessages(SHOW_BAD_NET_WORK);
                }
            }
            // Buffer type 3 frames are used as they are; type 2 frames qualify only through the
            // format and zero-byte checks above.
            boolean bitmapNeed = frame.bufferType == 3 || isFrameAvailable;
            // Only the user who owns the current phase role is drawn on the main surface, and
            // mirrored into the floating window while it is bound.
            if (currentUserId.equals(userId) && bitmapNeed) {//必须是当前用户id才能SurfaceView上显示
                surfaceView.render(isLocal, frame);
                if (myFloatViewServiceConnection != null && myFloatViewServiceBinder != null) {
                    myFloatViewServiceBinder.updateSurface(isLocal, frame);
                }
            }
            synchronized (roleFrameDataMap) {
            //更新map
            roleFrameDataMap.put(userId, new SurfaceViewData(isLocal, frame.data, frame.width, frame.height, frame.rotation));
            // The number of stored frames needed before classifying: 2 normally, 3 in situation 3.
            int selectedRoleType = 2;
            if (situation == 3) {
                selectedRoleType = 3;
            }

            // Limits classification to once per 3 s. With the last run at 10000 ms, a frame at
            // 12500 ms is skipped and one at 13001 ms runs it.
            if (isRecording && System.currentTimeMillis() - lastFaceDetectionTime > 3000) {
                if (roleFrameDataMap.size() >= selectedRoleType) {
                    lastFaceDetectionTime = System.currentTimeMillis();
                    recordManager.classifyBitmap(situation, roleMap, roleFrameDataMap);
                }

            }
            }
        });
        mRemoteVideoRoomManager.initRemoteVideoRoom(RemoteVideoRoomActivity.this, true, remoteRoomInfo,
                true, mTRTCVideoLayoutManager, new IRemoteVideoRoomListener() {
                    @Override
                    public void onEnterRoom(long elapsed) {
                        // Only the first entry time is kept, so re-entering after a reconnect does
                        // not move the start offset.
                        if (0 == aEnterRoomTime) {
                            aEnterRoomTime = System.currentTimeMillis();
                        }
                        String salesManName = SalesmanInfo.toObject(SharedPreferenceUtil.getInstance(RemoteVideoRoomActivity.this).getSalesmanJson()).getName();
                        String address = SharedPreferenceUtil.getInstance(RemoteVideoRoomActivity.this).getString("address", "");
                        // The local user always gets role "1", with the agent name from
                        // preferences and the saved address trimmed by confirmLocation.
                        updateRoleMap(true, mRemoteVideoRoomManager.getLocalUserId(), "1", salesManName, address);
                        recordManager.enterRoomSuccess();
                        AsyncLogger.Logging("远程双录", "onEnterRoom");
                    }

                    @Override
                    public void onExitRoom(int reason) {
                        StToastUtil.showShort(RemoteVideoRoomActivity.this, "已退出房间");
                        AsyncLogger.Logging("远程双录", "onExitRoom reason：" + reason);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        StToastUtil.showShort("onError: " + errorMsg + "[" + errorCode + "]");
                        AsyncLogger.Logging("远程双录", "异常退出 code：" + errorCode + "，message：" + errorMsg);
                        // Any room error leaves the room, reports the quit and closes the page.
                        exitRoom();
                        finish();
                    }

                    @Override
                    public void onLoginFailed() {
                        exitRoom();
                        finish();
                        AsyncLogger.Logging("远程双录", "onLoginFailed");
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onReceiveGroupTextMessage(String sendId, String actionMsg, String message) {
                        // Serialises message handling, so msgMap and roleMap are updated by one
                        // message at a time.
                        synchronized (msgLock) {
                            // Filtered messages stop here. msgSignatureShow is echoed back to the
                            // group when remote signature sync is enabled.
                            if (isUnUseMsg(message)) {
                                if (isRemoteSignCommentSync() && message.startsWith("msgSignatureShow")) {
                                    sendGroupMessage(message);
                                }
                                return;
                            }
                            // The sender id up to the first "_" is treated as the participant id,
                            // so "abc_2" and "abc" count as the same sender. Phase action and
                            // end-phase messages from ids containing "_" are ignored.
                            if (sendId.contains("_")) {
                                actionMsg = sendId.substring(0, sendId.indexOf("_"));
                            } else {
                                actionMsg = sendId;
                            }
                            if (sendId.contains("_")) {
                                if (MsgFactory.isMsgPhaseAction(message) || MsgFactory.isMsgEndPhaseAction(message)) {
                                    return;
                                }
                            }
                            // Only the first role-info message per sender is accepted; later ones
                            // are logged and dropped. The value from MsgFactory.getUserRole is
                            // what is passed on as the role.
                            if (MsgFactory.isMsgRoleInfo(message)) {
                                if (roleMap.containsKey(actionMsg)) {
                                    AsyncLogger.Logging("远程双录", "收到 " + actionMsg + " 作废角色信息：" + message);
                                    return;
                                }
                                AsyncLogger.Logging("远程双录", "收到 " + actionMsg + " 角色信息：" + message);
                                String address = MsgFactory.getUserRole(message);
                                String name = MsgFactory.getUserName(message);
                                String location = TextUtils.isEmpty(MsgFactory.getAddress(message)) ? "" : MsgFactory.getAddress(message);
                                // Arms the local render watchdog when a participant announces its
                                // role.
                                if (!mHandler.hasMessages(LOCAL_RENDER_FAILED)) {
                                    mHandler.sendEmptyMessageDelayed(LOCAL_RENDER_FAILED, 20000);
                                }
                                updateRoleMap(false, actionMsg, address, name, location);
                                // selectedRoleType + 1 is the total number of roles expected: 2
                                // normally, 3 in situation 3. When the last one arrives, the role
                                // message is taken off RecordManager's queue and the send loop
                                // restarts.
                                int selectedRoleType = 1;
                                if (situation == 3) {
                                    selectedRoleType = 2;
                                }
                                if (roleMap.size() == selectedRoleType + 1) {
                                    recordManager.stopLoop();
                                    recordManager.pollMessage(message);
                                    recordManager.startLoop();
                                }
                                return;
                            }
                            AsyncLogger.Logging("远程双录", "收到消息: from " + actionMsg + " msg:" + message);
                            // Behavior 1 only moves the board forward and 0 only backward; -1
                            // jumps unconditionally. With the board on page 3, a message for page
                            // 5 with behavior 0 is ignored.
                            if (MsgFactory.isMsgJumpToPageInPdfFile(message)) {
                                int toPage = MsgFactory.getPdfPage(message);
                                int behavior = MsgFactory.getPdfPageBehavior(message);
                                if (behavior != -1) {
                                    if (behavior == 1 && toPage > mBoardContainer.getCurrentPage()) {
                                        mBoardContainer.gotoPage(toPage);
                                    } else if (behavior == 0 && toPage < mBoardContainer.getCurrentPage()) {
                                        mBoardContainer.gotoPage(toPage);
                                    }
                                } else {
                                    mBoardContainer.gotoPage(toPage);
                                }
                                return;
                            }
                            // A remote scroll moves the board to its bottom, but only in a
                            // sign-show phase whose role is remote.
                            if (MsgFactory.isMsgFilePageScroll(message)) {
                                int littlePhaseType = recordManager.getCurrentLittlePhaseType();
                                int userRole = recordManager.getCurrentLittlePhaseUserRole();
                                if (LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue() == littlePhaseType && !isRoleInLocal(userRole)) {
                                    mBoardContainer.goToBottom();
                                }
                                return;
                            }
                            if (MsgFactory.isMsgRedioBtnState(message)) {
                                int littlePhaseType = recordManager.getCurrentLittlePhaseType();
                                int userRole = recordManager.getCurrentLittlePhaseUserRole();
                                if (LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue() == littlePhaseType && !isRoleInLocal(userRole)) {
                                    boolean state = MsgFactory.getCheckBoxState(message);
                                    mBoardContainer.setCheckBoxState(state);
                                    recordManager.saveSignShowScreenShot();
                                }
                                return;
                            }
                            if (MsgFactory.isMsgShowAgreeBtn(message)) {
                                int littlePhaseType = recordManager.getCurrentLittlePhaseType();
                                int userRole = recordManager.getCurrentLittlePhaseUserRole();
                                if (LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue() == littlePhaseType && !isRoleInLocal(userRole)) {
                                    mBoardContainer.showCheckBox();
                                    recordManager.saveSignShowScreenShot();
                                    recordManager.setCurrentLittlePhaseResultCode(1);
                                }
                                return;
                            }
                            // Each transfer-controller message is handled once: its key is stored
                            // with a null value as a marker, and the message is re-sent to the
                            // group before the current phase type is checked.
                            if (MsgFactory.isMsgTransferController(message)) {//收到控制权转移的消息，直接结束环节
                                //过滤掉重复的msgTransferController消息
                                String msgTransferController = MsgFactory.getTransferControllerMsg(message);
                                if (msgMap.containsKey(msgTransferController)) {
                                    return;
                                }
                                msgMap.put(msgTransferController, null);
                                mRemoteVideoRoomManager.sendGroupMessage(message);
                                int littlePhaseType = recordManager.getCurrentLittlePhaseType();
                                if (littlePhaseType == LittlePhase.PHASE_TYPE.FILE_SHOW.getValue()) {
                                    recordManager.pdfFileShowScreenShot();
                                    recordManager.setCurrentLittlePhaseResultCode(1);
                                    showClassifySuccessToast("阅读完成", new ToastListener() {
                                        @Override
                                        public void onShow() {
                                            ToastListener.super.onShow();
                                        }

                                        @Override
                                        public void onCancel() {
                                            hideBoardContainerView();
                                            executeNextStep(recordManager.getCurrentLittlePhaseIdentityNum());
                                        }
                                    });
                                } else if (littlePhaseType == LittlePhase.PHASE_TYPE.SIGN.getValue()) {
                                    //签字或者抄录风险提示语环节，远程C端签字成功后
                                    String ss = "签字完成";
                                    // Remote signature type 2 changes the toast to the
                                    // risk-statement copy text; any other type keeps the signature
                                    // text.
                                    int signatureMethod = recordManager.getCurrentLittlePhaseRemoteSignatureType();
                                    if (signatureMethod == 2) {
                                        ss = "抄录风险提示语完成";
                                    }
                                    if (SinosigJumpUtil.isFromSinosig()) {
                                        recordManager.refreshSignatureShowH5();
                                    }
                                    showClassifySuccessToast(ss, new ToastListener() {
                                        @Override
                                        public void onShow() {
                                            ToastListener.super.onShow();
                                        }

                                        @Override
                                        public void onCancel() {
                                            if (isRemoteSignCommentSync()) {
                                                remoteSignCommentSuccess();
                                            }
                                            afterRemoteSign();
                                        }
                                    });

                                } else if (littlePhaseType == LittlePhase.PHASE_TYPE.CARD_SHOW.getValue()) {
                                    // Only the three listed id types are advanced. If the pop
                                    // image is not ready, the toast is skipped and the phase
                                    // advances immediately.
                                    int idType = recordManager.getCurrentLittlePhaseLittlePhaseIdCardType();
                                    if (idType == LittlePhase.ID_TYPE.LICENSE_ELEC.getValue() || idType == LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue() || idType == LittlePhase.ID_TYPE.POP_ID_CARD_BACK.getValue()) {
                                        ToastListener listener = new ToastListener() {
                                            @Override
                                            public void onShow() {
                                                ToastListener.super.onShow();
                                            }

                                            @Override
                                            public void onCancel() {
                                                recordManager.hideLicense();
                                                executeNextStep(recordManager.getCurrentLittlePhaseIdentityNum());
                                            }
                                        };
                                        if (recordManager.isPopImageReady()) {
                                            showClassifySuccessToast("识别通过", listener);
                                        } else {
                                            listener.onCancel();
                                        }
                                    }
                                } else if (littlePhaseType == LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue()) {
                                    recordManager.saveSignShowScreenShot();
                                    recordManager.setCurrentLittlePhaseResultCode(1);
                                    showClassifySuccessToast("已确认为本人签字", new ToastListener() {
                                        @Override
                                        public void onShow() {
                                            ToastListener.super.onShow();
                                        }

                                        @Override
                                        public void onCancel() {
                                            hideBoardContainerView();
                                            executeNextStep(recordManager.getCurrentLittlePhaseIdentityNum());
                                        }
                                    });
                                } else if (littlePhaseType == LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue()) {
                                    recordManager.saveH5FilePopScreenShot();
                                    recordManager.setCurrentLittlePhaseResultCode(1);
                                    showClassifySuccessToast("阅读完成", new ToastListener() {
                                        @Override
                                        public void onShow() {
                                            ToastListener.super.onShow();
                                        }

                                        @Override
                                        public void onCancel() {
                                            recordManager.onH5TransferController();
                                        }
                                    });
                                }
                                return;
                            }
                            // No return follows this block, so a state-stop message still goes on
                            // to the scroll check and to the acknowledgement counting below.
                            if (MsgFactory.isMsgStateStop(message)) {
                                int littlePhaseType = recordManager.getCurrentLittlePhaseType();
                                int userRole = recordManager.getCurrentLittlePhaseUserRole();
                                if (LittlePhase.PHASE_TYPE.STATE.getValue() == littlePhaseType && !isRoleInLocal(userRole)) {
                                    if (LittlePhase.PHASE_TYPE.STATE.getValue() == littlePhaseType) {
                                        Toast.makeText(RemoteVideoRoomActivity.this, "小程序点击了播报的下一步", Toast.LENGTH_SHORT).show();
                                    }
                                    executeNextStep(recordManager.getCurrentLittlePhaseIdentityNum());
                                }
                            }
                            // A scroll distance that fails to parse is logged and the message is
                            // dropped.
                            if (MsgFactory.isMsgScroll(message)) {
                                try {
                                    float distanceY = StMathUtil.parseFloat(MsgFactory.getScrollDistance(message));
                                    recordManager.scrollH5(distanceY);
                                } catch (Exception e) {
                                    CLog.e("exception", e.getMessage());
                                }
                                return;
                            }
                            // Counts distinct senders per message. With roleMap holding 3 users, 2
                            // are needed. The first sender creates a set of size 1 and the second
                            // brings it to 2, which triggers handling. A third copy finds the set
                            // already at 2 and is logged as void, and a repeat from the same
                            // sender does not grow the set.
                            if (msgMap.containsKey(message)) {
                                if (msgMap.get(message).size() == roleMap.size() - 1) {
                                    AsyncLogger.Logging("远程双录", "A端收到已作废消息：" + message);
                                    return;
                                }
                                final Set<String> ids = msgMap.get(message);
                                ids.add(actionMsg);
                                AsyncLogger.Logging("远程双录", "收到群消息: from " + actionMsg + " msg:" + message + " 当前得到回应的个数为" + ids.size());

                            } else {
                                Set<String> ids = new HashSet<>();
                                ids.add(actionMsg);
                                msgMap.put(message, ids);
                                AsyncLogger.Logging("远程双录", "收到群消息: from " + actionMsg + " msg:" + message + " 当前得到回应的个数为" + msgMap.get(message).size());
                            }
                            // Once every remote participant has sent the message, it is removed
                            // from RecordManager's queue, the loop restarts and the message is
                            // applied.
                            if (msgMap.get(message).size() == roleMap.size() - 1) {//所有人都处理完毕
                                recordManager.stopLoop();
                                recordManager.pollMessage(message);
                                recordManager.startLoop();
                                recordManager.handleReceivedMsg(message);
                            }
                        }
                    }

                    @Override
                    public void onTICReceiveMessage(String sendId, String messageId, V2TIMImageElem message) {
                        // Image messages are de-duplicated by id. Only while the CA image view is
                        // visible is the first image of type 1 downloaded, and the loop stops
                        // there.
                        if (msgImageSet.contains(messageId)) return;
                        msgImageSet.add(messageId);
                        int length = message.getImageList().size();
                        for (int i = 0; i < length; i++) {
                            V2TIMImageElem.V2TIMImage image = message.getImageList().get(i);
                            if (ivRemoteCa.getVisibility() == View.VISIBLE) {
                                if (image.getType() == 1) {
                                    downloadCaImageAndShow(image.getUrl());
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onUserEnter(String userId) {
                        CLog.e(userId + "已进入房间");
                        AsyncLogger.Logging("远程双录", userId + "已进入房间");
                        // Only the first remote entry is timed. During recording the entry counts
                        // as a return; before recording a role-info message with zero and blank
                        // arguments is queued.
                        if (0 == bEnterRoomTime) {
                            bEnterRoomTime = System.currentTimeMillis();
                        }
                        usersTempList.add(userId);
                        if (isRecording) {
                            updateUsersWhenUserEnter(userId);
                        } else {
                            recordManager.addMsgQueue(MsgFactory.createMsgRoleInfo(0L, 0, " ", " "));
                        }
                    }

                    @Override
                    public void onUserExit(String userId, int reason) {
                        CLog.e(userId + "已退出房间");
                        AsyncLogger.Logging("远程双录", userId + "已退出房间");
                        // During recording the user's role is kept, so the role still counts, and
                        // a reloading overlay is shown. Before recording the user's role and frame
                        // are dropped, and the buttons are recomputed.
                        usersTempList.remove(userId);
                        if (isRecording) {
                            updateUsersWhenUserLeave(userId);
                            mTRTCVideoLayoutManager.showReLoading("下个环节准备中，请您稍等");
                        } else {
                            synchronized (roleFrameDataMap) {
                                roleMap.remove(userId);
                                roleFrameDataMap.remove(userId);
                            }
                            updateView();
                        }
                    }

                    @Override
                    public void onUserVideoAvailable(String userId, boolean available) {
                        CLog.e(userId + (available ? "开始渲染流" : "结束渲染流"));
                        // Outside recording, stream changes only produce the log line.
                        if (isRecording) {
                            if (available) {
                                mTRTCVideoLayoutManager.dismissReLoading(userId);
                            } else {
                                mTRTCVideoLayoutManager.showReLoading("下个环节准备中，请您稍等");
                            }
                        }
                    }
                });
        // Entered only after every listener is attached, so no early callback is lost.
        mRemoteVideoRoomManager.enterRoom();
    }

    /**
     * Empty text, text not starting with "msg", the close and signature-show messages, and
     * signature result messages are not counted or applied.
     */
    private boolean isUnUseMsg(String message) {
        return TextUtils.isEmpty(message) || !message.startsWith("msg")
                || message.startsWith("msgCloseWebview")
                || message.startsWith("msgSignatureShow")
                || MsgFactory.isMsgSignResultSuccess(message) || MsgFactory.isMsgSignResultFailure(message);
    }

    private void updateView(){
                // The record button appears only when all expected users hold roles, 3 in
                // situation 3 and 2 otherwise; until then the share button is shown so the remote
                // side can be invited.
                int userNum = roleMap.size();
        if(situation==3){
                    if(userNum==3){
                    tvRecord.setVisibility(View.VISIBLE);
            tvRecord.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(RemoteVideoRoomActivity.this,com.galravo.app.R.drawable.ic_record_video_start),
                    null,null);
                    ivShare.setVisibility(View.GONE);
                    }else {
                    tvRecord.setVisibility(View.GONE);
            ivShare.setVisibility(View.VISIBLE);
                    }
                    }else {
                    if(userNum==2){
                    tvRecord.setVisibility(View.VISIBLE);
            tvRecord.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(RemoteVideoRoomActivity.this,com.galravo.app.R.drawable.ic_record_video_start),
                    null,null);
                    ivShare.setVisibility(View.GONE);
            }else {
                tvRecord.setVisibility(View.GONE);
                ivShare.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * usersTempList holds the remote users still present. It equals roleMap.size() - 2 when
     * exactly one remote user is missing: with 3 roles and 2 remotes, one leaving leaves 1, which
     * equals 3 - 2. That moment is stored and any earlier return time is cleared.
     */
    private void updateUsersWhenUserLeave(String userId){
        leftUserIdList.add(userId);
        if(usersTempList.size()==roleMap.size()-2){
                    mFirstUserLeave = recordManager.getCurrentVideoRecordTime();
            mLastUserEnter = 0;
        }
    }

    /**
     * Called after the entering user is added, so the difference is 1 only when every remote user
     * is back; the return time is then stored.
     */
    private void updateUsersWhenUserEnter(String userId){
                leftUserIdList.remove(userId);
        if(roleMap.size()-usersTempList.size()==1){
                    mLastUserEnter = recordManager.getCurrentVideoRecordTime();
        }
    }
    /**
     * userId角色role 姓名name 位置location
     *
     * */
    private void updateRoleMap(boolean isLocal,String userId,String role,String name,String location){
                // The role string is parsed as an integer, then as the part before the first
                // comma, and otherwise falls back to 1: "3" gives 3, "3,4" gives 3, and "x" gives
                // 1.
                int roleType;
        try{
                    roleType = Integer.parseInt(role);
        }catch(Exception e){
                    try{
                    if(role.contains(",")){
                    roleType = Integer.parseInt(role.split(",")[0]);
        }else{
                    roleType = 1;
        }
                    }catch(Exception e1){
                    roleType = 1;
        }
        }
        RoleInfo info = new RoleInfo();
        info.setRoleType(roleType).setRoleName(name).setAddress(confirmLocation(location))
                .setPositionRange(order.getPositioningRange());
        // The situation string lists the role identities a user serves; isRoleInLocal and
        // getUserIdByRole test it with contains. In situation 2 the local user serves "1,3,4" and
        // the remote user serves "2".
        if(situation==0){
                    info.setSituation(isLocal ?"1,2":"3,4");
        }else if(situation==1){
                    info.setSituation(isLocal ?"1":"2,3,4");
        }else if(situation==2){
                    info.setSituation(isLocal ?"1,3,4":"2");
        }else if(situation==3){
                    // In situation 3 a remote role containing 3 but not 4 also receives 4, so "3"
                    // becomes "3,4" and "2" stays as it is.
                    if(role.contains("3")&&!role.contains("4")){
                    role = role+",4";
        }
                    info.setSituation(isLocal ?"1":role);
        }
        roleMap.put(userId,info);
        AsyncLogger.Logging("远程双录","是否本地用户："+isLocal+"，更新 " + userId + " 的角色信息，当前map长度为:" + roleMap.size());
        if (mRemoteVideoRoomManager != null) {
                    mRemoteVideoRoomManager.setRoleInfo(userId, info);
        }
                updateView();
    }

    private void destroyRoomManager(){
                    // Destroys the manager and drops the reference, so later calls guarded by null
                    // checks skip it.
                    if(mRemoteVideoRoomManager!=null){
                    mRemoteVideoRoomManager.onDestroy();
                    mRemoteVideoRoomManager = null;
        }
    }

    private void registerScreenRecordBroadcastReceiver(){
                    // Registered at most once, and as not exported, so only broadcasts from this
                    // app reach it.
                    if(null==myScreenRecordBroadcastReceiver){
                    myScreenRecordBroadcastReceiver = new MyScreenRecordBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("record.screen.error");
            intentFilter.addAction("record.screen.success");
            intentFilter.addAction("record.screen.start");
                    registerReceiver(myScreenRecordBroadcastReceiver,intentFilter,Context.RECEIVER_NOT_EXPORTED);
        }
    }

    private class MyScreenRecordBroadcastReceiver extends BroadcastReceiver{
                    /**
                     * The three actions are the error, start and stop events of screen capture;
                     * each is handled on the main thread.
                     */
                    @Override
        public void onReceive(Context context,Intent intent){
                    String action = intent.getAction();
            if(action.equals("record.screen.error")){//录屏初始化失败
                    final String string = intent.getStringExtra("errorMsg");
                    showAlertDialog("录屏初始化失败，原因：" + string +"请重新录制",new OnNonDoubleClickListener(){
                    @Override
                    public void onNonDoubleClick(View v){
                    AsyncLogger.Logging("远程双录","录屏初始化失败："+string+ "，退出");
                    finish();
                    }
                    });
            }else if(action.equals("record.screen.success")){//录屏停止成功
                    // Reached when the codec service finishes. It ends recording, unbinds the
                    // codec service and opens the finish page. On this branch stopRecordVideo does
                    // not open the finish page itself.
                    isRecording = false;
                    if(myCodecServiceConnection!=null){
                    unbindService(myCodecServiceConnection);
                    myCodecServiceConnection = null;
            isServiceBound = false;
                    }
                    toFinishActivity();
            }else if(action.equals("record.screen.start")){
                    // On the codec branch the recording work starts only now, once capture has
                    // really begun. If confirmPhase fails, the user is told to re-enter and the
                    // room is left.
                    recordVideoStartTime = System.currentTimeMillis();
                    if(recordManager.confirmPhase()){
                    reportStartRecordEvent();
                    startRecordAudio();
                    startRecordVideo();
                    isRecording = true;
            }else{
                    showAlertDialog("数据异常，请重新进入房间",new OnNonDoubleClickListener(){
                    @Override
                    public void onNonDoubleClick(View v){
                    AsyncLogger.Logging("远程双录","数据异常退出");
                    exitRoom();
                    finish();
                            }
                    });
                    }
            }
        }
    }   

    /**
     * Remote user ids currently in the room: added in onUserEnter and removed in onUserExit.
     */
    private final ArrayList<String> usersTempList = new ArrayList<>();  //用来判断是否有人中途退出房间
    private final ArrayList<String> leftUserIdList = new ArrayList<>(); //退出房间的用户集合
    private int mLastUserEnter = 0; //最后加入房间的对端的录制时间
    private int mFirstUserLeave = 0; //对端退出房间时的录制时间
    @Override
    public void updateUsersStatus(){
                    if(mFirstUserLeave != 0 && mLastUserEnter == 0 && recordManager.getCurrentVideoRecordTime() - mFirstUserLeave >= TIME_OUT && !leftUserIdList.isEmpty()){
                    RoleInfo info = roleMap.get(leftUserIdList.get(0));
            showConfirmDialog("温馨提示",String.format("%s%s退出双录，双录终止，请重新录制", info != null ? info.getRoleTypeName() : "",info != null ? info.getRoleName() : ""),"取消","确定",null,new OnNonDoubleClickListener(){
            @Override
            public void onNonDoubleClick(View v){
                    AsyncLogger.Logging("远程双录","远端退出房间过长，弹窗提示，代理人手动点击退出");
                    exitRoom();
                    finish();
            }
            });
                    leftUserIdList.clear();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page while capture is bound ends the session, except while signing or during
        // the face-pair view, when other screens are expected in front.
        if(isServiceBound&&!isSigning&&!isShowFacePair){
                    mAudioPlayer.pause();
                    stopRecordScreen();
                    AsyncLogger.Logging("远程双录", "切出页面退出");
                    exitRoom();
                    finish();
        }
        // The keep-alive service is stopped only when the page is really going away.
        if(isFinishing() || isDestroyed()){
                    RecordRemoteService.stop(this);
        }
        if(qualityUtil != null){
                    qualityUtil.stopNetCheck();
        }
    }

    private void toFinishActivity() {
        // RESULT_OK tells the caller that recording completed before the page closes.
        AiOrderRemoteFinishActivity.startActivity(this, order, recordManager.getVideo(), isFirstRecord, isRejected2ReRecord);
        setResult(RESULT_OK);
        finish();
    }
    public class MyCodecServiceConnection implements ServiceConnection {
        /**
         * Holds the codec service callback used for stopping and for screenshots; it is cleared if
         * the service disconnects.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mCodecServiceCallback = (STCodecRecordService.STCodecRecordCallback) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mCodecServiceCallback = null;

        }
    }

    public class MyServiceConnection implements ServiceConnection {
        /**
         * Holds the screen service binder for screenshots; it is cleared if the service
         * disconnects.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mIService = (ScreenRecordService.IService) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mIService = null;
        }
    }
    private class MyFloatViewServiceConnection implements ServiceConnection {
        /**
         * Stores the floating window binder when connected; on disconnect it stops its rendering
         * and drops it.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CLog.e("onServiceConnected");
            myFloatViewServiceBinder = (FloatViewService.MyFloatViewServiceBinder) service;
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            CLog.e("onServiceDisconnected");
            myFloatViewServiceBinder.stopRender();
            myFloatViewServiceBinder = null;
        }
    }
    public void remoteSignCommentSuccess(){
    }

    @Override
    public void onStop(){
                // The prompt sound and the countdown stop whenever the page is hidden.
                super.onStop();
        mAudioPlayer.stop();
        recordManager.stopCountdown();
}

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the network check that onPause stops, but only during recording.
        if (isRecording) {
            if (qualityUtil != null) {
                qualityUtil.startNetCheck();
            }
        }

    }

    // Fragment控制系列方法 开始

    private void initBoardView() {
        // Situation 0 shows tips on the board, and the board starts hidden. The page callbacks
        // send behavior 0 for previous and 1 for next, the same codes the message handler reads
        // back.
        if (situation == 0) {
            mBoardContainer.showTis();
        }
        mBoardContainer.setVisibility(View.INVISIBLE);
        mBoardContainer.setCallBack(new PdfBoardView.IPageCallBack() {
            @Override
            public void onPrePageClick(int currentPage) {
                // Phase sequences are sent 1-based, hence the +1 on both.
                String message = MsgFactory.createMsgWhenJumpToPageInPdfFile(
                        recordManager.getCurrentLittlePhaseIdentityNum(),
                        recordManager.getCurrentBigPhaseSequence() + 1,
                        recordManager.getCurrentLittlePhaseSequence() + 1,currentPage,0);
                CLog.e("A端:" + remoteRoomInfo.getUserId() + " 发送消息：" + message);
                mRemoteVideoRoomManager.sendGroupMessage(message);
        }

                @Override
                public void onNextPageClick(int currentPage){
                String message = MsgFactory.createMsgWhenJumpToPageInPdfFile(
                        recordManager.getCurrentLittlePhaseIdentityNum(),
                        recordManager.getCurrentBigPhaseSequence() + 1,
                        recordManager.getCurrentLittlePhaseSequence() + 1,currentPage,1);
                CLog.e("A端:" + remoteRoomInfo.getUserId() + " 发送消息：" + message);
                mRemoteVideoRoomManager.sendGroupMessage(message);
        }

                @Override
                public void onReadClick(){
                        int littlePhaseType = recordManager.getCurrentLittlePhaseType();
                int userRole = recordManager.getCurrentLittlePhaseUserRole();
                String toastContent = "阅读完成";
                if(LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue() == littlePhaseType && isRoleInLocal(userRole)){
                        recordManager.saveSignShowScreenShot();
                recordManager.setCurrentLittlePhaseResultCode(1);
                toastContent = "确认";
                }
                if(LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == littlePhaseType && isRoleInLocal(userRole)){
                        recordManager.pdfFileShowScreenShot();
                recordManager.setCurrentLittlePhaseResultCode(1);
            }
            recordManager.addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(recordManager.getCurrentLittlePhaseIdentityNum(),
                    recordManager.getCurrentBigPhaseSequence() + 1,
                    recordManager.getCurrentLittlePhaseSequence() + 1, 1, toastContent));
                showClassifySuccessToast(toastContent,new ToastListener(){
            @Override
            public void onShow(){
                ToastListener.super.onShow();
                }

                    @Override
                    public void onCancel(){
                    CLog.e("已阅读完成 toast消失");
                    hideBoardContainerView();//阅读完成后关闭pdfboardview视图
                    hideAndDisableButtonOfNextStep();
                    recordManager.addMsgQueue(MsgFactory.createMsgStopPhase(recordManager.getCurrentLittlePhaseIdentityNum(),
                    recordManager.getCurrentBigPhaseSequence()+1,recordManager.getCurrentLittlePhaseSequence()+1));
            }
            });
            }
            });

        // Builds the URLs for pdfWebView; the board stays hidden until a phase shows it.
        pdfWebViewUtil = new PdfWebViewUtil(this,true);
        pdfWebView.setVisibility(View.INVISIBLE);//初始化关闭pdfboardview视图
        pdfWebView.setListener(new IPdfWebViewListener(){
            @Override
            public void onReadComplete(){
                // Read completion counts only when the local user owns the current role; a remote
                // reader's completion arrives as a message.
                if(isRoleInLocal(recordManager.getCurrentLittlePhaseUserRole())){
                        recordManager.setCurrentLittlePhaseResultCode(1);
                    recordManager.addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(recordManager.getCurrentLittlePhaseIdentityNum(),
                            recordManager.getCurrentBigPhaseSequence() + 1,
                            recordManager.getCurrentLittlePhaseSequence() + 1, 1, "阅读完成"));
                    showClassifySuccessToast("阅读完成",new ToastListener(){
            @Override
            public void onShow(){
                ToastListener.super.onShow();
                }

                    @Override
                    public void onCancel(){
                    hideBoardContainerView();//阅读完成后关闭pdfboardview视图
                    hideAndDisableButtonOfNextStep();
                    recordManager.addMsgQueue(MsgFactory.createMsgStopPhase(recordManager.getCurrentLittlePhaseIdentityNum(),
                    recordManager.getCurrentBigPhaseSequence()+1,recordManager.getCurrentLittlePhaseSequence()+1));
            }
            });
            }
            }

            @Override
            public void onLoadFirstPage(){
                recordManager.pdfFileShowScreenShot();
            }
            });
            }

            @Override
            public void isHideAndShowButtonNeeded(boolean isNeed){
                cb_hide_and_show.setOnCheckedChangeListener(mOnCheckedChangeListener);
            cb_hide_and_show.setChecked(isNeed);
            cb_hide_and_show.setVisibility(isNeed ? View.VISIBLE : View.GONE);
             }

            @Override
            public void addPdfImageFilesAndCombination(final int length,final String screenShotName,List<SignConfirmData> signConfirmDataList){
                mBoardContainer.addPdfImageFilesAndCombination(length,screenShotName,signConfirmDataList);
    }

    @Override
    public List<SignConfirmData> getCurrentLittlePhaseSignData() {
        return signConfirmDataMap.get(recordManager.getCurrentLittlePhaseOriginFileName());
    }

    @Override
    public void addBoardContainerPdfImageFiles(final int length, final String screenShotName,int customButtonType,LittlePhase littlePhase){
                    mBoardContainer.addPdfImageFiles(length,screenShotName,customButtonType,littlePhase);
    }

    @Override
    public void addBoardContainerCAPdfImageFiles(final int length,final String screenShotName,int customButtonType,LittlePhase littlePhase){
                    mBoardContainer.addCAPdfImageFiles(length,screenShotName,customButtonType,littlePhase);
    }

    @Override
    public void hideAllLittlePhaseView(){
                    if(mHandler.hasMessages(SHOW_STATE_STOP)){
                    mHandler.removeMessages(SHOW_STATE_STOP);
        }
        remote_pass.setVisibility(View.GONE);
        recordManager.hideAllFragment();
        tvClassifyHintAndResult.setVisibility(View.INVISIBLE);
        iv_sign.setVisibility(View.GONE);
        isShowFacePair = false;
    }

    @Override
    public void hideBoardContainerView(){
                    mBoardContainer.setVisibility(View.INVISIBLE);
            mBoardContainer.resetView();
        pdfWebView.onHide();
        pdfWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setBigPhaseProgress(final String text){
                    if(tv_progress.getVisibility() != View.VISIBLE){
                    tv_progress.setVisibility(View.VISIBLE);
        }
                tv_progress.setText(text);
    }

    @Override
    public void setTimerText(String content){
                    tvTimer.setText(content);
    }

    @Override
    public void setTimerVisibility(int visibility){
                    tvTimer.setVisibility(visibility);
    }

    @Override
    public void setTimeText(String content){
                    tv_time_water_mark.setText(content);
    }

    @Override
    public void setTimeCostText(String content){
                    tvTimeCost.setText(content);
    }

    @Override
    public void setTimeVisibility(int visibility){
                    ll_bottom_water_mark.setVisibility(visibility);
    }

    @Override
    public void setCountdownText(String countdown){
                    tvCountdown.setText(countdown);
    }

    @Override
    public void setCountdownVisibility(int visibility){
                    tvCountdown.setVisibility(visibility);
    }

    @Override
    public void setDoubleFaceDetectionResultText(String content){
                    tvDoubleFaceDetectionResult.setText(content);
    }

    @Override
    public void setTvClassifyHintAndResultText(String content){
                    tvClassifyHintAndResult.setText(content);
    }

    @Override
    public void setTvClassifyHintAndResultVisibility(int visible){
                    tvClassifyHintAndResult.setVisibility(visible);
    }

    @Override
    public void setDoubleFaceDetectionResultTextColor(int colorResId){
                    tvDoubleFaceDetectionResult.setTextColor(getResources().getColor(colorResId));
    }

    @Override
    public void setDoubleFaceDetectionResultVisibility(int visible){
                    tvDoubleFaceDetectionResult.setVisibility(visible);
    }

    @Override
    public void setTvClassifyHintAndResultCompoundDrawablesWithIntrinsicBounds(Drawable top,int drawableId,Drawable bottom,Drawable end){
                    tvClassifyHintAndResult.setCompoundDrawablesRelativeWithIntrinsicBounds(top,
                            ContextCompat.getDrawable(RemoteVideoRoomActivity.this,drawableId),
                            bottom,end);
    }

    @Override
    public void setTvDoubleFaceDetectionResultCompoundDrawablesWithIntrinsicBounds(int left,int top,int right,int bottom){
                    tvDoubleFaceDetectionResult.setCompoundDrawablesWithIntrinsicBounds(left,top,right,bottom);
    }

    @Override
    public void showPdfWebView(){
                    pdfWebView.setVisibility(View.VISIBLE);
        int liteType = recordManager.getCurrentLittlePhaseUserRole();
        pdfWebViewUtil.setBaseUrl(recordManager.getCurrentLittlePhasePdfBaseUrl());
        String pdfId = recordManager.getCurrentLittlePhasePdfFileUrl();
        String pdfUrl;
        if(isRoleInLocal(liteType)){
        if(situation==3){
            pdfUrl = pdfWebViewUtil.buildUrl(order,pdfId);
        }else{
            pdfUrl = pdfWebViewUtil.buildLocalRemote(order,remoteRoomInfo.getTempInfo(),pdfId);
        }
        }else{
            pdfUrl = pdfWebViewUtil.buildRemote(order,remoteRoomInfo.getTempInfo(),pdfId);
        }
        pdfWebView.loadPdf(pdfUrl);
        }

        @Override
        public void showAndEnableButtonOfNextStep(){
            btnNextStep.setEnabled(true);
        btnNextStep.setVisibility(View.VISIBLE);
        clickTime=0;
        }

        @Override
        public void hideAndDisableButtonOfNextStep(){
            clickTime=1;
            btnNextStep.setVisibility(View.GONE);
        btnNextStep.setEnabled(false);
        }

        @Override
        public void showStateStopPlayButton(){
                    mHandler.sendEmptyMessageDelayed(SHOW_STATE_STOP,20000);
        }

        @Override
        public void setButtonRetryVisibility(int visibility){
                    if(visibility==View.VISIBLE){
                    retryClickTimes=0;
            }
                    btnReTry.setVisibility(visibility);
         }

        @Override
        public void setIvSignVisibility(int visibility){
                    iv_sign.setVisibility(visibility);
        }

        @Override
        public void showAndEnableSignButton(){
                    iv_sign.setEnabled(true);
            iv_sign.setVisibility(View.VISIBLE);
            }

            @Override
        public void showClassifySuccessToast(CharSequence content,ToastListener toastListener){
                    if(Thread.currentThread()==Looper.getMainLooper().getThread()){
                    TextView contentView = ToastClassifierSuccessBinding.inflate(getLayoutInflater(),null,false).tvLoginSuccess;
            final int screenHeight = StScreenUtil.getScreenHeight(RemoteVideoRoomActivity.this);
            Toast toast = new Toast(RemoteVideoRoomActivity.this);
                    toast.setView(contentView);
                    toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,16 *screenHeight/27 / 2,0);
                    contentView.setText(content);
                    StToastUtil.toastShow(toast);
            if(toastListener!=null){
                    toastListener.onShow();
            }
            StAppUtil.runOnUiThreadDelayed(()->{
                    StToastUtil.cancel();
                    if(toastListener!=null){
                    toastListener.onCancel();
                }
                    },2000);
            }else{
                    runOnUiThread(()->showClassifySuccessToast(content,toastListener));
            }
        }

    @Override
    public void showClassifyFailureToast(CharSequence content, ToastListener toastListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            TextView contentView = ToastClassifierFailureBinding.inflate(getLayoutInflater(), null, false).getRoot();
            final int screenHeight = StScreenUtil.getScreenHeight(RemoteVideoRoomActivity.this);
            Toast toast = new Toast(RemoteVideoRoomActivity.this);
            toast.setView(contentView);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 16 * screenHeight / 27 / 2, 0);
            contentView.setText(content);
            StToastUtil.toastShow(toast);
            if (toastListener != null) {
                toastListener.onShow();
            }
            StAppUtil.runOnUiThreadDelayed(() -> {
                StToastUtil.cancel();
                if (toastListener != null) {
                    toastListener.onCancel();
                }
            }, 2000);
        } else {
            runOnUiThread(() -> showClassifyFailureToast(content, toastListener));
        }
    }

   @Override
    public synchronized void executeNextStep(int currentLittlePhaseIdentityNum){
                        recordManager.executeNextStep(currentLittlePhaseIdentityNum);
    }

    private class MyClickText extends ClickableSpan{
                        @Override
        public void onClick(View widget){
                        startActivityForResult(new Intent(RemoteVideoRoomActivity.this, ThirdPartWebViewActivity.class).putExtra("URL",webUrl),140);
        }
                        @Override
        public void updateDrawState(TextPaint ds){
                        super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Kept so onActivityResult can enable its confirm button once the policy has been read.
     */
    private StWebConfirmDialog stWebConfirmDialog;//个人信息保护隐私政策弹出框
    /**
     * Reset in onCreate; the agree action only moves on when it is true.
     */
    private boolean isRightsConfirmed;

    private void showPrivacyPolicyDialog(){
                        MyClickText schemeClick = new MyClickText();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_theme_color));
         //变色
         SpannableString spannableRights = new SpannableString("为保护您的权益，本次将对您的投保过程进行录音录像，视听资料保管要求根据监管规定进行保存。请点击阅读《个人信息保护隐私政策》，点击“同意”按钮代表您认可此政策内容，可开始录制。");
        // 点击变色部分文字提示
        spannableRights.setSpan(schemeClick,49,61,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The 49 to 61 range marks the linked, coloured part of the sentence, so any edit to the
        // text must move these offsets with it.
        spannableRights.setSpan(colorSpan,49,61,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The first action does nothing and the second closes the page. The third starts recording
        // only after the policy page returned RESULT_OK; otherwise it shows a toast.
        stWebConfirmDialog = showWebConfirmDialog("重要提示",spannableRights,"取消","同意",
                        new OnNonDoubleClickListener(){
                @Override
                public void onNonDoubleClick(View v){
                    }
                    },new OnNonDoubleClickListener(){
            @Override
            public void onNonDoubleClick(View v){
                    finish();
            }
            },new OnNonDoubleClickListener(){
            @Override
            public void onNonDoubleClick(View v){
                    if(isRightsConfirmed){
                    readyToRecordVideo();
            }else{
                    StToastUtil.showShort("请先阅读《星河用户信息授权及个人信息保护政策》！");
            }
            }
            });
        // Without a movement method the clickable span would not receive taps.
        if(LinkMovementMethod.getInstance()!=null){
        stWebConfirmDialog.getTvContent().setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void readyToRecordVideo() {
        // If video is already being taken, nothing is requested again.
        if (mRemoteVideoRoomManager.isTakingVideo()) {
            closeLoadingDialog();
            return;
        }
        // On success the prompt sound plays. On failure or login timeout the record button comes
        // back so the user can try again.
        StartRecordHelper helper = StartRecordHelper.config(this).addListener(new IStartRecordListener() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.msg_loading));
            }

            @Override
            public void onSuccess(boolean isDebug) {
                closeLoadingDialog();
                tvRecord.setVisibility(View.GONE);
                playNativeSoundBeforeRecording();
            }

            @Override
            public void onFailure(long code, String message) {
                tvRecord.setVisibility(View.VISIBLE);
                closeLoadingDialog();
                StToastUtil.showShort(RemoteVideoRoomActivity.this, message);
            }

            @Override
            public void onLoginTimeout() {
                tvRecord.setVisibility(View.VISIBLE);
                closeLoadingDialog();
                showLoginTimeoutDialog();
            }
        });
        helper.startRecord(remoteRoomInfo.getRciId());
    }

    // 播放录制前的同框提示语音，播放完毕后通知对端开始录制
    private void playNativeSoundBeforeRecording() {
        // The start-recording message is queued only after the prompt sound finishes.
        mAudioPlayer.play(this, com.galravo.app.R.raw.speech_remote, () -> {
            tvWarnInfo.setVisibility(View.GONE);
            recordManager.addMsgQueue(MsgFactory.createMsgWhenStartRecord(recordManager.getCurrentLittlePhaseIdentityNum()));
            AsyncLogger.Logging("", "播放完毕录制前双人脸同框语音");
        });
    }

    private void afterRemoteSign(){
                // Remote signature type 1 is saved as a signature photo and any other type as a
                // comment photo, replacing the phase's image list with that one file. The CA views
                // are then cleared and the phase advances.
                recordManager.resetCurrentLittlePhaseImageNameArray();
        if(recordManager.getCurrentLittlePhaseRemoteSignatureType()==1){
                String fileName = getFileNameCache().putCaOfSignaturePhotoNameInList();
            recordManager.saveBitmapToVideoDir(getRemoteAppletCaBitmap(),fileName);
            recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
        }else{
                String fileName = getFileNameCache().putCaOfCommentPhotoNameInList();
            recordManager.saveBitmapToVideoDir(getRemoteAppletCaBitmap(),fileName);
            recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
        }
        ivRemoteCa.setVisibility(View.GONE);
        ivRemoteCa.setImageDrawable(null);
            wvRemoteCa.setVisibility(View.GONE);
        wvRemoteCa.loadBlank();
        executeNextStep(recordManager.getCurrentLittlePhaseIdentityNum());
    }

    // Fragment控制系列方法 结束

    // 质检系列方法 开始

    @Override
    public void allBigPhaseCompleted(){
                // Additional-record marks are reset and classifiers re-initialised. With
                // in-progress quality testing enabled, the report icon is shown; otherwise the
                // end-recording button is.
                recordManager.resetAllBigPhaseAdditionalRecordStatus();
        recordManager.initClassifierType();
        hideAndDisableButtonOfNextStep();
        hideAllLittlePhaseView();
        Video video = recordManager.getVideo();
        video.checkOcrFlag();
        if(MainApplication.getGlobalConfig().isNeedQualityTestWhenRecordingInProgress()){
                    iv_check_quality_test_report.setVisibility(View.VISIBLE);
                    isHideAndShowButtonNeeded(false);
                    }else{
                    tvRecordEnd.setVisibility(View.VISIBLE);
            showNormalEnd();
        }
    }

    @Override
    public void setHideAndShowButtonChecked(boolean isChecked){
                cb_hide_and_show.setChecked(isChecked);
    }

    private void showQualityCompleteView(){
                // Shown when every phase passed; the adapter switches the additional-recording
                // button through its item callback.
                tv_quality_check_passed.setVisibility(View.VISIBLE);
        v_black.setVisibility(View.VISIBLE);
        ll_quality_test_result.setVisibility(View.VISIBLE);
        rcv_quality_test_root.setVisibility(View.VISIBLE);
        rcv_quality_test_root.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        RecordQualityTestResultAdapter adapter = new RecordQualityTestResultAdapter(this,recordManager.getBigPhaseList());
        adapter.setItemOperationListener(visibility -> tv_additional_recording.setVisibility(visibility));
        rcv_quality_test_root.setAdapter(adapter);
        tv_additional_recording.setOnClickListener(mOnNonDoubleClickListener);
    }

    /**
     * Reset in onCreate and incremented each time the failed-result list is shown.
     */
    private int qualityTestTimes = 0;

    private void showQualityTestListView(){
                tv_quality_check_passed.setVisibility(View.GONE);
        v_black.setVisibility(View.VISIBLE);
        ll_quality_test_result.setVisibility(View.VISIBLE);
        rcv_quality_test_root.setVisibility(View.VISIBLE);
        rcv_quality_test_root.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        RecordQualityTestResultAdapter adapter = new RecordQualityTestResultAdapter(this,recordManager.getBigPhaseList());
        adapter.setItemOperationListener(visibility -> tv_additional_recording.setVisibility(visibility));
        rcv_quality_test_root.setAdapter(adapter);
        tv_additional_recording.setOnClickListener(mOnNonDoubleClickListener);
        qualityTestTimes++;
    }

    /**
     * Passed results show the end button and the complete view. Otherwise the list is shown, with
     * an optional end button, and a suggestion to restart appears once the count exceeds the
     * configured limit: with a limit of 3, on the fourth list.
     */
    private void showQualityTestResult(){
                iv_check_quality_test_report.setVisibility(View.GONE);
        tvRecordEnd.setVisibility(View.GONE);
        if(isAllLittlePhasesPassed()){
                    showNormalEnd();
                    showQualityCompleteView();
        }else{
                    GlobalConfig globalConfig = MainApplication.getGlobalConfig();
                    showQualityTestListView();
            if(globalConfig.isNeedShowEndButtonWhileReRecording()){
                    tvRecordEnd.setVisibility(View.GONE);
                showNormalEnd();
            }
            if(qualityTestTimes > globalConfig.getReRecordNoticeTime()&&globalConfig.isNeedShowReRecordingNoticeTime()){
                    showConfirmDialog("温馨提示","当前已进行了三次录制，为了节省您的宝贵时间，提升录制质量，建议您退出后重新录制。","确定","取消",new OnNonDoubleClickListener(){
                @Override
                public void onNonDoubleClick(View v){
                        finish();
                }
            },new OnNonDoubleClickListener(){
                @Override
                public void onNonDoubleClick(View v){

                }
            });
        }
        }
    }

    /**
     * Any phase with result code 2 fails the whole check; an empty phase list passes.
     */
    private boolean isAllLittlePhasesPassed(){
                for(BigPhase bigPhase:recordManager.getBigPhaseList()){
                    for(LittlePhase littlePhase: bigPhase.getLittlePhaseList()){
                            if(littlePhase.getLittlePhaseResultCode()==2){
                                    return false;
           }
                    }
                }
            return true;
    }

    private void hideQualityTestResult(){
                v_black.setVisibility(View.GONE);
        ll_quality_test_result.setVisibility(View.GONE);
        tv_additional_recording.setVisibility(View.GONE);
        rcv_quality_test_root.setVisibility(View.GONE);
        tvRecord.setVisibility(View.GONE);
        tvRecordEnd.setVisibility(View.GONE);
    }

    private void startQualityCheckRecording() {
        // Rebuilds the H5 fragments for re-recording and clears msgMap, so acknowledgements from
        // the first pass cannot satisfy messages in the new one.
        recordManager.createH5Fragment(recordManager.getBigPhaseList(), true);
        hideQualityTestResult();
        clearMsgMap();
        recordManager.checkQualityTestFirstPhase();
        recordManager.executeQualityTestNextLittlePhase();
    }

    @Override
    public void clearMsgMap(){
                msgMap.clear();
    }

    // 质检系列方法 结束

    private void showSignatureAndComment() {
        // The receiver is registered once, with a permission so only holders can send results. The
        // floating window is bound so the video stays visible while the signing screen is in
        // front.
        iv_sign.setEnabled(true);
        iv_sign.setVisibility(View.VISIBLE);
        if(null==signatureAndCommentBroadcastReceiver){
                    signatureAndCommentBroadcastReceiver = new SignatureAndCommentBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.galravo.hualife.action.signature.and.comment.result");
            intentFilter.addAction("com.galravo.hualife.action.show.loading.dialog");
            intentFilter.addAction("com.galravo.hualife.action.shut.down");

                    registerReceiver(signatureAndCommentBroadcastReceiver,intentFilter,"com.galravo.hualife.limited.broadcast.receiver.permission",null);
        }
        tvClassifyHintAndResult.setVisibility(View.INVISIBLE);
        isSigning = true;
        SignatureAndCommentDTO buildDto = recordManager.buildDto();
        hualifeSignControl.startSignComment(buildDto);
        bindFloatViewService();
    }

    private void bindFloatViewService() {
        // Unbinds any earlier connection first, so at most one floating window connection exists.
        unBindFloatViewService();
        Intent intent = new Intent(RemoteVideoRoomActivity.this, FloatViewService.class);
        myFloatViewServiceConnection = new MyFloatViewServiceConnection();
        bindService(intent, myFloatViewServiceConnection, BIND_AUTO_CREATE);
    }

    private void unBindFloatViewService() {
                    if(myFloatViewServiceConnection!=null){
                    unbindService(myFloatViewServiceConnection);
            myFloatViewServiceConnection = null;
        }
    }

    private class SignatureAndCommentBroadcastReceiver extends BroadcastReceiver{
                    @Override
        public void onReceive(Context context,Intent intent){
                    String action = intent.getAction();
            int identifyNumber = intent.getIntExtra("IDENTIFY_NUMBER",-1);
            // Results are taken only for the current phase's identity number; a result for an
            // earlier phase is ignored.
            if(action.equals("com.galravo.hualife.action.signature.and.comment.result")&&identifyNumber == recordManager.getCurrentLittlePhaseIdentityNum()){
                unBindFloatViewService();
                int resultType = intent.getIntExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE",-1);//结果类型
                String resultContent = intent.getStringExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT");//结果信息
                int signatureAndCommentType = intent.getIntExtra("SIGNATURE_AND_COMMENT_TYPE",-1);//抄评还是签名
                // Type 1 saves the result and advances. Types 2 and 3 re-enable the sign button,
                // and type 3 also shows the text under the video. The loading dialog is closed for
                // every type.
                switch(resultType){
                    case 1:
                        if(SinosigJumpUtil.isFromSinosig()){
                            recordManager.refreshSignatureShowH5();
                        }
                        iv_sign.setEnabled(false);
                        isSigning = false;
                        String signatureBitmapFilePath = intent.getStringExtra("SIGNATURE_BITMAP_FILE_PATH");
                        String commentBitmapFilePath = intent.getStringExtra("COMMENT_BITMAP_FILE_PATH");
                        switch(signatureAndCommentType){
                            case 1://签字
                                // With input type 1 the recent camera bitmap is written over the
                                // signature file and is also the image saved to the video
                                // directory.
                                if (inputInformationType == 1) {
                                    StFileUtil.getInstance().saveBitmapToJPEGFile(recordManager.getRecentBitmap(), signatureBitmapFilePath);
                                }
                                closeLoadingDialog();
                                recordManager.resetCurrentLittlePhaseImageNameArray();
                                String fileName = fileNameCache.putCaOfSignaturePhotoNameInList();
                                boolean isCaToUse = inputInformationType == 1;
                                Bitmap bitmap = isCaToUse ? recordManager.getRecentBitmap() : StImageUtil.imagePath2Bitmap(signatureBitmapFilePath);
                                recordManager.saveBitmapToVideoDir(bitmap, fileName);
                                // With input type 6, each signature is kept per source file with
                                // its page and offsets; getCurrentLittlePhaseSignData reads the
                                // list back.
                                if (MainApplication.getGlobalConfig().getCustomInputInformationType() == 6) {
                                    if (!signConfirmDataMap.containsKey(recordManager.getCurrentLittlePhaseOriginFileName())) {
                                        signConfirmDataMap.put(recordManager.getCurrentLittlePhaseOriginFileName(), new ArrayList<>());
                                    }
                                    SignConfirmData data = new SignConfirmData(recordManager.getCurrentLittlePhaseIdCardNumber(), recordManager.getCurrentLittlePhaseOriginFileName(), signatureBitmapFilePath,
                                            intent.getIntExtra("SIGNATURE_AND_COMMENT_PAGE_INDEX", 0), intent.getStringExtra("SIGNATURE_AND_COMMENT_X_OFFSET"), intent.getStringExtra("SIGNATURE_AND_COMMENT_Y_OFFSET"));
                                    signConfirmDataMap.get(recordManager.getCurrentLittlePhaseOriginFileName()).add(data);
                                }
                                recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
                                showClassifySuccessToast(resultContent,new ToastListener(){
            @Override
                public void onShow(){
                    ToastListener.super.onShow();
                    }

                        @Override
                        public void onCancel(){
                        executeNextStep(identifyNumber);
            }
            });
                                break;
                            case 2://抄评
                                recordManager.resetCurrentLittlePhaseImageNameArray();
                                // A comment image is saved only when a non-empty path was sent;
                                // the toast and the advance happen either way.
                                if(commentBitmapFilePath!=null&&!commentBitmapFilePath.equals("")){
                                        String commentFileName = fileNameCache.putCaOfCommentPhotoNameInList();
                                    recordManager.saveBitmapToVideoDir(StImageUtil.imagePath2Bitmap(commentBitmapFilePath),commentFileName);
                                    recordManager.addCurrentLittlePhaseImageNameToArray(commentFileName);
                                    if (MainApplication.getGlobalConfig().getCustomInputInformationType() == 6) {
                                        if (!signConfirmDataMap.containsKey(recordManager.getCurrentLittlePhaseOriginFileName())) {
                                            signConfirmDataMap.put(recordManager.getCurrentLittlePhaseOriginFileName(), new ArrayList<>());
                                        }
                                        SignConfirmData data = new SignConfirmData(recordManager.getCurrentLittlePhaseIdCardNumber(), recordManager.getCurrentLittlePhaseOriginFileName(), commentBitmapFilePath,
                                                intent.getIntExtra("SIGNATURE_AND_COMMENT_PAGE_INDEX", 0), intent.getStringExtra("SIGNATURE_AND_COMMENT_X_OFFSET"), intent.getStringExtra("SIGNATURE_AND_COMMENT_Y_OFFSET"));
                                        signConfirmDataMap.get(recordManager.getCurrentLittlePhaseOriginFileName()).add(data);
                                    }
                                }
                                showClassifySuccessToast(resultContent,new ToastListener(){
            @Override
                public void onShow(){
                    ToastListener.super.onShow();
                    }

                        @Override
                        public void onCancel () {
                        executeNextStep(identifyNumber);
            }
            });
                                break;
            }
                        break;
                    case 2:
                        iv_sign.setEnabled(true);
                        isSigning = false;
                        StToastUtil.showShort(RemoteVideoRoomActivity.this,resultContent == null ? "" : resultContent);
                        break;
                    case 3:
                        iv_sign.setEnabled(true);
                        isSigning = false;
                        tvClassifyHintAndResult.setVisibility(View.VISIBLE);
                        tvClassifyHintAndResult.setText(resultContent == null ? "" : resultContent);
                        break;
            }
                        closeLoadingDialog();
            }else if(action.equals("com.galravo.hualife.action.show.loading.dialog")){
                    iv_sign.setEnabled(false);
                    unBindFloatViewService();
                    String loadingDialogMessage = intent.getStringExtra("SIGNATURE_AND_COMMENT_LOADING_RESULT");
                    showLoadingDialog(loadingDialogMessage);
            }else if (action.equals("com.galravo.hualife.action.shut.down")){
                    // A shut-down broadcast leaves the room and closes the page.
                    AsyncLogger.Logging("远程双录","action shut down");
            exitRoom();
            finish();
        }
        }
    }

    private void preInitSign(){
                    // Orders with a sign phase initialise signing first; both paths then load card
                    // pop info.
                    if(recordManager.existSignPhase()){
                    initSign();
        }else{
                    getCardPopInformation();
        }
    }

    @Override
    public void startRecordScreen(){
                AsyncLogger.Logging("远程双录", "开始录制 orderId::" + order.getOrderId() + " recordId:" + order.getOrderRecordId());
        // The keep-alive service stops once capture begins. videoIndex and the start time are
        // taken from the same clock, and all three files go into the directory keyed by
        // videoIndex.
        RecordRemoteService.stop(this);
        videoIndex = System.currentTimeMillis();
        recordVideoStartTime = System.currentTimeMillis();
        File screenFile = AiOrderFileManager.getInstance().addFileInAiVideoDir(user, String.valueOf(orderRecordId), videoIndex, "screen.mp4");
        File audioFile = AiOrderFileManager.getInstance().addFileInAiVideoDir(user, String.valueOf(orderRecordId), videoIndex, "screen.aac");
        File videoFile = AiOrderFileManager.getInstance().addFileInAiVideoDir(user, String.valueOf(orderRecordId), videoIndex, "video.mp4");
        // If any file cannot be created, the user may retry, which asks for screen capture again.
        if(screenFile==null||audioFile==null||videoFile==null){
                    showBackToPrePageOrRetryConfirmDialog("录屏相关文件创建失败",new OnNonDoubleClickListener(){
            @Override
            public void onNonDoubleClick(View v){
                    askScreenRecordPermission();
            }
            });
                    return;
        }
        screenRecordFilePath = screenFile.getAbsolutePath();
        audioFilePath = audioFile.getAbsolutePath();
        outputVideoFilePath = videoFile.getAbsolutePath();
        if(data!=null){
                    // On the codec branch only the service is bound, and recording continues when
                    // the record.screen.start broadcast arrives. On the other branch the legacy
                    // service is bound and recording starts at once.
                    if(StScreenUtil.getSystemVersion()){
                    Intent serviceIntent = STIntentHelper.getSTCodecRecordService(this, resultCode, data, screenFile.getAbsolutePath(), screenFile.getAbsolutePath(), false, false);
                    isServiceBound = bindService(serviceIntent,myCodecServiceConnection = new MyCodecServiceConnection(),BIND_AUTO_CREATE);
            }else{
                    Intent serviceIntent = ScreenRecordService.newScreenRecordService(this,resultCode,data,screenFile.getAbsolutePath(),true);
                    isServiceBound = bindService(serviceIntent,myServiceConnection = new MyServiceConnection(),BIND_AUTO_CREATE);
                    if(recordManager.confirmPhase()){
                    reportStartRecordEvent();
                    startRecordAudio();
                    startRecordVideo();
                    isRecording = true;
            }else{
                    showAlertDialog("数据异常，请重新进入房间",new OnNonDoubleClickListener(){
                    @Override
                    public void onNonDoubleClick(View v){
                    AsyncLogger.Logging("远程双录","数据异常退出");
                    exitRoom();
                    finish();
                    }
                    });
                    }
            }
        }else{
                    showBackToPrePageOrRetryConfirmDialog("录屏启动失败,请重试",new OnNonDoubleClickListener(){
            @Override
            public void onNonDoubleClick(final View v){
                    askScreenRecordPermission();
            }
            });
        }
    }

    private void stopRecordScreen(){
                    // The codec service is asked to stop only when connected and recording, and
                    // its completion broadcast unbinds it. The legacy service is unbound directly.
                    if(isServiceBound){
                    if(StScreenUtil.getSystemVersion()){
                    if(mCodecServiceCallback!=null&&isRecording){
                    mCodecServiceCallback.stopRecording();
            }
            }else{
                    unbindService(myServiceConnection);
            }
                    isServiceBound = false;
        }
    }

    private void startRecordAudio() {
        // Audio goes to the path created in startRecordScreen.
        mRemoteVideoRoomManager.startAudioRecording(audioFilePath);
    }

    @Override
    public void askScreenRecordPermission(){
                    // From API 34 the capture intent is tied to the default display configuration;
                    // older versions use the plain intent.
                    MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                    startActivityForResult(manager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay()),REQUEST_CODE_RECORD);
        }else{
                    startActivityForResult(manager.createScreenCaptureIntent(),REQUEST_CODE_RECORD);
        }
        AsyncLogger.Logging("","弹出录屏权限  askScreenRecordPermission");
    }

    private void reportStartRecordEvent(){
        // Start event: type 102, a random id and the order record id as trace;
        // reportStopRecordEvent sends the matching 103.
        EventLogReportHelper.config(RemoteVideoRoomActivity.this).reportEventLog(
                new EventInfo().setEventTime(StDateUtil.getCurrentTime())
                        .setEventType(102)
                        .setEventId(UUID.randomUUID().toString())
                        .setEventContent(StDateUtil.getCurrentTime())
                        .setTraceId(String.valueOf(order.getOrderRecordId()))
        );
    }

    private void reportStopRecordEvent(){
        EventLogReportHelper.config(RemoteVideoRoomActivity.this).reportEventLog(
                new EventInfo().setEventTime(StDateUtil.getCurrentTime())
                        .setEventType(103)
                        .setEventId(UUID.randomUUID().toString())
                        .setEventContent(StDateUtil.getCurrentTime())
                        .setTraceId(String.valueOf(order.getOrderRecordId()))
        );
    }

    @Override
    public void stopRecordVideo(){
                //在这里根据质检code设置结果
                if (MainApplication.getGlobalConfig().isNeedQualityTestWhenRecordingInProgress()) {
            boolean isAudited = true;
                    for(BigPhase bigPhase:recordManager.getBigPhaseList()){
                    for(LittlePhase littlePhase:bigPhase.getLittlePhaseList()){
                    if(littlePhase.getLittlePhaseResultCode()==2){
                    isAudited = false;
            break;
                                }
                            }
                            if(!isAudited){
                                    break;
                            }
                            }

            recordManager.getVideo().setAiAuditResult(isAudited?1:2);
        }
                // Nothing happens unless video is being taken. The stop message is queued before
                // the server stop request.
                if(mRemoteVideoRoomManager.isTakingVideo()){
                        String msg = MsgFactory.createMsgWhenStopRecord(recordManager.getCurrentLittlePhaseIdentityNum());
                recordManager.addMsgQueue(msg);
                StopRecordHelper stopRecordHelper = StopRecordHelper.config(this)
                        .addListener(new IStopRecordListener() {
                        @Override
                        public void onStart() {
                                showLoadingDialog(getString(R.string.msg_loading));
                        }

                        @Override
                        public void onSuccess() {
                                // On success the screen capture is stopped and the video txt
                                // metadata is written. The room is left and reported with type 3,
                                // and the face-signature data is committed.
                                recordManager.resetAllBigPhaseAdditionalRecordStatus();
                                reportStopRecordEvent();
                                closeLoadingDialog();
                                stopRecordScreen();
                                recordManager.getVideo().setAudioFilePath(audioFilePath).setScreenRecordFilePath(screenRecordFilePath).setOutputVideoFilePath(outputVideoFilePath);
                                AiOrderFileManager.getInstance().write2AiOrderVideoTxtFile(user, String.valueOf(orderRecordId), videoIndex,
                                        recordManager.getVideo().setDoubleFaceDetectionList(doubleFaceDetectionList)
                                                .setOrderRecordId(orderRecordId)
                                                .setVideoDuration(recordManager.getCurrentVideoRecordTime())
                                                .setVideoBeginTime(recordVideoStartTime)
                                                .setVideoEndTime(System.currentTimeMillis())
                                                .setVideoCompleted(true).setVideoIndex(videoIndex)
                                                .setRciId(remoteRoomInfo.getRciId())
                                                .setFirstRecord(isFirstRecord)
                                                .setRejected2ReRecord(isRejected2ReRecord)
                                                .setRemoteVideo(true)
                                                .setaStartTime((int)((recordVideoStartTime-aEnterRoomTime)/1000))
                                                .setbStartTime((int)((recordVideoStartTime-bEnterRoomTime)/1000)));
                                mRemoteVideoRoomManager.exitRoom();
                                isRecording = false;
                                quitRoomSuccess(3);
                                recordManager.stopTimer();
                                recordManager.stopCountdown();
                                commitAllSignatureData();
                                AsyncLogger.Logging("远程双录", "正常录制结束");
                                // The legacy branch opens the finish page here; the codec branch
                                // waits for the record.screen.success broadcast.
                                if(!StScreenUtil.getSystemVersion()){
                                    toFinishActivity();
                            }
                        }

                        @Override
                        public void onFailure(final long code, final String message) {
                                closeLoadingDialog();
                            showBackToPrePageOrRetryConfirmDialog(message, new OnNonDoubleClickListener() {
                                @Override
                                    public void onNonDoubleClick(View v) {
                                        stopRecordVideo();
                                }
                            });
                        }

                        @Override
                        public void onLoginTimeout() {
                                closeLoadingDialog();
                                showLoginTimeoutDialog();
                        }
                    });
                    stopRecordHelper.stopRecord(remoteRoomInfo.getRciId());
            }
    }

    private void quitRoomSuccess(int roomType){
                    // The quit is reported without a listener. Room type 3 comes from a normal
                    // stop; exitRoom passes 1 or 2.
                    QuitRoomSuccessHelper helper = QuitRoomSuccessHelper.config(this)
                    .addListener(null);
            helper.quitRoomSuccess(remoteRoomInfo.getRciId(),roomType, remoteRoomInfo.getRoomId());
    }

    private void startRecordVideo(){
                    // The network check, file names and timer are reset and started before the
                    // first phase message goes out.
                    if(qualityUtil != null){
                    qualityUtil.startNetCheck();
        }
        fileNameCache.reset();
        recordManager.startTimer();
        executeFirstLittlePhase();
    }

    private void executeFirstLittlePhase(){
                    // If RecordManager skips the current phase, no jump message is sent from here.
                    recordManager.stopCountdown();
        recordManager.stopAsrService();
        if(recordManager.skipCurrentLittlePhase()) return;
        String message = MsgFactory.createMsgWhenJumpToSpecifiedPhase(recordManager.getCurrentLittlePhaseIdentityNum(),
                recordManager.getCurrentBigPhaseSequence()+1,
                recordManager.getCurrentLittlePhaseSequence()+1, recordManager.isIdCardFrontPop(), recordManager.getIdCardFrontUrl());
        recordManager.addMsgQueue(message);
    }

    @Override
    public void exitAndFinishRoom() {
                exitRoom();
        AsyncLogger.Logging("远程双录","同框率太低，退出房间");
        AiOrderPrepareRecordActivity.startActivityForResult(this,order,isFirstRecord,isRejected2ReRecord,12);
        finish();
    }

    private void exitRoom() {
        // Once destroyRoomManager has run this does nothing; otherwise the room type is 1 if the
        // manager still reports taking video and 2 otherwise.
        if (mRemoteVideoRoomManager != null) {
            mRemoteVideoRoomManager.exitRoom();
        quitRoomSuccess(mRemoteVideoRoomManager.isTakingVideo() ? 1 : 2);
        }
    }

    @Override
    public void playBGM(String bgmUrl,RemoteVideoRoomManager.OnCompletionListener listener) {
        mRemoteVideoRoomManager.playBGM(bgmUrl,listener);
    }

    @Override
    public FileNameCache getFileNameCache(){
                    return fileNameCache;
    }
    @Override
    public void setBoardContainerVisibility(int visibility){
                    mBoardContainer.setVisibility(visibility);
    }

    @Override
    public void setBoardContainerIfShowReadNoteView(boolean showReadNodeView){
                    mBoardContainer.setIfShowReadNoteView(showReadNodeView);
    }

    @Override
    public void setBoardContainerEnable(boolean enable){
                    mBoardContainer.setEnable(enable);
    }

    @Override
    public void setBoardContainerSignShowOperation(boolean showOperation){
                mBoardContainer.setSignShowOperation(showOperation);
    }

    @Override
    public void stopBGM() {
        if (mRemoteVideoRoomManager != null) {
            mRemoteVideoRoomManager.stopBgm();
        }
    }

    @Override
    public void setCurrentUserId(){
                // Changes which user's frames are drawn on the main surface and handed to the room
                // manager.
                String userId = getUserIdByRole(recordManager.getCurrentLittlePhaseUserRole());
        currentUserId = userId;
        if(mRemoteVideoRoomManager==null)return;
        mRemoteVideoRoomManager.setCurrentUserId(userId);
    }

    // 查找当前角色所在的用户，找不到时返回本地用户
    private String getUserIdByRole(int role) {
        // Returns the first user whose situation string contains the role, in HashMap order,
        // falling back to the local user. A role of 3 matches "3,4" and "1,3,4" alike.
        for (String userId : roleMap.keySet()) {
            RoleInfo info = roleMap.get(userId);
            if (info != null && info.getSituation().contains(String.valueOf(role))) {
                return userId;
            }
        }
        return mRemoteVideoRoomManager.getLocalUserId();
    }

    @Override
    public boolean isMsgMapContainsKey(String message){
                    // Looks up the synchronisation key extracted from an AI result message, not
                    // the raw text.
                    return msgMap.containsKey(MsgFactory.getMsgAiResultSynchronizeMsg(message));
    }

    @Override
    public void putMsgIntoMsgMap(String message,Set<String> set){
                msgMap.put(message,set);
    }

    @Override
    public void recordScreenShot(String bigName){
                // Uses the codec service when it is connected and otherwise the legacy binder;
                // with neither, no screenshot is taken.
                if(StScreenUtil.getSystemVersion()){
                    if(mCodecServiceCallback!=null){
                        mCodecServiceCallback.doScreenshot(bigName);
                        return;
                    }
        }
                    if(mIService!=null){
                        mIService.doScreenshot(bigName);
                    }
    }

    @Override
    public boolean isRoleInLocal(int identity){
                // Substring test on the local user's situation string: "1,3,4" with identity 3 is
                // true; before the local user has a role it is false.
                RoleInfo roleInfo = roleMap.get(mRemoteVideoRoomManager.getLocalUserId());
        return roleInfo!=null&&roleInfo.getSituation().contains(String.valueOf(identity));
    }

    private synchronized void doNextStepLogicCheck(){
                // Runs only while clickTime is zero and hides the button first, so each show of
                // the button advances one step.
                if(clickTime==0){
                    AsyncLogger.Logging("远程双录","点击下一步按钮");
                hideAndDisableButtonOfNextStep();
                executeNextStep(recordManager.getCurrentLittlePhaseIdentityNum());
            }
    }

    private synchronized void doFacePairRestartLogic(){
                // One restart per showing of the retry button. Old acknowledgements are cleared
                // and a restart message with argument 3 is queued.
                if(retryClickTimes==0){
                        retryClickTimes=1;
                        btnReTry.setVisibility(View.INVISIBLE);
            tvClassifyHintAndResult.setVisibility(View.INVISIBLE);
            msgMap.clear();
            recordManager.restartTimeSelfIncreasing();
                        String msg = MsgFactory.createMsgWhenRestartFacePair(recordManager.getCurrentLittlePhaseIdentityNum(),
                                recordManager.getCurrentBigPhaseSequence()+1,
                                recordManager.getCurrentLittlePhaseSequence()+1, 3);
            recordManager.addMsgQueue(msg);
        }
    }

    @Override
    public void saveDoubleFaceDetectionResult(int lastType,boolean existDoubleFace){
                // Appends "lastType-type". The first entry always starts with 0, and a call is
                // dropped when the last entry already has the same first part or the same second
                // part as the new one.
                int type = existDoubleFace ? DoubleFaceDetectionResult.RESULT_EXIST.getValue()
                :DoubleFaceDetectionResult.RESULT_NON_EXIST.getValue();
        if(!doubleFaceDetectionList.isEmpty()){
                        int size = doubleFaceDetectionList.size();
            String doubleFaceDetectionResult = doubleFaceDetectionList.get(size-1);
            String previousType = doubleFaceDetectionResult.split("-")[0];
            String previousDuration = doubleFaceDetectionResult.split("-")[1];
                    if(TextUtils.equals(previousType,String.valueOf(lastType))||TextUtils.equals(previousDuration,String.valueOf(type))){
                    return;
            }
            doubleFaceDetectionList.add(lastType+"-"+type);
        }else{
                    doubleFaceDetectionList.add(0+"-"+type);
        }
    }

    @Override
    public Bitmap getRemoteAppletCaBitmap(){
            return caRemoteAppletBitmap;
    }

    @Override
    public FrameDetectionConfigResult getFrameDetectionConfig() {
        return mConfigResult;
    }

    @Override
    public long getVideoIndex() {
        return videoIndex;
    }

    @Override
    public void prepareCompletedBeforeRecord() {
        // Enters the room and shows the framing hint; the alert appears only when the frame
        // detection switch is on.
        initRemoteVideoRoom();
        tvWarnInfo.setVisibility(View.VISIBLE);
        tvWarnInfo.setText("请确保销售人员、投保人和被保人均在框内");
        if (mConfigResult != null && mConfigResult.isSwitchOn()) {
            showAlertDialog("请确保销售人员与客户同框");
        }
    }

    //同步远程签字图片
    private void onGetSignatureCommentSyncData(SignCommentDataBean signBean){
        // A null bean leaves the current image unchanged.
        if(signBean!=null){
            caRemoteAppletBitmap = StBase64Util.base642Bitmap(signBean.getBase64());
        }
    }

    @Override
    public void keepAgentAlive(){
                // Sends every role type present in roleMap. A true status stops capture, leaves
                // the room and closes the page; failures are ignored.
                ArrayList<Integer> roles = new ArrayList<>();
            for(RoleInfo info: roleMap.values()){
                    roles.add(info.getRoleType());
        }
        AgentAliveHelper helper = AgentAliveHelper.config(this)
                .addListener(new IAgentAliveListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(boolean agentAliveStatus) {
                        if (agentAliveStatus) {
                            AsyncLogger.Logging("远程双录", "心跳检测退出 true");
                            stopRecordScreen();
                            exitRoom();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(long code, String message) {

                    }

                    @Override
                    public void onLoginTimeout() {

                    }
                });
        helper.agentAlive(remoteRoomInfo.getRciId(), orderRecordId,roles,remoteRoomInfo.getRoomId());
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirm dialog as the title bar's back button.
        showDialogWhenGestureDownOrExit();
    }

    @Override
    public void showDialogWhenGestureDownOrExit() {
        // Confirming leaves the room, reports the quit and closes the page; nothing recorded so
        // far is kept.
        showConfirmDialog(getString(R.string.tip), "当前录制还未完成，退出后视频将不会保存，您确定要终止视频录制吗？", getString(R.string.cancel), getString(R.string.confirm), null, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                exitRoom();
                AsyncLogger.Logging("远程双录","手动退出录制");
                finish();
            }
        });
    }

    /**
     * The env id from the last successful face-hash request; it is reused when parameters are sent
     * for a role already in the cache.
     */
    private String envId;
                /**
                 * Role identity to face hash, filled by getFaceAuthHash; every entry is committed
                 * when recording stops.
                 */
                private final Map<Integer, FaceHash> roleFaceHashMap = new HashMap<>();//人脸hash

                @Override
                public void getFaceAuthHash(final int identifyNumber){
                        final int identity = recordManager.getCurrentLittlePhaseUserRole();
            String fileName = String.format(Locale.ENGLISH,"face%d.png",identity);
            final File imageFile = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(user, String.valueOf(orderRecordId), videoIndex, fileName);
                    if(imageFile==null){
                            StToastUtil.showShort(this,"未找到该角色对应的人脸数据");
                return;
            }
                    if(roleFaceHashMap.containsKey(identity)){
                    if(isRoleInLocal(identity)){
                            executeNextStep(identifyNumber);
                }else{
                            FaceHash faceHash = roleFaceHashMap.get(identity);
                    recordManager.addMsgQueue(MsgFactory.createMsgSignatureParams(recordManager.getCurrentLittlePhaseIdentityNum(),
                    recordManager.getCurrentBigPhaseSequence()+1,
                    recordManager.getCurrentLittlePhaseSequence()+1,identity,envId,faceHash==null?"":faceHash.getFaceHash()));
                }
        }else{
                            GetFaceAuthHashHelper helper = GetFaceAuthHashHelper.config(this)
                    .addListener(new IGetFaceAuthHashListener() {
                    @Override
                    public void onStart() {
                            showLoadingDialog(getString(R.string.msg_loading));
                                }

                                @Override
                                    public void onSuccess(String editId,String faceHash){
                                    envId = editId;
                            roleFaceHashMap.put(identity,new FaceHash().setEnvId(editId).setFaceHash(faceHash));
                        closeLoadingDialog();
                        if(isRoleInLocal(identity)){
                                executeNextStep(identifyNumber);
                        }else{
                                recordManager.addMsgQueue(MsgFactory.createMsgSignatureParams(recordManager.getCurrentLittlePhaseIdentityNum(),
                                recordManager.getCurrentBigPhaseSequence()+1,
                                recordManager.getCurrentLittlePhaseSequence()+1,identity,envId,faceHash));
                            }
                            }

                    @Override
                    public void onFailure(long code, String message) {
                            closeLoadingDialog();
                            StToastUtil.showShort(RemoteVideoRoomActivity.this,message);
                                }

                                @Override
                                    public void onLoginTimeout(){
                                        closeLoadingDialog();
                                showLoginTimeoutDialog();
                            }
                            });
                    helper.getFaceAuthHash(identity,StBase64Util.file2Base64(imageFile),String.valueOf(orderRecordId));
        }
    }

                private void commitAllSignatureData(){
                        // Each cached role's env id is committed with its own request; results are
                        // only logged.
                        for(FaceHash value:roleFaceHashMap.values()){
                        commitSignatureData(value.getEnvId());
        }
    }

    private void commitSignatureData(String editId){
                    NotifySignSuccessHelper helper = NotifySignSuccessHelper.config(this)
                    .addListener(new INotifySignSuccessListener(){
            @Override
            public void onStart(){

                    }

            @Override
            public void onSuccess(String content){
                    CLog.e("签字数据:" + editId + "提交成功：" + content);
            }

            @Override
            public void onFailure(long code,String message){
                    CLog.e("签字数据:" + editId + "提交失败：" + message);
            }

            @Override
            public void onLoginTimeout(){

                    }
            });
                    helper.notifySignSuccess(String.valueOf(orderRecordId),editId);
    }


    @Override
    public void showCaBoard(){
                if(isRoleInLocal(recordManager.getCurrentLittlePhaseUserRole())){
                    if(recordManager.getCurrentLittlePhaseRemoteSignatureMethod()==1){
                        hualifeSignControl.preSign(order,recordManager.getCurrentLittlePhase(),b -> {
                            if(b){
                        showSignatureAndComment();
                    }
                        });
                }
                }else {
                if(isRemoteSignCommentSync()){
                    caRemoteAppletBitmap = null;
                    hualifeSignControl.preSign(order,recordManager.getCurrentLittlePhase(), b -> {
                        if(b){
                                SignatureAndCommentDTO dto = recordManager.buildDto();
                                wvRemoteCa.syncSignAndComment(hualifeSignControl.startRemoteSignComment(dto));
                            }
                            });
                    wvRemoteCa.setVisibility(View.VISIBLE);
                }else{
                    ivRemoteCa.setImageDrawable(null);
                    ivRemoteCa.setVisibility(View.VISIBLE);
                    isGettingRemoteCa = true;
                }
                String message = MsgFactory.createMsgStartPhase(recordManager.getCurrentLittlePhaseIdentityNum(),
                        recordManager.getCurrentBigPhaseSequence()+1,
                        recordManager.getCurrentLittlePhaseSequence()+1);
            recordManager.addMsgQueue(message);
        }
    }

    /**
     * Source file name to the signatures placed in it; filled by the signature receiver with input
     * type 6.
     */
    private final Map<String, List<SignConfirmData>> signConfirmDataMap = new HashMap<>();
    /**
     * Stops overlapping downloads; it is set in onStart and cleared on success or failure.
     */
    private volatile boolean isDownloadingCaImage = false;//是否正在下载CA图片
    private void downloadCaImageAndShow(final String url){
            // Downloads only while a remote CA is expected, for a new non-empty URL, with no
            // download running, and when the target file can be created.
            if(!isGettingRemoteCa){
                    return;
        }
            if(TextUtils.isEmpty(url)){
                    return;
        }
            if(url.equals(caImageUrl)){
                    return;
        }
        if(isDownloadingCaImage){
                    CLog.e("CA 图片正在下载中");
            return;
        }
        final long startTime = System.currentTimeMillis();
        final File file = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(user,
                String.valueOf(orderRecordId),videoIndex, "remoteCa.txt");
                    if(file==null){
                    return;
        }
                caImageUrl = url;
                CLog.e("远程ca图片下载下载链接为" + url);
                StFileDownloadHelper helper = StFileDownloadHelper.config(this)
                .addListener(new IStFileDownloadListener() {
                    @Override
                    public void onStart() {
                        CLog.e("远程签名图片开始下载");
                        isDownloadingCaImage = true;
                    }

                    @Override
                    public void onProgress(int progress) {

                }

                    @Override
                    public void onSuccess(){
                        isDownloadingCaImage = false;
                        // A download that does not decode into a bitmap is logged, and the image
                        // view is left as it was.
                        Bitmap bitmap = StImageUtil.imagePath2Bitmap(file.getAbsolutePath());
                        CLog.e("远程签名图片下载完成,耗时：" + (System.currentTimeMillis() - startTime) + "ms");
                        if(bitmap!=null){
                                ivRemoteCa.setImageBitmap(bitmap);
                        caRemoteAppletBitmap = bitmap;
                        }else{
                                CLog.e("远程签名图片下载完成,解析bitmap失败");
                        }
                    }

                    @Override
                    public void onFailure(long code,String message){
                        CLog.e("远程签名图片下载失败，失败原因：" + message);
                        isDownloadingCaImage = false;
                    }
                            });
        helper.download(file.getAbsolutePath(),caImageUrl);
    }

    private void downloadPdf(String filePath, String url) {
        // Shows a toast for the start, success and failure of a single download.
        StFileDownloadHelper.config(this).addListener(new IStFileDownloadListener() {
            @Override
            public void onStart() {
                Toast.makeText(RemoteVideoRoomActivity.this, "pdf is downloading", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess() {
                Toast.makeText(RemoteVideoRoomActivity.this, "downloads success", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(long code, String message) {
                Toast.makeText(RemoteVideoRoomActivity.this, "downloads fail:" + message, Toast.LENGTH_SHORT).show();
            }
        }).download(filePath, url);
    }

    //检测是否是绿色的数据
    private boolean isFrameGreen(byte[] frameData){
                // Looks only at the first 50 bytes and treats 45 or more zero bytes as a bad
                // frame: 46 zeros is true, 44 is false. Null or shorter data is false.
                if(frameData==null||frameData.length<50){
                    return false;
            }
            int count = 0;
            for(int i = 0;i<50;i++){
                    if(frameData[i]==(byte)0){
                    count++;
            }
            }
            return count>=45;
    }

    // 取四角和中心五个像素，全部接近黑色即认为黑屏
    public boolean isBlackBitmap(Bitmap bitmap) {
        // Samples the four corners and the centre; a pixel counts as black when red, green and
        // blue are each below 30. RGB(20,25,29) counts, RGB(30,0,0) does not.
        int[] pixels = new int[5];
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        pixels[0] = bitmap.getPixel(1, 1);
        pixels[1] = bitmap.getPixel(width - 1, 1);
        pixels[2] = bitmap.getPixel(width / 2, height / 2);
        pixels[3] = bitmap.getPixel(1, height - 1);
        pixels[4] = bitmap.getPixel(width - 1, height - 1);
        int blackCount = 0;
        for (int i = 0; i < 5; i++) {
            int pixel = pixels[i];
            if (Color.red(pixel) < 30 && Color.green(pixel) < 30 && Color.blue(pixel) < 30) {
                blackCount++;
            }
        }
        return blackCount == 5;
    }

    private boolean isRemoteSignCommentSync(){
                // Config value 1 switches remote signing to the synced web view; any other value
                // uses the CA image path.
                return MainApplication.getGlobalConfig().getRemoteSignatureCommentType()==1;
    }

    @Override
    public void sendGroupMessage(String msg){
            mRemoteVideoRoomManager.sendGroupMessage(msg);
    }

    @Override
    public void showArsNegative(final int encodedMsg,final String failedMsg,final int retryTimes){
            // Stopping closes the page. Continuing plays the retry voice and then restarts speech
            // recognition with the same retry count.
            showConfirmDialog(getString(R.string.tip), "检测到否定回复，是否终止录制？", "终止", "继续", new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v){
                AsyncLogger.Logging("远程双录","否定回复退出房间");
                finish();
        }
        }, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v){
                playNativeSoundAsrRetry(retryTimes);
        }
        });
    }

    private void playNativeSoundAsrRetry(final int retryTimes){
            // When no voice URL is returned, nothing is played and recognition is not restarted.
            AsrRetryUtil.getInstance().getAsrVoicePath(RemoteVideoRoomActivity.this, url -> {
                        if(url!=null){
                        playBGM(url, () -> recordManager.reStartAsrService(retryTimes));
                        }
                        });
    }

    private void showNormalEnd() {
        // Turns the record button into the stop button; because video is being taken, the next
        // click goes to stopRecordVideo.
        tvRecord.setVisibility(View.VISIBLE);
        tvRecord.setText("结束录制");
        tvRecord.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(),com.galravo.app.R.drawable.ic_record_video_stop,null),
                null, null);
    }
}
