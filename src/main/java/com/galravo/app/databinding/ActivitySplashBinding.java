/*
 * Holds typed references to the activity_splash layout: a ConstraintLayout root and the
 * ivBottomLogo image. Inflation goes through inflate, which hands the tree to bind; bind finds the
 * single child and only then builds the holder.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
/**
 * ViewBinding implementation for {@code R.layout.activity_splash}
 * Provides direct access to UI components without findViewById()
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBottomLogo;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ImageView ivBottomLogo) {
    this.rootView = rootView;
    this.ivBottomLogo = ivBottomLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are generated for the root and attachment is
    // skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_splash, parent, false);
    } else {
      // The layout is inflated unattached in both branches; attachToParent true needs a non-null
      // parent for addView.
      root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_splash, parent, false);
    }
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.ivBottomLogo;
      ImageView ivBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLogo == null) {
        break missingId;
      }

      // bind assumes the layout's root is a ConstraintLayout; any other root type makes this cast
      // throw ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivBottomLogo);
    }
    // Only reached when ivBottomLogo is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
