/*
 * Binds the views of the layout_order_input_hor layout resource to typed fields, so callers reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by id and fails fast with a NullPointerException naming
 * the first one it cannot find. Otherwise it returns an immutable binding whose fields never
 * change afterwards.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public final class LayoutOrderInputHorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView, because bind casts the root itself instead of searching
     * for a child, so it adds no second lookup.
     */
    @NonNull
    public final ConstraintLayout clOrderInput;

    @NonNull
    public final ImageView ivOrderInput;

    @NonNull
    public final TextView tvOrderInput;

    private LayoutOrderInputHorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clOrderInput, @NonNull ImageView ivOrderInput,
            @NonNull TextView tvOrderInput) {
        this.rootView = rootView;
        this.clOrderInput = clOrderInput;
        this.ivOrderInput = ivOrderInput;
        this.tvOrderInput = tvOrderInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form that inflates with no parent and no attaching. With no container to
     * generate layout params from, the caller must add getRoot() to a parent itself.
     */
    @NonNull
    public static LayoutOrderInputHorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderInputHorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // For any non-null inflater this test is false, so inflation goes through
        // XMLParseInstrumentation.inflate. Both branches pass attachToRoot as false, leaving
        // attachment to the step below.
        if(!(inflater instanceof LayoutInflater))
        {
            root = inflater.inflate(R.layout.layout_order_input_hor, parent, false);
        }else{
            root = XMLParseInstrumentation.inflate(inflater, R.layout.layout_order_input_hor, parent, false);
        }

        // Attachment is done here by addView rather than by the inflater. Passing true with a null
        // parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderInputHorBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. A break out of this labeled block therefore
        // leaves id holding the first missing child, which the code after the block reports.
        missingId: {
            // The cast throws ClassCastException before any lookup if the layout's root is not a
            // ConstraintLayout.
            ConstraintLayout clOrderInput = (ConstraintLayout) rootView;

            id = R.id.ivOrderInput;
            ImageView ivOrderInput = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderInput == null) {
                break missingId;
            }

            id = R.id.tvOrderInput;
            TextView tvOrderInput = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderInput == null) {
                break missingId;
            }

            return new LayoutOrderInputHorBinding((ConstraintLayout) rootView, clOrderInput,
                    ivOrderInput, tvOrderInput);
        }
        // Turns the int id into its package-qualified resource name, so the message shows a
        // readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
