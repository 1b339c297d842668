/*
 * Holds the app's feature switches and form settings in one mutable bean. It has boolean flags
 * that turn screens and checks on or off, integer type codes that pick among behaviours, period
 * limits, string and integer lists, and nested configuration objects for the applicant, insured
 * person, salesman, main insurance, additional insurance and order forms. Every method returns or
 * overwrites exactly one field, with no validation, copying or derivation. No call order is
 * required, but a field read before it is set returns its declared default: false, 0 or null,
 * except for the few fields given explicit initial values.
 */
package com.galravo.constants;

import com.galravo.constants.bean.AdditionalInsuranceBaseInformationConfig;
import com.galravo.constants.bean.ApplicantBaseInformationConfig;
import com.galravo.constants.bean.BQAdditionalInsuranceBaseInformationConfig;
import com.galravo.constants.bean.InsuredBaseInformationConfig;
import com.galravo.constants.bean.MainInsuranceBaseInformationConfig;
import com.galravo.constants.bean.OrderBaseInformationConfig;
import com.galravo.constants.bean.SalesmanBaseInformationConfig;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so an instance can be written out and read back with all its field
 * values. Boolean fields keep an "is" prefix while their accessors drop it (field isNeedRevoked,
 * accessors isNeedRevoked/setNeedRevoked, bean property needRevoked). Any mapping that works from
 * field names therefore sees different keys from one that works from accessor names.
 */
