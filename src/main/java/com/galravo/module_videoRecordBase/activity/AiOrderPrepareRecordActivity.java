/*
 * Prepares an order for dual recording: the user picks a broadcast language and TTS speed, can
 * preview synthesized speech, and then chooses local recording or remote help. Both record buttons
 * run the same chain of gates: location permission, a GPS fix or a cached address kept for five
 * minutes, camera and microphone permission, an optional region match against the order, and
 * overlay permission, and only then readyToStartRecord. Local recording fetches the order's
 * auxiliary files, downloads those whose MD5 differs from the local copy unless pdfReadType is 1,
 * and opens device detection or the recording screen. The flags isReadyToAskLocation and
 * isReadyToStartLocationService stop the chain from starting twice, and onResume and the blocking
 * dialogs set them back. RESULT_OK from the recording or remote screen finishes this screen with
 * RESULT_OK.
 */
package com.galravo.module_videoRecordBase.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.ai.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StMd5Util;
import com.galravo.base.util.StToastUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.AiOrderFileInfo;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.StFileListDownloadHelper;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.listener.IStFileListDownloadListener;
import com.galravo.module_base.net.STHttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_base.util.PermissionSettingsUtil;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_remote.activity.RemoteAiOrderChooseSituationActivity;
import com.galravo.module_remote.helper.AppSupportRemoteHelper;
import com.galravo.module_remote.helper.SalesLicenseHelper;
import com.galravo.module_remote.listener.IAppSupportRemoteListener;
import com.galravo.module_remote.result.AppSupportRemoteResult;
import com.galravo.module_videoRecordBase.adapter.AiRecordLanguageListAdapter;
import com.galravo.module_videoRecordBase.bean.AiLanguageBean;
import com.galravo.module_videoRecordBase.entity.AiOrderFile;
import com.galravo.module_videoRecordBase.entity.RecordScene;
import com.galravo.module_videoRecordBase.helper.AiOrderFileListQueryHelper;
import com.galravo.module_videoRecordBase.helper.AiRecordLanguageHelper;
import com.galravo.module_videoRecordBase.helper.AiVoiceHelper;
import com.galravo.module_videoRecordBase.listener.IAiOrderFileListListener;
import com.galravo.module_videoRecordBase.listener.IAiRecordLanguageListener;
import com.galravo.module_videoRecordBase.listener.IAiVoiceListener;
import com.galravo.module_videoRecordBase.result.AsrPositiveResult;
import com.galravo.module_videoRecordLocal.AiOrderRecordScreenActivity;
import com.galravo.permission.OnPermissionCallback;
import com.galravo.permission.StPermission;
import com.galravo.sdk.entity.StLocationInfo;
import com.galravo.sdk.helper.StLocationHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * desc : Ai订单录制准备界面
 */
public class AiOrderPrepareRecordActivity extends BaseActivity {

    /**
     * Five minutes in milliseconds: 1000 * 60 * 5 = 300000. A cached address older than this is
     * cleared and a new GPS fix is taken.
     */
    private static final long ADDRESS_VALID_DURATION = 1000 * 60 * 5;
    /**
     * Preferences key holding the millisecond time of the last saved address; startLocationService
     * compares it with ADDRESS_VALID_DURATION.
     */
    private static final String ADDRESS_GET_TIME = "addressGetTime";
    /**
     * Request code for the recording screen; RESULT_OK returned with it finishes this screen with
     * RESULT_OK as well.
     */
    private static final int requestCodeRecordingScreen = 30;
    /**
     * Request code for the remote-help flow, handled in onActivityResult the same way as
     * requestCodeRecordingScreen.
     */
    private static final int requestCodeStartRemote = 50;
    private LinearLayout ll_language, ll_remote, ll_local;
    private RecyclerView recycleLanguage;
    private TextView tv_remote_record, tv_local_record;
    /**
     * Read from the "order" extra in initData before super.onCreate; loadData, the region check
     * and the file query all read it, so it must be present in the intent.
     */
    private Order order;
    /**
     * Preview player; playTTsVoice creates it and releaseTTs stops it, releases it and sets it
     * back to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Voice code of the selected broadcast language. It is set to the first language once the list
     * loads and changed by item taps, then passed with the speed to the preview and recording
     * screens.
     */
    private String ttsVoice = "";
    private boolean isFirstRecord;
    private boolean isRejected2ReRecord;
    /**
     * Auxiliary files from the last successful query, handed to the device detection or recording
     * screen.
     */
    private ArrayList<AiOrderFile> aiOrderPDFList;
    /**
     * Prevents a second start of the location helper; cleared when a fix begins and set again in
     * initData and onResume.
     */
    private boolean isReadyToStartLocationService;
    /**
     * True when the local record button started the chain and false for remote help;
     * readyToStartRecord branches on it.
     */
    private boolean isLocalButtonClicked = true;
    private TextView tvTtsSpeedSlow;
    private TextView tvTtsSpeedNormal;
    private TextView tvTtsSpeedFast;
    private TextView tvListen;
    /**
     * Guards askForLocation so a tap while a permission request is running does nothing; set back
     * to true on resume and whenever a dialog ends the chain.
     */
    private boolean isReadyToAskLocation;
    /**
     * Request code for the system location-source settings page, opened from the location dialog
     * and handled in onActivityResult.
     */
    private static final int REQUEST_CODE_SYSTEM_GPS = 0x01;
    /**
     * Kept as a field so the success callback can stop the helper and the retry button can start
     * it again.
     */
    private StLocationHelper mStLocationHelper;
    /**
     * Speed views in the same order as SPEED, so index i of this array maps to SPEED[i].
     */
    private TextView[] textViews;

