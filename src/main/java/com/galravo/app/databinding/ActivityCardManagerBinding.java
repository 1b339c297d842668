/*
 * Gives typed access to the twenty-one views of the activity_card_manager layout: a button, four
 * ConstraintLayouts, two Groups, eight image views, a NestedScrollView and five text views.
 * inflate fills a caller-supplied parent with the layout and passes that parent to bind. bind
 * fetches every view by id in a fixed order and calls the private constructor only after all of
 * them are found. Each reference is final and set once, so a binding either holds all twenty-one
 * views or does not exist. The first missing id becomes a NullPointerException.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ActivityCardManagerBinding implements ViewBinding {
  /**
   * This is the view that bind was given, not a view from the layout itself. After inflate, it is
   * the parent that was passed in.
   */
  @NonNull
  private final View rootView;

  /**
   * Every view field is public and final and is filled once by the constructor. Callers read these
   * references directly but cannot replace them.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout clIdCard;

  @NonNull
  public final ConstraintLayout clIdCardFull;

  @NonNull
  public final ConstraintLayout clLicense;

  @NonNull
  public final ConstraintLayout clOtherTypeCard;

  /**
   * The Groups are fetched by id like every other view. A missing Group fails bind in the same way
   * as a missing visible view.
   */
  @NonNull
  public final Group groupIdCard;

  @NonNull
  public final Group groupPraciticingCertificate;

  @NonNull
  public final AppCompatImageView ivDelIdCardBack;

  @NonNull
  public final AppCompatImageView ivDelIdCardFront;

  @NonNull
  public final AppCompatImageView ivDelLicense;

  @NonNull
  public final AppCompatImageView ivDelOtherTypeCard;

  @NonNull
  public final AppCompatImageView ivIdCardBack;

  @NonNull
  public final AppCompatImageView ivIdCardFront;

  @NonNull
  public final AppCompatImageView ivLicense;

  @NonNull
  public final AppCompatImageView ivOtherTypeCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvIdCardRoleName;

  @NonNull
  public final AppCompatTextView tvIdCardTip;

  @NonNull
  public final AppCompatTextView tvLicenseRoleName;

  @NonNull
  public final AppCompatTextView tvLicenseTip;

  @NonNull
  public final AppCompatTextView tvWarnInfo;

  /**
   * The parameter order matches both the field order and the order in which bind finds the views.
   * Many arguments share a type, so swapping two of the same type would still compile. Any edit
   * must therefore keep these three lists aligned.
   */
  private ActivityCardManagerBinding(@NonNull View rootView, @NonNull Button btnConfirm,
      @NonNull ConstraintLayout clIdCard, @NonNull ConstraintLayout clIdCardFull,
      @NonNull ConstraintLayout clLicense, @NonNull ConstraintLayout clOtherTypeCard,
      @NonNull Group groupIdCard, @NonNull Group groupPraciticingCertificate,
      @NonNull AppCompatImageView ivDelIdCardBack, @NonNull AppCompatImageView ivDelIdCardFront,
      @NonNull AppCompatImageView ivDelLicense, @NonNull AppCompatImageView ivDelOtherTypeCard,
      @NonNull AppCompatImageView ivIdCardBack, @NonNull AppCompatImageView ivIdCardFront,
      @NonNull AppCompatImageView ivLicense, @NonNull AppCompatImageView ivOtherTypeCard,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvIdCardRoleName,
      @NonNull AppCompatTextView tvIdCardTip, @NonNull AppCompatTextView tvLicenseRoleName,
      @NonNull AppCompatTextView tvLicenseTip, @NonNull AppCompatTextView tvWarnInfo) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clIdCard = clIdCard;
    this.clIdCardFull = clIdCardFull;
    this.clLicense = clLicense;
    this.clOtherTypeCard = clOtherTypeCard;
    this.groupIdCard = groupIdCard;
    this.groupPraciticingCertificate = groupPraciticingCertificate;
    this.ivDelIdCardBack = ivDelIdCardBack;
    this.ivDelIdCardFront = ivDelIdCardFront;
    this.ivDelLicense = ivDelLicense;
    this.ivDelOtherTypeCard = ivDelOtherTypeCard;
    this.ivIdCardBack = ivIdCardBack;
    this.ivIdCardFront = ivIdCardFront;
    this.ivLicense = ivLicense;
    this.ivOtherTypeCard = ivOtherTypeCard;
    this.scrollView = scrollView;
    this.tvIdCardRoleName = tvIdCardRoleName;
    this.tvIdCardTip = tvIdCardTip;
    this.tvLicenseRoleName = tvLicenseRoleName;
    this.tvLicenseTip = tvLicenseTip;
    this.tvWarnInfo = tvWarnInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // findChildViewById is generic, so its target type comes from this assignment. If the view
      // at this id is of another class, a ClassCastException is raised here instead of taking the
      // missing-view path.
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clIdCard;
      ConstraintLayout clIdCard = ViewBindings.findChildViewById(rootView, id);
      if (clIdCard == null) {
        break missingId;
      }

      id = R.id.clIdCardFull;
      ConstraintLayout clIdCardFull = ViewBindings.findChildViewById(rootView, id);
      if (clIdCardFull == null) {
        break missingId;
      }

      id = R.id.clLicense;
      ConstraintLayout clLicense = ViewBindings.findChildViewById(rootView, id);
      if (clLicense == null) {
        break missingId;
      }

      id = R.id.clOtherTypeCard;
      ConstraintLayout clOtherTypeCard = ViewBindings.findChildViewById(rootView, id);
      if (clOtherTypeCard == null) {
        break missingId;
      }

      id = R.id.groupIdCard;
      // A Group is cast the same way. If the id belongs to some other kind of view, bind fails
      // with a ClassCastException rather than the NullPointerException below.
      Group groupIdCard = ViewBindings.findChildViewById(rootView, id);
      if (groupIdCard == null) {
        break missingId;
      }

      id = R.id.groupPraciticingCertificate;
      Group groupPraciticingCertificate = ViewBindings.findChildViewById(rootView, id);
      if (groupPraciticingCertificate == null) {
        break missingId;
      }

      id = R.id.ivDelIdCardBack;
      AppCompatImageView ivDelIdCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDelIdCardBack == null) {
        break missingId;
      }

      id = R.id.ivDelIdCardFront;
      AppCompatImageView ivDelIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (ivDelIdCardFront == null) {
        break missingId;
      }

      id = R.id.ivDelLicense;
      AppCompatImageView ivDelLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivDelLicense == null) {
        break missingId;
      }

      id = R.id.ivDelOtherTypeCard;
      AppCompatImageView ivDelOtherTypeCard = ViewBindings.findChildViewById(rootView, id);
      if (ivDelOtherTypeCard == null) {
        break missingId;
      }

      id = R.id.ivIdCardBack;
      AppCompatImageView ivIdCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardBack == null) {
        break missingId;
      }

      id = R.id.ivIdCardFront;
      AppCompatImageView ivIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardFront == null) {
        break missingId;
      }

      id = R.id.ivLicense;
      AppCompatImageView ivLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivLicense == null) {
        break missingId;
      }

      id = R.id.ivOtherTypeCard;
      AppCompatImageView ivOtherTypeCard = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherTypeCard == null) {
        break missingId;
      }

      // Each lookup starts again from rootView, so nesting does not change the search, for example
      // views that sit inside scrollView. If an id appears twice, whichever match the search
      // reaches first is bound.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvIdCardRoleName;
      AppCompatTextView tvIdCardRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardRoleName == null) {
        break missingId;
      }

      id = R.id.tvIdCardTip;
      AppCompatTextView tvIdCardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardTip == null) {
        break missingId;
      }

      id = R.id.tvLicenseRoleName;
      AppCompatTextView tvLicenseRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseRoleName == null) {
        break missingId;
      }

      id = R.id.tvLicenseTip;
      AppCompatTextView tvLicenseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseTip == null) {
        break missingId;
      }

      id = R.id.tvWarnInfo;
      AppCompatTextView tvWarnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnInfo == null) {
        break missingId;
      }

      // This is reached only when all twenty-one lookups succeeded. The locals are passed in the
      // constructor's parameter order.
      return new ActivityCardManagerBinding(rootView, btnConfirm, clIdCard, clIdCardFull, clLicense,
          clOtherTypeCard, groupIdCard, groupPraciticingCertificate, ivDelIdCardBack,
          ivDelIdCardFront, ivDelLicense, ivDelOtherTypeCard, ivIdCardBack, ivIdCardFront, ivLicense,
          ivOtherTypeCard, scrollView, tvIdCardRoleName, tvIdCardTip, tvLicenseRoleName,
          tvLicenseTip, tvWarnInfo);
    }
    // getResourceName gives the package-qualified name, for example
    // com.galravo.app:id/tvWarnInfo, which is easier to trace in a crash report than the
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Any of the twenty-one ids can end up here. For example, if only ivLicense and tvWarnInfo are
    // missing, ivLicense is checked first, so it is the one named in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCardManagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check refuses a null parent before the
    // layout is touched.
    if (parent == null) {
        throw new NullPointerException("parent");
    }
  // The parameter is already declared as LayoutInflater, so this test is false for every non-null
  // inflater. Inflation then goes through XMLParseInstrumentation.inflate with the same layout and
  // parent.
  if (!(inflater instanceof LayoutInflater)) {
      inflater.inflate(R.layout.activity_card_manager, parent);
  } else {
      XMLParseInstrumentation.inflate(inflater, R.layout.activity_card_manager, parent);
  }
    // bind receives parent rather than a separately inflated view. getRoot therefore returns the
    // parent, and the lookups search everything beneath it.
    return bind(parent);
  }
}
