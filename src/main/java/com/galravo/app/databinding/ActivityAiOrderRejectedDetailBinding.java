/*
 * Binds the views of the activity_ai_order_rejected_detail layout by inflating it straight into a
 * caller-supplied parent and then binding that parent. Because the layout's views are added to
 * parent rather than returned under a root of their own, the binding's root is the parent itself,
 * held as a plain View. bind then finds the record button, a ConstraintLayout and six text views
 * by id, and throws if any is missing.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ActivityAiOrderRejectedDetailBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent was passed to inflate, or whatever view was passed
   * to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final ConstraintLayout clAddedRecord;

  @NonNull
  public final TextView tvAddedRecordContent;

  @NonNull
  public final TextView tvAddedRecordTitle;

  @NonNull
  public final TextView tvAuditAdviceContent;

  @NonNull
  public final TextView tvAuditAdviceTitle;

  @NonNull
  public final TextView tvRejectedReasonContent;

  @NonNull
  public final TextView tvRejectedReasonTitle;

  /**
   * Private, so only bind creates instances, after all eight lookups have succeeded.
   */
  private ActivityAiOrderRejectedDetailBinding(@NonNull View rootView, @NonNull Button btnRecord,
      @NonNull ConstraintLayout clAddedRecord, @NonNull TextView tvAddedRecordContent,
      @NonNull TextView tvAddedRecordTitle, @NonNull TextView tvAuditAdviceContent,
      @NonNull TextView tvAuditAdviceTitle, @NonNull TextView tvRejectedReasonContent,
      @NonNull TextView tvRejectedReasonTitle) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.clAddedRecord = clAddedRecord;
    this.tvAddedRecordContent = tvAddedRecordContent;
    this.tvAddedRecordTitle = tvAddedRecordTitle;
    this.tvAuditAdviceContent = tvAuditAdviceContent;
    this.tvAuditAdviceTitle = tvAuditAdviceTitle;
    this.tvRejectedReasonContent = tvRejectedReasonContent;
    this.tvRejectedReasonTitle = tvRejectedReasonTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parentless overload exists, because the layout's views are inflated into parent and bind
   * later searches parent for them.
   */
  @NonNull
  public static ActivityAiOrderRejectedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite @NonNull, so a null parent fails here, with the message "parent",
    // before any inflation.
    if (parent == null) {
    throw new NullPointerException("parent");
}
    // The two-argument inflate attaches the inflated views to parent. Its return value is
    // discarded because bind works on parent directly.
    if (!(inflater instanceof LayoutInflater)) {
      inflater.inflate(R.layout.activity_ai_order_rejected_detail, parent);
    } else {
      XMLParseInstrumentation.inflate(inflater, R.layout.activity_ai_order_rejected_detail, parent);
    }
    // bind searches the whole subtree of parent, so the required ids may sit anywhere below it.
    return bind(parent);
  }

  /**
   * rootView is stored without a cast, so any View whose subtree contains the eight required ids
   * can be bound.
   */
  @NonNull
  public static ActivityAiOrderRejectedDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // id is set before each lookup and survives the break. For example, if tv_auditAdviceTitle is
    // missing, the first five lookups succeed and the exception names tv_auditAdviceTitle.
    missingId: {
      id = R.id.btn_record;
      Button btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.cl_addedRecord;
      ConstraintLayout clAddedRecord = ViewBindings.findChildViewById(rootView, id);
      if (clAddedRecord == null) {
        break missingId;
      }

      id = R.id.tv_addedRecordContent;
      TextView tvAddedRecordContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedRecordContent == null) {
        break missingId;
      }

      id = R.id.tv_addedRecordTitle;
      TextView tvAddedRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedRecordTitle == null) {
        break missingId;
      }

      id = R.id.tv_auditAdviceContent;
      TextView tvAuditAdviceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditAdviceContent == null) {
        break missingId;
      }

      id = R.id.tv_auditAdviceTitle;
      TextView tvAuditAdviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditAdviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_rejectedReasonContent;
      TextView tvRejectedReasonContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectedReasonContent == null) {
        break missingId;
      }

      id = R.id.tv_rejectedReasonTitle;
      TextView tvRejectedReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectedReasonTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, which keeps the @NonNull fields true.
      return new ActivityAiOrderRejectedDetailBinding(rootView, btnRecord, clAddedRecord,
          tvAddedRecordContent, tvAddedRecordTitle, tvAuditAdviceContent, tvAuditAdviceTitle,
          tvRejectedReasonContent, tvRejectedReasonTitle);
    }
    // Builds the message from the package:type/entry name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
