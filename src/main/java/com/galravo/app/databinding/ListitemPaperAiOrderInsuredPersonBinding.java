/*
 * Collects typed references to every view of the listitem_paper_ai_order_insured_person layout.
 * That is a LinearLayout root holding three ConstraintLayout groups, five EditTexts, four
 * ImageViews, fifteen text views (four of them ColorfulTextView) and three plain Views. The
 * inflate methods build the view tree and always finish by passing its root to bind, which can
 * also be used on a tree inflated elsewhere. Bind looks each child up by ID in a fixed sequence,
 * stops at the first one missing and reports it by resource name. A binding therefore exists only
 * when all thirty children were found.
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

@Instrumented
public final class ListitemPaperAiOrderInsuredPersonBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot, while each child view below is a public final
   * field set once in the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field below, the three ConstraintLayout groups are found in bind by their matching
   * ID, for example clPhoneNumber under R.id.cl_phone_number.
   */
  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clPhoneNumber;

  @NonNull
  public final ConstraintLayout clRelationship;

  /**
   * The five EditText fields hold the view instances found in bind, so text read or set through
   * them is that of the displayed views.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etGuardian;

  @NonNull
  public final EditText etIdNum;

  @NonNull
  public final EditText etInsuredPersonName;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * The four ImageView fields are looked up under IDs that mix cases, such as iv_idType_arrow and
   * iv_insureOneself_arrow.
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
  public final TextView tvAddress;

  /**
   * Because it is declared as ColorfulTextView, bind requires the view under tv_birthday to be of
   * that class. The same holds for tvGender, tvIdType and tvRelation.
   */
  @NonNull
  public final ColorfulTextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTip;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final ColorfulTextView tvGender;

  @NonNull
  public final TextView tvGenderTip;

  @NonNull
  public final TextView tvGuardian;

  @NonNull
  public final TextView tvIdNumHint;

  @NonNull
  public final ColorfulTextView tvIdType;

  @NonNull
  public final TextView tvIdTypeTip;

  @NonNull
  public final TextView tvInsuredPersonNameHint;

  @NonNull
  public final TextView tvInsuredPersonTitle;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final ColorfulTextView tvRelation;

  @NonNull
  public final TextView tvRelationTip;

  /**
   * These are typed only as View, so any view class under v_address, v_phone_number and
   * v_relationship satisfies bind.
   */
  @NonNull
  public final View vAddress;

  @NonNull
  public final View vPhoneNumber;

  @NonNull
  public final View vRelationship;

  /**
   * Private, so bind is the only way to create a binding. It stores all thirty-one references as
   * given and relies on bind to have rejected any missing child.
   */
  private ListitemPaperAiOrderInsuredPersonBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clPhoneNumber,
      @NonNull ConstraintLayout clRelationship, @NonNull EditText etAddress,
      @NonNull EditText etGuardian, @NonNull EditText etIdNum,
      @NonNull EditText etInsuredPersonName, @NonNull EditText etPhoneNumber,
      @NonNull ImageView ivBirthdayArrow, @NonNull ImageView ivGenderArrow,
      @NonNull ImageView ivIdTypeArrow, @NonNull ImageView ivInsureOneselfArrow,
      @NonNull TextView tvAddress, @NonNull ColorfulTextView tvBirthday,
      @NonNull TextView tvBirthdayTip, @NonNull TextView tvDelete,
      @NonNull ColorfulTextView tvGender, @NonNull TextView tvGenderTip,
      @NonNull TextView tvGuardian, @NonNull TextView tvIdNumHint,
      @NonNull ColorfulTextView tvIdType, @NonNull TextView tvIdTypeTip,
      @NonNull TextView tvInsuredPersonNameHint, @NonNull TextView tvInsuredPersonTitle,
      @NonNull TextView tvPhoneNumber, @NonNull ColorfulTextView tvRelation,
      @NonNull TextView tvRelationTip, @NonNull View vAddress, @NonNull View vPhoneNumber,
      @NonNull View vRelationship) {
    this.rootView = rootView;
    this.clAddress = clAddress;
    this.clPhoneNumber = clPhoneNumber;
    this.clRelationship = clRelationship;
    this.etAddress = etAddress;
    this.etGuardian = etGuardian;
    this.etIdNum = etIdNum;
    this.etInsuredPersonName = etInsuredPersonName;
    this.etPhoneNumber = etPhoneNumber;
    this.ivBirthdayArrow = ivBirthdayArrow;
    this.ivGenderArrow = ivGenderArrow;
    this.ivIdTypeArrow = ivIdTypeArrow;
    this.ivInsureOneselfArrow = ivInsureOneselfArrow;
    this.tvAddress = tvAddress;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTip = tvBirthdayTip;
    this.tvDelete = tvDelete;
    this.tvGender = tvGender;
    this.tvGenderTip = tvGenderTip;
    this.tvGuardian = tvGuardian;
    this.tvIdNumHint = tvIdNumHint;
    this.tvIdType = tvIdType;
    this.tvIdTypeTip = tvIdTypeTip;
    this.tvInsuredPersonNameHint = tvInsuredPersonNameHint;
    this.tvInsuredPersonTitle = tvInsuredPersonTitle;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvRelation = tvRelation;
    this.tvRelationTip = tvRelationTip;
    this.vAddress = vAddress;
    this.vPhoneNumber = vPhoneNumber;
    this.vRelationship = vRelationship;
  }

  /**
   * The covariant return type lets callers use the root as a LinearLayout without a cast, while
   * still meeting the ViewBinding contract.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemPaperAiOrderInsuredPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is left detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemPaperAiOrderInsuredPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parameter is typed LayoutInflater, so this check is false for any non-null inflater and
    // the XMLParseInstrumentation.inflate branch runs.
    View root;if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.listitem_paper_ai_order_insured_person, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.listitem_paper_ai_order_insured_person, parent, false);
    }
    // The inflater is always told not to attach, so attachment happens only here, and a true flag
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPaperAiOrderInsuredPersonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump, with id already set, to the single error
    // path after it, instead of repeating the throw thirty times.
    missingId: {
      // Lookups run in the order of the fields, and the first null leaves the block. If both
      // cl_address and tv_delete were absent, only cl_address would be named.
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

      id = R.id.et_guardian;
      EditText etGuardian = ViewBindings.findChildViewById(rootView, id);
      if (etGuardian == null) {
        break missingId;
      }

      // R.id names mix underscores and camel case, as in et_idNum beside et_phone_number. Each
      // must match the layout's android:id exactly, or the constant is not generated and this
      // class does not compile.
      id = R.id.et_idNum;
      EditText etIdNum = ViewBindings.findChildViewById(rootView, id);
      if (etIdNum == null) {
        break missingId;
      }

      id = R.id.et_insuredPersonName;
      EditText etInsuredPersonName = ViewBindings.findChildViewById(rootView, id);
      if (etInsuredPersonName == null) {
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

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      // Assigning the generic result to ColorfulTextView casts it, so a different class under
      // tv_birthday throws ClassCastException rather than the missing-view error.
      ColorfulTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthdayTip;
      TextView tvBirthdayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayTip == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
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

      id = R.id.tv_guardian;
      TextView tvGuardian = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardian == null) {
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

      id = R.id.tv_insuredPersonNameHint;
      TextView tvInsuredPersonNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuredPersonNameHint == null) {
        break missingId;
      }

      id = R.id.tv_insuredPersonTitle;
      TextView tvInsuredPersonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuredPersonTitle == null) {
        break missingId;
      }

      // tv_phone_number and et_phone_number are distinct IDs, so both the TextView and the
      // EditText must be present.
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

      // This is the last lookup, so reaching the return below means all thirty children were
      // found.
      id = R.id.v_relationship;
      View vRelationship = ViewBindings.findChildViewById(rootView, id);
      if (vRelationship == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share a type, such as the
      // five EditTexts, so a swapped pair would still compile yet bind the wrong view to a field.
      return new ListitemPaperAiOrderInsuredPersonBinding((LinearLayout) rootView, clAddress,
          clPhoneNumber, clRelationship, etAddress, etGuardian, etIdNum, etInsuredPersonName,
          etPhoneNumber, ivBirthdayArrow, ivGenderArrow, ivIdTypeArrow, ivInsureOneselfArrow,
          tvAddress, tvBirthday, tvBirthdayTip, tvDelete, tvGender, tvGenderTip, tvGuardian,
          tvIdNumHint, tvIdType, tvIdTypeTip, tvInsuredPersonNameHint, tvInsuredPersonTitle,
          tvPhoneNumber, tvRelation, tvRelationTip, vAddress, vPhoneNumber, vRelationship);
    }
    // id still holds the failed lookup's ID. getResourceName expands it to a name such as
    // com.galravo.app:id/v_relationship, which concat appends to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
