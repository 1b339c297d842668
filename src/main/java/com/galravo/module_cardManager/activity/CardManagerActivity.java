/*
 * Shows, captures, deletes and uploads a salesman's identity-card and practicing-certificate
 * photos. loadData reads the salesman from shared preferences and fills cardList with four
 * CardInfo entries, then downloads the existing certificates; showInitPhotoViews binds that result
 * to the views. Tapping a photo opens CardPhotoCaptureActivity with request code 70, and
 * onActivityResult hands the returned CardInfo to refreshCardPhoto, which copies it into the
 * matching cardList entry. The confirm button validates cardList through checkUploadPhotos and
 * then uploads through LicenseUploadHelper. cardList and isIdCard are the shared state that every
 * step reads or writes.
 */
package com.galravo.module_cardManager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.galravo.ai.R;
import com.galravo.app.databinding.ActivityCardManagerBinding;
import com.galravo.base.activity.BaseVBActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.SalesmanInfo;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.util.ContextUtil;
import com.galravo.module_base.util.ViewUtil;
import com.galravo.module_base.util.glide.GlideUtils;
import com.galravo.module_cardManager.entity.CardInfo;
import com.galravo.module_cardManager.helper.LicenseDownloadHelper;
import com.galravo.module_cardManager.helper.LicenseUploadHelper;
import com.galravo.module_cardManager.result.CardQueryResult;
import com.galravo.module_cardManager.result.IdCardLicenseResult;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_login.activity.LoginActivity;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class CardManagerActivity extends BaseVBActivity<ActivityCardManagerBinding> {

    /**
     * Assigned in loadData before any CardInfo is built, because buildCardInfo reads the
     * salesman's name from it.
     */
    private SalesmanInfo salesmanInfo;
    //是否需要身份证
    private final boolean needIdCard = MainApplication.getGlobalConfig().isNeedCardIdentityCard();
    //是否需要执业证书
    private final boolean isNeedPracticingCertificate = MainApplication.getGlobalConfig().isNeedSalesmanCardManagerPracticingCertificate();
    //是否身份证
    private boolean isIdCard = false;
    //身份证正面
    private final int TypeFront = 1;
    //身份证反面
    private final int TypeBack = 2;
    //别的证件
    private final int TypeOther = 3;
    //执业证
    private final int TypeLicense = 4;
    //所有照片
    private final SparseArray<CardInfo> cardList = new SparseArray<>(5);

    public static void startActivity(Context mActivity) {
        mActivity.startActivity(new Intent(mActivity, CardManagerActivity.class));
    }

    @Override
    protected ActivityCardManagerBinding createBinding(ViewGroup parent) {
        return ActivityCardManagerBinding.inflate(getLayoutInflater(), parent);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Groups for certificates that the global config does not require stay hidden for the life
        // of the activity.
        viewBinding.groupIdCard.setVisibility(needIdCard ? View.VISIBLE : View.GONE);
        viewBinding.groupPraciticingCertificate.setVisibility(isNeedPracticingCertificate? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadData() {
        setTitleText("证件管理");
        salesmanInfo = SalesmanInfo.toObject(SharedPreferenceUtil.getInstance(this).getSalesmanJson());
        viewBinding.tvIdCardRoleName.setText(String.format("销售人员：%s", salesmanInfo.getName()));
        viewBinding.tvLicenseRoleName.setText(String.format("销售人员：%s", salesmanInfo.getName()));
        viewBinding.tvWarnInfo.setText(String.format("检测到销售人员%s证件为非身份证，请销售人员注意核实证件信息。", salesmanInfo.getName()));
        // Entries are built only after salesmanInfo is assigned above, since buildCardInfo
        // dereferences it.
        cardList.put(TypeFront, buildCardInfo(TypeFront));
        cardList.put(TypeBack, buildCardInfo(TypeBack));
        cardList.put(TypeOther, buildCardInfo(TypeOther));
        cardList.put(TypeLicense, buildCardInfo(TypeLicense));

        // Both branches end in downloadLicense, because initAiModelResource only forwards to it.
        if (needIdCard) {
            initAiModelResource();
        } else {
            downloadLicense();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // 70 is the request code that takeIDCardPhoto passes to the capture screen.
            if (requestCode == 70) {
                CardInfo cardInfo = (CardInfo) data.getSerializableExtra("cardInfo");

                refreshCardPhoto(cardInfo);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The cached card photos are deleted on a pool thread, so removal continues after the
        // activity has finished; in this class only the back press triggers it.
        super.onBackPressed();
        deleteAllCashPhotos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //检测aty是否存活
        if (!ContextUtil.isAlive(this)) {
            return;
        }
    }

    @Override
    protected void initListeners() {
        setLeftClickListener(null);
        // Each photo view and its delete icon share onViewClick, which tells them apart by view
        // id.
        setClickListeners(viewBinding.ivOtherTypeCard, viewBinding.ivDelOtherTypeCard,
                viewBinding.ivIdCardFront, viewBinding.ivDelIdCardFront,
                viewBinding.ivIdCardBack, viewBinding.ivDelIdCardBack,
                viewBinding.ivLicense, viewBinding.ivDelLicense,
                viewBinding.btnConfirm);
    }

    @Override
    protected void onViewClick(View v) {
        // A photo tap opens capture for that entry; a delete tap clears the entry and its photo,
        // then hides the tapped delete icon itself.
        int id = v.getId();
        if (id == com.galravo.app.R.id.ivOtherTypeCard) {
            takeIDCardPhoto(cardList.get(TypeOther));
        } else if (id == com.galravo.app.R.id.ivDelOtherTypeCard) {
            delFile(TypeOther);
            ViewUtil.hide(v);
        } else if (id == com.galravo.app.R.id.ivIdCardFront) {
            takeIDCardPhoto(cardList.get(TypeFront));
        } else if (id == com.galravo.app.R.id.ivDelIdCardFront) {
            delFile(TypeFront);
            ViewUtil.hide(v);
        } else if (id == com.galravo.app.R.id.ivIdCardBack) {
            takeIDCardPhoto(cardList.get(TypeBack));
        } else if (id == com.galravo.app.R.id.ivDelIdCardBack) {
            delFile(TypeBack);
            ViewUtil.hide(v);
        } else if (id == com.galravo.app.R.id.ivLicense) {
            takeIDCardPhoto(cardList.get(TypeLicense));
        } else if (id == com.galravo.app.R.id.ivDelLicense) {
            delFile(TypeLicense);
            ViewUtil.hide(v);
        } else if (id == com.galravo.app.R.id.btnConfirm) {
            uploadLicense();
        }
    }

    private void initAiModelResource() {
        downloadLicense();
    }

    /**
     * Exactly one of the two ID layouts is visible at a time, chosen by isIdCard.
     */
    private void updateIdCardView() {
        ViewUtil.showHide(!isIdCard, viewBinding.clOtherTypeCard);
        ViewUtil.showHide(isIdCard, viewBinding.clIdCard);
    }

    private void showInitPhotoViews(IdCardLicenseResult result) {
        // isIdCard must be set before updateIdCardView, and updateNo runs before setData so that
        // per-certificate numbers from the cert list overwrite the general ones.
        isIdCard = result.getIdentityType() == 0;
        viewBinding.scrollView.setVisibility(View.VISIBLE);
        updateIdCardView();
        updateNo(result);
        setData(result);
    }

    /**
     * The license entry receives the profession number; the front, back and other-card entries all
     * receive the identity number.
     */
    private void updateNo(IdCardLicenseResult result) {
        int size = cardList.size();
        for (int i = 0; i < size; i++) {
            int key = cardList.keyAt(i);
            CardInfo cardInfo = cardList.valueAt(i);
            if (cardInfo != null) {
                if (key == TypeLicense) {
                    cardInfo.setIdNum(result.getProfessionNo());
                } else {
                    cardInfo.setIdNum(result.getIdentityNo());
                }
            }
        }
    }

    /**
     * Chooses the target views and stored entry from isIdCard/isFront, or from idType "11" (other
     * card) and "12" (license), which are the idType values buildCardInfo assigns.
     */
    private void refreshCardPhoto(CardInfo cardInfo) {
        AppCompatImageView imgButtonPhoto = null;
        View mDelete = null;
        CardInfo mCardInfo = null;
        if (cardInfo.isIdCard()) {
            if (cardInfo.isFront()) {
                imgButtonPhoto = viewBinding.ivIdCardFront;
                mDelete = viewBinding.ivDelIdCardFront;
                mCardInfo = cardList.get(TypeFront);
            } else {
                imgButtonPhoto = viewBinding.ivIdCardBack;
                mDelete = viewBinding.ivDelIdCardBack;
                mCardInfo = cardList.get(TypeBack);
            }
        } else {
            if (cardInfo.getIdType().equals("11")) {
                imgButtonPhoto = viewBinding.ivOtherTypeCard;
                mDelete = viewBinding.ivDelOtherTypeCard;
                mCardInfo = cardList.get(TypeOther);
            } else if (cardInfo.getIdType().equals("12")) {
                imgButtonPhoto = viewBinding.ivLicense;
                mDelete = viewBinding.ivDelLicense;
                mCardInfo = cardList.get(TypeLicense);
            }
        }

        if (imgButtonPhoto != null) {
            GlideUtils.loadImageUrl(this, cardInfo.getPhotoPath(), imgButtonPhoto,
                    GlideUtils.getOptions(com.galravo.app.R.color.color_99999, com.galravo.app.R.color.color_99999));
            // Disabling the photo view stops a second capture until the user deletes the current
            // photo, which re-enables it in delFile.
            imgButtonPhoto.setEnabled(false);
        }
        if (mDelete != null) {
            mDelete.setVisibility(View.VISIBLE);
        }
        //更新识别到的值
        if (mCardInfo != null) {
            mCardInfo.setLocalOcrFlag(cardInfo.getLocalOcrFlag());
            mCardInfo.setPhotoPath(cardInfo.getPhotoPath());
        }
    }

    /**
     * For each certificate, certType "1", "2", "3" and "0" select the front, back, other-card and
     * license views and entries.
     */
    private void setData(IdCardLicenseResult result) {
        List<CardQueryResult> certList = result.getCertList();
        result.getCertFlag();

        if (certList != null && !certList.isEmpty()) {
            for (CardQueryResult cardQueryResult : certList) {
                String certUrl = cardQueryResult.getCertUrl();
                ImageView ivPhoto;
                ImageView ivDel;
                CardInfo oldCardInfo;
                // An empty URL means no photo exists yet: the view stays enabled for capture, the
                // delete icon is hidden and the image is cleared.
                boolean isEmptyPhoto = TextUtils.isEmpty(certUrl);

                String certType = cardQueryResult.getCertType();

                switch (certType) {
                    case "1":
                        ivPhoto = viewBinding.ivIdCardFront;
                        ivDel = viewBinding.ivDelIdCardFront;
                        oldCardInfo = cardList.get(TypeFront);
                        break;
                    case "2":
                        ivPhoto = viewBinding.ivIdCardBack;
                        ivDel = viewBinding.ivDelIdCardBack;
                        oldCardInfo = cardList.get(TypeBack);
                        break;
                    case "3":
                        ivPhoto = viewBinding.ivOtherTypeCard;
                        ivDel = viewBinding.ivDelOtherTypeCard;
                        oldCardInfo = cardList.get(TypeOther);
                        break;
                    case "0":
                        ivPhoto = viewBinding.ivLicense;
                        ivDel = viewBinding.ivDelLicense;
                        oldCardInfo = cardList.get(TypeLicense);
                        break;
                    default:
                        return;
                }

                // setIdNum returns the CardInfo, so the path is set on the same entry; a remote
                // URL stored here is kept on the server by delFile.
                oldCardInfo.setIdNum(cardQueryResult.getCertNo()).setPhotoPath(certUrl);
                // Example: certType "0" with a non-empty URL leaves the license view disabled,
                // shows its delete icon and loads the image with the card options.
                ViewUtil.setEnabled(isEmptyPhoto, ivPhoto);
                ViewUtil.showHide(!isEmptyPhoto, ivDel);
                if (isEmptyPhoto) {
                    ivPhoto.setImageResource(R.color.transparent);
                } else {
                    GlideUtils.loadImageUrl(this, certUrl, ivPhoto, GlideUtils.cardOptions());
                }
            }
        }
    }

    private void takeIDCardPhoto(CardInfo cardInfo) {
        // The entry's own isFront value is passed alongside it so the capture screen knows which
        // face is expected.
        CardPhotoCaptureActivity.startActivityForResult(this, cardInfo, cardInfo.isFront(), 70);
    }

    /**
     * Resets one entry so it can be captured again and so checkUploadPhotos will reject it until a
     * new photo is taken.
     */
    private void delFile(int type) {
        AppCompatImageView imgButtonPhoto = null;
        CardInfo cardInfo = cardList.get(type);
        if (cardInfo != null) {
            // 删除文件
            if (!TextUtils.isEmpty(cardInfo.getPhotoPath()) && !URLUtil.isNetworkUrl(cardInfo.getPhotoPath())) {
                StFileUtil.getInstance().deleteFile(cardInfo.getPhotoPath());
            }
            cardInfo.setPhotoPath("");
        }
        if (type == TypeOther) {
            imgButtonPhoto = viewBinding.ivOtherTypeCard;
        } else if (type == TypeFront) {
            imgButtonPhoto = viewBinding.ivIdCardFront;
        } else if (type == TypeBack) {
            imgButtonPhoto = viewBinding.ivIdCardBack;
        } else if (type == TypeLicense) {
            imgButtonPhoto = viewBinding.ivLicense;
        }
        if (imgButtonPhoto == null) {
            return;
        }
        imgButtonPhoto.setEnabled(true);
        // Clearing the Glide request first keeps a pending load from repainting the old image
        // after it is replaced by transparent.
        Glide.with(imgButtonPhoto).clear(imgButtonPhoto);
        imgButtonPhoto.setImageResource(R.color.transparent);
        // Any deletion shows the confirm button again so the changed set can be uploaded.
        ViewUtil.show(viewBinding.btnConfirm);
    }

    private void deleteAllCashPhotos() {
        ThreadPoolAppUtil.getInstance().execute(() -> {
            // Queries the card directory for this user's cached photos on a pool thread and
            // deletes plain files, leaving directories in place.
            List<File> files = AiOrderFileManager.getInstance().querySalesmanCardListInCardDir(user);
            for (File file : Objects.requireNonNull(files)) {
                if (!file.isDirectory()) {
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first missing photo, showing one toast. Example:
     * needIdCard true, isIdCard false and an empty other-card path give "请上传身份证件" and false,
     * without checking the license.
     */
    private boolean checkUploadPhotos() {
        if (needIdCard) {
            if (isIdCard) {
                if (TextUtils.isEmpty(cardList.get(TypeFront).getPhotoPath())) {
                    showToast("请上传身份证信息面");
                    return false;
                }
                if (TextUtils.isEmpty(cardList.get(TypeBack).getPhotoPath())) {
                    showToast("请上传国徽面");
                    return false;
                }
            } else if (TextUtils.isEmpty(cardList.get(TypeOther).getPhotoPath())) {
                showToast("请上传身份证件");
                return false;
            }
        }

        // The license is checked independently of needIdCard, so it is required whenever the
        // config asks for it.
        if (isNeedPracticingCertificate && TextUtils.isEmpty(cardList.get(TypeLicense).getPhotoPath())) {
            showToast("请上传执业证");
            return false;
        }
        return true;
    }

    private void uploadLicense() {
        if (checkUploadPhotos()) {
            // The listener drives the loading dialog; success reports RESULT_OK and closes the
            // screen, and a login timeout sends the user to LoginActivity and closes it.
            LicenseUploadHelper licenseUploadHelper = LicenseUploadHelper.config(CardManagerActivity.this)
                    .addListener(new IBaseResultListener<Boolean>() {

                        @Override
                        public void onStart() {
                            showLoadingDialog(getString(R.string.msg_loading));
                        }

                        @Override
                        public void onSuccess(Boolean data) {
                            closeLoadingDialog();
                            showToast("证件上传成功");
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onFailure(long errorCode, String msg) {
                            closeLoadingDialog();
                            showToast(msg);
                        }

                        @Override
                        public void onLoginTimeout() {
                            closeLoadingDialog();
                            showLoginTimeoutDialog();
                            LoginActivity.startActivity(CardManagerActivity.this);
                            finish();
                        }
                    });
            // With ID cards required the whole cardList is sent; otherwise only the license photo
            // path is uploaded.
            if (needIdCard) {
                licenseUploadHelper.cardsAndLicenseUpload(cardList);
            } else {
                licenseUploadHelper.licenseUpload(cardList.get(TypeLicense).getPhotoPath());
            }
        }
    }

    private void downloadLicense() {
        // Success passes the downloaded result to showInitPhotoViews, which is the only place the
        // scroll view is made visible.
        LicenseDownloadHelper licenseDownloadHelper = LicenseDownloadHelper.config(CardManagerActivity.this)
                .addListener(new IBaseResultListener<IdCardLicenseResult>() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(IdCardLicenseResult data) {
                        closeLoadingDialog();
                        showInitPhotoViews(data);
                    }

                    @Override
                    public void onFailure(long errorCode, String msg) {
                        closeLoadingDialog();
                        // A failed download leaves no usable data, so dismissing the alert
                        // finishes the activity.
                        showAlertDialog(msg, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onLoginTimeout() {
                        // Login timeout here falls back to the interface's default behaviour.
                        IBaseResultListener.super.onLoginTimeout();
                    }
                });
        // When neither ID cards nor the practicing certificate are required, no request starts and
        // showInitPhotoViews never runs.
        if (needIdCard) {
            licenseDownloadHelper.idCardAndLicenseDownLoad();
        } else if (isNeedPracticingCertificate){
            licenseDownloadHelper.licenseDownload();
        }
    }

    /**
     * Every entry carries the salesman's name and role type 1; the ID faces also get card face "A"
     * or "B" so the capture screen can tell them apart.
     */
    private CardInfo buildCardInfo(int type) {
        CardInfo cardInfo = new CardInfo()
                .setRoleName(salesmanInfo.getName())
                .setRoleType(1);
        // The Type fields are private final int constants, which is what allows them as case
        // labels here.
        switch (type) {
            case TypeFront:
                cardInfo.setCertType("1").setIdType("0").setCardFace("A");
                break;
            case TypeBack:
                cardInfo.setCertType("2").setIdType("0").setCardFace("B");
                break;
            case TypeOther:
                cardInfo.setCertType("3").setIdType("11");
                break;
            case TypeLicense:
                cardInfo.setCertType("0").setIdType("12");
            default:
                break;
        }
        return cardInfo;
    }
}