public class GlobalConfig implements Serializable {
    /**
     * These four flags start false and the notice time starts at 0 until the matching setters run.
     */
    private boolean isNeedShowAccountActivation;
    private boolean isNeedShowForgetPassword;
    private boolean isNeedShowReRecordingNoticeTime;
    private boolean isNeedShowEndButtonWhileReRecording;
    /**
     * Plain int with no range check. A negative or zero value passed to setReRecordNoticeTime is
     * stored as given.
     */
    private int reRecordNoticeTime;
    /**
     * The default of 100 applies until setPayMaxPeriodNumber replaces it. This class keeps no
     * relation to insuranceMaxPeriodNumber.
     */
    private int payMaxPeriodNumber = 100; //缴费期数
    /**
     * The default of 105 is 5 above the payment cap's default of 100. Nothing here requires the
     * insurance period limit to stay at or above the payment period limit after either setter
     * runs.
     */
    private int insuranceMaxPeriodNumber = 105; //保险期数
    /**
     * Integer selector whose meaning is defined by the code that reads it. It defaults to 0
     * because it has no initializer.
     */
    private int commentThirdPartType;//评论方选择
    /**
     * Null until setBQTypeList is called. The setter stores the caller's list reference itself, so
     * later changes to that list show through getBQTypeList.
     */
    private List<String> BQTypeList;
    private int signatureThirdPartType;//签名方
    private boolean isNeedRevoked = false;//是否验证投保单、保单号
    private boolean isSupportMultiMainInsurance = false;    //是否支持新增多主险
    /**
     * The flag only selects between the two behaviours described above. The filtering or hiding
     * itself happens wherever the flag is read.
     */
    private boolean isSupportDisableWaitToUploadItem = false;//是否支持在待上传列表中点击禁用按钮，禁用后条目不在待上传列表显示，可在一些列表中查看和恢复；不支持的话，条目显示为禁用，但在待上传列表中被屏蔽过滤展示
    /**
     * Read together with insuranceTabTypeList, pairing entries by position. Nothing in this class
     * keeps the two lists the same length, so code that indexes one by the other's size must check
     * both.
     */
    private List<String> insuranceTabNameList; //险别录制出单选项卡名字列表
    /**
     * Boxed Integer elements, so the list can hold null entries. Unboxing such an entry to int
     * throws NullPointerException.
     */
    private List<Integer> insuranceTabTypeList; //险别录制出单选项卡对应险别类型列表
    /**
     * The six nested configuration objects below start as null and are set and read whole. Callers
     * must null-check the getter result or ensure the setter ran first.
     */
    private ApplicantBaseInformationConfig applicantBaseInformationConfig; //投保人基本信息配置
    private InsuredBaseInformationConfig insuredBaseInformationConfig;  //被保人基本信息配置
    private SalesmanBaseInformationConfig salesmanBaseInformationConfig; //业务员基本信息配置
    private MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig;//主险基本配置
    private AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationConfig;//附加险险基本配置
    private OrderBaseInformationConfig orderBaseInformationConfig;//录制出单、扫描/录制出单基本配置
    /**
     * Read only through getVideUploadToolType, whose name differs from the field. The class has no
     * setter for it, so through these methods it always reads 0.
     */
    private int videoUploadToolType; //视频分块工具方案
    /**
     * The default is 10 per line. A caller that divides comment text into lines by this value
     * would fail on 0, which the setter accepts without checking.
     */
    private int independentDevelopmentCommentWordsNumberEachLine = 10;
    /**
     * Defaults to false, so no quality test runs during recording unless the setter turns it on.
     */
    private boolean isNeedQualityTestWhenRecordingInProgress = false;
    private boolean isShowOrderTye = false;//是否显示订单类型
    private boolean isShowBqItem = false; //是否显示保全列表条目
    private boolean isBqScanInput = false; //是否扫码录入保全信息
    private boolean isNeedCardAdministration = false; //云端验证时是否需要验证从业资格
    private boolean isNeedCardIdentityCard = false; //业务员执业证是否需要验证身份
    private boolean isNeedSalesmanCardManagerPracticingCertificate = false; //是否需要业务员专管员/业务员执业证录入
    private boolean isNeedCardOnlineCheck = false; //录制出单中业务员专管员信息录入或者展示是否需要联网验证
    private boolean isNeedCardLicenseOnlineCheck = false; //录制出单中业务员执业证信息录入或者展示是否需要联网验证
    private boolean isNeedRequestSalesLicense = false;   //业务员执业证是否需要专门接口请求数据
    /**
     * No initializer and no setter in this class, so isDeviceCheck returns false unless the field
     * is filled by means other than these methods.
     */
    private boolean isDeviceCheck;//是否需要设备检测功能
    /**
     * The getter for this field is named isGetRemoteIdCardImage, with the word order swapped. The
     * class has no setter for it, so through these methods it stays false.
     */
    private boolean isRemoteGetIdCardImage;  //录制出单中投保人被保人是否需要识别身份证接口
    private boolean isRequestAppSupportRemote = false;  //获取app支持情况是否获取远程协助相关配置
    /**
     * The preservation-side counterparts of the additional-insurance and order settings.
     * orderBQBaseInformationConfig reuses the OrderBaseInformationConfig type, so one instance
     * could be passed to both order setters and shared between them.
     */
    private BQAdditionalInsuranceBaseInformationConfig bqAdditionalInsuranceBaseInformationConfig;
    private OrderBaseInformationConfig orderBQBaseInformationConfig;
    /**
     * Integer selector that defaults to 0. Like signShowType and loginType below, its meaning
     * lives in the reading code.
     */
    private int pdfReadType = 0;
    /**
     * One of the few flags that default to true, so the preparation page is shown unless
     * setNeedPreparationBeforeRecording(false) is called.
     */
    private boolean isNeedPreparationBeforeRecording = true;    //录制前是否需要进入准备页
    private int signShowType = 0;
    private int loginType = 0; //登录类型
    private boolean isSupportIncomingInformation = false;   //是否支持从其他应用中获取信息
    /**
     * Defaults to 1 rather than 0, so code that treats 0 as "unset" will not see this field as
     * unset.
     */
    private int customInputInformationType = 1; //自定义录入信息类型
    private boolean isQRCodeScannerResultMulti = false; //二维码扫描结果是否需要多个二维码
    private boolean isSupportMultiInsuredPerson = false;   //是否默认支持录制多个被保人，仅车险
    private boolean isWaitToUploadListNeedBackToOtherAppWhileDownloadFinished = false;   //待上传列表是否需要在视频/BQ/压缩包下载完成后返回其他应用
    /**
     * Null until set. As with the other list fields, the stored reference is the caller's own
     * list.
     */
    private List<String> paperOrderInputTypeList;//录制出单界面非视频识别录入方式列表
    private int remoteSignatureCommentType = 0;//远程电子签名坐席类型
    /**
     * These three flags control whether each input page or box is offered. The four *Available
     * flags that follow control which document kinds (contract or preservation) may use the manual
     * or electronic route. Both sets default to false.
     */
    private boolean isNeedShowScanInput = false; //是否需要扫码录入(提供了录制出单中扫描录入的输入框)
    private boolean isNeedShowManualInput = false;//是否需要手动录入(提供了录制出单中手动录入页面)
    private boolean isNeedElectricInput = false;//是否需要电子录入方式(提供了录制出单中电子录入页面)
    private boolean isManualContractAvailable = false;//合同是否可以手动录入
    private boolean isManualBQAvailable = false;//保全是否可以手动录入
    private boolean isElectronicContractAvailable = false;//合同是否可以电子录入
    private boolean isElectronicBQAvailable = false;//保全是否可以电子录入
    /**
     * Stored as an int, not a boolean, and this class provides neither a getter nor a setter for
     * it.
     */
    private int useOfflineTTS;  //是否使用离线TTS语音朗读
    private boolean isCertificateCheckOpen = false; //业务员信息校验是否启用
    /**
     * Defaults to false, so salesman and certificate information is not uploaded before recording
     * unless enabled.
     */
    private boolean isNeedCardUploadBeforeRecord = false; //是否需要在录制前将业务员专管员和执业证信息上传问卷系统

