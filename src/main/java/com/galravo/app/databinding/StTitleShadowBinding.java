/*
 * Binds the st_title_shadow layout, which is used here only as a root view with no child fields:
 * inflate creates the view and bind wraps it, so the binding holds nothing but the root.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class StTitleShadowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private StTitleShadowBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StTitleShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StTitleShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // As in the other bindings, a non-null inflater always takes the XMLParseInstrumentation
    // branch; false keeps the returned view the layout root so it can be wrapped.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.st_title_shadow, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.st_title_shadow, parent, false);
    }
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StTitleShadowBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StTitleShadowBinding(rootView);
  }
}
