/*
 * Builds a binding for the activity_qrcode_order_create layout, whose root must be a
 * ConstraintLayout holding a confirm button and the llContent LinearLayout. Both inflate overloads
 * inflate the layout unattached, optionally add it to the parent, and pass the new root to bind.
 * bind finds the two views, casts the root and builds the binding, through which callers reach
 * btnConfirm, llContent and getRoot.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ActivityQrcodeOrderCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout llContent;

  private ActivityQrcodeOrderCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeOrderCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout params of the layout's root element, and
    // the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeOrderCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent only supplies layout
    // params here. For any non-null inflater the instanceof test holds and the instrumented
    // inflate is used.
    View root = !(inflater instanceof LayoutInflater)?inflater.inflate(R.layout.activity_qrcode_order_create, parent, false):XMLParseInstrumentation.inflate(inflater, R.layout.activity_qrcode_order_create, parent, false);
    // Attaching is done by hand after inflation. Asking to attach while passing a null parent
    // fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeOrderCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null breaks out with id left at the id it was searching for, and the
    // code below turns it into a resource name.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. So a root that is not a ConstraintLayout
      // but has both views throws ClassCastException, not the missing-view error.
      return new ActivityQrcodeOrderCreateBinding((ConstraintLayout) rootView, btnConfirm, llContent
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
