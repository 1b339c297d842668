/*
 * Binds the views of the device detection layout into typed public fields, so callers reach each
 * button, container and text view without doing their own lookups. Callers either inflate, which
 * builds the layout and then passes its root to bind, or call bind directly on a tree that is
 * already inflated. bind resolves each child by ID in a fixed order and builds an instance only
 * when every one is found; the first absent ID aborts with a NullPointerException that names it.
 * The root is a NestedScrollView, exposed both through getRoot and as the scrollView field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

/**
 * Every field is final and set once by the private constructor, so a binding keeps the views found
 * at bind time and is never re-pointed if the tree changes later.
 */
@Instrumented
public final class ActivityAiOrderDeviceDetectionBinding implements ViewBinding {
  /**
   * Holds the same object as scrollView, because bind casts the root view itself for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnRetryBatteryDetect;

  @NonNull
  public final Button btnRetryDiskDetect;

  @NonNull
  public final Button btnRetryMemoryDetect;

  @NonNull
  public final Button btnRetryNetworkDetect;

  @NonNull
  public final ConstraintLayout clBatteryDetect;

  @NonNull
  public final ConstraintLayout clDiskDetect;

  @NonNull
  public final ConstraintLayout clMemoryDetect;

  @NonNull
  public final ConstraintLayout clNetworkDetect;

  @NonNull
  public final ConstraintLayout ctlDetail;

  @NonNull
  public final ConstraintLayout ctlTip;

  /**
   * Filled by casting rootView rather than by a child lookup, so it is always the root view itself
   * and never a nested scroll container.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBatteryDetect;

  @NonNull
  public final TextView tvBatteryDetectError;

  @NonNull
  public final TextView tvDiskDetect;

  @NonNull
  public final TextView tvDiskDetectError;

  @NonNull
  public final TextView tvMemoryDetect;

  @NonNull
  public final TextView tvMemoryDetectError;

  @NonNull
  public final TextView tvNetworkDetect;

  @NonNull
  public final TextView tvNetworkDetectError;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the constructor performs no checks of its own.
   */
  private ActivityAiOrderDeviceDetectionBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnDone, @NonNull Button btnRetryBatteryDetect,
      @NonNull Button btnRetryDiskDetect, @NonNull Button btnRetryMemoryDetect,
      @NonNull Button btnRetryNetworkDetect, @NonNull ConstraintLayout clBatteryDetect,
      @NonNull ConstraintLayout clDiskDetect, @NonNull ConstraintLayout clMemoryDetect,
      @NonNull ConstraintLayout clNetworkDetect, @NonNull ConstraintLayout ctlDetail,
      @NonNull ConstraintLayout ctlTip, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvBatteryDetect, @NonNull TextView tvBatteryDetectError,
      @NonNull TextView tvDiskDetect, @NonNull TextView tvDiskDetectError,
      @NonNull TextView tvMemoryDetect, @NonNull TextView tvMemoryDetectError,
      @NonNull TextView tvNetworkDetect, @NonNull TextView tvNetworkDetectError,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnRetryBatteryDetect = btnRetryBatteryDetect;
    this.btnRetryDiskDetect = btnRetryDiskDetect;
    this.btnRetryMemoryDetect = btnRetryMemoryDetect;
    this.btnRetryNetworkDetect = btnRetryNetworkDetect;
    this.clBatteryDetect = clBatteryDetect;
    this.clDiskDetect = clDiskDetect;
    this.clMemoryDetect = clMemoryDetect;
    this.clNetworkDetect = clNetworkDetect;
    this.ctlDetail = ctlDetail;
    this.ctlTip = ctlTip;
    this.scrollView = scrollView;
    this.tvBatteryDetect = tvBatteryDetect;
    this.tvBatteryDetectError = tvBatteryDetectError;
    this.tvDiskDetect = tvDiskDetect;
    this.tvDiskDetectError = tvDiskDetectError;
    this.tvMemoryDetect = tvMemoryDetect;
    this.tvMemoryDetectError = tvMemoryDetectError;
    this.tvNetworkDetect = tvNetworkDetect;
    this.tvNetworkDetectError = tvNetworkDetectError;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  /**
   * Narrows the View return type of ViewBinding to NestedScrollView, so callers can use scroll
   * methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiOrderDeviceDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, which leaves the caller to add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiOrderDeviceDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // A non-null inflater always passes this instanceof test, so inflation goes through
    // XMLParseInstrumentation.inflate; both branches pass attachToRoot as false, so the inflated
    // root comes back rather than the parent.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_ai_order_device_detection, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_ai_order_device_detection, parent, false);
    }

    // Attaching is done here rather than by the inflater; parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing, the exception comes after
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAiOrderDeviceDetectionBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup leaves this labeled block on null, and only reaching the return inside it yields
    // a binding. Example: if btn_done is found but btn_retryBatteryDetect is not, the break leaves
    // id equal to R.id.btn_retryBatteryDetect and the exception names that ID. The order of the
    // checks therefore decides which ID is reported when several are missing.
    missingId: {
      id = R.id.btn_done;
      // findChildViewById searches the views below rootView and returns null rather than throwing
      // when the ID is absent.
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_retryBatteryDetect;
      Button btnRetryBatteryDetect = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryBatteryDetect == null) {
        break missingId;
      }

      id = R.id.btn_retryDiskDetect;
      Button btnRetryDiskDetect = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryDiskDetect == null) {
        break missingId;
      }

      id = R.id.btn_retryMemoryDetect;
      Button btnRetryMemoryDetect = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryMemoryDetect == null) {
        break missingId;
      }

      id = R.id.btn_retryNetworkDetect;
      Button btnRetryNetworkDetect = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryNetworkDetect == null) {
        break missingId;
      }

      id = R.id.cl_batteryDetect;
      ConstraintLayout clBatteryDetect = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryDetect == null) {
        break missingId;
      }

      id = R.id.cl_diskDetect;
      ConstraintLayout clDiskDetect = ViewBindings.findChildViewById(rootView, id);
      if (clDiskDetect == null) {
        break missingId;
      }

      id = R.id.cl_memoryDetect;
      ConstraintLayout clMemoryDetect = ViewBindings.findChildViewById(rootView, id);
      if (clMemoryDetect == null) {
        break missingId;
      }

      id = R.id.cl_networkDetect;
      ConstraintLayout clNetworkDetect = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkDetect == null) {
        break missingId;
      }

      id = R.id.ctl_detail;
      ConstraintLayout ctlDetail = ViewBindings.findChildViewById(rootView, id);
      if (ctlDetail == null) {
        break missingId;
      }

      id = R.id.ctl_tip;
      ConstraintLayout ctlTip = ViewBindings.findChildViewById(rootView, id);
      if (ctlTip == null) {
        break missingId;
      }

      // The root is cast instead of looked up; a root that is not a NestedScrollView throws
      // ClassCastException here, before the remaining text views are checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_batteryDetect;
      TextView tvBatteryDetect = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryDetect == null) {
        break missingId;
      }

      id = R.id.tv_batteryDetectError;
      TextView tvBatteryDetectError = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryDetectError == null) {
        break missingId;
      }

      id = R.id.tv_diskDetect;
      TextView tvDiskDetect = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskDetect == null) {
        break missingId;
      }

      id = R.id.tv_diskDetectError;
      TextView tvDiskDetectError = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskDetectError == null) {
        break missingId;
      }

      id = R.id.tv_memoryDetect;
      TextView tvMemoryDetect = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoryDetect == null) {
        break missingId;
      }

      id = R.id.tv_memoryDetectError;
      TextView tvMemoryDetectError = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoryDetectError == null) {
        break missingId;
      }

      id = R.id.tv_networkDetect;
      TextView tvNetworkDetect = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkDetect == null) {
        break missingId;
      }

      id = R.id.tv_networkDetectError;
      TextView tvNetworkDetectError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkDetectError == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the rootView and scrollView fields end up
      // holding one object.
      return new ActivityAiOrderDeviceDetectionBinding((NestedScrollView) rootView, btnDone,
          btnRetryBatteryDetect, btnRetryDiskDetect, btnRetryMemoryDetect, btnRetryNetworkDetect,
          clBatteryDetect, clDiskDetect, clMemoryDetect, clNetworkDetect, ctlDetail, ctlTip,
          scrollView, tvBatteryDetect, tvBatteryDetectError, tvDiskDetect, tvDiskDetectError,
          tvMemoryDetect, tvMemoryDetectError, tvNetworkDetect, tvNetworkDetectError, tvTip1,
          tvTip2);
    }
    // Yields the full resource name, e.g. "com.galravo.app:id/btn_done", so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, because a pass through the block that finds every view ends in
    // its return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
