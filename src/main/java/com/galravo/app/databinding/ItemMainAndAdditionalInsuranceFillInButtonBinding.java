/*
 * Binds a layout with a LinearLayout root holding two required children, the Button btnConfirm and
 * the TextView tvAddAdditionalInsurance. Both inflate overloads create the view and end in bind,
 * which looks the children up in a fixed order and only then builds the binding. The first child
 * not found stops the lookup and is named in a NullPointerException.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
public final class ItemMainAndAdditionalInsuranceFillInButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final TextView tvAddAdditionalInsurance;

    private ItemMainAndAdditionalInsuranceFillInButtonBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnConfirm, @NonNull TextView tvAddAdditionalInsurance) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.tvAddAdditionalInsurance = tvAddAdditionalInsurance;
    }

    /**
     * Inflates the layout without attaching to parent.
     */
    @NonNull
    public static ItemMainAndAdditionalInsuranceFillInButtonBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainAndAdditionalInsuranceFillInButtonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view;
        // Only a null inflater fails the instanceof test, so a non-null one always inflates
        // through XMLParseInstrumentation.inflate, and the null case throws NullPointerException
        // in the first branch.
        if (!(inflater instanceof LayoutInflater)) {
            view = inflater.inflate(R.layout.item_main_and_additional_insurance_fill_in_button, parent, false);
        } else {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.item_main_and_additional_insurance_fill_in_button, parent, false);
        }
        // Attaching happens here rather than in the inflater; with attachToParent true, parent
        // must be non-null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMainAndAdditionalInsuranceFillInButtonBinding bind(@NonNull View rootView) {
        // Looks up each required child view; a missing one is reported by its resource name.
        int id;
        // Lookups run in declaration order and break at the first miss, so only one ID is ever
        // reported: if both children are missing, the error names btn_confirm.
        missingId: {
            Button btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
            if (btnConfirm == null) {
                id = R.id.btn_confirm;
                break missingId;
            }

            TextView tvAddAdditionalInsurance = ViewBindings.findChildViewById(rootView, R.id.tv_add_additional_insurance);
            if (tvAddAdditionalInsurance == null) {
                id = R.id.tv_add_additional_insurance;
                break missingId;
            }

            // Reached only when both lookups succeed; the root cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new ItemMainAndAdditionalInsuranceFillInButtonBinding((LinearLayout) rootView, btnConfirm, tvAddAdditionalInsurance);
        }
        // Turns the stored int into its full resource name, so a lone missing
        // tv_add_additional_insurance yields the prefix followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
