/*
 * Binds the activity_card_photo_capture layout: a capture button, a CameraView and three text
 * views. inflate places the layout in a given parent and calls bind on that parent. bind finds
 * each of the five views by id and builds the binding only if all of them are present. Otherwise
 * it throws a NullPointerException naming the first missing id.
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
import com.otaliastudios.cameraview.CameraView;
import com.galravo.app.R;

@Instrumented
public final class ActivityCardPhotoCaptureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnCapturePhoto;

  /**
   * The CameraView is bound like any other view. This class only stores the reference; it never
   * starts, stops or configures the camera.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final TextView tvCardShowRecognitionBox;

  @NonNull
  public final TextView tvCardShowTipBottom;

  @NonNull
  public final TextView tvCardShowTipTop;

  private ActivityCardPhotoCaptureBinding(@NonNull View rootView, @NonNull Button btnCapturePhoto,
      @NonNull CameraView cameraView, @NonNull TextView tvCardShowRecognitionBox,
      @NonNull TextView tvCardShowTipBottom, @NonNull TextView tvCardShowTipTop) {
    this.rootView = rootView;
    this.btnCapturePhoto = btnCapturePhoto;
    this.cameraView = cameraView;
    this.tvCardShowRecognitionBox = tvCardShowRecognitionBox;
    this.tvCardShowTipBottom = tvCardShowTipBottom;
    this.tvCardShowTipTop = tvCardShowTipTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardPhotoCaptureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_capturePhoto;
      Button btnCapturePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnCapturePhoto == null) {
        break missingId;
      }

      id = R.id.cameraView;
      // The result is cast to CameraView, so the view with this id must be a CameraView or a
      // subclass of it. Any other class causes a ClassCastException here.
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.tv_cardShowRecognitionBox;
      TextView tvCardShowRecognitionBox = ViewBindings.findChildViewById(rootView, id);
      if (tvCardShowRecognitionBox == null) {
        break missingId;
      }

      id = R.id.tv_cardShowTipBottom;
      TextView tvCardShowTipBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvCardShowTipBottom == null) {
        break missingId;
      }

      id = R.id.tv_cardShowTipTop;
      TextView tvCardShowTipTop = ViewBindings.findChildViewById(rootView, id);
      if (tvCardShowTipTop == null) {
        break missingId;
      }

      return new ActivityCardPhotoCaptureBinding(rootView, btnCapturePhoto, cameraView,
          tvCardShowRecognitionBox, tvCardShowTipBottom, tvCardShowTipTop);
    }
    // id still holds the value set just before the failed lookup. For example, it is
    // R.id.tv_cardShowTipBottom when only that view and tv_cardShowTipTop are absent, because the
    // bottom tip is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCardPhotoCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations do not stop a null parent at runtime, so the check here fails fast, before any
    // layout parsing.
    if (parent == null) {
        throw new NullPointerException("parent");
    }
  // A non-null LayoutInflater always passes the instanceof test. The layout and parent are
  // therefore handed to XMLParseInstrumentation.inflate.
  if (!(inflater instanceof LayoutInflater)) {
      inflater.inflate(R.layout.activity_card_photo_capture, parent);
  } else {
      XMLParseInstrumentation.inflate(inflater, R.layout.activity_card_photo_capture, parent);
  }
    // The binding's root is the parent passed in, not the top view of the capture layout.
    return bind(parent);
  }
}
