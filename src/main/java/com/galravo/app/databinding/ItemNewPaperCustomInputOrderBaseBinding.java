/*
 * Holds typed references to every view of the item_new_paper_custom_input_order_base layout, so
 * callers use fields instead of looking each view up by id. An instance comes from inflate, which
 * builds the view tree from that layout and can add it to a parent, or from bind, which works on a
 * tree that already exists. Both inflate overloads end by calling bind. bind searches the tree for
 * each id in a fixed order and either passes every view it found to the private constructor or
 * stops at the first missing id and throws an exception naming it. The object keeps only final
 * references to views owned by the tree and holds no other state.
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
public final class ItemNewPaperCustomInputOrderBaseBinding implements ViewBinding {
  /**
   * The top of the bound tree. It is typed LinearLayout because bind casts the view it receives.
   * It is private and reached through getRoot, while the child views are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ConstraintLayout field is filled in bind from the cl_ id that mirrors its name, for
   * example clOrderBaseBqItem from R.id.cl_order_base_bq_item. Every suffix after the cl prefix is
   * shared with exactly one ColorfulTextView or one EditText field, and with one TextView field.
   */
  @NonNull
  public final ConstraintLayout clOrderBaseBqItem;

  @NonNull
  public final ConstraintLayout clOrderBaseChannelSource;

  @NonNull
  public final ConstraintLayout clOrderBaseCreateTime;

  @NonNull
  public final ConstraintLayout clOrderBaseIdentificationCode;

  @NonNull
  public final ConstraintLayout clOrderBaseOrderFirstYearPremium;

  @NonNull
  public final ConstraintLayout clOrderBaseOrderOrderNumber;

  @NonNull
  public final ConstraintLayout clOrderBaseOrderSource;

  @NonNull
  public final ConstraintLayout clOrderBaseOrderSurrenderMoney;

  @NonNull
  public final ConstraintLayout clOrderBaseOrderSurrenderMoneyPercentage;

  @NonNull
  public final ConstraintLayout clOrderBasePolicyNumber;

  @NonNull
  public final ConstraintLayout clOrderBasePolicyType;

  @NonNull
  public final ConstraintLayout clOrderBaseRecordPattern;

  @NonNull
  public final ConstraintLayout clOrderBaseRecordTime;

  @NonNull
  public final ConstraintLayout clOrderBaseRecordType;

  @NonNull
  public final ConstraintLayout clOrderBaseRecordingSystem;

  @NonNull
  public final ConstraintLayout clOrderBaseRemoteRecordAuthorized;

  @NonNull
  public final ConstraintLayout clOrderOrganizationCode;

  @NonNull
  public final ConstraintLayout clOrderOrganizationName;

  /**
   * Typed as the module's ColorfulTextView and filled from ctv_ ids. Each suffix matches a
   * ConstraintLayout field, and no suffix here also appears among the EditText fields.
   */
  @NonNull
  public final ColorfulTextView ctvOrderBaseChannelSource;

  @NonNull
  public final ColorfulTextView ctvOrderBaseCreateTime;

  @NonNull
  public final ColorfulTextView ctvOrderBaseOrderSource;

  @NonNull
  public final ColorfulTextView ctvOrderBasePolicyType;

  @NonNull
  public final ColorfulTextView ctvOrderBaseRecordPattern;

  @NonNull
  public final ColorfulTextView ctvOrderBaseRecordTime;

  @NonNull
  public final ColorfulTextView ctvOrderBaseRecordType;

  @NonNull
  public final ColorfulTextView ctvOrderBaseRecordingSystem;

  @NonNull
  public final ColorfulTextView ctvOrderBaseRemoteRecordAuthorized;

  @NonNull
  public final ColorfulTextView ctvOrderOrganizationCode;

  @NonNull
  public final ColorfulTextView ctvOrderOrganizationName;

  /**
   * Editable fields filled from et_ ids. Each suffix, such as OrderSurrenderMoneyPercentage, also
   * names a ConstraintLayout field and a TextView field.
   */
  @NonNull
  public final EditText etOrderBaseBqItem;

  @NonNull
  public final EditText etOrderBaseIdentificationCode;

  @NonNull
  public final EditText etOrderBaseOrderFirstYearPremium;

  @NonNull
  public final EditText etOrderBaseOrderOrderNumber;

  @NonNull
  public final EditText etOrderBaseOrderSurrenderMoney;

  @NonNull
  public final EditText etOrderBaseOrderSurrenderMoneyPercentage;

  @NonNull
  public final EditText etOrderBasePolicyNumber;

  /**
   * ImageView fields filled from iv_ ids. Three of them end in Arrow; the other two share their
   * suffix with a ConstraintLayout field.
   */
  @NonNull
  public final ImageView ivOrderBaseOrderSource;

  @NonNull
  public final ImageView ivOrderBasePolicyTypeArrow;

  @NonNull
  public final ImageView ivOrderBaseRecordPatternArrow;

  @NonNull
  public final ImageView ivOrderBaseRecordingSystemArrow;

  @NonNull
  public final ImageView ivOrderBaseRemoteRecordAuthorized;

  /**
   * TextView fields filled from tv_ ids. There is one for each ConstraintLayout suffix, plus
   * tvOrderBaseTitle, which has no matching container field.
   */
  @NonNull
  public final TextView tvOrderBaseBqItem;

  @NonNull
  public final TextView tvOrderBaseChannelSource;

  @NonNull
  public final TextView tvOrderBaseCreateTime;

  @NonNull
  public final TextView tvOrderBaseIdentificationCode;

  @NonNull
  public final TextView tvOrderBaseOrderFirstYearPremium;

  @NonNull
  public final TextView tvOrderBaseOrderOrderNumber;

  @NonNull
  public final TextView tvOrderBaseOrderSource;

  @NonNull
  public final TextView tvOrderBaseOrderSurrenderMoney;

  @NonNull
  public final TextView tvOrderBaseOrderSurrenderMoneyPercentage;

  @NonNull
  public final TextView tvOrderBasePolicyNumber;

  @NonNull
  public final TextView tvOrderBasePolicyType;

  @NonNull
  public final TextView tvOrderBaseRecordPattern;

  @NonNull
  public final TextView tvOrderBaseRecordTime;

  @NonNull
  public final TextView tvOrderBaseRecordType;

  @NonNull
  public final TextView tvOrderBaseRecordingSystem;

  @NonNull
  public final TextView tvOrderBaseRemoteRecordAuthorized;

  @NonNull
  public final TextView tvOrderBaseTitle;

  @NonNull
  public final TextView tvOrderOrganizationCode;

  @NonNull
  public final TextView tvOrderOrganizationName;

  /**
   * Private and called only from bind, with arguments in the same positional order as these
   * parameters. Many parameters share a type, so a swapped argument still compiles but stores a
   * view in the wrong field. Adding a view therefore means adding a field, a parameter, an
   * assignment, a bind lookup and a call argument, each in the matching position.
   */
  private ItemNewPaperCustomInputOrderBaseBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clOrderBaseBqItem,
      @NonNull ConstraintLayout clOrderBaseChannelSource,
      @NonNull ConstraintLayout clOrderBaseCreateTime,
      @NonNull ConstraintLayout clOrderBaseIdentificationCode,
      @NonNull ConstraintLayout clOrderBaseOrderFirstYearPremium,
      @NonNull ConstraintLayout clOrderBaseOrderOrderNumber,
      @NonNull ConstraintLayout clOrderBaseOrderSource,
      @NonNull ConstraintLayout clOrderBaseOrderSurrenderMoney,
      @NonNull ConstraintLayout clOrderBaseOrderSurrenderMoneyPercentage,
      @NonNull ConstraintLayout clOrderBasePolicyNumber,
      @NonNull ConstraintLayout clOrderBasePolicyType,
      @NonNull ConstraintLayout clOrderBaseRecordPattern,
      @NonNull ConstraintLayout clOrderBaseRecordTime,
      @NonNull ConstraintLayout clOrderBaseRecordType,
      @NonNull ConstraintLayout clOrderBaseRecordingSystem,
      @NonNull ConstraintLayout clOrderBaseRemoteRecordAuthorized,
      @NonNull ConstraintLayout clOrderOrganizationCode,
      @NonNull ConstraintLayout clOrderOrganizationName,
      @NonNull ColorfulTextView ctvOrderBaseChannelSource,
      @NonNull ColorfulTextView ctvOrderBaseCreateTime,
      @NonNull ColorfulTextView ctvOrderBaseOrderSource,
      @NonNull ColorfulTextView ctvOrderBasePolicyType,
      @NonNull ColorfulTextView ctvOrderBaseRecordPattern,
      @NonNull ColorfulTextView ctvOrderBaseRecordTime,
      @NonNull ColorfulTextView ctvOrderBaseRecordType,
      @NonNull ColorfulTextView ctvOrderBaseRecordingSystem,
      @NonNull ColorfulTextView ctvOrderBaseRemoteRecordAuthorized,
      @NonNull ColorfulTextView ctvOrderOrganizationCode,
      @NonNull ColorfulTextView ctvOrderOrganizationName, @NonNull EditText etOrderBaseBqItem,
      @NonNull EditText etOrderBaseIdentificationCode,
      @NonNull EditText etOrderBaseOrderFirstYearPremium,
      @NonNull EditText etOrderBaseOrderOrderNumber,
      @NonNull EditText etOrderBaseOrderSurrenderMoney,
      @NonNull EditText etOrderBaseOrderSurrenderMoneyPercentage,
      @NonNull EditText etOrderBasePolicyNumber, @NonNull ImageView ivOrderBaseOrderSource,
      @NonNull ImageView ivOrderBasePolicyTypeArrow,
      @NonNull ImageView ivOrderBaseRecordPatternArrow,
      @NonNull ImageView ivOrderBaseRecordingSystemArrow,
      @NonNull ImageView ivOrderBaseRemoteRecordAuthorized, @NonNull TextView tvOrderBaseBqItem,
      @NonNull TextView tvOrderBaseChannelSource, @NonNull TextView tvOrderBaseCreateTime,
      @NonNull TextView tvOrderBaseIdentificationCode,
      @NonNull TextView tvOrderBaseOrderFirstYearPremium,
      @NonNull TextView tvOrderBaseOrderOrderNumber, @NonNull TextView tvOrderBaseOrderSource,
      @NonNull TextView tvOrderBaseOrderSurrenderMoney,
      @NonNull TextView tvOrderBaseOrderSurrenderMoneyPercentage,
      @NonNull TextView tvOrderBasePolicyNumber, @NonNull TextView tvOrderBasePolicyType,
      @NonNull TextView tvOrderBaseRecordPattern, @NonNull TextView tvOrderBaseRecordTime,
      @NonNull TextView tvOrderBaseRecordType, @NonNull TextView tvOrderBaseRecordingSystem,
      @NonNull TextView tvOrderBaseRemoteRecordAuthorized, @NonNull TextView tvOrderBaseTitle,
      @NonNull TextView tvOrderOrganizationCode, @NonNull TextView tvOrderOrganizationName) {
    // These are plain copies with no checks. The fields are non-null only because bind has already
    // rejected every null before it reaches the constructor.
    this.rootView = rootView;
    this.clOrderBaseBqItem = clOrderBaseBqItem;
    this.clOrderBaseChannelSource = clOrderBaseChannelSource;
    this.clOrderBaseCreateTime = clOrderBaseCreateTime;
    this.clOrderBaseIdentificationCode = clOrderBaseIdentificationCode;
    this.clOrderBaseOrderFirstYearPremium = clOrderBaseOrderFirstYearPremium;
    this.clOrderBaseOrderOrderNumber = clOrderBaseOrderOrderNumber;
    this.clOrderBaseOrderSource = clOrderBaseOrderSource;
    this.clOrderBaseOrderSurrenderMoney = clOrderBaseOrderSurrenderMoney;
    this.clOrderBaseOrderSurrenderMoneyPercentage = clOrderBaseOrderSurrenderMoneyPercentage;
    this.clOrderBasePolicyNumber = clOrderBasePolicyNumber;
    this.clOrderBasePolicyType = clOrderBasePolicyType;
    this.clOrderBaseRecordPattern = clOrderBaseRecordPattern;
    this.clOrderBaseRecordTime = clOrderBaseRecordTime;
    this.clOrderBaseRecordType = clOrderBaseRecordType;
    this.clOrderBaseRecordingSystem = clOrderBaseRecordingSystem;
    this.clOrderBaseRemoteRecordAuthorized = clOrderBaseRemoteRecordAuthorized;
    this.clOrderOrganizationCode = clOrderOrganizationCode;
    this.clOrderOrganizationName = clOrderOrganizationName;
    this.ctvOrderBaseChannelSource = ctvOrderBaseChannelSource;
    this.ctvOrderBaseCreateTime = ctvOrderBaseCreateTime;
    this.ctvOrderBaseOrderSource = ctvOrderBaseOrderSource;
    this.ctvOrderBasePolicyType = ctvOrderBasePolicyType;
    this.ctvOrderBaseRecordPattern = ctvOrderBaseRecordPattern;
    this.ctvOrderBaseRecordTime = ctvOrderBaseRecordTime;
    this.ctvOrderBaseRecordType = ctvOrderBaseRecordType;
    this.ctvOrderBaseRecordingSystem = ctvOrderBaseRecordingSystem;
    this.ctvOrderBaseRemoteRecordAuthorized = ctvOrderBaseRemoteRecordAuthorized;
    this.ctvOrderOrganizationCode = ctvOrderOrganizationCode;
    this.ctvOrderOrganizationName = ctvOrderOrganizationName;
    this.etOrderBaseBqItem = etOrderBaseBqItem;
    this.etOrderBaseIdentificationCode = etOrderBaseIdentificationCode;
    this.etOrderBaseOrderFirstYearPremium = etOrderBaseOrderFirstYearPremium;
    this.etOrderBaseOrderOrderNumber = etOrderBaseOrderOrderNumber;
    this.etOrderBaseOrderSurrenderMoney = etOrderBaseOrderSurrenderMoney;
    this.etOrderBaseOrderSurrenderMoneyPercentage = etOrderBaseOrderSurrenderMoneyPercentage;
    this.etOrderBasePolicyNumber = etOrderBasePolicyNumber;
    this.ivOrderBaseOrderSource = ivOrderBaseOrderSource;
    this.ivOrderBasePolicyTypeArrow = ivOrderBasePolicyTypeArrow;
    this.ivOrderBaseRecordPatternArrow = ivOrderBaseRecordPatternArrow;
    this.ivOrderBaseRecordingSystemArrow = ivOrderBaseRecordingSystemArrow;
    this.ivOrderBaseRemoteRecordAuthorized = ivOrderBaseRemoteRecordAuthorized;
    this.tvOrderBaseBqItem = tvOrderBaseBqItem;
    this.tvOrderBaseChannelSource = tvOrderBaseChannelSource;
    this.tvOrderBaseCreateTime = tvOrderBaseCreateTime;
    this.tvOrderBaseIdentificationCode = tvOrderBaseIdentificationCode;
    this.tvOrderBaseOrderFirstYearPremium = tvOrderBaseOrderFirstYearPremium;
    this.tvOrderBaseOrderOrderNumber = tvOrderBaseOrderOrderNumber;
    this.tvOrderBaseOrderSource = tvOrderBaseOrderSource;
    this.tvOrderBaseOrderSurrenderMoney = tvOrderBaseOrderSurrenderMoney;
    this.tvOrderBaseOrderSurrenderMoneyPercentage = tvOrderBaseOrderSurrenderMoneyPercentage;
    this.tvOrderBasePolicyNumber = tvOrderBasePolicyNumber;
    this.tvOrderBasePolicyType = tvOrderBasePolicyType;
    this.tvOrderBaseRecordPattern = tvOrderBaseRecordPattern;
    this.tvOrderBaseRecordTime = tvOrderBaseRecordTime;
    this.tvOrderBaseRecordType = tvOrderBaseRecordType;
    this.tvOrderBaseRecordingSystem = tvOrderBaseRecordingSystem;
    this.tvOrderBaseRemoteRecordAuthorized = tvOrderBaseRemoteRecordAuthorized;
    this.tvOrderBaseTitle = tvOrderBaseTitle;
    this.tvOrderOrganizationCode = tvOrderOrganizationCode;
    this.tvOrderOrganizationName = tvOrderOrganizationName;
  }

  /**
   * Returns the same view that bind received. For a binding made by inflate, this is the inflated
   * layout root, which is also the view that was added to parent when attachToParent was true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the tree is created detached. With no parent,
   * LayoutInflater cannot create LayoutParams from the root's layout_ attributes, so the caller
   * must supply params when it attaches the view.
   */
  @NonNull
  public static ItemNewPaperCustomInputOrderBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to inflation even when the view is not attached, so the root gets
   * LayoutParams made by that parent. Attaching happens separately through addView. When
   * attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ItemNewPaperCustomInputOrderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = null;
    // For any non-null inflater the instanceof test is true, so the negated condition is false.
    // Inflation then goes through XMLParseInstrumentation.inflate with the same layout id, parent
    // and false flag.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.item_new_paper_custom_input_order_base, parent, false);
    } else {
      // Both branches pass false as attachToRoot, which keeps attaching in the single step below.
      // With true, LayoutInflater would return the parent instead of the layout root, so bind
      // would search the parent's tree, and the later addView would fail because the view already
      // has a parent.
      root = XMLParseInstrumentation.inflate(inflater, R.layout.item_new_paper_custom_input_order_base, parent, false);
    }
    // addView appends the root after the parent's existing children, using the LayoutParams
    // created during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree. If the layout lacks any expected id, the exception
    // is thrown after the view has already been added to parent when attachToParent is true.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the expected ids and whose own class is LinearLayout.
   * Lookups go through ViewBindings.findChildViewById, which searches below rootView rather than
   * rootView itself, so the root's own id is never matched by these lookups.
   */
  @NonNull
  public static ItemNewPaperCustomInputOrderBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A failed lookup breaks out of this labeled block, while full success returns from inside it.
    // The two statements after the block therefore run only when some view is missing.
    missingId: {
      // The lookups run in this fixed order, and only the first missing id in that order is
      // reported. For example, if both cl_order_base_create_time and tv_order_base_title are
      // absent, lookups stop at the create-time id, and the message names it alone.
      id = R.id.cl_order_base_bq_item;
      ConstraintLayout clOrderBaseBqItem = ViewBindings.findChildViewById(rootView, id);
      if (clOrderBaseBqItem == null) {
        break missingId;
      }

      // Each step repeats the same pattern: set id, look up the view, break on null. A new view
      // needs all three lines, or a failure would be reported under the previous id.
      id = R.id.cl_order_base_channel_source;
      ConstraintLayout clOrderBaseChannelSource = ViewBindings.findChildViewById(rootView, id);
      if (clOrderBaseChannelSource == null) {
        break missingId;
      }

      id = R.id.cl_order_base_create_time;
      ConstraintLayout clOrderBaseCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (clOrderBaseCreateTime == null) {
        break missingId;
      }

      id = R.id.cl_order_base_identification_code;
      ConstraintLayout clOrderBaseIdentificationCode = ViewBindings.findChildViewById(rootView, id);
      if (clOrderBaseIdentificationCode == null) {
        break missingId;
      }

      id = R.id.cl_order_base_order_first_year_premium;
      ConstraintLayout clOrderBaseOrderFirstYearPremium = ViewBindings.findChildViewById(rootView, id);
      if (clOrderBaseOrderFirstYearPremium == null) {
        break missingId;
      }

      id = R.id.cl_order_base_order_order_number;
      ConstraintLayout clOrderBaseOrderOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (clOrderBaseOrderOrderNumber == null) {
        break missingId;
      }

      id = R.id.cl_order_base_order_source;
      ConstraintLayout clOrderBaseOrderSource = ViewBindings.findChildViewById(rootView, id);
      if (clOrderBaseOrderSource == null) {
        break missingId;
      }

      id = R.id.cl_order_base_order_surrender_money;
      ConstraintLayout clOrderBaseOrderSurrenderMoney = ViewBindings.findChildViewById(rootView, id);
      if (clOrderBaseOrderSurrenderMoney == null) {
        break missingId;
      }

      id = R.id.cl_order_base_order_surrender_money_percentage;
      ConstraintLayout clOrderBaseOrderSurrenderMoneyPercentage = ViewBindings.findChildViewById(rootView, id);
      if (clOrderBaseOrderSurrenderMoneyPercentage == null) {
        break missingId;
      }

      id = R.id.cl_order_base_policy_number;
      ConstraintLayout clOrderBasePolicyNumber = ViewBindings.findChildViewById(rootView, id);
      if (clOrderBasePolicyNumber == null) {
        break missingId;
      }

      id = R.id.cl_order_base_policy_type;
      ConstraintLayout clOrderBasePolicyType = ViewBindings.findChildViewById(rootView, id);
      if (clOrderBasePolicyType == null) {
        break missingId;
      }

      id = R.id.cl_order_base_record_pattern;
      ConstraintLayout clOrderBaseRecordPattern = ViewBindings.findChildViewById(rootView, id);
      if (clOrderBaseRecordPattern == null) {
        break missingId;
      }

      id = R.id.cl_order_base_record_time;
      ConstraintLayout clOrderBaseRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (clOrderBaseRecordTime == null) {
        break missingId;
      }

      id = R.id.cl_order_base_record_type;
      ConstraintLayout clOrderBaseRecordType = ViewBindings.findChildViewById(rootView, id);
      if (clOrderBaseRecordType == null) {
        break missingId;
      }

      id = R.id.cl_order_base_recording_system;
      ConstraintLayout clOrderBaseRecordingSystem = ViewBindings.findChildViewById(rootView, id);
      if (clOrderBaseRecordingSystem == null) {
        break missingId;
      }

      id = R.id.cl_order_base_remote_record_authorized;
      ConstraintLayout clOrderBaseRemoteRecordAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (clOrderBaseRemoteRecordAuthorized == null) {
        break missingId;
      }

      id = R.id.cl_order_organization_code;
      ConstraintLayout clOrderOrganizationCode = ViewBindings.findChildViewById(rootView, id);
      if (clOrderOrganizationCode == null) {
        break missingId;
      }

      id = R.id.cl_order_organization_name;
      ConstraintLayout clOrderOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (clOrderOrganizationName == null) {
        break missingId;
      }

      // From here the locals are ColorfulTextView. The generic result of findChildViewById is cast
      // when it is assigned, so a view of another class under one of these ids throws
      // ClassCastException instead of taking the missing-id path.
      id = R.id.ctv_order_base_channel_source;
      ColorfulTextView ctvOrderBaseChannelSource = ViewBindings.findChildViewById(rootView, id);
      if (ctvOrderBaseChannelSource == null) {
        break missingId;
      }

      id = R.id.ctv_order_base_create_time;
      ColorfulTextView ctvOrderBaseCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (ctvOrderBaseCreateTime == null) {
        break missingId;
      }

      id = R.id.ctv_order_base_order_source;
      ColorfulTextView ctvOrderBaseOrderSource = ViewBindings.findChildViewById(rootView, id);
      if (ctvOrderBaseOrderSource == null) {
        break missingId;
      }

      id = R.id.ctv_order_base_policy_type;
      ColorfulTextView ctvOrderBasePolicyType = ViewBindings.findChildViewById(rootView, id);
      if (ctvOrderBasePolicyType == null) {
        break missingId;
      }

      id = R.id.ctv_order_base_record_pattern;
      ColorfulTextView ctvOrderBaseRecordPattern = ViewBindings.findChildViewById(rootView, id);
      if (ctvOrderBaseRecordPattern == null) {
        break missingId;
      }

      id = R.id.ctv_order_base_record_time;
      ColorfulTextView ctvOrderBaseRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (ctvOrderBaseRecordTime == null) {
        break missingId;
      }

      id = R.id.ctv_order_base_record_type;
      ColorfulTextView ctvOrderBaseRecordType = ViewBindings.findChildViewById(rootView, id);
      if (ctvOrderBaseRecordType == null) {
        break missingId;
      }

      id = R.id.ctv_order_base_recording_system;
      ColorfulTextView ctvOrderBaseRecordingSystem = ViewBindings.findChildViewById(rootView, id);
      if (ctvOrderBaseRecordingSystem == null) {
        break missingId;
      }

      id = R.id.ctv_order_base_remote_record_authorized;
      ColorfulTextView ctvOrderBaseRemoteRecordAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (ctvOrderBaseRemoteRecordAuthorized == null) {
        break missingId;
      }

      id = R.id.ctv_order_organization_code;
      ColorfulTextView ctvOrderOrganizationCode = ViewBindings.findChildViewById(rootView, id);
      if (ctvOrderOrganizationCode == null) {
        break missingId;
      }

      id = R.id.ctv_order_organization_name;
      ColorfulTextView ctvOrderOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (ctvOrderOrganizationName == null) {
        break missingId;
      }

      // EditText lookups. The same null rule applies, and an EditText missing here stops the
      // search before any ImageView or TextView is looked up.
      id = R.id.et_order_base_bq_item;
      EditText etOrderBaseBqItem = ViewBindings.findChildViewById(rootView, id);
      if (etOrderBaseBqItem == null) {
        break missingId;
      }

      id = R.id.et_order_base_identification_code;
      EditText etOrderBaseIdentificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etOrderBaseIdentificationCode == null) {
        break missingId;
      }

      id = R.id.et_order_base_order_first_year_premium;
      EditText etOrderBaseOrderFirstYearPremium = ViewBindings.findChildViewById(rootView, id);
      if (etOrderBaseOrderFirstYearPremium == null) {
        break missingId;
      }

      id = R.id.et_order_base_order_order_number;
      EditText etOrderBaseOrderOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (etOrderBaseOrderOrderNumber == null) {
        break missingId;
      }

      id = R.id.et_order_base_order_surrender_money;
      EditText etOrderBaseOrderSurrenderMoney = ViewBindings.findChildViewById(rootView, id);
      if (etOrderBaseOrderSurrenderMoney == null) {
        break missingId;
      }

      id = R.id.et_order_base_order_surrender_money_percentage;
      EditText etOrderBaseOrderSurrenderMoneyPercentage = ViewBindings.findChildViewById(rootView, id);
      if (etOrderBaseOrderSurrenderMoneyPercentage == null) {
        break missingId;
      }

      id = R.id.et_order_base_policy_number;
      EditText etOrderBasePolicyNumber = ViewBindings.findChildViewById(rootView, id);
      if (etOrderBasePolicyNumber == null) {
        break missingId;
      }

      // ImageView lookups, following the same pattern and order rule as the lookups above.
      id = R.id.iv_order_base_order_source;
      ImageView ivOrderBaseOrderSource = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderBaseOrderSource == null) {
        break missingId;
      }

      id = R.id.iv_order_base_policy_type_arrow;
      ImageView ivOrderBasePolicyTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderBasePolicyTypeArrow == null) {
        break missingId;
      }

      id = R.id.iv_order_base_record_pattern_arrow;
      ImageView ivOrderBaseRecordPatternArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderBaseRecordPatternArrow == null) {
        break missingId;
      }

      id = R.id.iv_order_base_recording_system_arrow;
      ImageView ivOrderBaseRecordingSystemArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderBaseRecordingSystemArrow == null) {
        break missingId;
      }

      id = R.id.iv_order_base_remote_record_authorized;
      ImageView ivOrderBaseRemoteRecordAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderBaseRemoteRecordAuthorized == null) {
        break missingId;
      }

      // TextView lookups begin. A missing id among these is reported only if every earlier
      // ConstraintLayout, ColorfulTextView, EditText and ImageView lookup has succeeded.
      id = R.id.tv_order_base_bq_item;
      TextView tvOrderBaseBqItem = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBaseBqItem == null) {
        break missingId;
      }

      id = R.id.tv_order_base_channel_source;
      TextView tvOrderBaseChannelSource = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBaseChannelSource == null) {
        break missingId;
      }

      id = R.id.tv_order_base_create_time;
      TextView tvOrderBaseCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBaseCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_order_base_identification_code;
      TextView tvOrderBaseIdentificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBaseIdentificationCode == null) {
        break missingId;
      }

      id = R.id.tv_order_base_order_first_year_premium;
      TextView tvOrderBaseOrderFirstYearPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBaseOrderFirstYearPremium == null) {
        break missingId;
      }

      id = R.id.tv_order_base_order_order_number;
      TextView tvOrderBaseOrderOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBaseOrderOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_base_order_source;
      TextView tvOrderBaseOrderSource = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBaseOrderSource == null) {
        break missingId;
      }

      id = R.id.tv_order_base_order_surrender_money;
      TextView tvOrderBaseOrderSurrenderMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBaseOrderSurrenderMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_base_order_surrender_money_percentage;
      TextView tvOrderBaseOrderSurrenderMoneyPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBaseOrderSurrenderMoneyPercentage == null) {
        break missingId;
      }

      id = R.id.tv_order_base_policy_number;
      TextView tvOrderBasePolicyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBasePolicyNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_base_policy_type;
      TextView tvOrderBasePolicyType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBasePolicyType == null) {
        break missingId;
      }

      id = R.id.tv_order_base_record_pattern;
      TextView tvOrderBaseRecordPattern = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBaseRecordPattern == null) {
        break missingId;
      }

      id = R.id.tv_order_base_record_time;
      TextView tvOrderBaseRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBaseRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_order_base_record_type;
      TextView tvOrderBaseRecordType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBaseRecordType == null) {
        break missingId;
      }

      id = R.id.tv_order_base_recording_system;
      TextView tvOrderBaseRecordingSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBaseRecordingSystem == null) {
        break missingId;
      }

      id = R.id.tv_order_base_remote_record_authorized;
      TextView tvOrderBaseRemoteRecordAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBaseRemoteRecordAuthorized == null) {
        break missingId;
      }

      // This is the only tv_ lookup whose suffix has no matching cl_ lookup above.
      id = R.id.tv_order_base_title;
      TextView tvOrderBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_organization_code;
      TextView tvOrderOrganizationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderOrganizationCode == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, every local passed to the constructor below is
      // non-null.
      id = R.id.tv_order_organization_name;
      TextView tvOrderOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderOrganizationName == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup succeeds. A root of another type
      // therefore throws ClassCastException here, and only when all ids exist; a missing id is
      // reported first.
      return new ItemNewPaperCustomInputOrderBaseBinding((LinearLayout) rootView, clOrderBaseBqItem,
          clOrderBaseChannelSource, clOrderBaseCreateTime, clOrderBaseIdentificationCode,
          clOrderBaseOrderFirstYearPremium, clOrderBaseOrderOrderNumber, clOrderBaseOrderSource,
          clOrderBaseOrderSurrenderMoney, clOrderBaseOrderSurrenderMoneyPercentage,
          clOrderBasePolicyNumber, clOrderBasePolicyType, clOrderBaseRecordPattern,
          clOrderBaseRecordTime, clOrderBaseRecordType, clOrderBaseRecordingSystem,
          clOrderBaseRemoteRecordAuthorized, clOrderOrganizationCode, clOrderOrganizationName,
          ctvOrderBaseChannelSource, ctvOrderBaseCreateTime, ctvOrderBaseOrderSource,
          ctvOrderBasePolicyType, ctvOrderBaseRecordPattern, ctvOrderBaseRecordTime,
          ctvOrderBaseRecordType, ctvOrderBaseRecordingSystem, ctvOrderBaseRemoteRecordAuthorized,
          ctvOrderOrganizationCode, ctvOrderOrganizationName, etOrderBaseBqItem,
          etOrderBaseIdentificationCode, etOrderBaseOrderFirstYearPremium,
          etOrderBaseOrderOrderNumber, etOrderBaseOrderSurrenderMoney,
          etOrderBaseOrderSurrenderMoneyPercentage, etOrderBasePolicyNumber, ivOrderBaseOrderSource,
          ivOrderBasePolicyTypeArrow, ivOrderBaseRecordPatternArrow, ivOrderBaseRecordingSystemArrow,
          ivOrderBaseRemoteRecordAuthorized, tvOrderBaseBqItem, tvOrderBaseChannelSource,
          tvOrderBaseCreateTime, tvOrderBaseIdentificationCode, tvOrderBaseOrderFirstYearPremium,
          tvOrderBaseOrderOrderNumber, tvOrderBaseOrderSource, tvOrderBaseOrderSurrenderMoney,
          tvOrderBaseOrderSurrenderMoneyPercentage, tvOrderBasePolicyNumber, tvOrderBasePolicyType,
          tvOrderBaseRecordPattern, tvOrderBaseRecordTime, tvOrderBaseRecordType,
          tvOrderBaseRecordingSystem, tvOrderBaseRemoteRecordAuthorized, tvOrderBaseTitle,
          tvOrderOrganizationCode, tvOrderOrganizationName);
    }
    // Reached only through a break, so id still holds the value set just before the failing
    // lookup. getResourceName turns it into a package:type/entry string. For instance, failing at
    // the first lookup yields the resource name of cl_order_base_bq_item.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. The method either returns a complete instance or throws
    // this NullPointerException, whose message ends with the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
