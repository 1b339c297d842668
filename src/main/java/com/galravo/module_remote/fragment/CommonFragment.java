/*
 * Drives a plain or signing little phase. When the view is created, it shows the phase's TTS text.
 * If TTS is on, it plays the phase's mp3 files one after another through the shared RecordManager;
 * if TTS is off, it calls start5sCountdown. Playback recurses through the playBGM completion
 * callback with index + 1 until a path is null or a file is empty. Only then does it settle the
 * next-step button, switch the classifier to double face detection and stamp the TTS finish time.
 * The inherited recordManager must be assigned before onCreateView runs, because initEvent uses it
 * at once.
 */
package com.galravo.module_remote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galravo.app.R;
import com.galravo.base.util.StFileUtil;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_remote.extension.RecordManager;

import java.io.File;

public class CommonFragment extends PhaseFragment{



    private ConstraintLayout cl_root;
    private View rootView;
    private TextView tvCommonLittlePhaseTtsContent;

    /**
     * Leaves the inherited recordManager unassigned; it must be set before the view is created,
     * since initEvent reads it.
     */
    public CommonFragment() {
    }

    public CommonFragment(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    private void initData() {

    }

    private void initView() {
        cl_root = rootView.findViewById(R.id.cl_root);
        tvCommonLittlePhaseTtsContent = rootView.findViewById(R.id.tv_commonLittlePhaseTtsContent);
    }


    /**
     * Plays mp3 number index of the current phase and chains the next one from the completion
     * callback, so files play in order. For example, with two non-empty files the calls run index
     * 0, then 1, then index 2 finds no file and ends the phase's audio.
     */
    private void playNativeSoundInCommonLittlePhase(int index){
        if(recordManager.isTtsOpened()){
            String mp3FilePath = recordManager.getCurrentLittlePhaseMp3FilePath(index);
            // -1 means no file; it fails the > 0 test below when the path is null.
            long mp3FileLen = -1;//录音文件长度
            if(mp3FilePath != null) {
                mp3FileLen = StFileUtil.getInstance().getFileSize(new File(mp3FilePath));
            }

            if(mp3FilePath != null && mp3FileLen > 0){
                recordManager.playBGM(mp3FilePath, () -> playNativeSoundInCommonLittlePhase(index + 1));
            }else{
                // Reached once, after the last file; the finish time here pairs with the begin
                // time stamped in initEvent.
                recordManager.setHideAndShowButtonChecked(false);
                //让下一步按钮可用
                recordManager.showAndEnableButtonOfNextStep();
                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                recordManager.setLittlePhaseTTsFinishTime();
            }
        }
    }


    /**
     * Same sequential playback as the common case, but the end step chooses the next-step button
     * state from the signature method and phase type.
     */
    private void playNativeSoundInSignLittlePhase(int index){
        if(recordManager.isTtsOpened()){
            String mp3FilePath = recordManager.getCurrentLittlePhaseMp3FilePath(index);
            long mp3FileLen = -1;//录音文件长度
            if(mp3FilePath != null) {
                mp3FileLen = StFileUtil.getInstance().getFileSize(new File(mp3FilePath));
            }

            if(mp3FilePath != null && mp3FileLen > 0){
                recordManager.playBGM(mp3FilePath, () -> playNativeSoundInSignLittlePhase(index + 1));
            }else{
                // With remote signature method 1 the button stays hidden, as initEvent left it;
                // any other method enables it.
                if (recordManager.getCurrentLittlePhaseRemoteSignatureMethod() == 1) {
                } else {
                    //让下一步按钮可用
                    recordManager.showAndEnableButtonOfNextStep();
                }
                // This method is started only from the SIGN branch of initEvent, so this hides the
                // button only when the current phase type is no longer SIGN by the time audio
                // ends.
                if(recordManager.getCurrentLittlePhaseType() != LittlePhase.PHASE_TYPE.SIGN.getValue()) {
                    //让下一步按钮不可用
                    recordManager.hideAndDisableButtonOfNextStep();
                }
                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                recordManager.setLittlePhaseTTsFinishTime();
            }
        }
    }

    @Override
    public void hideAndShowContent(boolean isShow) {
            super.hideAndShowContent(isShow);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initEvent because initEvent writes the TTS text into them.
        rootView = inflater.inflate(R.layout.childview_common_fragment_root,container,false);
        initView();
        initData();
        initEvent();
        return rootView;
    }

    /**
     * 功能描述：初始化事件
     */
    public void initEvent() {
        // Begin time is stamped before either audio or countdown starts.
        recordManager.setLittlePhaseTTsBeginTime();

        /**
         * 签名流程
         */
        if(recordManager.getCurrentLittlePhaseType() == LittlePhase.PHASE_TYPE.SIGN.getValue()){
            recordManager.isHideAndShowButtonNeeded(false);
            recordManager.hideAndDisableButtonOfNextStep();
            tvCommonLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());

            // Method 1 sets result code 1 and shows the sign button for a local role or the CA
            // board for a remote one; other methods set result code 3 and hide the sign image.
            if (recordManager.getCurrentLittlePhaseRemoteSignatureMethod() == 1) {
                recordManager.setCurrentLittlePhaseResultCode(1);
                if (recordManager.isRoleInLocal(recordManager.getCurrentLittlePhaseUserRole())) {
                    //主角签名
                    recordManager.showAndEnableSignButton();
                } else {
                    //显示CA验证插件
                    recordManager.showCaBoard();
                }
            } else {
                recordManager.setCurrentLittlePhaseResultCode(3);
                recordManager.setIvSignVisibility(View.GONE);
            }
            // Only the audio path reaches the end steps in the play methods; the countdown path
            // leaves them to start5sCountdown.
            if(recordManager.isTtsOpened()){
                playNativeSoundInSignLittlePhase(0);
            }else{
                //启动倒计时
                recordManager.start5sCountdown();
            }
        }else{
            recordManager.isHideAndShowButtonNeeded(false);
            tvCommonLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());
            if(recordManager.isTtsOpened()){
                playNativeSoundInCommonLittlePhase(0);
            }else{
                //启动倒计时
                recordManager.start5sCountdown();
            }
        }

    }
}
