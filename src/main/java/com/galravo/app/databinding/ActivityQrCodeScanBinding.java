/*
 * Binds the layout of a barcode scanning screen: a ConstraintLayout root holding a tip text view,
 * a DecoratedBarcodeView from the journeyapps barcodescanner package, and six children typed only
 * as View. inflate inflates the root, attaches it on request and calls bind. bind looks up all
 * eight children by ID in declaration order and constructs the binding only when none is missing.
 * Once built, every field refers to a view under the same root, so the fields and getRoot stay
 * consistent for the life of the instance.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class ActivityQrCodeScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTip;

  /**
   * Held as plain View, so any view type with this ID passes the lookup; the same holds for the
   * other View fields below.
   */
  @NonNull
  public final View viewScanInput;

  @NonNull
  public final View viewScanInputBottom;

  @NonNull
  public final View viewScanInputLeft;

  @NonNull
  public final View viewScanInputRight;

  @NonNull
  public final View viewScanInputTop;

  @NonNull
  public final View viewScanLine;

  /**
   * Resolved last, so it is reported missing only when all seven earlier lookups have succeeded.
   */
  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private ActivityQrCodeScanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTip,
      @NonNull View viewScanInput, @NonNull View viewScanInputBottom,
      @NonNull View viewScanInputLeft, @NonNull View viewScanInputRight,
      @NonNull View viewScanInputTop, @NonNull View viewScanLine,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.viewScanInput = viewScanInput;
    this.viewScanInputBottom = viewScanInputBottom;
    this.viewScanInputLeft = viewScanInputLeft;
    this.viewScanInputRight = viewScanInputRight;
    this.viewScanInputTop = viewScanInputTop;
    this.viewScanLine = viewScanLine;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // Since the parameter is declared LayoutInflater, a non-null inflater always takes the
    // XMLParseInstrumentation.inflate branch; the root is never attached during inflation.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_qr_code_scan, parent, false);
    }else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_qr_code_scan, parent, false);}
    // Runs only when asked, and then needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block is left by a break at the first lookup that returns null; for example, with tv_tip
    // and view_scanInput present but view_scanInputBottom absent, id holds
    // R.id.view_scanInputBottom and that name goes into the exception.
    missingId: {
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_scanInput;
      View viewScanInput = ViewBindings.findChildViewById(rootView, id);
      if (viewScanInput == null) {
        break missingId;
      }

      id = R.id.view_scanInputBottom;
      View viewScanInputBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewScanInputBottom == null) {
        break missingId;
      }

      id = R.id.view_scanInputLeft;
      View viewScanInputLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewScanInputLeft == null) {
        break missingId;
      }

      id = R.id.view_scanInputRight;
      View viewScanInputRight = ViewBindings.findChildViewById(rootView, id);
      if (viewScanInputRight == null) {
        break missingId;
      }

      id = R.id.view_scanInputTop;
      View viewScanInputTop = ViewBindings.findChildViewById(rootView, id);
      if (viewScanInputTop == null) {
        break missingId;
      }

      id = R.id.view_scanLine;
      View viewScanLine = ViewBindings.findChildViewById(rootView, id);
      if (viewScanLine == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // The constructor receives the views in the same order as the lookups, and the cast requires
      // the inflated root to be a ConstraintLayout.
      return new ActivityQrCodeScanBinding((ConstraintLayout) rootView, tvTip, viewScanInput,
          viewScanInputBottom, viewScanInputLeft, viewScanInputRight, viewScanInputTop, viewScanLine,
          zxingBarcodeScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
