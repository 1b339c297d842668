/*
 * Collects thirty-six views from an inflated layout into one holder of final fields, set once in
 * the private constructor and never changed. inflate parses the layout into the given parent and
 * then binds that parent. bind resolves each id in a fixed order and stops at the first miss with
 * a NullPointerException naming the resource, so a holder exists only when every view was found.
 * The fields are a button, ConstraintLayouts, EditTexts, arrow ImageViews, a RecyclerView,
 * TextViews (some of them ColorfulTextView) and plain Views. This class only hands them out and
 * adds no listeners or other links between them.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;

@Instrumented
public final class ActivityPaperAiOrderInsuranceInfoInputBinding implements ViewBinding {
  /**
   * The view that bind searched under; when created through inflate this is the parent passed in,
   * not a view declared by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnDone;

  /**
   * The four ConstraintLayout fields share suffixes with an EditText, a TextView and a plain View
   * field each; nothing in this class ties those groups together, so any coupling lives in the
   * code that uses the binding.
   */
  @NonNull
  public final ConstraintLayout clFirstYearPaymentAmount;

  @NonNull
  public final ConstraintLayout clInitialPaymentAmount;

  @NonNull
  public final ConstraintLayout clInsuredAmount;

  @NonNull
  public final ConstraintLayout clSurrenderMoney;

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
   * The five ImageView fields are bound only by id; bind checks neither their drawables nor their
   * visibility.
   */
  @NonNull
  public final ImageView ivInsuranceDurationArrow;

  @NonNull
  public final ImageView ivInsuredPersonArrow;

  @NonNull
  public final ImageView ivMainInsuranceNameArrow;

  @NonNull
  public final ImageView ivPaymentFrequencyArrow;

  @NonNull
  public final ImageView ivPaymentPeriodArrow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddAdditionalInsurance;

  @NonNull
  public final TextView tvFirstYearPaymentAmount;

  @NonNull
  public final TextView tvInitialPaymentAmount;

  /**
   * ColorfulTextView is a project class, and bind assigns the found view to this type, so the
   * layout must declare that class (or a subclass) under tv_insuranceDuration.
   */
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
  public final ColorfulTextView tvMainInsuranceName;

  @NonNull
  public final TextView tvMainInsuranceNameTip;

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
   * These four are typed as plain View, so whatever widget class the layout uses under their ids
   * binds without a cast failure.
   */
  @NonNull
  public final View vFirstYearPaymentAmount;

  @NonNull
  public final View vInitialPaymentAmount;

  @NonNull
  public final View vInsuredAmount;

  @NonNull
  public final View vSurrenderMoney;

  private ActivityPaperAiOrderInsuranceInfoInputBinding(@NonNull View rootView,
      @NonNull Button btnDone, @NonNull ConstraintLayout clFirstYearPaymentAmount,
      @NonNull ConstraintLayout clInitialPaymentAmount, @NonNull ConstraintLayout clInsuredAmount,
      @NonNull ConstraintLayout clSurrenderMoney, @NonNull EditText etFirstYearPaymentAmount,
      @NonNull EditText etInitialPaymentAmount, @NonNull EditText etInsuredAmount,
      @NonNull EditText etPaymentAmountPerPeriod, @NonNull EditText etSurrenderMoney,
      @NonNull ImageView ivInsuranceDurationArrow, @NonNull ImageView ivInsuredPersonArrow,
      @NonNull ImageView ivMainInsuranceNameArrow, @NonNull ImageView ivPaymentFrequencyArrow,
      @NonNull ImageView ivPaymentPeriodArrow, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAddAdditionalInsurance, @NonNull TextView tvFirstYearPaymentAmount,
      @NonNull TextView tvInitialPaymentAmount, @NonNull ColorfulTextView tvInsuranceDuration,
      @NonNull TextView tvInsuranceDurationTip, @NonNull TextView tvInsuredAmount,
      @NonNull ColorfulTextView tvInsuredPerson, @NonNull TextView tvInsuredPersonTip,
      @NonNull ColorfulTextView tvMainInsuranceName, @NonNull TextView tvMainInsuranceNameTip,
      @NonNull TextView tvPaymentAmountPerPeriodHint, @NonNull ColorfulTextView tvPaymentPeriod,
      @NonNull TextView tvPaymentPeriodTip, @NonNull ColorfulTextView tvPaymentWay,
      @NonNull TextView tvPaymentWayTip, @NonNull TextView tvSurrenderMoney,
      @NonNull View vFirstYearPaymentAmount, @NonNull View vInitialPaymentAmount,
      @NonNull View vInsuredAmount, @NonNull View vSurrenderMoney) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.clFirstYearPaymentAmount = clFirstYearPaymentAmount;
    this.clInitialPaymentAmount = clInitialPaymentAmount;
    this.clInsuredAmount = clInsuredAmount;
    this.clSurrenderMoney = clSurrenderMoney;
    this.etFirstYearPaymentAmount = etFirstYearPaymentAmount;
    this.etInitialPaymentAmount = etInitialPaymentAmount;
    this.etInsuredAmount = etInsuredAmount;
    this.etPaymentAmountPerPeriod = etPaymentAmountPerPeriod;
    this.etSurrenderMoney = etSurrenderMoney;
    this.ivInsuranceDurationArrow = ivInsuranceDurationArrow;
    this.ivInsuredPersonArrow = ivInsuredPersonArrow;
    this.ivMainInsuranceNameArrow = ivMainInsuranceNameArrow;
    this.ivPaymentFrequencyArrow = ivPaymentFrequencyArrow;
    this.ivPaymentPeriodArrow = ivPaymentPeriodArrow;
    this.recyclerView = recyclerView;
    this.tvAddAdditionalInsurance = tvAddAdditionalInsurance;
    this.tvFirstYearPaymentAmount = tvFirstYearPaymentAmount;
    this.tvInitialPaymentAmount = tvInitialPaymentAmount;
    this.tvInsuranceDuration = tvInsuranceDuration;
    this.tvInsuranceDurationTip = tvInsuranceDurationTip;
    this.tvInsuredAmount = tvInsuredAmount;
    this.tvInsuredPerson = tvInsuredPerson;
    this.tvInsuredPersonTip = tvInsuredPersonTip;
    this.tvMainInsuranceName = tvMainInsuranceName;
    this.tvMainInsuranceNameTip = tvMainInsuranceNameTip;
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
  public View getRoot() {
    // Returns the root given to bind, which after inflate is the parent rather than a view from
    // this layout.
    return rootView;
  }

  /**
   * Resolves the ids one after another in the order of the fields and returns a holder only if all
   * of them are present. Only the first missing id in this order is reported, even when several
   * are absent.
   */
  @NonNull
  public static ActivityPaperAiOrderInsuranceInfoInputBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      // First lookup; if btn_done is absent, the exception names it regardless of which other
      // views are also missing.
      id = R.id.btn_done;
      // findChildViewById is generic, so the result is cast to Button on assignment; a view of
      // another class under btn_done ends in a ClassCastException instead of the missing-view
      // message.
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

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

      // The five EditText lookups follow the same pattern; each cast is checked at assignment, so
      // a TextView placed under one of these ids fails here.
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

      // Arrow images are looked up by id only, so a layout that merely hides one still binds,
      // while one that drops it throws.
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

      id = R.id.iv_mainInsuranceName_arrow;
      ImageView ivMainInsuranceNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMainInsuranceNameArrow == null) {
        break missingId;
      }

      id = R.id.iv_paymentFrequency_arrow;
      ImageView ivPaymentFrequencyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentFrequencyArrow == null) {
        break missingId;
      }

      id = R.id.iv_paymentPeriod_arrow;
      ImageView ivPaymentPeriodArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentPeriodArrow == null) {
        break missingId;
      }

      // R.id.recyclerView is the same resource id that the insured-person binding looks up; each
      // binding searches only under its own root, so the shared name causes no clash.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_addAdditionalInsurance;
      TextView tvAddAdditionalInsurance = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAdditionalInsurance == null) {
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

      // Cast to ColorfulTextView; a plain TextView under tv_insuranceDuration would fail the cast,
      // so the layout and this declared type must change together.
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

      // Same cast rule as tv_insuranceDuration; the tip TextView looked up next is a separate id
      // and is checked on its own.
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

      id = R.id.tv_mainInsuranceName;
      ColorfulTextView tvMainInsuranceName = ViewBindings.findChildViewById(rootView, id);
      if (tvMainInsuranceName == null) {
        break missingId;
      }

      id = R.id.tv_mainInsuranceNameTip;
      TextView tvMainInsuranceNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMainInsuranceNameTip == null) {
        break missingId;
      }

      id = R.id.tv_paymentAmountPerPeriodHint;
      TextView tvPaymentAmountPerPeriodHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmountPerPeriodHint == null) {
        break missingId;
      }

      // tv_paymentPeriod and tv_paymentWay are both ColorfulTextView lookups, and each is followed
      // by its own tip TextView lookup.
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

      // The plain View lookups can only fail by a missing id, never by a cast, since every view is
      // a View.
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

      // Reached only when all thirty-six locals are non-null; the argument order must match the
      // constructor's parameter order exactly.
      return new ActivityPaperAiOrderInsuranceInfoInputBinding(rootView, btnDone,
          clFirstYearPaymentAmount, clInitialPaymentAmount, clInsuredAmount, clSurrenderMoney,
          etFirstYearPaymentAmount, etInitialPaymentAmount, etInsuredAmount, etPaymentAmountPerPeriod,
          etSurrenderMoney, ivInsuranceDurationArrow, ivInsuredPersonArrow, ivMainInsuranceNameArrow,
          ivPaymentFrequencyArrow, ivPaymentPeriodArrow, recyclerView, tvAddAdditionalInsurance,
          tvFirstYearPaymentAmount, tvInitialPaymentAmount, tvInsuranceDuration, tvInsuranceDurationTip,
          tvInsuredAmount, tvInsuredPerson, tvInsuredPersonTip, tvMainInsuranceName,
          tvMainInsuranceNameTip, tvPaymentAmountPerPeriodHint, tvPaymentPeriod, tvPaymentPeriodTip,
          tvPaymentWay, tvPaymentWayTip, tvSurrenderMoney, vFirstYearPaymentAmount,
          vInitialPaymentAmount, vInsuredAmount, vSurrenderMoney);
    }
    // Reached only through a break, so id holds the last id assigned, the one just found missing.
    // For example, with btn_done through tv_paymentPeriodTip present and tv_paymentWay absent, id
    // is R.id.tv_paymentWay and getResourceName turns it into its full package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds the layout inside parent and binds parent itself, so the returned binding's root and
   * the views it looks up both sit under the caller's container.
   */
  @NonNull
  public static ActivityPaperAiOrderInsuranceInfoInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent before any layout is parsed.
    if (parent == null) throw new NullPointerException("parent");
    if (!(inflater instanceof LayoutInflater)) {
      inflater.inflate(R.layout.activity_paper_ai_order_insurance_info_input, parent);
    } else {
      XMLParseInstrumentation.inflate(inflater, R.layout.activity_paper_ai_order_insurance_info_input, parent);
    }
    // bind searches the whole parent, so if parent already held views with the same ids before
    // this call, a lookup could return one of those earlier views instead of a newly added one.
    return bind(parent);
  }
}
