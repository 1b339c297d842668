/*
 * Binds a reusable input component: a ConstraintLayout root holding an SMS-code Button, an arrow
 * container with an arrow image, an icon image, a divider view and an EditText. inflate produces
 * the tree and calls bind. bind looks up six children by id in a fixed order and then takes the
 * root itself as the seventh view. A binding is built only when all six lookups succeed; otherwise
 * it throws with the name of the first id not found.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
public final class LayoutCommonComponentBinding implements ViewBinding {
  /**
   * The same object as llComponentRoot, so layout changes made through either field affect the
   * same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSmsCode;

  @NonNull
  public final ConstraintLayout clArrow;

  @NonNull
  public final ImageView componentArrow;

  @NonNull
  public final ImageView componentImageView;

  /**
   * Typed as plain View, so code using componentLine gets only View methods, such as visibility or
   * background.
   */
  @NonNull
  public final View componentLine;

  @NonNull
  public final EditText etComponent;

  /**
   * This is the root, not a child. bind sets it from the root cast rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout llComponentRoot;

  private LayoutCommonComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSmsCode, @NonNull ConstraintLayout clArrow,
      @NonNull ImageView componentArrow, @NonNull ImageView componentImageView,
      @NonNull View componentLine, @NonNull EditText etComponent,
      @NonNull ConstraintLayout llComponentRoot) {
    this.rootView = rootView;
    this.btnSmsCode = btnSmsCode;
    this.clArrow = clArrow;
    this.componentArrow = componentArrow;
    this.componentImageView = componentImageView;
    this.componentLine = componentLine;
    this.etComponent = etComponent;
    this.llComponentRoot = llComponentRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and false; the component is created unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.layout_common_component, parent, false);
    }else {
      // Inflation never attaches here. The attach flag is handled just below, so root is always
      // the component's own ConstraintLayout.
      root = XMLParseInstrumentation.inflate(inflater, R.layout.layout_common_component, parent, false);
    }
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonComponentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Six lookups run in declaration order: btnSmsCode, clArrow, componentArrow,
    // componentImageView, componentLine, then etComponent. If the first four exist but
    // componentLine does not, the fifth break fires and the message names componentLine. An id
    // further down the list is never reported while an earlier one is missing.
    missingId: {
      id = R.id.btnSmsCode;
      Button btnSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsCode == null) {
        break missingId;
      }

      id = R.id.clArrow;
      ConstraintLayout clArrow = ViewBindings.findChildViewById(rootView, id);
      if (clArrow == null) {
        break missingId;
      }

      id = R.id.componentArrow;
      ImageView componentArrow = ViewBindings.findChildViewById(rootView, id);
      if (componentArrow == null) {
        break missingId;
      }

      id = R.id.componentImageView;
      ImageView componentImageView = ViewBindings.findChildViewById(rootView, id);
      if (componentImageView == null) {
        break missingId;
      }

      id = R.id.componentLine;
      View componentLine = ViewBindings.findChildViewById(rootView, id);
      if (componentLine == null) {
        break missingId;
      }

      id = R.id.etComponent;
      EditText etComponent = ViewBindings.findChildViewById(rootView, id);
      if (etComponent == null) {
        break missingId;
      }

      // Taking the root as llComponentRoot needs no lookup, so it can never cause a break. It does
      // throw ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout llComponentRoot = (ConstraintLayout) rootView;

      // The root is passed twice, once as rootView and once as llComponentRoot, so getRoot() and
      // llComponentRoot return the same view.
      return new LayoutCommonComponentBinding((ConstraintLayout) rootView, btnSmsCode, clArrow,
          componentArrow, componentImageView, componentLine, etComponent, llComponentRoot);
    }
    // id holds the last id tried, and since every earlier lookup succeeded, that is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
