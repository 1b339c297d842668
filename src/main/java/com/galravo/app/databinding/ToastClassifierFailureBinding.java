/*
 * Binds the toast_classifier_failure layout, whose root is a single TextView with no children
 * looked up: inflate builds it and bind casts and wraps it, so getRoot returns that TextView
 * directly.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ToastClassifierFailureBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ToastClassifierFailureBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastClassifierFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastClassifierFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // A non-null inflater always reaches the XMLParseInstrumentation branch; attachToRoot stays
    // false so the layout's own TextView comes back, and attaching happens below only when asked.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.toast_classifier_failure, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.toast_classifier_failure, parent, false);
    }
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastClassifierFailureBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null root is caught here before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException, after the null check
    // above.
    return new ToastClassifierFailureBinding((TextView) rootView);
  }
}
