/*
 * Binds the st_listitem_batch_order_upload layout, a ConstraintLayout root with an
 * AppCompatImageView, a ProgressBar and five TextViews. Both inflate overloads feed bind, which
 * resolves the seven children in field order and builds the binding through the private
 * constructor, or throws a NullPointerException for the first missing child. bind can also wrap a
 * view inflated elsewhere, provided it has the same root type and IDs.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class StListitemBatchOrderUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvVideoSize;

  private StListitemBatchOrderUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLoading, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvContinue, @NonNull TextView tvName, @NonNull TextView tvNotice,
      @NonNull TextView tvProgress, @NonNull TextView tvVideoSize) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.pbProgress = pbProgress;
    this.tvContinue = tvContinue;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
    this.tvProgress = tvProgress;
    this.tvVideoSize = tvVideoSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StListitemBatchOrderUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListitemBatchOrderUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      View view;
      // Any non-null inflater is a LayoutInflater here, so the layout is inflated through
      // XMLParseInstrumentation.inflate.
      if (!(inflater instanceof LayoutInflater)) {
          view = inflater.inflate(R.layout.st_listitem_batch_order_upload, parent, false);
      } else {
          view = XMLParseInstrumentation.inflate(inflater, R.layout.st_listitem_batch_order_upload, parent, false);
      }
    // Attaching is left to this step because inflation always passes false; true with a null
    // parent throws from addView.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static StListitemBatchOrderUploadBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with id set to that view's ID.
    int id;
    // id is set before every lookup, so after a break it names the child that was absent. If
    // tv_notice and tv_videoSize are both missing, the break at tv_notice fires first and
    // tv_videoSize is never searched.
    missingId: {
      id = R.id.iv_loading;
      // A view under iv_loading that is not an AppCompatImageView fails here with
      // ClassCastException, not with the missing-view error.
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_videoSize;
      TextView tvVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSize == null) {
        break missingId;
      }

      // The five TextViews share one type, so swapping any two arguments still compiles but binds
      // the wrong views; the root cast needs a ConstraintLayout.
      return new StListitemBatchOrderUploadBinding((ConstraintLayout) rootView, ivLoading,
          pbProgress, tvContinue, tvName, tvNotice, tvProgress, tvVideoSize);
    }
    // getResourceName turns the absent view's ID into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
