/*
 * Binds a layout with a ConstraintLayout root and one looked-up TextView,
 * tvMainAndAdditionalInsuranceTitle. Both inflate overloads create the view and end in bind. The
 * root is exposed twice, through getRoot and as clContent, and only the title is checked for
 * presence, so a missing title is the one case bind reports by name.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ItemMainAndAdditionalInsuranceListSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind assigns the cast root rather than finding a child.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final TextView tvMainAndAdditionalInsuranceTitle;

    private ItemMainAndAdditionalInsuranceListSectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent,
            @NonNull TextView tvMainAndAdditionalInsuranceTitle) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.tvMainAndAdditionalInsuranceTitle = tvMainAndAdditionalInsuranceTitle;
    }

    /**
     * Inflates the layout without attaching to parent.
     */
    @NonNull
    public static ItemMainAndAdditionalInsuranceListSectionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainAndAdditionalInsuranceListSectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view;
        // Any non-null inflater passes the instanceof test, sending inflation through
        // XMLParseInstrumentation.inflate; a null inflater hits the first branch and throws
        // NullPointerException.
        if (!(inflater instanceof LayoutInflater)) {
            view = inflater.inflate(R.layout.item_main_and_additional_insurance_list_section, parent, false);
        } else {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.item_main_and_additional_insurance_list_section, parent, false);
        }
        // The inflater does not attach, so the view is added here; attachToParent true with a null
        // parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMainAndAdditionalInsuranceListSectionBinding bind(@NonNull View rootView) {
        // Looks up each required child view; a missing one is reported by its resource name.
        int id;
        missingId: {
            // Because clContent is the root itself, a root that is not a ConstraintLayout throws
            // ClassCastException here, before any lookup, and clContent can never be reported as
            // missing.
            ConstraintLayout clContent = (ConstraintLayout) rootView;

            // The only lookup; a null result sets id and the break leads to the exception below.
            TextView tvMainAndAdditionalInsuranceTitle = ViewBindings.findChildViewById(rootView, R.id.tv_main_and_additional_insurance_title);
            if (tvMainAndAdditionalInsuranceTitle == null) {
                id = R.id.tv_main_and_additional_insurance_title;
                break missingId;
            }

            return new ItemMainAndAdditionalInsuranceListSectionBinding((ConstraintLayout) rootView, clContent, tvMainAndAdditionalInsuranceTitle);
        }
        // Example: with the title view absent, the message is the prefix followed by the full
        // resource name of tv_main_and_additional_insurance_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
