/*
 * Binds the st_imagedialog_alert layout, a LinearLayout root with a confirm button, one divider
 * view, an ImageView and title and content TextViews. Both inflate overloads build the tree and
 * end in bind, which checks the five children in order and builds the binding through the private
 * constructor. When a child is absent, bind throws a NullPointerException naming the first missing
 * ID instead.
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

@Instrumented
public final class StImagedialogAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final ImageView ivTis;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private StImagedialogAlertBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull View dividerHorizontal, @NonNull ImageView ivTis, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.dividerHorizontal = dividerHorizontal;
    this.ivTis = ivTis;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StImagedialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StImagedialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      View view;
      // For any non-null inflater this test holds, so XMLParseInstrumentation.inflate performs the
      // inflation.
      if (!(inflater instanceof LayoutInflater)) {
          view = inflater.inflate(R.layout.st_imagedialog_alert, parent, false);
      } else {
          view = XMLParseInstrumentation.inflate(inflater, R.layout.st_imagedialog_alert, parent, false);
      }
    // Inflation above never attaches; this step does so when asked and then requires a non-null
    // parent, or addView throws.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static StImagedialogAlertBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with id set to that view's ID.
    int id;
    // The order is btn_confirm, divider_horizontal, iv_tis, tv_content, tv_title. With iv_tis and
    // tv_title both missing, id is left at R.id.iv_tis and the later lookups never run.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider_horizontal;
      // This child is bound as a plain View, so any view class under divider_horizontal is
      // accepted.
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_tis;
      ImageView ivTis = ViewBindings.findChildViewById(rootView, id);
      if (ivTis == null) {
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

      // The cast fails with ClassCastException when the layout's root is not a LinearLayout;
      // tvContent and tvTitle share a type, so their argument order must match the constructor.
      return new StImagedialogAlertBinding((LinearLayout) rootView, btnConfirm, dividerHorizontal,
          ivTis, tvContent, tvTitle);
    }
    // id here is always the first absent view's ID; getResourceName expands it to
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
