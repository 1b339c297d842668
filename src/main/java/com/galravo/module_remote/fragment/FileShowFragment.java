/*
 * Runs the document display little phase. It shows the TTS text, blinks a recognition box drawn
 * red, and picks how the document appears from the phase type and the configured pdfReadType. An
 * H5 file pop phase keeps the box visible. With native reading, remote file info fills the board
 * container with page images and sends a show-confirm group message. With H5 reading, a network
 * URL opens the PDF web view. It then plays the phase's mp3 files in sequence; once none remain,
 * it may enable the next step and switches to double face detection plus file show classification.
 */
package com.galravo.module_remote.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravo.app.R;
import com.galravo.base.util.StFileUtil;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_remote.extension.RecordManager;
import com.galravo.module_remote.service.BlinkAnimatorService;
import com.galravo.rtc2.utils.MsgFactory;

import java.io.File;

/**
 * 文档展示小阶段
 */
public class FileShowFragment extends PhaseFragment implements BlinkAnimatorService {

    private View rootView;
    private TextView tvFileShowRecognitionBox;
    private TextView tvFileShowLittlePhaseTtsContent;
    private ObjectAnimator blinkAnima;
    /**
     *
     * 0：使用原生 pdf 展示
     * 1：使用 h5 页面展示
     */
    protected final int pdfReadType = MainApplication.getGlobalConfig().getPdfReadType();

    public FileShowFragment() {
    }

    public FileShowFragment(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    private void initData() {



    }

    private void initView(){
        tvFileShowLittlePhaseTtsContent = rootView.findViewById(R.id.tv_fileShowLittlePhaseTtsContent);
        tvFileShowRecognitionBox = rootView.findViewById(R.id.tv_fileShowRecognitionBox);
    }

    @Override
    public void hideAndShowContent(boolean isShow) {

    }

    @Override
    public void startBlink(View blinkView) {
        if (blinkView == null)
            return;

        if (blinkAnima != null)
            blinkAnima.cancel();

        // Same 1000 ms alpha fade and reverse as the other phases, applied to the recognition box.
        blinkAnima = ObjectAnimator.ofFloat(blinkView, "alpha", 1.0f, 0.0f);
        blinkAnima.setDuration(1000);
        blinkAnima.setRepeatCount(ValueAnimator.INFINITE);
        blinkAnima.setRepeatMode(ValueAnimator.REVERSE);
        blinkAnima.start();
    }

    @Override
    public void stopBlink() {
        if (blinkAnima != null) {
            blinkAnima.cancel();
        }
    }


    /**文件展示小阶段文档展示识别框，通过时框绿色状态*/
    public  void fileShowRecognitionBoxWhenPassed(){
        // The box is null until onCreateView binds it, so calls made earlier do nothing.
        if(tvFileShowRecognitionBox != null) {
            tvFileShowRecognitionBox.setBackgroundResource(R.drawable.bg_ai_record_recognition_box_green);
        }
    }


    /**文件展示小阶段文档展示识别框，失败框红色状态*/
    public  void fileShowRecognitionBoxWhenRejected(){
        if(tvFileShowRecognitionBox != null) {
            tvFileShowRecognitionBox.setBackgroundResource(R.drawable.bg_ai_record_recognition_box_red);
        }
    }



    /**
     * There is no isTtsOpened check here, so playback depends only on whether file index exists
     * and is non-empty. With no files, index 0 goes straight to the end steps.
     */
    @SuppressLint("WrongConstant")
    private void playNativeSoundInFileShowLittlePhase(int index){
            String mp3FilePath = recordManager.getCurrentLittlePhaseMp3FilePath(index);
            long mp3FileLen = -1;//录音文件长度
            if(mp3FilePath != null) {
                mp3FileLen = StFileUtil.getInstance().getFileSize(new File(mp3FilePath));
            }

            if(mp3FilePath != null && mp3FileLen > 0){
                recordManager.playBGM(mp3FilePath, () -> playNativeSoundInFileShowLittlePhase(index + 1));
            }else{
                // The next-step button is enabled only when no document view replaces the box:
                // always for H5 pop phases, for native reading without remote file info, and for
                // H5 reading without a network URL. Otherwise this method leaves it unchanged.
                if(recordManager.getCurrentLittlePhaseType()== LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue()){

                    recordManager.showAndEnableButtonOfNextStep();
                }else if(0 == pdfReadType){
                    if(recordManager.getCurrentLittlePhaseRemoteFileInfo() == null){
                        recordManager.showAndEnableButtonOfNextStep();
                    }
                }else{
                    if(!URLUtil.isNetworkUrl(recordManager.getCurrentLittlePhasePdfFileUrl())){
                        recordManager.showAndEnableButtonOfNextStep();
                    }
                }

                // Recognition starts only after all audio, checking faces and the shown file
                // together.
                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FILE_SHOW);
                recordManager.setLittlePhaseTTsFinishTime();
            }

    }


