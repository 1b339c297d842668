/*
 * Runs the launch screen: it requests storage permission, checks for a new app version, then
 * either installs an update or routes to login or the main screen. Control passes by callbacks: a
 * full permission grant schedules parseCountDown, whose result either offers installApk directly,
 * downloads through downloadApkFromNet, or calls toLoginActivity. Failures show a dialog whose
 * button restarts the version check, so the flow loops until it gets through. One loading dialog
 * and one alert dialog are held in fields and reused, and mApkMd5 carries the expected checksum
 * from the version check to the download's success handler.
 */
package com.galravo.module_launcher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.welvilio.sdk.agent.Welvilio;
import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.PermissionInterceptor;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StBase64Util;
import com.galravo.base.util.StMd5Util;
import com.galravo.base.util.StStatuBarUtils;
import com.galravo.base.util.StToastUtil;
import com.galravo.base.util.StUuidFactory;
import com.galravo.base.widget.dialog.StAlertDialog;
import com.galravo.base.widget.dialog.StLoadingDialog;
import com.galravo.module_base.database.ApkFileManager;
import com.galravo.module_base.helper.StFileDownloadHelper;
import com.galravo.module_base.listener.IStFileDownloadListener;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_login.activity.LoginActivity;
import com.galravo.module_login.helper.VersionUpdateHelper;
import com.galravo.module_login.listener.IVersionUpdateListener;
import com.galravo.module_orderShow.activity.MainActivity;
import com.galravo.permission.Group;
import com.galravo.permission.OnPermissionCallback;
import com.galravo.permission.StPermission;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

@Instrumented
public class SplashActivity extends AppCompatActivity {

