/*
 * Runs the face comparison little phase. On view creation it blinks the frame, animates the head
 * box, shows the TTS text, then plays the phase's mp3 files in sequence before starting
 * recognition. The phase's user role picks the UI. For a local role, the content stays hidden
 * during audio and the face tips dialog appears afterwards. For a remote role, the content shows
 * and recognition starts directly. Recognition sets the double face detection and face recognition
 * classifiers and turns on face grabbing. nextSetFacePair, restartFacePair and
 * hideAllViews/showAllViews let outside callers start, re-run or toggle the phase once the view
 * exists.
 */
package com.galravo.module_remote.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galravo.app.R;
import com.galravo.base.util.StFileUtil;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_remote.extension.RecordManager;
import com.galravo.module_remote.service.BlinkAnimatorService;

import java.io.File;

/**
 * 人脸比对小阶段
 */
public class FacePairFragment extends PhaseFragment implements BlinkAnimatorService {

    /**
     * Current blink animator, kept so a new blink or stopBlink can cancel it.
     */
    private ObjectAnimator blinkAnima;
    private View rootView;
    private FrameLayout fl_facePairLittlePhase;
    private ConstraintLayout clFacePairLittlePhase;
    private TextView tvFacePairLittlePhaseTtsContent;
    private ImageView ivFacePairHeadBox;

    public FacePairFragment() {
    }

    public FacePairFragment(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    private void initData() {



    }

    private void initView() {
        fl_facePairLittlePhase = rootView.findViewById(R.id.fl_facePairLittlePhase);
        clFacePairLittlePhase = rootView.findViewById(R.id.cl_facePairLittlePhase);
        tvFacePairLittlePhaseTtsContent = rootView.findViewById(R.id.tv_facePairLittlePhaseTtsContent);
        ivFacePairHeadBox = rootView.findViewById(R.id.iv_facePairRecognitionBoxLine);

    }

    @Override
    public void hideAndShowContent(boolean isShow) {

    }

    /**
     * Fades alpha from 1 to 0 over 1000 ms and back, without end, so one full blink takes 2 s. Any
     * earlier animator is cancelled first so only one runs, and a null view is ignored.
     */
    @Override
    public void startBlink(View blinkView) {
        if (blinkView == null)
            return;

        if (blinkAnima != null)
            blinkAnima.cancel();

        blinkAnima = ObjectAnimator.ofFloat(blinkView, "alpha", 1.0f, 0.0f);
        blinkAnima.setDuration(1000);
        blinkAnima.setRepeatCount(ValueAnimator.INFINITE);
        blinkAnima.setRepeatMode(ValueAnimator.REVERSE);
        blinkAnima.start();
    }

    @Override
    public void stopBlink() {
        // Cancelling leaves the view at whatever alpha it had reached.
        if (blinkAnima != null) {
            blinkAnima.cancel();
        }
    }

    /**
     * 依次播放当前小阶段的mp3
     * @param index mp3序号
     */
    @SuppressLint("WrongConstant")
    private void playNativeSoundInFacePairLittlePhase(int index){
        // Plays files 0, 1, 2 and onward through playBGM's completion callback until a path is
        // null or a file is empty. The visibility step after playBGM runs once per file, and only
        // for a remote role.
        if(recordManager.isTtsOpened()){
            String mp3FilePath = recordManager.getCurrentLittlePhaseMp3FilePath(index);
            long mp3FileLen = -1;//录音文件长度
            if(mp3FilePath != null) {
                mp3FileLen = StFileUtil.getInstance().getFileSize(new File(mp3FilePath));
            }

            if(mp3FilePath != null && mp3FileLen > 0){
                recordManager.playBGM(mp3FilePath, () -> playNativeSoundInFacePairLittlePhase(index + 1));
                if(recordManager.isRoleInLocal(recordManager.getCurrentLittlePhaseUserRole())){//角色在本地
                    //UI不显示
                }else{//角色在远端
                    //UI显示
                    clFacePairLittlePhase.setVisibility(View.VISIBLE);
                }
            }else{
                // After the last file, a local role gets the tips dialog and recognition waits; a
                // remote role starts recognition at once.
                if(recordManager.isRoleInLocal(recordManager.getCurrentLittlePhaseUserRole())){//角色在本地

                    recordManager.showFaceTisDialog();
                }else{//角色在远端

                    setFacePair();
                }
            }
        }
    }

    /**
     * 人脸比对流程
     */
    private void setFacePair(){
        // Starts comparison: both classifiers together, face grabbing on, and the TTS finish time
        // stamped.
        recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FACE_RECOGNIZE);
        recordManager.setGettingFace(true);
        recordManager.setLittlePhaseTTsFinishTime();
    }

    /**
     * 继续人脸比对流程
     */
    public void nextSetFacePair(){
        //UI显示
        clFacePairLittlePhase.setVisibility(View.VISIBLE);
        // Same start as the remote-role path, but it first makes the content visible.
        setFacePair();
    }

    /**
     * 重新开始人脸比对
     */
    public void restartFacePair(){
        //UI显示
        clFacePairLittlePhase.setVisibility(View.VISIBLE);
        //开启头框动画
        ivFacePairHeadBox.startAnimation(AnimationUtils.loadAnimation(recordManager.getContext(), R.anim.anim_head_box));
        // Restarting resets only the view, text, face grabbing and message map; it does not change
        // classifiers or the TTS finish time.
        tvFacePairLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());
        recordManager.setGettingFace(true);
        recordManager.clearMsgMap();
    }

    /**
     * 隐藏基础内容
     */
    public void hideAllViews(){
        // The null checks let this run before onCreateView has bound the views.
        if(clFacePairLittlePhase != null && ivFacePairHeadBox != null) {
            clFacePairLittlePhase.setVisibility(View.GONE);
            if(ivFacePairHeadBox.getAnimation()!=null){
                ivFacePairHeadBox.clearAnimation();
            }
        }
    }

    /**
     * 显示基础内容
     */
    public void showAllViews(){
        clFacePairLittlePhase.setVisibility(View.VISIBLE);
    }



    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.childview_face_pair_fragment_root,container,false);
        initView();
        initData();
        initEvent();
        return rootView;
    }

    /**
     * 功能描述：初始化事件
     *
     */
    public void initEvent() {
        // Blink and head box animation start before any audio, whichever path follows.
        startBlink(fl_facePairLittlePhase);
        recordManager.setLittlePhaseTTsBeginTime();
        //开启头框动画
        ivFacePairHeadBox.startAnimation(AnimationUtils.loadAnimation(recordManager.getContext(), R.anim.anim_head_box));
        tvFacePairLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());

        // Content starts hidden; with TTS it stays hidden for a local role during audio, and
        // without TTS it shows and recognition starts immediately.
        clFacePairLittlePhase.setVisibility(View.GONE);
        if(recordManager.isTtsOpened()) {

            playNativeSoundInFacePairLittlePhase(0);
        }else{
            clFacePairLittlePhase.setVisibility(View.VISIBLE);
            setFacePair();
        }
    }


}
