/*
 * Binds the activity_login2 layout, exposing its button, checkbox, logo, containers, three text
 * views and a spacer-typed View as final fields. Either inflate overload builds the tree from the
 * layout resource and optionally attaches it to a parent, then hands the root to bind. bind
 * searches for the nine required children one by one and builds the binding only if all of them
 * exist; otherwise it throws a NullPointerException naming the first id it could not find. getRoot
 * returns the top element the tree was bound from.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
public final class ActivityLogin2Binding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to ConstraintLayout, so the layout's top element must
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbPasswrod;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ConstraintLayout llLogin;

  @NonNull
  public final TextView tvAccountActivation;

  @NonNull
  public final TextView tvEnvironment;

  @NonNull
  public final TextView tvForgetPassword;

  /**
   * Declared as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View vMiddle;

  private ActivityLogin2Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox cbPasswrod, @NonNull ImageView ivLogo, @NonNull LinearLayout llContent,
      @NonNull ConstraintLayout llLogin, @NonNull TextView tvAccountActivation,
      @NonNull TextView tvEnvironment, @NonNull TextView tvForgetPassword, @NonNull View vMiddle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbPasswrod = cbPasswrod;
    this.ivLogo = ivLogo;
    this.llContent = llContent;
    this.llLogin = llLogin;
    this.tvAccountActivation = tvAccountActivation;
    this.tvEnvironment = tvEnvironment;
    this.tvForgetPassword = tvForgetPassword;
    this.vMiddle = vMiddle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is created without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attaching off in both branches, so bind works on the bare root
    // and attaching is done below.
    View root;
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_login2, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater,R.layout.activity_login2, parent, false);
    }

    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogin2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each of the nine lookups runs in field order, and any null breaks out to the throw. Example:
    // if btnLogin, cbPasswrod, ivLogo and llContent are found but llLogin is not, id holds
    // R.id.llLogin when the block exits, and later ids are never searched.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbPasswrod;
      CheckBox cbPasswrod = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswrod == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llLogin;
      // The result is cast to ConstraintLayout on assignment, so a view with this id but another
      // class throws ClassCastException, not the missing-view error.
      ConstraintLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.tvAccountActivation;
      TextView tvAccountActivation = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountActivation == null) {
        break missingId;
      }

      id = R.id.tvEnvironment;
      TextView tvEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvironment == null) {
        break missingId;
      }

      id = R.id.tvForgetPassword;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.vMiddle;
      View vMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vMiddle == null) {
        break missingId;
      }

      // Reached only after all nine views were found, so every field of the binding is non-null.
      return new ActivityLogin2Binding((ConstraintLayout) rootView, btnLogin, cbPasswrod, ivLogo,
          llContent, llLogin, tvAccountActivation, tvEnvironment, tvForgetPassword, vMiddle);
    }
    // The resource name of the last id tried becomes the message, telling a maintainer which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
