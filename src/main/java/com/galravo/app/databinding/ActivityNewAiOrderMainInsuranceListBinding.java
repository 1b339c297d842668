/*
 * Binds the three views of the main-insurance list layout. Inflate attaches the layout to a given
 * parent and binds that parent, while bind looks up each id in order and throws, naming the first
 * one absent.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ActivityNewAiOrderMainInsuranceListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddMainInsurance;

  /**
   * Private and reached only from bind after all three lookups succeed, so no argument is null.
   */
  private ActivityNewAiOrderMainInsuranceListBinding(@NonNull View rootView,
      @NonNull Button btnNextStep, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAddMainInsurance) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.recyclerView = recyclerView;
    this.tvAddMainInsurance = tvAddMainInsurance;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAiOrderMainInsuranceListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    if (!(inflater instanceof LayoutInflater)) {
    inflater.inflate(R.layout.activity_new_ai_order_main_insurance_list, parent);
    } else {
      XMLParseInstrumentation.inflate(inflater, R.layout.activity_new_ai_order_main_insurance_list, parent);
    }
    // Bind receives the parent itself, so the lookups span all of parent's children, not only the
    // views just inflated.
    return bind(parent);
  }

  /**
   * Only rootView's children and their descendants are searched. If both recyclerView and
   * tv_addMainInsurance were missing, the message would name recyclerView, because it is checked
   * first.
   */
  @NonNull
  public static ActivityNewAiOrderMainInsuranceListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_nextStep;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_addMainInsurance;
      TextView tvAddMainInsurance = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMainInsurance == null) {
        break missingId;
      }

      return new ActivityNewAiOrderMainInsuranceListBinding(rootView, btnNextStep, recyclerView,
          tvAddMainInsurance);
    }
    // id holds the failing id here; an id unknown to the resources would raise
    // Resources.NotFoundException rather than this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
