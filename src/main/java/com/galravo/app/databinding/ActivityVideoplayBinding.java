/*
 * Binds activity_videoplay to a holder with a ConstraintLayout root, a title ImageView, a
 * RecyclerView and a VideoPlayer. The inflate overloads build the tree and delegate to bind, which
 * resolves the three children in order and creates the holder only if all are found; getRoot
 * returns the root given to bind.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.module_videoPlay.view.VideoPlayer;

@Instrumented
/**
 * ViewBinding implementation for {@code R.layout.activity_videoplay}
 * Provides direct access to UI components without findViewById()
 */
public final class ActivityVideoplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VideoPlayer videoPlayer;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityVideoplayBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ImageView ivTitleLeft, @NonNull RecyclerView recyclerView,
                                   @NonNull VideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.ivTitleLeft = ivTitleLeft;
    this.recyclerView = recyclerView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoplayBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_videoplay, parent, false);
    } else {
      // The view is inflated unattached in both branches, and addView below attaches it when
      // attachToParent is true, which then needs a non-null parent.
      root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_videoplay, parent, false);
    }
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoplayBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // id holds the current lookup's id; with recyclerView and videoPlayer both absent, the break
      // comes at recyclerView, and that name goes into the message.
      id = R.id.iv_title_left;
      ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // VideoPlayer is cast at this assignment, so a different view class under this id throws
      // ClassCastException rather than breaking out.
      VideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityVideoplayBinding((ConstraintLayout) rootView, ivTitleLeft, recyclerView,
          videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
