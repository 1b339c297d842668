/*
 * Binds the activity_comment_independent_development layout, whose root must be a LinearLayout, to
 * eight typed child views, one of them an IndependentDevelopmentCommentBoardView. inflate creates
 * the layout's own view tree without attaching it and adds it to parent only on request. It then
 * passes that new view to bind. bind checks the eight ids in field order and casts the root to
 * LinearLayout only after all of them are found. It throws a NullPointerException naming the first
 * absent id.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.module_signatureAndComment.view.IndependentDevelopmentCommentBoardView;

@Instrumented
public final class ActivityCommentIndependentDevelopmentBinding implements ViewBinding {
  /**
   * The root is typed as LinearLayout so that getRoot can return it without a cast. The cast in
   * bind enforces this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnNext;

  /**
   * The comment board is a custom view. This class only stores it and calls none of its methods.
   */
  @NonNull
  public final IndependentDevelopmentCommentBoardView idcbvRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentTag;

  @NonNull
  public final TextView tvSingleComment;

  private ActivityCommentIndependentDevelopmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClear, @NonNull Button btnNext,
      @NonNull IndependentDevelopmentCommentBoardView idcbvRoot, @NonNull ImageView ivBack,
      @NonNull ImageView ivComment, @NonNull TextView tvComment, @NonNull TextView tvCommentTag,
      @NonNull TextView tvSingleComment) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnNext = btnNext;
    this.idcbvRoot = idcbvRoot;
    this.ivBack = ivBack;
    this.ivComment = ivComment;
    this.tvComment = tvComment;
    this.tvCommentTag = tvCommentTag;
    this.tvSingleComment = tvSingleComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentIndependentDevelopmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.idcbv_root;
      IndependentDevelopmentCommentBoardView idcbvRoot = ViewBindings.findChildViewById(rootView, id);
      if (idcbvRoot == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_tag;
      TextView tvCommentTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTag == null) {
        break missingId;
      }

      id = R.id.tv_single_comment;
      TextView tvSingleComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleComment == null) {
        break missingId;
      }

      // The cast comes after every child has been found. A root of another type therefore yields a
      // ClassCastException rather than the missing-view NullPointerException.
      return new ActivityCommentIndependentDevelopmentBinding((LinearLayout) rootView, btnClear,
          btnNext, idcbvRoot, ivBack, ivComment, tvComment, tvCommentTag, tvSingleComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCommentIndependentDevelopmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with no attachment means that the layout parameters of the layout's root are
    // not built from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentIndependentDevelopmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view;
    // The parameter is already declared as LayoutInflater, so a non-null inflater always goes to
    // XMLParseInstrumentation.inflate.
    if (!(inflater instanceof LayoutInflater)) {
        // Passing parent with attachToRoot set to false lets the parent shape the root's layout
        // parameters without adding the view. Attaching is left to the step below.
        view = inflater.inflate(R.layout.activity_comment_independent_development, parent, false);
    } else {
        view = XMLParseInstrumentation.inflate(inflater, R.layout.activity_comment_independent_development, parent, false);
    }
    if (attachToParent) {
      // attachToParent may be true only with a non-null parent, because parent.addView would
      // otherwise throw a NullPointerException. addView appends the view as the parent's last
      // child.
      parent.addView(view);
    }
    // bind receives the inflated view, not parent. getRoot therefore returns the LinearLayout
    // itself, whether or not it was attached.
    return bind(view);
  }
}
