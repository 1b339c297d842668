/*
 * Gives typed access to the activity_third_part_web_view layout: a RelativeLayout root holding a
 * read Button, the ll_error and ll_fresh LinearLayouts, a ProgressBar and a MyWebView. The inflate
 * overloads create the tree and pass it to bind, which checks the five ids in a fixed order and
 * builds the holder only when every one resolves; otherwise it throws with the failing id's
 * resource name.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * ViewBinding implementation for {@code R.layout.activity_third_part_web_view}
 * Provides direct access to UI components without findViewById()
 */
public final class ActivityThirdPartWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRead;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llFresh;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final MyWebView wvContent;

  /**
   * Called only from bind once all five lookups returned non-null views.
   */
  private ActivityThirdPartWebViewBinding(@NonNull RelativeLayout rootView,
                                          @NonNull Button btnRead, @NonNull LinearLayout llError, @NonNull LinearLayout llFresh,
                                          @NonNull ProgressBar pbProgress, @NonNull MyWebView wvContent) {
    this.rootView = rootView;
    this.btnRead = btnRead;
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
  public static ActivityThirdPartWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment, which leaves the root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartWebViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_third_part_web_view, parent, false);
    } else {
      // The inflater never attaches here; with attachToParent set, parent must be non-null because
      // addView below does the attaching.
      root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_third_part_web_view, parent, false);
    }
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartWebViewBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Each id is stored before its lookup: with ll_fresh and wv_content both absent, the break
      // leaves id at R.id.ll_fresh, and that name is reported.
      id = R.id.btn_read;
      Button btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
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
      // MyWebView is cast at this assignment, so a view of another class under wv_content throws
      // ClassCastException instead of breaking out.
      MyWebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root is
      // another type.
      return new ActivityThirdPartWebViewBinding((RelativeLayout) rootView, btnRead, llError,
          llFresh, pbProgress, wvContent);
    }
    // Turns the last id tried into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