    /**
     * TTS speeds for slow, normal and fast; for example, selecting the fast view makes
     * getCurrentTtsSpeed return SPEED[2] = 125.
     */
    private static final int[] SPEED = {75, 100, 125};
    /**
     * Index used in onCreate to preselect a speed and as the fallback when no view is selected:
     * SPEED[1] = 100.
     */
    private static final int SPEED_DEFAULT = 1;

    // 文件阅读方式，1 时不下载文件
    protected final int pdfReadType = MainApplication.getGlobalConfig().getPdfReadType();

    /**
     * Created lazily on the first showPermissionsDialog call and reused by later dialogs.
     */
    private DialogInterface.OnClickListener permissionNegListener;
    private DialogInterface.OnClickListener permissionPosListener;

    /**
     * Starts this screen without expecting a result; both flags are passed through unchanged to
     * the recording or remote screens.
     */
    public static void startActivity(Context context, Order order,
                                     boolean isFirstRecord, boolean isRejected2ReRecord) {
        context.startActivity(new Intent(context, AiOrderPrepareRecordActivity.class)
                .putExtra("order", order)
                .putExtra("isFirstRecord", isFirstRecord)
                .putExtra("isRejected2ReRecord", isRejected2ReRecord));
    }

    /**
     * Same extras as startActivity, but started for a result and with FLAG_ACTIVITY_CLEAR_TOP, so
     * an instance already in the task is reused and the activities above it are closed.
     */
    public static void startActivityForResult(Activity activity, Order order,
                                              boolean isFirstRecord, boolean isRejected2ReRecord,
                                              int requestCodeStart
    ) {
        activity.startActivityForResult(new Intent(activity, AiOrderPrepareRecordActivity.class)
                .putExtra("order", order)
                .putExtra("isFirstRecord", isFirstRecord)
                .putExtra("isRejected2ReRecord", isRejected2ReRecord)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), requestCodeStart);
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_ai_order_prepare_record;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Binds the views that loadData, initListeners and the speed and record logic use later;
        // the ids come from the app module's resources.
        ll_local = findViewById(com.galravo.app.R.id.ll_local);
        ll_remote = findViewById(com.galravo.app.R.id.ll_remote);
        ll_language = findViewById(com.galravo.app.R.id.ll_language);
        tv_local_record = findViewById(com.galravo.app.R.id.tv_local_record);
        tv_remote_record = findViewById(com.galravo.app.R.id.btn_record_remote);
        tvTtsSpeedSlow = findViewById(com.galravo.app.R.id.tv_ttsSpeedSlow);
        tvTtsSpeedNormal = findViewById(com.galravo.app.R.id.tv_ttsSpeedNormal);
        tvTtsSpeedFast = findViewById(com.galravo.app.R.id.tv_ttsSpeedFast);
        tvListen = findViewById(com.galravo.app.R.id.tv_listen);
        recycleLanguage = findViewById(com.galravo.app.R.id.recycle);

