/*
 * Shows a paged, pull-to-refresh list of insurance products whose filter values (product type,
 * insured type, risk type and the temp flag) come from the arguments bundle built by Invoke. The
 * first page is requested from initListener during the first view creation. Further pages are
 * requested when a scroll state change happens while the last adapter position is visible and
 * mList holds fewer than totalCount items. Each request goes through
 * InsuranceProductListQueryHelper, whose callbacks close the loading UI, replace or append rows in
 * mList, and clear the inProgress flag that keeps requests from overlapping.
 */
package com.galravo.module_orderCreatePaper.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.ai.R;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_orderCreatePaper.base.adapter.InsuranceDetailListAdapter;
import com.galravo.module_orderCreatePaper.base.entity.InsuranceProduct;
import com.galravo.module_orderCreatePaper.base.helper.InsuranceProductListQueryHelper;
import com.galravo.module_orderCreatePaper.base.listener.IInsuranceProductListQueryListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Instrumented
public class InsuranceDetailListFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private List<InsuranceProduct> mList = new ArrayList<>();
    private int mProductType;
    private int mInsuredType;
    private int mRiskType;
    private int totalCount;
    /**
     * True from the start of a request until its success, failure or login-timeout callback; any
     * loadData call in between is dropped, including refresh and next-page calls.
     */
    private volatile boolean inProgress;
    /**
     * Last page that loaded successfully; a failed request leaves it unchanged, so the next bottom
     * scroll asks for the same page again.
     */
    private int mCurPage;
    private boolean temp;
    private InsuranceDetailListAdapter mInsuranceDetailListAdapter;
    private InsuranceDetailListAdapter.ItemOperationListener mItemOperationListener;

    /**
     * The keys written here must match the ones read in handlerIntent.
     */
    public static InsuranceDetailListFragment Invoke(int insuranceProductType, int insuranceType, int riskType, boolean needTemp) {
        Bundle bundle = new Bundle();
        bundle.putInt("insuranceProductType", insuranceProductType);
        bundle.putInt("insuranceType", insuranceType);
        bundle.putInt("riskType", riskType);
        bundle.putBoolean("temp", needTemp);
        InsuranceDetailListFragment orderItemFragment = new InsuranceDetailListFragment();
        orderItemFragment.setArguments(bundle);
        return orderItemFragment;
    }

    private void initPageData() {
        mCurPage = 1;

        loadData(mProductType, mCurPage, mInsuredType, mRiskType);
    }

    private void loadData(int insuranceProductType, int curPage, int insuranceType, int riskType) {
        if (inProgress) {
            return;
        }
        inProgress = true;

        InsuranceProductListQueryHelper.config(getActivity())
                .addListener(new IInsuranceProductListQueryListener() {
                    @Override
                    public void onStart() {
                        // A pull-to-refresh already shows its own spinner, so the loading dialog
                        // appears only for other requests.
                        if (!mSwipeRefreshLayout.isRefreshing()) {
                            showLoadingDialog(getString(R.string.msg_loading));
                        }
                    }

                    @Override
                    public void onSuccess(int totalCount, List<InsuranceProduct> list) {
                        closeLoadingDialog();

                        mSwipeRefreshLayout.setRefreshing(false);
                        updateProductList(curPage, list, totalCount);
                        inProgress = false;
                        // Updated only here, after the rows were added, so loadNextPage always
                        // asks for the page after the last successful one.
                        mCurPage = curPage;
                    }

                    @Override
                    public void onFailure(long code, String errorMsg) {
                        closeLoadingDialog();

                        mSwipeRefreshLayout.setRefreshing(false);
                        StToastUtil.showShort(getActivity(), errorMsg);
                        // The load-more status is reset only for follow-up pages, where
                        // onScrollStateChanged set it to 1 before the request.
                        if (curPage > 1) {
                            mInsuranceDetailListAdapter.changeLoadMoreStatus(0);
                        }
                        inProgress = false;
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();

                        mSwipeRefreshLayout.setRefreshing(false);
                        if (curPage > 1) {
                            // Same reset as in onFailure, but no message is shown.
                            mInsuranceDetailListAdapter.changeLoadMoreStatus(0);
                        }
                        inProgress = false;
                    }
                })
                .queryInsuranceProductList(curPage, insuranceProductType, insuranceType, riskType, temp);
    }

    private void loadNextPage() {
        loadData(mProductType, mCurPage + 1, mInsuredType, mRiskType);
    }

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Refreshed on every scroll so that onScrollStateChanged can tell whether the end of the
        // adapter is in view.
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 获取到最后一个可见的Item
            lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Stops paging once every reported item is in mList; with totalCount 0 and an empty
            // list this returns at once.
            if (mList.size() >= totalCount) {
                return;
            }
            //  拉到底（既UI 现实的position = 总条数-1）底的时候 执行
            if ((lastVisibleItem + 1) == mInsuranceDetailListAdapter.getItemCount()) {

                // For example, with an adapter count of 10 and lastVisibleItem 9, the test 9 + 1
                // == 10 passes, so status 1 is set and page mCurPage + 1 is requested. The status
                // is set even when loadData then drops the call because a request is still
                // running.
                mInsuranceDetailListAdapter.changeLoadMoreStatus(1);

                loadNextPage();
            }
        }
    };

    private void refreshList() {
        //  刷新数据
        loadData(mProductType, 1, mInsuredType, mRiskType);
    }

    @Override
    public void handlerIntent(Bundle arguments) {
        // Missing keys fall back to 0 and false.
        mProductType = arguments.getInt("insuranceProductType", 0);
        mInsuredType = arguments.getInt("insuranceType", 0);
        mRiskType = arguments.getInt("riskType", 0);
        temp = arguments.getBoolean("temp", false);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // For any non-null inflater the instanceof test holds, so the layout is inflated through
        // XMLParseInstrumentation.inflate without being attached to parent.
        return !(inflater instanceof LayoutInflater)
                ? inflater.inflate(com.galravo.app.R.layout.fragment_insurance_list, parent, false)
                : XMLParseInstrumentation.inflate(inflater, com.galravo.app.R.layout.fragment_insurance_list, parent,
                false);
    }

    /**
     * Left empty because this list loads its first page from initListener, not through the
     * visibility-gated updateContent, so loading does not depend on setUserVisibleHint.
     */
    @Override
    public void updateContent() {

    }

    @Override
    public void initListener(View rootView) {
        //  刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshList());

        // mItemOperationListener is handed to the adapter only here, once, so
        // setItemOperationListener must be called before the first view creation for clicks to
        // reach it.
        mInsuranceDetailListAdapter = new InsuranceDetailListAdapter(getContext(), mList);

        //  设置点击事件
        mInsuranceDetailListAdapter.setItemOperationListener(mItemOperationListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(),
                LinearLayoutManager.VERTICAL, false));//  添加纵向线性布局管理
        // recyclerView添加适配器
        mRecyclerView.setAdapter(mInsuranceDetailListAdapter);
        //RecycleView 事件监听
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        //  开始拿第一页的数据
        initPageData();
    }

    @Override
    public void initUI(View rootView) {
        // Both views must be found here because initListener, which runs right after initUI, uses
        // them.
        mRecyclerView = (RecyclerView) rootView.findViewById(com.galravo.app.R.id.recyclerView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(com.galravo.app.R.id.swipeRefreshLayout);
        //设置下拉圆圈上的颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_theme_color);
        //设置下拉圆圈的结束位置
        mSwipeRefreshLayout.setProgressViewEndTarget(false, 150);
    }

    /**
     * Page 1 replaces the list and clears the adapter's selection; later pages append. For
     * example, with totalCount 25 and pages of 10, 10 and 5 rows, pages 1 and 2 set status 0, and
     * after page 3 mList holds 25, so 25 >= 25 sets status 2.
     */
    protected void updateProductList(int curPage, Collection<InsuranceProduct> list, int totalCount) {
        if (curPage == 1) {
            mInsuranceDetailListAdapter.clearSelectedOrder();

            mList.clear();
        }

        mList.addAll(list);
        this.totalCount = totalCount;

        if (mList.size() >= totalCount) {
            mInsuranceDetailListAdapter.changeLoadMoreStatus(2);
        } else {
            mInsuranceDetailListAdapter.changeLoadMoreStatus(0);
        }
    }

    /**
     * 设置Item里点击事件监听
     *
     * @param listener 监听
     */
    public void setItemOperationListener(InsuranceDetailListAdapter.ItemOperationListener listener) {
        // Only stored here; it takes effect when initListener builds the adapter.
        mItemOperationListener = listener;
    }
}
