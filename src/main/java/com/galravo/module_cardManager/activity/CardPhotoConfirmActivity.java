/*
 * Shows a just-captured card photo, reads ID-card fields by OCR or reuses an OCR result passed in,
 * and checks them before the photo is accepted. initData fills the fields from the intent,
 * loadData picks the OCR path, setOcrData stores the recognised number, name or end date, and the
 * confirm button runs detectFile against those values. Every failed check goes through
 * checkErrorCount, which either sends the caller back to capture with a raised count or, once the
 * limit is reached, accepts the photo with flag 2. Acceptance copies the photo to its final
 * directory and returns the updated CardInfo with isNeedClose set to true.
 */
package com.galravo.module_cardManager.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galravo.ai.R;
import com.galravo.app.databinding.ActivityCardPhotoConfirmBinding;
import com.galravo.base.activity.BaseVBActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StIdCardNumUtil;
import com.galravo.base.util.StImageUtil;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.util.ViewUtil;
import com.galravo.module_cardManager.entity.CardInfo;
import com.galravo.module_cardManager.entity.IdCardBackInfo;
import com.galravo.module_cardManager.entity.IdCardFrontInfo;
import com.galravo.module_cardManager.helper.IdCardOcrHelper;
import com.galravo.module_cardManager.result.IdCardOcrResult;
import com.galravo.module_cardManager.util.CardFileNameCache;
import com.galravo.module_launcher.app.MainApplication;

import java.io.File;

/**
 * 证件照片上传确认页面
 */
public class CardPhotoConfirmActivity extends BaseVBActivity<ActivityCardPhotoConfirmBinding> {
    private CardInfo cardInfo;
    private String filePath;
    private boolean idFront;

    /**
     * Final location of the accepted photo, set by renameTempFileToRealFile and written into
     * cardInfo.
     */
    private String picPath; // 证件照路径
    /**
     * Defaults to 0 when the launcher does not pass it, as with the shorter startActivityForResult
     * overload.
     */
    private long orderRecordId; //订单id

    /**
     * Set in loadData from the side being shot; renameTempFileToRealFile replaces it for type "12"
     * and "11" cards of role type 1.
     */
    private String mRealFileName;
    private Bitmap mBitmap;
    /**
     * These three fields are filled only by setOcrData, so they stay null until OCR returns usable
     * data.
     */
    private String mOcrName;
    private String mOcrIdNum;
    private String mOcrEndTime;
    /**
     * 验证次数
     */
    private int mIdNumCheckCount;

    private IdCardOcrResult idCardOcrResult;

    private final boolean needOnlineCheck = MainApplication.getGlobalConfig().isNeedCardOnlineCheck();
    private final boolean needLicenseOnlineCheck = MainApplication.getGlobalConfig().isNeedCardLicenseOnlineCheck();

    protected boolean isFirstRecord;//第一次录制

    protected boolean isRejected2ReRecord;//打回要素重录

    /**
     * Launches without an OCR result or order id, so loadData always runs OCR for ID cards and
     * orderRecordId reads as 0.
     */
    public static void startActivityForResult(Activity activity,
                                              String filePath,
                                              CardInfo cardInfo,
                                              boolean idFront,
                                              int idNumCheckCount,
                                              int requestCode) {
        activity.startActivityForResult(new Intent(activity, CardPhotoConfirmActivity.class)
                        .putExtra("filePath", filePath)
                        .putExtra("cardInfo", cardInfo)
                        .putExtra("idFront", idFront)
                        .putExtra("idNumCheckCount", idNumCheckCount)
                , requestCode);
    }

    /**
     * A null idCardOcrResult makes loadData run OCR; a non-null one is displayed without a new
     * request.
     */
    public static void startActivityForResult(Activity activity,
                                              String filePath,
                                              CardInfo cardInfo,
                                              IdCardOcrResult idCardOcrResult,
                                              boolean idFront,
                                              long orderRecordId,
                                              int idNumCheckCount,
                                              int requestCode) {
        activity.startActivityForResult(new Intent(activity, CardPhotoConfirmActivity.class)
                        .putExtra("filePath", filePath)
                        .putExtra("cardInfo", cardInfo)
                        .putExtra("idCardOcrResult", idCardOcrResult)// 可能为null
                        .putExtra("idFront", idFront)
                        .putExtra("orderRecordId", orderRecordId)
                        .putExtra("idNumCheckCount", idNumCheckCount)
                , requestCode);
    }

