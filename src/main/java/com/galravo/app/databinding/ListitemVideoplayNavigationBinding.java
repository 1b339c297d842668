/*
 * Binds the listitem_videoplay_navigation layout, whose root is a ConstraintLayout, to a single
 * required TextView, tv_aiResult. inflate builds the tree, may add it to a parent, and passes the
 * root to bind. bind fails with a NullPointerException naming tv_aiResult when that view is
 * absent.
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
public final class ListitemVideoplayNavigationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Never null in a returned binding, since bind builds one only after finding this view.
     */
    @NonNull
    public final TextView tvAiResult;

    private ListitemVideoplayNavigationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvAiResult) {
        this.rootView = rootView;
        this.tvAiResult = tvAiResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemVideoplayNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemVideoplayNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // For any non-null inflater the negated instanceof test is false, so inflation goes
        // through XMLParseInstrumentation.inflate. Attaching is left to the step below, so root
        // stays the layout's own root.
        View root = !(inflater instanceof LayoutInflater) ? inflater.inflate(R.layout.listitem_videoplay_navigation, parent, false) : XMLParseInstrumentation.inflate(inflater, R.layout.listitem_videoplay_navigation, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemVideoplayNavigationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.tv_aiResult;
            TextView tvAiResult = ViewBindings.findChildViewById(rootView, id);
            if (tvAiResult == null) {
                break missingId;
            }

            // The ConstraintLayout cast requires that the layout's root element is a
            // ConstraintLayout; otherwise bind throws ClassCastException here.
            return new ListitemVideoplayNavigationBinding((ConstraintLayout) rootView, tvAiResult);
        }
        // With only one lookup, reaching this line always means tv_aiResult was not found under
        // rootView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
