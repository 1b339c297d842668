/*
 * Inflates childview_sign_confirm_fragment_root and binds its root ConstraintLayout and two
 * TextViews. The TextViews are found by the tv_fileShowLittlePhaseTtsContent and
 * tv_fileShowRecognitionBox ids, and their field names match those in
 * ChildviewFileShowFragmentRootBinding. Both inflate overloads end in bind, which builds the
 * binding only when both views are present and otherwise throws a NullPointerException that names
 * the first missing id.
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
 * childview_sign_confirm_fragment_root.xml}.
 * <p>
 * Fields in this binding class are generated from {@code id} attributes
 * in the corresponding layout file.
 * <p>
 * To get an instance of this class, call {@link #inflate(LayoutInflater)}.
 */
@Instrumented
public final class ChildviewSignConfirmFragmentRootBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This view is looked up by id under this layout's root, so it belongs to
     * childview_sign_confirm_fragment_root even though its id name matches the one in the
     * file-show layout.
     */
    @NonNull
    public final TextView tvFileShowLittlePhaseTtsContent;

    @NonNull
    public final TextView tvFileShowRecognitionBox;

    private ChildviewSignConfirmFragmentRootBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull TextView tvFileShowLittlePhaseTtsContent,
                                                    @NonNull TextView tvFileShowRecognitionBox) {
        this.rootView = rootView;
        this.tvFileShowLittlePhaseTtsContent = tvFileShowLittlePhaseTtsContent;
        this.tvFileShowRecognitionBox = tvFileShowRecognitionBox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChildviewSignConfirmFragmentRootBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the root detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChildviewSignConfirmFragmentRootBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root;


        if(!(inflater instanceof LayoutInflater)){
            root = inflater.inflate(R.layout.childview_sign_confirm_fragment_root, parent, false);
        }else{
            root = XMLParseInstrumentation.inflate(inflater, R.layout.childview_sign_confirm_fragment_root, parent, false);
        }
        
        // Both inflation branches pass attach false, so attaching happens only here. A true flag
        // with a null parent throws NullPointerException.
        if (attachToParent) {

            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChildviewSignConfirmFragmentRootBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The checks run in field order. If both views are absent, the first break leaves id at
        // tv_fileShowLittlePhaseTtsContent, and that name is reported.
        missingId: {
            id = R.id.tv_fileShowLittlePhaseTtsContent;
            TextView tvFileShowLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvFileShowLittlePhaseTtsContent == null) {
                break missingId;
            }

            id = R.id.tv_fileShowRecognitionBox;
            TextView tvFileShowRecognitionBox = ViewBindings.findChildViewById(rootView, id);
            if (tvFileShowRecognitionBox == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ChildviewSignConfirmFragmentRootBinding((ConstraintLayout) rootView,
                    tvFileShowLittlePhaseTtsContent, tvFileShowRecognitionBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