    private StAlertDialog alertDialog;
    private StLoadingDialog mLoadingDialog;
    private String mApkMd5;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Each lifecycle override wraps its super call in matching start and end trace calls of
        // the imported ActivityInfo agent; keep each pair together when editing.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // A launcher MAIN intent reaching a splash that is not the task root means the app is
        // already running beneath it; finishing returns the user to that task instead of
        // restarting the flow. The end trace call must still run before the early return.
        if(!isTaskRoot()){
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                ActivityInfo.endTraceActivity(this.getClass().getName());
                return;
            }
        }
        setContentView(com.galravo.app.R.layout.activity_splash);
        StStatuBarUtils.hideBar(this);
        loadData();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
        ActivityInfo.endPauseActivity(this.getClass().getName());
    }

    @Override
    public void onRestart() {
        ActivityInfo.onReStartTrace(this.getClass().getName());
        super.onRestart();
        ActivityInfo.endReStartTrace(this.getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }
    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }


    /**
     * 检查权限  -只检查存储权限
     */
    @SuppressWarnings("all")
    private void checkPermission() {
        // Requests the storage group only; a denial that is not permanent re-enters this method,
        // so the request repeats until it is granted or permanently refused.
        StPermission
                .checkPermission(
                        this,
                        new PermissionInterceptor(),
                        new OnPermissionCallback() {

                            @Override
                            public void onGranted(List permissions, boolean all) {
                                handlePermissionResult(permissions, all);
                            }

                            @Override
                            public void onDenied(List permissions, boolean never) {
                                // 未永久拒绝时再次申请；永久拒绝时由拦截器引导去设置页授权
                                if (!never) {
                                    checkPermission();
                                }
                            }
                        },
                        Group.STORAGE);
    }


    /**
     * 下载新版本
     */
    private void downloadApkFromNet(final File file, String url) {
        // Download callbacks drive the dialogs: onStart and onProgress reuse one loading dialog,
        // and both a failure and a checksum mismatch send the user back to parseCountDown on
        // confirm.
        StFileDownloadHelper.config(this)
                .addListener(new IStFileDownloadListener() {
                    @Override
                    public void onFailure(long code, String error) {
                        closeLoadingDialog();
                        showAlertDialog(error, R.color.main_theme_color, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View view) {
                                parseCountDown();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                        // For progress 45 this shows 下载新版本:45%; the percent sign is appended as
                        // text so format does not read it as a specifier.
                        showLoadingDialog(String.format(Locale.getDefault(), "下载新版本:%s", progress + "%"));
                    }

                    @Override
                    public void onStart() {
                        showLoadingDialog(null);
                    }

                    @Override
                    public void onSuccess() {
                        closeLoadingDialog();
                        // The checksum is compared only when the version check supplied one; an
                        // empty mApkMd5 skips verification. On mismatch the stored package is
                        // deleted so the next attempt downloads afresh instead of matching the bad
                        // file.
                        if (!TextUtils.isEmpty(mApkMd5) && !TextUtils.equals(mApkMd5, StMd5Util.getFileMd5(file))) {
                            ApkFileManager.getInstance().deleteApkFile();
                            showAlertDialog("安装包校验失败,请重试", R.color.main_theme_color, new OnNonDoubleClickListener() {
                                @Override
                                public void onNonDoubleClick(View view) {
                                    parseCountDown();
                                }
                            });
                            return;
                        }
                        showAlertDialog("发现新版本,请确认安装", R.color.main_theme_color, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View view) {

                                installApk(file);
                            }
                        });
                    }
                })
                .download(file.getAbsolutePath(), url);
    }

    @SuppressWarnings("all")
    final void installApk(File file) {
        // A null file gets a dialog with no listener, so confirming only closes it and the flow
        // stops here.
        if (file == null) {
            showAlertDialog("安装包路径异常,请重试", R.color.main_theme_color, null);
            return;
        }

        //修改安装包文件的读写权限
        String[] command = {"chmod", "644", file.getPath()};
        // Sets the package to mode 644 so the installer can read it; the process is started but
        // not waited on, and a start failure is ignored so installation is still attempted.
        ProcessBuilder builder = new ProcessBuilder(command);
        try {
            builder.start();
        } catch (IOException ignored) {

        }

        Intent intent = new Intent(Intent.ACTION_VIEW);

        // From Android N on, a file URI cannot be handed to another app, so a FileProvider content
        // URI with read and write grants is used; older versions pass the file URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(this, "com.galravo.hualife.STFileProvider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    .setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setDataAndType(uri, "application/vnd.android.package-archive");
        }

        // Request code 9 is the one onActivityResult checks to close this screen after a
        // successful install result.
        startActivityForResult(intent, 9);
    }

    /**
     * 处理权限结果
     */
    private void handlePermissionResult(List permissions, boolean all) {
        // Only a full grant continues, starting the version check one second later on the main
        // handler; a partial grant leaves the screen waiting.
        if (all) {
            MainApplication.getInstance().getMainHandler().postDelayed(this::parseCountDown, 1000);
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        //检查权限是否申请
        checkPermission();
    }

    /**
     * 倒计时解析
     */
    private void parseCountDown() {
        // Checks for an update keyed by this device's UUID string; the result callbacks close the
        // loading dialog opened in onStart before acting.
        VersionUpdateHelper
                .config(this)
                .addListener(new IVersionUpdateListener() {
                    @Override
                    public void onFailure(long code, String error) {
                        closeLoadingDialog();
                        showConfirmDialog("温馨提示", "获取更新失败" + error, "重试", R.color.main_theme_color, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View view) {
                                parseCountDown();
                            }
                        });
                    }

                    @Override
                    public void onStart() {
                        showLoadingDialog(null);
                    }

                    @Override
                    public void haveUpdate(String url, String md5) {
                        closeLoadingDialog();
                        final File file = ApkFileManager.getInstance().getApkFile();
                        if (file != null) {
                            // A URL without a query string gets a t parameter set to the current
                            // time in milliseconds, so each download URL differs; a URL that
                            // already has a query is left unchanged.
                            if (url != null && !url.contains("?")) {
                                url += "?t=" + System.currentTimeMillis();
                            }

                            //存在且校验一致->直接提示安装(不走下载)
                            if (file.exists() && TextUtils.equals(md5, StMd5Util.getFileMd5(file))) {
                                showAlertDialog("发现新版本,请确认安装", R.color.main_theme_color, new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View view) {
                                        installApk(file);
                                    }
                                });
                            } else {
                                // Kept in a field because the check runs later, in the download's
                                // onSuccess callback.
                                mApkMd5 = md5;
                                downloadApkFromNet(file, url);
                            }
                        } else {
                            // Without a target file no download is attempted; only a toast is
                            // shown.
                            StToastUtil.showShort(SplashActivity.this, "您的网络不太好,请点击重试");
                        }
                    }

                    @Override
                    public void noUpdate() {

                        // With no update pending, any previously downloaded package is removed
                        // before routing on.
                        ApkFileManager.getInstance().deleteApkFile();
                        closeLoadingDialog();
                        toLoginActivity();
                    }
                })
                .checkUpdate(new StUuidFactory(SplashActivity.this)
                        .getDeviceUuid()
                        .toString());
    }

    /**
     * True routes to login; false routes to the main screen and first registers a user id built as
     * Base64 of "R" plus the saved login phone.
     */
    private Intent parseInputParam(boolean isGoLogin) {

        Intent intent;
        if (isGoLogin) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
            Welvilio.setUserID(StBase64Util.encodeToBase64("R" + SharedPreferenceUtil.getInstance(this).getLoginPhone()));
        }


        return intent;
    }

    //状态跳转
    private void toLoginActivity() {
        String tokenStr = SharedPreferenceUtil.getInstance(this).getToken();
        long savePwdTime = SharedPreferenceUtil.getInstance(this).getLong("savePwdTime", Long.valueOf(0));

        // 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, which exceeds the int range, so the L
        // suffixes keep the product in long arithmetic.
        final long THIRTY_DAYS = 30L * 24L * 60L * 60L * 1000L;

        if (TextUtils.isEmpty(tokenStr)) {
            startActivity(parseInputParam(true));
        } else {
            // A saved time of 0 means none was recorded and never expires. Otherwise a password
            // saved 31 days ago passes the limit, so the saved password and its time are cleared
            // and the user must log in; one saved 29 days ago goes straight to the main screen.
            if (savePwdTime != 0L && (System.currentTimeMillis() - savePwdTime >= THIRTY_DAYS)) {
                SharedPreferenceUtil.getInstance(this).setPwd("");
                SharedPreferenceUtil.getInstance(this).setLong("savePwdTime", Long.valueOf(0));
                startActivity(parseInputParam(true));
            } else {
                startActivity(parseInputParam(false));
            }

        }
        // Finishes in every branch so the splash screen does not stay on the back stack.
        finish();
    }

    /**
     * Does nothing if the loading dialog was never created.
     */
    public void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            StAppUtil.closeDialog(this, mLoadingDialog);
        }
    }

    /**
     * 显示确定对话框
     *
     * @param title    标题
     * @param content  提示内容
     * @param text     确定文字提示
     * @param color    确定文字颜色
     * @param listener 点击监听
     */
    protected void showConfirmDialog(String title, String content, String text, int color, final OnNonDoubleClickListener listener) {
        // Skips showing once the activity is finishing. An open dialog is dismissed first, so only
        // the latest message is visible and the field always refers to it.
        if (isFinishing()) {
            return;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new StAlertDialog(this)
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        // Closes this dialog before forwarding the click to the caller's listener,
                        // if one was given.
                        alertDialog.dismiss();
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                })
                .setTitle(title)
                .setContent(content)
                .setConfirmButtonTextColor(color)
                .setConfirmButtonText(text);
        alertDialog.show();
    }

    /**
     * 显示提示对话框
     *
     * @param message 显示的消息内容
     */
    public void showAlertDialog(String message, int color, OnNonDoubleClickListener listener) {
        // Passes a null title and null button text.
        showConfirmDialog(null, message, null, color, listener);
    }

    /**
     * 显示加载progress
     *
     * @param content 显示内容
     */
    public void showLoadingDialog(String content) {
        // Created once on first use and then reused; the content is replaced on every call so
        // progress updates rewrite the same dialog, and show runs only when it is not already
        // visible.
        if (mLoadingDialog == null) {
            mLoadingDialog = StAppUtil.getLoadingDialog(this);
        }
        mLoadingDialog.setLoadingContent(content);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for install request code 9 closes the screen; other results leave it
        // open.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
