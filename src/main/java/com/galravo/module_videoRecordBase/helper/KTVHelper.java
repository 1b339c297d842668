/*
 * Scrolls and highlights script text in a TextView in step with an audio track of known length.
 * initData stores the view, its text and the duration, and start posts AUDIO_START to a
 * main-looper handler, which splits the laid-out text into one timed segment per line.
 * NEXT_SECTION then walks the segments: it colours all text read so far white, reposts itself
 * after each segment's duration, and schedules SCROLL_ANIMATOR once a segment reaches a base line
 * three line heights down. SCROLL_ANIMATOR moves the view's translationY up so that the line being
 * read stays on that base line. destroy stops the animator and clears all pending messages.
 */
package com.galravo.module_videoRecordBase.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.module_videoRecordBase.ktv.bean.Mp3Bean;

import java.util.ArrayList;

/**
 * 剧本滚动类
 */
@Instrumented
public class KTVHelper {
    /**
     * Holds one entry per layout line, rebuilt by initMp3BeanData on each AUDIO_START. mp3Position
     * indexes the next entry to play.
     */
    private ArrayList<Mp3Bean> mp3Beans;
    /**
     * Must be laid out before AUDIO_START runs, because its Layout supplies the line ends and the
     * line bounds.
     */
    private TextView showContentTextView;
    //将要显示ktv出来的新文本
    private String allContent;
    //将要显示ktv每个界面展示的文本
    private String currentContent;
    //音频总时长
    private long mp3Duration;
    //已读文本结束的下标位置
    private int endIndex = 0;
    //标志第几段音频
    private int mp3Position;
    //动画中需要移动的距离
    private int needTransferY;
    //滚动文字总时长
    private long transferDuration;
    //已经滚动的距离
    private int hasTransferY;
    //文本滚动的y轴点
    private int showLineY;
    //全部文本的样式
    private Spannable allSpannable;
    //文本滚动动画
    private ObjectAnimator animator;

    private static final int AUDIO_START = 0x00a;//开始
    private static final int NEXT_SECTION = 0x00b;//下一个
    private static final int SCROLL_ANIMATOR = 0x016;//当前文本滚动

