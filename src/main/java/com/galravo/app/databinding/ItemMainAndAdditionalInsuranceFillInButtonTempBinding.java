/*
 * Binds a layout with a LinearLayout root and five required children: one Button and four
 * TextViews. Both inflate overloads produce the view and end in bind, which resolves the children
 * one by one in a fixed order and constructs the binding only after all are found. The first
 * missing child ends the lookup and is named in a NullPointerException.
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
public final class ItemMainAndAdditionalInsuranceFillInButtonTempBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final TextView tvAddAdditionalInsurance;

    /**
     * Resolved from R.id.tvAddAdditionalInsurance, an ID separate from
     * R.id.tv_add_additional_insurance behind the field above, so the two fields refer to
     * different views.
     */
    @NonNull
    public final TextView tvAddAdditionalInsurance1;

    @NonNull
    public final TextView tvAddMainInsurance;

    /**
     * Likewise resolved from R.id.tvAddMainInsurance, not from R.id.tv_add_main_insurance used for
     * tvAddMainInsurance.
     */
    @NonNull
    public final TextView tvAddMainInsurance1;

    private ItemMainAndAdditionalInsuranceFillInButtonTempBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnConfirm, @NonNull TextView tvAddAdditionalInsurance,
            @NonNull TextView tvAddAdditionalInsurance1, @NonNull TextView tvAddMainInsurance,
            @NonNull TextView tvAddMainInsurance1) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.tvAddAdditionalInsurance = tvAddAdditionalInsurance;
        this.tvAddAdditionalInsurance1 = tvAddAdditionalInsurance1;
        this.tvAddMainInsurance = tvAddMainInsurance;
        this.tvAddMainInsurance1 = tvAddMainInsurance1;
    }

    /**
     * Inflates the layout without attaching to parent.
     */
    @NonNull
    public static ItemMainAndAdditionalInsuranceFillInButtonTempBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainAndAdditionalInsuranceFillInButtonTempBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view;
        // A non-null inflater always satisfies the instanceof test, so inflation runs through
        // XMLParseInstrumentation.inflate; a null inflater takes the first branch and throws
        // NullPointerException.
        if (!(inflater instanceof LayoutInflater)) {
            view = inflater.inflate(R.layout.item_main_and_additional_insurance_fill_in_button_temp, parent, false);
        } else {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.item_main_and_additional_insurance_fill_in_button_temp, parent, false);
        }
        // The inflater never attaches, so this step does; with attachToParent true and a null
        // parent, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMainAndAdditionalInsuranceFillInButtonTempBinding bind(
            @NonNull View rootView) {
        // Looks up each required child view; a missing one is reported by its resource name.
        int id;
        // Lookups run in field order and stop at the first miss; with every child absent the
        // reported ID is btn_confirm, and with only the last absent it is tvAddMainInsurance.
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

            TextView tvAddAdditionalInsurance1 = ViewBindings.findChildViewById(rootView, R.id.tvAddAdditionalInsurance);
            if (tvAddAdditionalInsurance1 == null) {
                id = R.id.tvAddAdditionalInsurance;
                break missingId;
            }

            TextView tvAddMainInsurance = ViewBindings.findChildViewById(rootView, R.id.tv_add_main_insurance);
            if (tvAddMainInsurance == null) {
                id = R.id.tv_add_main_insurance;
                break missingId;
            }

            TextView tvAddMainInsurance1 = ViewBindings.findChildViewById(rootView, R.id.tvAddMainInsurance);
            if (tvAddMainInsurance1 == null) {
                id = R.id.tvAddMainInsurance;
                break missingId;
            }

            // Reached only after all five lookups return views; the root cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ItemMainAndAdditionalInsuranceFillInButtonTempBinding((LinearLayout) rootView, btnConfirm, tvAddAdditionalInsurance, tvAddAdditionalInsurance1, tvAddMainInsurance, tvAddMainInsurance1);
        }
        // id holds the ID set just before the break, so the message names exactly one view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
