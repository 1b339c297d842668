/*
 * Builds a binding for the activity_reset_password layout, a ConstraintLayout root holding the
 * btnReset button and the llContent LinearLayout. The inflate overloads create the tree without
 * attaching it, add it to a parent if asked, and then call bind. bind resolves the two views and
 * casts the root, or throws naming the first id it could not find.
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
public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final LinearLayout llContent;

  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReset,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root comes back detached, with its layout params
    // ignored by LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here, since attach is passed as false. Any non-null
    // inflater passes the instanceof test, so the instrumented inflate is used.
    View root = !(inflater instanceof LayoutInflater)?inflater.inflate(R.layout.activity_reset_password, parent, false):XMLParseInstrumentation.inflate(inflater, R.layout.activity_reset_password, parent, false);
    // Adding to the parent happens here instead of during inflation. Requesting it with a null
    // parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btnReset is checked before llContent. If both are missing, the error names btnReset, because
    // id still holds that value when the block is left.
    missingId: {
      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root is cast only after both views are found. A non-ConstraintLayout root therefore
      // surfaces as ClassCastException, not as a missing-view error.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, btnReset, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
