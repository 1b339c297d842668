/*
 * Binds the toast_classifier_success layout, whose root is a TextView that is also exposed as
 * tvLoginSuccess. inflate builds the view and attaches it if asked, then bind checks for null and
 * wraps it without any child lookup.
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
public final class ToastClassifierSuccessBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView, not a child, so changes through either field affect
   * one view.
   */
  @NonNull
  public final TextView tvLoginSuccess;

  private ToastClassifierSuccessBinding(@NonNull TextView rootView,
      @NonNull TextView tvLoginSuccess) {
    this.rootView = rootView;
    this.tvLoginSuccess = tvLoginSuccess;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastClassifierSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastClassifierSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // Any non-null inflater takes the XMLParseInstrumentation branch; attachToRoot false keeps the
    // returned view the TextView that bind casts.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.toast_classifier_success, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.toast_classifier_success, parent, false);
    }
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastClassifierSuccessBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the text field; a non-TextView root throws ClassCastException here.
    TextView tvLoginSuccess = (TextView) rootView;

    return new ToastClassifierSuccessBinding((TextView) rootView, tvLoginSuccess);
  }
}
