/*
 * Gives typed access to the activity_card_photo_confirm layout's confirm button, image view and
 * text view. inflate loads the layout into a non-null parent and then binds through that parent.
 * bind requires all three ids and otherwise throws a NullPointerException with the missing id's
 * resource name.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ActivityCardPhotoConfirmBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * The view with id iv_cardShow must be an AppCompatImageView or a subclass of it. Otherwise the
   * cast in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivCardShow;

  @NonNull
  public final TextView tvOcrResult;

  private ActivityCardPhotoConfirmBinding(@NonNull View rootView, @NonNull Button btnConfirm,
      @NonNull AppCompatImageView ivCardShow, @NonNull TextView tvOcrResult) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivCardShow = ivCardShow;
    this.tvOcrResult = tvOcrResult;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardPhotoConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The lookup uses the resource id btn_confirm, not the field name. Renaming the id in the
      // layout without changing it here makes bind fail at this first step.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_cardShow;
      AppCompatImageView ivCardShow = ViewBindings.findChildViewById(rootView, id);
      if (ivCardShow == null) {
        break missingId;
      }

      id = R.id.tv_ocrResult;
      TextView tvOcrResult = ViewBindings.findChildViewById(rootView, id);
      if (tvOcrResult == null) {
        break missingId;
      }

      // This is reached only when all three lookups returned a view, so every field of the new
      // binding is non-null.
      return new ActivityCardPhotoConfirmBinding(rootView, btnConfirm, ivCardShow, tvOcrResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCardPhotoConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check stands in for the @NonNull annotation, which nothing enforces at
    // runtime.
    if (parent == null) {
        throw new NullPointerException("parent");
    }
  // Any non-null inflater is a LayoutInflater, so the instrumented branch is the one taken.
  if (!(inflater instanceof LayoutInflater)) {
      inflater.inflate(R.layout.activity_card_photo_confirm, parent);
  } else {
      XMLParseInstrumentation.inflate(inflater, R.layout.activity_card_photo_confirm, parent);
  }
    // Binding the parent means that getRoot gives back the caller's parent, and every view is
    // looked up beneath it.
    return bind(parent);
  }
}
