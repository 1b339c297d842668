/*
 * Binds the layout_order_type layout to typed fields: the root ConstraintLayout, one ImageView,
 * four TextViews and a plain View. inflate creates the tree detached and optionally adds it to a
 * parent. It then calls bind, which checks the six children one by one in a fixed order. The first
 * child not found aborts with a NullPointerException naming that id; otherwise all eight
 * references are stored in final fields. Callers read the fields directly and cannot rebind an
 * instance.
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
public final class LayoutOrderTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The root cast to ConstraintLayout, so it and rootView point to the same view.
     */
    @NonNull
    public final ConstraintLayout clOrderType;

    @NonNull
    public final ImageView ivOrderType;

    @NonNull
    public final TextView tvLeftContent;

    @NonNull
    public final TextView tvOrderNum;

    @NonNull
    public final TextView tvRightContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed only as View because bind looks it up without a narrower type. Callers needing more
     * must cast it themselves.
     */
    @NonNull
    public final View viewGuideLine;

    private LayoutOrderTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clOrderType, @NonNull ImageView ivOrderType,
            @NonNull TextView tvLeftContent, @NonNull TextView tvOrderNum,
            @NonNull TextView tvRightContent, @NonNull TextView tvTitle,
            @NonNull View viewGuideLine) {
        this.rootView = rootView;
        this.clOrderType = clOrderType;
        this.ivOrderType = ivOrderType;
        this.tvLeftContent = tvLeftContent;
        this.tvOrderNum = tvOrderNum;
        this.tvRightContent = tvRightContent;
        this.tvTitle = tvTitle;
        this.viewGuideLine = viewGuideLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the caller receives an unattached root to place
     * anywhere.
     */
    @NonNull
    public static LayoutOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // A non-null inflater always passes instanceof, so the XMLParseInstrumentation.inflate
        // branch is the one that runs. attachToRoot stays false either way.
        if(!(inflater instanceof LayoutInflater))
        {
            root = inflater.inflate(R.layout.layout_order_type, parent, false);
        }else{
            root = XMLParseInstrumentation.inflate(inflater, R.layout.layout_order_type, parent, false);
        }
        // Adding the view here instead of through the inflater keeps one code path for both flag
        // values. A null parent with true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderTypeBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so a break leaves it set to the id that failed
        // and the shared error code after the block can name it.
        missingId: {
            // Throws ClassCastException at once if the inflated root is not a ConstraintLayout,
            // before any child is searched.
            ConstraintLayout clOrderType = (ConstraintLayout) rootView;

            id = R.id.ivOrderType;
            ImageView ivOrderType = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderType == null) {
                break missingId;
            }

            id = R.id.tvLeftContent;
            TextView tvLeftContent = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftContent == null) {
                break missingId;
            }

            // Lookups run in a fixed order: ivOrderType, tvLeftContent, tvOrderNum,
            // tvRightContent, tvTitle, viewGuideLine. If tvOrderNum and tvTitle were both missing,
            // only tvOrderNum would be reported.
            id = R.id.tvOrderNum;
            TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNum == null) {
                break missingId;
            }

            id = R.id.tvRightContent;
            TextView tvRightContent = ViewBindings.findChildViewById(rootView, id);
            if (tvRightContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewGuideLine;
            View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (viewGuideLine == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null views, which keeps every
            // @NonNull field actually non-null.
            return new LayoutOrderTypeBinding((ConstraintLayout) rootView, clOrderType, ivOrderType,
                    tvLeftContent, tvOrderNum, tvRightContent, tvTitle, viewGuideLine);
        }
        // Maps the failing int id to its full resource name for a readable exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
