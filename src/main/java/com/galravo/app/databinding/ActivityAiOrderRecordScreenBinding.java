/*
 * Binds the views of the activity_ai_order_record_screen layout to typed fields, so callers reach
 * each view without calling findViewById. A caller either inflates through one of the two inflate
 * overloads or passes an already inflated root to bind. Both paths end in bind, which looks up
 * every id in a fixed order and stops at the first one that is absent; otherwise it hands all the
 * found views to the private constructor. The resulting object holds only final references and
 * never changes afterwards. getRoot returns the ConstraintLayout root, which the caller then shows
 * or attaches.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;
import com.otaliastudios.cameraview.CameraView;
import com.galravo.app.R;
import com.galravo.module_orderCreatePaper.newOrder.view.PdfPictureViewV1;
import com.galravo.module_videoRecordBase.view.PdfWebView;

/**
 * Every public field holds a view from the layout and is non-null once an instance exists. This
 * holds because bind is the only caller of the private constructor, and bind rejects any layout
 * that lacks one of the views. All references are final, so adding, removing or retyping a view in
 * the layout needs matching edits in three places: the field list, the constructor, and the lookup
 * sequence in bind.
 */
@Instrumented
public final class ActivityAiOrderRecordScreenBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout. It is kept private
   * and exposed only through getRoot, which gives callers the ViewBinding interface type they
   * expect.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLicenseConfirm;

  @NonNull
  public final Button btnNextStep;

  /**
   * Although the name reads like a button, this view is declared as a LinearLayout. Any click
   * handling therefore goes through the general View listener API rather than the Button API.
   */
  @NonNull
  public final LinearLayout btnReTry;

  /**
   * A CameraView from the otaliastudios cameraview library. The binding only stores the reference
   * and calls nothing on it, so opening and closing the camera is left entirely to the code that
   * owns this binding.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final CheckBox cbHideAndShow;

  @NonNull
  public final ConstraintLayout clArtificialReadLittlePhase;

  @NonNull
  public final ConstraintLayout clAskLittlePhase;

  @NonNull
  public final ConstraintLayout clCardShowLittlePhase;

  @NonNull
  public final ConstraintLayout clCommonLittlePhase;

  @NonNull
  public final ConstraintLayout clFacePairLittlePhase;

  @NonNull
  public final ConstraintLayout clFileShowLittlePhase;

  @NonNull
  public final ConstraintLayout clLicensePopup;

  @NonNull
  public final ConstraintLayout clPdfReader;

  @NonNull
  public final ConstraintLayout clSignatureLittlePhase;

  @NonNull
  public final ConstraintLayout clStateLittlePhase;

  @NonNull
  public final ConstraintLayout clViewGroup;

  /**
   * A ConstraintLayout Group is a helper that controls the visibility of the views it references;
   * it does not contain them as children. Changing its visibility affects every view listed in the
   * layout's group definition.
   */
  @NonNull
  public final Group fileShowLittlePhaseGroup;

  @NonNull
  public final FrameLayout flFacePairLittlePhase;

  @NonNull
  public final ImageView ivCheckQualityTestReport;

  /**
   * The field type is narrower than ImageView. bind assigns the generic lookup result to a
   * variable of this type, so if the layout declares a different view class, bind fails with a
   * ClassCastException instead of returning a binding.
   */
  @NonNull
  public final AppCompatImageView ivFacePairRecognitionBox;

  @NonNull
  public final AppCompatImageView ivFacePairRecognitionBoxLine;

  /**
   * PhotoView is the zoomable ImageView subclass from the chrisbanes photoview library. Pinch-zoom
   * and pan come from the class itself, not from this binding.
   */
  @NonNull
  public final PhotoView ivLicense;

  @NonNull
  public final ImageView ivLicenseBack;

  @NonNull
  public final ImageView ivShowPdfFile;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final LinearLayout llAskRoot;

  @NonNull
  public final LinearLayout llBottomWaterMark;

  @NonNull
  public final LinearLayout llQualityTestResult;

  /**
   * A PDFView from the barteksc pdfviewer library. It shows nothing until a document is loaded
   * into it, and this binding loads none.
   */
  @NonNull
  public final PDFView pdfReader;

  @NonNull
  public final PdfWebView pdfWebView;

  /**
   * The binding sets neither a layout manager nor an adapter on this list. A RecyclerView lays out
   * no items until a caller supplies both.
   */
  @NonNull
  public final RecyclerView rcvQualityTestRoot;

  @NonNull
  public final PdfPictureViewV1 signConfirmView;

  @NonNull
  public final NestedScrollView svArtificialReadLittlePhaseTtsContent;

  @NonNull
  public final NestedScrollView svAskLittlePhaseTtsContent;

  @NonNull
  public final NestedScrollView svStateLittlePhaseTtsContent;

  @NonNull
  public final TextView tvAdditionalRecording;

  @NonNull
  public final TextView tvAddressAndTime;

  @NonNull
  public final TextView tvArtificialReadLittlePhaseTitle;

  @NonNull
  public final TextView tvArtificialReadLittlePhaseTtsContent;

  @NonNull
  public final TextView tvAskLittlePhaseHint;

  @NonNull
  public final TextView tvAskLittlePhaseTitle;

  @NonNull
  public final TextView tvAskLittlePhaseTtsContent;

  @NonNull
  public final TextView tvCardShowLittlePhaseTtsContent;

  @NonNull
  public final TextView tvCardShowRecognitionBox;

  @NonNull
  public final TextView tvClassifyHintAndResult;

  @NonNull
  public final TextView tvCommonLittlePhaseTtsContent;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCurrentPage;

  @NonNull
  public final TextView tvFacePairLittlePhaseTtsContent;

  @NonNull
  public final TextView tvFacePairTip;

  @NonNull
  public final TextView tvFacesInSameFrameDetectionResult;

  @NonNull
  public final TextView tvFileShowLittlePhaseTtsContent;

  @NonNull
  public final TextView tvFileShowRecognitionBox;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvQualityCheckPassed;

  @NonNull
  public final TextView tvRecord;

  /**
   * Like the AppCompatImageView fields, this one is typed as AppCompatTextView. The layout entry
   * for tv_record_end must therefore be that class or a subclass of it, or bind throws a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvRecordEnd;

  @NonNull
  public final TextView tvSignatureLittlePhaseTtsContent;

  @NonNull
  public final TextView tvStateLittlePhaseTitle;

  @NonNull
  public final TextView tvStateLittlePhaseTtsContent;

  @NonNull
  public final TextView tvStateNext;

  @NonNull
  public final TextView tvTimeCost;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTis;

  @NonNull
  public final TextView tvWarnInfo;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vBlack;

  /**
   * Each parameter is stored as given, with no checks, so the non-null guarantee rests on bind.
   * Most parameters share the TextView type, which means swapping two arguments in bind's call
   * still compiles but silently wires the wrong view to a field. The argument order there must
   * match this parameter list exactly.
   */
  private ActivityAiOrderRecordScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLicenseConfirm, @NonNull Button btnNextStep,
      @NonNull LinearLayout btnReTry, @NonNull CameraView cameraView,
      @NonNull CheckBox cbHideAndShow, @NonNull ConstraintLayout clArtificialReadLittlePhase,
      @NonNull ConstraintLayout clAskLittlePhase, @NonNull ConstraintLayout clCardShowLittlePhase,
      @NonNull ConstraintLayout clCommonLittlePhase,
      @NonNull ConstraintLayout clFacePairLittlePhase,
      @NonNull ConstraintLayout clFileShowLittlePhase, @NonNull ConstraintLayout clLicensePopup,
      @NonNull ConstraintLayout clPdfReader, @NonNull ConstraintLayout clSignatureLittlePhase,
      @NonNull ConstraintLayout clStateLittlePhase, @NonNull ConstraintLayout clViewGroup,
      @NonNull Group fileShowLittlePhaseGroup, @NonNull FrameLayout flFacePairLittlePhase,
      @NonNull ImageView ivCheckQualityTestReport,
      @NonNull AppCompatImageView ivFacePairRecognitionBox,
      @NonNull AppCompatImageView ivFacePairRecognitionBoxLine, @NonNull PhotoView ivLicense,
      @NonNull ImageView ivLicenseBack, @NonNull ImageView ivShowPdfFile,
      @NonNull ImageView ivSign, @NonNull ImageView ivTitleLeft, @NonNull LinearLayout llAskRoot,
      @NonNull LinearLayout llBottomWaterMark, @NonNull LinearLayout llQualityTestResult,
      @NonNull PDFView pdfReader, @NonNull PdfWebView pdfWebView,
      @NonNull RecyclerView rcvQualityTestRoot, @NonNull PdfPictureViewV1 signConfirmView,
      @NonNull NestedScrollView svArtificialReadLittlePhaseTtsContent,
      @NonNull NestedScrollView svAskLittlePhaseTtsContent,
      @NonNull NestedScrollView svStateLittlePhaseTtsContent,
      @NonNull TextView tvAdditionalRecording, @NonNull TextView tvAddressAndTime,
      @NonNull TextView tvArtificialReadLittlePhaseTitle,
      @NonNull TextView tvArtificialReadLittlePhaseTtsContent,
      @NonNull TextView tvAskLittlePhaseHint, @NonNull TextView tvAskLittlePhaseTitle,
      @NonNull TextView tvAskLittlePhaseTtsContent,
      @NonNull TextView tvCardShowLittlePhaseTtsContent,
      @NonNull TextView tvCardShowRecognitionBox, @NonNull TextView tvClassifyHintAndResult,
      @NonNull TextView tvCommonLittlePhaseTtsContent, @NonNull TextView tvCountdown,
      @NonNull TextView tvCurrentPage, @NonNull TextView tvFacePairLittlePhaseTtsContent,
      @NonNull TextView tvFacePairTip, @NonNull TextView tvFacesInSameFrameDetectionResult,
      @NonNull TextView tvFileShowLittlePhaseTtsContent,
      @NonNull TextView tvFileShowRecognitionBox, @NonNull TextView tvProgress,
      @NonNull TextView tvQualityCheckPassed, @NonNull TextView tvRecord,
      @NonNull AppCompatTextView tvRecordEnd, @NonNull TextView tvSignatureLittlePhaseTtsContent,
      @NonNull TextView tvStateLittlePhaseTitle, @NonNull TextView tvStateLittlePhaseTtsContent,
      @NonNull TextView tvStateNext, @NonNull TextView tvTimeCost, @NonNull TextView tvTimer,
      @NonNull TextView tvTis, @NonNull TextView tvWarnInfo, @NonNull View vBackground,
      @NonNull View vBlack) {
    // The root must be assigned along with every view, because getRoot is the only way callers
    // reach the inflated hierarchy from a binding.
    this.rootView = rootView;
    this.btnLicenseConfirm = btnLicenseConfirm;
    this.btnNextStep = btnNextStep;
    this.btnReTry = btnReTry;
    this.cameraView = cameraView;
    this.cbHideAndShow = cbHideAndShow;
    this.clArtificialReadLittlePhase = clArtificialReadLittlePhase;
    this.clAskLittlePhase = clAskLittlePhase;
    this.clCardShowLittlePhase = clCardShowLittlePhase;
    this.clCommonLittlePhase = clCommonLittlePhase;
    this.clFacePairLittlePhase = clFacePairLittlePhase;
    this.clFileShowLittlePhase = clFileShowLittlePhase;
    this.clLicensePopup = clLicensePopup;
    this.clPdfReader = clPdfReader;
    this.clSignatureLittlePhase = clSignatureLittlePhase;
    this.clStateLittlePhase = clStateLittlePhase;
    this.clViewGroup = clViewGroup;
    this.fileShowLittlePhaseGroup = fileShowLittlePhaseGroup;
    this.flFacePairLittlePhase = flFacePairLittlePhase;
    this.ivCheckQualityTestReport = ivCheckQualityTestReport;
    this.ivFacePairRecognitionBox = ivFacePairRecognitionBox;
    this.ivFacePairRecognitionBoxLine = ivFacePairRecognitionBoxLine;
    this.ivLicense = ivLicense;
    this.ivLicenseBack = ivLicenseBack;
    this.ivShowPdfFile = ivShowPdfFile;
    this.ivSign = ivSign;
    this.ivTitleLeft = ivTitleLeft;
    this.llAskRoot = llAskRoot;
    this.llBottomWaterMark = llBottomWaterMark;
    this.llQualityTestResult = llQualityTestResult;
    this.pdfReader = pdfReader;
    this.pdfWebView = pdfWebView;
    this.rcvQualityTestRoot = rcvQualityTestRoot;
    this.signConfirmView = signConfirmView;
    this.svArtificialReadLittlePhaseTtsContent = svArtificialReadLittlePhaseTtsContent;
    this.svAskLittlePhaseTtsContent = svAskLittlePhaseTtsContent;
    this.svStateLittlePhaseTtsContent = svStateLittlePhaseTtsContent;
    this.tvAdditionalRecording = tvAdditionalRecording;
    this.tvAddressAndTime = tvAddressAndTime;
    this.tvArtificialReadLittlePhaseTitle = tvArtificialReadLittlePhaseTitle;
    this.tvArtificialReadLittlePhaseTtsContent = tvArtificialReadLittlePhaseTtsContent;
    this.tvAskLittlePhaseHint = tvAskLittlePhaseHint;
    this.tvAskLittlePhaseTitle = tvAskLittlePhaseTitle;
    this.tvAskLittlePhaseTtsContent = tvAskLittlePhaseTtsContent;
    this.tvCardShowLittlePhaseTtsContent = tvCardShowLittlePhaseTtsContent;
    this.tvCardShowRecognitionBox = tvCardShowRecognitionBox;
    this.tvClassifyHintAndResult = tvClassifyHintAndResult;
    this.tvCommonLittlePhaseTtsContent = tvCommonLittlePhaseTtsContent;
    this.tvCountdown = tvCountdown;
    this.tvCurrentPage = tvCurrentPage;
    this.tvFacePairLittlePhaseTtsContent = tvFacePairLittlePhaseTtsContent;
    this.tvFacePairTip = tvFacePairTip;
    this.tvFacesInSameFrameDetectionResult = tvFacesInSameFrameDetectionResult;
    this.tvFileShowLittlePhaseTtsContent = tvFileShowLittlePhaseTtsContent;
    this.tvFileShowRecognitionBox = tvFileShowRecognitionBox;
    this.tvProgress = tvProgress;
    this.tvQualityCheckPassed = tvQualityCheckPassed;
    this.tvRecord = tvRecord;
    this.tvRecordEnd = tvRecordEnd;
    this.tvSignatureLittlePhaseTtsContent = tvSignatureLittlePhaseTtsContent;
    this.tvStateLittlePhaseTitle = tvStateLittlePhaseTitle;
    this.tvStateLittlePhaseTtsContent = tvStateLittlePhaseTtsContent;
    this.tvStateNext = tvStateNext;
    this.tvTimeCost = tvTimeCost;
    this.tvTimer = tvTimer;
    this.tvTis = tvTis;
    this.tvWarnInfo = tvWarnInfo;
    this.vBackground = vBackground;
    this.vBlack = vBlack;
  }

  /**
   * The returned view is typed as ConstraintLayout rather than View, so callers can use
   * ConstraintLayout methods on it without a cast. An activity usually passes it to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the layout_ attributes on the layout's root element,
   * because there is no parent to build layout params from. The container the caller later adds
   * the root to supplies them instead.
   */
  @NonNull
  public static ActivityAiOrderRecordScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot set to false, and the attach step is done
   * separately afterwards. If parent is non-null, LayoutInflater still uses it to build the root's
   * layout params.
   */
  @NonNull
  public static ActivityAiOrderRecordScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // For any non-null inflater the instanceof test holds, so the else branch is the one taken.
    // The first branch is reached only with a null inflater, and there the inflate call throws a
    // NullPointerException.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_ai_order_record_screen, parent, false);
    } else {
      // This passes the same layout, parent and false flag as the plain call, so the arguments of
      // the two branches stay aligned.
      root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_ai_order_record_screen, parent, false);
    }
    // When attachToParent is true, parent must be non-null. Otherwise the addView call throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs only after the optional attach. A missing view is therefore reported with the root
    // already added to the parent, and the root is not removed again.
    return bind(root);
  }

  /**
   * bind works on any view whose hierarchy contains all of the ids below, and it casts that view
   * to ConstraintLayout at the end. A root of another type fails with a ClassCastException, but
   * only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityAiOrderRecordScreenBinding bind(@NonNull View rootView) {
    // Every view is required; the first id that cannot be found is reported.
    int id;
    // A break out of this labelled block skips the return statement and lands on the error path.
    // At that point id holds the identifier that failed, which is why id is reassigned before
    // every lookup and declared outside the block.
    missingId: {
      // The lookups run in a fixed order, so a layout missing both btn_licenseConfirm and v_black
      // reports only btn_licenseConfirm. Once that view is added back, the next run reports
      // v_black.
      id = R.id.btn_licenseConfirm;
      // findChildViewById searches the views below rootView, and its generic return type is taken
      // from the variable it is assigned to. The declared type of each local therefore acts as the
      // type check on the layout.
      Button btnLicenseConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnLicenseConfirm == null) {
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

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cb_hide_and_show;
      CheckBox cbHideAndShow = ViewBindings.findChildViewById(rootView, id);
      if (cbHideAndShow == null) {
        break missingId;
      }

      id = R.id.cl_artificialReadLittlePhase;
      ConstraintLayout clArtificialReadLittlePhase = ViewBindings.findChildViewById(rootView, id);
      if (clArtificialReadLittlePhase == null) {
        break missingId;
      }

      id = R.id.cl_askLittlePhase;
      ConstraintLayout clAskLittlePhase = ViewBindings.findChildViewById(rootView, id);
      if (clAskLittlePhase == null) {
        break missingId;
      }

      id = R.id.cl_cardShowLittlePhase;
      ConstraintLayout clCardShowLittlePhase = ViewBindings.findChildViewById(rootView, id);
      if (clCardShowLittlePhase == null) {
        break missingId;
      }

      id = R.id.cl_commonLittlePhase;
      ConstraintLayout clCommonLittlePhase = ViewBindings.findChildViewById(rootView, id);
      if (clCommonLittlePhase == null) {
        break missingId;
      }

      id = R.id.cl_facePairLittlePhase;
      ConstraintLayout clFacePairLittlePhase = ViewBindings.findChildViewById(rootView, id);
      if (clFacePairLittlePhase == null) {
        break missingId;
      }

      id = R.id.cl_fileShowLittlePhase;
      ConstraintLayout clFileShowLittlePhase = ViewBindings.findChildViewById(rootView, id);
      if (clFileShowLittlePhase == null) {
        break missingId;
      }

      id = R.id.cl_licensePopup;
      ConstraintLayout clLicensePopup = ViewBindings.findChildViewById(rootView, id);
      if (clLicensePopup == null) {
        break missingId;
      }

      id = R.id.cl_pdfReader;
      ConstraintLayout clPdfReader = ViewBindings.findChildViewById(rootView, id);
      if (clPdfReader == null) {
        break missingId;
      }

      id = R.id.cl_signatureLittlePhase;
      ConstraintLayout clSignatureLittlePhase = ViewBindings.findChildViewById(rootView, id);
      if (clSignatureLittlePhase == null) {
        break missingId;
      }

      id = R.id.cl_stateLittlePhase;
      ConstraintLayout clStateLittlePhase = ViewBindings.findChildViewById(rootView, id);
      if (clStateLittlePhase == null) {
        break missingId;
      }

      id = R.id.cl_view_group;
      ConstraintLayout clViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (clViewGroup == null) {
        break missingId;
      }

      // A Group is found like any other view because it is present in the hierarchy with its own
      // id. Its absence breaks out of the block the same way as for a visible view.
      id = R.id.fileShowLittlePhaseGroup;
      Group fileShowLittlePhaseGroup = ViewBindings.findChildViewById(rootView, id);
      if (fileShowLittlePhaseGroup == null) {
        break missingId;
      }

      id = R.id.fl_facePairLittlePhase;
      FrameLayout flFacePairLittlePhase = ViewBindings.findChildViewById(rootView, id);
      if (flFacePairLittlePhase == null) {
        break missingId;
      }

      id = R.id.iv_check_quality_test_report;
      ImageView ivCheckQualityTestReport = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckQualityTestReport == null) {
        break missingId;
      }

      id = R.id.iv_facePairRecognitionBox;
      AppCompatImageView ivFacePairRecognitionBox = ViewBindings.findChildViewById(rootView, id);
      if (ivFacePairRecognitionBox == null) {
        break missingId;
      }

      id = R.id.iv_facePairRecognitionBoxLine;
      AppCompatImageView ivFacePairRecognitionBoxLine = ViewBindings.findChildViewById(rootView, id);
      if (ivFacePairRecognitionBoxLine == null) {
        break missingId;
      }

      id = R.id.iv_license;
      PhotoView ivLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivLicense == null) {
        break missingId;
      }

      id = R.id.iv_license_back;
      ImageView ivLicenseBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLicenseBack == null) {
        break missingId;
      }

      id = R.id.iv_showPdfFile;
      ImageView ivShowPdfFile = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPdfFile == null) {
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

      id = R.id.ll_ask_root;
      LinearLayout llAskRoot = ViewBindings.findChildViewById(rootView, id);
      if (llAskRoot == null) {
        break missingId;
      }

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

      // The PDFView and the PdfWebView that follows are both required, even though they are
      // separate view types. A layout variant that keeps only one of them makes bind fail.
      id = R.id.pdfReader;
      PDFView pdfReader = ViewBindings.findChildViewById(rootView, id);
      if (pdfReader == null) {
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

      id = R.id.sign_confirm_view;
      PdfPictureViewV1 signConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (signConfirmView == null) {
        break missingId;
      }

      id = R.id.sv_artificialReadLittlePhaseTtsContent;
      NestedScrollView svArtificialReadLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (svArtificialReadLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.sv_askLittlePhaseTtsContent;
      NestedScrollView svAskLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (svAskLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.sv_stateLittlePhaseTtsContent;
      NestedScrollView svStateLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (svStateLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.tv_additional_recording;
      TextView tvAdditionalRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalRecording == null) {
        break missingId;
      }

      id = R.id.tv_addressAndTime;
      TextView tvAddressAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressAndTime == null) {
        break missingId;
      }

      id = R.id.tv_artificialReadLittlePhaseTitle;
      TextView tvArtificialReadLittlePhaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArtificialReadLittlePhaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_artificialReadLittlePhaseTtsContent;
      TextView tvArtificialReadLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvArtificialReadLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.tv_askLittlePhaseHint;
      TextView tvAskLittlePhaseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAskLittlePhaseHint == null) {
        break missingId;
      }

      id = R.id.tv_askLittlePhaseTitle;
      TextView tvAskLittlePhaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAskLittlePhaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_askLittlePhaseTtsContent;
      TextView tvAskLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAskLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.tv_cardShowLittlePhaseTtsContent;
      TextView tvCardShowLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCardShowLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.tv_cardShowRecognitionBox;
      TextView tvCardShowRecognitionBox = ViewBindings.findChildViewById(rootView, id);
      if (tvCardShowRecognitionBox == null) {
        break missingId;
      }

      id = R.id.tv_classifyHintAndResult;
      TextView tvClassifyHintAndResult = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyHintAndResult == null) {
        break missingId;
      }

      id = R.id.tv_commonLittlePhaseTtsContent;
      TextView tvCommonLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // This id and tvTis are spelled without the underscore form used by most ids here. Lookup
      // uses the identifier exactly as written in the layout, so renaming it there requires the
      // same change here.
      id = R.id.tvCurrentPage;
      TextView tvCurrentPage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPage == null) {
        break missingId;
      }

      id = R.id.tv_facePairLittlePhaseTtsContent;
      TextView tvFacePairLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFacePairLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.tv_facePairTip;
      TextView tvFacePairTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFacePairTip == null) {
        break missingId;
      }

      id = R.id.tv_facesInSameFrameDetectionResult;
      TextView tvFacesInSameFrameDetectionResult = ViewBindings.findChildViewById(rootView, id);
      if (tvFacesInSameFrameDetectionResult == null) {
        break missingId;
      }

      id = R.id.tv_fileShowLittlePhaseTtsContent;
      TextView tvFileShowLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFileShowLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.tv_fileShowRecognitionBox;
      TextView tvFileShowRecognitionBox = ViewBindings.findChildViewById(rootView, id);
      if (tvFileShowRecognitionBox == null) {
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

      id = R.id.tv_signatureLittlePhaseTtsContent;
      TextView tvSignatureLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.tv_stateLittlePhaseTitle;
      TextView tvStateLittlePhaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStateLittlePhaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_stateLittlePhaseTtsContent;
      TextView tvStateLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStateLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.tv_state_next;
      TextView tvStateNext = ViewBindings.findChildViewById(rootView, id);
      if (tvStateNext == null) {
        break missingId;
      }

      id = R.id.tv_timeCost;
      TextView tvTimeCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCost == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Each lookup repeats the same three steps: set id, look up the view, break on null.
      // Removing a step without also removing the matching field and constructor argument will not
      // compile, because the return statement names every local.
      id = R.id.tvTis;
      TextView tvTis = ViewBindings.findChildViewById(rootView, id);
      if (tvTis == null) {
        break missingId;
      }

      id = R.id.tv_warnInfo;
      TextView tvWarnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnInfo == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // This is the last required view. Reaching the return statement below means all 66 lookups
      // found a view, which is the condition for building a binding.
      id = R.id.v_black;
      View vBlack = ViewBindings.findChildViewById(rootView, id);
      if (vBlack == null) {
        break missingId;
      }

      // The cast happens only here, after every lookup has passed. A wrong root type therefore
      // surfaces as a ClassCastException, not as the missing-view error below.
      return new ActivityAiOrderRecordScreenBinding((ConstraintLayout) rootView, btnLicenseConfirm,
          btnNextStep, btnReTry, cameraView, cbHideAndShow, clArtificialReadLittlePhase,
          clAskLittlePhase, clCardShowLittlePhase, clCommonLittlePhase, clFacePairLittlePhase,
          clFileShowLittlePhase, clLicensePopup, clPdfReader, clSignatureLittlePhase,
          clStateLittlePhase, clViewGroup, fileShowLittlePhaseGroup, flFacePairLittlePhase,
          ivCheckQualityTestReport, ivFacePairRecognitionBox, ivFacePairRecognitionBoxLine, ivLicense,
          ivLicenseBack, ivShowPdfFile, ivSign, ivTitleLeft, llAskRoot, llBottomWaterMark,
          llQualityTestResult, pdfReader, pdfWebView, rcvQualityTestRoot, signConfirmView,
          svArtificialReadLittlePhaseTtsContent, svAskLittlePhaseTtsContent,
          svStateLittlePhaseTtsContent, tvAdditionalRecording, tvAddressAndTime,
          tvArtificialReadLittlePhaseTitle, tvArtificialReadLittlePhaseTtsContent,
          tvAskLittlePhaseHint, tvAskLittlePhaseTitle, tvAskLittlePhaseTtsContent,
          tvCardShowLittlePhaseTtsContent, tvCardShowRecognitionBox, tvClassifyHintAndResult,
          tvCommonLittlePhaseTtsContent, tvCountdown, tvCurrentPage, tvFacePairLittlePhaseTtsContent,
          tvFacePairTip, tvFacesInSameFrameDetectionResult, tvFileShowLittlePhaseTtsContent,
          tvFileShowRecognitionBox, tvProgress, tvQualityCheckPassed, tvRecord, tvRecordEnd,
          tvSignatureLittlePhaseTtsContent, tvStateLittlePhaseTitle, tvStateLittlePhaseTtsContent,
          tvStateNext, tvTimeCost, tvTimer, tvTis, tvWarnInfo, vBackground, vBlack);
    }
    // getResourceName gives the full "package:type/entry" name of the failed id, for example
    // something of the form "com.galravo.app:id/tv_timer". This makes the message readable
    // without mapping numbers back to names. It throws Resources.NotFoundException if the id is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The error uses NullPointerException even though nothing has been dereferenced. Callers that
    // catch failures from bind must catch this type, and it is thrown only when a lookup returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