    /**
     * Bound to the main looper, so every field here is read and written on the UI thread. Each
     * return path calls handlerMessageEnd to pair with the handlerMessageBegin above.
     */
    private final Handler sectionHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            super.handleMessage(msg);
            switch (msg.what) {
                case AUDIO_START://开始剧本滚动
                    // initData captured no text, so no segments are built and nothing further is
                    // posted.
                    if (allContent == null) {
                        AsynchronousInstrumentation.handlerMessageEnd();
                        return;
                    }
                    allSpannable = new SpannableString(allContent);
                    //已经滚动的距离
                    hasTransferY = 0;
                    //动画中总共需要移动的距离
                    needTransferY = 0;
                    showContentTextView.setTranslationY(hasTransferY);
                    initMp3BeanData();//按行拆分文本及时长
                    //滚动基准线设为第3行底部
                    showLineY = showContentTextView.getLineHeight() * 3;
                    AsynchronousInstrumentation.sendEmptyMessage(sectionHandler, NEXT_SECTION);//开始播放
                    break;
                case NEXT_SECTION:
                    //移除文本滚动动画
                    sectionHandler.removeMessages(SCROLL_ANIMATOR);
                    if (mp3Position >= mp3Beans.size()) {
                        //全部播放结束
                        sectionHandler.removeCallbacksAndMessages(null);
                        AsynchronousInstrumentation.handlerMessageEnd();
                        return;
                    }
                    //当前段对象
                    Mp3Bean currentAudio = mp3Beans.get(mp3Position);
                    //当前段文本
                    currentContent = mp3Beans.get(mp3Position).getText();
                    //得到当前文字的上一个字的下边距y轴
                    int startY = getTextViewSelectionBottomY(showContentTextView, endIndex);
                    //找出当前文字在总文本中的endIndex
                    endIndex = allContent.indexOf(currentContent, endIndex) + currentContent.length();
                    // Keeps endIndex within the text, so setSpan and getLineForOffset get a valid
                    // offset.
                    if (endIndex >= allContent.length()) {
                        endIndex = allContent.length();
                    }
                    //得到当前文字的最后一个字的下边距y轴
                    int endY = getTextViewSelectionBottomY(showContentTextView, endIndex);
                    if (allSpannable != null) {
                        //更改颜色(目前是将读过的文字设置高亮颜色)
                        allSpannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        showContentTextView.setText(allSpannable);
                    }
                    //当前文字最下边降落在文本滚动的y轴上,如果小于showLineY不滚动
                    if (hasTransferY + endY > showLineY) {
                        //当前段跨过滚动基准线
                        if (hasTransferY + startY < showLineY && hasTransferY + endY > showLineY) {
                            // Example: a line height of 50 gives showLineY 150. With hasTransferY
                            // 0, startY 100, endY 200 and a 2000 ms segment, the ratio is
                            // (150-100)/100 = 0.5. So time = 1000 ms, transferDuration = 1000 ms
                            // and needTransferY = -50: scrolling starts halfway through and lifts
                            // the text 50 px over the rest of the segment.
                            long time = (long) (Long.parseLong(currentAudio.getDuration()) * ((showLineY - startY - hasTransferY) / (float) (endY - startY)));
                            //将取得的比率代入总时长中
                            transferDuration = Long.parseLong(currentAudio.getDuration()) - time;
                            needTransferY = showLineY - (hasTransferY + endY);
                            sectionHandler.sendEmptyMessageDelayed(SCROLL_ANIMATOR, time);
                        } else if (hasTransferY + startY > showLineY && hasTransferY + endY > showLineY) {
                            //当前文字头部已经跑出滚动轴上
                            transferDuration = Long.parseLong(currentAudio.getDuration());
                            // The segment already starts below the base line, so it scrolls for
                            // its whole duration, starting at once.
                            needTransferY = showLineY - (hasTransferY + endY);
                            sectionHandler.sendEmptyMessageDelayed(SCROLL_ANIMATOR, 0);
                        }
                    }
                    // The next segment is posted after this one's duration, so segments follow
                    // back to back from one start. mp3Position advances only after the current
                    // entry is read.
                    sectionHandler.sendEmptyMessageDelayed(NEXT_SECTION, Long.parseLong(mp3Beans.get(mp3Position).getDuration()));
                    mp3Position++;
                    break;
                case SCROLL_ANIMATOR:
                    if (animator != null) {
                        animator.cancel();
                    }
                    //滚动距离
                    animator = ObjectAnimator.ofFloat(showContentTextView, "translationY", hasTransferY, hasTransferY + needTransferY);
                    animator.setDuration(transferDuration);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            // hasTransferY is updated when the animation starts, not when it ends.
                            // A NEXT_SECTION arriving mid-animation therefore already measures
                            // against the target offset.
                            hasTransferY += needTransferY;
                        }
                    });
                    animator.start();
                    break;
            }
            AsynchronousInstrumentation.handlerMessageEnd();
        }
    };

    /**
     * Returns the bottom, in layout pixels, of the line that holds the given character offset. It
     * needs a non-null Layout, so the view must already be laid out.
     */
    private int getTextViewSelectionBottomY(TextView text, int selectionEndIndex) {
        Layout mLayout = text.getLayout();
        Rect mTempRect = new Rect();
        int line = mLayout.getLineForOffset(selectionEndIndex);
        mLayout.getLineBounds(line, mTempRect);
        return mTempRect.bottom;
    }

    /**
     * 按行拆分文本并计算每行时长
     */
    private void initMp3BeanData() {
        // Resets the playback state, so a second start replays from the first line.
        mp3Beans = new ArrayList<>();
        mp3Position = 0;
        endIndex = 0;
        currentContent = "";
        if (showContentTextView == null) {
            return;
        }
        Layout tempLayout = showContentTextView.getLayout();
        int lineCount = showContentTextView.getLineCount();

        //需要去除的标点符号
        String symbol = "\\p{Punct}";
        //去除标点符号
        String replacementString = allContent.replaceAll(symbol, "");
        long frontTime = 0L;
        long showTime;
        int startIndex = 0;
        for (int i = 0; i < lineCount; i++) {
            // This local shadows the field endIndex, which was reset to 0 above.
            int endIndex = tempLayout.getLineEnd(i);
            //得到每行的文本
            String str1 = allContent.substring(startIndex, endIndex);
            //得到截至本行末尾去除标点后的文本长度
            int length = allContent.substring(0, endIndex).replaceAll(symbol, "").length();
            //截至本行的长度比率*总时长=本行结束时间
            showTime = (long) (length / (float) (replacementString.length()) * mp3Duration);
            //mp3生成当前行的bean
            mp3Beans.add(new Mp3Bean(String.valueOf(showTime - frontTime), String.valueOf(frontTime), String.valueOf(showTime), str1));
            frontTime = showTime;
            startIndex = endIndex;
        }
    }

    /**
     * Stops the current scroll and clears every pending message. The view keeps its present text,
     * spans and offset.
     */
    public void destroy() {
        if (animator != null) {
            animator.cancel();
        }
        sectionHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化ktv
     */
    public void initData(TextView textView, long duration) {
        // Clears any playback in progress before swapping text and duration. With a null view,
        // allContent keeps its earlier value while the view field becomes null.
        mp3Duration = duration;
        if (animator != null) {
            animator.cancel();
        }
        sectionHandler.removeCallbacksAndMessages(null);
        if (textView != null) {
            textView.scrollTo(0, 0);
            allContent = textView.getText().toString();
        }
        showContentTextView = textView;
    }

    /**
     * 开始
     */
    public void start() {
        // Resets the scroll and queues AUDIO_START. initData must have run first, so that
        // allContent, the view and the duration are set.
        if (animator != null) {
            animator.cancel();
        }
        sectionHandler.removeCallbacksAndMessages(null);
        if (showContentTextView != null) {
            showContentTextView.scrollTo(0, 0);
        }
        AsynchronousInstrumentation.sendEmptyMessage(sectionHandler, AUDIO_START);
    }
}
