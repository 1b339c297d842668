/*
 * Binds the listitem_id_card_manage_content_othercard layout to public fields: a LinearLayout root
 * with two card containers, a card image with its delete image, and three text views. Both inflate
 * overloads build the view and hand it to bind. bind resolves all seven children by ID in a fixed
 * order and then calls the private constructor. A missing child aborts with a NullPointerException
 * naming its ID, so no binding is ever built with a null field.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ListitemIdCardManageContentOthercardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCardContainer;

  @NonNull
  public final ConstraintLayout clOtherTypeCardContainer;

  @NonNull
  public final AppCompatImageView ivDeleteOtherCard;

  @NonNull
  public final AppCompatImageView ivOtherTypeCard;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWarnInfo;

  private ListitemIdCardManageContentOthercardBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCardContainer,
      @NonNull ConstraintLayout clOtherTypeCardContainer,
      @NonNull AppCompatImageView ivDeleteOtherCard, @NonNull AppCompatImageView ivOtherTypeCard,
      @NonNull TextView tvRoleName, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvWarnInfo) {
    this.rootView = rootView;
    this.clCardContainer = clCardContainer;
    this.clOtherTypeCardContainer = clOtherTypeCardContainer;
    this.ivDeleteOtherCard = ivDeleteOtherCard;
    this.ivOtherTypeCard = ivOtherTypeCard;
    this.tvRoleName = tvRoleName;
    this.tvTitle = tvTitle;
    this.tvWarnInfo = tvWarnInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemIdCardManageContentOthercardBinding inflate(@NonNull LayoutInflater inflater
  ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemIdCardManageContentOthercardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // A non-null inflater always satisfies instanceof, so the layout is inflated through
    // XMLParseInstrumentation.inflate without being attached.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.listitem_id_card_manage_content_othercard, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.listitem_id_card_manage_content_othercard, parent, false);
    }
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemIdCardManageContentOthercardBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so breaking out of this block leaves it set to the
    // first ID not found. For example, if cl_cardContainer exists but cl_other_type_card_container
    // does not, the second ID is the one reported.
    missingId: {
      id = R.id.cl_cardContainer;
      ConstraintLayout clCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCardContainer == null) {
        break missingId;
      }

      id = R.id.cl_other_type_card_container;
      ConstraintLayout clOtherTypeCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clOtherTypeCardContainer == null) {
        break missingId;
      }

      id = R.id.iv_delete_otherCard;
      AppCompatImageView ivDeleteOtherCard = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteOtherCard == null) {
        break missingId;
      }

      id = R.id.iv_otherTypeCard;
      AppCompatImageView ivOtherTypeCard = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherTypeCard == null) {
        break missingId;
      }

      // This ID is tvRoleName, unlike the tv_roleName used by the front/back card item binding, so
      // each layout must keep its own spelling.
      id = R.id.tvRoleName;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warnInfo;
      AppCompatTextView tvWarnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnInfo == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is another
      // type.
      return new ListitemIdCardManageContentOthercardBinding((LinearLayout) rootView, clCardContainer, clOtherTypeCardContainer, ivDeleteOtherCard, ivOtherTypeCard, tvRoleName, tvTitle, tvWarnInfo);
    }
    // Converts the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
