/*
 * Inflates childview_card_show_fragment_root and holds typed references to six views under its
 * root ConstraintLayout: a Button, two nested ConstraintLayouts, a PhotoView from the photoview
 * library and two TextViews. Both inflate overloads end in bind, which resolves the ids in
 * declaration order and builds the binding only after every lookup succeeds. A missing view aborts
 * with a NullPointerException that names the first id not found, so a constructed binding never
 * holds a null field.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.github.chrisbanes.photoview.PhotoView;
import com.galravo.app.R;

/**
 * Immutable holder that is created only through bind; getRoot returns the inflated root itself.
 */
@Instrumented
public final class ChildviewCardShowFragmentRootBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLicenseConfirm;

    /**
     * This is distinct from rootView, because bind finds it by the clCardShow id under the root
     * rather than taking the root itself.
     */
    @NonNull
    public final ConstraintLayout clCardShow;

    @NonNull
    public final ConstraintLayout clElecPopShow;

    /**
     * bind's generic lookup returns this view at PhotoView type, so a different view class under
     * the ivLicense id would fail with ClassCastException at the assignment in bind.
     */
    @NonNull
    public final PhotoView ivLicense;

    @NonNull
    public final TextView tvCardShowLittlePhaseTtsContent;

    @NonNull
    public final TextView tvCardShowRecognitionBox;

    private ChildviewCardShowFragmentRootBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull Button btnLicenseConfirm, @NonNull ConstraintLayout clCardShow,
                                                 @NonNull ConstraintLayout clElecPopShow, @NonNull PhotoView ivLicense,
                                                 @NonNull TextView tvCardShowLittlePhaseTtsContent,
                                                 @NonNull TextView tvCardShowRecognitionBox) {
        this.rootView = rootView;
        this.btnLicenseConfirm = btnLicenseConfirm;
        this.clCardShow = clCardShow;
        this.clElecPopShow = clElecPopShow;
        this.ivLicense = ivLicense;
        this.tvCardShowLittlePhaseTtsContent = tvCardShowLittlePhaseTtsContent;
        this.tvCardShowRecognitionBox = tvCardShowRecognitionBox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChildviewCardShowFragmentRootBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached root that the caller must place in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChildviewCardShowFragmentRootBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root;


        if(!(inflater instanceof LayoutInflater)){
            root = inflater.inflate(R.layout.childview_card_show_fragment_root, parent, false);
        }else{
            root = XMLParseInstrumentation.inflate(inflater, R.layout.childview_card_show_fragment_root, parent, false);
        }
        
        // Inflation passes attach false in both branches, so attaching happens only here. A true
        // flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {

            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChildviewCardShowFragmentRootBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any failed check breaks out of this block past the return and leaves id on the failing
        // lookup. For example, if ivLicense and tv_cardShowRecognitionBox are both absent, the
        // message names ivLicense, because it is checked fourth and the later lookup never runs.
        missingId: {
            id = R.id.btnLicenseConfirm;
            Button btnLicenseConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnLicenseConfirm == null) {
                break missingId;
            }

            id = R.id.clCardShow;
            ConstraintLayout clCardShow = ViewBindings.findChildViewById(rootView, id);
            if (clCardShow == null) {
                break missingId;
            }

            id = R.id.clElecPopShow;
            ConstraintLayout clElecPopShow = ViewBindings.findChildViewById(rootView, id);
            if (clElecPopShow == null) {
                break missingId;
            }

            id = R.id.ivLicense;
            PhotoView ivLicense = ViewBindings.findChildViewById(rootView, id);
            if (ivLicense == null) {
                break missingId;
            }

            id = R.id.tv_cardShowLittlePhaseTtsContent;
            TextView tvCardShowLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCardShowLittlePhaseTtsContent == null) {
                break missingId;
            }

            id = R.id.tv_cardShowRecognitionBox;
            TextView tvCardShowRecognitionBox = ViewBindings.findChildViewById(rootView, id);
            if (tvCardShowRecognitionBox == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all six lookups succeed, so a
            // root of another type throws ClassCastException at this point.
            return new ChildviewCardShowFragmentRootBinding((ConstraintLayout) rootView,
                    btnLicenseConfirm, clCardShow, clElecPopShow, ivLicense,
                    tvCardShowLittlePhaseTtsContent, tvCardShowRecognitionBox);
        }
        // Converts the numeric id of the failed lookup into its package:id/entry resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
