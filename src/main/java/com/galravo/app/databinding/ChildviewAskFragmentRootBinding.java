/*
 * Inflates childview_ask_fragment_root and exposes typed references to six views under its root
 * ConstraintLayout: a LinearLayout, a ScrollView, three TextViews and a plain View. Both inflate
 * overloads end in bind, which looks each view up by id in a fixed order and builds the binding
 * only if all six are found. The first lookup that returns null stops the sequence, and the
 * exception names that id, so fields are never null on a constructed binding.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
 * childview_ask_fragment_root.xml}.
 * <p>
 * Fields in this binding class are generated from {@code id} attributes
 * in the corresponding layout file.
 * <p>
 * To get an instance of this class, call {@link #inflate(LayoutInflater)}.
 */
@Instrumented
public final class ChildviewAskFragmentRootBinding implements ViewBinding {

    /**
     * This is the layout's top-level view, returned by getRoot. bind casts the inflated root to
     * ConstraintLayout only after all lookups succeed, so a root of another type fails there with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llAskRoot;

    @NonNull
    public final ScrollView svAskLittlePhaseTtsContent;

    @NonNull
    public final TextView tvAskLittlePhaseHint;

    @NonNull
    public final TextView tvAskLittlePhaseTitle;

    @NonNull
    public final TextView tvAskLittlePhaseTtsContent;

    @NonNull
    public final View vBackground;

    private ChildviewAskFragmentRootBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull LinearLayout llAskRoot, @NonNull ScrollView svAskLittlePhaseTtsContent,
                                            @NonNull TextView tvAskLittlePhaseHint, @NonNull TextView tvAskLittlePhaseTitle,
                                            @NonNull TextView tvAskLittlePhaseTtsContent, @NonNull View vBackground) {
        this.rootView = rootView;
        this.llAskRoot = llAskRoot;
        this.svAskLittlePhaseTtsContent = svAskLittlePhaseTtsContent;
        this.tvAskLittlePhaseHint = tvAskLittlePhaseHint;
        this.tvAskLittlePhaseTitle = tvAskLittlePhaseTitle;
        this.tvAskLittlePhaseTtsContent = tvAskLittlePhaseTtsContent;
        this.vBackground = vBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChildviewAskFragmentRootBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach false, which yields a root that is in no
        // hierarchy until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChildviewAskFragmentRootBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root;


        if(!(inflater instanceof LayoutInflater)){
            root = inflater.inflate(R.layout.childview_ask_fragment_root, parent, false);
        }else{
            root = XMLParseInstrumentation.inflate(inflater, R.layout.childview_ask_fragment_root, parent, false);
        }
        
        // The inflation above passes attach false in both branches, so attaching happens only
        // here. A true flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {

            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChildviewAskFragmentRootBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any failed lookup jumps straight past the constructor to the throw below, with id still
        // set to the failing lookup. For example, if tv_askLittlePhaseHint and v_background are
        // both missing, only tv_askLittlePhaseHint is reported, because its check runs third and
        // the later checks never run.
        missingId: {
            id = R.id.ll_ask_root;
            LinearLayout llAskRoot = ViewBindings.findChildViewById(rootView, id);
            if (llAskRoot == null) {
                break missingId;
            }

            id = R.id.sv_askLittlePhaseTtsContent;
            ScrollView svAskLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
            if (svAskLittlePhaseTtsContent == null) {
                break missingId;
            }

            id = R.id.tv_askLittlePhaseHint;
            TextView tvAskLittlePhaseHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAskLittlePhaseHint == null) {
                break missingId;
            }

            id = R.id.tv_askLittlePhaseTitle;
            TextView tvAskLittlePhaseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAskLittlePhaseTitle == null) {
                break missingId;
            }

            id = R.id.tv_askLittlePhaseTtsContent;
            TextView tvAskLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAskLittlePhaseTtsContent == null) {
                break missingId;
            }

            id = R.id.v_background;
            View vBackground = ViewBindings.findChildViewById(rootView, id);
            if (vBackground == null) {
                break missingId;
            }

            // This line is reached only when all six lookups succeed, and the cast of the root
            // happens here, after the lookups.
            return new ChildviewAskFragmentRootBinding((ConstraintLayout) rootView, llAskRoot,
                    svAskLittlePhaseTtsContent, tvAskLittlePhaseHint, tvAskLittlePhaseTitle,
                    tvAskLittlePhaseTtsContent, vBackground);
        }
        // getResourceName turns the numeric id into its package:id/entry name, so the message
        // shows the id as it is written in the layout. The local String is separate from the label
        // with the same name, because Java keeps labels and variables in different namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
