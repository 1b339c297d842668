/*
 * Wraps the activity_electric_input layout so callers reach its button, order-number field and tip
 * text through typed fields instead of their own lookups. The inflate overloads build the view
 * tree, attach it to a parent only on request, and pass the root to bind. bind finds each required
 * child and either returns a filled binding or throws, naming the first id it could not find.
 * Every field is final and set once in the private constructor.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
public final class ActivityElectricInputBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, cast to LinearLayout, and getRoot returns it. The
   * layout's top element must therefore be a LinearLayout, or bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final EditText etOrderNum;

  @NonNull
  public final TextView tvOrderNumTip;

  private ActivityElectricInputBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextStep,
      @NonNull EditText etOrderNum, @NonNull TextView tvOrderNumTip) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.etOrderNum = etOrderNum;
    this.tvOrderNumTip = tvOrderNumTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElectricInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is inflated without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElectricInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so bind receives the bare root and attaching is
    // done separately below.
    View root;
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_electric_input, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater,R.layout.activity_electric_input, parent, false);
    }

    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElectricInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_nextStep;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.et_orderNum;
      EditText etOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (etOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_orderNumTip;
      TextView tvOrderNumTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumTip == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view, so no field of the binding is ever null.
      return new ActivityElectricInputBinding((LinearLayout) rootView, btnNextStep, etOrderNum,
          tvOrderNumTip);
    }
    // Example: if btn_nextStep is found but et_orderNum is not, id still holds R.id.et_orderNum,
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
