/*
 * Abstract base activity that fixes the startup order for subclasses and offers shared UI helpers:
 * title bar setters, a permission request round trip and a set of modal dialogs. onCreate sets up
 * the full-screen window before super.onCreate, then registers the activity with StActivityManager
 * and loads the stored user. It then inflates getLayoutId(), creates the message handler and calls
 * initData3 and then initViews. The confirm, web-confirm and alert helpers dismiss any previous
 * instance and build a new one whose buttons close it before calling the caller's listener.
 * Permission requests keep the still-missing permissions in a shared list, which
 * onRequestPermissionsResult prunes before reporting to the stored listener.
 */
package com.galravo.module_base.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StActivityManager;
import com.galravo.base.util.StGraphicVerificationCode;
import com.galravo.base.util.StToastUtil;
import com.galravo.base.util.window.StatusBarUtil;
import com.galravo.base.util.window.WindowFullScreenUtil;
import com.galravo.base.widget.dialog.StLoadingDialog;
import com.galravo.module_dialog.StAlertDialog;
import com.galravo.module_dialog.StAlertImageDialog;
import com.galravo.module_dialog.StBatchOrderUploadDialog;
import com.galravo.module_dialog.StConfirmDialog;
import com.galravo.module_dialog.StGraphicVerificationCodeDialog;
import com.galravo.module_dialog.StInputConfirmDialog;
import com.galravo.module_dialog.StUploadOrDownloadDialog;
import com.galravo.module_dialog.StUploadVideoInspectionDialog;
import com.galravo.module_dialog.StVideoInspectionDialog;
import com.galravo.module_dialog.StWebConfirmDialog;
import com.galravo.module_dialog.StWebFaceConfirmDialog;
import com.galravo.module_login.activity.LoginActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public abstract class StBaseActivity extends AppCompatActivity {
    /**
     * Read from SharedPreferenceUtil in onCreate before setContentView, so subclasses already have
     * it in initData3 and initViews.
     */
    protected String user;//用户名
    /**
     * Permissions still missing for the current request. requestPermissions refills it and
     * onRequestPermissionsResult prunes it, so only one request is tracked at a time.
     */
    private List<String> needRequestPermissionList = new ArrayList<>();
    /**
     * Identifies this class's own permission results; results with any other code skip the
     * listener logic and only go to super.
     */
    private static final int REQUEST_CODE_PERMISSION = 0x1111;

    /**
     * Created in onCreate after setContentView, and its queue is emptied in onDestroy; see
     * UtilHandler for what each message does.
     */
    protected UtilHandler handler;

    /**
     * Built in every onCreate. requestFullScreen and clearFullScreen rely on it, so they only work
     * after onCreate has run.
     */
    private WindowFullScreenUtil fullscreenUtil;
    /**
     * Listener of the latest requestPermissions call; a newer call replaces it, and results are
     * reported to whichever listener is stored at that time.
     */
    private IPermissionRequestListener mPermissionRequestListener;

    /**
     * The six title views stay null until initTitleViews assigns them.
     */
    protected ConstraintLayout titleLayout;
    protected ImageView titleLeftImage;
    protected ImageView titleRightImage;
    protected TextView titleContent;
    protected TextView titleLeftText;
    protected TextView titleRightText;
    /**
     * Each dialog field holds at most one instance of its kind; the matching show helper decides
     * whether it is rebuilt or reused.
     */
    protected StConfirmDialog confirmDialog;
    protected StWebConfirmDialog webConfirmDialog;
    protected StWebFaceConfirmDialog webFaceConfirmDialog;
    private StBatchOrderUploadDialog stBatchOrderUploadDialog;
    private StVideoInspectionDialog stVideoInspectionDialog;
    private StUploadVideoInspectionDialog stVideoUploadInspectionDialog;
    protected StLoadingDialog loadingDialog;
    private StUploadOrDownloadDialog stUploadOrDownloadDialog;
    protected StAlertDialog alertDialog;
    protected StAlertImageDialog alertImageDialog;
    protected StInputConfirmDialog inputConfirmDialog;
    protected StGraphicVerificationCodeDialog graphicVerificationCodeDialog;

    /**
     * Inflated by onCreate through setContentView, before initData3 and initViews run.
     */
    protected abstract @LayoutRes
    int getLayoutId();

    /**
     * Called last in onCreate, after the layout, user and handler are ready and after initData3.
     */
    protected abstract void initViews();

    /**
     * Optional hook, empty by default, called in onCreate just before initViews.
     */
    protected void initData3() {
    }

    protected void hideTitleLeftImage() {
        titleLeftImage.setVisibility(View.GONE);
    }

    protected void hideTitleRightImage() {
        titleRightImage.setVisibility(View.GONE);
    }

    /**
     * onCreate does not call this. Subclasses must call it after setContentView, for example in
     * initViews, before any title helper below; otherwise those helpers dereference null fields.
     * cl_title comes from the app R class and the rest from com.galravo.ai.R, and the layout
     * must contain all six ids.
     */
    protected void initTitleViews() {
        titleLayout = findViewById(R.id.cl_title);
        titleLeftImage = findViewById(com.galravo.ai.R.id.iv_title_left);
        titleRightImage = findViewById(com.galravo.ai.R.id.iv_title_right);
        titleContent = findViewById(com.galravo.ai.R.id.tv_title_content);
        titleLeftText = findViewById(com.galravo.ai.R.id.tv_title_left);
        titleRightText = findViewById(com.galravo.ai.R.id.tv_title_right);
    }

    /**
     * Read once in onCreate, before super.onCreate; returning true puts the window into full
     * screen at startup.
     */
    protected boolean isFullScreenEnabled() {
        return false;
    }

    /**
     * Consulted only when isFullScreenEnabled returns true; fitsNotchScreen is then applied to the
     * window before fullScreen is called.
     */
    protected boolean shouldFitNotchScreen() {
        return true;
    }

    /**
     * Read while building fullscreenUtil in onCreate; returning true calls noHideNavigation on the
     * builder.
     */
    protected boolean shouldKeepNavigationBar() {
        return false;
    }

    /**
     * Checks each permission, keeps only the ones not yet granted, then either reports success at
     * once or asks the system for just those. Example: if CAMERA is granted and RECORD_AUDIO is
     * not, only RECORD_AUDIO is requested, and the outcome arrives in onRequestPermissionsResult.
     * The listener is called synchronously here when nothing is missing, otherwise later.
     */
    protected void requestPermissions(String[] permissions, IPermissionRequestListener l) {
        // Clearing drops leftovers from an earlier request, because the result handler treats this
        // list as the state of the current request only.
        needRequestPermissionList.clear();
        mPermissionRequestListener = l;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(permission);
            }
        }
        // Everything is already granted, so no system prompt appears and onPermissionsGranted runs
        // inside this call.
        if (needRequestPermissionList.isEmpty()) {
            mPermissionRequestListener.onPermissionsGranted();
        } else {
            ActivityCompat.requestPermissions(this, needRequestPermissionList.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        }
    }

    protected void setTitleContent(String content) {
        this.titleContent.setText(content);
    }

    /**
     * Uses the fixed black back drawable; combine it with setTitleLeftClickListener(null) to make
     * the icon close the page.
     */
    protected void showTitleLeftBackIcon() {
        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftImage.setImageResource(com.galravo.ai.R.drawable.ic_back_with_black);
    }

    protected void setTitleLeftIcon(int drawableRes) {
        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftImage.setImageResource(drawableRes);
    }

    /**
     * A null listener installs a default that finishes the activity, so the left icon then acts as
     * a back button.
     */
    protected void setTitleLeftClickListener(OnNonDoubleClickListener listener) {
        if (listener != null) {
            titleLeftImage.setOnClickListener(listener);
        } else {
            titleLeftImage.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Also makes the right icon visible, so a call after hideTitleRightImage shows it again.
     */
    protected void setTitleRightIcon(int drawableRes, OnNonDoubleClickListener listener) {
        titleRightImage.setVisibility(View.VISIBLE);
        titleRightImage.setImageResource(drawableRes);
        titleRightImage.setOnClickListener(listener);
    }

    /**
     * Sets the right text view to VISIBLE on every call, then applies the text and the click
     * listener.
     */
    protected void setTitleRightClickable(String content, OnNonDoubleClickListener listener) {
        titleRightText.setVisibility(View.VISIBLE);
        this.titleRightText.setText(content);
        this.titleRightText.setOnClickListener(listener);
    }

    /**
     * Takes a color resource id, not a color value; the id is resolved through getResources()
     * before it is applied.
     */
    protected void setTitleContentColor(@ColorRes int color) {
        titleContent.setTextColor(getResources().getColor(color));
    }

    protected void setTitleRightTextColor(@ColorRes int color) {
        titleRightText.setTextColor(getResources().getColor(color));
    }

    /**
     * The dimension is resolved to whole pixels and applied with COMPLEX_UNIT_PX, so it is not
     * scaled a second time as sp. Example: a 16sp resource on a 3x density screen resolves to 48
     * px and is drawn at 48 px.
     */
    protected void setTitleRightTextSize(@DimenRes int size) {
        titleRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(size));
    }

    protected void setTitleBackgroundColor(@ColorRes int color) {
        titleLayout.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * The full-screen setup runs before super.onCreate and setContentView, so the window is
     * configured before the layout is inflated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Paired with endTraceActivity at the end of this method; both are keyed by the concrete
        // subclass's class name.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        WindowFullScreenUtil.Builder builder = new WindowFullScreenUtil.Builder(this);

        if (shouldKeepNavigationBar()) {
            builder.noHideNavigation();
        }
        // Built whether or not full screen is enabled, because requestFullScreen and
        // clearFullScreen use it later.
        fullscreenUtil = builder.build();

        if (isFullScreenEnabled()) {
            if (shouldFitNotchScreen()) {
                StatusBarUtil.fitsNotchScreen(getWindow());
            }
            fullscreenUtil.fullScreen();
        }

        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and removed again in onDestroy.
        StActivityManager.getInstance().add(this);

        // 初始化user变量
        this.user = SharedPreferenceUtil.getInstance(this).getUsr();

        // The layout must be set before initViews, so that findViewById calls, including those in
        // initTitleViews, can find their views.
        setContentView(getLayoutId());
        // The handler holds the activity only through a weak reference, so queued messages do not
        // keep a destroyed activity alive.
        this.handler = new UtilHandler(this);
        // initData3 runs before initViews, so anything it prepares is ready while the views are
        // set up.
        initData3();
        initViews();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    public void requestFullScreen() {
        fullscreenUtil.fullScreen();
    }

    public void clearFullScreen() {
        fullscreenUtil.clearFullScreen();
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before super.onDestroy, so its window is not left
        // attached to a destroyed activity.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }

        super.onDestroy();
        StActivityManager.getInstance().remove(this);
        // A null token matches everything, so every queued message and callback is dropped and no
        // toast or dialog close runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Each lifecycle override wraps the super call in a begin and an end trace call keyed by the
     * class name.
     */
    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(StBaseActivity.this.getClass().getName());
        super.onPause();
        ActivityInfo.endPauseActivity(StBaseActivity.this.getClass().getName());
    }

    /**
     * Acts only on REQUEST_CODE_PERMISSION. It removes each granted permission from the pending
     * list, then reports granted if the list is empty, or denied with what remains. Example:
     * pending [CAMERA, RECORD_AUDIO] with results [GRANTED, DENIED] leaves [RECORD_AUDIO], which
     * onPermissionsDenied receives as its only entry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // An empty grantResults array removes nothing, so every pending permission is then
            // reported as denied.
            if (grantResults.length > 0) {
                // permissions and grantResults are read by the same index, because the system
                // returns them as parallel arrays.
                for (int i = 0; i < permissions.length; i++) {
                    // Only granted entries are removed; denied ones stay in the list and become
                    // the argument of onPermissionsDenied.
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED && !needRequestPermissionList.isEmpty()) {
                        needRequestPermissionList.remove(permissions[i]);
                    }
                }
            }

            if (null != mPermissionRequestListener) {
                if (needRequestPermissionList.isEmpty()) {
                    // 全部获取了权限.
                    mPermissionRequestListener.onPermissionsGranted();
                } else {
                    String[] permissionArray = new String[needRequestPermissionList.size()];
                    permissionArray = needRequestPermissionList.toArray(permissionArray);
                    mPermissionRequestListener.onPermissionsDenied(permissionArray);
                }
            }
        }


        // super is called for every request code, so the framework's own result handling still
        // runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        ActivityInfo.onReStartTrace(StBaseActivity.this.getClass().getName());
        super.onRestart();
        ActivityInfo.endReStartTrace(StBaseActivity.this.getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(StBaseActivity.this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(StBaseActivity.this.getClass().getName());
    }

    @Override
    protected void onStart() {
        ActivityInfo.onStartTrace(StBaseActivity.this.getClass().getName());
        super.onStart();

        ActivityInfo.endStartTrace(StBaseActivity.this.getClass().getName());
    }

    @Override
    protected void onStop() {
        // Unlike the other lifecycle hooks, the stop trace runs after super and takes no class
        // name.
        super.onStop();
        ActivityInfo.stopActivity();
    }

    @Override
    public void finish() {
        // The finish trace is recorded after super.finish, keyed by the class name.
        super.finish();
        ActivityInfo.finishActivity(StBaseActivity.this.getClass().getName());
    }

    /**
     * Reuses a single loading dialog, created on first use, and only updates its text. The call
     * does nothing once the activity is finishing, so no dialog is shown on a closing window.
     */
    public void showLoadingDialog(String content) {
        if (isFinishing()) return;

        if (loadingDialog == null) {
            loadingDialog = new StLoadingDialog(this);
        }

        loadingDialog.setLoadingContent(content);
        loadingDialog.show();
    }

    /**
     * Does nothing if the dialog was never created; UtilHandler calls it for every message it
     * handles.
     */
    public void closeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Uses the same reuse pattern as the loading dialog; progress is pushed later through
     * updateUploadOrDownloadDialog.
     */
    public void showUploadOrDownloadDialog(String content) {
        if (isFinishing()) return;

        if (stUploadOrDownloadDialog == null) {
            stUploadOrDownloadDialog = new StUploadOrDownloadDialog(this);
        }

        stUploadOrDownloadDialog.setLoadingMsg(content).show();
    }

    /**
     * Ignored until showUploadOrDownloadDialog has created the dialog.
     */
    public void updateUploadOrDownloadDialog(int progress) {
        if (stUploadOrDownloadDialog != null) {
            stUploadOrDownloadDialog.setProgress(progress);
        }
    }

    public void closeUploadOrDownloadDialog() {
        if (stUploadOrDownloadDialog != null) {
            stUploadOrDownloadDialog.dismiss();
        }
    }

    /**
     * The field is cleared after dismissing, so any later use needs a new dialog instance.
     */
    protected void dismissBatchOrderUploadDialog() {
        if (stBatchOrderUploadDialog != null) {
            stBatchOrderUploadDialog.dismiss();
            stBatchOrderUploadDialog = null;
        }
    }

    /**
     * Shows a dialog only when no instance is held, so repeated calls while one exists do nothing.
     * dismissVideoInspectionDialog clears the field, so the next call creates and shows a fresh
     * dialog.
     */
    protected void showVideoInspectionDialog() {
        if (stVideoInspectionDialog == null) {
            stVideoInspectionDialog = new StVideoInspectionDialog(this);
            stVideoInspectionDialog.show();
        }
    }

    protected void dismissVideoInspectionDialog() {
        if (stVideoInspectionDialog != null) {
            stVideoInspectionDialog.dismiss();
            stVideoInspectionDialog = null;
        }
    }

    /**
     * Every alert overload delegates to showAlertDialogInternal with the theme color for the
     * button; the shorter overloads pass null for the title, the button text or the listener.
     */
    public void showAlertDialog(String title, String content, String btnContent, OnNonDoubleClickListener confirmListener) {
        showAlertDialogInternal(title, content, btnContent, com.galravo.ai.R.color.main_theme_color, confirmListener);
    }

    public void showAlertDialog(String content, String btnContent, OnNonDoubleClickListener confirmListener) {
        showAlertDialogInternal(null, content, btnContent, com.galravo.ai.R.color.main_theme_color, confirmListener);
    }

    public void showAlertDialog(String content, OnNonDoubleClickListener confirmListener) {
        showAlertDialogInternal(null, content, null, com.galravo.ai.R.color.main_theme_color, confirmListener);
    }

    /**
     * Same arguments as the two-text alert, but routed to the image variant, which keeps its own
     * field.
     */
    public void showAlertImageDialog(String content, String btnContent, OnNonDoubleClickListener confirmListener) {
        showAlertImageDialogInternal(null, content, btnContent, com.galravo.ai.R.color.main_theme_color, confirmListener);
    }

    /**
     * Alert without an action: the listener is null, so the button only dismisses the dialog.
     */
    public void showAlertDialog(String content) {
        showAlertDialogInternal(null, content, null, com.galravo.ai.R.color.main_theme_color, null);
    }

    public void showConfirmDialog(String title, String content, String leftContent, String rightContent,
                                  OnNonDoubleClickListener cancelListener, OnNonDoubleClickListener confirmListener) {
        showConfirmDialog(title, content, leftContent, rightContent, com.galravo.ai.R.color.main_theme_color,
                com.galravo.ai.R.color.main_theme_color, cancelListener, confirmListener);
    }

    /**
     * The left button finishes this activity after the dialog has closed, and the right button
     * runs confirmListener.
     */
    public void showBackToPrePageOrRetryConfirmDialog(String content, OnNonDoubleClickListener confirmListener) {
        showConfirmDialog(getString(com.galravo.ai.R.string.tip), content, getString(com.galravo.ai.R.string.backToPrePage),
                getString(com.galravo.ai.R.string.retryAgain), new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        finish();
                    }
                }, confirmListener);
    }

    /**
     * The single button clears the stored token, opens the login screen and then finishes this
     * activity. The message is a fixed literal, not a string resource.
     */
    public void showLoginTimeoutDialog() {
        showAlertDialog("登录超时,请重新登录", new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                SharedPreferenceUtil.getInstance(StBaseActivity.this).clearToken();
                navigateToLogin();
                finish();
            }
        });
    }

    /**
     * Protected and non-final, so subclasses can change the login target that
     * showLoginTimeoutDialog uses.
     */
    protected void navigateToLogin() {
        LoginActivity.startActivity(this);
    }

    /**
     * A confirm dialog that is still showing is dismissed and replaced, so this helper keeps at
     * most one visible. Both buttons dismiss the dialog before forwarding the click, so caller
     * listeners run with it already closed; either listener may be null.
     */
    protected void showConfirmDialog(String title, String content, String leftContent, String rightContent,
                                     int leftTextColor, int rightTextColor,
                                     OnNonDoubleClickListener cancelListener, OnNonDoubleClickListener confirmListener) {
        if (isFinishing()) return;

        if (null != confirmDialog) {
            confirmDialog.dismiss();
        }

        confirmDialog = new StConfirmDialog(this)
                .setCancelListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        // The field is read at click time. A newer call dismisses this dialog
                        // before replacing the field, so here the field refers to the dialog that
                        // was clicked.
                        confirmDialog.dismiss();

                        if (cancelListener != null) {
                            cancelListener.onClick(v);
                        }
                    }
                })
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        confirmDialog.dismiss();

                        if (confirmListener != null) {
                            confirmListener.onClick(v);
                        }
                    }
                })
                .setTitle(title)
                .setContent(content)
                .setLeftButtonTextColor(leftTextColor)
                .setLeftButtonText(leftContent)
                .setRightButtonTextColor(rightTextColor)
                .setRightButtonText(rightContent);

        confirmDialog.show();
    }

    /**
     * Same flow as showConfirmDialog, but it accepts styled CharSequence content and returns the
     * shown dialog, or null when the activity is finishing. Because the confirm button starts
     * disabled, the returned reference is how getBtnConfirm is reached afterwards.
     */
    protected StWebConfirmDialog showWebConfirmDialog(String title, CharSequence content, String leftContent, String rightContent,
                                                      OnNonDoubleClickListener titleTipClick,
                                                      OnNonDoubleClickListener cancelListener,
                                                      OnNonDoubleClickListener confirmListener) {
        if (isFinishing()) return null;

        if (null != webConfirmDialog) {
            webConfirmDialog.dismiss();
        }

        webConfirmDialog = new StWebConfirmDialog(this)
                .setCancelListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        webConfirmDialog.dismiss();

                        if (cancelListener != null) {
                            cancelListener.onClick(v);
                        }
                    }
                })
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        webConfirmDialog.dismiss();

                        if (confirmListener != null) {
                            confirmListener.onClick(v);
                        }
                    }
                })
                .setTitle(title)
                .setContent(content)
                .setLeftButtonText(leftContent)
                .setRightButtonText(rightContent);
        // 确认按钮初始不可点击
        webConfirmDialog.getBtnConfirm().setEnabled(false);
        webConfirmDialog.show();
        return webConfirmDialog;
    }

    /**
     * Same flow as showWebConfirmDialog, but uses the face variant in its own field; neither
     * helper dismisses the other's dialog.
     */
    public StWebFaceConfirmDialog showWebFaceConfirmDialog(String title, CharSequence content, String leftContent, String rightContent,
                                                           OnNonDoubleClickListener titleTipClick,
                                                           OnNonDoubleClickListener cancelListener,
                                                           OnNonDoubleClickListener confirmListener) {
        if (isFinishing()) return null;

        if (null != webFaceConfirmDialog) {
            webFaceConfirmDialog.dismiss();
        }

        webFaceConfirmDialog = new StWebFaceConfirmDialog(this)
                .setCancelListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        webFaceConfirmDialog.dismiss();

                        if (cancelListener != null) {
                            cancelListener.onClick(v);
                        }
                    }
                })
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        webFaceConfirmDialog.dismiss();

                        if (confirmListener != null) {
                            confirmListener.onClick(v);
                        }
                    }
                })
                .setTitle(title)
                .setContent(content)
                .setLeftButtonText(leftContent)
                .setRightButtonText(rightContent);
        // 确认按钮初始不可点击
        webFaceConfirmDialog.getBtnConfirm().setEnabled(false);
        webFaceConfirmDialog.show();
        return webFaceConfirmDialog;
    }

    /**
     * Replaces any open alert with a new one; its single button closes the dialog first and then
     * runs the optional listener.
     */
    protected void showAlertDialogInternal(String title, String content, String btnContent, int btnContentColor, OnNonDoubleClickListener confirmListener) {
        if (isFinishing()) return;

        if (null != alertDialog) {
            alertDialog.dismiss();
        }

        alertDialog = new StAlertDialog(this)
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        alertDialog.dismiss();

                        if (confirmListener != null) {
                            confirmListener.onClick(v);
                        }
                    }
                })
                .setTitle(title)
                .setContent(content)
                .setConfirmButtonTextColor(btnContentColor)
                .setConfirmButtonText(btnContent);

        alertDialog.show();
    }

    /**
     * Same flow as showAlertDialogInternal, applied to the image alert and its own field.
     */
    protected void showAlertImageDialogInternal(String title, String content, String btnContent, int btnContentColor, OnNonDoubleClickListener confirmListener) {
        if (isFinishing()) return;

        if (null != alertImageDialog) {
            alertImageDialog.dismiss();
        }

        alertImageDialog = new StAlertImageDialog(this)
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        alertImageDialog.dismiss();

                        if (confirmListener != null) {
                            confirmListener.onClick(v);
                        }
                    }
                })
                .setTitle(title)
                .setContent(content)
                .setConfirmButtonTextColor(btnContentColor)
                .setConfirmButtonTextColor(btnContentColor)
                .setConfirmButtonText(btnContent);

        alertImageDialog.show();
    }

    /**
     * Uses a fixed title string plus the cancel and confirm string resources, with both buttons in
     * the theme color.
     */
    protected void showGraphicVerificationCodeDialog(OnNonDoubleClickListener cancelListener, OnNonDoubleClickListener confirmListener) {
        showGraphicVerificationCodeDialogInternal("请输入图形验证码", getString(com.galravo.ai.R.string.cancel),
                getString(com.galravo.ai.R.string.confirm),
                com.galravo.ai.R.color.main_theme_color, com.galravo.ai.R.color.main_theme_color,
                cancelListener, confirmListener);
    }

    /**
     * The dialog and its listeners are set up only on the first call; later calls reuse that
     * instance and only refresh it below.
     */
    protected void showGraphicVerificationCodeDialogInternal(String title, String leftContent, String rightContent, int leftTextColor, int rightTextColor,
                                                             OnNonDoubleClickListener cancelListener, OnNonDoubleClickListener confirmListener) {
        if (null == graphicVerificationCodeDialog) {
            graphicVerificationCodeDialog = new StGraphicVerificationCodeDialog(this)
                    .setCancelListener(new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            graphicVerificationCodeDialog.dismiss();

                            if (cancelListener != null) {
                                cancelListener.onClick(v);
                            }
                        }
                    })
                    .setConfirmListener(new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            if (null != graphicVerificationCodeDialog) {
                                // The typed text is compared with the code held by the
                                // StGraphicVerificationCode singleton after both are lowercased.
                                // Example: code "aB3x" and input "AB3X" both become "ab3x" and
                                // pass. A mismatch keeps the dialog open.
                                String input = graphicVerificationCodeDialog.getInput();
                                String code = StGraphicVerificationCode.getInstance().getCode();

                                // 不区分大小写校验验证码，失败时刷新图片
                                if (TextUtils.equals(input.toLowerCase(), code.toLowerCase())) {
                                    graphicVerificationCodeDialog.dismiss();

                                    if (confirmListener != null) {
                                        confirmListener.onClick(v);
                                    }
                                } else {
                                    graphicVerificationCodeDialog.showGraphicVerificationCodeError()
                                            .setBitmap(StGraphicVerificationCode.getInstance().createBitmap());
                                }
                            }
                        }
                    })
                    .setTitle(title)
                    .setLeftButtonTextColor(leftTextColor)
                    .setLeftButtonText(leftContent)
                    .setRightButtonTextColor(rightTextColor)
                    .setRightButtonText(rightContent)
                    .setGraphicVerificationCodeClickListener(new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            // Tapping the image draws a new bitmap from the same singleton whose
                            // code the confirm button checks.
                            if (null != graphicVerificationCodeDialog) {
                                graphicVerificationCodeDialog.setBitmap(StGraphicVerificationCode.getInstance().createBitmap());
                            }
                        }
                    });
        }


        // Runs on every call, first or reused: a fresh image, cleared input and a hidden error, so
        // a reopened dialog starts without the previous attempt.
        graphicVerificationCodeDialog.setBitmap(StGraphicVerificationCode.getInstance().createBitmap())
                .clearInput()
                .hideGraphicVerificationCodeError();

        graphicVerificationCodeDialog.show();
    }

    /**
     * Bound to the looper of the thread that ran onCreate. Every handled message closes the
     * loading dialog, and a message whose what is 1 also shows msg.obj as a short toast.
     */
    @Instrumented
    protected static class UtilHandler extends Handler {
        /**
         * If the reference has been cleared because the activity is gone, handleMessage does
         * nothing but close the trace.
         */
        private final WeakReference<StBaseActivity> reference;
        private static final int TOAST_SHOW = 1;

        /**
         * Private, so only the enclosing class can create it, which it does in onCreate.
         */
        private UtilHandler(StBaseActivity activity) {
            this.reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            StBaseActivity activity = reference.get();
            if (activity == null) {
                // The trace is ended before the early return, so each begin call stays matched
                // even when the activity is gone.
                AsynchronousInstrumentation.handlerMessageEnd();
                return;
            }

            activity.closeLoadingDialog();
            if (msg.what == TOAST_SHOW) {
                // msg.obj must be a String; any other type makes this cast throw.
                StToastUtil.showShort(activity, (String) msg.obj);
            }

            AsynchronousInstrumentation.handlerMessageEnd();
        }
    }

    /**
     * Callback for requestPermissions. One of its two methods is called per completed request, and
     * the denied array holds only the permissions that were still not granted.
     */
    public interface IPermissionRequestListener {
        void onPermissionsGranted();

        void onPermissionsDenied(String[] permissions);
    }
}