    public AdditionalInsuranceBaseInformationConfig getAdditionalInsuranceBaseInformationConfig() {
        return additionalInsuranceBaseInformationConfig;
    }

    public ApplicantBaseInformationConfig getApplicantBaseInformationConfig() {
        return applicantBaseInformationConfig;
    }

    /**
     * Returns the stored reference, not a copy. It is null if setBQTypeList was never called.
     */
    public List<String> getBQTypeList() {
        return BQTypeList;
    }

    public BQAdditionalInsuranceBaseInformationConfig getBqAdditionalInsuranceBaseInformationConfig() {
        return bqAdditionalInsuranceBaseInformationConfig;
    }

    public int getCommentThirdPartType() {
        return commentThirdPartType;
    }

    public int getCustomInputInformationType() {
        return customInputInformationType;
    }

    public int getIndependentDevelopmentCommentWordsNumberEachLine() {
        return independentDevelopmentCommentWordsNumberEachLine;
    }

    public int getInsuranceMaxPeriodNumber() {
        return insuranceMaxPeriodNumber;
    }

    /**
     * Returns the live list or null. The name at each position is meant to pair with the type at
     * the same position in getInsuranceTabTypeList.
     */
    public List<String> getInsuranceTabNameList() {
        return insuranceTabNameList;
    }

    public List<Integer> getInsuranceTabTypeList() {
        return insuranceTabTypeList;
    }

    public InsuredBaseInformationConfig getInsuredBaseInformationConfig() {
        return insuredBaseInformationConfig;
    }

    public int getLoginType() {
        return loginType;
    }

    /**
     * Returns null until setMainInsuranceBaseInformationConfig runs. The object returned is the
     * one stored, so changes made through it affect this configuration.
     */
    public MainInsuranceBaseInformationConfig getMainInsuranceBaseInformationConfig() {
        return mainInsuranceBaseInformationConfig;
    }

    /**
     * Returns the preservation-side order settings, which are separate from
     * getOrderBaseInformationConfig unless a caller stored the same instance in both.
     */
    public OrderBaseInformationConfig getOrderBQBaseInformationConfig() {
        return orderBQBaseInformationConfig;
    }

    public OrderBaseInformationConfig getOrderBaseInformationConfig() {
        return orderBaseInformationConfig;
    }

    public List<String> getPaperOrderInputTypeList() {
        return paperOrderInputTypeList;
    }

    /**
     * Returns 100 by default. Any value, including 0 or a negative, is returned as stored.
     */
    public int getPayMaxPeriodNumber() {
        return payMaxPeriodNumber;
    }

    public int getPdfReadType() {
        return pdfReadType;
    }

    public int getReRecordNoticeTime() {
        return reRecordNoticeTime;
    }

    public int getRemoteSignatureCommentType() {
        return remoteSignatureCommentType;
    }

    public SalesmanBaseInformationConfig getSalesmanBaseInformationConfig() {
        return salesmanBaseInformationConfig;
    }

    public int getSignShowType() {
        return signShowType;
    }

    public int getSignatureThirdPartType() {
        return signatureThirdPartType;
    }

    /**
     * Reads videoUploadToolType despite the spelling of its own name. Renaming either would change
     * what callers and accessor-based mapping see.
     */
    public int getVideUploadToolType() {
        return videoUploadToolType;
    }

    public boolean isBqScanInput() {
        return isBqScanInput;
    }

    public boolean isCertificateCheckOpen() {
        return isCertificateCheckOpen;
    }

    public boolean isDeviceCheck() {
        return isDeviceCheck;
    }

    public boolean isElectronicBQAvailable() {
        return isElectronicBQAvailable;
    }

