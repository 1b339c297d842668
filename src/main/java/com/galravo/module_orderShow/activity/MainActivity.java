/*
 * Runs the home screen that shows order counts per status and offers the ways to start a new
 * order. Setup follows the base class hooks: initData2 picks one of three entry layouts from the
 * configured input type, initListeners wires one shared click listener, and loadData applies
 * config flags, may forward an incoming order request and starts the first count query. Counts
 * come from AiOrderListCountQueryHelper, guarded by the inProgress flag and repeated on
 * pull-to-refresh, on new intents and when child screens return RESULT_OK. An asynchronous card
 * check sets isNeedSaleManCardsUpLoad, which blocks every tile except exit and card management
 * until the salesman's documents are uploaded.
 */
package com.galravo.module_orderShow.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvilio.sdk.agent.engine.external.GsonInstrumentation;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.galravo.app.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.DeviceBrandUtils;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StActivityManager;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.router.RouterUtil;
import com.galravo.module_base.statistics.StatisticsHelper;
import com.galravo.module_base.view.OptionsPickerViewFactory;
import com.galravo.module_cardManager.activity.CardManagerActivity;
import com.galravo.module_cardManager.helper.SalesmanCardCheckHelper;
import com.galravo.module_cardManager.listener.ICardCheckListener;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_login.activity.LoginActivity;
import com.galravo.module_login.helper.LogoutHelper;
import com.galravo.module_orderCreatePaper.bqOrder.activity.PaperBqAiOrderCustomerInformationInputActivity;
import com.galravo.module_orderCreatePaper.newOrder.activity.PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity;
import com.galravo.module_orderCreatePaper.temp.activity.PaperBqApplicantAndInsuredInfoActivity;
import com.galravo.module_orderCreateQrCode.activity.QrCodeAiOrderCreateActivity;
import com.galravo.module_orderCreateQrCode.activity.QrCodeScanActivity;
import com.galravo.module_orderCreateQrCode.result.QrCodeScannerResult;
import com.galravo.module_orderShow.helper.AiOrderListCountQueryHelper;
import com.galravo.module_orderShow.listener.IAiOrderListCountQueryListener;
import com.galravo.module_orderShow.result.AiOrderAvailableResult;
import com.galravo.permission.OnPermissionCallback;
import com.galravo.permission.StPermission;
import com.galravo.stpickerview.view.OptionsPickerView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 客户订单展示界面
 */
public class MainActivity extends BaseActivity {
    /**
     * Set before a count query starts and cleared in each of its terminal callbacks, so a refresh
     * trigger that arrives while a query is running is dropped rather than starting a second one;
     * volatile makes the write visible to any thread that reads it.
     */
    private volatile boolean inProgress;
    /**
     * Holds the picker last shown for paper or electronic entry, so a new tap can dismiss it
     * before a replacement is built and only one picker is on screen.
     */
    private OptionsPickerView<String> mOptionsPickerView;

    /**
     * Becomes true when the card check reports the documents are not uploaded; while true, any
     * tile other than exit or card management only shows an upload prompt. It starts false, so
     * taps made before the asynchronous check answers are not blocked.
     */
    private boolean isNeedSaleManCardsUpLoad = false;
    /**
     * Read once from the global config when the activity is constructed; 7 and 10 select special
     * entry layouts in initData2, and 7 also sends electronic entry straight to
     * ElectronicInputActivity without a picker.
     */
    private final int inputInformationType = MainApplication.getGlobalConfig().getCustomInputInformationType();

