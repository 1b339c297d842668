/*
 * Gives typed access to a LinearLayout-rooted layout whose only bound child is a RecyclerView
 * stored in rcvRoot. The one-argument inflate delegates with no parent; the three-argument one
 * inflates, attaches on request and calls bind, which either returns a fully populated instance or
 * throws, so callers never see a null field.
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
public final class ActivityPaperNewAiorderCustomerInfoInputMainInsuranceAndAdditionalInsuranceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvRoot;

  private ActivityPaperNewAiorderCustomerInfoInputMainInsuranceAndAdditionalInsuranceListBinding(
      @NonNull LinearLayout rootView, @NonNull RecyclerView rcvRoot) {
    this.rootView = rootView;
    this.rcvRoot = rcvRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperNewAiorderCustomerInfoInputMainInsuranceAndAdditionalInsuranceListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperNewAiorderCustomerInfoInputMainInsuranceAndAdditionalInsuranceListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // Any non-null inflater satisfies instanceof here, so XMLParseInstrumentation.inflate is the
    // path taken; attachToRoot stays false, which leaves attaching to the check below.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_paper_new_aiorder_customer_info_input_main_insurance_and_additional_insurance_list, parent, false);
    }else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_paper_new_aiorder_customer_info_input_main_insurance_and_additional_insurance_list, parent, false);}
    // Because inflation never attaches, the parent receives the view only through this addView; a
    // null parent with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperNewAiorderCustomerInfoInputMainInsuranceAndAdditionalInsuranceListBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When no view with R.id.rcv_root is under the root, the break leaves id set, and
    // getResourceName turns it into the resource name used in the exception text.
    missingId: {
      id = R.id.rcv_root;
      RecyclerView rcvRoot = ViewBindings.findChildViewById(rootView, id);
      if (rcvRoot == null) {
        break missingId;
      }

      return new ActivityPaperNewAiorderCustomerInfoInputMainInsuranceAndAdditionalInsuranceListBinding((LinearLayout) rootView,
          rcvRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
