/*
 * Gives typed access to the views of the layout_order_input_ver layout resource. Inflation
 * produces a root view that flows into bind. bind resolves every required child by id before
 * constructing the binding, so a returned instance never holds a null field. The root doubles as
 * clOrderInput, and a missing child ends in a NullPointerException carrying its resource name.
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
public final class LayoutOrderInputVerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the root ConstraintLayout itself, not to a separate child, so it is always
     * identical to what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout clOrderInput;

    @NonNull
    public final ImageView ivOrderInput;

    @NonNull
    public final TextView tvOrderInput;

    private LayoutOrderInputVerBinding(@NonNull ConstraintLayout rootView,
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
     * Delegates with a null parent and attachToParent false. The returned root is detached and has
     * no parent-derived layout params.
     */
    @NonNull
    public static LayoutOrderInputVerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderInputVerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // This branch is only taken when inflater is null, because any real LayoutInflater
        // satisfies instanceof. In practice XMLParseInstrumentation.inflate supplies the root.
        if(!(inflater instanceof LayoutInflater))
        {
            root = inflater.inflate(R.layout.layout_order_input_ver, parent, false);
        }else{
            root = XMLParseInstrumentation.inflate(inflater, R.layout.layout_order_input_ver, parent, false);
        }
        // The parent must be non-null whenever this flag is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderInputVerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup share one error path. id is assigned before
        // each search so that path knows which view was absent.
        missingId: {
            // Casting the root first means a root of another type fails with ClassCastException
            // rather than the missing-id message.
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

            return new LayoutOrderInputVerBinding((ConstraintLayout) rootView, clOrderInput,
                    ivOrderInput, tvOrderInput);
        }
        // Only the first missing id in lookup order is reported. If both children are absent, the
        // message names ivOrderInput.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
