/*
 * Declares the card service that callers use to read identity cards and licenses from photos and
 * to move card data to and from the server. Recognition methods take a local picture path;
 * idCardOcr and idCardOcrV2 also take an int naming the card side. Query and upload methods take
 * user, order and card-type keys, or a list or int-keyed SparseArray of CardInfo. Every operation
 * hands its outcome back as a dedicated result object in its return value rather than through a
 * callback.
 */
package com.galravo.module_cardManager.service;

import android.util.SparseArray;

import com.galravo.module_cardManager.entity.CardInfo;
import com.galravo.module_cardManager.result.AiOrderRoleInfoQueryResult;
import com.galravo.module_cardManager.result.AppCardListQueryResult;
import com.galravo.module_cardManager.result.CheckUploadResult;
import com.galravo.module_cardManager.result.IdCardLicenseResult;
import com.galravo.module_cardManager.result.IdCardOcrResult;
import com.galravo.module_cardManager.result.LicenseDownloadResult;
import com.galravo.module_cardManager.result.LicenseOcrResult;
import com.galravo.module_cardManager.result.LicenseUploadResult;
import com.galravo.module_cardManager.result.UploadCardInformationResult;

import java.util.List;

/**
 * Two generations sit side by side with the same result types: idCardOcr and idCardOcrV2 share a
 * signature, and licenseUpload takes one picture path while licenseUploadV2 takes several CardInfo
 * entries keyed by int.
 */
public interface ICardService {

    //身份证识别
    IdCardOcrResult idCardOcr(String picPath, int clardSide);

    //证照识别
    LicenseOcrResult licenseOcr(String picPath);


    // 查询用户已上传的证件信息
    AppCardListQueryResult queryAppCardListInfo(int userId, String orderNo, long orderId, List<Integer> cardTypes);


    // 上传证件信息
    UploadCardInformationResult uploadCardInformation(String cardType,long certPhotoId,List<CardInfo> cardInfoList);


    // 证照分类上传接口
    LicenseUploadResult licenseUpload(String picPath);

    //V2证件照上传
    LicenseUploadResult licenseUploadV2(SparseArray<CardInfo> cardInfoSparseArray);

    // 身份证照+证照下载
    IdCardLicenseResult idCardAndLicenseDownloadResult();


    // 证照下载
    LicenseDownloadResult licenseDownload();

    // 检查是否已上传
    CheckUploadResult isAlreadyUploadCard();

    // 查询AI 双录角色信息
    AiOrderRoleInfoQueryResult queryAiOrderRoleInfo(long orderId);

    // 身份证识别V2
    IdCardOcrResult idCardOcrV2(String picPath, int clardSide);
}
