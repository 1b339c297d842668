/*
 * Binds the views of the activity_ai_order_prepare_record layout to typed fields, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up each required child by id and passes them all to the private constructor,
 * with the root cast to NestedScrollView. The resulting object holds only final references, so it
 * reflects the tree it was bound to and never queries it again. A missing child makes bind throw
 * rather than return a partly filled binding.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

/**
 * Holds one final reference per bound child plus the root. Every field is set once in the
 * constructor and none is null, because bind only constructs after every lookup succeeds.
 */
@Instrumented
public final class ActivityAiOrderPrepareRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as NestedScrollView because bind casts
   * the root it is given to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnRecordRemote;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llLocal;

  @NonNull
  public final LinearLayout llRemote;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final TextView tvChooseSpeed;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvContent5;

  @NonNull
  public final TextView tvListen;

  @NonNull
  public final TextView tvLocalRecord;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final TextView tvTtsSpeedFast;

  @NonNull
  public final TextView tvTtsSpeedNormal;

  @NonNull
  public final TextView tvTtsSpeedSlow;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found in the
   * tree. The parameter order matches the order in which bind looks the views up.
   */
  private ActivityAiOrderPrepareRecordBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnRecordRemote, @NonNull LinearLayout llLanguage,
      @NonNull LinearLayout llLocal, @NonNull LinearLayout llRemote, @NonNull RecyclerView recycle,
      @NonNull TextView tvChooseSpeed, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvContent3, @NonNull TextView tvContent4, @NonNull TextView tvContent5,
      @NonNull TextView tvListen, @NonNull TextView tvLocalRecord, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull TextView tvTitle4, @NonNull TextView tvTitle5, @NonNull TextView tvTtsSpeedFast,
      @NonNull TextView tvTtsSpeedNormal, @NonNull TextView tvTtsSpeedSlow) {
    this.rootView = rootView;
    this.btnRecordRemote = btnRecordRemote;
    this.llLanguage = llLanguage;
    this.llLocal = llLocal;
    this.llRemote = llRemote;
    this.recycle = recycle;
    this.tvChooseSpeed = tvChooseSpeed;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvContent5 = tvContent5;
    this.tvListen = tvListen;
    this.tvLocalRecord = tvLocalRecord;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTtsSpeedFast = tvTtsSpeedFast;
    this.tvTtsSpeedNormal = tvTtsSpeedNormal;
    this.tvTtsSpeedSlow = tvTtsSpeedSlow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityAiOrderPrepareRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot fixed to false and attaches afterwards by hand, so the returned
   * root is the layout's own root view rather than the parent. The parent still supplies layout
   * params during inflation. Passing attachToParent as true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityAiOrderPrepareRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // Any non-null inflater satisfies this instanceof test, so inflation normally goes through
    // XMLParseInstrumentation.inflate with the same layout, parent and false arguments as the
    // plain call.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_ai_order_prepare_record, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_ai_order_prepare_record, parent, false);
    }
    // Attaching happens before bind, but lookups search only below root, so the order does not
    // change which views are found.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all twenty-two required ids. rootView itself must be a
   * NestedScrollView, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityAiOrderPrepareRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and break jumps past the
    // block, id still names the missing view. For example, if tv_listen is absent, the first
    // eleven lookups succeed and the exception names tv_listen.
    missingId: {
      id = R.id.btn_record_remote;
      TextView btnRecordRemote = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordRemote == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_local;
      LinearLayout llLocal = ViewBindings.findChildViewById(rootView, id);
      if (llLocal == null) {
        break missingId;
      }

      id = R.id.ll_remote;
      LinearLayout llRemote = ViewBindings.findChildViewById(rootView, id);
      if (llRemote == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.tv_choose_speed;
      TextView tvChooseSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSpeed == null) {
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

      id = R.id.tv_content5;
      TextView tvContent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent5 == null) {
        break missingId;
      }

      id = R.id.tv_listen;
      TextView tvListen = ViewBindings.findChildViewById(rootView, id);
      if (tvListen == null) {
        break missingId;
      }

      id = R.id.tv_local_record;
      TextView tvLocalRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalRecord == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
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

      id = R.id.tv_title5;
      TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_ttsSpeedFast;
      TextView tvTtsSpeedFast = ViewBindings.findChildViewById(rootView, id);
      if (tvTtsSpeedFast == null) {
        break missingId;
      }

      id = R.id.tv_ttsSpeedNormal;
      TextView tvTtsSpeedNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvTtsSpeedNormal == null) {
        break missingId;
      }

      id = R.id.tv_ttsSpeedSlow;
      TextView tvTtsSpeedSlow = ViewBindings.findChildViewById(rootView, id);
      if (tvTtsSpeedSlow == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what lets the @NonNull fields
      // hold.
      return new ActivityAiOrderPrepareRecordBinding((NestedScrollView) rootView, btnRecordRemote,
          llLanguage, llLocal, llRemote, recycle, tvChooseSpeed, tvContent1, tvContent2, tvContent3,
          tvContent4, tvContent5, tvListen, tvLocalRecord, tvTitle, tvTitle1, tvTitle2, tvTitle3,
          tvTitle4, tvTitle5, tvTtsSpeedFast, tvTtsSpeedNormal, tvTtsSpeedSlow);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
