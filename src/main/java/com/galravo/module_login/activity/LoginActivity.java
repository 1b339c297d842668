/*
 * Hosts the login screen: it shows the environment label, records order data handed in by another
 * app or by a launch intent, and embeds the login fragment, whose events come back through
 * LoginEventForwarder. A login request first runs a version check. When an update exists, the
 * cached APK is reused if its MD5 matches and is otherwise downloaded, and then it is offered for
 * install. Only the no-update result goes on to the actual login. On success the token, salesman
 * data and remembered credentials go to shared preferences, and the user moves on either through
 * the stored incoming-info intent or straight to the main screen.
 */
package com.galravo.module_login.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welvilio.sdk.agent.Welvilio;
import com.galravo.ai.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StActivityManager;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StBase64Util;
import com.galravo.base.util.StMd5Util;
import com.galravo.base.util.StToastUtil;
import com.galravo.base.util.StUuidFactory;
import com.galravo.base.util.os.OSUtil;
import com.galravo.module_base.database.ApkFileManager;
import com.galravo.module_base.entity.SalesmanInfo;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_base.helper.StFileDownloadHelper;
import com.galravo.module_base.listener.IStFileDownloadListener;
import com.galravo.module_base.router.RouterUtil;
import com.galravo.module_base.statistics.StatisticsHelper;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_launcher.util.SinosigJumpUtil;
import com.galravo.module_login.fragment.HualifeLoginFragment;
import com.galravo.module_login.helper.LoginHelper;
import com.galravo.module_login.helper.VersionUpdateHelper;
import com.galravo.module_login.listener.IAutoLoginListener;
import com.galravo.module_login.listener.ILoginListener;
import com.galravo.module_login.listener.IVersionUpdateListener;
import com.galravo.module_orderShow.activity.MainActivity;
import com.galravo.module_orderShow.entity.SinosigParams;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class LoginActivity extends BaseActivity {

    /**
     * Shows whether this is the release or test build, plus the version; a long press lets
     * non-online builds change the server URL.
     */
    private TextView tvEnvironment;
    private HualifeLoginFragment hualifeLoginFragment;
    /**
     * Built by setInputParams; a successful login launches it instead of the plain main screen,
     * but only while isFromIncomingInfo is also true.
     */
    private Intent incomingInfoIntent;
    /**
     * Set true either by setInputParams or when a router start intent is pending; in the router
     * case incomingInfoIntent can stay null, so login falls back to openMainAndFinish.
     */
    private boolean isFromIncomingInfo;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Both exit helpers finish this activity, so back navigation from the next screen does not
     * return to login.
     */
    protected void openMainAndFinish() {
        MainActivity.startActivity(LoginActivity.this);
        finish();
    }

    protected void startIntentAndFinish(Intent intent) {
        startActivity(intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_login;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        tvEnvironment = findViewById(com.galravo.app.R.id.tv_environment);
    }

    @Override
    protected void loadData() {
        hideTitleBar();
        showEnvironment();
        // Cleared first, so that only data found in this pass can redirect the user after login.
        isFromIncomingInfo = false;
        // 检查是否需要接收传入信息
        if (MainApplication.getGlobalConfig().isSupportIncomingInformation()) {
            Intent receiveIntent = getIntent();
            // 如果是从合作方应用跳转过来
            if (SinosigJumpUtil.isFromSinosig()) {
                // If the extra is absent, no redirect data is recorded and login later opens the
                // plain main screen.
                SinosigParams sinosigParams = (SinosigParams) receiveIntent.getSerializableExtra("messagejson");
                if (sinosigParams != null) {
                    // Source "YB" maps to system source "1" and anything else to "2", and the
                    // order source is fixed at "4"; for example source "YB" with busiNum B1 and
                    // agenNo A1 gives ("1", B1, A1, "4").
                    setInputParams(TextUtils.equals("YB", sinosigParams.source) ? "1" : "2", sinosigParams.busiNum, sinosigParams.agenNo, "4");
                }
            } else {//双录自己传的
                // All four extras must be present; if any one is missing, the data is ignored and
                // only the router-intent check below applies.
                if (receiveIntent.hasExtra("systemSource") && receiveIntent.hasExtra("data") && receiveIntent.hasExtra("agentNo") && receiveIntent.hasExtra("orderSource")) {
                    String systemSource = receiveIntent.getStringExtra("systemSource");
                    String data = receiveIntent.getStringExtra("data");
                    String agentNo = receiveIntent.getStringExtra("agentNo");
                    String orderSource = receiveIntent.getStringExtra("orderSource");
                    setInputParams(systemSource, data, agentNo, orderSource);
                } else if (RouterUtil.startIntent != null) {//接收uri跳转的
                    // No intent is built here, so after login the plain main screen opens.
                    isFromIncomingInfo = true;
                }
            }
        }
        // 解析Fragment
        parseFragment();
    }

    /**
     * Adds the login fragment on the first call and wires its events through a
     * LoginEventForwarder; later calls only re-show the existing instance, so the listener is
     * attached once.
     */
    private void parseFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (hualifeLoginFragment == null) {
            transaction.add(com.galravo.app.R.id.fl_root, hualifeLoginFragment = new HualifeLoginFragment());
            // 处理事件转发
            hualifeLoginFragment.setLoginEventListener(new LoginEventForwarder(this));
        } else {
            transaction.show(hualifeLoginFragment);
        }
        transaction.commit();
    }

    private String getDeviceUUId() {
        // The same device ID goes to the version check and to every login request.
        return new StUuidFactory(this).getDeviceUuid().toString();
    }

    /**
     * The listener captures all login arguments, so that noUpdate can continue straight into login
     * with them unchanged; the failure and update paths end at a dialog and do not log in.
     */
    private void checkUpdate(
            final String loginName, final String phoneNum, final String usr, final String pwd,
            final String channelName, final String selectedChannel, final String orgCode, final String orgName, final int loginType, final boolean isRemberSwitch) {
        VersionUpdateHelper.config(this).addListener(new IVersionUpdateListener() {
            @Override
            public void onStart() {
                showLoadingDialog(null);
            }

            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();
                showAlertDialog(msg, R.color.main_theme_color, null);
            }

            @Override
            public void haveUpdate(String downloadUrl, final String md5) {
                CLog.e();
                closeLoadingDialog();
                final File apkFile = ApkFileManager.getInstance().getApkFile();
                if (apkFile != null) {
                    // A timestamp query is appended only when the URL has no query yet:
                    // "…/app.apk" becomes "…/app.apk?t=<millis>", while a URL that already
                    // contains "?" is left as is.
                    if (downloadUrl != null && !downloadUrl.contains("?")) {
                        downloadUrl += "?t=" + System.currentTimeMillis();
                    }
                    // The cached file is reused only if it exists and its MD5 equals the server's
                    // value; otherwise it is downloaded again to the same path.
                    if (!apkFile.exists() || !TextUtils.equals(md5, StMd5Util.getFileMd5(apkFile))) // 如果文件不存在或者文件的md5不正确
                    {
                        downloadApkFromNet(apkFile, downloadUrl);
                    } else {// 安装
                        showAlertDialog("发现新版本,请确认安装", R.color.main_theme_color, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                installApk(apkFile);
                            }
                        });
                    }
                } else {
                    // Without a target file the update cannot proceed, and login is not attempted.
                    StToastUtil.showShort(LoginActivity.this, "您的网络不太好,请点击重试");
                }
            }

            @Override
            public void noUpdate() {
                // 当前版本为最新版本,则删除安装包数据
                ApkFileManager.getInstance().deleteApkFile();
                // The loading dialog opened in onStart is still showing here; login's own onStart
                // leaves it open, and it is closed by the login callbacks.
                login(loginName, phoneNum, usr, pwd, channelName, selectedChannel, orgCode, orgName, loginType, isRemberSwitch);
            }
        }).checkUpdate(getDeviceUUId());
    }

    private void checkUpdateForLogin(int loginType, String loginName, String phoneNum,
                                     String usr, String pwd, String channelName,
                                     String selectedChannel, String orgCode, String orgName,
                                     boolean isRemberSwitch) {
        checkUpdate(loginName, phoneNum, usr, pwd, channelName, selectedChannel, orgCode, orgName, loginType, isRemberSwitch);
    }

    /**
     * Static entry used by the forwarder; the private chain reorders the arguments so that
     * loginType moves from first to ninth position, which is where checkUpdate expects it.
     */
    public static void startLoginWithUpdateCheck(
            LoginActivity activity, int loginType, String loginName, String phoneNum,
            String usr, String pwd, String channelName,
            String selectedChannel, String orgCode,
            String orgName, boolean isRemberSwitch) {
        activity.checkUpdateForLogin(loginType, loginName, phoneNum, usr, pwd, channelName, selectedChannel, orgCode, orgName, isRemberSwitch);
    }

    /**
     * Downloads into the APK file's path and updates the loading dialog with percent text, so
     * progress 42 shows "42%". On success it shows the same install prompt as a verified cached
     * file.
     */
    private void downloadApkFromNet(final File apkFile, String downloadUrl) {
        StFileDownloadHelper.config(this).addListener(new IStFileDownloadListener() {
            @Override
            public void onStart() {
                showLoadingDialog(null);
            }

            @Override
            public void onProgress(int progress) {
                showLoadingDialog(String.format(Locale.getDefault(), "下载新版本:%s", progress + "%"));
            }

            @Override
            public void onSuccess() {
                closeLoadingDialog();
                showAlertDialog("发现新版本,请确认安装", R.color.main_theme_color, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        installApk(apkFile);
                    }
                });
            }

            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();
                showAlertDialog(msg, R.color.main_theme_color, null);
            }
        }).download(apkFile.getAbsolutePath(), downloadUrl);
    }

    private void saveAccount(final String usr) {
        SharedPreferenceUtil.getInstance(this).setUsr(usr);
    }

    /**
     * Packs the four values into a MainActivity intent under the same extra keys this screen
     * reads, and marks this login as coming from incoming info.
     */
    private void setInputParams(String systemSource, String data, String agentNo, String orderSource) {
        incomingInfoIntent = new Intent(this, MainActivity.class);
        incomingInfoIntent.putExtra("systemSource", systemSource);
        incomingInfoIntent.putExtra("data", data);
        incomingInfoIntent.putExtra("agentNo", agentNo);
        incomingInfoIntent.putExtra("orderSource", orderSource);
        isFromIncomingInfo = true;
    }

    /**
     * Fires on a password-expired event. 30L*24*60*60*1000 is 2,592,000,000 ms, and the L keeps
     * the product in long. A stored time of 0 means no password is remembered, so nothing happens.
     * The multi-channel selections are cleared only for loginType 1.
     */
    void dealWithExpiredPwd(int loginType) { //超过1月后删除密码
        long savePwdTime = SharedPreferenceUtil.getInstance(this).getLong("savePwdTime", 0L);
        if (savePwdTime != 0 && System.currentTimeMillis() - savePwdTime >= 30L * 24 * 60 * 60 * 1000) {
            showAlertDialog("记住密码已过期，请重新输入密码", R.color.main_theme_color, null);
            savePassword("", 0);
            if (loginType == 1) {
                SharedPreferenceUtil.getInstance(this).setString("ST_MULTI_CHANNEL_SUPPORT_CHANNEL_NAME", "");
                SharedPreferenceUtil.getInstance(this).setString("ST_MULTI_CHANNEL_SUPPORT_ORGANIZATION_CODE", "");
                SharedPreferenceUtil.getInstance(this).setString("ST_MULTI_CHANNEL_SUPPORT_CHANNEL_CODE", "");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without a pending router intent the new intent is ignored. Otherwise only the first
        // fragment that implements IAutoLoginListener is asked to log in.
        if (RouterUtil.startIntent != null) {
            Toast.makeText(this, "开始自动登录@_@", Toast.LENGTH_LONG).show();
        } else {
            return;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IAutoLoginListener) {
                ((IAutoLoginListener) fragment).tryAutoLogin();
                break;
            }
        }
    }

    /**
     * Writes the password and its save time together; ("", 0) clears both, and time 0 is what
     * dealWithExpiredPwd treats as nothing saved.
     */
    private void savePassword(String pwd, long time) {
        SharedPreferenceUtil.getInstance(this).setPwd(pwd);
        // 记录保存密码的时间
        SharedPreferenceUtil.getInstance(this).setLong("savePwdTime", time);
    }

    public void login(final String loginName, final String phoneNum, final String usr, final String password,
                      final String channelName, final String selectedChannel, final String orgCode,
                      final String orgName, final int loginType, final boolean isRemberSwitch) {
        // The listener is registered before the request below is sent, so every callback reaches
        // this screen.
        LoginHelper helper = LoginHelper.config(this).addListener(new ILoginListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();
                showAlertDialog(msg, R.color.main_theme_color, null);
            }

            @Override
            public void onSuccess(String token, SalesmanInfo salesmanInfo) {
                // Wrapped so that a failure while gathering device or version details cannot stop
                // the success handling below.
                try {
                    AsyncLogger.Logging("登录成功", "工号 = " + usr + "，设备型号 = " + Build.BRAND + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE + "，版本号 = " + StAppUtil.getVersion(LoginActivity.this) + "，系统 = " + OSUtil.getDeviceVersion() + (OSUtil.isHarmonyOS() ? (" " + OSUtil.harmonyOSInfo()) : ""));
                } catch (Exception e) {
                    CLog.e("login log error:" + e.getMessage());
                }
                closeLoadingDialog();
                showToast("登录成功");

                saveAccount(salesmanInfo.getUsr());
                // The SDK user ID is the Base64 of "R" plus the typed usr, so usr 1001 is sent as
                // the Base64 of "R1001".
                Welvilio.setUserID(StBase64Util.encodeToBase64("R" + usr));
                int customInputInformationType = MainApplication.getGlobalConfig().getCustomInputInformationType();
                if (salesmanInfo.getReset() == 1 && customInputInformationType == 3) { // 判断是否首次登录,如果是首次登录则需要重置密码
                    // In this branch no token or credentials are saved, and the login screen stays
                    // open beneath the reset screen.
                    RetrievePwdActivity.startActivity(LoginActivity.this, true);
                } else {
                    StatisticsHelper.config(LoginActivity.this).login(usr);
                    SharedPreferenceUtil.getInstance(LoginActivity.this).setToken(token);
                    SharedPreferenceUtil.getInstance(LoginActivity.this).setSalesman(salesmanInfo.toString());
                    saveUsrAndPwd();
                    if (isFromIncomingInfo && incomingInfoIntent != null) { // 有传入信息且完全来自传入信息
                        startIntentAndFinish(incomingInfoIntent);
                    } else {// 没有传入信息或者不完全来自传入信息
                        openMainAndFinish();
                    }
                }
            }

            // Phone login (type 2) stores the phone and the name and stamps savePwdTime without
            // storing a password. For other types the remember switch decides whether the
            // password, and for type 1 the channel data, is kept or cleared.
            private void saveUsrAndPwd() {
                if (loginType == 2) {
                    // 把一些常用数据保存一下
                    SharedPreferenceUtil.getInstance(LoginActivity.this).setLoginPhone(usr);
                    SharedPreferenceUtil.getInstance(LoginActivity.this).setLoginName(loginName);
                    SharedPreferenceUtil.getInstance(LoginActivity.this).setLong("savePwdTime", System.currentTimeMillis());
                } else {
                    if (isRemberSwitch) {
                        savePassword(password, System.currentTimeMillis());
                        if (loginType == 1) {
                            SharedPreferenceUtil.getInstance(LoginActivity.this).setString("ST_MULTI_CHANNEL_SUPPORT_CHANNEL_NAME", channelName);
                            SharedPreferenceUtil.getInstance(LoginActivity.this).setString("ST_MULTI_CHANNEL_SUPPORT_ORGANIZATION_CODE", orgCode);
                            SharedPreferenceUtil.getInstance(LoginActivity.this).setString("ST_MULTI_CHANNEL_SUPPORT_CHANNEL_CODE", orgName);
                        }
                    } else {
                        savePassword("", 0);
                        if (loginType == 1) {
                            SharedPreferenceUtil.getInstance(LoginActivity.this).setString("ST_MULTI_CHANNEL_SUPPORT_CHANNEL_NAME", "");
                            SharedPreferenceUtil.getInstance(LoginActivity.this).setString("ST_MULTI_CHANNEL_SUPPORT_ORGANIZATION_CODE", "");
                            SharedPreferenceUtil.getInstance(LoginActivity.this).setString("ST_MULTI_CHANNEL_SUPPORT_CHANNEL_CODE", "");
                        }
                    }
                }
            }
        });
        // Type 0 sends the user and password, type 1 adds channel and organization, and type 2
        // sends loginName, usr and the phone number. Any other value only closes the loading
        // dialog and sends no request.
        if (loginType == 0) {
            helper.login(usr, password, getDeviceUUId());
        } else if (loginType == 1) {
            helper.login(usr, password, selectedChannel, orgCode, orgName, getDeviceUUId());
        } else if (loginType == 2) {
            helper.login(loginName, usr, phoneNum, getDeviceUUId());
        } else {
            closeLoadingDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 is the installer launched by installApk; RESULT_OK finishes the login
        // screen after the install is confirmed.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            finish();
        }
    }

    final void installApk(final File apkFile) {
        if (apkFile == null) {
            showAlertDialog("安装包路径异常,请重试", R.color.main_theme_color, null);
            return;
        }

        String[] cmd = {"chmod", "777", apkFile.getPath()};
        ProcessBuilder processBuilder = new ProcessBuilder(cmd);
        try {
            processBuilder.start();
        } catch (IOException e) {
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.galravo.hualife.STFileProvider", apkFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    .setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            uri = Uri.fromFile(apkFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setDataAndType(uri, "application/vnd.android.package-archive");
        }
        startActivityForResult(intent, 9);
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen and then every activity tracked by the activity manager, which
        // leaves the app.
        finish();
        StActivityManager.getInstance().finishAllActivity();
    }

    @Override
    protected void initListeners() {
        // Returns true, so the long press is consumed even on online builds where no dialog opens.
        // On confirm, the entered text is read from the view's tag, saved as the URL and shown
        // again.
        tvEnvironment.setOnLongClickListener(v -> {
            if (!EnvironmentHelper.isOnline()) {
                showInputConfirmDialog("请输入新域名", "请输入您想连接的域名", EnvironmentHelper.getUrl(), getString(R.string.cancel), getString(R.string.confirm), R.color.main_theme_color, R.color.main_theme_color, null, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        EnvironmentHelper.setUrl((String) v.getTag());
                        showEnvironment();
                    }
                });
            }
            return true;
        });
    }

    /**
     * Test builds add a fixed timestamp line under the version text.
     */
    final void showEnvironment() {
        String version = StAppUtil.getVersion(this);
        tvEnvironment.setText(EnvironmentHelper.isOnline() ? "正式版" : "测试版");
        tvEnvironment.append(" ");
        tvEnvironment.append(version);
        if (!EnvironmentHelper.isOnline()) {
            tvEnvironment.append("\n2026-01-21 15:49:26");
        }
    }
}
