/*
 * Binds the activity_select_project layout to typed references: a LinearLayout root and two Button
 * fields. The inflate overloads build the view tree and pass it to bind, and bind can also wrap a
 * tree inflated elsewhere; either way the private constructor runs only after both buttons were
 * found, so the public fields are never null.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
/**
 * ViewBinding implementation for {@code R.layout.activity_select_project}
 * Provides direct access to UI components without findViewById()
 */
public final class ActivitySelectProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMSRS;

  @NonNull
  public final Button btnZYRS;

  private ActivitySelectProjectBinding(@NonNull LinearLayout rootView, @NonNull Button btnMSRS,
                                       @NonNull Button btnZYRS) {
    this.rootView = rootView;
    this.btnMSRS = btnMSRS;
    this.btnZYRS = btnZYRS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectProjectBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_select_project, parent, false);
    } else {
      // attachToRoot is always false here; when attachToParent is set, the explicit addView below
      // attaches the view once, and a null parent then fails on that call.
      root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_select_project, parent, false);
    }
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectProjectBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the id just tried; with both
      // buttons absent, btnMSRS is the one reported.
      id = R.id.btnMSRS;
      Button btnMSRS = ViewBindings.findChildViewById(rootView, id);
      if (btnMSRS == null) {
        break missingId;
      }

      id = R.id.btnZYRS;
      Button btnZYRS = ViewBindings.findChildViewById(rootView, id);
      if (btnZYRS == null) {
        break missingId;
      }

      return new ActivitySelectProjectBinding((LinearLayout) rootView, btnMSRS, btnZYRS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
