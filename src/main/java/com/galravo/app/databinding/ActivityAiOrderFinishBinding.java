/*
 * Binds the three views of the finish layout, whose inflated content goes straight into a parent
 * supplied by the caller instead of getting a root of its own. inflate fills parent and then binds
 * parent itself, so getRoot returns that parent. bind can also be called on any view that already
 * contains the three IDs, and it throws a NullPointerException naming the first one that is
 * absent.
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
public final class ActivityAiOrderFinishBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnEnterWait2UploadList;

  @NonNull
  public final Button btnPlayback;

  @NonNull
  public final TextView tvCheckQuality;

  private ActivityAiOrderFinishBinding(@NonNull View rootView,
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

  /**
   * parent is required: the two-argument inflate attaches the layout's views to it, and that
   * parent becomes the binding's root.
   */
  @NonNull
  public static ActivityAiOrderFinishBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front so that a null parent fails with the message "parent" before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    } if (!(inflater instanceof LayoutInflater)) {
      inflater.inflate(R.layout.activity_ai_order_finish, parent);
    } else {
      XMLParseInstrumentation.inflate(inflater, R.layout.activity_ai_order_finish, parent);
    }

    // Binds against parent, because the inflated views now sit directly inside it.
    return bind(parent);
  }

  @NonNull
  public static ActivityAiOrderFinishBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null leaves id at that view's ID, which becomes the
    // error message below.
    missingId: {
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

      // rootView is stored without a cast, so this binding accepts any View as its root.
      return new ActivityAiOrderFinishBinding(rootView, btnEnterWait2UploadList, btnPlayback,
          tvCheckQuality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