    public boolean isElectronicContractAvailable() {
        return isElectronicContractAvailable;
    }

    /**
     * Reads isRemoteGetIdCardImage. The accessor name uses a different word order from the field,
     * so searches by one name will not find the other.
     */
    public boolean isGetRemoteIdCardImage() {
        return isRemoteGetIdCardImage;
    }

    public boolean isManualBQAvailable() {
        return isManualBQAvailable;
    }

    public boolean isManualContractAvailable() {
        return isManualContractAvailable;
    }

    public boolean isNeedCardAdministration() {
        return isNeedCardAdministration;
    }

    public boolean isNeedCardIdentityCard() {
        return isNeedCardIdentityCard;
    }

    public boolean isNeedCardLicenseOnlineCheck() {
        return isNeedCardLicenseOnlineCheck;
    }

    public boolean isNeedCardOnlineCheck() {
        return isNeedCardOnlineCheck;
    }

    public boolean isNeedCardUploadBeforeRecord() {
        return isNeedCardUploadBeforeRecord;
    }

    public boolean isNeedElectricInput() {
        return isNeedElectricInput;
    }

    /**
     * Returns true by default, unlike most flags here.
     */
    public boolean isNeedPreparationBeforeRecording() {
        return isNeedPreparationBeforeRecording;
    }

    public boolean isNeedQualityTestWhenRecordingInProgress() {
        return isNeedQualityTestWhenRecordingInProgress;
    }

    public boolean isNeedRequestSalesLicense() {
        return isNeedRequestSalesLicense;
    }

    public boolean isNeedRevoked() {
        return isNeedRevoked;
    }

    public boolean isNeedSalesmanCardManagerPracticingCertificate() {
        return isNeedSalesmanCardManagerPracticingCertificate;
    }

    public boolean isNeedShowAccountActivation() {
        return isNeedShowAccountActivation;
    }

    public boolean isNeedShowEndButtonWhileReRecording() {
        return isNeedShowEndButtonWhileReRecording;
    }

    public boolean isNeedShowForgetPassword() {
        return isNeedShowForgetPassword;
    }

    public boolean isNeedShowManualInput() {
        return isNeedShowManualInput;
    }

    public boolean isNeedShowReRecordingNoticeTime() {
        return isNeedShowReRecordingNoticeTime;
    }

    public boolean isNeedShowScanInput() {
        return isNeedShowScanInput;
    }

    public boolean isQRCodeScannerResultMulti() {
        return isQRCodeScannerResultMulti;
    }

    public boolean isRequestAppSupportRemote() {
        return isRequestAppSupportRemote;
    }

    public boolean isShowBqItem() {
        return isShowBqItem;
    }

    public boolean isShowOrderTye() {
        return isShowOrderTye;
    }

    public boolean isSupportDisableWaitToUploadItem() {
        return isSupportDisableWaitToUploadItem;
    }

    public boolean isSupportIncomingInformation() {
        return isSupportIncomingInformation;
    }

    public boolean isSupportMultiInsuredPerson() {
        return isSupportMultiInsuredPerson;
    }

    public boolean isSupportMultiMainInsurance() {
        return isSupportMultiMainInsurance;
    }

    public boolean isWaitToUploadListNeedBackToOtherAppWhileDownloadFinished() {
        return isWaitToUploadListNeedBackToOtherAppWhileDownloadFinished;
    }

    public void setAdditionalInsuranceBaseInformationConfig(AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationConfig) {
        this.additionalInsuranceBaseInformationConfig = additionalInsuranceBaseInformationConfig;
    }

    public void setApplicantBaseInformationConfig(ApplicantBaseInformationConfig applicantBaseInformationConfig) {
        this.applicantBaseInformationConfig = applicantBaseInformationConfig;
    }

    /**
     * Stores the reference directly. Passing null clears the list, and later reads return null.
     */
    public void setBQTypeList(List<String> BQTypeList) {
        this.BQTypeList = BQTypeList;
    }

    public void setBqAdditionalInsuranceBaseInformationConfig(BQAdditionalInsuranceBaseInformationConfig bqAdditionalInsuranceBaseInformationConfig) {
        this.bqAdditionalInsuranceBaseInformationConfig = bqAdditionalInsuranceBaseInformationConfig;
    }

    public void setBqScanInput(boolean bqScanInput) {
        isBqScanInput = bqScanInput;
    }

    public void setCommentThirdPartType(int commentThirdPartType) {
        this.commentThirdPartType = commentThirdPartType;
    }

