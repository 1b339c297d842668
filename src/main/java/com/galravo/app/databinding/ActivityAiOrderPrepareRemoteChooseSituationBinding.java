/*
 * Binds the views of the activity_ai_order_prepare_remote_choose_situation layout, whose root is a
 * LinearLayout, to typed final fields. The inflate overloads build the tree and pass it to bind.
 * bind finds a confirm button and fourteen text views by id, in a fixed order, and hands them with
 * the cast root to the private constructor. If any required child is absent, bind throws instead
 * of returning a binding with gaps.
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
public final class ActivityAiOrderPrepareRemoteChooseSituationBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot. It is typed as LinearLayout because bind casts the
   * given root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvSituation1;

  @NonNull
  public final TextView tvSituation2;

  @NonNull
  public final TextView tvSituation3;

  @NonNull
  public final TextView tvSituation4;

  /**
   * Bound to R.id.tv_title_1. The similarly named tvTitle11 is bound to R.id.tv_title1, so the two
   * must not be confused when editing the layout or its callers.
   */
  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle11;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Bound to R.id.tv_title2, while tvTitle2 comes from R.id.tv_title_2.
   */
  @NonNull
  public final TextView tvTitle21;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  /**
   * Private, so a binding can only come from bind after all fifteen children have been found. The
   * argument order follows bind's lookup order.
   */
  private ActivityAiOrderPrepareRemoteChooseSituationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvContent3, @NonNull TextView tvContent4, @NonNull TextView tvSituation1,
      @NonNull TextView tvSituation2, @NonNull TextView tvSituation3,
      @NonNull TextView tvSituation4, @NonNull TextView tvTitle1, @NonNull TextView tvTitle11,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle21, @NonNull TextView tvTitle3,
      @NonNull TextView tvTitle4) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvSituation1 = tvSituation1;
    this.tvSituation2 = tvSituation2;
    this.tvSituation3 = tvSituation3;
    this.tvSituation4 = tvSituation4;
    this.tvTitle1 = tvTitle1;
    this.tvTitle11 = tvTitle11;
    this.tvTitle2 = tvTitle2;
    this.tvTitle21 = tvTitle21;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is left detached for
   * the caller to place.
   */
  @NonNull
  public static ActivityAiOrderPrepareRemoteChooseSituationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false during inflation; attaching, if asked, is done afterwards with
   * addView. That call needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityAiOrderPrepareRemoteChooseSituationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // A non-null inflater always passes the instanceof test, so the
    // XMLParseInstrumentation.inflate branch is the one normally taken, with the same arguments.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_ai_order_prepare_remote_choose_situation, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_ai_order_prepare_remote_choose_situation, parent, false);
    }
    // The root is added as a whole, so bind still searches the layout's own tree and not the
    // parent's other children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the final cast, and its subtree must hold all fifteen
   * required ids.
   */
  @NonNull
  public static ActivityAiOrderPrepareRemoteChooseSituationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Each lookup first stores its id, so a break leaves id pointing at the missing view. For
    // example, if tv_situation3 is absent, seven lookups succeed and the message names
    // tv_situation3.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content4;
      TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_situation1;
      TextView tvSituation1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSituation1 == null) {
        break missingId;
      }

      id = R.id.tv_situation2;
      TextView tvSituation2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSituation2 == null) {
        break missingId;
      }

      id = R.id.tv_situation3;
      TextView tvSituation3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSituation3 == null) {
        break missingId;
      }

      id = R.id.tv_situation4;
      TextView tvSituation4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSituation4 == null) {
        break missingId;
      }

      // tv_title_1 and tv_title1 are distinct ids and both are required. The first feeds the field
      // tvTitle1 and the second feeds tvTitle11.
      id = R.id.tv_title_1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle11 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle11 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle21 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle21 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so every constructor argument is non-null.
      return new ActivityAiOrderPrepareRemoteChooseSituationBinding((LinearLayout) rootView,
          btnConfirm, tvContent1, tvContent2, tvContent3, tvContent4, tvSituation1, tvSituation2,
          tvSituation3, tvSituation4, tvTitle1, tvTitle11, tvTitle2, tvTitle21, tvTitle3, tvTitle4);
    }
    // Converts the id left from the failed lookup into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