    @Override
    protected ActivityCardPhotoConfirmBinding createBinding(ViewGroup container) {
        return ActivityCardPhotoConfirmBinding.inflate(getLayoutInflater(), container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the extras and decodes the bitmap before super.onCreate, so the fields are
        // populated before the base class's onCreate runs.
        initData();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void loadData() {
        boolean idCard = cardInfo.isIdCard();
        ViewUtil.showHide(idCard, viewBinding.tvOcrResult);
        // For non-ID cards the OCR text is hidden, and the image is anchored to the parent's
        // bottom so that it takes the freed space.
        if (!idCard) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBinding.ivCardShow.getLayoutParams();
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            viewBinding.ivCardShow.setLayoutParams(layoutParams);
        }

        setTitleText("证件上传");
        viewBinding.ivCardShow.setImageBitmap(mBitmap);

        // The front-side name gets an extra 0 argument; the back-side name is keyed only by role
        // name and ID number.
        mRealFileName = idFront ? CardFileNameCache.getIdFrontPhoto(cardInfo.getRoleName(), cardInfo.getIdNum(), 0) :
                CardFileNameCache.getIdBackPhoto(cardInfo.getRoleName(), cardInfo.getIdNum());

        // A passed-in result is used only for ID cards; other types go to otherCardIdentify.
        if (cardInfo.isIdCard() && idCardOcrResult != null) {// 已有ocr结果时直接展示
            setOcrData(idCardOcrResult);
        } else {
            if (cardInfo.isIdCard()) {
                idCardOcr();// 身份证
            } else {
                otherCardIdentify();// 除身份证外的证件
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Deletes the temporary capture after the base handling, so backing out leaves no
        // unconfirmed photo at filePath.
        StFileUtil.getInstance().deleteFile(filePath);
    }

    @Override
    protected void initListeners() {
        setLeftClickListener(null);
        setClickListeners(viewBinding.btnConfirm);
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {// 检测图片及其他数据是否合法
            detectFile();

        }
    }

    /**
     * 拿到上个界面传过来的地址及数据
     */
    private void initData() {
        filePath = getIntent().getStringExtra("filePath");
        idFront = getIntent().getBooleanExtra("idFront", false);
        orderRecordId = getIntent().getLongExtra("orderRecordId", 0L);
        cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
        idCardOcrResult = (IdCardOcrResult) getIntent().getSerializableExtra("idCardOcrResult");
        mIdNumCheckCount = getIntent().getIntExtra("idNumCheckCount", 0);

        isFirstRecord = getIntent().getBooleanExtra("isFirstRecord", true);
        isRejected2ReRecord = getIntent().getBooleanExtra("isRejected2ReRecord", false);

        mBitmap = StImageUtil.imagePath2OriginBitmap(filePath);
    }

    /**
     * ID front passes when the OCR number is valid and matches any stored number and name,
     * ignoring case (so a trailing "x" matches "X"); an empty stored value skips that comparison.
     * ID back passes when the end date is "长期" or passes checkIdCardEndTime. Non-ID cards are not
     * checked: type "11" is accepted with flag 2 and every other type with flag 1.
     */
    private void detectFile() {
        // 只有身份证才需检验
        if (cardInfo.isIdCard()) {
            if (idFront) { // 身份证正面
                if (StIdCardNumUtil.isIdCardNumValid(mOcrIdNum)) {
                    if (!TextUtils.isEmpty(cardInfo.getIdNum()) &&
                            !mOcrIdNum.equalsIgnoreCase(cardInfo.getIdNum())) {
                        checkErrorCount("请拍摄本人证件");
                    } else if (!TextUtils.isEmpty(cardInfo.getRoleName()) &&
                            !mOcrName.equalsIgnoreCase(cardInfo.getRoleName())) {
                        checkErrorCount("姓名对比不一致,请拍摄本人证件");
                    } else {
                        afterSuccess(1);
                    }
                } else {
                    checkErrorCount("证件号校验异常，请重新拍摄");
                }
            } else { // 身份证反面
                // "长期" is tested first because it is a literal word, not a date.
                if ("长期".equals(mOcrEndTime) || StDateUtil.checkIdCardEndTime(mOcrEndTime)) {
                    afterSuccess(1);
                } else {
                    checkErrorCount("身份证已到期，请重新上传");
                }
            }
        } else {
            String idType = cardInfo.getIdType();
            // With no idType, pressing confirm leaves the page open and shows no message.
            if (TextUtils.isEmpty(idType)) {
                return;
            }
            switch (idType) {
                case "11":
                    afterSuccess(2);
                    break;
                case "12":
                    // 电子证, 不用检验
                    afterSuccess(1);
                    break;
                default:
                    afterSuccess(1);
            }
        }
    }


    /**
     * 电子证件和其他证件识别
     **/
    private void otherCardIdentify() {
        String idType = cardInfo.getIdType();
        if (TextUtils.isEmpty(idType)) {
            return;
        }
        switch (idType) {
            case "11":// 其他证件
                break;
            case "12":// 电子证件
                break;
        }
    }

    /**
     * 身份证 ocr
     */
    private void idCardOcr() {
        // onStart shows the loading dialog and each of the other callbacks closes it; a failed
        // request counts as a failed attempt with a side-specific message. The side code is 1 for
        // the front and 2 for the back.
        IdCardOcrHelper.config(this).addListener(new IBaseResultListener<IdCardOcrResult>() {
            @Override
            public void onSuccess(IdCardOcrResult result) {
                closeLoadingDialog();
                setOcrData(result);
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                closeLoadingDialog();
                String msg = idFront ? "未识别到身份证信息面" : "未识别到身份证国徽面";
                checkErrorCount(msg);
            }

            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.msg_loading));
            }

            @Override
            public void onLoginTimeout() {
                closeLoadingDialog();
                showLoginTimeoutDialog();
            }
        }).idCardOcrV2(filePath, idFront ? 1 : 2);
    }

