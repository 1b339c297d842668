/*
 * Binds a layout that has only a LinearLayout root and no bound children. Both inflate overloads
 * create the view and pass it to bind, which checks for null, casts, and wraps the root so getRoot
 * can return it.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ItemMainAndAdditionalInsuranceListTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemMainAndAdditionalInsuranceListTitleBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Inflates the layout without attaching to parent.
     */
    @NonNull
    public static ItemMainAndAdditionalInsuranceListTitleBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainAndAdditionalInsuranceListTitleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view;
        if (!(inflater instanceof LayoutInflater)) {
            // Only a null inflater fails the instanceof test, so a non-null one always goes
            // through XMLParseInstrumentation.inflate, and the null case throws
            // NullPointerException in this branch.
            view = inflater.inflate(R.layout.item_main_and_additional_insurance_list_title, parent, false);
        } else {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.item_main_and_additional_insurance_list_title, parent, false);
        }
        // Attaching is left to this step; attachToParent true with a null parent makes addView
        // throw NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMainAndAdditionalInsuranceListTitleBinding bind(@NonNull View rootView) {
        // With no child lookup, this check is what keeps a null root out, since casting null to
        // LinearLayout would succeed.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new ItemMainAndAdditionalInsuranceListTitleBinding((LinearLayout) rootView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
