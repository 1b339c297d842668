/*
 * Binds the st_title layout to typed fields: inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and hands the root to bind. bind looks up each
 * required child by id and fails on the first one absent. The resulting object only holds
 * references to views and keeps no other state. The layout's root is exposed twice, as rootView
 * through getRoot and as clTitle.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public final class StTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for a child, so the
   * layout's top-level ConstraintLayout fills this field.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final TextView tvTitleContent;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvTitleRight;

  private StTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView ivTitleLeft, @NonNull ImageView ivTitleRight,
      @NonNull TextView tvTitleContent, @NonNull TextView tvTitleLeft,
      @NonNull TextView tvTitleRight) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivTitleLeft = ivTitleLeft;
    this.ivTitleRight = ivTitleRight;
    this.tvTitleContent = tvTitleContent;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleRight = tvTitleRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root;
    // For any non-null inflater this instanceof test is true, so the else branch runs and
    // inflation goes through XMLParseInstrumentation.inflate; the first branch is reached only
    // with a null inflater.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.st_title, parent, false);
    } else {
      // attachToRoot is passed false so the call returns the layout's own root rather than the
      // parent, which bind needs; parent, when given, still supplies layout parameters.
      root = XMLParseInstrumentation.inflate(inflater, R.layout.st_title, parent, false);
    }
    // Attaching is done here instead; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; id always
    // holds the id of the last lookup attempted, so the message names the first missing view in
    // lookup order.
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout, before any child is
      // looked up.
      ConstraintLayout clTitle = (ConstraintLayout) rootView;

      id = R.id.iv_title_left;
      ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.tv_title_content;
      TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      return new StTitleBinding((ConstraintLayout) rootView, clTitle, ivTitleLeft, ivTitleRight,
          tvTitleContent, tvTitleLeft, tvTitleRight);
    }
    // getResourceName turns the numeric id into its full resource name for the message, e.g. one
    // ending in id/iv_title_right when that child is absent and both ImageView lookups before it
    // were reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
