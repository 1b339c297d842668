/*
 * Runs four device checks before a recording starts: battery level, memory load, free storage and
 * network speed. A check that fails shows its warning text and retry button. The order, speech
 * settings, scene and remote flag are read from the launching intent in onCreate, and every later
 * step reads them. On done, an optional card query may detour through a card list screen, whose OK
 * result with request code 122 rejoins the flow. Local orders then open the local record screen.
 * Remote orders confirm the scene, query room info, may fetch a temporary remote user, and then
 * open the remote video room. Each async step opens a loading dialog in onStart, and it is closed
 * on failure or once the next screen is started.
 */
package com.galravo.module_videoRecordBase.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.galravo.app.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.helper.StNetworkQualityTestingHelper;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.DeviceBrandUtils;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.entity.Order;
import com.galravo.module_cardManager.activity.AiOrderCardListActivity;
import com.galravo.module_cardManager.entity.CardInfo;
import com.galravo.module_cardManager.helper.AppCardListQueryHelper;
import com.galravo.module_cardManager.listener.AppCardListQueryListener;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_remote.activity.RemoteVideoRoomActivity;
import com.galravo.module_remote.helper.RoomInfoQueryHelper;
import com.galravo.module_remote.helper.SelectSceneHelper;
import com.galravo.module_remote.listener.IRoomInfoQueryListener;
import com.galravo.module_remote.listener.ISelectSceneListener;
import com.galravo.module_videoRecordBase.entity.AiOrderFile;
import com.galravo.module_videoRecordBase.entity.RecordScene;
import com.galravo.module_videoRecordLocal.AiOrderRecordScreenActivity;
import com.galravo.rtc2.entity.RemoteRoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 设备参数检测、网络检测
 */
public class AiOrderDeviceDetectionActivity extends BaseActivity {
    /**
     * Made visible by either network test callback, so the check rows appear once the speed test
     * has reported.
     */
    private NestedScrollView scrollView;
    //电池电量
    private TextView tvBatteryDetect, tvBatteryDetectError;
    private Button btnRetryBattery;
    //网络状态
    private TextView tvNetworkDetect, tvNetworkDetectError;
    private Button btnRetryNetworkDetect;
    //运行内存
    private TextView tvMemoryDetect, tvMemoryDetectError;
    private Button btnRetryMemoryDetect;
    //磁盘容量
    private TextView tvDiskDetect, tvDiskDetectError;
    private Button btnRetryDiskDetect;

    //完成
    private Button btnDone;

    /**
     * These are filled from the launching intent in initData and forwarded unchanged to the record
     * screen or the remote room.
     */
    private Order order;
    private int currentTTSSpeed;
    private String ttsVoice;
    private int recordScene;
    protected boolean isFirstRecord, isRejected2ReRecord;
    private boolean isRemote;
    /**
     * Stays as this empty list for remote orders, because initData only reads the extra when
     * isRemote is false.
     */
    protected ArrayList<AiOrderFile> pdfInfoList = new ArrayList<>();

