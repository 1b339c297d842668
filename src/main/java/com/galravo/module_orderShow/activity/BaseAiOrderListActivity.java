/*
 * Base screen for paged order lists with pull-to-refresh and scroll-to-load-more. onCreate first
 * queries the per-status counts, and every outcome of that query starts a page-1 load. Loads go
 * through loadOrderList, which allows one request at a time via isLoading and records the page
 * number only on success. updateOrderList appends each page to the shared orders list and sets the
 * adapter's load-more status from the running total. Subclasses provide the adapter and can
 * override loadOrderList to fix the status being queried.
 */
package com.galravo.module_orderShow.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galravo.ai.R;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.EventLogReportHelper;
import com.galravo.module_orderShow.adapter.BaseAiOrderListAdapter;
import com.galravo.module_orderShow.constant.AiOrderStatus;
import com.galravo.module_orderShow.helper.AiOrderListCountQueryHelper;
import com.galravo.module_orderShow.helper.AiOrderListQueryHelper;
import com.galravo.module_orderShow.listener.IAiOrderListCountQueryListener;
import com.galravo.module_orderShow.listener.IAiOrderListQueryListener;
import com.galravo.module_orderShow.result.AiOrderAvailableResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * @Description: Ai订单展示列表基类（这里是父Activity）
 */
