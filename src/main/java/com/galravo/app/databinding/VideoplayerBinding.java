/*
 * Binds the videoplayer layout: a RelativeLayout root holding a VideoView, a SeekBar, two
 * TextViews and two ImageViews. inflate creates the tree from the resource and passes its root to
 * bind. bind finds each of the six children by id in a fixed order and throws on the first one
 * absent, so a returned binding has every field non-null. Callers get the views only; the class
 * keeps no playback state.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class VideoplayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStartAndPause;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final SeekBar seekBarProgress;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final VideoView videoView;

  private VideoplayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStartAndPause, @NonNull ImageView ivThumb,
      @NonNull SeekBar seekBarProgress, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvTotalTime, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivStartAndPause = ivStartAndPause;
    this.ivThumb = ivThumb;
    this.seekBarProgress = seekBarProgress;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // Only a null inflater fails the negated instanceof test, so normal calls inflate through
    // XMLParseInstrumentation.inflate with attachToRoot false, getting back the RelativeLayout
    // itself rather than the parent.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.videoplayer, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.videoplayer, parent, false);
    }
    // With attachToParent true a non-null parent is required, else addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoplayerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a lookup returns null and the block is left,
    // id still names that view; e.g. if ivThumb is missing, the message reports R.id.ivThumb, and
    // the later children are never searched.
    missingId: {
      id = R.id.iv_startAndPause;
      ImageView ivStartAndPause = ViewBindings.findChildViewById(rootView, id);
      if (ivStartAndPause == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.seekBarProgress;
      SeekBar seekBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all six children were found, so a missing child
      // is reported before a wrong root type would raise ClassCastException.
      return new VideoplayerBinding((RelativeLayout) rootView, ivStartAndPause, ivThumb,
          seekBarProgress, tvCurrentTime, tvTotalTime, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
