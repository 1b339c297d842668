/*
 * Inflates childview_face_pair_fragment_root and binds the root ConstraintLayout plus four views
 * under it: a FrameLayout, two AppCompatImageViews and a TextView. Both inflate overloads end in
 * bind, which uses the root itself as clFacePairLittlePhase and looks the other four up by id in a
 * fixed order. The first missing view ends bind with a NullPointerException that names its id, so
 * a constructed binding has no null fields.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

/**
 * A view Binding object class for the layout resource file {@code
 * childview_face_pair_fragment_root.xml}.
 * <p>
 * Fields in this binding class are generated from {@code id} attributes
 * in the corresponding layout file.
 * <p>
 * To get an instance of this class, call {@link #inflate(LayoutInflater)}.
 */
@Instrumented
public final class ChildviewFacePairFragmentRootBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This refers to the same object as rootView, because bind takes the cast root rather than
     * searching for it.
     */
    @NonNull
    public final ConstraintLayout clFacePairLittlePhase;

    @NonNull
    public final FrameLayout flFacePairLittlePhase;

    /**
     * This and ivFacePairRecognitionBoxLine are both AppCompatImageViews but come from different
     * ids, so they are separate views.
     */
    @NonNull
    public final AppCompatImageView ivFacePairRecognitionBox;

    @NonNull
    public final AppCompatImageView ivFacePairRecognitionBoxLine;

    @NonNull
    public final TextView tvFacePairLittlePhaseTtsContent;

    private ChildviewFacePairFragmentRootBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull ConstraintLayout clFacePairLittlePhase,
                                                 @NonNull FrameLayout flFacePairLittlePhase,
                                                 @NonNull AppCompatImageView ivFacePairRecognitionBox,
                                                 @NonNull AppCompatImageView ivFacePairRecognitionBoxLine,
                                                 @NonNull TextView tvFacePairLittlePhaseTtsContent) {
        this.rootView = rootView;
        this.clFacePairLittlePhase = clFacePairLittlePhase;
        this.flFacePairLittlePhase = flFacePairLittlePhase;
        this.ivFacePairRecognitionBox = ivFacePairRecognitionBox;
        this.ivFacePairRecognitionBoxLine = ivFacePairRecognitionBoxLine;
        this.tvFacePairLittlePhaseTtsContent = tvFacePairLittlePhaseTtsContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChildviewFacePairFragmentRootBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach false, the returned root is detached until the caller adds
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChildviewFacePairFragmentRootBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root;


        if(!(inflater instanceof LayoutInflater)){
            root = inflater.inflate(R.layout.childview_face_pair_fragment_root, parent, false);
        }else{
            root = XMLParseInstrumentation.inflate(inflater, R.layout.childview_face_pair_fragment_root, parent, false);
        }
        
        // Both inflation branches pass attach false, so the view joins the parent only here. A
        // true flag with a null parent throws NullPointerException.
        if (attachToParent) {

            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChildviewFacePairFragmentRootBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The cast runs first, so a root of another type throws ClassCastException before any
            // id lookup. The root needs no id because it is never searched for.
            ConstraintLayout clFacePairLittlePhase = (ConstraintLayout) rootView;

            // The lookups run in this order and stop at the first null. For example, if
            // iv_facePairRecognitionBoxLine and tv_facePairLittlePhaseTtsContent are both missing,
            // id still equals iv_facePairRecognitionBoxLine when the block is left, and that name
            // is reported.
            id = R.id.fl_facePairLittlePhase;
            FrameLayout flFacePairLittlePhase = ViewBindings.findChildViewById(rootView, id);
            if (flFacePairLittlePhase == null) {
                break missingId;
            }

            id = R.id.iv_facePairRecognitionBox;
            AppCompatImageView ivFacePairRecognitionBox = ViewBindings.findChildViewById(rootView, id);
            if (ivFacePairRecognitionBox == null) {
                break missingId;
            }

            id = R.id.iv_facePairRecognitionBoxLine;
            AppCompatImageView ivFacePairRecognitionBoxLine = ViewBindings.findChildViewById(rootView, id);
            if (ivFacePairRecognitionBoxLine == null) {
                break missingId;
            }

            id = R.id.tv_facePairLittlePhaseTtsContent;
            TextView tvFacePairLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvFacePairLittlePhaseTtsContent == null) {
                break missingId;
            }

            return new ChildviewFacePairFragmentRootBinding((ConstraintLayout) rootView,
                    clFacePairLittlePhase, flFacePairLittlePhase, ivFacePairRecognitionBox,
                    ivFacePairRecognitionBoxLine, tvFacePairLittlePhaseTtsContent);
        }
        // Only the break paths reach this line, so id is one of the four looked-up ids, turned
        // into its package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
