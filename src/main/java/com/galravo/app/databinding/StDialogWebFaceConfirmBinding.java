/*
 * Binds the st_dialog_web_face_confirm layout, a RelativeLayout root with fourteen required
 * children: three buttons, two divider views, three LinearLayouts, an inner RelativeLayout, a
 * ProgressBar, a ScrollView, two TextViews and a MyWebView. Either inflate overload ends in bind,
 * which finds each child below the root in field order and passes all of them, with the root, to
 * the private constructor. The fields keep no other state, so a binding is a fixed set of view
 * references for one inflated tree. When any child is absent, bind throws instead of returning a
 * partial binding.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.module_signatureAndComment.view.MyWebView;

@Instrumented
public final class StDialogWebFaceConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnRead;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llFace;

  @NonNull
  public final LinearLayout llFresh;

  @NonNull
  public final RelativeLayout llUrlview;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final ScrollView scvContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind takes the view under wv_content as a MyWebView through findChildViewById's generic
   * result, so a view of any other class there fails with ClassCastException.
   */
  @NonNull
  public final MyWebView wvContent;

  private StDialogWebFaceConfirmBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull Button btnRead, @NonNull View dividerHorizontal,
      @NonNull View dividerVertical, @NonNull LinearLayout llError, @NonNull LinearLayout llFace,
      @NonNull LinearLayout llFresh, @NonNull RelativeLayout llUrlview,
      @NonNull ProgressBar pbProgress, @NonNull ScrollView scvContent, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull MyWebView wvContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnRead = btnRead;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
    this.llError = llError;
    this.llFace = llFace;
    this.llFresh = llFresh;
    this.llUrlview = llUrlview;
    this.pbProgress = pbProgress;
    this.scvContent = scvContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StDialogWebFaceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root is not attached and gets its layout parameters
    // only when the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StDialogWebFaceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      View view;
      // Since inflater is declared LayoutInflater, every non-null inflater satisfies this check
      // and inflation goes through XMLParseInstrumentation.inflate.
      if (!(inflater instanceof LayoutInflater)) {
          view = inflater.inflate(R.layout.st_dialog_web_face_confirm, parent, false);
      } else {
          view = XMLParseInstrumentation.inflate(inflater, R.layout.st_dialog_web_face_confirm, parent, false);
      }
    // Attaching is done here, after inflation with false; a true flag needs a non-null parent or
    // addView throws.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static StDialogWebFaceConfirmBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with id set to that view's ID.
    int id;
    // The fourteen lookups run in field order, and id is reassigned before each one. If ll_face
    // and wv_content are both absent, the break after ll_face leaves id at R.id.ll_face, so the
    // message names ll_face and wv_content is never searched.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_read;
      Button btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_face;
      LinearLayout llFace = ViewBindings.findChildViewById(rootView, id);
      if (llFace == null) {
        break missingId;
      }

      id = R.id.ll_fresh;
      LinearLayout llFresh = ViewBindings.findChildViewById(rootView, id);
      if (llFresh == null) {
        break missingId;
      }

      id = R.id.ll_urlview;
      // The generic lookup is cast to RelativeLayout at this assignment, so a view of another type
      // under ll_urlview raises ClassCastException rather than the missing-view error.
      RelativeLayout llUrlview = ViewBindings.findChildViewById(rootView, id);
      if (llUrlview == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.scv_content;
      ScrollView scvContent = ViewBindings.findChildViewById(rootView, id);
      if (scvContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_content;
      MyWebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; views of the same type, such as
      // btnCancel, btnConfirm and btnRead, or tvContent and tvTitle, would still compile if
      // swapped but would land in the wrong fields.
      return new StDialogWebFaceConfirmBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          btnRead, dividerHorizontal, dividerVertical, llError, llFace, llFresh, llUrlview,
          pbProgress, scvContent, tvContent, tvTitle, wvContent);
    }
    // Reached only through a break, so id holds the absent view's ID; getResourceName turns it
    // into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
