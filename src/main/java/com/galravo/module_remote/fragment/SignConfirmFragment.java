/*
 * Handles the signature-confirmation little phase. When the view is created it plays the phase's
 * voice clips and asks the server for the merged signature picture. A total of 0 means the picture
 * is not ready yet, so the request is retried every 3 seconds, up to 20 times. Once an answer is
 * final, the picture goes on the board, the recognition box is hidden and the other side is told.
 * A failed request instead shows an alert whose button opens the next-step path.
 */
package com.galravo.module_remote.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.google.gson.JsonObject;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StFileUtil;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.net.STNetHelper;
import com.galravo.module_base.net.STNetListener;
import com.galravo.module_base.net.bean.STNetBaseBean;
import com.galravo.module_remote.extension.RecordManager;
import com.galravo.module_signatureAndComment.bean.SignConfirmResult;
import com.galravo.rtc2.utils.MsgFactory;

import java.io.File;
import java.util.List;

public class SignConfirmFragment extends PhaseFragment {
    private View rootView;

    /**
     * Counts the retries made while the server still reports a total of 0; reset in initEvent
     * before the first request.
     */
    private int times;
    private TextView tvFileShowLittlePhaseTtsContent;
    private TextView tvFileShowRecognitionBox;
    /**
     * Bound to the main looper so the delayed retries run on the UI thread; its pending callbacks
     * are removed in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public SignConfirmFragment() {
    }

    public SignConfirmFragment(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    private void initData() {
    }

    private void initView() {
        tvFileShowLittlePhaseTtsContent = rootView.findViewById(R.id.tv_fileShowLittlePhaseTtsContent);
        tvFileShowRecognitionBox = rootView.findViewById(R.id.tv_fileShowRecognitionBox);
    }

    /**
     * Called from onCreateView, so the voice clips and the first request start as soon as the view
     * exists. The TTS text is shown before any clip plays.
     */
    public void initEvent() {
        recordManager.setLittlePhaseTTsBeginTime();
        tvFileShowLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());
        playNativeSoundInSignConfirmLittlePhase(0);
        times = 0;
        getSignConfirmFile();
    }

    @NonNull
    private JsonObject getJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fileName", recordManager.getCurrentLittlePhaseOriginFileName());
        jsonObject.addProperty("fileType",recordManager.getCurrentLittlePhaseRemoteSignatureObject());
        jsonObject.addProperty("userRole",recordManager.getCurrentLittlePhaseUserRole());
        jsonObject.addProperty("orderRecordId",recordManager.getOrderRecordId());
        jsonObject.addProperty("productCode",recordManager.getCurrentLittlePhaseProductCode());
        // The fields identify the file, role, order and product for the current little phase;
        // systemType is always sent as 2.
        jsonObject.addProperty("systemType",2);
        return jsonObject;
    }

    private void playNativeSoundInSignConfirmLittlePhase(final int i) {
        String playPath = recordManager.getCurrentLittlePhaseMp3FilePath(i);
        // Each clip's completion starts the next index. As soon as a path is missing or the file
        // is empty, detection starts and the finish time is recorded.
        if (null != playPath && StFileUtil.getInstance().getFileSize(new File(playPath)) > 0) {
            recordManager.playBGM(playPath, () -> {
                //回调语音播放完成
                playNativeSoundInSignConfirmLittlePhase(i + 1);
            });
        } else {
            //播放失败或完成去开始识别
            recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
            recordManager.setLittlePhaseTTsFinishTime();
        }
    }

    // 获取签字信息
    private void getSignConfirmFile() {
        // The body is rebuilt on every retry, so it reflects the phase's values at the time of
        // each call.
        JsonObject jsonObject = getJsonObject();
        STNetHelper.with().postRequest("signature/getMergePicture", jsonObject.toString(), new STNetListener<STNetBaseBean<SignConfirmResult>>() {

            @Override
            public void onLogUploadFailed(boolean result, List<EventInfo> eventInfoList) {
                // Not a log upload: never called for this request.
            }

            @Override
            public void onJsonResult(String result) {
                // postRequest answers through onSuccess, not with the raw text.
            }

            @Override
            public void onStart() {
                // The dialog opened here is closed only on failure, on a final result, or when the
                // view is gone.
                recordManager.showLoadingDialog("加載中");
            }

            @Override
            public void onFailed(int code, String msg) {
                recordManager.closeLoadingDialog();
                recordManager.showAlertDialog(msg, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        // The OK button shows the recognition box, enables the next step and
                        // switches detection to both classifier types.
                        tvFileShowRecognitionBox.setVisibility(View.VISIBLE);
                        recordManager.showAndEnableButtonOfNextStep();
                        recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FILE_SHOW);
                    }
                });
            }


            @Override
            public void onSuccess(@NonNull STNetBaseBean<SignConfirmResult> response) {
                // No view means the fragment's views are gone; the dialog is closed and polling
                // stops here.
                if (getView() == null) {
                    recordManager.closeLoadingDialog();
                    return;
                }

                // With times starting at 0, a total of 0 is retried 20 times, 3 seconds apart, so
                // at most 21 requests are made over about 60 seconds. A null result goes straight
                // to the final branch.
                if (response.getResult() != null && response.getResult().getTotal() == 0 && times<20) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getSignConfirmFile();
                        }
                    },3000);
                    times = times + 1;
                } else {
                    recordManager.closeLoadingDialog();
                    // Result code 1 is set on any final answer, including one whose total is still
                    // 0 after the retries run out.
                    recordManager.setCurrentLittlePhaseResultCode(1);
                    //展示签字信息
                    showSignConfirmImage(response.getResult());
                }
            }
        });
    }

    private void showSignConfirmImage(SignConfirmResult response) {

        // Images are added only when there is at least one picture and a URL; otherwise nothing
        // goes on the board, but the box is still hidden and the message still sent.
        if (response != null && response.getTotal()>0 && response.getUrl() != null){
            recordManager.setBoardContainerVisibility(View.VISIBLE);
            // Drawing on the board and the read note are allowed only for the local role.
            recordManager.setBoardContainerEnable(recordManager.isRoleInLocal());
            recordManager.addBoardContainerCAPdfImageFiles(
                    response.getTotal(),
                    response.getUrl(),
                    recordManager.getMp3Length(),
                    recordManager.getCurrentLittlePhase()
            );
            recordManager.setBoardContainerIfShowReadNoteView(recordManager.isRoleInLocal());
        }

        tvFileShowRecognitionBox.setVisibility(View.GONE);

        //通知对方
        recordManager.sendGroupMessage(
                (MsgFactory.createMsgShowConfirm(
                        recordManager.getCurrentLittlePhaseIdentityNum(),
                        recordManager.getCurrentBigPhaseSequence() + 1,
                        recordManager.getCurrentLittlePhaseSequence() + 1
                ))
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = XMLParseInstrumentation.inflate(inflater, R.layout.childview_sign_confirm_fragment_root, container, false);
        initView();
        initData();
        initEvent();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Removing every callback stops any retry still queued from running after the fragment is
        // destroyed.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
