/*
 * Binds the listitem_insurance_detail layout, a LinearLayout root containing a description
 * TextView and an icon ImageView, to public fields. Callers inflate it or pass an existing view to
 * bind. bind looks up type_description and then type_icon, and builds the binding only when both
 * exist; otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ListitemInsuranceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView typeDescription;

  @NonNull
  public final ImageView typeIcon;

  private ListitemInsuranceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView typeDescription, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.typeDescription = typeDescription;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemInsuranceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemInsuranceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // Any non-null inflater is a LayoutInflater, so inflation uses XMLParseInstrumentation.inflate
    // and leaves attaching to the next step.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.listitem_insurance_detail, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.listitem_insurance_detail, parent, false);
    }
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemInsuranceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, so if both views are missing the error names type_description, not
    // type_icon.
    missingId: {
      id = R.id.type_description;
      TextView typeDescription = ViewBindings.findChildViewById(rootView, id);
      if (typeDescription == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ListitemInsuranceDetailBinding((LinearLayout) rootView, typeDescription, typeIcon);
    }
    // getResourceName expands the int ID into a name ending in, for example, ":id/type_icon" for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
