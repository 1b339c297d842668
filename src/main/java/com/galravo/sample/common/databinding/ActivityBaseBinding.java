package com.galravo.sample.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.databinding.StTitleBinding;
import com.galravo.sample.common.R;

/**
 * Binding for R.layout.activity_base: a title bar (include), its shadow and the content frame.
 */
public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final StTitleBinding layoutTitle;

  @NonNull
  public final View viewShadow;

  @NonNull
  public final FrameLayout flContent;

  private ActivityBaseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout llRoot,
      @NonNull StTitleBinding layoutTitle, @NonNull View viewShadow,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.layoutTitle = layoutTitle;
    this.viewShadow = viewShadow;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      StTitleBinding binding_layoutTitle = StTitleBinding.bind(layoutTitle);

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      return new ActivityBaseBinding((ConstraintLayout) rootView, llRoot, binding_layoutTitle,
          viewShadow, flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
