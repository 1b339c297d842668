/*
 * Binds the listitem_ai_order_completed layout: a ConstraintLayout root with two ImageViews,
 * fourteen TextViews and two plain Views. The inflate overloads build the tree detached,
 * optionally add it to a parent, and always finish in bind. bind searches for the eighteen
 * children in a fixed order and only constructs the binding once every one is found. The first
 * absent child ends the search with a NullPointerException naming its id. The instance then
 * exposes final references that callers fill in directly.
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

/**
 * Unlike the other ConstraintLayout-rooted bindings, no field other than rootView holds the root,
 * so callers reach it only through getRoot.
 */
@Instrumented
public final class ListitemAiOrderCompletedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to the id iv_audit. The Java field names drop the underscores of the XML ids, as with
     * iv_usr and ivUsr.
     */
    @NonNull
    public final ImageView ivAudit;

    @NonNull
    public final ImageView ivUsr;

    /**
     * The TextViews come in pairs such as tvBqCode and tvBqCodeTip, each member looked up under
     * its own id, so both must exist in the layout.
     */
    @NonNull
    public final TextView tvBqCode;

    @NonNull
    public final TextView tvBqCodeTip;

    @NonNull
    public final TextView tvBqItem;

    @NonNull
    public final TextView tvBqItemTip;

    @NonNull
    public final TextView tvCreateTime;

    @NonNull
    public final TextView tvCreateTimeTip;

    @NonNull
    public final TextView tvCustomerName;

    @NonNull
    public final TextView tvCustomerNameTip;

    @NonNull
    public final TextView tvOrderId;

    @NonNull
    public final TextView tvOrderIdTip;

    @NonNull
    public final TextView tvOrderType;

    @NonNull
    public final TextView tvOrderTypeTip;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvProductNameTip;

    /**
     * This view and viewAiOrderListItemTop are typed as plain View; bind requests no narrower type
     * for them.
     */
    @NonNull
    public final View viewAiOrderListItemBottom;

    @NonNull
    public final View viewAiOrderListItemTop;

    /**
     * Private so that instances come only from bind, which guarantees all eighteen arguments are
     * non-null.
     */
    private ListitemAiOrderCompletedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAudit, @NonNull ImageView ivUsr, @NonNull TextView tvBqCode,
            @NonNull TextView tvBqCodeTip, @NonNull TextView tvBqItem,
            @NonNull TextView tvBqItemTip, @NonNull TextView tvCreateTime,
            @NonNull TextView tvCreateTimeTip, @NonNull TextView tvCustomerName,
            @NonNull TextView tvCustomerNameTip, @NonNull TextView tvOrderId,
            @NonNull TextView tvOrderIdTip, @NonNull TextView tvOrderType,
            @NonNull TextView tvOrderTypeTip, @NonNull TextView tvProductName,
            @NonNull TextView tvProductNameTip, @NonNull View viewAiOrderListItemBottom,
            @NonNull View viewAiOrderListItemTop) {
        this.rootView = rootView;
        this.ivAudit = ivAudit;
        this.ivUsr = ivUsr;
        this.tvBqCode = tvBqCode;
        this.tvBqCodeTip = tvBqCodeTip;
        this.tvBqItem = tvBqItem;
        this.tvBqItemTip = tvBqItemTip;
        this.tvCreateTime = tvCreateTime;
        this.tvCreateTimeTip = tvCreateTimeTip;
        this.tvCustomerName = tvCustomerName;
        this.tvCustomerNameTip = tvCustomerNameTip;
        this.tvOrderId = tvOrderId;
        this.tvOrderIdTip = tvOrderIdTip;
        this.tvOrderType = tvOrderType;
        this.tvOrderTypeTip = tvOrderTypeTip;
        this.tvProductName = tvProductName;
        this.tvProductNameTip = tvProductNameTip;
        this.viewAiOrderListItemBottom = viewAiOrderListItemBottom;
        this.viewAiOrderListItemTop = viewAiOrderListItemTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false). The returned row is unattached and has no
     * parent-derived layout params.
     */
    @NonNull
    public static ListitemAiOrderCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When this is used with an adapter-style parent, passing attachToParent true adds the row
     * through addView immediately.
     */
    @NonNull
    public static ListitemAiOrderCompletedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // This branch runs only for a null inflater. Any real LayoutInflater goes through
        // XMLParseInstrumentation.inflate, always with attachToRoot false.
        if(!(inflater instanceof LayoutInflater))
        {
            root = inflater.inflate(R.layout.listitem_ai_order_completed, parent, false);
        }else{
            root = XMLParseInstrumentation.inflate(inflater, R.layout.listitem_ai_order_completed, parent, false);
        }

        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemAiOrderCompletedBinding bind(@NonNull View rootView) {
        // Records the id currently being searched, so that the code after the labeled block can
        // report which child was absent.
        int id;
        // A break from any of the eighteen checks jumps straight past the return to the shared
        // error path.
        missingId: {
            // Search order follows the field order, starting here. If iv_audit and tv_orderId were
            // both missing, the message would name iv_audit only.
            id = R.id.iv_audit;
            ImageView ivAudit = ViewBindings.findChildViewById(rootView, id);
            if (ivAudit == null) {
                break missingId;
            }

            id = R.id.iv_usr;
            ImageView ivUsr = ViewBindings.findChildViewById(rootView, id);
            if (ivUsr == null) {
                break missingId;
            }

            // Each lookup searches the hierarchy under rootView by id and returns null if the id
            // is absent, which is what triggers the break.
            id = R.id.tv_bqCode;
            TextView tvBqCode = ViewBindings.findChildViewById(rootView, id);
            if (tvBqCode == null) {
                break missingId;
            }

            id = R.id.tv_bqCodeTip;
            TextView tvBqCodeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBqCodeTip == null) {
                break missingId;
            }

            id = R.id.tv_bqItem;
            TextView tvBqItem = ViewBindings.findChildViewById(rootView, id);
            if (tvBqItem == null) {
                break missingId;
            }

            id = R.id.tv_bqItemTip;
            TextView tvBqItemTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBqItemTip == null) {
                break missingId;
            }

            id = R.id.tv_createTime;
            TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTime == null) {
                break missingId;
            }

            id = R.id.tv_createTimeTip;
            TextView tvCreateTimeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTimeTip == null) {
                break missingId;
            }

            id = R.id.tv_customerName;
            TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerName == null) {
                break missingId;
            }

            id = R.id.tv_customerNameTip;
            TextView tvCustomerNameTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerNameTip == null) {
                break missingId;
            }

            // Lookups continue in this declared sequence. Reordering them changes which id is
            // reported when several are missing, but not whether bind succeeds.
            id = R.id.tv_orderId;
            TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderId == null) {
                break missingId;
            }

            id = R.id.tv_orderIdTip;
            TextView tvOrderIdTip = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderIdTip == null) {
                break missingId;
            }

            id = R.id.tv_orderType;
            TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderType == null) {
                break missingId;
            }

            id = R.id.tv_orderTypeTip;
            TextView tvOrderTypeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTypeTip == null) {
                break missingId;
            }

            id = R.id.tv_productName;
            TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.tv_productNameTip;
            TextView tvProductNameTip = ViewBindings.findChildViewById(rootView, id);
            if (tvProductNameTip == null) {
                break missingId;
            }

            // The last two lookups are the plain Views. They follow the same rule, so even a
            // layout without them fails to bind.
            id = R.id.view_aiOrderListItemBottom;
            View viewAiOrderListItemBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewAiOrderListItemBottom == null) {
                break missingId;
            }

            id = R.id.view_aiOrderListItemTop;
            View viewAiOrderListItemTop = ViewBindings.findChildViewById(rootView, id);
            if (viewAiOrderListItemTop == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
            // throws ClassCastException only once every child has been found.
            return new ListitemAiOrderCompletedBinding((ConstraintLayout) rootView, ivAudit, ivUsr,
                    tvBqCode, tvBqCodeTip, tvBqItem, tvBqItemTip, tvCreateTime, tvCreateTimeTip,
                    tvCustomerName, tvCustomerNameTip, tvOrderId, tvOrderIdTip, tvOrderType,
                    tvOrderTypeTip, tvProductName, tvProductNameTip, viewAiOrderListItemBottom,
                    viewAiOrderListItemTop);
        }
        // Converts the failing int id into its full resource name, giving a message such as one
        // ending in id/tv_bqItem.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