    public void setCustomInputInformationType(int customInputInformationType) {
        this.customInputInformationType = customInputInformationType;
    }

    public void setElectronicBQAvailable(boolean electronicBQAvailable) {
        isElectronicBQAvailable = electronicBQAvailable;
    }

    public void setElectronicContractAvailable(boolean electronicContractAvailable) {
        isElectronicContractAvailable = electronicContractAvailable;
    }

    /**
     * Accepts any int, including 0 or negatives, without checking. The value replaces the default
     * of 10.
     */
    public void setIndependentDevelopmentCommentWordsNumberEachLine(int independentDevelopmentCommentWordsNumberEachLine) {
        this.independentDevelopmentCommentWordsNumberEachLine = independentDevelopmentCommentWordsNumberEachLine;
    }

    /**
     * Overwrites the default of 105 with no check against payMaxPeriodNumber. For example, setting
     * 50 while the payment cap stays at 100 leaves the insurance cap below the payment cap.
     */
    public void setInsuranceMaxPeriodNumber(int insuranceMaxPeriodNumber) {
        this.insuranceMaxPeriodNumber = insuranceMaxPeriodNumber;
    }

    /**
     * Replaces the tab name list without touching insuranceTabTypeList. When tabs change, both
     * setters should be called so the position-based pairing still lines up.
     */
    public void setInsuranceTabNameList(List<String> insuranceTabNameList) {
        this.insuranceTabNameList = insuranceTabNameList;
    }

    /**
     * Counterpart of setInsuranceTabNameList. Calling only one of the two can leave the lists with
     * different lengths.
     */
    public void setInsuranceTabTypeList(List<Integer> insuranceTabTypeList) {
        this.insuranceTabTypeList = insuranceTabTypeList;
    }

