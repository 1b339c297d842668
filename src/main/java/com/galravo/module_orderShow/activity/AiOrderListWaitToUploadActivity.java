/*
 * Lists locally stored orders whose videos still await upload, and uploads the ones the user
 * selects while a progress dialog is shown. A tap on the title's right icon walks the selected
 * orders one by one through checkVideoValidity, which fills in local file paths and, for remote
 * videos that need it, merges the screen and audio recordings with RemoteVideoCreateHelper before
 * moving on. Once every position is checked, uploadSelectedVideos asks for confirmation off Wi-Fi
 * and then uploadVideos builds one VideoUploadInformationBean per order for OrderUploadHelper. The
 * helper's callbacks update the shared videoUploadDialog, shrink the adapter's selection and
 * report events. Leaving the screen cancels any running upload.
 */
package com.galravo.module_orderShow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StNetUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.helper.EventLogReportHelper;
import com.galravo.module_base.util.LogUploadUtil;
import com.galravo.module_base.util.OrderFileUploadUtil;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderShow.adapter.AiOrderListWaitToUploadAdapter;
import com.galravo.module_orderShow.adapter.BaseAiOrderListAdapter;
import com.galravo.module_orderShow.constant.AiOrderStatus;
import com.galravo.module_orderShow.helper.AiOrderListCountQueryHelper;
import com.galravo.module_orderShow.helper.AiOrderListQueryInFileHelper;
import com.galravo.module_orderShow.listener.IAiOrderListCountQueryListener;
import com.galravo.module_orderShow.listener.IAiOrderListQueryInFileListener;
import com.galravo.module_orderShow.result.AiOrderAvailableResult;
import com.galravo.module_orderShow.upload.adapter.UploadVideoListAdapter;
import com.galravo.module_orderShow.upload.dialog.VideoUploadDialog;
import com.galravo.module_orderShow.upload.entity.VideoUploadInformationBean;
import com.galravo.module_orderShow.upload.helper.OrderUploadHelper;
import com.galravo.module_orderShow.upload.listener.OrderUploadListener;
import com.galravo.module_remote.helper.RemoteVideoCreateHelper;
import com.galravo.module_remote.listener.IRemoteCreateVideoListener;
import com.galravo.module_videoPlay.activity.VideoPlayerActivity;
import com.galravo.module_videoRecordBase.activity.AiOrderPrepareRecordActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * 待上传列表
 */
public class AiOrderListWaitToUploadActivity extends BaseAiOrderListActivity {

    /**
     * Filled lazily by getAiOrderFileManager; code in this class reads it through that getter, so
     * it may be null until the first lookup.
     */
    protected AiOrderFileManager aiOrderFileManager;
    /**
     * Replaced by each call to uploadVideos; the listener callbacks, the dialog's cancel and retry
     * actions, and onPause/onDestroy all act on whichever helper was created last.
     */
    private OrderUploadHelper orderUploadHelper;
    /**
     * Null whenever no upload dialog is on screen; showUploadDialog creates it only when null and
     * closeUploadDialog resets it, so each new upload run gets a fresh dialog.
     */
    private VideoUploadDialog videoUploadDialog;
    private BaseVideoStatusManager statusManager;
    /**
     * Recomputed from scratch by getVideoUploadMap before every upload and then passed to the
     * dialog's constructor.
     */
    private boolean isBottomButtonNeedShow;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, AiOrderListWaitToUploadActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Callers using this entry get RESULT_OK back from every path that closes this screen: back
     * press, the title's back button, and a successful child activity.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AiOrderListWaitToUploadActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turning the screen off pauses the activity, and onPause cancels the upload, so the
        // screen is kept on for as long as this list is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the screen closes before any upload was ever
        // started.
        if (orderUploadHelper != null){
            orderUploadHelper.cancelUpload();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any running upload stops as soon as the screen loses the foreground; the user has to
        // start it again from the list.
        if (orderUploadHelper != null) {
            orderUploadHelper.cancelUpload();
        }
    }

    private void changeRightImageViewOfTitle() {
        // The icon switches to its selected variant once at least one order is selected; both
        // variants share the same click listener, so a tap with nothing selected still runs the
        // check and ends in the "please select" toast.
        if (adapter != null && !adapter.getSelectedOrderList().isEmpty()) {
            setTitleRightIcon(R.drawable.ic_upload_video_selected, mOnNonDoubleClickListener);
        } else {
            setTitleRightIcon(R.drawable.ic_upload_video, mOnNonDoubleClickListener);
        }
    }