    /**
     * 当前这个证件的ocr结果内容展示
     */
    @SuppressLint("SetTextI18n")
    private void setOcrData(IdCardOcrResult result) {
        // The front counts as recognised only when the number is non-empty and the back only when
        // the issuing agency is; otherwise the attempt counts as a failure, and the stored fields
        // keep their previous values.
        if (idFront) {
            IdCardFrontInfo frontCardInfo = result.getIdCardFrontInfo();
            if (!TextUtils.isEmpty(frontCardInfo.getNum())) {
                viewBinding.tvOcrResult.setText("姓名：" + frontCardInfo.getName() +
                        "\n性别：" + frontCardInfo.getGender() +
                        "\n民族：" + frontCardInfo.getNation() +
                        "\n出生：" + frontCardInfo.getBirthday() +
                        "\n住址：" + frontCardInfo.getAddress() +
                        "\n公民身份号码：" + frontCardInfo.getNum());

                mOcrIdNum = frontCardInfo.getNum();
                mOcrName = frontCardInfo.getName();
            } else {
                checkErrorCount("未识别到身份证信息面");
            }
        } else {
            IdCardBackInfo backCardInfo = result.getIdCardBackInfo();
            if (!TextUtils.isEmpty(backCardInfo.getAgency())) {
                // The end date is kept for detectFile's expiry check, while the full validity
                // range is only displayed.
                mOcrEndTime = backCardInfo.getEndDate();
                viewBinding.tvOcrResult.setText("签发机关：" + backCardInfo.getAgency() +
                        "\n有效期限：" + backCardInfo.getValidDate());
            } else {
                checkErrorCount("未识别到身份证国徽面");
            }
        }
    }


