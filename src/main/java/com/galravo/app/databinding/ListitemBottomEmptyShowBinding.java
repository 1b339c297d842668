/*
 * Wraps the single FrameLayout of listitem_bottom_empty_show so callers can inflate that layout,
 * or adopt an existing view, and get it back through getRoot. Both inflate overloads end in bind,
 * which only null-checks and casts the root, because this binding looks up no child views by ID.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ListitemBottomEmptyShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ListitemBottomEmptyShowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemBottomEmptyShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemBottomEmptyShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // Any non-null inflater is a LayoutInflater, so inflation runs through
    // XMLParseInstrumentation.inflate, and attaching is left to the step below.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.listitem_bottom_empty_show, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.listitem_bottom_empty_show, parent,
              false);
    }
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemBottomEmptyShowBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView" instead of at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout or this cast throws ClassCastException.
    return new ListitemBottomEmptyShowBinding((FrameLayout) rootView);
  }
}
