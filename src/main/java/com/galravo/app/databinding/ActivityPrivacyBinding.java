/*
 * Binds a layout that is inflated straight into a caller-supplied parent rather than into a root
 * of its own, so the parent itself serves as the binding's root. inflate places the layout's views
 * under parent, then bind searches parent for two buttons and two text views and builds the
 * instance only when all four exist.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ActivityPrivacyBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class because it holds whatever parent was passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPrivacyContent;

  private ActivityPrivacyBinding(@NonNull View rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull TextView tvContent, @NonNull TextView tvPrivacyContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
    this.tvPrivacyContent = tvPrivacyContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required even though it is annotated NonNull; a null one fails here with the
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated result is discarded in both branches and bind is given parent, so the views
    // must end up under parent for the lookups to succeed.
    if (!(inflater instanceof LayoutInflater)) {
      inflater.inflate(R.layout.activity_privacy, parent);
    }else {
      XMLParseInstrumentation.inflate(inflater, R.layout.activity_privacy, parent);}
    return bind(parent);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run btn_cancel, btn_confirm, tv_content, tv_privacyContent in that order; the first
    // absent one ends the block with id holding its ID.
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_privacyContent;
      TextView tvPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyContent == null) {
        break missingId;
      }

      return new ActivityPrivacyBinding(rootView, btnCancel, btnConfirm, tvContent,
          tvPrivacyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
