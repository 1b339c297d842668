/*
 * Binds a layout whose root is a single SizeTextView and exposes that view both through getRoot
 * and as readEarnCustomText. Both inflate overloads end in bind, which casts the root and passes
 * it to the private constructor for both fields. No child lookup happens, so bind fails only on a
 * null or wrongly typed root.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.module_orderCreatePaper.base.view.SizeTextView;

@Instrumented
public final class InsuranceTabTextLayoutBinding implements ViewBinding {
    @NonNull
    private final SizeTextView rootView;

    /**
     * Same object as rootView, because bind passes the cast root for both constructor arguments.
     */
    @NonNull
    public final SizeTextView readEarnCustomText;

    private InsuranceTabTextLayoutBinding(@NonNull SizeTextView rootView,
            @NonNull SizeTextView readEarnCustomText) {
        this.rootView = rootView;
        this.readEarnCustomText = readEarnCustomText;
    }

    /**
     * Inflates the layout without attaching to parent.
     */
    @NonNull
    public static InsuranceTabTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InsuranceTabTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view;
        // Any non-null inflater passes the instanceof test, so inflation goes through
        // XMLParseInstrumentation.inflate; only a null inflater reaches the first branch, whose
        // call then throws NullPointerException.
        if (!(inflater instanceof LayoutInflater)) {
            view = inflater.inflate(R.layout.insurance_tab_text_layout, parent, false);
        } else {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.insurance_tab_text_layout, parent, false);
        }
        // The inflater is always told not to attach, so attaching happens here; attachToParent
        // true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static InsuranceTabTextLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is itself the text view.
        SizeTextView readEarnCustomText = (SizeTextView) rootView;

        return new InsuranceTabTextLayoutBinding((SizeTextView) rootView, readEarnCustomText);
    }

    @Override
    @NonNull
    public SizeTextView getRoot() {
        return rootView;
    }
}
