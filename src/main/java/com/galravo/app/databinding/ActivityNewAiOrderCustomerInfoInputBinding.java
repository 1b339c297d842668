/*
 * Holds direct, typed references to the views of the customer-info input layout, so screen code
 * can read and update them without doing its own lookups. The inflate factory attaches that layout
 * to a parent the caller supplies and passes the parent on to bind. Bind is also the entry point
 * when a view tree already exists. It searches for each required id in a fixed order and builds
 * the holder only when every lookup succeeds; the first absent id ends the search and is reported
 * by resource name in a NullPointerException. All view fields are final and set once, so a binding
 * keeps pointing at the views found when it was built.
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

/**
 * Implements ViewBinding so shared code can fetch the root through getRoot; instances come only
 * from bind, since the constructor is private.
 */
@Instrumented
public final class ActivityNewAiOrderCustomerInfoInputBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; when the binding comes from inflate, this is
   * the caller's parent rather than a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnNextStep;

  /**
   * Like every view field, this is non-null once bind returns, because bind throws on the first
   * missing id instead of passing a null to the constructor.
   */
  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clPhoneNumber;

  @NonNull
  public final ConstraintLayout clRelationship;

  /**
   * These EditText fields are the live views from the tree, not copies, so reading their text at
   * any time gives what is currently entered; this class sets no text, listeners or input rules on
   * them.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etApplicantName;

  @NonNull
  public final EditText etIdNum;

  @NonNull
  public final EditText etOrderNum;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * The arrow images are only held here; nothing in this class sets their image, visibility or
   * click handling.
   */
  @NonNull
  public final ImageView ivBirthdayArrow;

  @NonNull
  public final ImageView ivGenderArrow;

  @NonNull
  public final ImageView ivIdTypeArrow;

  @NonNull
  public final ImageView ivInsureOneselfArrow;

  @NonNull
  public final ImageView ivRelationArrow;

  /**
   * The binding sets no adapter or layout manager, so callers must attach both before the list can
   * show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddInsuredPerson;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvApplicantNameHint;

  /**
   * Fields typed ColorfulTextView require the layout to declare these ids with that class, not
   * with just any TextView.
   */
  @NonNull
  public final ColorfulTextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTip;

  @NonNull
  public final ColorfulTextView tvChannel;

  @NonNull
  public final TextView tvChannelTip;

  @NonNull
  public final ColorfulTextView tvCreateDate;

  @NonNull
  public final TextView tvCreateDateTip;

  @NonNull
  public final ColorfulTextView tvGender;

  @NonNull
  public final TextView tvGenderTip;

  @NonNull
  public final TextView tvIdNumHint;

  @NonNull
  public final ColorfulTextView tvIdType;

  @NonNull
  public final TextView tvIdTypeTip;

  @NonNull
  public final ColorfulTextView tvInsureOneself;

  @NonNull
  public final TextView tvInsureOneselfTip;

  @NonNull
  public final TextView tvOrderNumTip;

  @NonNull
  public final ColorfulTextView tvOrganization;

  @NonNull
  public final TextView tvOrganizationTip;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final ColorfulTextView tvRelation;

  @NonNull
  public final TextView tvRelationTip;

  @NonNull
  public final ColorfulTextView tvSalesmanName;

  @NonNull
  public final TextView tvSalesmanNameTip;

  @NonNull
  public final ColorfulTextView tvUsr;

  @NonNull
  public final TextView tvUsrTip;

  /**
   * Typed as plain View, so any view class under these ids satisfies bind; callers get no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View vAddress;

  @NonNull
  public final View vPhoneNumber;

  @NonNull
  public final View vRelationship;

  /**
   * Reached only from bind after all lookups succeeded, so none of the arguments is null there.
   * Many parameters share a type, so swapping two same-typed arguments at the call site would
   * still compile and silently attach fields to the wrong views; the call in bind must keep this
   * exact order.
   */
  private ActivityNewAiOrderCustomerInfoInputBinding(@NonNull View rootView,
      @NonNull Button btnNextStep, @NonNull ConstraintLayout clAddress,
      @NonNull ConstraintLayout clPhoneNumber, @NonNull ConstraintLayout clRelationship,
      @NonNull EditText etAddress, @NonNull EditText etApplicantName, @NonNull EditText etIdNum,
      @NonNull EditText etOrderNum, @NonNull EditText etPhoneNumber,
      @NonNull ImageView ivBirthdayArrow, @NonNull ImageView ivGenderArrow,
      @NonNull ImageView ivIdTypeArrow, @NonNull ImageView ivInsureOneselfArrow,
      @NonNull ImageView ivRelationArrow, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAddInsuredPerson, @NonNull TextView tvAddress,
      @NonNull TextView tvApplicantNameHint, @NonNull ColorfulTextView tvBirthday,
      @NonNull TextView tvBirthdayTip, @NonNull ColorfulTextView tvChannel,
      @NonNull TextView tvChannelTip, @NonNull ColorfulTextView tvCreateDate,
      @NonNull TextView tvCreateDateTip, @NonNull ColorfulTextView tvGender,
      @NonNull TextView tvGenderTip, @NonNull TextView tvIdNumHint, @NonNull ColorfulTextView tvIdType,
      @NonNull TextView tvIdTypeTip, @NonNull ColorfulTextView tvInsureOneself,
      @NonNull TextView tvInsureOneselfTip, @NonNull TextView tvOrderNumTip,
      @NonNull ColorfulTextView tvOrganization, @NonNull TextView tvOrganizationTip,
      @NonNull TextView tvPhoneNumber, @NonNull ColorfulTextView tvRelation,
      @NonNull TextView tvRelationTip, @NonNull ColorfulTextView tvSalesmanName,
      @NonNull TextView tvSalesmanNameTip, @NonNull ColorfulTextView tvUsr,
      @NonNull TextView tvUsrTip, @NonNull View vAddress, @NonNull View vPhoneNumber,
      @NonNull View vRelationship) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.clAddress = clAddress;
    this.clPhoneNumber = clPhoneNumber;
    this.clRelationship = clRelationship;
    this.etAddress = etAddress;
    this.etApplicantName = etApplicantName;
    this.etIdNum = etIdNum;
    this.etOrderNum = etOrderNum;
    this.etPhoneNumber = etPhoneNumber;
    this.ivBirthdayArrow = ivBirthdayArrow;
    this.ivGenderArrow = ivGenderArrow;
    this.ivIdTypeArrow = ivIdTypeArrow;
    this.ivInsureOneselfArrow = ivInsureOneselfArrow;
    this.ivRelationArrow = ivRelationArrow;
    this.recyclerView = recyclerView;
    this.tvAddInsuredPerson = tvAddInsuredPerson;
    this.tvAddress = tvAddress;
    this.tvApplicantNameHint = tvApplicantNameHint;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTip = tvBirthdayTip;
    this.tvChannel = tvChannel;
    this.tvChannelTip = tvChannelTip;
    this.tvCreateDate = tvCreateDate;
    this.tvCreateDateTip = tvCreateDateTip;
    this.tvGender = tvGender;
    this.tvGenderTip = tvGenderTip;
    this.tvIdNumHint = tvIdNumHint;
    this.tvIdType = tvIdType;
    this.tvIdTypeTip = tvIdTypeTip;
    this.tvInsureOneself = tvInsureOneself;
    this.tvInsureOneselfTip = tvInsureOneselfTip;
    this.tvOrderNumTip = tvOrderNumTip;
    this.tvOrganization = tvOrganization;
    this.tvOrganizationTip = tvOrganizationTip;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvRelation = tvRelation;
    this.tvRelationTip = tvRelationTip;
    this.tvSalesmanName = tvSalesmanName;
    this.tvSalesmanNameTip = tvSalesmanNameTip;
    this.tvUsr = tvUsr;
    this.tvUsrTip = tvUsrTip;
    this.vAddress = vAddress;
    this.vPhoneNumber = vPhoneNumber;
    this.vRelationship = vRelationship;
  }

  /**
   * Returns the view that bind was given; after inflate, that is the caller's parent, which
   * remains owned by the caller.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag: the layout's views are always added under parent, so a non-null
   * parent is required, and the explicit check throws NullPointerException with the message parent
   * before any inflation runs.
   */
  @NonNull
  public static ActivityNewAiOrderCustomerInfoInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    if (!(inflater instanceof LayoutInflater)) {
    inflater.inflate(R.layout.activity_new_ai_order_customer_info_input, parent);
    } else {
      XMLParseInstrumentation.inflate(inflater, R.layout.activity_new_ai_order_customer_info_input, parent);
    }
    // The parent, not a separately inflated view, goes to bind, so ids are searched among all of
    // parent's children, including any it held before this inflation.
    return bind(parent);
  }

  /**
   * Precondition: rootView must contain all 44 ids below, each on a view of the declared type.
   * Only rootView's children and their descendants are searched, so an id carried by rootView
   * itself does not count as found. Each call builds a new holder; nothing is cached between calls
   * with the same root.
   */
  @NonNull
  public static ActivityNewAiOrderCustomerInfoInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Assigning id before each lookup, not after it, is what lets a break leave id holding the
    // failing view's id; moving an assignment below its lookup would make the error name the
    // previous view instead.
    missingId: {
      // Lookups run top to bottom and stop at the first miss, so if both cl_address and tv_usr
      // were absent, only cl_address would be named and tv_usr would never be checked.
      id = R.id.btn_nextStep;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.cl_address;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cl_phone_number;
      ConstraintLayout clPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneNumber == null) {
        break missingId;
      }

      id = R.id.cl_relationship;
      ConstraintLayout clRelationship = ViewBindings.findChildViewById(rootView, id);
      if (clRelationship == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_applicantName;
      EditText etApplicantName = ViewBindings.findChildViewById(rootView, id);
      if (etApplicantName == null) {
        break missingId;
      }

      id = R.id.et_idNum;
      EditText etIdNum = ViewBindings.findChildViewById(rootView, id);
      if (etIdNum == null) {
        break missingId;
      }

      id = R.id.et_orderNum;
      EditText etOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (etOrderNum == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_birthday_arrow;
      ImageView ivBirthdayArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBirthdayArrow == null) {
        break missingId;
      }

      id = R.id.iv_gender_arrow;
      ImageView ivGenderArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGenderArrow == null) {
        break missingId;
      }

      id = R.id.iv_idType_arrow;
      ImageView ivIdTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivIdTypeArrow == null) {
        break missingId;
      }

      id = R.id.iv_insureOneself_arrow;
      ImageView ivInsureOneselfArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInsureOneselfArrow == null) {
        break missingId;
      }

      id = R.id.iv_relation_arrow;
      ImageView ivRelationArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRelationArrow == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_addInsuredPerson;
      TextView tvAddInsuredPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvAddInsuredPerson == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_applicantNameHint;
      TextView tvApplicantNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicantNameHint == null) {
        break missingId;
      }

      // This is the first lookup typed ColorfulTextView. A null still takes the break, but a view
      // of the wrong class under this id fails earlier, at this assignment, with a
      // ClassCastException instead of the missing-view message.
      id = R.id.tv_birthday;
      ColorfulTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthdayTip;
      TextView tvBirthdayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayTip == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      ColorfulTextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_channelTip;
      TextView tvChannelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTip == null) {
        break missingId;
      }

      id = R.id.tv_createDate;
      ColorfulTextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_createDateTip;
      TextView tvCreateDateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDateTip == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      ColorfulTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_genderTip;
      TextView tvGenderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTip == null) {
        break missingId;
      }

      id = R.id.tv_idNumHint;
      TextView tvIdNumHint = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNumHint == null) {
        break missingId;
      }

      id = R.id.tv_idType;
      ColorfulTextView tvIdType = ViewBindings.findChildViewById(rootView, id);
      if (tvIdType == null) {
        break missingId;
      }

      id = R.id.tv_idTypeTip;
      TextView tvIdTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIdTypeTip == null) {
        break missingId;
      }

      id = R.id.tv_insureOneself;
      ColorfulTextView tvInsureOneself = ViewBindings.findChildViewById(rootView, id);
      if (tvInsureOneself == null) {
        break missingId;
      }

      id = R.id.tv_insureOneselfTip;
      TextView tvInsureOneselfTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInsureOneselfTip == null) {
        break missingId;
      }

      id = R.id.tv_orderNumTip;
      TextView tvOrderNumTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumTip == null) {
        break missingId;
      }

      id = R.id.tv_organization;
      ColorfulTextView tvOrganization = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganization == null) {
        break missingId;
      }

      id = R.id.tv_organizationTip;
      TextView tvOrganizationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationTip == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      ColorfulTextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tv_relationTip;
      TextView tvRelationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationTip == null) {
        break missingId;
      }

      id = R.id.tv_salesmanName;
      ColorfulTextView tvSalesmanName = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesmanName == null) {
        break missingId;
      }

      id = R.id.tv_salesmanNameTip;
      TextView tvSalesmanNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesmanNameTip == null) {
        break missingId;
      }

      id = R.id.tv_usr;
      ColorfulTextView tvUsr = ViewBindings.findChildViewById(rootView, id);
      if (tvUsr == null) {
        break missingId;
      }

      id = R.id.tv_usrTip;
      TextView tvUsrTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUsrTip == null) {
        break missingId;
      }

      id = R.id.v_address;
      View vAddress = ViewBindings.findChildViewById(rootView, id);
      if (vAddress == null) {
        break missingId;
      }

      id = R.id.v_phone_number;
      View vPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneNumber == null) {
        break missingId;
      }

      id = R.id.v_relationship;
      View vRelationship = ViewBindings.findChildViewById(rootView, id);
      if (vRelationship == null) {
        break missingId;
      }

      // Reached only when all 44 lookups returned non-null; the values are passed by position, so
      // this list must follow the constructor's parameter order exactly.
      return new ActivityNewAiOrderCustomerInfoInputBinding(rootView, btnNextStep, clAddress,
          clPhoneNumber, clRelationship, etAddress, etApplicantName, etIdNum, etOrderNum,
          etPhoneNumber, ivBirthdayArrow, ivGenderArrow, ivIdTypeArrow, ivInsureOneselfArrow,
          ivRelationArrow, recyclerView, tvAddInsuredPerson, tvAddress, tvApplicantNameHint,
          tvBirthday, tvBirthdayTip, tvChannel, tvChannelTip, tvCreateDate, tvCreateDateTip,
          tvGender, tvGenderTip, tvIdNumHint, tvIdType, tvIdTypeTip, tvInsureOneself,
          tvInsureOneselfTip, tvOrderNumTip, tvOrganization, tvOrganizationTip, tvPhoneNumber,
          tvRelation, tvRelationTip, tvSalesmanName, tvSalesmanNameTip, tvUsr, tvUsrTip, vAddress,
          vPhoneNumber, vRelationship);
    }
    // Only reached through a break, so id holds the failing id. getResourceName returns the full
    // package:type/entry name, so a missing tv_usr is reported with a name ending in id/tv_usr; an
    // id absent from the resources would instead raise Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means an incomplete layout is caught at bind time, before any field is used,
    // rather than as a null dereference later in screen code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