    /**
     * Shows the loading dialog briefly around the battery, memory and disk retries.
     */
    private StTimerHelper mTimerHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_order_device_detection;
    }

    /**
     * Binds every view field; the detection methods and listeners dereference these fields, so
     * they can only run after this.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {

        scrollView = findViewById(R.id.scroll_view);

        tvBatteryDetect = findViewById(R.id.tv_batteryDetect);
        tvBatteryDetectError = findViewById(R.id.tv_batteryDetectError);
        btnRetryBattery = findViewById(R.id.btn_retryBatteryDetect);

        tvNetworkDetect = findViewById(R.id.tv_networkDetect);
        tvNetworkDetectError = findViewById(R.id.tv_networkDetectError);
        btnRetryNetworkDetect = findViewById(R.id.btn_retryNetworkDetect);

        tvMemoryDetect = findViewById(R.id.tv_memoryDetect);
        tvMemoryDetectError = findViewById(R.id.tv_memoryDetectError);
        btnRetryMemoryDetect = findViewById(R.id.btn_retryMemoryDetect);

        tvDiskDetect = findViewById(R.id.tv_diskDetect);
        tvDiskDetectError = findViewById(R.id.tv_diskDetectError);
        btnRetryDiskDetect = findViewById(R.id.btn_retryDiskDetect);

        btnDone = findViewById(R.id.btn_done);
    }

    /**
     * The three synchronous checks update their rows at once, while the network row changes later
     * from the speed test callbacks.
     */
    @Override
    protected void loadData() {
        detectionBattery();
        detectionMemory();
        detectionDisk();
        detectionNetwork();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 122 continues into jumpToNextActivity; any other
        // result leaves the user on this screen to press done again.
        if (resultCode == Activity.RESULT_OK && requestCode == 122) {
            jumpToNextActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly without calling the superclass handler.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Intent fields and the timer are set before super.onCreate, so any hook the base class
        // runs from there can already use order, isRemote and mTimerHelper.
        initData();
        initTimer(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTimerHelper is always assigned in onCreate, so it is non-null here.
        mTimerHelper.cancel();
    }

    @Override
    protected void initListeners() {
        setTitleText("设备检测");
        setLeftClickListener(null);
        // All five buttons share one debounced listener that dispatches on the view id.
        btnRetryBattery.setOnClickListener(mOnNonDoubleClickListener);
        btnRetryNetworkDetect.setOnClickListener(mOnNonDoubleClickListener);
        btnRetryMemoryDetect.setOnClickListener(mOnNonDoubleClickListener);
        btnRetryDiskDetect.setOnClickListener(mOnNonDoubleClickListener);
        btnDone.setOnClickListener(mOnNonDoubleClickListener);
    }

    /**
     * 电池电量检测
     */
    private void detectionBattery() {
        //动态注册Receiver，特殊的比较少的广播(黏性广播)
        Intent batteryStatus = this.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        //电池电量，数字
        int data = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // registerReceiver with a null receiver registers nothing and returns the last sticky
        // battery intent; a missing level reads as 0. For example, a level of 42 shows as 42%.
        StringBuilder tvBatteryDetectSb = new StringBuilder("电量状态：").append(data).append("%");
        tvBatteryDetect.setText(tvBatteryDetectSb);

        // Levels below 50 show the warning and retry button, so 42 warns while 50 does not.
        int isBatteryDetectError = data < 50 ? View.VISIBLE : View.GONE;
        tvBatteryDetectError.setVisibility(isBatteryDetectError);
        btnRetryBattery.setVisibility(isBatteryDetectError);
    }

    /**
     * 磁盘容量检测
     */
    private void detectionDisk() {
        long romAvailableSize = StDeviceInfoUtil.getRomAvailableSize();
        // The value is shown with an M suffix; for example, 800 shows the warning because it is
        // under 1024, while 2048 hides it.
        tvDiskDetect.setText(String.format("剩余空间：%sM", romAvailableSize));
        int diskDetectError = romAvailableSize < 1024 ? View.VISIBLE : View.GONE;
        tvDiskDetectError.setVisibility(diskDetectError);
        btnRetryDiskDetect.setVisibility(diskDetectError);
    }

    /**
     * 内存检测
     */
    private void detectionMemory() {
        StDeviceInfoUtil.MemorySize memorySize = StDeviceInfoUtil.getMemorySize();
        // Percent used is (total - free) * 100 / total, with a zero total mapped to 0 to avoid
        // dividing by zero. For example, total 4000000 and free 1000000 give 75.
        int percentNum = memorySize.total == 0 ? 0 : (int) (((memorySize.total - memorySize.free) * 100) / memorySize.total);
        CLog.e("MemorySize totalSize:" + memorySize.total + " freeSize:" + memorySize.free + ",percentNum=" + percentNum);
        //内存占用在65%以上，且空闲内存不超过1572864的识别为高占用
        boolean isHighMemory = (percentNum >= 65 && memorySize.free <= 1.572864E6);
        // High load needs both percentNum >= 65 and free <= 1572864. In the example above, 75
        // percent with 1000000 free counts as high; the same percent with 2000000 free does not.
        tvMemoryDetect.setText(String.format("运行占用：%s", isHighMemory ? "高占用" : "低占用"));
        int memoryDetectError = isHighMemory ? View.VISIBLE : View.GONE;
        tvMemoryDetectError.setVisibility(memoryDetectError);
        btnRetryMemoryDetect.setVisibility(memoryDetectError);
    }

    /**
     * 网络检测
     */
    private void detectionNetwork() {
        // onStart opens the loading dialog, and whichever result arrives closes it, reveals the
        // scroll view and sets the network row. A weak result shows the warning and retry; a good
        // one hides them.
        StNetworkQualityTestingHelper.config(this).addListener(new StNetworkQualityTestingHelper.IStNetworkQualityTestingListener() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
            }

            @Override
            public void onNetFine() {
                closeLoadingDialog();
                scrollView.setVisibility(View.VISIBLE);
                tvNetworkDetect.setText("网络状态：良好");
                tvNetworkDetectError.setVisibility(View.GONE);
                btnRetryNetworkDetect.setVisibility(View.GONE);
            }

            @Override
            public void onNetWorse() {
                closeLoadingDialog();
                scrollView.setVisibility(View.VISIBLE);
                tvNetworkDetect.setText("网络状态：弱网");
                tvNetworkDetectError.setVisibility(View.VISIBLE);
                btnRetryNetworkDetect.setVisibility(View.VISIBLE);
            }
        }).startSpeedTest();
    }

    private void checkCardInformation() {
        // Queries cards with type 2 for remote and 1 for local, along with the order and record
        // ids and the role list from getRoleList.
        AppCardListQueryHelper.config(this).addListener(new AppCardListQueryListener() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
            }

            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();
                StToastUtil.showShort(msg);
            }

            @Override
            public void onSuccess(int orderCardConfirmType, List<CardInfo> orderImageInfos) {
                // Confirm type 2 opens the card list for a result, copying the list into an
                // ArrayList. Any other type goes straight on, and the loading dialog is then
                // closed by the next step.
                if (orderCardConfirmType == 2) {
                    ArrayList<CardInfo> cardInfoArrayList = new ArrayList<>();
                    cardInfoArrayList.addAll(orderImageInfos);
                    AiOrderCardListActivity.startActivityForResult(AiOrderDeviceDetectionActivity.this, order, cardInfoArrayList);
                    closeLoadingDialog();
                } else {
                    jumpToNextActivity();
                }
            }
        }).queryAppCardListInfo(isRemote ? 2 : 1, order.getOrderId(), order.getOrderRecordId(), getRoleList());
    }

    /**
     * 查询房间信息
     */
    private void getRemoteRoomInfo() {
        // Queries room info for the record id; the success callback either starts the remote room
        // or chains into getTempRemoteUser.
        RoomInfoQueryHelper.config(this).addListener(new IRoomInfoQueryListener() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
            }

            @Override
            public void onSuccess(String roomId, String userId, String userSig,String privateMapKey,
                                  int rciId,String weChatUrl) {
                RemoteRoomInfo remoteRoomInfo = new RemoteRoomInfo();
                // roomId must be a decimal integer string, since it goes through Integer.parseInt.
                remoteRoomInfo.setUserId(userId).setRoomId(Integer.parseInt(roomId)).setUserSig(userSig).setPrivateMapKey(
                        privateMapKey).setRciId(rciId).setWeChatUrl(weChatUrl);
                //判断是否需要获取临时远程用户
                if (isRemoteSync()) {
                    // The loading dialog stays open here, and getTempRemoteUser closes it when its
                    // own request ends.
                    getTempRemoteUser(remoteRoomInfo);
                } else {
                    startRemote(remoteRoomInfo);
                    closeLoadingDialog();
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();
                StToastUtil.showShort(AiOrderDeviceDetectionActivity.this, msg);
            }

            @Override
            public void onLoginTimeout() {
                closeLoadingDialog();
                showLoginTimeoutDialog();
            }
        }).queryRoomInfo(order.getOrderRecordId());
    }

    /**
     * 获取远程连接信息
     */
    private void getTempRemoteUser(RemoteRoomInfo remoteRoomInfo) {
        // Makes a second request for a remote user signature, using the record id and the room id
        // parsed in getRemoteRoomInfo.
        RoomInfoQueryHelper.config(this).addListener(new IRoomInfoQueryListener() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
            }

            @Override
            public void onSuccess(String roomId, String userId, String userSig,String privateMapKey,
                                  int rciId,String weChatUrl) {
                closeLoadingDialog();
                RemoteRoomInfo remoteUserInfo = new RemoteRoomInfo();
                remoteUserInfo.setUserId(userId).setRoomId(Integer.parseInt(roomId)).setUserSig(userSig).setPrivateMapKey(
                        privateMapKey).setRciId(rciId).setWeChatUrl(weChatUrl);
                // The temporary user's info is nested inside the first room info, and that
                // combined object is what startRemote passes on.
                remoteRoomInfo.setTempInfo(remoteUserInfo);
                startRemote(remoteRoomInfo);
            }

            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();
                StToastUtil.showShort(AiOrderDeviceDetectionActivity.this, msg);
            }

            @Override
            public void onLoginTimeout() {
                closeLoadingDialog();
                showLoginTimeoutDialog();
            }
        }).getRemoteUserSig(order.getOrderRecordId(), remoteRoomInfo.getRoomId());
    }

    /**
     * 启动远程连接
     */
    private void startRemote(RemoteRoomInfo remoteRoomInfo) {
        // Forwards every value gathered in initData along with the room info.
        RemoteVideoRoomActivity.startActivityForResult(this, order, currentTTSSpeed, ttsVoice,
                remoteRoomInfo, recordScene, isFirstRecord, isRejected2ReRecord, 60);
    }

    /**
     * 远程录制用户数组
     */
    private List<Integer> getRoleList() {
        // Local orders get an empty list. Remote orders always get role 1, plus 2 when recordScene
        // + 2 equals REMOTE1's value, or 3 and 4 when it equals REMOTE3's value. For example, a
        // REMOTE3 scene yields [1, 3, 4], and any other remote scene yields [1].
        List<Integer> roleList = new ArrayList<>();
        if (isRemote) {
            roleList.add(1);
            if (recordScene + 2 == RecordScene.REMOTE1.getValue()) {
                roleList.add(2);
            } else if (recordScene + 2 == RecordScene.REMOTE3.getValue()) {
                roleList.add(3);
                roleList.add(4);
            }
        }
        return roleList;
    }

    /**
     * 确认场景
     */
    private void confirmScene(int kickOffFlag) {
        // Sends the record id, recordScene + 2 and kickOffFlag. On success the loading dialog is
        // left open, because getRemoteRoomInfo shows its own next.
        SelectSceneHelper.config(this).addListener(new ISelectSceneListener() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
            }

            @Override
            public void onSuccess() {
                getRemoteRoomInfo();
            }

            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();
                // Code 2908 asks whether to force-stop a recording already in progress for this
                // order. Confirming repeats the call with kickOffFlag 1 instead of the initial 0,
                // and cancelling does nothing further.
                if (code == 2908) {
                    showConfirmDialog(getString(com.galravo.ai.R.string.tip), "检测订单在双录录制中，是否强制终止，重新开始双录？", "取消", "确认", null, new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            confirmScene(1);
                        }
                    });
                } else {
                    StToastUtil.showShort(AiOrderDeviceDetectionActivity.this, msg);
                }
            }

            @Override
            public void onLoginTimeout() {
                closeLoadingDialog();
                showLoginTimeoutDialog();
            }

        }).selectScene(order.getOrderRecordId(), recordScene + 2, kickOffFlag);
    }

    /**
     * 判断是否需要获取临时远程用户
     *
     * @return true=需要，否则不需要
     */
    private boolean isRemoteSync() {
        // Either global setting equal to 1 is enough to require the temporary remote user step.
        return (MainApplication.getGlobalConfig().getRemoteSignatureCommentType() == 1) || (MainApplication.getGlobalConfig().getPdfReadType() == 1);
    }

    /**
     * 初始化定时计时器
     */
    private void initTimer(Context context) {
        // The timer's onStart opens the loading dialog and onCompletion closes it, so a retry
        // shows a short loading pause while its synchronous check reruns.
        mTimerHelper = StTimerHelper.config(context).addListener(new StTimerHelper.IStTimerListener() {
            @Override
            public void onCompletion() {
                closeLoadingDialog();
            }

            @Override
            public void onProgress(int second) {

            }

            @Override
            public void onStart() {
                showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
            }
        });
        mTimerHelper.setMaxTime(1);
    }

    private void initData() {
        // Defaults apply when an extra is absent: speed 75, first record true, scene 0, and false
        // for the rejected and remote flags.
        order = (Order) getIntent().getSerializableExtra("order");
        currentTTSSpeed = getIntent().getIntExtra("currentTTSSpeed", 75);
        ttsVoice = getIntent().getStringExtra("ttsVoice");
        recordScene = getIntent().getIntExtra("recordScene", 0);
        isFirstRecord = getIntent().getBooleanExtra("isFirstRecord", true);
        isRejected2ReRecord = getIntent().getBooleanExtra("isRejected2ReRecord", false);
        isRemote = getIntent().getBooleanExtra("isRemote", false);
        if (!isRemote) {
            // For local orders this replaces the empty list; if the extra is absent,
            // getSerializableExtra returns null.
            pdfInfoList = (ArrayList<AiOrderFile>) getIntent().getSerializableExtra("pdfInfoList");
        }
    }

    /**
     * The extra keys here must match those read in initData. pdfInfoList is always put, but a
     * remote launch ignores it.
     */
    public static void startActivity(Activity activity, Order order, int currentTTSSpeed,
                                     String ttsVoice, int recordScene, boolean isFirstRecord,
                                     boolean isRejected2ReRecord, boolean isRemote,
                                     ArrayList<AiOrderFile> pdfInfoList) {
        Intent intent = new Intent(activity, AiOrderDeviceDetectionActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("recordScene", recordScene);
        intent.putExtra("isFirstRecord", isFirstRecord);
        intent.putExtra("currentTTSSpeed", currentTTSSpeed);
        intent.putExtra("ttsVoice", ttsVoice);
        intent.putExtra("isRejected2ReRecord", isRejected2ReRecord);
        intent.putExtra("isRemote", isRemote);
        intent.putExtra("pdfInfoList", pdfInfoList);
        activity.startActivity(intent);
    }

    /**
     * Remote orders start scene confirmation with kickOffFlag 0; local orders close any loading
     * dialog and open the local record screen.
     */
    private void jumpToNextActivity() {
        if (this.isRemote) {
            confirmScene(0);
        } else {
            closeLoadingDialog();
            AiOrderRecordScreenActivity.startActivity(this, this.order, currentTTSSpeed, ttsVoice,
                    this.isFirstRecord, this.isRejected2ReRecord, this.pdfInfoList);
        }
    }

    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_retryBatteryDetect) {
                // Battery, memory and disk retries start the timer and rerun their check at once;
                // a network retry relies on the speed test's own loading dialog instead.
                mTimerHelper.start();
                detectionBattery();
            } else if (id == R.id.btn_retryNetworkDetect) {
                detectionNetwork();
            } else if (id == R.id.btn_retryMemoryDetect) {
                mTimerHelper.start();
                detectionMemory();
            } else if (id == R.id.btn_retryDiskDetect) {
                mTimerHelper.start();
                detectionDisk();
            } else if (id == R.id.btn_done) {
                // On these two brands an image prompt must be acknowledged first. After that, or
                // directly on other devices, the global card-upload setting decides between
                // checking cards and going straight on.
                if (DeviceBrandUtils.isOppo() || DeviceBrandUtils.isOnePlus()) {
                    showAlertImageDialog(getResources().getString(R.string.oppo_prompt), "知道了", new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            if (MainApplication.getGlobalConfig().isNeedCardUploadBeforeRecord()) {
                                checkCardInformation();
                            } else {
                                jumpToNextActivity();
                            }
                        }
                    });
                } else {
                    if (MainApplication.getGlobalConfig().isNeedCardUploadBeforeRecord()) {
                        checkCardInformation();
                    } else {
                        jumpToNextActivity();
                    }
                }

            }
        }
    };
}
