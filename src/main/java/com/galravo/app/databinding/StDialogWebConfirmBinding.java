/*
 * Binds the st_dialog_web_confirm layout, a RelativeLayout root holding cancel and confirm
 * buttons, a horizontal and a vertical divider, a ScrollView and title and content TextViews. The
 * inflate overloads build the tree and hand it to bind, which resolves the seven children in a
 * fixed order and passes them with the root to the private constructor. That constructor is called
 * only from bind, after every lookup has returned non-null, so a binding either holds all seven
 * views or is never created.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class StDialogWebConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final ScrollView scvContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private StDialogWebConfirmBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull View dividerHorizontal, @NonNull View dividerVertical,
      @NonNull ScrollView scvContent, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
    this.scvContent = scvContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StDialogWebConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller owns placing getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StDialogWebConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      View view;
      // Any non-null inflater passes this instanceof test, so the layout is inflated through
      // XMLParseInstrumentation.inflate.
      if (!(inflater instanceof LayoutInflater)) {
          view = inflater.inflate(R.layout.st_dialog_web_confirm, parent, false);
      } else {
          view = XMLParseInstrumentation.inflate(inflater, R.layout.st_dialog_web_confirm, parent, false);
      }
    // attachToParent is applied here rather than by the inflate calls; true with a null parent
    // makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static StDialogWebConfirmBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with id set to that view's ID.
    int id;
    // Lookups run in field order and id always holds the ID being tried, so the first absent view
    // is the one reported. For example, if btn_confirm and tv_title are both missing, the break at
    // btn_confirm fires first and tv_title is never searched.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches below rootView, so a view matching the ID on the root itself is
      // not returned here.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.scv_content;
      ScrollView scvContent = ViewBindings.findChildViewById(rootView, id);
      if (scvContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException when the root has another type, after
      // all seven lookups have succeeded.
      return new StDialogWebConfirmBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          dividerHorizontal, dividerVertical, scvContent, tvContent, tvTitle);
    }
    // getResourceName gives the full package:type/entry name for id, which becomes the exception
    // message; an id unknown to the resources makes it throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
