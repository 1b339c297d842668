/*
 * Binds the st_imagedialog_oppo layout, a LinearLayout holding a title, content text, an image,
 * one horizontal divider and a single confirm button, to typed fields. Both inflate overloads
 * inflate the layout detached, attach it if asked, and hand the root to bind. bind resolves each
 * child by id and returns a binding only when all five are found; otherwise it throws with the
 * name of the first missing id.
 */
package com.galravo.sample.common.databinding;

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
import com.galravo.sample.common.R;

@Instrumented
public final class StImagedialogOppoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final ImageView ivTis11;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only through bind, after every view has been found non-null.
   */
  private StImagedialogOppoBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull View dividerHorizontal, @NonNull ImageView ivTis11, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.dividerHorizontal = dividerHorizontal;
    this.ivTis11 = ivTis11;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StImagedialogOppoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StImagedialogOppoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned root is the inflated LinearLayout itself;
    // attachment, when requested, happens on the next lines.
    View root = !(inflater instanceof LayoutInflater) ? inflater.inflate(R.layout.st_imagedialog_oppo, parent, false): XMLParseInstrumentation.inflate(inflater, R.layout.st_imagedialog_oppo, parent, false);
    // A null parent combined with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StImagedialogOppoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is overwritten before each one, so after a break it holds
    // the id of the view that was missing.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_tis11;
      ImageView ivTis11 = ViewBindings.findChildViewById(rootView, id);
      if (ivTis11 == null) {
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

      // The cast assumes the layout's root is a LinearLayout; another root type throws
      // ClassCastException.
      return new StImagedialogOppoBinding((LinearLayout) rootView, btnConfirm, dividerHorizontal,
          ivTis11, tvContent, tvTitle);
    }
    // Converts the failing id to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
