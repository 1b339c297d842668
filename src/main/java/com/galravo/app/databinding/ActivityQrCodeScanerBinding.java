/*
 * Binds a scanner screen layout rooted in a ConstraintLayout: a DecoratedBarcodeView, a nested
 * ConstraintLayout, an image view, a text view and a plain view. inflate builds the root, attaches
 * it only when asked, and passes it to bind. bind resolves the five children by ID in a fixed
 * order and returns a new instance only when every one is found; otherwise it throws a
 * NullPointerException carrying the missing view's resource name. Nothing is cached, so each bind
 * call searches the tree again and returns a fresh object.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.galravo.app.R;

@Instrumented
public final class ActivityQrCodeScanerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeScannerView;

  @NonNull
  public final ConstraintLayout clTitleLayout;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final View viewScanLine;

  private ActivityQrCodeScanerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView barcodeScannerView,
      @NonNull ConstraintLayout clTitleLayout, @NonNull ImageView ivLeftBack,
      @NonNull TextView tvPhoto, @NonNull View viewScanLine) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.clTitleLayout = clTitleLayout;
    this.ivLeftBack = ivLeftBack;
    this.tvPhoto = tvPhoto;
    this.viewScanLine = viewScanLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeScanerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeScanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // With inflater declared as LayoutInflater, the test passes for any non-null inflater, so
    // inflation goes through XMLParseInstrumentation.inflate with attachToRoot false.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_qr_code_scaner, parent, false);
    }else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_qr_code_scaner, parent, false);}
    // A null parent is allowed only with attachToParent false, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeScanerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for the error: the first missing view in the sequence barcodeScannerView,
    // clTitleLayout, ivLeftBack, tvPhoto, viewScanLine is the one named, even if later ones are
    // also absent.
    missingId: {
      id = R.id.barcodeScannerView;
      DecoratedBarcodeView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.clTitleLayout;
      ConstraintLayout clTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTitleLayout == null) {
        break missingId;
      }

      id = R.id.ivLeftBack;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.viewScanLine;
      View viewScanLine = ViewBindings.findChildViewById(rootView, id);
      if (viewScanLine == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ActivityQrCodeScanerBinding((ConstraintLayout) rootView, barcodeScannerView,
          clTitleLayout, ivLeftBack, tvPhoto, viewScanLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
