/*
 * Binds activity_third_part_web_view_show_signature_and_comment to typed fields: a RelativeLayout
 * root, a close ImageView, the ll_error and ll_fresh LinearLayouts, a ProgressBar and a MyWebView.
 * Inflation through either inflate overload ends in bind, which can also wrap a tree inflated
 * elsewhere. bind resolves the five children by id in the order iv_close, ll_error, ll_fresh,
 * pb_progress, wv_content and calls the private constructor only when all are present, so the
 * public fields are never null.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.module_signatureAndComment.view.MyWebView;

@Instrumented
/**
 * ViewBinding implementation for {@code R.layout.activity_third_part_web_view_show_signature_and_comment}
 * Provides direct access to UI components without findViewById()
 */
public final class ActivityThirdPartWebViewShowSignatureAndCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llFresh;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final MyWebView wvContent;

  /**
   * Reached only from bind after all null checks, which is what the NonNull annotations on the
   * fields rely on.
   */
  private ActivityThirdPartWebViewShowSignatureAndCommentBinding(@NonNull RelativeLayout rootView,
                                                                 @NonNull ImageView ivClose, @NonNull LinearLayout llError, @NonNull LinearLayout llFresh,
                                                                 @NonNull ProgressBar pbProgress, @NonNull MyWebView wvContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llError = llError;
    this.llFresh = llFresh;
    this.pbProgress = pbProgress;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartWebViewShowSignatureAndCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the root then has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartWebViewShowSignatureAndCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_third_part_web_view_show_signature_and_comment, parent, false);
    } else {
      // attachToRoot is false in both branches; addView below attaches only when asked, and needs
      // a non-null parent then.
      root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_third_part_web_view_show_signature_and_comment, parent, false);
    }
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartWebViewShowSignatureAndCommentBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Because id is assigned before each lookup, a break leaves it at the view that failed: if
      // only pb_progress is absent, the first three lookups pass and pb_progress is reported.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_fresh;
      LinearLayout llFresh = ViewBindings.findChildViewById(rootView, id);
      if (llFresh == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.wv_content;
      MyWebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The root cast to RelativeLayout throws ClassCastException if the layout root has another
      // type.
      return new ActivityThirdPartWebViewShowSignatureAndCommentBinding((RelativeLayout) rootView,
          ivClose, llError, llFresh, pbProgress, wvContent);
    }
    // getResourceName expands the failing id to its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
