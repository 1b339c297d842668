/*
 * Builds a binding for the activity_qrcode_ai_order_create layout, which is inflated straight into
 * a parent the caller supplies rather than under a root of its own. inflate puts the layout's
 * views under the parent and then passes that same parent to bind. bind looks up the confirm
 * button and the content LinearLayout and wraps them, with the parent as the root.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ActivityQrcodeAiOrderCreateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout content;

  private ActivityQrcodeAiOrderCreateBinding(@NonNull View rootView, @NonNull Button btnConfirm,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeAiOrderCreateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it receives the layout's views and becomes the binding's
    // root; a null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // inflater is declared a LayoutInflater, so this test holds for any non-null inflater and the
    // instrumented inflate runs. Either way the return value is ignored, and parent itself is what
    // gets bound.
    if (!(inflater instanceof LayoutInflater)) {
      inflater.inflate(R.layout.activity_qrcode_ai_order_create, parent);
    } else {
      XMLParseInstrumentation.inflate(inflater, R.layout.activity_qrcode_ai_order_create, parent);
    }
    return bind(parent);
  }

  @NonNull
  public static ActivityQrcodeAiOrderCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it searched
    // for. Only a complete set of views reaches the return.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new ActivityQrcodeAiOrderCreateBinding(rootView, btnConfirm, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
