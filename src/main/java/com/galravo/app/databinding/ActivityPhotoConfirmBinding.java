/*
 * Binds a ConstraintLayout-rooted layout with a confirm button and an image view. inflate produces
 * the root and hands it to bind, which resolves both children by ID in a fixed order and
 * constructs the binding only after both are found; a missing view aborts with a
 * NullPointerException naming it.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ActivityPhotoConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivCardShow;

  private ActivityPhotoConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView ivCardShow) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivCardShow = ivCardShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // The parameter type makes this instanceof true for any non-null inflater, so the layout is
    // inflated through XMLParseInstrumentation.inflate without attaching.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_photo_confirm, parent, false);
    }else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_photo_confirm, parent, false);}
    // parent may be null only when attachToParent is false, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btnConfirm first, then ivCardShow, and id is overwritten before each one; if
    // both were missing, the break after the first leaves id at R.id.btnConfirm, so only that one
    // is reported.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivCardShow;
      ImageView ivCardShow = ViewBindings.findChildViewById(rootView, id);
      if (ivCardShow == null) {
        break missingId;
      }

      return new ActivityPhotoConfirmBinding((ConstraintLayout) rootView, btnConfirm, ivCardShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
