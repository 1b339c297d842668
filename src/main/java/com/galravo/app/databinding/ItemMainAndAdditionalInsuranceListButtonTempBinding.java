/*
 * Binds a layout with a LinearLayoutCompat root that holds a required Button, btnNextStep, and a
 * required TextView, tvAddMainAndAdditionalInsurance. Each inflate overload inflates the view and
 * hands it to bind, which finds both children by ID before calling the private constructor. When a
 * child is not found, bind throws NullPointerException naming it, so no binding with a null field
 * is ever returned.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ItemMainAndAdditionalInsuranceListButtonTempBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final Button btnNextStep;

    @NonNull
    public final TextView tvAddMainAndAdditionalInsurance;

    private ItemMainAndAdditionalInsuranceListButtonTempBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull Button btnNextStep, @NonNull TextView tvAddMainAndAdditionalInsurance) {
        this.rootView = rootView;
        this.btnNextStep = btnNextStep;
        this.tvAddMainAndAdditionalInsurance = tvAddMainAndAdditionalInsurance;
    }

    /**
     * Inflates the layout without attaching to parent.
     */
    @NonNull
    public static ItemMainAndAdditionalInsuranceListButtonTempBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainAndAdditionalInsuranceListButtonTempBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view;
        if (!(inflater instanceof LayoutInflater)) {
            // With a non-null inflater the instanceof check is true and the view comes from
            // XMLParseInstrumentation.inflate; only a null inflater lands in the first branch,
            // which throws NullPointerException.
            view = inflater.inflate(R.layout.item_main_and_additional_insurance_list_button_temp, parent, false);
        } else {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.item_main_and_additional_insurance_list_button_temp, parent, false);
        }
        if (attachToParent) {
            // The inflater is given false for attaching, so the view joins parent only here; a
            // null parent with attachToParent true makes addView throw NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMainAndAdditionalInsuranceListButtonTempBinding bind(@NonNull View rootView) {
        // Looks up each required child view; a missing one is reported by its resource name.
        int id;
        // Leaving this block by break means a lookup failed, with id naming it; leaving by return
        // means every child was found.
        missingId: {
            Button btnNextStep = ViewBindings.findChildViewById(rootView, R.id.btn_next_step);
            if (btnNextStep == null) {
                id = R.id.btn_next_step;
                break missingId;
            }

            // Runs only after the button lookup succeeded, so when both are missing the error
            // reports btn_next_step instead.
            TextView tvAddMainAndAdditionalInsurance = ViewBindings.findChildViewById(rootView, R.id.tv_add_main_and_additional_insurance);
            if (tvAddMainAndAdditionalInsurance == null) {
                id = R.id.tv_add_main_and_additional_insurance;
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayoutCompat.
            return new ItemMainAndAdditionalInsuranceListButtonTempBinding((LinearLayoutCompat) rootView, btnNextStep, tvAddMainAndAdditionalInsurance);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