    /**
     * The layout choice mirrors the end rules of playNativeSoundInFileShowLittlePhase: the box is
     * visible exactly when the next step is enabled there.
     */
    public void initEvent() {
        startBlink(tvFileShowRecognitionBox);
        if(recordManager.getCurrentLittlePhaseType() == LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue()){
            tvFileShowLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());
            fileShowRecognitionBoxWhenRejected();
            tvFileShowRecognitionBox.setVisibility(View.VISIBLE);
        }else{
            tvFileShowLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());
            fileShowRecognitionBoxWhenRejected();
            if(0 == pdfReadType){
                if(recordManager.getCurrentLittlePhaseRemoteFileInfo() == null) {
                    tvFileShowRecognitionBox.setVisibility(View.VISIBLE);
                }else {
                    tvFileShowRecognitionBox.setVisibility(View.GONE);
                    // The board is enabled and shows the read note view only when isRoleInLocal()
                    // returns true. Page count, URL, mp3 length and the phase are passed to fill
                    // it.
                    recordManager.setBoardContainerVisibility(View.VISIBLE);
                    recordManager.setBoardContainerEnable(recordManager.isRoleInLocal());
                    recordManager.addBoardContainerPdfImageFiles(recordManager.getCurrentLittlePhaseRemoteFileInfo().getTotalPages(),
                            recordManager.getCurrentLittlePhaseRemoteFileInfo().getUrl(),
                            recordManager.getMp3Length(),
                            recordManager.getCurrentLittlePhase());
                    // After the board is filled, a show-confirm group message carries the identity
                    // number and both phase sequences plus one; for example, sequences 0 and 2 are
                    // sent as 1 and 3.
                    recordManager.setBoardContainerIfShowReadNoteView(recordManager.isRoleInLocal());

                    //发送确认展示的群消息
                    recordManager.sendGroupMessage(MsgFactory.createMsgShowConfirm(
                            recordManager.getCurrentLittlePhaseIdentityNum(),
                            recordManager.getCurrentBigPhaseSequence() + 1,
                            recordManager.getCurrentLittlePhaseSequence() + 1));
                }
            }else{
                if(URLUtil.isNetworkUrl(recordManager.getCurrentLittlePhasePdfFileUrl())) {
                    tvFileShowRecognitionBox.setVisibility(View.GONE);
                    recordManager.showPdfWebView();
                }else{
                    tvFileShowRecognitionBox.setVisibility(View.VISIBLE);
                }
            }
        }

        // Begin time is stamped after the document setup, just before the first mp3.
        recordManager.setLittlePhaseTTsBeginTime();
        playNativeSoundInFileShowLittlePhase(0);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initEvent because it blinks and recolors the box at once.
        rootView = inflater.inflate(R.layout.childview_file_show_fragment_root,container,false);
        initView();
        initData();
        initEvent();
        return rootView;
    }



}