    private void uploadSelectedVideos(final List<Order> orders) {
        // Also reached when the selection is empty, because checkVideoValidity hands over the list
        // as soon as its index reaches the size, which is 0.
        if (orders == null || orders.isEmpty()) {
            StToastUtil.showShort(this, "请选择需要上传的视频");
            return;
        }

        // On a non-Wi-Fi network the upload only starts from the dialog's "continue" button;
        // cancel does nothing and nothing is uploaded.
        if (!StNetUtil.isNetworkWiFi(this)) {
            String msg = "检测到当前网络非WIFI，可能会耗费流量，是否继续上传视频？";
            showConfirmDialog(getString(com.galravo.ai.R.string.tip), msg, getString(com.galravo.ai.R.string.cancel), "继续", null, new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    uploadVideos(orders);
                }
            });
        } else {
            uploadVideos(orders);
        }
        // The click event is reported as soon as the tap is handled, whether or not the user later
        // confirms the upload in the network dialog.
        reportOrderClickUploadEvent(orders);
    }

    private void uploadVideos(List<Order> list) {
        // The map is built before the helper exists, so the dialog and the helper share the same
        // bean objects, and each callback gets one of these beans back.
        final Map<Long, VideoUploadInformationBean> videoUploadInformationMap = getVideoUploadMap(list);
        this.orderUploadHelper = OrderUploadHelper.config(this).addListener(new OrderUploadListener() {
            @Override
            public void onStart() {
                // Cancel and per-item retry both act on the helper held in the field at the time
                // the button is pressed.
                showUploadDialog(videoUploadInformationMap, isBottomButtonNeedShow, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        orderUploadHelper.cancelUpload();
                    }
                }, videoUploadInformationBean -> orderUploadHelper.reUpload(videoUploadInformationBean));
            }

            @Override
            public void onUploadInfoUpdate(VideoUploadInformationBean videoUploadInformationBean) {
                updateDialogInformation(videoUploadInformationBean);
            }

            @Override
            public void onSystemError(VideoUploadInformationBean videoUploadInformationBean) {
                // The bean is marked so the dialog shows the notice, and the row is refreshed in
                // place; the order stays selected in the list.
                videoUploadInformationBean.setNeedShowNotice(true);
                videoUploadInformationBean.setErrorMessage("服务器内部错误，请联系运营人员。");
                updateDialogInformation(videoUploadInformationBean);
            }

            @Override
            public void onJsonTxtMissed(VideoUploadInformationBean videoUploadInformationBean) {
                videoUploadInformationBean.setNeedShowNotice(true);
                videoUploadInformationBean.setErrorMessage("AI质检结果获取失败，请联系运营人员。");
                updateDialogInformation(videoUploadInformationBean);
            }

            @Override
            public void onOrderInformationExisted(VideoUploadInformationBean videoUploadInformationBean) {
                //如果是远程视频
                if (videoUploadInformationBean.isRemoteVideo()) {
                    StFileUtil.getInstance().deleteFile(videoUploadInformationBean.getScreenRecordFilePath());
                    StFileUtil.getInstance().deleteFile(videoUploadInformationBean.getAudioFilePath());
                }
                adapter.removeSelectedOrder(videoUploadInformationBean.getOrderRecordId());
                reportOrderUploadSuccessEvent(videoUploadInformationBean.getOrderRecordId());
            }

            @Override
            public void onOssPathNotAvailable(VideoUploadInformationBean videoUploadInformationBean) {
                // The status key uses the form "<orderRecordId>_<videoIndex>", e.g. record 123
                // with video index 2 gives "123_2", matching the key used to read progress in
                // getVideoUploadMap; after the reset the same bean is queued again.
                getStatusManager().resetOrderVideoUploadStatusWithOutOssPath(videoUploadInformationBean.getOrderRecordId() + "_" + videoUploadInformationBean.getVideoIndex());
                orderUploadHelper.reUpload(videoUploadInformationBean);
            }


            @Override
            public void onUploadCompletion(VideoUploadInformationBean videoUploadInformationBean) {
                // For remote videos only the source recordings are removed after success; the
                // merged output file that was uploaded is left in place.
                if (videoUploadInformationBean.isRemoteVideo()) {
                    StFileUtil.getInstance().deleteFile(videoUploadInformationBean.getScreenRecordFilePath());
                    StFileUtil.getInstance().deleteFile(videoUploadInformationBean.getAudioFilePath());
                }
                adapter.removeSelectedOrder(videoUploadInformationBean.getOrderRecordId());
                reportOrderUploadSuccessEvent(videoUploadInformationBean.getOrderRecordId());
            }

            @Override
            public void onUploadFinished() {
                // The selection has shrunk by the uploaded orders, so the title icon is recomputed
                // before the dialog is told the batch is over.
                changeRightImageViewOfTitle();
                updateComplete();
            }

            @Override
            public void onFailure(long orderId, String message) {
                // The batch dialog is dismissed through the base class; the toast appears only for
                // a non-empty message.
                dismissBatchOrderUploadDialog();
                if (message != null && message.length() > 0) {
                    StToastUtil.showShort(AiOrderListWaitToUploadActivity.this, message);
                }
            }

            @Override
            public void onCancelSuccess() {
                // Closing also nulls the field, so the next upload builds a new dialog with the
                // new map.
                closeUploadDialog();
            }

            @Override
            public void onLoginTimeout() {
                dismissBatchOrderUploadDialog();
                showLoginTimeoutDialog();
            }
        });
        orderUploadHelper.upload(videoUploadInformationMap);
    }

    private void showUploadDialog(Map<Long, VideoUploadInformationBean> videoUploadInformationMap, boolean b, OnNonDoubleClickListener listener, UploadVideoListAdapter.ItemOperationListener itemClickListener) {
        // A dialog cannot be shown once the activity is finishing, so a start callback that
        // arrives late is ignored.
        if (isFinishing()) {
            return;
        }

        // When a dialog already exists, its map and listeners are left as they were and not
        // replaced.
        if (videoUploadDialog == null) {
            videoUploadDialog = new VideoUploadDialog(this, b);
            videoUploadDialog.setUploadInfo(videoUploadInformationMap)
                    .setCancelUploadListener(listener)
                    .setItemClickListener(itemClickListener)
                    .show();
        }
    }

    private void updateDialogInformation(VideoUploadInformationBean videoUploadInformationBean) {
        if (videoUploadDialog != null) {
            videoUploadDialog.updateUploadInfo(videoUploadInformationBean);
        }
    }

    private void closeUploadDialog() {
        if (videoUploadDialog != null) {
            videoUploadDialog.dismiss();
            videoUploadDialog = null;
        }
    }

    private void updateComplete() {
        if (videoUploadDialog != null) {
            videoUploadDialog.uploadFinish();
        }
    }

    private Map<Long, VideoUploadInformationBean> getVideoUploadMap(List<Order> orders) {
        Map<Long, VideoUploadInformationBean> uploadMap = new HashMap<>();
        // Reset first so that one batch's value never carries over into the next.
        isBottomButtonNeedShow = false;
        VideoUploadInformationBean videoUploadInformationBean;
        for (Order order : orders) {
            // The flag turns true when the global config allows it and any order in the batch has
            // system source "1" and order source "4"; once true, the remaining orders are no
            // longer checked.
            if (MainApplication.getGlobalConfig().isWaitToUploadListNeedBackToOtherAppWhileDownloadFinished() && !isBottomButtonNeedShow) {
                isBottomButtonNeedShow = order.getSystemSource().equals("1") && order.getOrderSource().equals("4");
            }
            videoUploadInformationBean = new VideoUploadInformationBean();
            // Progress saved under "<orderRecordId>_<videoIndex>" lets an interrupted upload show,
            // and possibly resume from, its earlier progress.
            int progress = getStatusManager().getOrderVideoUploadedProgress(order.getOrderRecordId() + "_" + order.getLatestVideo().getVideoIndex());
            videoUploadInformationBean.setInterrupted(false)
                    .setCustomerName(order.getCustomerName())
                    .setProgress(progress)
                    .setOrderRecordId(order.getOrderRecordId())
                    .setOrderId(order.getOrderId())
                    .setVideoIndex(order.getLatestVideo().getVideoIndex())
                    .setRemoteVideo(order.getLatestVideo().isRemoteVideo())
                    .setRciId(order.getLatestVideo().getRciId())
                    .setAStartTime(order.getLatestVideo().getaStartTime())
                    .setBStartTime(order.getLatestVideo().getbStartTime())
                    .setVideoDuration(order.getLatestVideo().getVideoDuration())
                    .setSrcFile(getVideoFile(order))
                    .setLastVideo(order.getLatestVideo())
                    .setVideoSize(getVideoSize(order));

            // Only remote videos carry the file paths that checkVideoValidity wrote onto the
            // latest Video, which the completion callbacks later delete.
            if (order.getLatestVideo().isRemoteVideo()) {
                videoUploadInformationBean.setAudioFilePath(order.getLatestVideo().getAudioFilePath());
                videoUploadInformationBean.setScreenRecordFilePath(order.getLatestVideo().getScreenRecordFilePath());
                videoUploadInformationBean.setOutputVideoFilePath(order.getLatestVideo().getOutputVideoFilePath());

            }

            // Keyed by order record id, so two selected entries with the same id leave only the
            // later bean in the map.
            uploadMap.put(videoUploadInformationBean.getOrderRecordId(), videoUploadInformationBean);
        }
        return uploadMap;
    }

    private File getVideoFile(Order order) {
        long videoIndex = order.getLatestVideo().getVideoIndex();
        String usr = SharedPreferenceUtil.getInstance(this).getUsr();
        // The lookup is per user, order record id and video index; it can return null, which the
        // bean then receives as its source file.
        return getAiOrderFileManager().queryAiOrderVideoFile(usr, String.valueOf(order.getOrderRecordId()), videoIndex);
    }

    private String getVideoSize(Order order) {
        long videoIndex = order.getLatestVideo().getVideoIndex();
        String usr = SharedPreferenceUtil.getInstance(this).getUsr();
        File file = getAiOrderFileManager().queryAiOrderVideoFile(usr, String.valueOf(order.getOrderRecordId()), videoIndex);
        if (file == null) {
            // A missing file is shown as zero size rather than failing the whole batch.
            return "0M";
        }
        // Decimal megabytes truncated by integer division: 2,500,000 bytes gives 2 and "2M", while
        // anything under 1,000,000 bytes shows "0M".
        long size = file.length() / (1000 * 1000);
        return size + "M";
    }

    private BaseVideoStatusManager getStatusManager() {
        // Created on first use and reused for every progress read and status reset on this screen.
        if (statusManager == null) {
            statusManager = BaseVideoStatusManager.config(this);
        }
        return statusManager;
    }

    private void reportOrderUploadSuccessEvent(long orderRecordId) {
        // One event per finished order, with event type 106, a random id, the current time as both
        // time and content, and the order record id as trace id.
        EventLogReportHelper.config(this).reportEventLog(new EventInfo().setEventTime(StDateUtil.getCurrentTime())
                .setEventType(106)
                .setEventId(UUID.randomUUID().toString())
                .setEventContent(StDateUtil.getCurrentTime())
                .setTraceId(String.valueOf(orderRecordId)));
    }

    private void reportOrderClickUploadEvent(List<Order> orders) {
        // Collects one event per selected order, of type 105, so a whole batch is sent in a single
        // report call.
        List<EventInfo> eventInfos = new ArrayList<>();
        for (Order order : orders) {
            eventInfos.add(new EventInfo().setEventTime(StDateUtil.getCurrentTime())
                    .setEventType(105)
                    .setEventId(UUID.randomUUID().toString())
                    .setEventContent(StDateUtil.getCurrentTime())
                    .setTraceId(String.valueOf(order.getOrderRecordId())));
        }
        EventLogReportHelper.config(this).reportEventLog(eventInfos);
    }

    private AiOrderFileManager getAiOrderFileManager() {
        if (aiOrderFileManager == null) {
            aiOrderFileManager = AiOrderFileManager.getInstance();
        }
        return aiOrderFileManager;
    }

    @Override
    protected void loadOrderList(final AiOrderStatus status, final int page) {
        // Guards against overlapping queries; the flag is cleared only in onSuccess, so while a
        // query is running, further refreshes, including the one after a delete, are dropped.
        if (isLoading) {
            return;
        }
        isLoading = true;

        AiOrderListQueryInFileHelper.config(this)
                .addListener(new IAiOrderListQueryInFileListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(List<Order> orders) {
                        closeLoadingDialog();
                        swipeRefreshLayout.setRefreshing(false);
                        // The list comes from local files in one piece, so its own size is passed
                        // as the count.
                        updateOrderList(page, orders, orders.size());
                        isLoading = false;
                    }

                })
                .queryAiOrderListInFile();
    }

    @Override
    protected void updateOrderList(int page, Collection<Order> list, int innerCount) {
        // Every load is passed to the base class as page 1, whatever page was requested.
        super.updateOrderList(1, list, innerCount);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter is only attached to the RecyclerView after the count query in getOrderStatus
        // calls back.
        adapter = new AiOrderListWaitToUploadAdapter(this, orders);
        adapter.setItemOperationListener(new BaseAiOrderListAdapter.ItemOperationListener() {
            @Override
            public void onLongClick(final int position) {
                showConfirmDialog(getString(com.galravo.ai.R.string.tip), "确定要删除该双录任务吗？",
                        getString(com.galravo.ai.R.string.cancel), getString(com.galravo.ai.R.string.confirm), null, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                long orderRecordId = orders.get(position).getOrderRecordId();
                                // Removes the order's local directory while keeping the order's
                                // txt file, then clears its saved upload progress so a
                                // re-recording starts at zero.
                                getAiOrderFileManager().deleteAiOrderDirExceptAiOrderTxtFile(user, String.valueOf(orderRecordId));
                                getStatusManager().resetOrderVideoUploadStatus(orders.get(position).getOrderRecordId() + "_" + orders.get(position).getLatestVideo().getVideoIndex());
                                // Reloads the list from local files so the deleted order
                                // disappears; the reload is skipped if a query is still in flight.
                                loadOrderList(AiOrderStatus.DEFAULT, 1);//再次刷新界面
                                StToastUtil.showShort(AiOrderListWaitToUploadActivity.this, "订单删除成功");
                            }
                        });
            }

            @Override
            public void onItemSelectedStatusChanged() {
                changeRightImageViewOfTitle();
            }

            @Override
            public void onPlaybackButtonClick(int position) {
                long videoIndex = orders.get(position).getLatestVideo().getVideoIndex();
                VideoPlayerActivity.startActivity(AiOrderListWaitToUploadActivity.this, orders.get(position).getOrderRecordId(), videoIndex);
            }

            @Override
            public void onRecordButtonClick(final int position, boolean isFirstRecord) {
                showConfirmDialog(getString(com.galravo.ai.R.string.tip), "重录完成后会覆盖当前的视频，您确定要重新录制吗？",
                        getString(com.galravo.ai.R.string.cancel), getString(com.galravo.ai.R.string.confirm), null, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                // The record flags come from the order's latest video rather than
                                // from the callback's isFirstRecord argument, and request code 11
                                // lets onActivityResult close this list after a successful
                                // re-recording.
                                AiOrderPrepareRecordActivity.startActivityForResult(AiOrderListWaitToUploadActivity.this, orders.get(position),
                                        orders.get(position).getLatestVideo().isFirstRecord(),
                                        orders.get(position).getLatestVideo().isRejected2ReRecord(), 11);
                            }
                        });
            }

            @Override
            public void onItemDurationClick(int position) {

                Order order = orders.get(position);
                if (order != null) {
                    File picDir = null;
                    File aiOrderTxt = null;
                    File zipFile = null;
                    long videoIndex = order.getLatestVideo().getVideoIndex();
                    // Both lookups use the latest video index, so only the newest recording's
                    // pictures and json are sent.
                    picDir = getAiOrderFileManager().queryAiOrderPicDir(user, String.valueOf(order.getOrderRecordId()), videoIndex);
                    aiOrderTxt = getAiOrderFileManager().queryAiOrderVideoTxtFile(user, String.valueOf(order.getOrderRecordId()), videoIndex);
                    if (picDir != null) {
                        // The archive path is a sibling of the picture directory, e.g. /a/b/pics
                        // becomes /a/b/pics.zip; only the path is built here, its existence is not
                        // checked.
                        zipFile = new File(picDir.getParent(), picDir.getName() + ".zip");
                    }
                    // When either file cannot be determined, both paths are written to the log and
                    // the logs are uploaded in place of the order files.
                    if (zipFile == null || aiOrderTxt == null) {
                        writeLog("点击上传订单文件时，json文件 == " + (aiOrderTxt == null ? "null" : aiOrderTxt.getAbsolutePath()) + "，压缩包文件 == " + (zipFile == null ? "null" : zipFile.getAbsolutePath()));
                        LogUploadUtil.autoUpload(AiOrderListWaitToUploadActivity.this);
                        return;
                    }
                    OrderFileUploadUtil.startUpload(AiOrderListWaitToUploadActivity.this, order.getOrderId(), zipFile, aiOrderTxt);
                }
            }
        });
        getOrderStatus();
    }

    private void getOrderStatus() {
        AiOrderListCountQueryHelper.config(this)
                .addListener(new IAiOrderListCountQueryListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(int wait2RecordCount, int wait2UploadCount, int wait2AuditCount, int rejectedCount,
                                          int completedCount, int cancelledCount, List<AiOrderAvailableResult> availableResultList) {
                        // The availability list is stored application-wide before the adapter is
                        // attached.
                        MainApplication.getInstance().setOrderAvailableInfoList(availableResultList);
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(long orderId, String message) {
                        // The adapter is attached on failure and on login timeout as well, so the
                        // list shows even when the count query does not succeed.
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onLoginTimeout() {
                        recyclerView.setAdapter(adapter);
                    }
                })
                .queryAiOrderListCount();
    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        setTitleLeftClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                onBackPressed();
            }
        });
        setTitleContent("待上传列表");

        // Sets the upload icon once the title views exist, using the current selection state.
        changeRightImageViewOfTitle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 21 and 11 are handled the same way: a successful child screen closes this
        // list with RESULT_OK so the caller can refresh.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 21) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (requestCode == 11) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Created when the activity object is constructed, before any lifecycle callback, so it is
     * ready when the title icon is set.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            List<Order> selectedOrderList = adapter.getSelectedOrderList();
            // Starts the file check at position 0; the upload itself only begins after the last
            // position has been checked.
            checkVideoValidity(selectedOrderList, 0);
        }
    };

    private void checkVideoValidity(List<Order> orderList, int curPosition) {
        // Reached after every position has been handled, and the full list is uploaded, including
        // orders that were skipped as null or without a latest video.
        if (curPosition >= orderList.size()) {
            uploadSelectedVideos(orderList);
            return;
        }
        //获取当前订单新的视频文件
        Order order = orderList.get(curPosition);
        if (order == null) {
            checkVideoValidity(orderList, curPosition + 1);
            return;
        }
        Video latestVideo = order.getLatestVideo();
        if (latestVideo == null) {
            checkVideoValidity(orderList, curPosition + 1);
            return;
        }
        // The per-order overload either advances to curPosition + 1 or, for a remote video that
        // needs merging, waits for the merge callbacks before checking the same position again.
        checkVideoValidity(order, orderList, curPosition);
    }


    private void checkVideoValidity(final Order order, final List<Order> orderList, final int curPosition) {
        Video latestVideo = order.getLatestVideo();

        // Resolves the merged output path plus the screen recording (screen.mp4) and audio
        // (screen.aac) for the latest video, and writes any found paths onto that Video, so later
        // steps and the upload map read them from the order.
        File file = getAiOrderFileManager().addAiOrderVideoFile(user, String.valueOf(latestVideo.getOrderRecordId()), latestVideo.getVideoIndex());
        File screenFile = getAiOrderFileManager().queryAiOrderScreenFile(user, String.valueOf(latestVideo.getOrderRecordId()), latestVideo.getVideoIndex(), "screen.mp4");
        File audioFile = getAiOrderFileManager().queryAiOrderScreenFile(user, String.valueOf(latestVideo.getOrderRecordId()), latestVideo.getVideoIndex(), "screen.aac");

        if (file != null) {
            latestVideo.setOutputVideoFilePath(file.getAbsolutePath());
        }

        if (screenFile != null) {
            latestVideo.setScreenRecordFilePath(screenFile.getAbsolutePath());
        }

        if (audioFile != null) {
            latestVideo.setAudioFilePath(audioFile.getAbsolutePath());
        }

        //远程视频，合成之后再上传
        if (latestVideo.isRemoteVideo()) {
            // Merges only when checkRemoteVideo says the output is missing or not bigger than the
            // screen recording; otherwise the existing output is kept and the check moves on.
            if (checkRemoteVideo(new File(latestVideo.getOutputVideoFilePath()), new File(latestVideo.getScreenRecordFilePath()))) {
                startCreateVideo(order, orderList, curPosition);
            } else {
                checkVideoValidity(orderList, curPosition + 1);
            }
        } else {
            checkVideoValidity(orderList, curPosition + 1);
        }

    }

    final void startCreateVideo(final Order order, final List<Order> orderList, final int curPosition) {
        Video latestVideo = order.getLatestVideo();

        //合成视频前删除视频目录下的合成文件
        StFileUtil.getInstance().deleteFile(latestVideo.getOutputVideoFilePath());

        //判断录屏文件和音频文件是否存在
        if (TextUtils.isEmpty(latestVideo.getScreenRecordFilePath()) || TextUtils.isEmpty(latestVideo.getAudioFilePath())) {
            writeLog("远程视频合成失败 待合成文件为空 视频文件：" + latestVideo.getScreenRecordFilePath() + "，音频文件：" + latestVideo.getAudioFilePath());
            StToastUtil.showShort(this, "视频生成失败，待合成文件不存在");
            return;
        }

        RemoteVideoCreateHelper.config(this).setParams(latestVideo.getScreenRecordFilePath(), latestVideo.getAudioFilePath(), latestVideo.getOutputVideoFilePath()).setListener(new IRemoteCreateVideoListener() {
            @Override
            public void onCreateStart() {
                showLoadingDialog("视频生成准备中...");
                writeLog("远程视频开始合成");
            }

            @Override
            public void onCreateProgress(int progress) {
                // The same loading dialog is reused with new text, e.g. progress 42 shows
                // "视频生成中:42%".
                showLoadingDialog(String.format(Locale.getDefault(), "视频生成中:%s", progress + "%"));
            }

            @Override
            public void onCreateSuccess() {
                writeLog("远程视频合成成功");
                closeLoadingDialog();
                StToastUtil.showShort(AiOrderListWaitToUploadActivity.this, "生成视频成功");
                // Re-runs the check for the same position instead of advancing, so the next
                // position is only reached once the new output is larger than the screen
                // recording.
                checkVideoValidity(order, orderList, curPosition);
            }


            @Override
            public void onCreateFail() {
                writeLog("远程视频合成失败");
                closeLoadingDialog();
                // Cancel does nothing, which ends the chain without uploading; retry merges the
                // same order again and keeps the rest of the walk intact.
                showConfirmDialog("温馨提示", "视频生成失败,请重试", "取消", "重试", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {

                    }
                }, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        startCreateVideo(order, orderList, curPosition);
                    }
                });
            }
        }).startCreate();
    }

    /**
     * 校验远程视频是否需要合成
     *
     * @param resultFile 合成文件
     * @param screenFile 视频录屏文件
     * @return true 合成文件为空或不大于录屏文件，需要重新合成
     */
    private boolean checkRemoteVideo(File resultFile, File screenFile) {
        boolean isRemoteFileValid = false;
        // An empty or missing screen recording yields false, so the order is not merged and the
        // walk moves on.
        if (screenFile != null && StFileUtil.getInstance().getFileSize(screenFile) > 0) {
            writeLog("  videoSize:" + StFileUtil.getInstance().getFileSize(resultFile) + "  screenSize:" + StFileUtil.getInstance().getFileSize(screenFile));
            // Example: with a 50 MB screen recording, an output of 0 or 40 MB gives true and
            // triggers a merge, while a 60 MB output gives false.
            if (StFileUtil.getInstance().getFileSize(resultFile) == 0 || StFileUtil.getInstance().getFileSize(resultFile) <= StFileUtil.getInstance().getFileSize(screenFile)) {
                isRemoteFileValid = true;
            }
        }
        return isRemoteFileValid;
    }

    final void writeLog(String message) {
        // All checks on this screen log under one fixed tag, so their entries can be found
        // together in the async log.
        AsyncLogger.Logging("上传页视频校验", message);
    }


    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK, so a caller that started this screen for a result is told
        // to refresh even if nothing was uploaded.
        setResult(Activity.RESULT_OK);
        finish();
    }


}
