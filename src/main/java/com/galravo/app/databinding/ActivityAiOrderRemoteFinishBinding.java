/*
 * Connects the activity_ai_order_remote_finish layout's two buttons and one text view to typed
 * fields. inflate loads the layout into a caller-supplied parent and then passes that parent to
 * bind. bind looks up each view by id and builds the binding only when all three are found, so a
 * partly filled binding is never created. A missing view ends in a NullPointerException that names
 * its id.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ActivityAiOrderRemoteFinishBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnEnterWait2UploadList;

  @NonNull
  public final Button btnPlayback;

  @NonNull
  public final TextView tvCheckQuality;

  private ActivityAiOrderRemoteFinishBinding(@NonNull View rootView,
      @NonNull Button btnEnterWait2UploadList, @NonNull Button btnPlayback,
      @NonNull TextView tvCheckQuality) {
    this.rootView = rootView;
    this.btnEnterWait2UploadList = btnEnterWait2UploadList;
    this.btnPlayback = btnPlayback;
    this.tvCheckQuality = tvCheckQuality;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiOrderRemoteFinishBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order. When several views are missing, only the first one in this
      // order is reported.
      id = R.id.btn_enterWait2UploadList;
      Button btnEnterWait2UploadList = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterWait2UploadList == null) {
        break missingId;
      }

      id = R.id.btn_playback;
      Button btnPlayback = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayback == null) {
        break missingId;
      }

      id = R.id.tv_checkQuality;
      TextView tvCheckQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckQuality == null) {
        break missingId;
      }

      return new ActivityAiOrderRemoteFinishBinding(rootView, btnEnterWait2UploadList, btnPlayback,
          tvCheckQuality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAiOrderRemoteFinishBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here before
    // any inflation is attempted.
    if (parent == null) {
        throw new NullPointerException("parent");
    }
  if (!(inflater instanceof LayoutInflater)) {
      inflater.inflate(R.layout.activity_ai_order_remote_finish, parent);
  } else {
      XMLParseInstrumentation.inflate(inflater, R.layout.activity_ai_order_remote_finish, parent);
  }
    // bind runs against parent itself, so getRoot returns that parent and the three views are
    // searched for beneath it.
    return bind(parent);
  }
}
