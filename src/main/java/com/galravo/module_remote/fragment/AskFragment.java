/*
 * Runs the question step of a remote recording from the current sub-phase data in the inherited
 * recordManager. onCreateView inflates the layout, binds the views, then calls initEvent, which
 * shows the title and script text. If TTS is on, initEvent plays the sub-phase's audio segments in
 * turn; otherwise it starts a five-second countdown. showAskHint later reveals the two expected
 * replies, and hideAndShowContent animates the whole panel in or out.
 */
package com.galravo.module_remote.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravo.app.R;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.util.StFileUtil;
import com.galravo.module_remote.extension.RecordManager;
import com.galravo.rtc2.utils.MsgFactory;

import java.io.File;

public class AskFragment extends PhaseFragment {

    private View rootView;
    private View v_background;
    private LinearLayout ll_ask_root;
    private TextView tvAskLittlePhaseTitle;
    private ScrollView svAskLittlePhaseTtsContent;
    private TextView tvAskLittlePhaseTtsContent;
    private TextView tvAskLittlePhaseHint;


    /**
     * Android needs a public no-argument constructor to re-create fragments; this one leaves
     * recordManager unset.
     */
    public AskFragment() {
    }

    public AskFragment(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    private void initData() {

    }

    private void initView() {
        v_background = rootView.findViewById(R.id.v_background);
        ll_ask_root = rootView.findViewById(R.id.ll_ask_root);
        tvAskLittlePhaseTitle = rootView.findViewById(R.id.tv_askLittlePhaseTitle);
        svAskLittlePhaseTtsContent = rootView.findViewById(R.id.sv_askLittlePhaseTtsContent);
        tvAskLittlePhaseTtsContent = rootView.findViewById(R.id.tv_askLittlePhaseTtsContent);
        tvAskLittlePhaseHint = rootView.findViewById(R.id.tv_askLittlePhaseHint);
    }

    /**
     * Plays segment index, then recurses from the completion callback with index + 1 until a
     * segment has no path or an empty file. With segments 0 and 1 present, it plays both, and at
     * index 2 it sends the message.
     */
    private void playNativeSoundInAskLittlePhase(int index) {
        if (recordManager.isTtsOpened()) {
            String voiceFilePath = recordManager.getCurrentLittlePhaseMp3FilePath(index);
            if (voiceFilePath != null && StFileUtil.getInstance().getFileSize(new File(voiceFilePath)) > 0) {
                recordManager.playBGM(voiceFilePath, () -> {
                    // 当前一段播放完毕后继续播放下一段
                    playNativeSoundInAskLittlePhase(index + 1);
                });
            } else {
                AsyncLogger.Logging("远程双录", "问答环节tts播报完成 发送消息");
                // Each sequence value is sent plus one, so big sequence 0 and little sequence 2 go
                // out as 1 and 3.
                recordManager.addMsgQueue(MsgFactory.createMsgWhenShowAsrAnswer(
                        recordManager.getCurrentLittlePhaseIdentityNum(),
                        recordManager.getCurrentBigPhaseSequence() + 1,
                        recordManager.getCurrentLittlePhaseSequence() + 1));
                recordManager.setLittlePhaseTTsFinishTime();
            }
        }
    }

    @Override
    public void hideAndShowContent(boolean isShow) {
        super.hideAndShowContent(isShow);
        animateViewWithBackground(v_background, isShow, tvAskLittlePhaseHint);
        animateViewVisibility(ll_ask_root, isShow);
    }

    public void initEvent() {
        // The begin time is stamped before playback starts so that the finish time set after the
        // last segment pairs with it.
        recordManager.setLittlePhaseTTsBeginTime();

        tvAskLittlePhaseTitle.setText(recordManager.getCurrentLittlePhaseTitle());
        // initEvent is public and may run again for a new sub-phase, so the text scrolls back to
        // the top and the hint stays hidden until showAskHint.
        svAskLittlePhaseTtsContent.scrollTo(0, 0);
        tvAskLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());
        tvAskLittlePhaseHint.setVisibility(View.GONE);

        if (recordManager.isTtsOpened()) {
            playNativeSoundInAskLittlePhase(0);
        } else {
            recordManager.start5sCountdown();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 加载对应布局文件
        rootView = inflater.inflate(R.layout.childview_ask_fragment_root, container, false);

        // 初始化view
        initView();

        // 初始化数据
        initData();

        // 设置事件
        initEvent();

        // initEvent has already used recordManager by this point, so it must be set before the
        // view is created.
        return rootView;
    }

    public void showAskHint() {
        // The hint view is bound only in onCreateView, so a call before that does nothing.
        if (tvAskLittlePhaseHint != null) {
            String[] answerKeyword = recordManager.getCurrentLittlePhaseAnswer();
            tvAskLittlePhaseHint.setVisibility(View.VISIBLE);

            // With fewer than two keywords, the hint is shown but keeps its previous text.
            if (answerKeyword != null && answerKeyword.length > 1) {
                tvAskLittlePhaseHint.setText(Html.fromHtml("请" + recordManager.getCurrentLittlePhaseUserRoleStr() +
                        "回复" + "<font><big>“" + answerKeyword[0] + "”</big></font>或" + "<font><big>“" + answerKeyword[1] + "”</big></font>"));
            }
        }
    }
}
