/*
 * Binds the native preload layout: a ConstraintLayout root exposed as cltH5Preload, containing one
 * CustomH5PreLoadView. inflate builds the tree, optionally attaches it, and calls bind. bind takes
 * the root by casting it, looks up h5PreLoadView by id, and either returns the pair or throws with
 * that id's name.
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
import com.galravo.module_base.util.h5preload.CustomH5PreLoadView;

@Instrumented
public final class LayoutH5PreloadNativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object that getRoot() returns; exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout cltH5Preload;

  @NonNull
  public final CustomH5PreLoadView h5PreLoadView;

  private LayoutH5PreloadNativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cltH5Preload, @NonNull CustomH5PreLoadView h5PreLoadView) {
    this.rootView = rootView;
    this.cltH5Preload = cltH5Preload;
    this.h5PreLoadView = h5PreLoadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutH5PreloadNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutH5PreloadNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // For a non-null inflater, XMLParseInstrumentation does the inflating. Both branches pass
    // false for attach, so root is the layout's own top view.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.layout_h5_preload_native, parent, false);
    }else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.layout_h5_preload_native, parent, false);
    }
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutH5PreloadNativeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast takes the place of a lookup for the root view, which is why only one id is
      // checked below.
      ConstraintLayout cltH5Preload = (ConstraintLayout) rootView;

      id = R.id.h5PreLoadView;
      // If no child has this id, findChildViewById returns null and control leaves the block, so
      // the exception always names h5PreLoadView.
      CustomH5PreLoadView h5PreLoadView = ViewBindings.findChildViewById(rootView, id);
      if (h5PreLoadView == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as cltH5Preload, alongside the single looked-up
      // child.
      return new LayoutH5PreloadNativeBinding((ConstraintLayout) rootView, cltH5Preload,
          h5PreLoadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
