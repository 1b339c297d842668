/*
 * Binds activity_take_photo to a holder with a ConstraintLayout root, a take-photo Button, a
 * CameraView and three TextViews. The static inflate methods produce the view tree and delegate to
 * bind, which resolves the five children by id one after another. The private constructor stores
 * them in final public fields only when all were found, and getRoot returns the ConstraintLayout
 * that bind was given.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.otaliastudios.cameraview.CameraView;
import com.galravo.app.R;

@Instrumented
/**
 * ViewBinding implementation for {@code R.layout.activity_take_photo}
 * Provides direct access to UI components without findViewById()
 */
public final class ActivityTakePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTakePhoto;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final TextView tvShowBox;

  @NonNull
  public final TextView tvShowTipBottom;

  @NonNull
  public final TextView tvShowTipTop;

  /**
   * Private: the only caller is bind, so every argument has been found and is non-null before it
   * is stored.
   */
  private ActivityTakePhotoBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull Button btnTakePhoto, @NonNull CameraView cameraView, @NonNull TextView tvShowBox,
                                   @NonNull TextView tvShowTipBottom, @NonNull TextView tvShowTipTop) {
    this.rootView = rootView;
    this.btnTakePhoto = btnTakePhoto;
    this.cameraView = cameraView;
    this.tvShowBox = tvShowBox;
    this.tvShowTipBottom = tvShowTipBottom;
    this.tvShowTipTop = tvShowTipTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_take_photo, parent, false);
    } else {
      // attachToRoot stays false in both branches so the view is attached at most once, by addView
      // below; a null parent with attachToParent true fails on that call.
      root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_take_photo, parent, false);
    }
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePhotoBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // The id variable tracks the current lookup; if cameraView and tvShowTipTop are both
      // missing, the break happens at cameraView, so its name goes into the message.
      id = R.id.btnTakePhoto;
      Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.tvShowBox;
      TextView tvShowBox = ViewBindings.findChildViewById(rootView, id);
      if (tvShowBox == null) {
        break missingId;
      }

      id = R.id.tvShowTipBottom;
      TextView tvShowTipBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTipBottom == null) {
        break missingId;
      }

      id = R.id.tvShowTipTop;
      TextView tvShowTipTop = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTipTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, else this cast throws ClassCastException even after
      // all five children were found.
      return new ActivityTakePhotoBinding((ConstraintLayout) rootView, btnTakePhoto, cameraView,
          tvShowBox, tvShowTipBottom, tvShowTipTop);
    }
    // getResourceName yields the package:type/entry name of the id left from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