    public void setInsuredBaseInformationConfig(InsuredBaseInformationConfig insuredBaseInformationConfig) {
        this.insuredBaseInformationConfig = insuredBaseInformationConfig;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setMainInsuranceBaseInformationConfig(MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig) {
        this.mainInsuranceBaseInformationConfig = mainInsuranceBaseInformationConfig;
    }

    public void setManualBQAvailable(boolean manualBQAvailable) {
        isManualBQAvailable = manualBQAvailable;
    }

    public void setManualContractAvailable(boolean manualContractAvailable) {
        isManualContractAvailable = manualContractAvailable;
    }

    public void setNeedCardAdministration(boolean needCardAdministration) {
        isNeedCardAdministration = needCardAdministration;
    }

    public void setNeedCardIdentityCard(boolean needCardIdentityCard) {
        isNeedCardIdentityCard = needCardIdentityCard;
    }

    public void setNeedCardLicenseOnlineCheck(boolean needCardLicenseOnlineCheck) {
        isNeedCardLicenseOnlineCheck = needCardLicenseOnlineCheck;
    }

    public void setNeedCardOnlineCheck(boolean needCardOnlineCheck) {
        isNeedCardOnlineCheck = needCardOnlineCheck;
    }

    public void setNeedCardUploadBeforeRecord(boolean needCardUploadBeforeRecord) {
        isNeedCardUploadBeforeRecord = needCardUploadBeforeRecord;
    }

    public void setNeedElectricInput(boolean needElectricInput) {
        isNeedElectricInput = needElectricInput;
    }

    /**
     * Passing false is the only way through these methods to skip the preparation page, since the
     * field starts as true.
     */
    public void setNeedPreparationBeforeRecording(boolean needPreparationBeforeRecording) {
        isNeedPreparationBeforeRecording = needPreparationBeforeRecording;
    }

    public void setNeedQualityTestWhenRecordingInProgress(boolean needQualityTestWhenRecordingInProgress) {
        isNeedQualityTestWhenRecordingInProgress = needQualityTestWhenRecordingInProgress;
    }

    public void setNeedRequestSalesLicense(boolean needRequestSalesLicense) {
        isNeedRequestSalesLicense = needRequestSalesLicense;
    }

    public void setNeedRevoked(boolean needRevoked) {
        isNeedRevoked = needRevoked;
    }

    public void setNeedSalesmanCardManagerPracticingCertificate(boolean needSalesmanCardManagerPracticingCertificate) {
        isNeedSalesmanCardManagerPracticingCertificate = needSalesmanCardManagerPracticingCertificate;
    }

    public void setNeedShowAccountActivation(boolean needShowAccountActivation) {
        isNeedShowAccountActivation = needShowAccountActivation;
    }

    public void setNeedShowEndButtonWhileReRecording(boolean needShowEndButtonWhileReRecording) {
        isNeedShowEndButtonWhileReRecording = needShowEndButtonWhileReRecording;
    }

    public void setNeedShowForgetPassword(boolean needShowForgetPassword) {
        isNeedShowForgetPassword = needShowForgetPassword;
    }

    public void setNeedShowManualInput(boolean needShowManualInput) {
        isNeedShowManualInput = needShowManualInput;
    }

    public void setNeedShowReRecordingNoticeTime(boolean needShowReRecordingNoticeTime) {
        isNeedShowReRecordingNoticeTime = needShowReRecordingNoticeTime;
    }

    public void setNeedShowScanInput(boolean needShowScanInput) {
        isNeedShowScanInput = needShowScanInput;
    }

    /**
     * Stores the preservation order settings separately from setOrderBaseInformationConfig.
     * Passing the same object to both makes later changes through either getter visible to both.
     */
    public void setOrderBQBaseInformationConfig(OrderBaseInformationConfig orderBQBaseInformationConfig) {
        this.orderBQBaseInformationConfig = orderBQBaseInformationConfig;
    }

    public void setOrderBaseInformationConfig(OrderBaseInformationConfig orderBaseInformationConfig) {
        this.orderBaseInformationConfig = orderBaseInformationConfig;
    }

    public void setPaperOrderInputTypeList(List<String> paperOrderInputTypeList) {
        this.paperOrderInputTypeList = paperOrderInputTypeList;
    }

    /**
     * Replaces the default of 100 as given. No lower or upper bound is applied.
     */
    public void setPayMaxPeriodNumber(int payMaxPeriodNumber) {
        this.payMaxPeriodNumber = payMaxPeriodNumber;
    }

    public void setPdfReadType(int pdfReadType) {
        this.pdfReadType = pdfReadType;
    }

    /**
     * The parameter name starts with capitals, which does not change behaviour. The field it
     * writes defaults to false.
     */
    public void setQRCodeScannerResultMulti(boolean QRCodeScannerResultMulti) {
        isQRCodeScannerResultMulti = QRCodeScannerResultMulti;
    }

    public void setReRecordNoticeTime(int reRecordNoticeTime) {
        this.reRecordNoticeTime = reRecordNoticeTime;
    }

    public void setRemoteSignatureCommentType(int remoteSignatureCommentType) {
        this.remoteSignatureCommentType = remoteSignatureCommentType;
    }

    public void setRequestAppSupportRemote(boolean requestAppSupportRemote) {
        isRequestAppSupportRemote = requestAppSupportRemote;
    }

    public void setSalesmanBaseInformationConfig(SalesmanBaseInformationConfig salesmanBaseInformationConfig) {
        this.salesmanBaseInformationConfig = salesmanBaseInformationConfig;
    }

    public void setShowBqItem(boolean showBqItem) {
        isShowBqItem = showBqItem;
    }

    public void setShowOrderTye(boolean showOrderTye) {
        isShowOrderTye = showOrderTye;
    }

    public void setSignShowType(int signShowType) {
        this.signShowType = signShowType;
    }

    public void setSignatureThirdPartType(int signatureThirdPartType) {
        this.signatureThirdPartType = signatureThirdPartType;
    }

    public void setSupportDisableWaitToUploadItem(boolean supportDisableWaitToUploadItem) {
        isSupportDisableWaitToUploadItem = supportDisableWaitToUploadItem;
    }

    public void setSupportIncomingInformation(boolean supportIncomingInformation) {
        isSupportIncomingInformation = supportIncomingInformation;
    }

    public void setSupportMultiInsuredPerson(boolean supportMultiInsuredPerson) {
        isSupportMultiInsuredPerson = supportMultiInsuredPerson;
    }

    public void setSupportMultiMainInsurance(boolean supportMultiMainInsurance) {
        isSupportMultiMainInsurance = supportMultiMainInsurance;
    }

    /**
     * Last setter in the class. Like all the others, it overwrites one field and has no side
     * effects, so the order of setter calls does not matter.
     */
    public void setWaitToUploadListNeedBackToOtherAppWhileDownloadFinished(boolean waitToUploadListNeedBackToOtherAppWhileDownloadFinished) {
        isWaitToUploadListNeedBackToOtherAppWhileDownloadFinished = waitToUploadListNeedBackToOtherAppWhileDownloadFinished;
    }


}
