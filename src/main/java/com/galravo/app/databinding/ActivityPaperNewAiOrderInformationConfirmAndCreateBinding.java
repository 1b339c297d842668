/*
 * Wraps a LinearLayout-rooted layout whose one required child is a RecyclerView. inflate inflates
 * the layout, adds it to a parent when asked, and passes it to bind, which builds the instance
 * only when the list is found, so rcvRoot is non-null for any instance returned.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ActivityPaperNewAiOrderInformationConfirmAndCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvRoot;

  private ActivityPaperNewAiOrderInformationConfirmAndCreateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvRoot) {
    this.rootView = rootView;
    this.rcvRoot = rcvRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperNewAiOrderInformationConfirmAndCreateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperNewAiOrderInformationConfirmAndCreateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // Because inflater is typed LayoutInflater, any non-null value passes this test and inflation
    // goes through XMLParseInstrumentation.inflate; parent is only used for layout parameters
    // here.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_paper_new_ai_order_information_confirm_and_create, parent, false);
    }else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_paper_new_ai_order_information_confirm_and_create, parent, false);}
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperNewAiOrderInformationConfirmAndCreateBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id can only hold R.id.rcv_root at the throw below, so the message
    // always names that view.
    missingId: {
      id = R.id.rcv_root;
      RecyclerView rcvRoot = ViewBindings.findChildViewById(rootView, id);
      if (rcvRoot == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPaperNewAiOrderInformationConfirmAndCreateBinding((LinearLayout) rootView,
          rcvRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
