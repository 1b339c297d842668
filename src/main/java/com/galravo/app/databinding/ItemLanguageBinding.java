/*
 * Binds a layout with a LinearLayout root holding one required TextView, tvLanguage. Both inflate
 * overloads create the view and end in bind, which looks the child up by ID and builds the binding
 * through the private constructor. If the child is absent, bind throws NullPointerException naming
 * the missing ID instead of returning a partial binding.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class ItemLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLanguage;

    private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLanguage) {
        this.rootView = rootView;
        this.tvLanguage = tvLanguage;
    }

    /**
     * Inflates the layout without attaching to parent.
     */
    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view;
        // A non-null inflater always passes the instanceof test, so the view comes from
        // XMLParseInstrumentation.inflate; a null inflater falls into the first branch and throws
        // NullPointerException.
        if (!(inflater instanceof LayoutInflater)) {
            view = inflater.inflate(R.layout.item_language, parent, false);
        } else {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.item_language, parent, false);
        }
        // The inflater is told not to attach, so the view is added here; a null parent with
        // attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull View rootView) {
        // Looks up each required child view; a missing one is reported by its resource name.
        int id;
        // The block ends either in a return or in a break with id set, so the lines after it run
        // only when a view is missing.
        missingId: {
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, R.id.tv_language);
            if (tvLanguage == null) {
                id = R.id.tv_language;
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ItemLanguageBinding((LinearLayout) rootView, tvLanguage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