    // UI
    private ConstraintLayout cl_inputContainer, clScanInput, clManualInput, clElectronicInput;
    /**
     * Status tiles that each open one order list screen.
     */
    private ConstraintLayout clWait2Record, clWait2Upload, clWait2Audit, clRejected, clCompleted, cl_revoked;
    /**
     * Each shows the count for the matching tile, filled by the latest successful count query.
     */
    private TextView tvWait2RecordListCount, tvWait2UploadListCount, tvWait2AuditListCount, tvRejectedListCount, tvCompletedListCount, tv_revokedListCount;
    private ImageView ivFinish, icSalesmanCardManage;
    private TextView tvAvailableStorage, tvAvailableTime;
    private ProgressBar progressBar;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * One listener shared by every clickable view here, dispatching on the view id; exit and card
     * management are handled before the upload gate, every other id after it.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View view) {
            int id = view.getId();
            // Exit asks for confirmation first; confirming logs out, opens the login screen and
            // finishes this activity.
            if (R.id.ivFinish == id) {
                showConfirmDialog(getString(com.galravo.ai.R.string.tip)
                        , "是否确认退出" + getString(com.qq.mta.R.string.app_name)
                        , getString(com.galravo.ai.R.string.cancel)
                        , getString(com.galravo.ai.R.string.confirm)
                        , null, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View view) {
                                logout();
                                LoginActivity.startActivity(MainActivity.this);
                                finish();
                            }
                        });
            } else if (R.id.ic_salesmanCardManage == id) {
                // Request code 200 comes back through onActivityResult, where RESULT_OK clears the
                // upload flag and any other result re-runs the card check.
                startActivityForResult(new Intent(MainActivity.this, CardManagerActivity.class), 200);
            } else {
                // Upload gate: the prompt's button opens card management with the same request
                // code 200, and the return skips the tapped action entirely.
                if (isNeedSaleManCardsUpLoad) {
                    showAlertDialog("请上传证件信息，上传完成后即可进行双录！", new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View view) {
                            startActivityForResult(new Intent(MainActivity.this, CardManagerActivity.class), 200);
                        }
                    });
                    return;
                }
                // Both the plain and the _2 ids are tested because initData2 binds one or the
                // other depending on the input type.
                if (id == R.id.cl_scanInput || id == R.id.cl_scanInput_2) {
                    if (MainApplication.getGlobalConfig().isNeedShowScanInput()) {
                        // Camera permission is checked on each tap; scanning starts only when
                        // every requested permission is granted, and a denial shows an alert
                        // instead.
                        StPermission.checkPermission(MainActivity.this, new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // zxing's IntentIntegrator runs the scan with
                                    // QrCodeScanActivity as the capture screen, beep enabled and
                                    // no barcode image kept.
                                    IntentIntegrator integrator = new IntentIntegrator(MainActivity.this);
                                    integrator.setCaptureActivity(QrCodeScanActivity.class);
                                    integrator.setBeepEnabled(true);
                                    integrator.setBarcodeImageEnabled(false);
                                    integrator.initiateScan();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                showAlertDialog("请开启相机权限以使用扫码入件功能");
                            }
                        }, Manifest.permission.CAMERA);
                    } else {
                        showAlertDialog("扫码入件暂未开放");
                    }
                } else if (id == R.id.cl_electronic_input || id == R.id.cl_electronic_input_2) {
                    if (MainApplication.getGlobalConfig().isNeedElectricInput()) {
                        // Type 7 goes straight to electronic entry, so the new-contract/BQ picker
                        // is skipped.
                        if (inputInformationType == 7) {//定制7，直接进入电子入件
                            ElectronicInputActivity.startActivity(MainActivity.this, true);
                        } else {
                            // Dismiss any previous picker before replacing the reference,
                            // otherwise the old dialog would stay open with nothing pointing at
                            // it.
                            if (mOptionsPickerView != null) {
                                mOptionsPickerView.dismiss();
                            }
                            List<String> list = MainApplication.getGlobalConfig().getPaperOrderInputTypeList();
                            // options1 is the index of the chosen entry in list; an entry whose
                            // text contains "新契约" goes to the new-contract flow, any other entry
                            // to the BQ flow, each only if its config flag allows it, else an
                            // alert. For example, with a list of ["新契约", "保全"], picking index 1
                            // runs the BQ branch.
                            mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(MainActivity.this, (options1, option2, options3, v) -> {
                                if (list.get(options1).contains("新契约")) {
                                    if (MainApplication.getGlobalConfig().isElectronicContractAvailable())
                                        ElectronicInputActivity.startActivity(MainActivity.this, true);
                                    else showAlertDialog("电子入件新契约业务暂未开放");
                                } else {
                                    if (MainApplication.getGlobalConfig().isElectronicBQAvailable())
                                        PaperBqAiOrderCustomerInformationInputActivity.startActivity(MainActivity.this);
                                    else showAlertDialog("电子入件保全业务暂未开放");
                                }
                            });
                            // The options must be set before show so the picker opens populated.
                            mOptionsPickerView.setPicker(list);
                            mOptionsPickerView.show();
                        }


                    } else {
                        showAlertDialog("电子入件暂未开放");
                    }
                } else if (id == R.id.cl_manualInput || id == R.id.cl_manualInput_2) {
                    if (MainApplication.getGlobalConfig().isNeedShowManualInput()) {
                        if (mOptionsPickerView != null) {
                            mOptionsPickerView.dismiss();
                        }
                        List<String> list = MainApplication.getGlobalConfig().getPaperOrderInputTypeList();
                        // Same picker pattern as electronic entry, but the paper flows and their
                        // own manual availability flags decide the target.
                        mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(MainActivity.this, (options1, option2, options3, v) -> {
                            if (list.get(options1).contains("新契约")) {
                                if (MainApplication.getGlobalConfig().isManualContractAvailable())
                                    PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.startActivity(MainActivity.this);
                                else showAlertDialog("纸质入件新契约业务暂未开放");
                            } else {
                                if (MainApplication.getGlobalConfig().isManualBQAvailable())
                                    PaperBqApplicantAndInsuredInfoActivity.startActivity(MainActivity.this);
                                else showAlertDialog("纸质入件保全业务暂未开放");
                            }
                        });
                        mOptionsPickerView.setPicker(list);
                        mOptionsPickerView.show();
                    } else {
                        showAlertDialog("纸质入件暂未开放");
                    }
                } else if (R.id.cl_wait2Record == id) {
                    // Request codes 0, 2 and 1 make these returns refresh the counts on RESULT_OK;
                    // audit and completed are started without a result, so returning from them
                    // triggers no refresh.
                    AiOrderListWait2RecordActivity.startActivityForResult(MainActivity.this, 0);
                } else if (R.id.cl_wait2Upload == id) {
                    AiOrderListWaitToUploadActivity.startActivityForResult(MainActivity.this, 2);
                } else if (R.id.cl_wait2Audit == id) {
                    AiOrderListWait2AuditActivity.startActivity(MainActivity.this);
                } else if (R.id.cl_rejected == id) {
                    AiOrderListRejectedActivity.startActivityForResult(MainActivity.this, 1);
                } else if (R.id.cl_completed == id) {
                    AiOrderListCompletedActivity.startActivity(MainActivity.this);
                } else if (R.id.cl_revoked == id) {
                    // The revoked tile reacts only when the config enables it; loadData also hides
                    // it in that case.
                    if (MainApplication.getGlobalConfig().isNeedRevoked()) {
                        AiOrderListRevokedActivity.startActivity(MainActivity.this);
                    }
                }
            }
        }
    };

    /**
     * Launches this screen from any context with a bare intent, so no incoming order extras are
     * passed.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Silent check used on a normal launch: it only updates the upload flag, and failures or
     * timeouts leave the flag as it was, so taps stay unblocked.
     */
    private void checkSalesManCardUpload() {
        SalesmanCardCheckHelper.config(this)
                .addListener(new ICardCheckListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(boolean isAlreadyUploaded) {
                        isNeedSaleManCardsUpLoad = !isAlreadyUploaded;
                    }

                    @Override
                    public void onFailure(long code, String errorMsg) {
                    }

                    @Override
                    public void onLoginTimeout() {
                    }
                })
                .isAlreadyUploadCard();
    }

    /**
     * Blocking check used before forwarding an incoming order: it shows a loading dialog, forwards
     * to order creation only when the cards are uploaded, otherwise prompts an upload, and reports
     * failures as a toast and timeouts with the login dialog.
     */
    private void isAlreadyCardUpload(Intent intent) {
        SalesmanCardCheckHelper.config(this)
                .addListener(new ICardCheckListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(boolean isAlreadyUploaded) {
                        closeLoadingDialog();
                        if (isAlreadyUploaded) {
                            toOrderCreateActivity(intent);
                        } else {
                            showAlertDialog("请上传证件信息，上传完成后即可进行双录！", new OnNonDoubleClickListener() {
                                @Override
                                public void onNonDoubleClick(View view) {
                                    startActivityForResult(new Intent(MainActivity.this, CardManagerActivity.class), 200);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(long code, String errorMsg) {
                        closeLoadingDialog();
                        StToastUtil.showShort(MainActivity.this, errorMsg);
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                        showLoginTimeoutDialog();
                    }
                })
                .isAlreadyUploadCard();
    }

    /**
     * Statistics logout runs before the session logout.
     */
    private void logout() {
        StatisticsHelper.config(this).logout();
        LogoutHelper.config(this).logout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Binds the views common to all layouts; the entry tiles are bound later per input type.
        ivFinish = findViewById(R.id.ivFinish);
        icSalesmanCardManage = findViewById(R.id.ic_salesmanCardManage);
        progressBar = findViewById(R.id.progress_bar);
        tvAvailableStorage = findViewById(R.id.tv_availableStorage);
        tvAvailableTime = findViewById(R.id.tv_availableTime);
        clWait2Record = findViewById(R.id.cl_wait2Record);
        clWait2Upload = findViewById(R.id.cl_wait2Upload);
        clWait2Audit = findViewById(R.id.cl_wait2Audit);
        clRejected = findViewById(R.id.cl_rejected);
        clCompleted = findViewById(R.id.cl_completed);
        cl_revoked = findViewById(R.id.cl_revoked);
        tvWait2RecordListCount = findViewById(R.id.tv_wait2RecordListCount);
        tvWait2UploadListCount = findViewById(R.id.tv_wait2UploadListCount);
        tvWait2AuditListCount = findViewById(R.id.tv_wait2AuditListCount);
        tvRejectedListCount = findViewById(R.id.tv_rejectedListCount);
        tvCompletedListCount = findViewById(R.id.tv_completedListCount);
        tv_revokedListCount = findViewById(R.id.tv_revokedListCount);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Refresh spinner uses the theme colour and, with scale off, ends its pull at an offset of
        // 150 pixels.
        mSwipeRefreshLayout.setColorSchemeResources(com.galravo.ai.R.color.main_theme_color);
        mSwipeRefreshLayout.setProgressViewEndTarget(false, 150);

        // The status tiles' top constraint is changed per branch and written back after it, so the
        // tiles sit below whichever entry row is visible.
        ConstraintLayout.LayoutParams wait2RecordLayoutParams = (ConstraintLayout.LayoutParams) clWait2Record.getLayoutParams();

        // Type 7 shows the input container with the electronic tile and the _2 scan and manual
        // tiles.
        if (inputInformationType == 7) {
            cl_inputContainer = findViewById(R.id.cl_inputContainer);
            cl_inputContainer.setVisibility(View.VISIBLE);
            clElectronicInput = findViewById(R.id.cl_electronic_input);
            clScanInput = findViewById(R.id.cl_scanInput_2);
            clManualInput = findViewById(R.id.cl_manualInput_2);
            wait2RecordLayoutParams.topToBottom = R.id.cl_inputContainer;
        } else if (inputInformationType == 10) {
            // Type 10 shows electronic and manual tiles only; clScanInput stays null.
            clElectronicInput = findViewById(R.id.cl_electronic_input_2);
            clManualInput = findViewById(R.id.cl_manualInput);
            clElectronicInput.setVisibility(View.VISIBLE);
            clManualInput.setVisibility(View.VISIBLE);

            // Pins the manual tile to the right of the electronic tile, aligned on its top and
            // bottom.
            ConstraintLayout.LayoutParams manualLayoutParams = (ConstraintLayout.LayoutParams) clManualInput.getLayoutParams();
            manualLayoutParams.bottomToBottom = R.id.cl_electronic_input_2;
            manualLayoutParams.leftToRight = R.id.cl_electronic_input_2;
            manualLayoutParams.topToTop = R.id.cl_electronic_input_2;
            clManualInput.setLayoutParams(manualLayoutParams);
            wait2RecordLayoutParams.topToBottom = R.id.cl_electronic_input_2;
        } else {
            // Any other type shows only scan and manual tiles; clElectronicInput stays null.
            clScanInput = findViewById(R.id.cl_scanInput);
            clManualInput = findViewById(R.id.cl_manualInput);
            clScanInput.setVisibility(View.VISIBLE);
            clManualInput.setVisibility(View.VISIBLE);
            wait2RecordLayoutParams.topToBottom = R.id.cl_scanInput;
        }
        // Setting the params again is what makes the changed constraint take effect.
        clWait2Record.setLayoutParams(wait2RecordLayoutParams);
    }

    /**
     * 初始化监听器
     */
    @Override
    protected void initListeners() {
        ivFinish.setOnClickListener(mOnNonDoubleClickListener);
        clWait2Record.setOnClickListener(mOnNonDoubleClickListener);
        clWait2Upload.setOnClickListener(mOnNonDoubleClickListener);
        clWait2Audit.setOnClickListener(mOnNonDoubleClickListener);
        clRejected.setOnClickListener(mOnNonDoubleClickListener);
        clCompleted.setOnClickListener(mOnNonDoubleClickListener);
        cl_revoked.setOnClickListener(mOnNonDoubleClickListener);
        // Null checks are needed because initData2 leaves the entry fields of the unused layout
        // null, such as the scan tile for type 10.
        if (clScanInput != null) {
            clScanInput.setOnClickListener(mOnNonDoubleClickListener);
        }
        if (clManualInput != null) {
            clManualInput.setOnClickListener(mOnNonDoubleClickListener);
        }
        if (clElectronicInput != null) {
            clElectronicInput.setOnClickListener(mOnNonDoubleClickListener);
        }

        // Pull-to-refresh re-reads storage and counts; the spinner is stopped by the count query's
        // callbacks, including those of a query already running.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            refreshAvailableStorage();
            queryOrderListCount();
        });
    }

    @Override
    protected void loadData() {
        // The home screen shows no title bar.
        hideTitleBar();
        // The revoked tile is shown or hidden to match the same flag the click handler checks.
        if (MainApplication.getGlobalConfig().isNeedRevoked()) {
            cl_revoked.setVisibility(View.VISIBLE);
        } else {
            cl_revoked.setVisibility(View.GONE);
        }
        //是否需要证件管理
        if (MainApplication.getGlobalConfig().isNeedCardAdministration()) {
            // The card management icon gets the shared listener only when it is visible.
            icSalesmanCardManage.setVisibility(View.VISIBLE);
            icSalesmanCardManage.setOnClickListener(mOnNonDoubleClickListener);
        } else {
            icSalesmanCardManage.setVisibility(View.GONE);
        }
        // The silent card check runs only when the launch intent lacks at least one of the four
        // order extras; with all four present, the blocking check in isAlreadyCardUpload is used
        // instead.
        if (MainApplication.getGlobalConfig().isCertificateCheckOpen()) {
            Intent intent = getIntent();
            if (!intent.hasExtra("systemSource") || !intent.hasExtra("data")
                    || !intent.hasExtra("agentNo") || !intent.hasExtra("orderSource")) {
                checkSalesManCardUpload();
            }
        }

        // An incoming order needs all four extras; with them, it is forwarded to order creation,
        // after the card check when certificate checking is on.
        if (MainApplication.getGlobalConfig().isSupportIncomingInformation()) {//如果支持页面跳转传参，进入此分支
            Intent intent = getIntent();
            if (intent.hasExtra("systemSource") && intent.hasExtra("data")
                    && intent.hasExtra("agentNo") && intent.hasExtra("orderSource")) {
                if (MainApplication.getGlobalConfig().isCertificateCheckOpen()) {
                    isAlreadyCardUpload(intent);
                } else {
                    toOrderCreateActivity(intent);
                }
            } else {
                // RouterUtil.startIntent is a static pending intent; it is started once and then
                // cleared so a later loadData does not launch it again.
                Intent startIntent = RouterUtil.startIntent;
                if (startIntent != null) {
                    startActivity(startIntent);
                    RouterUtil.startIntent = null;
                }

            }
        }
        // Storage and counts are loaded on every loadData, after any forwarding has been started.
        refreshAvailableStorage();
        queryOrderListCount();
        // When DeviceBrandUtils.isInstalledByZhuoyi returns true, a notice is shown: cancel does
        // nothing, and the confirm button opens a fixed address in a browser through
        // DeviceBrandUtils.openBrowser.
        if (DeviceBrandUtils.isInstalledByZhuoyi(this)) {
            showConfirmDialog("温馨提示", "纯血鸿蒙系统请您下载最新鸿蒙版本进行录制，不然可能导致录制失败！", "取消", "去更新", new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {

                }
            }, new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    DeviceBrandUtils.openBrowser(MainActivity.this, "https://appgallery.huawei.com/link/invite-test-wap?taskId=YOUR_TASK_ID&invitationCode=YOUR_INVITATION_CODE");
                }
            });
        }
    }

    /**
     * Time of the last back press that showed the toast; it starts at 0, so the first press always
     * shows the toast.
     */
    private long lastBackTime;

    /**
     * Two presses within 2500 ms close every activity. For example, presses at 10000 and 11500 ms
     * differ by 1500, so the second finishes all; a second press at 13000 ms differs by 3000, so
     * it only shows the toast again and resets the time.
     */
    protected void exitOnDoubleBackPress() {
        int interval = 2500;
        if (System.currentTimeMillis() - lastBackTime > interval) {
            showToast("再按一次退出程序");
            lastBackTime = System.currentTimeMillis();
        } else {
            StActivityManager.getInstance().finishAllActivity();
        }
    }

    /**
     * Fetches every status count in one call and also receives the order availability list.
     */
    private void queryOrderListCount() {
        if (inProgress) {
            return;
        }

        inProgress = true;

        AiOrderListCountQueryHelper.config(MainActivity.this)
                .addListener(new IAiOrderListCountQueryListener() {

                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(int wait2Record, int wait2Upload, int wait2Audit, int rejected, int completed, int revoked, List<AiOrderAvailableResult> list) {
                        // The availability list is stored on the application before the UI
                        // updates, so other screens can read the latest one.
                        MainApplication.getInstance().setOrderAvailableInfoList(list);
                        closeLoadingDialog();
                        mSwipeRefreshLayout.setRefreshing(false);
                        tvWait2RecordListCount.setText(String.valueOf(wait2Record));
                        tvWait2AuditListCount.setText(String.valueOf(wait2Audit));
                        tvRejectedListCount.setText(String.valueOf(rejected));
                        tvCompletedListCount.setText(String.valueOf(completed));
                        tvWait2UploadListCount.setText(String.valueOf(wait2Upload));
                        tv_revokedListCount.setText(String.valueOf(revoked));

                        // Cleared only after the views are updated, so the next trigger can run.
                        inProgress = false;
                    }

                    @Override
                    public void onFailure(long code, String errorMsg) {
                        closeLoadingDialog();
                        mSwipeRefreshLayout.setRefreshing(false);
                        StToastUtil.showShort(MainActivity.this, errorMsg);
                        // Failure must also clear the flag, or every later refresh would be
                        // dropped.
                        inProgress = false;
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                        mSwipeRefreshLayout.setRefreshing(false);
                        showLoginTimeoutDialog();

                        // Timeout clears the flag too, after the login dialog is shown.
                        inProgress = false;
                    }
                })
                .queryAiOrderListCount();
    }

    @SuppressLint("SetTextI18n")
    private void refreshAvailableStorage() {
        // "#.##" prints at most two decimals and drops trailing zeros.
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        long availableSize = StDeviceInfoUtil.getRomAvailableSize();
        long allSize = StDeviceInfoUtil.getRomTotalSize();
        // Sizes are labelled as MB. For example, 2500 becomes "剩余空间2.5GB", while 800 stays
        // "剩余空间800MB".
        if (availableSize > 1000) {
            tvAvailableStorage.setText("剩余空间" + decimalFormat.format(availableSize / 1000.0f) + "GB");
        } else {
            tvAvailableStorage.setText("剩余空间" + availableSize + "MB");

        }
        // Recordable minutes assume 8 units of storage per minute: 2500 available gives 312
        // minutes through integer division.
        long timeSurplus = availableSize / 8;//剩余可录时间
        tvAvailableTime.setText("可录制" + timeSurplus + "分钟");
        // Bar shows the used share in percent: with 64000 total and 16000 available, (48000 * 100)
        // / 64000 = 75.
        progressBar.setProgress((int) ((allSize - availableSize) * 100 / allSize));
    }

    @Override
    public void onBackPressed() {
        // Back never just closes this screen; it goes through the double-press rule.
        exitOnDoubleBackPress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0, 1, 2 and 100 are the order list and creation screens, so a successful
        // return refreshes the counts.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                queryOrderListCount();
            } else if (requestCode == 1) {
                queryOrderListCount();
            } else if (requestCode == 2) {
                queryOrderListCount();
            } else if (requestCode == 100) {
                queryOrderListCount();
            } else if (requestCode == 200) {
                // A successful return from card management clears the upload gate without
                // rechecking.
                isNeedSaleManCardsUpLoad = false;
            }
        }else {
            // Any other result from card management re-runs the silent check, since documents may
            // still be missing.
            if (requestCode == 200) {
                checkSalesManCardUpload();
            }
        }
    }

    /**
     * Only called once all four extras are known to be present.
     */
    private void toOrderCreateActivity(Intent intent) {
        String systemSource = intent.getStringExtra("systemSource");
        String data = intent.getStringExtra("data");
        String agentNo = intent.getStringExtra("agentNo");
        String orderSource = intent.getStringExtra("orderSource");

        // Packs the four extras into a QrCodeScannerResult and hands it to the creation screen as
        // a JSON string produced by Gson.
        QrCodeScannerResult result = new QrCodeScannerResult();
        result.setSystemSource(systemSource);
        result.setData(data);
        result.setAgentNo(agentNo);
        result.setOrderSource(orderSource);
        // Request code 100 makes a successful creation refresh the counts.
        QrCodeAiOrderCreateActivity.startActivityForResult(MainActivity.this,
                GsonInstrumentation.toJson(new Gson(), result), 100);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Bringing this screen back with a new intent refreshes the counts.
        queryOrderListCount();
    }

    @Override
    public void showLoginTimeoutDialog() {
        // The saved token is cleared before opening login so the expired session is not reused,
        // and this screen is finished.
        showAlertDialog("登录超时,请重新登录", com.galravo.ai.R.color.main_theme_color, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View view) {
                SharedPreferenceUtil.getInstance(MainActivity.this).clearToken();
                LoginActivity.startActivity(MainActivity.this);
                MainActivity.this.finish();
            }
        });
    }
}
