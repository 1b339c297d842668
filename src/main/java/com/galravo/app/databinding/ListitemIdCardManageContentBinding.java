/*
 * Binds the listitem_id_card_manage_content layout to typed public fields: a LinearLayout root
 * holding front and back card containers, their background and delete images, and three text
 * views. Callers either inflate the layout, optionally adding it to a parent, or pass an already
 * inflated view to bind, and both paths end in bind. bind looks up all nine children by ID before
 * the private constructor stores them. If any lookup fails, no binding is created and a
 * NullPointerException names the missing ID, so the layout and this class must keep the same IDs
 * and view types.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ListitemIdCardManageContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clIdCardBack;

  @NonNull
  public final ConstraintLayout clIdCardFront;

  @NonNull
  public final AppCompatImageView ivBgIdBack;

  @NonNull
  public final AppCompatImageView ivBgIdFront;

  @NonNull
  public final AppCompatImageView ivDeleteIdBack;

  @NonNull
  public final AppCompatImageView ivDeleteIdFront;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWarnInfo;

  private ListitemIdCardManageContentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clIdCardBack, @NonNull ConstraintLayout clIdCardFront,
      @NonNull AppCompatImageView ivBgIdBack, @NonNull AppCompatImageView ivBgIdFront,
      @NonNull AppCompatImageView ivDeleteIdBack, @NonNull AppCompatImageView ivDeleteIdFront,
      @NonNull TextView tvRoleName, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvWarnInfo) {
    this.rootView = rootView;
    this.clIdCardBack = clIdCardBack;
    this.clIdCardFront = clIdCardFront;
    this.ivBgIdBack = ivBgIdBack;
    this.ivBgIdFront = ivBgIdFront;
    this.ivDeleteIdBack = ivDeleteIdBack;
    this.ivDeleteIdFront = ivDeleteIdFront;
    this.tvRoleName = tvRoleName;
    this.tvTitle = tvTitle;
    this.tvWarnInfo = tvWarnInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemIdCardManageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemIdCardManageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // Because a non-null inflater always passes the instanceof test, inflation goes through
    // XMLParseInstrumentation.inflate with attachToParent passed as false, so bind sees the bare
    // layout root.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.listitem_id_card_manage_content, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.listitem_id_card_manage_content, parent, false);
    }
    if (attachToParent) {
      // Attaching is done here instead, which requires parent to be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemIdCardManageContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the ID that was
    // just searched, so the error below reports the first missing view in this order; a successful
    // pass returns from inside the block.
    missingId: {
      id = R.id.cl_id_card_back;
      // findChildViewById returns null when no view under rootView has the ID; the result is
      // assigned to the declared type, so a view of another class carrying this ID throws
      // ClassCastException.
      ConstraintLayout clIdCardBack = ViewBindings.findChildViewById(rootView, id);
      if (clIdCardBack == null) {
        break missingId;
      }

      id = R.id.cl_id_card_front;
      ConstraintLayout clIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (clIdCardFront == null) {
        break missingId;
      }

      id = R.id.iv_bgIdBack;
      AppCompatImageView ivBgIdBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBgIdBack == null) {
        break missingId;
      }

      id = R.id.iv_bgIdFront;
      AppCompatImageView ivBgIdFront = ViewBindings.findChildViewById(rootView, id);
      if (ivBgIdFront == null) {
        break missingId;
      }

      id = R.id.iv_deleteIdBack;
      AppCompatImageView ivDeleteIdBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteIdBack == null) {
        break missingId;
      }

      id = R.id.iv_deleteIdFront;
      AppCompatImageView ivDeleteIdFront = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteIdFront == null) {
        break missingId;
      }

      id = R.id.tv_roleName;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warnInfo;
      AppCompatTextView tvWarnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ListitemIdCardManageContentBinding((LinearLayout) rootView, clIdCardBack,
          clIdCardFront, ivBgIdBack, ivBgIdFront, ivDeleteIdBack, ivDeleteIdFront, tvRoleName,
          tvTitle, tvWarnInfo);
    }
    // getResourceName turns the numeric ID into its full resource name, so if iv_bgIdFront is
    // absent the message ends with ":id/iv_bgIdFront".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
