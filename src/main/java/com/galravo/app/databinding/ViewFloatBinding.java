/*
 * Binds the view_float layout, a ConstraintLayout root with one required child of type
 * MyTextureView. inflate builds the tree and bind looks up that child by id, so a binding exists
 * only when the child was found.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.rtc2.render.MyTextureView;

@Instrumented
public final class ViewFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTextureView surfaceView;

  private ViewFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTextureView surfaceView) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root;
    // A non-null inflater always takes the XMLParseInstrumentation branch; false for attachToRoot
    // keeps the returned view the ConstraintLayout root, and parent only contributes layout
    // parameters.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.view_float, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.view_float, parent, false);
    }
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.surfaceView;
      // findChildViewById infers MyTextureView from the assignment, so a view with this id of
      // another type fails the cast with ClassCastException rather than returning null.
      MyTextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      return new ViewFloatBinding((ConstraintLayout) rootView, surfaceView);
    }
    // Reached only when surfaceView is absent; the message gives the full resource name of that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
