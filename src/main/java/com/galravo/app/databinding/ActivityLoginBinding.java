/*
 * Binds the activity_login layout, exposing a FrameLayout container and an environment text view
 * as final fields. inflate builds the tree and optionally attaches it to a parent, then passes the
 * root to bind, which finds both children or throws a NullPointerException naming the first
 * missing id.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to ConstraintLayout, so the layout's top element must be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final TextView tvEnvironment;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull TextView tvEnvironment) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.tvEnvironment = tvEnvironment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Both branches inflate with attaching off, so bind sees the bare root before any attach.
    View root;
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_login, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater,R.layout.activity_login, parent, false);
    }

    // A true attachToParent needs a non-null parent, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // fl_root is checked first. If both views are missing, only fl_root is reported, and
    // tv_environment is never searched.
    missingId: {
      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.tv_environment;
      TextView tvEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvironment == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new ActivityLoginBinding((ConstraintLayout) rootView, flRoot, tvEnvironment);
    }
    // id keeps the value of the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
