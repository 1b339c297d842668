/*
 * Wraps the item layout whose root is a LinearLayout holding a confirm-and-create Button, so
 * callers get that button as a typed field instead of searching for it. Both inflate overloads
 * build the view tree, optionally attach it to a parent, then pass the root to bind. bind looks
 * the button up by id and either returns a new instance holding root and button or throws with the
 * missing id's name.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

/**
 * Only bind calls the private constructor, so every instance holds a found, non-null button
 * together with its root.
 */
@Instrumented
public final class ItemPaperNewAiOrderInformationConfirmAndCreateButtonRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmAndCreate;

  private ItemPaperNewAiOrderInformationConfirmAndCreateButtonRootBinding(
      @NonNull LinearLayout rootView, @NonNull Button btnConfirmAndCreate) {
    this.rootView = rootView;
    this.btnConfirmAndCreate = btnConfirmAndCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaperNewAiOrderInformationConfirmAndCreateButtonRootBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root is detached until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaperNewAiOrderInformationConfirmAndCreateButtonRootBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // For any non-null inflater this test is false, so inflation goes through
    // XMLParseInstrumentation; attach is passed as false so the returned view is the layout's own
    // root.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.item_paper_new_ai_order_information_confirm_and_create_button_root, parent, false);
    }else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.item_paper_new_ai_order_information_confirm_and_create_button_root, parent, false);
    }
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaperNewAiOrderInformationConfirmAndCreateButtonRootBinding bind(
      @NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm_and_create;
      Button btnConfirmAndCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmAndCreate == null) {
        break missingId;
      }

      return new ItemPaperNewAiOrderInformationConfirmAndCreateButtonRootBinding((LinearLayout) rootView, btnConfirmAndCreate);
    }
    // Reached only through the break; id still holds btn_confirm_and_create, and its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
