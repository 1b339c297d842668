/*
 * Binds the preload layout: a ConstraintLayout root exposed as cltH5Preload, with an inner
 * container ConstraintLayout and a NestedScrollView. inflate creates the tree and passes its root
 * to bind. bind takes the root as cltH5Preload without a lookup, then finds ctl_container and
 * scrollView by id, and throws if either one is missing.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class LayoutH5PreloadBinding implements ViewBinding {
  /**
   * Refers to the same object as cltH5Preload; both are set from the single rootView passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cltH5Preload;

  @NonNull
  public final ConstraintLayout ctlContainer;

  @NonNull
  public final NestedScrollView scrollView;

  private LayoutH5PreloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cltH5Preload, @NonNull ConstraintLayout ctlContainer,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.cltH5Preload = cltH5Preload;
    this.ctlContainer = ctlContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutH5PreloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must add getRoot() to a hierarchy for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutH5PreloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.layout_h5_preload, parent, false);
    }else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.layout_h5_preload, parent, false);
    }
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutH5PreloadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The outer ConstraintLayout is the root itself, so a cast replaces the id lookup and this
      // view can never be reported as missing. A root of any other type throws ClassCastException
      // instead.
      ConstraintLayout cltH5Preload = (ConstraintLayout) rootView;

      // ctl_container is searched before scrollView, so if both are absent, the error names
      // ctl_container.
      id = R.id.ctl_container;
      ConstraintLayout ctlContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctlContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new LayoutH5PreloadBinding((ConstraintLayout) rootView, cltH5Preload, ctlContainer,
          scrollView);
    }
    // Only ctl_container or scrollView can reach this point, because the root cast above has no
    // break path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
