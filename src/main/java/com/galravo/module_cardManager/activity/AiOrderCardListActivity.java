/*
 * Shows the identity cards of an order as a list, lets the user photograph each one, and uploads
 * the new photos before returning to the caller. The order and a flat list of cards arrive as
 * intent extras. The cards are grouped into one row per person and certificate, keyed by user
 * role, cert type and cert number. Each capture result is merged back into both the grouped row
 * and the flat list. On Next, every card must have a cloud URL or a local photo, and only cards
 * with a local photo are uploaded.
 */
package com.galravo.module_cardManager.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.ai.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_base.util.ContextUtil;
import com.galravo.module_cardManager.adapter.AiOrderCardListAdapter;
import com.galravo.module_cardManager.bean.AiOrderCardListTypeBean;
import com.galravo.module_cardManager.entity.CardInfo;
import com.galravo.module_cardManager.helper.UploadCardInformationHelper;
import com.galravo.module_cardManager.listener.UploadCardInformationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AiOrderCardListActivity extends BaseActivity {

    /**
     * Flat list with one entry per photo slot, copied from the intent. Photo paths are updated
     * here, and both the upload and the completeness check read from it.
     */
    private final ArrayList<CardInfo> cardInfoList = new ArrayList<>();
    /**
     * Grouped rows shown by the adapter. The adapter receives this same list, so changes appear
     * after notifyDataSetChanged.
     */
    private final ArrayList<AiOrderCardListTypeBean> aiOrderCardListTypeBeanArrayList = new ArrayList<>();
    private final int TypeFront = 1;
    private final int TypeBack = 2;
    private final int TypeOther = 3;
    private final int TypeLicense = 4;
    private RecyclerView mRecyclerView;
    private AiOrderCardListAdapter aiOrderCardListAdapter;
    private Button btnNext;
    private Order order;
    /**
     * All three callbacks use request code 70, which onActivityResult matches. The boolean is
     * false only for a back side, and order must be non-null by then.
     */
    private final AiOrderCardListAdapter.ItemOperationListener mItemOperationListener = new AiOrderCardListAdapter.ItemOperationListener() {
        @Override
        public void onIdPhotoBackCapture(CardInfo cardInfo) {
            CardPhotoCaptureActivity.startActivityForResult(AiOrderCardListActivity.this, cardInfo, false, order.getOrderRecordId(),70);
        }

        @Override
        public void onIdPhotoFrontCapture(CardInfo cardInfo) {
            CardPhotoCaptureActivity.startActivityForResult(AiOrderCardListActivity.this, cardInfo, true, order.getOrderRecordId(),70);
        }

        @Override
        public void onOtherTypePhotoCapture(CardInfo cardInfo) {
            CardPhotoCaptureActivity.startActivityForResult(AiOrderCardListActivity.this, cardInfo, true, order.getOrderRecordId(),70);

        }
    };

    /**
     * Request code 122. The caller gets RESULT_OK without data after a successful upload, or
     * straight away when no card has a local photo.
     */
    public static void startActivityForResult(Activity activity, Order order, ArrayList<CardInfo> cardInfoList) {
        activity.startActivityForResult(new Intent(activity, AiOrderCardListActivity.class)
                        .putExtra("order", order)
                        .putExtra("cardInfoList", cardInfoList)
                , 122);
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_ai_order_card_list;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        mRecyclerView = findViewById(com.galravo.app.R.id.recyclerView);
        btnNext = findViewById(com.galravo.app.R.id.btn_next);
        setTitleText("证件上传");
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and results without data leave the list unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 70) {
                CardInfo cardInfo = (CardInfo) data.getSerializableExtra("cardInfo");
                for (AiOrderCardListTypeBean aiOrderCardListTypeBean : aiOrderCardListTypeBeanArrayList) {
                    // When the returned card is null, every row is skipped but the adapter is
                    // still notified.
                    if (aiOrderCardListTypeBean == null || cardInfo == null) continue;
                    if (aiOrderCardListTypeBean.getUserRole() == cardInfo.getUserRole()
                            && Objects.equals(aiOrderCardListTypeBean.getCertType(), cardInfo.getCertType())
                            && Objects.equals(aiOrderCardListTypeBean.getCertNo(), cardInfo.getCertNo())) {
                        // For two-sided cards, side 1 fills the front slot and any other side
                        // value fills the back slot.
                        if (cardInfo.isIdCard2() || cardInfo.isOtherDoubleIdCard()) {
                            if (cardInfo.getLocalFileSide() == 1) {
                                aiOrderCardListTypeBean.setIdCardFront(cardInfo);
                            } else {
                                aiOrderCardListTypeBean.setIdCardBack(cardInfo);
                            }
                        } else {
                            aiOrderCardListTypeBean.setOtherCard(cardInfo);
                        }
                        // The flat list is matched by image id, so the upload picks up the new
                        // path. Every entry sharing that id gets it.
                        for (CardInfo cardInfo1 : cardInfoList) {
                            if (Objects.equals(cardInfo1.getImageId(), cardInfo.getImageId())) {
                                cardInfo1.setPhotoPath(cardInfo.getPhotoPath());
                            }
                        }
                    }
                }
                aiOrderCardListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // No result is set, so the caller receives Activity.RESULT_CANCELED.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first, because the rows are built from the cardInfoList it fills.
        // initAiModelResource also needs btnNext and mRecyclerView already found by initData2.
        initData();
        initAiModelResource();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once ContextUtil no longer reports this activity as alive, the listeners are detached
        // from the shared MnnHelperManager instance, if there is one.
        if (!ContextUtil.isAlive(this)) {
            if (MnnHelperManager.mnnHelperManager != null){
                MnnHelperManager.mnnHelperManager.removeInitListener();
                MnnHelperManager.mnnHelperManager.setClassifierListener(null);
            }
        }
    }

    @Override
    protected void initListeners() {
        setLeftClickListener(null);
    }

    @Override
    protected void onTitleBackClick() {
        // Passing null sets no result, so this behaves like back.
        closeWithData(null);
    }

    /**
     * Closes the list, handing data back as RESULT_OK when there is any; null closes it like back.
     */
    protected void closeWithData(Intent data) {
        if (data != null) {
            setResult(Activity.RESULT_OK, data);
        }
        finish();
    }

    private void initAiModelResource() {
        addApplicantAndInsuredPerson();
        btnNext.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same key as onActivityResult and insertIntoExistItem: equal user role, plus equal
     * cert type and cert number compared with Objects.equals.
     */
    private boolean isItemExist(CardInfo cardInfo) {
        for (AiOrderCardListTypeBean aiOrderCardListTypeBean : aiOrderCardListTypeBeanArrayList) {
            if (aiOrderCardListTypeBean == null || cardInfo == null) continue;
            if (aiOrderCardListTypeBean.getUserRole() == cardInfo.getUserRole()
                    && Objects.equals(aiOrderCardListTypeBean.getCertType(), cardInfo.getCertType())
                    && Objects.equals(aiOrderCardListTypeBean.getCertNo(), cardInfo.getCertNo())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Row type 0 holds a two-sided card with only one slot filled, and row type 1 holds a
     * single-image card. For example, a back side (side 2) gives a row of type 0 with a null front
     * and the card as back. The row keeps this first card's cloud URL.
     */
    private void insertNewCardInfo(CardInfo cardInfo) {
        if (cardInfo.isIdCard2() || cardInfo.isOtherDoubleIdCard()) {
            aiOrderCardListTypeBeanArrayList.add(new AiOrderCardListTypeBean(0, cardInfo.getUserRole(), cardInfo.getLocalFileSide() == 1 ? cardInfo : null, cardInfo.getLocalFileSide() == 1 ? null : cardInfo, cardInfo.getCertNo(), cardInfo.getCertType(),cardInfo.getCloudUrl()));
        } else {
            aiOrderCardListTypeBeanArrayList.add(new AiOrderCardListTypeBean(1, cardInfo.getUserRole(), cardInfo, cardInfo.getCertNo(), cardInfo.getCertType(),cardInfo.getCloudUrl()));
        }
    }

    /**
     * Fills the front, back or other slot of every matching row. The row's cloud URL is not
     * changed.
     */
    private void insertIntoExistItem(CardInfo cardInfo) {
        for (AiOrderCardListTypeBean aiOrderCardListTypeBean : aiOrderCardListTypeBeanArrayList) {
            if (aiOrderCardListTypeBean == null || cardInfo == null) continue;
            if (aiOrderCardListTypeBean.getUserRole() == cardInfo.getUserRole()
                    && Objects.equals(aiOrderCardListTypeBean.getCertType(), cardInfo.getCertType())
                    && Objects.equals(aiOrderCardListTypeBean.getCertNo(), cardInfo.getCertNo())) {
                if (cardInfo.isIdCard2() || cardInfo.isOtherDoubleIdCard()) {
                    if (cardInfo.getLocalFileSide() == 1) {
                        aiOrderCardListTypeBean.setIdCardFront(cardInfo);
                    } else {
                        aiOrderCardListTypeBean.setIdCardBack(cardInfo);
                    }
                } else {
                    aiOrderCardListTypeBean.setOtherCard(cardInfo);
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void addApplicantAndInsuredPerson() {
        btnNext.setOnClickListener(mOnNonDoubleClickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Example: an applicant's ID card front arrives, then its back. The first creates a type 0
        // row with the front filled, and the second finds that row and sets its back. Each key
        // ends up as exactly one row.
        for (CardInfo cardInfo : cardInfoList) {
            if (!isItemExist(cardInfo)) {
                insertNewCardInfo(cardInfo);
            } else {
                insertIntoExistItem(cardInfo);
            }
        }
        aiOrderCardListAdapter = new AiOrderCardListAdapter(this, aiOrderCardListTypeBeanArrayList);
        aiOrderCardListAdapter.setItemOperationListener(mItemOperationListener);
        mRecyclerView.setAdapter(aiOrderCardListAdapter);
    }

    private void initData() {
        order = (Order) getIntent().getSerializableExtra("order");
        ArrayList<CardInfo> cardInfoList1 = (ArrayList<CardInfo>) getIntent().getSerializableExtra("cardInfoList");
        // A missing extra leaves the list empty. Next then passes the check and finishes with
        // RESULT_OK.
        if (cardInfoList1 != null) cardInfoList.addAll(cardInfoList1);
        aiOrderCardListTypeBeanArrayList.clear();
    }

    /**
     * Blanks the local photo of every card with this image id. Only the flat list changes: rows
     * are untouched and the adapter is not notified. Without a cloud URL, such a card then fails
     * checkAllCardCaptured.
     */
    public void deletePicture(String imageId) {
        for (CardInfo cardInfo : cardInfoList) {
            if (Objects.equals(cardInfo.getImageId(), imageId)) {
                cardInfo.setPhotoPath("");
            }
        }
    }

    /**
     * Cards with a non-empty local photo path, which are the only ones sent to the upload.
     */
    private List<CardInfo> upCardInfoList() {
        List<CardInfo> cardInfoList1 = new ArrayList<>();
        for (CardInfo cardInfo : cardInfoList) {
            if (!TextUtils.isEmpty(cardInfo.getPhotoPath())) {
                cardInfoList1.add(cardInfo);
            }
        }
        return cardInfoList1;
    }

    private int num, num2;
    /**
     * Next click: first check completeness, then upload local photos if there are any, otherwise
     * finish with RESULT_OK at once.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            if (checkAllCardCaptured()) {
                // upCardInfoList is called here and again for the upload. Both calls filter the
                // same unchanged list.
                if (upCardInfoList().size() > 0) {
                    UploadCardInformationHelper.config(AiOrderCardListActivity.this).addListener(new UploadCardInformationListener() {
                        @Override
                        public void onFailure(long code, String msg) {
                            closeLoadingDialog();
                            showAlertDialog(msg);
                            Toast.makeText(AiOrderCardListActivity.this, "upload fail", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onStart() {
                            showLoadingDialog(getString(R.string.msg_loading));
                        }

                        @Override
                        public void onSuccess() {
                            setResult(Activity.RESULT_OK);
                            closeLoadingDialog();
                            finish();
                        }
                    }).uploadCardInformation(order.getOrderId(), order.getOrderRecordId(), upCardInfoList());
                } else {
                    // Reached when every card already has a cloud URL, so nothing needs uploading.
                    setResult(Activity.RESULT_OK);
                    closeLoadingDialog();
                    finish();
                }

            } else {
                StToastUtil.showShort(AiOrderCardListActivity.this, "请上传完毕所有证件");
            }
        }
    };

    /**
     * A card counts as captured with either a cloud URL or a local photo. An empty list returns
     * true.
     */
    private boolean checkAllCardCaptured() {
        for (CardInfo cardInfo : cardInfoList) {
            if (TextUtils.isEmpty(cardInfo.getCloudUrl()) && TextUtils.isEmpty(cardInfo.getPhotoPath())) {
                return false;
            }
        }
        return true;
    }

}
