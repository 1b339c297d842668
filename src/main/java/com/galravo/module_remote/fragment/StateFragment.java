/*
 * Shows one state step: the title and scrollable TTS text from the shared RecordManager, then
 * either a five-second countdown or the step's mp3 clips played in sequence. onCreateView binds
 * the views first and then calls initEvent, which needs them. Playback chains through playBGM
 * callbacks for index 0, 1, 2 and onward until a clip path is null or its file is empty. At that
 * point it enables the next-step button and hands control back to RecordManager with the step
 * identity captured when playback began.
 */
package com.galravo.module_remote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.base.util.StFileUtil;
import com.galravo.module_remote.extension.RecordManager;

import java.io.File;

@Instrumented
public class StateFragment extends PhaseFragment {

    /**
     * Set by the constructor and passed to initEvent by onCreateView; it stays false when the
     * no-argument constructor is used.
     */
    private boolean isNeedTts;
    private TextView tvStateLittlePhaseTitle;
    private ScrollView svStateLittlePhaseTtsContent;
    private TextView tvStateLittlePhaseTtsContent;
    private ConstraintLayout cl_root;

    private View rootView;

    /**
     * Sets neither isNeedTts nor recordManager, yet onCreateView calls methods on recordManager,
     * so recordManager must be set some other way before the view is built.
     */
    public StateFragment() {

    }

    public StateFragment(RecordManager recordManager, boolean isNeedTts) {
        this.recordManager = recordManager;
        this.isNeedTts = isNeedTts;
    }

    private void initData() {

    }

    private void initView() {
        cl_root = rootView.findViewById(R.id.cl_root);
        tvStateLittlePhaseTitle = rootView.findViewById(R.id.tv_stateLittlePhaseTitle);
        svStateLittlePhaseTtsContent = rootView.findViewById(R.id.sv_stateLittlePhaseTtsContent);
        tvStateLittlePhaseTtsContent = rootView.findViewById(R.id.tv_stateLittlePhaseTtsContent);
    }

    /**
     * Plays the clip at index and, from its completion callback, the clip at index + 1, so clips
     * 0, 1 and 2 play back to back. If TTS is switched off between clips, the chain stops without
     * calling executeNextStep. currentLittlePhaseIdentityNum is passed down the chain unchanged,
     * so the step that ends is the one that began playback.
     */
    private void playNativeSoundInStateLittlePhase(int index, int currentLittlePhaseIdentityNum) {
        if (!recordManager.isTtsOpened()) {
            return;
        }

        // mp3路径不存在或文件为空
        String picMp3FilePath = recordManager.getCurrentLittlePhaseMp3FilePath(index);
        // End of the sequence: with three clips, index 3 gets a null path or an empty file. This
        // branch then resets the hide/show toggle, shows the next-step button, resets the
        // classifier type and records the finish time before advancing.
        if (null == picMp3FilePath || StFileUtil.getInstance().getFileSize(new File(picMp3FilePath)) <= 0) {
            recordManager.setHideAndShowButtonChecked(false);
            recordManager.showAndEnableButtonOfNextStep();
            recordManager.initClassifierType();

            recordManager.setLittlePhaseTTsFinishTime();
            recordManager.executeNextStep(currentLittlePhaseIdentityNum);
            return;
        }

        recordManager.playBGM(picMp3FilePath, () -> playNativeSoundInStateLittlePhase(index + 1, currentLittlePhaseIdentityNum));
    }

    @Override
    public void hideAndShowContent(boolean state) {
        super.hideAndShowContent(state);
        animateViewVisibility(cl_root, state);
    }

    /**
     * Records the begin time first, then fills the views and scrolls the text back to its top
     * before any playback or countdown starts.
     */
    public void initEvent(boolean isNeedTTS) {
        recordManager.setLittlePhaseTTsBeginTime();
        tvStateLittlePhaseTitle.setText(recordManager.getCurrentLittlePhaseTitle());
        svStateLittlePhaseTtsContent.scrollTo(0, 0);
        tvStateLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());

        // 未开启tts或不需要tts
        if (!recordManager.isTtsOpened() || !isNeedTTS) {
            recordManager.start5sCountdown();
            return;
        }

        // The stop-play button is shown before playback starts, and only when RecordManager asks
        // for it.
        if (recordManager.isStateNeedStopPlay()) {
            recordManager.showStateStopPlayButton();
        }

        playNativeSoundInStateLittlePhase(0, recordManager.getCurrentLittlePhaseIdentityNum());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inflater is a non-null LayoutInflater, so the instanceof test is true and the second
        // branch is the one that inflates the layout.
        rootView = !(inflater instanceof LayoutInflater)
                ? inflater.inflate(R.layout.childview_state_fragment_root, container, false)
                : XMLParseInstrumentation.inflate(inflater, R.layout.childview_state_fragment_root, container, false);
        // initView must run before initEvent, because initEvent writes to the views that initView
        // finds.
        initView();
        initData();
        initEvent(isNeedTts);
        return rootView;
    }
}
