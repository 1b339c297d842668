/*
 * Builds a binding for the activity_remote_video_room layout, holding one final reference for each
 * of 31 views under a ConstraintLayout root. inflate creates the view tree, attaching it to a
 * parent only on request, and hands the root to bind. bind looks up every view by id in a fixed
 * order and stops at the first one it cannot find. Only when all lookups succeed does it cast the
 * root and pass everything to the private constructor. Callers use the public fields and getRoot;
 * the binding keeps no other state.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.module_remote.view.PdfBoardView;
import com.galravo.module_signatureAndComment.view.SignSyncWebView;
import com.galravo.module_videoRecordBase.view.PdfWebView;
import com.galravo.rtc2.render.MyTextureView;
import com.galravo.rtc2.widget.videolayout.TRTCVideoLayoutManager;

@Instrumented
public final class ActivityRemoteVideoRoomBinding implements ViewBinding {
  /**
   * Kept as a ConstraintLayout so getRoot returns the specific type. bind sets it with a cast, so
   * any other root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only stores this reference; the PdfBoardView itself is created by the inflater
   * from the layout element with this id.
   */
  @NonNull
  public final PdfBoardView boardViewContainer;

  @NonNull
  public final Button btnNextStep;

  /**
   * The declared type decides the cast in bind: the element with id btn_reTry must be a
   * LinearLayout or a subclass of it, whatever its name suggests.
   */
  @NonNull
  public final LinearLayout btnReTry;

  @NonNull
  public final CheckBox cbHideAndShow;

  @NonNull
  public final ImageView ivCheckQualityTestReport;

  @NonNull
  public final ImageView ivRemoteCa;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final LinearLayout llBottomWaterMark;

  @NonNull
  public final LinearLayout llQualityTestResult;

  @NonNull
  public final PdfWebView pdfWebView;

  @NonNull
  public final RecyclerView rcvQualityTestRoot;

  @NonNull
  public final FrameLayout recordFragmentContainerRoot;

  @NonNull
  public final TextView remotePass;

  /**
   * Stored as MyTextureView, so the surfaceView element must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyTextureView surfaceView;

  /**
   * The type here is the view class that the inflater creates for trtc_video_view_layout. The
   * binding adds no behaviour to it.
   */
  @NonNull
  public final TRTCVideoLayoutManager trtcVideoViewLayout;

  @NonNull
  public final TextView tvAdditionalRecording;

  @NonNull
  public final TextView tvClassifyHintAndResult;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvDoubleFaceDetectionResult;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvQualityCheckPassed;

  @NonNull
  public final TextView tvRecord;

  /**
   * Unlike the other text fields, this one is typed AppCompatTextView, so a plain TextView at
   * tv_record_end would fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvRecordEnd;

  @NonNull
  public final TextView tvTimeCost;

  @NonNull
  public final TextView tvTimeWaterMark;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvWarnInfo;

  /**
   * Typed as plain View, so any view class at v_black satisfies the lookup.
   */
  @NonNull
  public final View vBlack;

  /**
   * Like the other custom classes here, the SignSyncWebView at wv_remote_ca is only looked up and
   * held. Its setup is left to the code that uses the binding.
   */
  @NonNull
  public final SignSyncWebView wvRemoteCa;

  /**
   * The constructor is private, so bind is the only way to get an instance. Every argument has
   * already been checked as non-null by the time it is called.
   */
  private ActivityRemoteVideoRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull PdfBoardView boardViewContainer, @NonNull Button btnNextStep,
      @NonNull LinearLayout btnReTry, @NonNull CheckBox cbHideAndShow,
      @NonNull ImageView ivCheckQualityTestReport, @NonNull ImageView ivRemoteCa,
      @NonNull ImageView ivShare, @NonNull ImageView ivSign, @NonNull ImageView ivTitleLeft,
      @NonNull LinearLayout llBottomWaterMark, @NonNull LinearLayout llQualityTestResult,
      @NonNull PdfWebView pdfWebView, @NonNull RecyclerView rcvQualityTestRoot,
      @NonNull FrameLayout recordFragmentContainerRoot, @NonNull TextView remotePass,
      @NonNull MyTextureView surfaceView, @NonNull TRTCVideoLayoutManager trtcVideoViewLayout,
      @NonNull TextView tvAdditionalRecording, @NonNull TextView tvClassifyHintAndResult,
      @NonNull TextView tvCountdown, @NonNull TextView tvDoubleFaceDetectionResult,
      @NonNull TextView tvProgress, @NonNull TextView tvQualityCheckPassed,
      @NonNull TextView tvRecord, @NonNull AppCompatTextView tvRecordEnd,
      @NonNull TextView tvTimeCost, @NonNull TextView tvTimeWaterMark, @NonNull TextView tvTimer,
      @NonNull TextView tvWarnInfo, @NonNull View vBlack, @NonNull SignSyncWebView wvRemoteCa) {
    this.rootView = rootView;
    this.boardViewContainer = boardViewContainer;
    this.btnNextStep = btnNextStep;
    this.btnReTry = btnReTry;
    this.cbHideAndShow = cbHideAndShow;
    this.ivCheckQualityTestReport = ivCheckQualityTestReport;
    this.ivRemoteCa = ivRemoteCa;
    this.ivShare = ivShare;
    this.ivSign = ivSign;
    this.ivTitleLeft = ivTitleLeft;
    this.llBottomWaterMark = llBottomWaterMark;
    this.llQualityTestResult = llQualityTestResult;
    this.pdfWebView = pdfWebView;
    this.rcvQualityTestRoot = rcvQualityTestRoot;
    this.recordFragmentContainerRoot = recordFragmentContainerRoot;
    this.remotePass = remotePass;
    this.surfaceView = surfaceView;
    this.trtcVideoViewLayout = trtcVideoViewLayout;
    this.tvAdditionalRecording = tvAdditionalRecording;
    this.tvClassifyHintAndResult = tvClassifyHintAndResult;
    this.tvCountdown = tvCountdown;
    this.tvDoubleFaceDetectionResult = tvDoubleFaceDetectionResult;
    this.tvProgress = tvProgress;
    this.tvQualityCheckPassed = tvQualityCheckPassed;
    this.tvRecord = tvRecord;
    this.tvRecordEnd = tvRecordEnd;
    this.tvTimeCost = tvTimeCost;
    this.tvTimeWaterMark = tvTimeWaterMark;
    this.tvTimer = tvTimer;
    this.tvWarnInfo = tvWarnInfo;
    this.vBlack = vBlack;
    this.wvRemoteCa = wvRemoteCa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteVideoRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's own layout params are then ignored, and
    // the caller places the returned root, for example as the activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteVideoRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so parent only supplies layout params for the root. Because
    // inflater is declared a LayoutInflater, the instrumented branch is the one taken for any
    // non-null inflater.
    View root = !(inflater instanceof LayoutInflater)?inflater.inflate(R.layout.activity_remote_video_room, parent, false):XMLParseInstrumentation.inflate(inflater, R.layout.activity_remote_video_room, parent, false);
    // Attaching is done after inflation. attachToParent set to true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root is bound whether or not it was attached, so getRoot returns the
    // same view in both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteVideoRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups share one exit: each null breaks out of this labeled block with id holding the
    // id just searched. Order matters for the error. If both iv_share and tv_timer are missing,
    // iv_share is checked first, so only it is reported, and nothing after it is looked up.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants. Its result is cast to the
      // declared type on assignment, so a wrong class throws ClassCastException instead of
      // breaking out.
      id = R.id.board_view_container;
      PdfBoardView boardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (boardViewContainer == null) {
        break missingId;
      }

      id = R.id.btn_nextStep;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.btn_reTry;
      LinearLayout btnReTry = ViewBindings.findChildViewById(rootView, id);
      if (btnReTry == null) {
        break missingId;
      }

      id = R.id.cb_hide_and_show;
      CheckBox cbHideAndShow = ViewBindings.findChildViewById(rootView, id);
      if (cbHideAndShow == null) {
        break missingId;
      }

      id = R.id.iv_check_quality_test_report;
      ImageView ivCheckQualityTestReport = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckQualityTestReport == null) {
        break missingId;
      }

      id = R.id.iv_remote_ca;
      ImageView ivRemoteCa = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteCa == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_title_left;
      ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      // Worked case: if only ll_bottom_water_mark is absent, the nine lookups before it succeed
      // and the break leaves id at R.id.ll_bottom_water_mark. The exception then names that id.
      id = R.id.ll_bottom_water_mark;
      LinearLayout llBottomWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (llBottomWaterMark == null) {
        break missingId;
      }

      id = R.id.ll_quality_test_result;
      LinearLayout llQualityTestResult = ViewBindings.findChildViewById(rootView, id);
      if (llQualityTestResult == null) {
        break missingId;
      }

      id = R.id.pdfWebView;
      PdfWebView pdfWebView = ViewBindings.findChildViewById(rootView, id);
      if (pdfWebView == null) {
        break missingId;
      }

      id = R.id.rcv_quality_test_root;
      RecyclerView rcvQualityTestRoot = ViewBindings.findChildViewById(rootView, id);
      if (rcvQualityTestRoot == null) {
        break missingId;
      }

      id = R.id.record_fragment_container_root;
      FrameLayout recordFragmentContainerRoot = ViewBindings.findChildViewById(rootView, id);
      if (recordFragmentContainerRoot == null) {
        break missingId;
      }

      id = R.id.remote_pass;
      TextView remotePass = ViewBindings.findChildViewById(rootView, id);
      if (remotePass == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      MyTextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.trtc_video_view_layout;
      TRTCVideoLayoutManager trtcVideoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (trtcVideoViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_additional_recording;
      TextView tvAdditionalRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalRecording == null) {
        break missingId;
      }

      id = R.id.tv_classifyHintAndResult;
      TextView tvClassifyHintAndResult = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyHintAndResult == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_doubleFaceDetectionResult;
      TextView tvDoubleFaceDetectionResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleFaceDetectionResult == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_quality_check_passed;
      TextView tvQualityCheckPassed = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityCheckPassed == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_end;
      AppCompatTextView tvRecordEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordEnd == null) {
        break missingId;
      }

      id = R.id.tv_timeCost;
      TextView tvTimeCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCost == null) {
        break missingId;
      }

      id = R.id.tv_time_water_mark;
      TextView tvTimeWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWaterMark == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_warnInfo;
      TextView tvWarnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnInfo == null) {
        break missingId;
      }

      id = R.id.v_black;
      View vBlack = ViewBindings.findChildViewById(rootView, id);
      if (vBlack == null) {
        break missingId;
      }

      id = R.id.wv_remote_ca;
      SignSyncWebView wvRemoteCa = ViewBindings.findChildViewById(rootView, id);
      if (wvRemoteCa == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned a view. The root cast is checked last, so a root
      // of another type with every view present fails with ClassCastException here.
      return new ActivityRemoteVideoRoomBinding((ConstraintLayout) rootView, boardViewContainer,
          btnNextStep, btnReTry, cbHideAndShow, ivCheckQualityTestReport, ivRemoteCa, ivShare,
          ivSign, ivTitleLeft, llBottomWaterMark, llQualityTestResult, pdfWebView, rcvQualityTestRoot,
          recordFragmentContainerRoot, remotePass, surfaceView, trtcVideoViewLayout,
          tvAdditionalRecording, tvClassifyHintAndResult, tvCountdown, tvDoubleFaceDetectionResult,
          tvProgress, tvQualityCheckPassed, tvRecord, tvRecordEnd, tvTimeCost, tvTimeWaterMark,
          tvTimer, tvWarnInfo, vBlack, wvRemoteCa);
    }
    // getResourceName yields package:type/entry, for example com.galravo.app:id/tv_timer when
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for a layout that lacks a required view, and the
    // message carries the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
