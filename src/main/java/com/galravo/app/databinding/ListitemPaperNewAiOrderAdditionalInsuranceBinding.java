/*
 * Turns the listitem_paper_new_ai_order_additional_insurance layout into one object that holds
 * typed references to its root LinearLayout and its named child views. Either inflate overload
 * builds the view tree, may add it to a parent, and hands the root to bind. bind can also be
 * called directly on a tree inflated elsewhere. bind looks up every required view by id in a fixed
 * order and builds the binding only once all of them are found, so a returned binding never holds
 * a null view. A missing view ends binding with a NullPointerException that names its id.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;

// 附加险类
@Instrumented
public final class ListitemPaperNewAiOrderAdditionalInsuranceBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. bind casts its argument to LinearLayout to
     * fill this field, so the layout's root element must be a LinearLayout or bind throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set from the view with id cl_first_year_payment_amount. Like every public view field here,
     * it is final and assigned once in the private constructor, so it is never null in a binding
     * returned by bind.
     */
    @NonNull
    public final ConstraintLayout clFirstYearPaymentAmount;

    @NonNull
    public final ConstraintLayout clInitialPaymentAmount;

    @NonNull
    public final ConstraintLayout clInsuredAmount;

    @NonNull
    public final ConstraintLayout clSurrenderMoney;

    /**
     * bind only checks that this EditText exists; it reads and clears no text, so whatever the
     * view holds is left to the caller.
     */
    @NonNull
    public final EditText etFirstYearPaymentAmount;

    @NonNull
    public final EditText etInitialPaymentAmount;

    @NonNull
    public final EditText etInsuredAmount;

    @NonNull
    public final EditText etPaymentAmountPerPeriod;

    @NonNull
    public final EditText etSurrenderMoney;

    /**
     * Found by id iv_additionalInsuranceName_arrow. bind assigns the lookup result to an ImageView
     * variable, so a view with this id of another class makes bind throw ClassCastException before
     * the null check.
     */
    @NonNull
    public final ImageView ivAdditionalInsuranceNameArrow;

    @NonNull
    public final ImageView ivInsuranceDurationArrow;

    @NonNull
    public final ImageView ivInsuredPersonArrow;

    @NonNull
    public final ImageView ivPaymentPeriodArrow;

    @NonNull
    public final ImageView ivPaymentWayArrow;

    /**
     * Typed as ColorfulTextView rather than TextView, so the view with id
     * tv_additionalInsuranceName must be that class or a subclass; a plain TextView there fails in
     * bind with ClassCastException.
     */
    @NonNull
    public final ColorfulTextView tvAdditionalInsuranceName;

    @NonNull
    public final TextView tvAdditionalInsuranceNameTip;

    @NonNull
    public final TextView tvAdditionalInsuranceTitle;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvFirstYearPaymentAmount;

    @NonNull
    public final TextView tvInitialPaymentAmount;

    @NonNull
    public final ColorfulTextView tvInsuranceDuration;

    @NonNull
    public final TextView tvInsuranceDurationTip;

    @NonNull
    public final TextView tvInsuredAmount;

    @NonNull
    public final ColorfulTextView tvInsuredPerson;

    @NonNull
    public final TextView tvInsuredPersonTip;

    @NonNull
    public final TextView tvPaymentAmountPerPeriodHint;

    @NonNull
    public final ColorfulTextView tvPaymentPeriod;

    @NonNull
    public final TextView tvPaymentPeriodTip;

    @NonNull
    public final ColorfulTextView tvPaymentWay;

    @NonNull
    public final TextView tvPaymentWayTip;

    @NonNull
    public final TextView tvSurrenderMoney;

    /**
     * Typed as plain View, so any view class with id v_first_year_payment_amount is accepted; only
     * its absence stops bind.
     */
    @NonNull
    public final View vFirstYearPaymentAmount;

    @NonNull
    public final View vInitialPaymentAmount;

    @NonNull
    public final View vInsuredAmount;

    @NonNull
    public final View vSurrenderMoney;

    /**
     * Private, so bind is the only path that creates a binding, and it calls this only after every
     * lookup has returned a non-null view.
     */
    private ListitemPaperNewAiOrderAdditionalInsuranceBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clFirstYearPaymentAmount,
            @NonNull ConstraintLayout clInitialPaymentAmount,
            @NonNull ConstraintLayout clInsuredAmount,
            @NonNull ConstraintLayout clSurrenderMoney,
            @NonNull EditText etFirstYearPaymentAmount,
            @NonNull EditText etInitialPaymentAmount,
            @NonNull EditText etInsuredAmount,
            @NonNull EditText etPaymentAmountPerPeriod,
            @NonNull EditText etSurrenderMoney,
            @NonNull ImageView ivAdditionalInsuranceNameArrow,
            @NonNull ImageView ivInsuranceDurationArrow,
            @NonNull ImageView ivInsuredPersonArrow,
            @NonNull ImageView ivPaymentPeriodArrow,
            @NonNull ImageView ivPaymentWayArrow,
            @NonNull ColorfulTextView tvAdditionalInsuranceName,
            @NonNull TextView tvAdditionalInsuranceNameTip,
            @NonNull TextView tvAdditionalInsuranceTitle,
            @NonNull TextView tvDelete,
            @NonNull TextView tvFirstYearPaymentAmount,
            @NonNull TextView tvInitialPaymentAmount,
            @NonNull ColorfulTextView tvInsuranceDuration,
            @NonNull TextView tvInsuranceDurationTip,
            @NonNull TextView tvInsuredAmount,
            @NonNull ColorfulTextView tvInsuredPerson,
            @NonNull TextView tvInsuredPersonTip,
            @NonNull TextView tvPaymentAmountPerPeriodHint,
            @NonNull ColorfulTextView tvPaymentPeriod,
            @NonNull TextView tvPaymentPeriodTip,
            @NonNull ColorfulTextView tvPaymentWay,
            @NonNull TextView tvPaymentWayTip,
            @NonNull TextView tvSurrenderMoney,
            @NonNull View vFirstYearPaymentAmount,
            @NonNull View vInitialPaymentAmount,
            @NonNull View vInsuredAmount,
            @NonNull View vSurrenderMoney) {
        // Stores the references as they are. The binding shares these views with the live
        // hierarchy, so changes made through a field show on screen.
        this.rootView = rootView;
        this.clFirstYearPaymentAmount = clFirstYearPaymentAmount;
        this.clInitialPaymentAmount = clInitialPaymentAmount;
        this.clInsuredAmount = clInsuredAmount;
        this.clSurrenderMoney = clSurrenderMoney;
        this.etFirstYearPaymentAmount = etFirstYearPaymentAmount;
        this.etInitialPaymentAmount = etInitialPaymentAmount;
        this.etInsuredAmount = etInsuredAmount;
        this.etPaymentAmountPerPeriod = etPaymentAmountPerPeriod;
        this.etSurrenderMoney = etSurrenderMoney;
        this.ivAdditionalInsuranceNameArrow = ivAdditionalInsuranceNameArrow;
        this.ivInsuranceDurationArrow = ivInsuranceDurationArrow;
        this.ivInsuredPersonArrow = ivInsuredPersonArrow;
        this.ivPaymentPeriodArrow = ivPaymentPeriodArrow;
        this.ivPaymentWayArrow = ivPaymentWayArrow;
        this.tvAdditionalInsuranceName = tvAdditionalInsuranceName;
        this.tvAdditionalInsuranceNameTip = tvAdditionalInsuranceNameTip;
        this.tvAdditionalInsuranceTitle = tvAdditionalInsuranceTitle;
        this.tvDelete = tvDelete;
        this.tvFirstYearPaymentAmount = tvFirstYearPaymentAmount;
        this.tvInitialPaymentAmount = tvInitialPaymentAmount;
        this.tvInsuranceDuration = tvInsuranceDuration;
        this.tvInsuranceDurationTip = tvInsuranceDurationTip;
        this.tvInsuredAmount = tvInsuredAmount;
        this.tvInsuredPerson = tvInsuredPerson;
        this.tvInsuredPersonTip = tvInsuredPersonTip;
        this.tvPaymentAmountPerPeriodHint = tvPaymentAmountPerPeriodHint;
        this.tvPaymentPeriod = tvPaymentPeriod;
        this.tvPaymentPeriodTip = tvPaymentPeriodTip;
        this.tvPaymentWay = tvPaymentWay;
        this.tvPaymentWayTip = tvPaymentWayTip;
        this.tvSurrenderMoney = tvSurrenderMoney;
        this.vFirstYearPaymentAmount = vFirstYearPaymentAmount;
        this.vInitialPaymentAmount = vInitialPaymentAmount;
        this.vInsuredAmount = vInsuredAmount;
        this.vSurrenderMoney = vSurrenderMoney;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root on every call. It is the view to add to a container or hand to an
        // adapter when the tree was inflated without attaching.
        return rootView;
    }

    @NonNull
    public static ListitemPaperNewAiOrderAdditionalInsuranceBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching. With a null parent, LayoutInflater gives the
        // root no LayoutParams from a container, so the layout_ attributes on the root element are
        // not applied until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemPaperNewAiOrderAdditionalInsuranceBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflater is declared as LayoutInflater, so the negated instanceof test is false for any
        // non-null inflater, and inflation goes through XMLParseInstrumentation.inflate. The
        // attach flag passed here is false in both branches, so the call returns the layout's own
        // root rather than parent, and parent, when given, serves only to build the root's
        // LayoutParams.
        View root = !(inflater instanceof LayoutInflater) ? inflater.inflate(R.layout.listitem_paper_new_ai_order_additional_insurance, parent, false) : XMLParseInstrumentation.inflate(inflater, R.layout.listitem_paper_new_ai_order_additional_insurance, parent, false);
        // Attaching is done here, after inflation, so that root stays the layout root that bind
        // expects. A true attachToParent therefore needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view still throws even though root may
        // already have been added to parent.
        return bind(root);
    }

    /**
     * Works on any view tree, not only one from inflate. rootView's descendants are searched by
     * id, and the first id that is not found is reported.
     */
    @NonNull
    public static ListitemPaperNewAiOrderAdditionalInsuranceBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // The labeled block has two exits: the return when all lookups succeed, and a break that
        // skips to the error code below with id still holding the failed lookup's id.
        missingId: {
            // Lookups go in the alphabetical order of the field names, so this order decides which
            // id is reported when several are absent. For example, if both et_insured_amount and
            // tv_delete are missing, the break happens at et_insured_amount and tv_delete is never
            // searched.
            id = R.id.cl_first_year_payment_amount;
            ConstraintLayout clFirstYearPaymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (clFirstYearPaymentAmount == null) {
                break missingId;
            }

            id = R.id.cl_initial_payment_amount;
            ConstraintLayout clInitialPaymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (clInitialPaymentAmount == null) {
                break missingId;
            }

            id = R.id.cl_insured_amount;
            ConstraintLayout clInsuredAmount = ViewBindings.findChildViewById(rootView, id);
            if (clInsuredAmount == null) {
                break missingId;
            }

            id = R.id.cl_surrender_money;
            ConstraintLayout clSurrenderMoney = ViewBindings.findChildViewById(rootView, id);
            if (clSurrenderMoney == null) {
                break missingId;
            }

            id = R.id.et_first_year_payment_amount;
            EditText etFirstYearPaymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (etFirstYearPaymentAmount == null) {
                break missingId;
            }

            id = R.id.et_initial_payment_amount;
            EditText etInitialPaymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (etInitialPaymentAmount == null) {
                break missingId;
            }

            id = R.id.et_insured_amount;
            EditText etInsuredAmount = ViewBindings.findChildViewById(rootView, id);
            if (etInsuredAmount == null) {
                break missingId;
            }

            // Mixed-case ids such as et_paymentAmountPerPeriod are used exactly as declared in R;
            // the field names are derived from them in camel case.
            id = R.id.et_paymentAmountPerPeriod;
            EditText etPaymentAmountPerPeriod = ViewBindings.findChildViewById(rootView, id);
            if (etPaymentAmountPerPeriod == null) {
                break missingId;
            }

            id = R.id.et_surrender_money;
            EditText etSurrenderMoney = ViewBindings.findChildViewById(rootView, id);
            if (etSurrenderMoney == null) {
                break missingId;
            }

            id = R.id.iv_additionalInsuranceName_arrow;
            ImageView ivAdditionalInsuranceNameArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivAdditionalInsuranceNameArrow == null) {
                break missingId;
            }

            id = R.id.iv_insuranceDuration_arrow;
            ImageView ivInsuranceDurationArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivInsuranceDurationArrow == null) {
                break missingId;
            }

            id = R.id.iv_insuredPerson_arrow;
            ImageView ivInsuredPersonArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivInsuredPersonArrow == null) {
                break missingId;
            }

            id = R.id.iv_paymentPeriod_arrow;
            ImageView ivPaymentPeriodArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivPaymentPeriodArrow == null) {
                break missingId;
            }

            id = R.id.iv_paymentWay_arrow;
            ImageView ivPaymentWayArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivPaymentWayArrow == null) {
                break missingId;
            }

            // The first ColorfulTextView lookup. Each of the five ColorfulTextView fields is
            // assigned through the generic findChildViewById, so a type mismatch surfaces here as
            // ClassCastException, not as the missing-view error.
            id = R.id.tv_additionalInsuranceName;
            ColorfulTextView tvAdditionalInsuranceName = ViewBindings.findChildViewById(rootView, id);
            if (tvAdditionalInsuranceName == null) {
                break missingId;
            }

            id = R.id.tv_additionalInsuranceNameTip;
            TextView tvAdditionalInsuranceNameTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAdditionalInsuranceNameTip == null) {
                break missingId;
            }

            id = R.id.tv_additionalInsuranceTitle;
            TextView tvAdditionalInsuranceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAdditionalInsuranceTitle == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_first_year_payment_amount;
            TextView tvFirstYearPaymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstYearPaymentAmount == null) {
                break missingId;
            }

            id = R.id.tv_initial_payment_amount;
            TextView tvInitialPaymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvInitialPaymentAmount == null) {
                break missingId;
            }

            id = R.id.tv_insuranceDuration;
            ColorfulTextView tvInsuranceDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvInsuranceDuration == null) {
                break missingId;
            }

            id = R.id.tv_insuranceDurationTip;
            TextView tvInsuranceDurationTip = ViewBindings.findChildViewById(rootView, id);
            if (tvInsuranceDurationTip == null) {
                break missingId;
            }

            id = R.id.tv_insured_amount;
            TextView tvInsuredAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvInsuredAmount == null) {
                break missingId;
            }

            id = R.id.tv_insuredPerson;
            ColorfulTextView tvInsuredPerson = ViewBindings.findChildViewById(rootView, id);
            if (tvInsuredPerson == null) {
                break missingId;
            }

            id = R.id.tv_insuredPersonTip;
            TextView tvInsuredPersonTip = ViewBindings.findChildViewById(rootView, id);
            if (tvInsuredPersonTip == null) {
                break missingId;
            }

            id = R.id.tv_paymentAmountPerPeriodHint;
            TextView tvPaymentAmountPerPeriodHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentAmountPerPeriodHint == null) {
                break missingId;
            }

            id = R.id.tv_paymentPeriod;
            ColorfulTextView tvPaymentPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentPeriod == null) {
                break missingId;
            }

            id = R.id.tv_paymentPeriodTip;
            TextView tvPaymentPeriodTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentPeriodTip == null) {
                break missingId;
            }

            id = R.id.tv_paymentWay;
            ColorfulTextView tvPaymentWay = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentWay == null) {
                break missingId;
            }

            id = R.id.tv_paymentWayTip;
            TextView tvPaymentWayTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentWayTip == null) {
                break missingId;
            }

            id = R.id.tv_surrender_money;
            TextView tvSurrenderMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvSurrenderMoney == null) {
                break missingId;
            }

            // The four v_ lookups close the sequence. A failure here means every earlier lookup
            // has already succeeded.
            id = R.id.v_first_year_payment_amount;
            View vFirstYearPaymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (vFirstYearPaymentAmount == null) {
                break missingId;
            }

            id = R.id.v_initial_payment_amount;
            View vInitialPaymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (vInitialPaymentAmount == null) {
                break missingId;
            }

            id = R.id.v_insured_amount;
            View vInsuredAmount = ViewBindings.findChildViewById(rootView, id);
            if (vInsuredAmount == null) {
                break missingId;
            }

            id = R.id.v_surrender_money;
            View vSurrenderMoney = ViewBindings.findChildViewById(rootView, id);
            if (vSurrenderMoney == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. The LinearLayout cast is the last
            // check and fails if the tree came from a layout whose root element is another class.
            return new ListitemPaperNewAiOrderAdditionalInsuranceBinding((LinearLayout) rootView,
                    clFirstYearPaymentAmount, clInitialPaymentAmount, clInsuredAmount,
                    clSurrenderMoney, etFirstYearPaymentAmount, etInitialPaymentAmount,
                    etInsuredAmount, etPaymentAmountPerPeriod, etSurrenderMoney,
                    ivAdditionalInsuranceNameArrow, ivInsuranceDurationArrow, ivInsuredPersonArrow,
                    ivPaymentPeriodArrow, ivPaymentWayArrow, tvAdditionalInsuranceName,
                    tvAdditionalInsuranceNameTip, tvAdditionalInsuranceTitle, tvDelete,
                    tvFirstYearPaymentAmount, tvInitialPaymentAmount, tvInsuranceDuration,
                    tvInsuranceDurationTip, tvInsuredAmount, tvInsuredPerson, tvInsuredPersonTip,
                    tvPaymentAmountPerPeriodHint, tvPaymentPeriod, tvPaymentPeriodTip, tvPaymentWay,
                    tvPaymentWayTip, tvSurrenderMoney, vFirstYearPaymentAmount,
                    vInitialPaymentAmount, vInsuredAmount, vSurrenderMoney);
        }
        // Converts the numeric id into its full resource name, package, type and entry, for
        // example ending in id/tv_delete. This makes the message readable without looking up the
        // number in R.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws rather than returning null, so every caller either gets a complete binding
        // or an unchecked exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
