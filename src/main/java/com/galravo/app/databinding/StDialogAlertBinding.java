/*
 * Binds the st_dialog_alert layout to its root LinearLayout and four required children: a confirm
 * Button, a horizontal divider, and content and title TextViews. inflate builds the tree, attaches
 * it only on request, and passes the root to bind. bind looks up the views in a fixed order and
 * returns a binding only if all of them are present; otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
public final class StDialogAlertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnConfirm is the only Button here. bind does not set click listeners, so wiring the confirm
     * action is left to the code that holds the binding.
     */
    @NonNull
    public final Button btnConfirm;

    /**
     * Typed as plain View, so any view class with id divider_horizontal satisfies bind.
     */
    @NonNull
    public final View dividerHorizontal;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private StDialogAlertBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
            @NonNull View dividerHorizontal, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.dividerHorizontal = dividerHorizontal;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // For a non-null inflater the negated instanceof test is false, so the
        // XMLParseInstrumentation.inflate branch runs. The false attach flag makes it return the
        // layout root, and parent, when given, only shapes the root's LayoutParams.
        View root = !(inflater instanceof LayoutInflater) ? inflater.inflate(R.layout.st_dialog_alert, parent, false) : XMLParseInstrumentation.inflate(inflater, R.layout.st_dialog_alert, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StDialogAlertBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in the alphabetical order of the field names. If btn_confirm and
            // tv_title are both missing, the message names btn_confirm and tv_title is never
            // searched.
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.divider_horizontal;
            View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (dividerHorizontal == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The LinearLayout cast requires that the root element of st_dialog_alert is a
            // LinearLayout.
            return new StDialogAlertBinding((LinearLayout) rootView, btnConfirm, dividerHorizontal,
                    tvContent, tvTitle);
        }
        // id holds the resource id of the first failed lookup, which getResourceName turns into
        // its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