    private void checkErrorCount(String desc) {
        // Example: a count that arrives as 0 becomes 1 on the first failure and is returned to the
        // capture page; a count that arrives as 2 shows the warning instead, and confirming it
        // accepts the photo with flag 2 even though the check failed.
        if (mIdNumCheckCount < 2) {// 显示相关提示，跳转拍照界面
            mIdNumCheckCount++;
            showAlertDialogThenJumpToCaptureActivity(desc, mIdNumCheckCount);
        } else { // 达到限制次数显示提示框，确认后返回证件列表
            StringBuilder sb = new StringBuilder("请销售人员注意核实");
            // Role type 1 with an ID front or a licence card asks whether it is the person's own
            // card; every other case asks for the card details to be verified.
            if (cardInfo.getRoleType() == 1 && ((cardInfo.isIdCard() && idFront) ||
                    cardInfo.isLicenseCard())) {
                sb.append("是否是本人证件");
            } else {
                sb.append("证件信息");
            }
            sb.append("，证件信息不符可能造成质检驳回");
            showAlertDialog(sb.toString(), new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    afterSuccess(2);
                }
            });
        }
    }

    /**
     * 校验成功后执行
     */
    private void afterSuccess(int ocrFlag) {
        // The copy runs first so that the CardInfo returned to the caller already holds the final
        // photoPath.
        renameTempFileToRealFile();
        jumpToCardListActivity(ocrFlag);
    }

    /**
     * 校验通过后的文件名要修改为证件真实名字
     */
    private void renameTempFileToRealFile() {
        // Role type 1 photos go to the salesman card directory and set card face "A" or "B" for ID
        // sides; all other roles go to the order directory keyed by orderRecordId.
        if (cardInfo.getRoleType() == 1) {// 销售人员的证件图片
            if (cardInfo.isIdCard() && idFront) { // 身份证正面
                picPath = getCardDirBitmapPath(mRealFileName);
                cardInfo.setCardFace("A");
            } else if (cardInfo.isIdCard() && !idFront) { // 身份证背面
                picPath = getCardDirBitmapPath(mRealFileName);
                cardInfo.setCardFace("B");
            } else if (cardInfo.getIdType().equals("12")) { // 电子证件
                mRealFileName = CardFileNameCache.getEleCertPhoto(cardInfo.getRoleName());
                picPath = getCardDirBitmapPath(mRealFileName);
            } else if (cardInfo.getIdType().equals("11")) { // 其他证件
                mRealFileName = CardFileNameCache.getOtherTypeCardPhoto(cardInfo.getRoleName());
                picPath = getCardDirBitmapPath(mRealFileName);
            } else {
                picPath = getCardDirBitmapPath(mRealFileName);
            }
        } else {// 订单下的证件图片
            picPath = getOrderCardDirBitmapPath(orderRecordId, mRealFileName);
        }
        cardInfo.setPhotoPath(picPath);
        // The file is copied rather than moved, so the temporary file at filePath is not removed
        // here.
        StFileUtil.copyFile(filePath, picPath);// 将图片拷贝到最终保存位置
    }

    private String getOrderCardDirBitmapPath(long orderRecordId, String bitmapName) {
        File file = AiOrderFileManager.getInstance().addFileInOrderCardDir(user, String.valueOf(orderRecordId), bitmapName);
        // Returns an empty string when the manager gives no file.
        return file == null ? "" : file.getAbsolutePath();
    }

    /**
     * 获得当前位图的文件地址
     */
    private String getCardDirBitmapPath(String bitmapName) {
        File file = AiOrderFileManager.getInstance().addSalesmanFileInCardDir(user, bitmapName);
        return file == null ? "" : file.getAbsolutePath();
    }

    /**
     * 显示相关提示，跳转拍照界面
     */
    private void showAlertDialogThenJumpToCaptureActivity(String tip, int tmpCount) {
        showAlertDialog(tip, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // tmpCount is the already-incremented count, captured when the dialog is built.
                jumpToCardPhotoCaptureActivity(tmpCount);
            }
        });
    }

    /**
     * 删除图片文件并携带失败次数跳转到拍照页面
     *
     * @param checkCount 已校验失败的次数
     */
    private void jumpToCardPhotoCaptureActivity(int checkCount) {
        // Removes the rejected capture; isNeedClose false tells the caller to keep the capture
        // flow open, and the count is returned so the limit carries over to the next attempt.
        StFileUtil.getInstance().deleteFile(filePath);
        Intent data = new Intent()
                .putExtra("idNumCheckCount", checkCount)
                .putExtra("isNeedClose", false);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 已有校验通过的图片和其他数据,返回上个页面
     */
    private void jumpToCardListActivity(int localOcrFlag) {
        Intent data = new Intent();
        // Flag 1 marks a normal pass; flag 2 marks type "11" cards and photos accepted after the
        // retry limit.
        cardInfo.setLocalOcrFlag(localOcrFlag);
        data.putExtra("isNeedClose", true);
        data.putExtra("cardInfo", cardInfo);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 缩小图片
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        // Scales both sides to 80% with filtering, e.g. 1000×600 becomes 800×480.
        Matrix matrix = new Matrix();
        matrix.postScale(0.8f, 0.8f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
