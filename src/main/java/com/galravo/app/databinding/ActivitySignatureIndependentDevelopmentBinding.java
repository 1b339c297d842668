/*
 * Wraps the activity_signature_independent_development layout in a holder with typed, final
 * references to its LinearLayout root, clear and confirm buttons, back image, sign text view and
 * IndependentDevelopmentSignatureBoardView. Both inflate overloads end in bind, which resolves the
 * five children by id in a fixed order and only then calls the private constructor. The holder
 * keeps no state beyond these references, and getRoot hands back the same root view that bind
 * received.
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
import com.galravo.module_signatureAndComment.view.IndependentDevelopmentSignatureBoardView;

@Instrumented
/**
 * ViewBinding implementation for {@code R.layout.activity_signature_independent_development}
 * Provides direct access to UI components without findViewById()
 */
public final class ActivitySignatureIndependentDevelopmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final IndependentDevelopmentSignatureBoardView idsbvRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSign;

  /**
   * Only bind calls this, after every child has been checked against null, which backs the NonNull
   * annotations on the public fields.
   */
  private ActivitySignatureIndependentDevelopmentBinding(@NonNull LinearLayout rootView,
                                                         @NonNull Button btnClear, @NonNull Button btnConfirm,
                                                         @NonNull IndependentDevelopmentSignatureBoardView idsbvRoot, @NonNull ImageView ivBack,
                                                         @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnConfirm = btnConfirm;
    this.idsbvRoot = idsbvRoot;
    this.ivBack = ivBack;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureIndependentDevelopmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureIndependentDevelopmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    if (!(inflater instanceof LayoutInflater)) {
      // Either branch inflates with attachToRoot false, so the parent is used only for layout
      // params and attachment happens once, through addView below.
      root = inflater.inflate(R.layout.activity_signature_independent_development, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_signature_independent_development, parent, false);
    }
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureIndependentDevelopmentBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookup order decides what the error names: if btn_clear and tv_sign are both absent, id
      // still equals R.id.btn_clear when the block is left.
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.idsbv_root;
      // findChildViewById is generic, so the cast to IndependentDevelopmentSignatureBoardView
      // happens at this assignment; a view of another class under idsbv_root throws
      // ClassCastException instead of reaching the missing-view message.
      IndependentDevelopmentSignatureBoardView idsbvRoot = ViewBindings.findChildViewById(rootView, id);
      if (idsbvRoot == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      return new ActivitySignatureIndependentDevelopmentBinding((LinearLayout) rootView, btnClear,
          btnConfirm, idsbvRoot, ivBack, tvSign);
    }
    // Turns the last id tried into its full resource name, in package:type/entry form, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
