/*
 * Shows insurance products in tabbed pages and returns the one picked to the opener.
 * doStartActivityForResult puts the insurance type, a position and a flag into the intent.
 * initData3 reads them through initData, builds one InsuranceDetailListFragment per tab, sets the
 * title and binds the fragments to a ViewPager under a SmartTabLayout. Tapping a product sets a
 * RESULT_OK intent with its name, code, type, type name and position, then finishes. A position of
 * -1 marks main-insurance selection; any other value marks an additional-insurance slot.
 */
package com.galravo.module_orderCreatePaper.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galravo.app.R;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_orderCreatePaper.base.constant.PaperOrderInfoInputOptions;
import com.galravo.module_orderCreatePaper.base.fragment.InsuranceDetailListFragment;
import com.galravo.module_orderCreatePaper.base.view.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class PaperAiOrderInsuranceListActivity extends StBaseActivity {
    
    private int position;
    
    private List<String> mTabList = new ArrayList<>();
    
    private List<InsuranceDetailListFragment> mFragmentList = new ArrayList<>();
    
    public static void doStartActivityForResult(Activity activity, int requestCode, int position, String orderChannelType, boolean onlyDisplayProductContainingName) {
        Intent intent = new Intent(activity, PaperAiOrderInsuranceListActivity.class);
        // The type is 1 only when orderChannelType equals 自保件; any other value, null included,
        // gives 2.
        intent.putExtra("insuranceType", "自保件".equals(orderChannelType) ? 1 : 2);
        intent.putExtra("position", position);
        intent.putExtra("temp", onlyDisplayProductContainingName);
        activity.startActivityForResult(intent, requestCode);
    }
    
    private void initData() {
        Intent intent = getIntent();
        int insuranceType = intent.getIntExtra("insuranceType", 0);
        // -1 is also the default when the opener passed no position, so that case is treated as
        // main insurance.
        position = intent.getIntExtra("position", -1);
        
        mTabList = PaperOrderInfoInputOptions.getInsuranceTabNameList();
        boolean temp = intent.getBooleanExtra("temp", false);
        for (int i = 0; i < mTabList.size(); i++) {
            // Tab type i pairs with tab name i, so the type list must be at least as long as the
            // name list. The third argument is 1 when position is -1 and 2 otherwise.
            InsuranceDetailListFragment fragment = InsuranceDetailListFragment.Invoke(PaperOrderInfoInputOptions.getInsuranceTabTypeList().get(i), insuranceType, position == -1 ? 1 : 2, temp);
            fragment.setItemOperationListener(product -> {
                // The position is sent back so the opener can tell which slot the chosen product
                // fills.
                setResult(RESULT_OK, new Intent().putExtra("insurance_product_name", product.getProductName()).putExtra("insurance_product_code", product.getProductCode()).putExtra("insurance_product_type", product.getProductType()).putExtra("insurance_product_type_name", product.getProductTypeName()).putExtra("position", position));
                finish();
            });
            mFragmentList.add(fragment);
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_ai_order_insurance_detail;
    }
    
    @Override
    protected void initViews() {
    
    }
    
    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        hideTitleRightImage();
        setTitleContent(position == -1 ? "选择主险" : "选择附加险");
        setTitleLeftClickListener(null);
    }
    
    @Override
    protected void initData3() {
        SmartTabLayout smartTabLayout = findViewById(R.id.tablayout);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // initData runs before initTitleViews so the title sees the position read from the intent,
        // and so mFragmentList is filled before the adapter counts it.
        initData();
        initTitleViews();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            // With an empty body the superclass's detach does not run, so swiped-away pages keep
            // their fragments attached.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            
            }
            
            @Override
            public int getCount() {
                return mFragmentList.size();
            }
            
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }
            
            @Override
            public long getItemId(int position) {
                return super.getItemId(position);
            }
            
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTabList.get(position);
            }
        });
        smartTabLayout.setViewPager(viewPager);
    }
}
