/*
 * Base fragment for the phase screens; it holds the shared RecordManager and runs horizontal show
 * and hide scale animations. Each animation it starts is recorded in a list, and
 * hideAndShowContent cancels and forgets every recorded animation when the content is hidden or
 * shown. Subclasses call the two animate helpers and may override hideAndShowContent.
 */
package com.galravo.module_remote.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.galravo.app.R;
import com.galravo.module_remote.extension.RecordManager;
import com.galravo.module_remote.service.HideAndShowContentService;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 各个阶段的Fragment父类 管理各自的动画
 */
public class PhaseFragment extends Fragment implements HideAndShowContentService {
    // 管理动画，在容器消失时停止所有子类动画
    private final List<ScaleAnimation> scaleAnimationList = new ArrayList<>();
    protected RecordManager recordManager;


    @Override
    public void hideAndShowContent(boolean hidden) {
        // Null entries are skipped, though the helpers below only ever add newly built animations.
        for (ScaleAnimation animation : scaleAnimationList) {
            if (animation != null) {
                animation.cancel();
            }
        }
        // Clearing the list after cancelling keeps it from growing across repeated show and hide
        // cycles.
        scaleAnimationList.clear();
    }

    // 动画工具方法
    protected void animateViewVisibility(final View view, final boolean show) {
        if (view == null) return;

        // Only the X scale changes, from 0 to 1 to show or from 1 to 0 to hide, pivoting on the
        // view's right edge, so the view grows from or shrinks toward its right side.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                show ? 0.0f : 1.0f, show ? 1.0f : 0.0f, 1.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {
                // Visibility is changed only when the animation ends, so a hidden view stays
                // visible while it shrinks.
                view.setVisibility(show ? View.VISIBLE : View.GONE);
            }
            @Override public void onAnimationRepeat(Animation animation) {}
        });

        view.startAnimation(scaleAnimation);
        scaleAnimationList.add(scaleAnimation);
    }

    protected void animateViewWithBackground(
            final View view, final boolean show, final View backgroundView) {
        if (view == null) return;

        ScaleAnimation scaleAnimation = new ScaleAnimation(
                show ? 0.0f : 1.0f, show ? 1.0f : 0.0f, 1.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
                // The translucent background is applied for the whole animation, whether showing
                // or hiding.
                backgroundView.setBackground(ContextCompat.getDrawable(requireActivity(),
                        R.drawable.black_with_66_alpha_8_radius));
            }
            @Override public void onAnimationEnd(Animation animation) {
                view.setVisibility(show ? View.VISIBLE : View.GONE);
                // At the end the background turns transparent after a show but keeps the
                // translucent drawable after a hide.
                backgroundView.setBackground(ContextCompat.getDrawable(
                        requireActivity(), show ? com.galravo.ai.R.color.transparent : R.drawable.black_with_66_alpha_8_radius));
            }
            @Override public void onAnimationRepeat(Animation animation) {}
        });

        view.startAnimation(scaleAnimation);
        scaleAnimationList.add(scaleAnimation);
    }
}
