package com.galravo.module_finish.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galravo.app.R;
import com.galravo.app.databinding.ActivityAiOrderPreQuailtyCheckBinding;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Video;

import java.util.Locale;

/**
 * 预质检报告：按环节的机器识别结果（通过 / 不通过 / 需人工复核）画出饼图，并列出不通过的环节
 */
public class AiOrderPreQualityCheckActivity extends StBaseActivity {

    private ActivityAiOrderPreQuailtyCheckBinding binding;
    private Video mVideo;

    public static void startActivity(Activity activity, Video video) {
        activity.startActivity(new Intent(activity, AiOrderPreQualityCheckActivity.class).putExtra("video", video));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_order_pre_quailty_check;
    }

    @Override
    protected void initData3() {
        mVideo = (Video) getIntent().getSerializableExtra("video");
    }

    @Override
    protected void initViews() {
        binding = ActivityAiOrderPreQuailtyCheckBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                finish();
            }
        });
        setTitleContent("预质检报告");
        showResult();
    }

    private void showResult() {
        int[] counts = new int[3];
        if (mVideo != null && mVideo.getBigPhaseList() != null) {
            for (BigPhase bigPhase : mVideo.getBigPhaseList()) {
                if (bigPhase == null || bigPhase.getLittlePhaseList() == null) {
                    continue;
                }
                for (LittlePhase littlePhase : bigPhase.getLittlePhaseList()) {
                    if (littlePhase == null) {
                        continue;
                    }
                    int code = littlePhase.getLittlePhaseResultCode();
                    if (code == LittlePhase.LITTLE_PHASE_RESULT_CODE_POSITIVE) {
                        counts[0]++;
                    } else if (code == LittlePhase.LITTLE_PHASE_RESULT_CODE_NEGATIVE) {
                        counts[1]++;
                        addFailedPhase(bigPhase, littlePhase);
                    } else if (code == LittlePhase.LITTLE_PHASE_RESULT_CODE_ARTIFICIAL) {
                        counts[2]++;
                    }
                }
            }
        }
        int total = counts[0] + counts[1] + counts[2];
        int[] colors = {R.color.orders_quality_passed, R.color.orders_quality_failed, R.color.orders_quality_manual};
        float[] rates = new float[3];
        TextView[] colorViews = {binding.tvColor1, binding.tvColor2, binding.tvColor3};
        TextView[] percentViews = {binding.tvPercentResult1, binding.tvPercentResult2, binding.tvPercentResult3};
        TextView[] tipViews = {binding.tvTip1, binding.tvTip2, binding.tvTip3};
        String[] tips = {"通过", "不通过", "需人工复核"};
        for (int i = 0; i < 3; i++) {
            rates[i] = total == 0 ? 0 : counts[i] * 100f / total;
            colorViews[i].setBackgroundColor(ContextCompat.getColor(this, colors[i]));
            percentViews[i].setText(String.format(Locale.getDefault(), "%.0f%%（%d）", rates[i], counts[i]));
            tipViews[i].setText(tips[i]);
        }
        binding.stPieView.setRatesAndColors(colors, rates);
        if (counts[1] == 0) {
            binding.tvResult.setText("预质检通过");
            binding.tvResultTip.setText(counts[2] == 0 ? "所有环节均已通过机器识别" : "部分环节需人工复核");
        } else {
            binding.tvResult.setText("预质检未通过");
            binding.tvResultTip.setText(String.format(Locale.getDefault(), "共%d个环节未通过，建议重新录制", counts[1]));
        }
    }

    private void addFailedPhase(BigPhase bigPhase, LittlePhase littlePhase) {
        TextView textView = new TextView(this);
        StringBuilder text = new StringBuilder();
        if (bigPhase.getBigPhaseName() != null) {
            text.append(bigPhase.getBigPhaseName()).append(" - ");
        }
        text.append(littlePhase.getLittlePhaseTitle() == null ? "" : littlePhase.getLittlePhaseTitle());
        if (littlePhase.getLittlePhaseResultMsg() != null && !littlePhase.getLittlePhaseResultMsg().isEmpty()) {
            text.append("：").append(littlePhase.getLittlePhaseResultMsg());
        }
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.orders_quality_failed));
        binding.llytContent.addView(textView);
    }
}
