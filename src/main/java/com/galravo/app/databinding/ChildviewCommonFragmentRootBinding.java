/*
 * Inflates childview_common_fragment_root and binds its root ConstraintLayout and one TextView.
 * The inflate overloads end in bind, which takes the root itself as clRoot and looks up only the
 * TextView by id. If the TextView is absent, bind throws a NullPointerException that names its id.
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

/**
 * A view Binding object class for the layout resource file {@code
 * childview_common_fragment_root.xml}.
 * <p>
 * Fields in this binding class are generated from {@code id} attributes
 * in the corresponding layout file.
 * <p>
 * To get an instance of this class, call {@link #inflate(LayoutInflater)}.
 */
@Instrumented
public final class ChildviewCommonFragmentRootBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView, because bind assigns the cast root to both, so clRoot
     * == getRoot() on every instance.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final TextView tvCommonLittlePhaseTtsContent;

    private ChildviewCommonFragmentRootBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ConstraintLayout clRoot, @NonNull TextView tvCommonLittlePhaseTtsContent) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.tvCommonLittlePhaseTtsContent = tvCommonLittlePhaseTtsContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChildviewCommonFragmentRootBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root stays detached until the caller adds
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChildviewCommonFragmentRootBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root;


        if(!(inflater instanceof LayoutInflater)){
            root = inflater.inflate(R.layout.childview_common_fragment_root, parent, false);
        }else{
            root = XMLParseInstrumentation.inflate(inflater, R.layout.childview_common_fragment_root, parent, false);
        }
        
        // Inflation passes attach false in both branches, so a true flag adds the view only here,
        // and it needs a non-null parent.
        if (attachToParent) {

            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChildviewCommonFragmentRootBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a ConstraintLayout fails
            // here with ClassCastException rather than with the missing-view exception. No id is
            // assigned for the root because it is never searched for.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.tv_commonLittlePhaseTtsContent;
            TextView tvCommonLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCommonLittlePhaseTtsContent == null) {
                break missingId;
            }

            return new ChildviewCommonFragmentRootBinding((ConstraintLayout) rootView, clRoot,
                    tvCommonLittlePhaseTtsContent);
        }
        // Only a missing TextView reaches this line, so id always holds
        // tv_commonLittlePhaseTtsContent here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