public class BaseAiOrderListActivity extends StBaseActivity {

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    /**
     * Subclasses must assign this in their initViews, because the scroll listener and
     * updateOrderList call it without a null check.
     */
    protected BaseAiOrderListAdapter adapter;
    /**
     * The server's total for the current query. It starts at 0, so no next page is requested
     * before the first load succeeds.
     */
    private int totalCount;
    /**
     * The last page that loaded successfully. A failed next page leaves it unchanged, so the next
     * scroll retries the same page number.
     */
    private int mCurPage = 1;
    /**
     * Guards loadOrderList so that overlapping refresh and load-more requests are dropped rather
     * than queued.
     */
    protected volatile boolean isLoading;
    /**
     * Holds every loaded order across pages. Page 1 replaces it, and later pages append to it.
     */
    protected List<Order> orders = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        queryOrderListCount();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_ai_order_list;
    }

    /**
     * 获取订单列表
     */
    public void getListData(int page) {
        // DEFAULT is only the base choice; subclasses may override loadOrderList and ignore it.
        loadOrderList(AiOrderStatus.DEFAULT, page);
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setOnRefreshListener(this::refreshList);
        recyclerView.addOnScrollListener(mOnScrollListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon(); // 显示左上角图标
    }

    @Override
    protected void initData3() {
        initTitleViews();
        swipeRefreshLayout = findViewById(com.galravo.app.R.id.swipeRefreshLayout);
        recyclerView = findViewById(com.galravo.app.R.id.recyclerView);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_theme_color);
        // The refresh spinner stops 150 pixels down and is not scaled while it travels.
        swipeRefreshLayout.setProgressViewEndTarget(false, 150);
    }

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // Remembers the last visible position so onScrollStateChanged can tell whether the
                // end of the list was reached.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Stops paging once every order the server reported has been loaded, or when nothing
            // has loaded yet.
            if (orders.size() >= totalCount) {
                return;
            }
            // 最后一条可见时加载下一页
            if (lastVisibleItem + 1 == adapter.getItemCount()) {
                // Load-more status values 0, 1 and 2 are set here, in updateOrderList and when a
                // next page fails to load.
                adapter.changeLoadMoreStatus(1);
                loadNextPage();
            }
        }
    };

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Asks for the page after the last one that succeeded. For example, after page 2 loads,
        // this requests page 3.
        getListData(mCurPage + 1);
    }

    /**
     * 查询各列表数量 (业务操作)
     */
    private void queryOrderListCount() {
        // The counts returned here are not used. Success, failure and login timeout all lead to
        // the same page-1 refresh.
        AiOrderListCountQueryHelper.config(this)
                .addListener(new IAiOrderListCountQueryListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(int wait2Record, int wait2Upload, int wait2Audit, int rejected, int completed, int cancelled, List<AiOrderAvailableResult> orders) {
                        refreshList();
                    }

                    @Override
                    public void onFailure(long code, String errMsg) {
                        refreshList();
                    }

                    @Override
                    public void onLoginTimeout() {
                        refreshList();
                    }
                })
                .queryAiOrderListCount();
    }

    /**
     * 刷新列表
     */
    protected void refreshList() {
        getListData(1);
    }

    /**
     * 加载订单列表 (过程操作)
     */
    protected void loadOrderList(AiOrderStatus type, int page) {
        // A second call during an in-flight request returns at once. isLoading is cleared only
        // inside the callbacks below.
        if (isLoading) {
            return;
        }
        isLoading = true;
        AiOrderListQueryHelper.config(this)
                .addListener(new IAiOrderListQueryListener() {
                    @Override
                    public void onStart() {
                        // While the pull-to-refresh spinner is visible, the modal loading dialog
                        // is skipped so that two indicators are not shown at once.
                        if (!swipeRefreshLayout.isRefreshing()) {
                            showLoadingDialog(getString(R.string.msg_loading));
                        }
                    }

                    @Override
                    public void onSuccess(int total, List<Order> orders) {
                        closeLoadingDialog();
                        swipeRefreshLayout.setRefreshing(false);
                        updateOrderList(page, orders, total);
                        isLoading = false;
                        // The page number is stored only after success, which keeps loadNextPage
                        // from skipping a page that failed.
                        mCurPage = page;
                        if (type == AiOrderStatus.REJECTED || type == AiOrderStatus.COMPLETED) {
                            reportOrderAuditResultQueryEvent(orders);
                        }
                    }

                    @Override
                    public void onFailure(long code, final String errMsg) {
                        closeLoadingDialog();
                        swipeRefreshLayout.setRefreshing(false);
                        StToastUtil.showShort(BaseAiOrderListActivity.this, errMsg);
                        // Only a failed next page resets the load-more footer status. A failed
                        // page 1 leaves whatever status was set before.
                        if (page > 1) {
                            adapter.changeLoadMoreStatus(0);
                        }
                        isLoading = false;
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                        swipeRefreshLayout.setRefreshing(false);
                        showLoginTimeoutDialog();
                        if (page > 1) {
                            adapter.changeLoadMoreStatus(0);
                        }
                        isLoading = false;
                    }
                })
                .queryAiOrderList(type.getValue(), page);
    }

    /**
     * 上报轮询订单结果查询
     */
    private void reportOrderAuditResultQueryEvent(List<Order> records) {
        List<EventInfo> eventInfos = new ArrayList<>();
        // Builds one event per order in the page, with a random id, the current time as both time
        // and content, and the order's record id as trace id. An empty page still calls
        // reportEventLog with an empty list.
        for (Order record : records) {
            eventInfos.add(new EventInfo()
                    .setEventTime(StDateUtil.getCurrentTime())
                    .setEventType(107)
                    .setEventId(UUID.randomUUID().toString())
                    .setEventContent(StDateUtil.getCurrentTime())
                    .setTraceId(String.valueOf(record.getOrderRecordId())));
        }
        EventLogReportHelper.config(this)
                .reportEventLog(eventInfos);
    }

    /**
     * Page 1 clears the adapter's selection and the list, so a refresh never mixes old and new
     * rows.
     */
    protected void updateOrderList(int page, Collection<Order> newOrders, int total) {
        if (page == 1) {
            adapter.clearSelectedOrder();
            orders.clear();
        }
        orders.addAll(newOrders);
        totalCount = total;
        // Chooses the footer state from the running count. For example, with a total of 45, page 1
        // with 20 orders sets 0, and after page 3 adds the last 5 the size reaches 45 and sets 2.
        // An empty result with a total of 0 also sets 2.
        if (orders.size() >= totalCount) {
            adapter.changeLoadMoreStatus(2);
        } else {
            adapter.changeLoadMoreStatus(0);
        }
    }

}