        hideTitleShadow();
        getFlContent().setBackgroundResource(com.galravo.app.R.color.color_lavender_blush);
    }

    @Override
    protected void loadData() {
        // 恢复“开始录制”、“在线求助”按钮状态
        tv_local_record.setEnabled(true);
        tv_remote_record.setEnabled(true);

        setLeftClickListener(mOnNonDoubleClickListener);
        setTitleText("选择双录方式");

        // Built here because setTextViewStatus and getCurrentTtsSpeed both index into this array.
        textViews = new TextView[] {tvTtsSpeedSlow, tvTtsSpeedNormal, tvTtsSpeedFast};

        // System type 1 makes local recording visible, 2 makes remote help visible, and 3 makes
        // local visible with remote decided by config or server. Any other value makes neither
        // visible here.
        if (order.getSystemType() == 1) {
            ll_local.setVisibility(View.VISIBLE);
        } else if (order.getSystemType() == 2) {
            ll_remote.setVisibility(View.VISIBLE);
        } // 本地和远程需要判断后台是否支持
        else if (order.getSystemType() == 3) {
            ll_local.setVisibility(View.VISIBLE);
            // 接口控制远程是否显示
            if (!MainApplication.getGlobalConfig().isRequestAppSupportRemote()) {
                ll_remote.setVisibility(View.VISIBLE);
            } else {
                requestAppSupportRemote();
            }

        }

        // These three requests start together; the language query and the remote check both use
        // the loading dialog.
        requestSalesLicense();      // 申请销售资质
        queryLanguageList();        // 获取数字人语言

        // 获取ASR阳性话术数据
        queryAsrPositiveData();
    }

    @Override
    protected void initListeners() {
        tv_local_record.setOnClickListener(mOnNonDoubleClickListener);
        tv_remote_record.setOnClickListener(mOnNonDoubleClickListener);
        tvTtsSpeedSlow.setOnClickListener(mOnNonDoubleClickListener);
        tvTtsSpeedNormal.setOnClickListener(mOnNonDoubleClickListener);
        tvTtsSpeedFast.setOnClickListener(mOnNonDoubleClickListener);
        tvListen.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK is handled; any other result code leaves the screen as it is.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SYSTEM_GPS) {   // 获取定位 提示框中 进入设置 回调
                //GPS已开启
                if (isProviderAvailable()) {
                    askForLocation();
                } else {
                    //您未开启位置定位服务，影响正常使用，请先去开启
                    showBackToPrePageOrGoToSetConfirmDialog(true);
                }
            } else if (requestCode == requestCodeRecordingScreen) {   // 录制界面 返回当前页回调
                // Sends RESULT_OK on to whoever started this screen for a result, then closes it.
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == requestCodeStartRemote) {  // 在线求助 返回当前页回调
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * 定位权限申请
     */
    private synchronized void askForLocation() {
        // Returns at once while a request is running. The flag is cleared before the request, so
        // repeated taps are ignored until onResume or a dialog sets it back.
        if (!isReadyToAskLocation) return;
        isReadyToAskLocation = false;
        // Asks for fine and coarse location together. Only when both are granted does it continue
        // to startLocationService; a denial shows the dialog leading to this app's settings page.
        StPermission.checkPermission(this,
                null,
                new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // With only part of the permissions granted nothing happens, and the guard
                        // stays false until the next onResume.
                        if (all) {
                            //自动获取地址
                            startLocationService();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        showBackToPrePageOrGoToSetConfirmDialog(false);
                    }
                }
                , Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        );
    }

    private void readyToStartRecord() {
        // Both buttons are disabled so a second flow cannot start while this one runs; loadData
        // and onResume turn them back on.
        tv_local_record.setEnabled(false);
        tv_remote_record.setEnabled(false);
        // Local recording goes through the file query first, while remote help opens the situation
        // chooser at once with the same speed, voice and flags.
        if (isLocalButtonClicked) {
            // 获取订单辅助文件列表，为开始录制做准备
            queryAiOrderFileList();
        } else {
            // 在线求助
            RemoteAiOrderChooseSituationActivity.startActivityForResult(this, order,
                    getCurrentTtsSpeed(), ttsVoice, isFirstRecord, isRejected2ReRecord,
                    requestCodeStartRemote);
        }
    }

    private int getCurrentTtsSpeed() {
        // Returns the speed of the selected view, for example 100 when normal is selected. With
        // nothing selected it falls back to SPEED[SPEED_DEFAULT] = 100.
        for (int i = 0; i < textViews.length; i++) {
            if (textViews[i].isSelected()) {
                return SPEED[i];
            }
        }
        return SPEED[SPEED_DEFAULT];
    }

    /**
     * One click handler serves the title back arrow, both record buttons, the three speed views
     * and the preview button.
     */
    private OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View view) {
            int id = view.getId();

            if (id == R.id.iv_title_left) {
                onBackPressed();

            } else if (id == com.galravo.app.R.id.tv_local_record) {
                // Both record buttons enter the same location chain; only this flag tells
                // readyToStartRecord which flow to open.
                isLocalButtonClicked = true;
                askForLocation();
            } else if (id == com.galravo.app.R.id.btn_record_remote) {
                isLocalButtonClicked = false;
                askForLocation();
            } else if (id == com.galravo.app.R.id.tv_ttsSpeedSlow) {
                setTextViewStatus(0);
            } else if (id == com.galravo.app.R.id.tv_ttsSpeedNormal) {
                setTextViewStatus(1);
            } else if (id == com.galravo.app.R.id.tv_ttsSpeedFast) {
                setTextViewStatus(2);
            } else if (id == com.galravo.app.R.id.tv_listen) {
                showInputVoice();

            }
        }


    };

    /**
     * Selects exactly one speed view. The view at index gets the selected state, white text and
     * the pressed background, and the others get the default colors; getCurrentTtsSpeed reads the
     * selected state.
     */
    private void setTextViewStatus(int index) {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setSelected(index == i);
            textViews[i].setTextColor(getResources().getColor(index == i ? R.color.white : com.galravo.app.R.color.color_silver_chalice));
            textViews[i].setBackgroundResource(index == i ? com.galravo.app.R.drawable.bg_choose_tts_speed_press : com.galravo.app.R.drawable.bg_choose_tts_speed_selector);
        }
    }

    /**
     * Shows the location-required dialog and sets the guard back so the chain can run again. With
     * true, the positive button opens the system location settings for a result handled in
     * onActivityResult. With false, it opens this app's details page without a result, so the
     * chain resumes only through onResume and a new tap.
     */
    private void showBackToPrePageOrGoToSetConfirmDialog(final boolean isLocationSourceSetting) {
        isReadyToAskLocation = true;
        showConfirmDialog(getString(R.string.tip),
                "因监管要求，双录过程需获取您的设备当前地理位置信息，请您点击设置开启权限",
                "返回上一页",
                "前往设置",
                new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        finish();
                    }
                },
                new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        if (isLocationSourceSetting) {
                            //进入GPS设置页面
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_SYSTEM_GPS);
                        } else {
                            //进入应用权限设置页面
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * 判断GPS是否已打开
     */
    private boolean isProviderAvailable() {
        // True only when the GPS provider is among the enabled providers; network-only location
        // counts as unavailable.
        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        List<String> providerList = locationManager.getProviders(true);
        return providerList.contains(LocationManager.GPS_PROVIDER);
    }

    /**
     * Address as province-city-district, or city-district when city equals province. It is cached
     * in preferences and split by checkSuspensionWindowPermission for the region match.
     */
    private String mAddress = null;

    /**
     * GPS获取地址
     */
    private synchronized void startLocationService() {
        // 已经获取了地址，需要判断定位是否过期
        long addressGetTime = SharedPreferenceUtil.getInstance(this).getLong(ADDRESS_GET_TIME, 0L);
        // Example: an address saved at time t and read at t plus six minutes gives 360000 >
        // 300000, so the cache is cleared; at t plus four minutes the saved address is reused. A
        // missing timestamp reads as 0 and therefore counts as expired.
        if ((System.currentTimeMillis() - addressGetTime) > ADDRESS_VALID_DURATION) {
            // 这里清空缓存中的地址
            mAddress = null;
            SharedPreferenceUtil.getInstance(this).clearAddress();
        } else {
            mAddress = SharedPreferenceUtil.getInstance(this).getAddress();
        }

        // A still-valid address skips the GPS step and goes straight to the camera and microphone
        // permission.
        if (!TextUtils.isEmpty(mAddress)) {
            // 已经获取了地址
            StPermission.checkPermission(this,
                    null,
                    new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                //拍照权限、录音权限
                                checkSuspensionWindowPermission();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            showPermissionsDialog();
                        }
                    },
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO);

            return;
        }
        // A fix starts only when GPS is on and no fix is already running; in every other case the
        // GPS settings dialog appears.
        if (isProviderAvailable() && isReadyToStartLocationService) {
            isReadyToStartLocationService = false;
            mStLocationHelper = StLocationHelper.config(this)
                    .addListener((StLocationInfo bean) -> {
                        // Builds the address only when a detailed location exists. For example,
                        // province A, city B and district C give "A-B-C", while city equal to
                        // province B gives "B-C".
                        if (!TextUtils.isEmpty(bean.getDetailLocation())) {
                            mAddress = TextUtils.equals(bean.getCity(), bean.getProvince()) ?
                                    bean.getCity() + "-" + bean.getDistrict() :
                                    bean.getProvince() + "-" + bean.getCity() + "-" + bean.getDistrict();
                        }
                        if (!TextUtils.isEmpty(mAddress)) {
                            // Removes the literal "null" that string concatenation leaves for a
                            // missing part, so "A-B-null" becomes "A-B-".
                            mAddress = mAddress.replace("null", "");
                            // 数据保存起来
                            SharedPreferenceUtil.getInstance(AiOrderPrepareRecordActivity.this).setAddress(mAddress);
                            SharedPreferenceUtil.getInstance(AiOrderPrepareRecordActivity.this)
                                    .setLong(ADDRESS_GET_TIME, System.currentTimeMillis());
                            mStLocationHelper.stop();

                            StToastUtil.showShort(AiOrderPrepareRecordActivity.this, "定位获取成功。");
                            StPermission.checkPermission(AiOrderPrepareRecordActivity.this,
                                    null,
                                    new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                //拍照权限、录音权限
                                                checkSuspensionWindowPermission();
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            showPermissionsDialog();
                                        }

                                    },
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO);
                        } else {
                            // No usable address: the retry button restarts the same helper with
                            // the same listener, and the other button closes the screen.
                            showConfirmDialog(getString(R.string.tip),
                                    "定位获取失败",
                                    "返回上一页",
                                    "再试一次",
                                    new OnNonDoubleClickListener() {
                                        @Override
                                        public void onNonDoubleClick(View view) {
                                            finish();
                                        }
                                    },
                                    new OnNonDoubleClickListener() {
                                        @Override
                                        public void onNonDoubleClick(View view) {
                                            StToastUtil.showShort(AiOrderPrepareRecordActivity.this, "获取定位中...");
                                            mStLocationHelper.start();
                                        }
                                    });
                        }
                    })
                    .init();
            mStLocationHelper.start();
        } else {
            // GPS未打开或定位服务已在启动中
            showBackToPrePageOrGoToSetConfirmDialog(true);
        }
    }


    private void checkSuspensionWindowPermission() {
        // The region check runs only when the order asks for it; otherwise the flow goes straight
        // to the overlay check.
        if (order.isCheckAddress()) {
            //管控开关为true的 才进行比对
            String province = TextUtils.isEmpty(order.getRange()) ? "" :
                    order.getRange().contains("-") ?
                            order.getRange().split("-")[0] :
                            order.getRange();

            String city = TextUtils.isEmpty(order.getRange()) ? "" :
                    order.getRange().contains("-") ?
                            order.getRange().split("-")[1] :
                            order.getRange();

            // The current address is split the same way, so "X-Y-Z" gives curProvince X and
            // curCity Y, and an address without a dash is used whole for both.
            String curProvince = mAddress.contains("-") ? mAddress.split("-")[0] : mAddress;
            String curCity = mAddress.contains("-") ? mAddress.split("-")[1] : mAddress;

            // Area 3 compares provinces only. A mismatch shows an alert, sets the guard back and
            // stops the chain.
            if (order.getArea() == 3) {
                if (!TextUtils.equals(province, curProvince)) {
                    String msg = String.format("您的定位在%s,不在%s范围内，无法进行双录", curProvince, province);
                    showAlertDialog(msg, "关闭", R.color.main_theme_color, null);
                    isReadyToAskLocation = true;
                    return;
                }
            } else {
                // 直辖市提示时显示为“市-市”
                String curAddress = !mAddress.contains("北京") && !mAddress.contains("上海")
                        && !mAddress.contains("天津") && !mAddress.contains("重庆") ? mAddress
                        : curProvince + "-" + curProvince;
                // Any other area passes when the order's city equals either the current province
                // or the current city. Matching the first part also covers addresses built as
                // city-district, where the first part is the city.
                if (!TextUtils.equals(city, curProvince) && !TextUtils.equals(city, curCity)) {
                    String msg = String.format("您的定位在%s,不在%s范围内，无法进行双录", curAddress, province + "-" + city);
                    showAlertDialog(msg, "关闭", R.color.main_theme_color, null);
                    isReadyToAskLocation = true;
                    return;
                }
            }
        }

        // Overlay permission is checked only from API 23 onward; on older versions
        // readyToStartRecord runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0 才用动态权限
            if (!Settings.canDrawOverlays(this)) {
                // The alert only opens the overlay settings page and does not continue the chain.
                // After returning, onResume sets the guards back and the user taps record again.
                showAlertDialog("需要打开悬浮窗权限以确保系统正常使用",
                        R.color.main_theme_color,
                        new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View view) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                        });
            } else {
                readyToStartRecord();
            }
        } else {
            // 6.0 以下不用动态授权
            readyToStartRecord();
        }

    }


    /**
     * 获取数字人播报语言
     */

    private void queryLanguageList() {
        // Loads the broadcast languages. On a non-empty result the first language is selected and
        // its voice becomes ttsVoice. A null or empty list leaves ttsVoice empty and the language
        // row untouched, and a failure offers retry or leaving.
        AiRecordLanguageHelper
                .config(this)
                .addListener(new IAiRecordLanguageListener() {
                    @Override
                    public void onSuccess(List<AiLanguageBean> languageList) {
                        closeLoadingDialog();
                        if (languageList != null) {
                            if (languageList.size() > 0) {
                                ttsVoice = languageList.get(0).getVoice();
                                languageList.get(0).setSelect(true);
                                ll_language.setVisibility(View.VISIBLE);
                                showLanguageView(languageList);
                            }

                        }

                    }

                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        closeLoadingDialog();
                        showConfirmDialog("温馨提示",
                                msg,
                                "返回上一页",
                                "再试一次",
                                new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View view) {
                                        finish();
                                    }
                                },
                                new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View view) {
                                        queryLanguageList();
                                    }
                                });
                    }
                })
                .queryLanguage();
    }

    /**
     * 显示语言
     *
     * @param languageList 语言列表
     */
    private void showLanguageView(List<AiLanguageBean> languageList) {
        // Shows the languages in a three-column grid. A tap selects only that item, updates
        // ttsVoice and redraws the whole list.
        AiRecordLanguageListAdapter adapter = new AiRecordLanguageListAdapter(this, languageList);
        recycleLanguage.setLayoutManager(new GridLayoutManager(this,3));
        recycleLanguage.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            for (int i = 0; i < languageList.size(); i++) {
                if (i == position) {
                    languageList.get(i).setSelect(true);
                }else{
                    languageList.get(i).setSelect(false);
                }
            }
            ttsVoice = languageList.get(position).getVoice();
            adapter.notifyDataSetChanged();
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing calls bracket the whole creation. initData runs before super.onCreate so
        // that order and the guard flags exist early. setTextViewStatus needs textViews, which
        // loadData fills, so it comes after super.onCreate.
        com.welvilio.sdk.agent.engine.external.ActivityInfo.startTraceActivity(this.getClass().getName());
        initData();
        super.onCreate(savedInstanceState);
        setTextViewStatus(SPEED_DEFAULT);
        com.welvilio.sdk.agent.engine.external.ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Preview audio is released on destroy as well as on pause, so it does not keep playing
        // after the screen closes.
        releaseTTs();
    }

    @Override
    protected void onPause() {
        com.welvilio.sdk.agent.engine.external.ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
        releaseTTs();
        com.welvilio.sdk.agent.engine.external.ActivityInfo.endPauseActivity(this.getClass().getName());
    }

    private void releaseTTs() {
        // Stop, reset and release are wrapped together because stop throws IllegalStateException
        // on a player that is not prepared. The field is cleared in every case so the next preview
        // starts with a new player.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            mediaPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        com.welvilio.sdk.agent.engine.external.ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();

        // 恢复“开始录制”、“在线求助”按钮状态
        if (tv_local_record != null && tv_remote_record != null) {
            isReadyToAskLocation = true;
            isReadyToStartLocationService = true;

            tv_local_record.setEnabled(true);
            tv_remote_record.setEnabled(true);
        }
        com.welvilio.sdk.agent.engine.external.ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    private void initData() {
        isReadyToStartLocationService = true;
        isReadyToAskLocation = true;
        order = (Order) getIntent().getSerializableExtra("order");
        // Both flags default to true when the caller did not supply them.
        isFirstRecord = getIntent().getBooleanExtra("isFirstRecord", true);
        isRejected2ReRecord = getIntent().getBooleanExtra("isRejected2ReRecord", true);
    }

    /**
     * 获取AI订单辅助文件列表
     */
    private void queryAiOrderFileList() {
        // Queries the order's auxiliary files by record id. A failure offers retry or leaving, and
        // a login timeout closes the loading dialog and shows the login-timeout dialog.
        AiOrderFileListQueryHelper.config(this)
                .addListener(new IAiOrderFileListListener() {
                    @Override
                    public void onSuccess(List<AiOrderFile> result) {
                        // A new list on each success, so a retry replaces any earlier result
                        // instead of appending to it.
                        aiOrderPDFList = new ArrayList<>();
                        aiOrderPDFList.addAll(result);
                        closeLoadingDialog();
                        // With pdfReadType 1 no file is downloaded and the flow goes straight to
                        // detection or recording; otherwise only changed files are fetched first.
                        if (pdfReadType == 1) {
                            // 1 不下载文件 -> 直接录制
                            judgeIsDeviceCheckOrToRecord();
                        } else {
                            // 其他 -> AI订单文件下载
                            List<AiOrderFile> fileToDownloadList = queryFileListToDownload(result);
                            if (fileToDownloadList.isEmpty()) {
                                // 不需要下载，直接去设备检测且开始录制
                                judgeIsDeviceCheckOrToRecord();
                            } else {
                                // 下载文件列表
                                downloadAiOrderFileList(fileToDownloadList);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        closeLoadingDialog();
                        showConfirmDialog("温馨提示",
                                msg,
                                "返回上一页",
                                "再试一次",

                                new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View view) {
                                        finish();
                                    }
                                },
                                new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View view) {
                                        queryAiOrderFileList();
                                    }
                                });

                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                        showLoginTimeoutDialog();
                    }
                })
                .queryAiOrderFileList(order.getOrderRecordId());
    }

    /**
     * 需要下载的文件列表 (本地不存在  或  md5不一致)
     *
     * @param fileList 要下载的所有文件
     * @return 需要下载的列表
     */
    private List<AiOrderFile> queryFileListToDownload(List<AiOrderFile> fileList) {
        // For each file the local target path is built from user, record id and file name, then
        // attached to the bean even when no download is needed. A file is queued only when the
        // server MD5 and the local MD5 differ; for example, an unchanged file on disk is skipped.
        List<AiOrderFile> fileListToDownload = new ArrayList<>();
        for (AiOrderFile bean : fileList) {
            String fileName = bean.getFileName();               // 后台下发文件名称（含后缀）
            String fileMd5 = bean.getFileMd5();                 // 后台下发文件md5

            // 需要检查的文件在本地的绝对路径（根据fileName构建），可能不存在
            final File file = AiOrderFileManager.getInstance().addFileInAiOrderFileDir(SharedPreferenceUtil.getInstance(AiOrderPrepareRecordActivity.this).getUsr(),
                                                                                 String.valueOf(order.getOrderRecordId()),
                                                                                 fileName);

            bean.setFile(file);                             // 完善AiOrderFile文件信息

            String md5InLocal = StMd5Util.getFileMd5(file);
            if (!TextUtils.equals(fileMd5, md5InLocal)) {
                fileListToDownload.add(bean);               // md5不同，需要下载
            }

        }
        return fileListToDownload;
    }

    /**
     * 下载文件列表
     *
     * @param fileList 下载文件列表
     */
    private void downloadAiOrderFileList(List<AiOrderFile> fileList) {
        // Each download entry pairs the bean's local target file with its remote URL. Progress
        // rewrites the loading text, for example "file 2 of 5". The failure retry restarts from
        // queryAiOrderFileList, so the file list and the MD5 check run again.
        final List<AiOrderFileInfo> infoList = new ArrayList<>();
        for (AiOrderFile bean : fileList) {
            infoList.add(new AiOrderFileInfo()
                                 .setFile(bean.getFile())
                                 .setDownloadLink(bean.getOssUrl()));
        }

        StFileListDownloadHelper.config(this).addListener(new IStFileListDownloadListener() {
            @Override
            public void onProgress(int cur, int total) {
                showLoadingDialog("正在下载第" + cur + "个文件\n" + "(共" + total + "个文件)");
            }

            @Override
            public void onSuccess() {
                closeLoadingDialog();
                judgeIsDeviceCheckOrToRecord();
            }

            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();
                showConfirmDialog("温馨提示",
                                  "文件下载失败，请重试",
                                  "返回上一页",
                                  "再试一次",

                                  new OnNonDoubleClickListener() {
                                      @Override
                                      public void onNonDoubleClick(View view) {
                                          finish();
                                      }
                                  },
                                  new OnNonDoubleClickListener() {
                                      @Override
                                      public void onNonDoubleClick(View view) {
                                          queryAiOrderFileList();
                                      }
                                  });
            }

            @Override
            public void onStart() {
                showLoadingDialog("文件下载中...");
            }
        }).download(infoList);
    }

    /**
     * 判断是否需要设备检测、开始录制
     */
    private void judgeIsDeviceCheckOrToRecord() {
        // With device checking on, the detection screen is started without a result and marked as
        // the local scene. Otherwise the recording screen is opened for a result, so its RESULT_OK
        // closes this screen.
        if (MainApplication.getGlobalConfig().isDeviceCheck()) {
            AiOrderDeviceDetectionActivity.startActivity(this, order, getCurrentTtsSpeed(), ttsVoice,
                                                         RecordScene.LOCAL.getValue(),
                                                         isFirstRecord, isRejected2ReRecord,
                                                         false,
                                                         aiOrderPDFList);
        } else {
            AiOrderRecordScreenActivity.startActivityForResult(this, order, getCurrentTtsSpeed(), ttsVoice,
                                                               isFirstRecord, isRejected2ReRecord,
                                                               aiOrderPDFList,
                                                               requestCodeRecordingScreen);
        }
    }

    /*******************************语音合成方法***开始***********************************/
    final void playTTsVoice(String url) {
        // Any earlier preview is released first. Playback starts once asynchronous preparation
        // finishes, and the player is released on completion, on error, or when setDataSource
        // throws IOException.
        releaseTTs();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                releaseTTs();
                return true;
            });
            mediaPlayer.setOnCompletionListener(mp -> releaseTTs());
        } catch (IOException e) {
            releaseTTs();
        }
    }

    /**
     * 试听
     *
     * @param text 试听内容
     */
    final void queryVoice(String text) {
        // Asks for synthesized audio of the text with the current voice and speed, then plays the
        // returned URL. Retry sends the same text again.
        AiVoiceHelper
                .config(this)
                .addListener(new IAiVoiceListener() {
                    @Override
                    public void onSuccess(String url) {
                        closeLoadingDialog();
                        playTTsVoice(url);
                    }

                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        closeLoadingDialog();
                        showConfirmDialog("温馨提示",
                                          msg,
                                          "返回上一页",
                                          "再试一次",
                                          new OnNonDoubleClickListener() {
                                              @Override
                                              public void onNonDoubleClick(View view) {
                                                  finish();
                                              }
                                          },
                                          new OnNonDoubleClickListener() {
                                              @Override
                                              public void onNonDoubleClick(View view) {
                                                  queryVoice(text);
                                              }
                                          });
                    }
                }).queryVoiceUrl(text, ttsVoice, getCurrentTtsSpeed());
    }

    /*******************************语音合成方法***结束***********************************/

    // ------------------------------申请销售资质-Start-------------------------------------

    /**
     * 销售资质申请
     */
    private void requestSalesLicense() {
        // The license request runs only when the global config asks for it, and it has no listener
        // here.
        if (MainApplication.getGlobalConfig().isNeedRequestSalesLicense()) {
            SalesLicenseHelper.config(this).request();
        }
    }

    // ------------------------------申请销售资质-End---------------------------------------

    // ------------------------------远程求助有条件支持-Start-------------------------------------

    /**
     * 是否支持远程求助
     */
    private void requestAppSupportRemote() {
        // Checked again so the call does nothing when the config turns the remote check off.
        if (MainApplication.getGlobalConfig().isRequestAppSupportRemote()) {
            AppSupportRemoteHelper
                    .config(this)
                    .addListener(new IAppSupportRemoteListener() {
                        @Override
                        public void onSuccess(AppSupportRemoteResult result) {
                            closeLoadingDialog();
                            // When isSingleInsuredPerson is 0, the order's person flags can hide
                            // remote help whatever the server says. It is hidden when the
                            // applicant and insured flags are both 1, or when either one is 1 and
                            // isSamePerson is true. In all other cases the server's supportRemote
                            // value of 1 decides.
                            if (order.isSingleInsuredPerson() == 0) {
                                if (order.isSamePersonForAppnt() == 1) {
                                    if (order.isSamePersonForInsured() == 1) {
                                        ll_remote.setVisibility(View.GONE);
                                        return;
                                    } else if (order.isSamePerson()) {
                                        ll_remote.setVisibility(View.GONE);
                                        return;
                                    }
                                } else if (order.isSamePersonForInsured() == 1) {
                                    if (order.isSamePerson()) {
                                        ll_remote.setVisibility(View.GONE);
                                        return;
                                    }
                                }
                            }
                            ll_remote.setVisibility(result.getSupportRemote() == 1 ? View.VISIBLE : View.GONE);
                        }

                        @Override
                        public void onStart() {
                            // Any open loading dialog is closed first, since the language query
                            // started in loadData may already have shown one.
                            closeLoadingDialog();
                            showLoadingDialog(getString(R.string.msg_loading));
                        }

                        @Override
                        public void onFailure(long code, String msg) {
                            closeLoadingDialog();
                            StToastUtil.showShort(AiOrderPrepareRecordActivity.this, msg);

                            // A failed check still shows remote help after the error toast.
                            ll_remote.setVisibility(View.VISIBLE);
                        }
                    })
                    .request(SharedPreferenceUtil.getInstance(
                            AiOrderPrepareRecordActivity.this).getUsr());
        }
    }

    // ------------------------------远程求助有条件支持-End---------------------------------------

    /**
     * asr阳性话术
     */

    private void queryAsrPositiveData() {
        // Runs on a pool thread because the HTTP call is synchronous. It posts an empty JSON body
        // with version "v1.0.0" and stores the ASR positive text only when it is non-empty. Any
        // exception, including a parse failure, is swallowed, so this request never changes the
        // screen.
        ThreadPoolAppUtil.getInstance().execute(() -> {
            String result;
            JSONObject jsonObject = new JSONObject();
            try {
                result = new STHttpUtils(AiOrderPrepareRecordActivity.this).postJsonRequestWithVersion(BaseServiceImpl.getUrl() + "order/speechReplyConfig", JSONObjectInstrumentation.toString(jsonObject), "v1.0.0");
                AsrPositiveResult resultObj = (AsrPositiveResult) JsonParser.json2Result(new AsrPositiveResult(), result);
                if (!TextUtils.isEmpty(resultObj.getAsrPositive())) {
                    SharedPreferenceUtil.getInstance(AiOrderPrepareRecordActivity.this).setAsrPositiveData(resultObj.getAsrPositive());
                }
            } catch (Exception ignore) {
            }
        });
    }


    /**
     * 输入试听内容弹窗
     */

    private void showInputVoice() {
        // Stops any running preview before asking for text. The dialog is prefilled with a default
        // script, and confirm reads the entered text from the view's tag.
        releaseTTs();
        showInputMoreConfirmDialog("请输入试听内容",
                "请输入",
                "尊敬的客户，您好！为规范保险销售从业人员的销售行为，也为了更好地保护您的合法权益，根据监管部门有关规定，我们将以录音录像方式对我的销售过程关键环节予以记录。请问您是否同意？",
                getString(R.string.cancel),
                getString(R.string.confirm),
                R.color.main_theme_color,
                R.color.main_theme_color,
                null,
                new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        String voice = (String) view.getTag();
                        queryVoice(voice);
                    }
                });

    }


    /**
     * 权限被拒绝提示弹窗
     */
    public void showPermissionsDialog() {

        // Both listeners are created once and reused. The dialog cannot be dismissed by an outside
        // touch or by back, and it is not shown while the activity is finishing.
        if (permissionNegListener == null) {
            permissionNegListener = (dialog, which) -> dialog.dismiss();
        }
        if (permissionPosListener == null) {
            permissionPosListener = (dialog, which) -> {
                PermissionSettingsUtil permissionSettingsUtil = new PermissionSettingsUtil();
                permissionSettingsUtil.GoToPermissionSettingPage(this);
            };
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("你已拒绝该功能所需要的相关权限，请在设置中开启权限后继续使用");
        builder.setNegativeButton("取消", permissionNegListener);
        builder.setPositiveButton("去设置", permissionPosListener);
        if (!isFinishing()) {
            Dialog permisionDialog = builder.create();
            permisionDialog.setCanceledOnTouchOutside(false);
            permisionDialog.setCancelable(false);
            permisionDialog.show();
        }

    }
}
