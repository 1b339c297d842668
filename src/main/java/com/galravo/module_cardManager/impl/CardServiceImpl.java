/*
 * Builds a JSON request body for each card or license operation, posts it with STHttpUtils to a
 * path under BaseServiceImpl.url using version "v1.0.0", and parses the reply into a typed result
 * with JsonParser.json2Result. Every method creates its own STHttpUtils and blocks until the reply
 * arrives, which is why the helpers call it from a pool thread. A caught exception makes a method
 * return null, which the helpers report as FAILURE. Some methods catch any Exception and others
 * only JSONException.
 */
package com.galravo.module_cardManager.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.URLUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galravo.base.util.StImageUtil;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.STHttpUtils;
import com.galravo.module_base.util.JsonParser;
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
import com.galravo.module_cardManager.service.ICardService;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h2>卡证业务实现类</h2>
 */

public class CardServiceImpl extends BaseServiceImpl implements ICardService {

    public CardServiceImpl(Context context) {
        super(context);
    }

    /**
     * Posts an empty JSON object to query/certFile, the same endpoint isAlreadyUploadCard uses,
     * but parses the reply as an IdCardLicenseResult. Any exception is printed and yields null.
     */
    @Override
    public IdCardLicenseResult idCardAndLicenseDownloadResult() {
        JSONObject obj = new JSONObject();
        String params = obj.toString();
        try {
            STHttpUtils httpUtils = new STHttpUtils(context);
            String url = BaseServiceImpl.url + "query/certFile";
            String response = httpUtils.postJsonRequestWithVersion(url, params, "v1.0.0");
            return (IdCardLicenseResult) JsonParser.json2Result(new IdCardLicenseResult(), response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 身份证识别
     *
     * @param path         身份证正面照片路径
     * @param identityType 业务员身份类型
     */
    @Override
    public IdCardOcrResult idCardOcr(String path, int identityType) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("imageContent", StImageUtil.compressImage2Base64(path, true))
                    .put("identityType", identityType);
            String params = obj.toString();
            STHttpUtils httpUtils = new STHttpUtils(context);
            String url = BaseServiceImpl.url + "identity/ocr/id-card";
            String response = httpUtils.postJsonRequestWithVersion(url, params, "v1.0.0");
            return (IdCardOcrResult) JsonParser.json2Result(new IdCardOcrResult(), response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 卡证图片识别
     */
    @Override
    public IdCardOcrResult idCardOcrV2(String path, int cardType) {
        JSONObject obj = new JSONObject();
        try {
            // The image is compressed with the flag set to true, as in idCardOcr, while licenseOcr
            // passes false.
            obj.put("imageContent", StImageUtil.compressImage2Base64(path, true));
            obj.put("type", cardType);
            String params = obj.toString();
            STHttpUtils httpUtils = new STHttpUtils(context);
            String url = BaseServiceImpl.url + "identity/ocr/idCard/v2";
            String response = httpUtils.postJsonRequestWithVersion(url, params, "v1.0.0");
            IdCardOcrResult result = (IdCardOcrResult) JsonParser.json2Result(new IdCardOcrResult(), response);
            // The code the caller sees is whatever parseDetailV2(cardType) returns, and it
            // overwrites the code parsed from the response. This step is skipped when json2Result
            // gives null.
            if (result != null) {
                long code = result.parseDetailV2(cardType);
                result.setCode(code);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询卡证是否已经上传
     */
    @Override
    public CheckUploadResult isAlreadyUploadCard() {
        JSONObject obj = new JSONObject();
        String params = obj.toString();
        try {
            STHttpUtils httpUtils = new STHttpUtils(context);
            // Same empty request as idCardAndLicenseDownloadResult; only the result type differs.
            String url = BaseServiceImpl.url + "query/certFile";
            String response = httpUtils.postJsonRequestWithVersion(url, params, "v1.0.0");
            return (CheckUploadResult) JsonParser.json2Result(new CheckUploadResult(), response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 下载营业执照
     */
    @Override
    public LicenseDownloadResult licenseDownload() {
        JSONObject obj = new JSONObject();
        String params = obj.toString();
        try {
            STHttpUtils httpUtils = new STHttpUtils(context);
            String url = BaseServiceImpl.url + "query/salesLicense";
            String response = httpUtils.postJsonRequestWithVersion(url, params, "v1.0.0");
            return (LicenseDownloadResult) JsonParser.json2Result(new LicenseDownloadResult(), response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 营业执照识别
     *
     * @param path 营业执照路径
     */
    @Override
    public LicenseOcrResult licenseOcr(String path) {
        JSONObject obj = new JSONObject();
        try {
            // License recognition sends the image under "licenseContent", compressed with the flag
            // false.
            obj.put("licenseContent", StImageUtil.compressImage2Base64(path, false));
            String params = obj.toString();
            STHttpUtils httpUtils = new STHttpUtils(context);
            String url = BaseServiceImpl.url + "identity/ocr/license";
            String response = httpUtils.postJsonRequestWithVersion(url, params, "v1.0.0");
            return (LicenseOcrResult) JsonParser.json2Result(new LicenseOcrResult(), response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 营业执照上传
     *
     * @param path 营业执照路径
     */
    @Override
    public LicenseUploadResult licenseUpload(String path) {
        JSONObject obj = new JSONObject();
        try {
            // The whole file is encoded with imageFile2Base64 rather than compressed as in
            // licenseOcr, and is sent under "salesLicense".
            obj.put("salesLicense", StImageUtil.imageFile2Base64(path));
            String result = obj.toString();
            STHttpUtils httpUtils = new STHttpUtils(context);
            String url = BaseServiceImpl.url + "upload/salesLicense";
            String response = httpUtils.postJsonRequestWithVersion(url, result, "v1.0.0");
            return (LicenseUploadResult) JsonParser.json2Result(new LicenseUploadResult(), response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends each card that has a local photo to upload/certFile as a bare JSON array of
     * {fileBase64, certType, localOcrFlag} objects. valueAt walks the SparseArray in ascending key
     * order.
     */
    @Override
    public LicenseUploadResult licenseUploadV2(SparseArray<CardInfo> certUploadList) {
        try {
            JSONArray jsonArray = new JSONArray();
            int failCount = 0;
            for (int i = 0; i < certUploadList.size(); i++) {
                CardInfo item = certUploadList.valueAt(i);
                // Entries with no path, or with a network URL, are skipped and counted in
                // failCount, so only local files are encoded.
                if (TextUtils.isEmpty(item.getPhotoPath())) {
                    failCount++;
                    continue;
                }
                if (URLUtil.isNetworkUrl(item.getPhotoPath())) {
                    failCount++;
                    continue;
                }
                JSONObject obj = new JSONObject();
                String base64Str = StImageUtil.imageFile2Base64(item.getPhotoPath());
                // If encoding gives an empty string, the entry is still sent, with certType and
                // localOcrFlag but no fileBase64.
                if (!TextUtils.isEmpty(base64Str)) {
                    obj.put("fileBase64", base64Str);
                }
                obj.put("certType", item.getCertType());
                obj.put("localOcrFlag", item.getLocalOcrFlag());
                jsonArray.put(obj);
            }
            LicenseUploadResult uploadResult = new LicenseUploadResult();
            // nothing local to upload: report success without a request
            boolean isAllError = certUploadList.size() > 0 && jsonArray.length() == 0 && failCount == certUploadList.size();
            // For example, three cards all with http URLs give failCount 3 and an empty array, so
            // code 0 is returned without a request. An empty SparseArray makes the size check
            // false and still posts "[]".
            if (isAllError) {
                uploadResult.setCode(0L);
                return uploadResult;
            }
            String result = jsonArray.toString();
            STHttpUtils httpUtils = new STHttpUtils(context);
            String url = BaseServiceImpl.url + "upload/certFile";
            String response = httpUtils.postJsonRequestWithVersion(url, result, "v1.0.0");
            // json2Result fills the same uploadResult instance created above.
            return (LicenseUploadResult) JsonParser.json2Result(uploadResult, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public AiOrderRoleInfoQueryResult queryAiOrderRoleInfo(long omsOrderId) {
        JSONObject obj = new JSONObject();
        try {
            // The omsOrderId argument is sent under the key "orderRecordId" to
            // order/recording/preparation.
            obj.put("orderRecordId", omsOrderId);
            String params = obj.toString();

            STHttpUtils httpUtils = new STHttpUtils(context);
            String url = BaseServiceImpl.url + "order/recording/preparation";
            String response = httpUtils.postJsonRequestWithVersion(url, params, "v1.0.0");

            return (AiOrderRoleInfoQueryResult) JsonParser.json2Result(new AiOrderRoleInfoQueryResult(), response);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 查询证件列表
     *
     * @param orderRecordId obiId
     */
    @Override
    public AppCardListQueryResult queryAppCardListInfo(int systemType, String orderId, long orderRecordId, List<Integer> roleList) {
        // Built with Gson's JsonObject rather than org.json. Any Exception is caught and yields
        // null.
        try {
            JsonObject obj = new JsonObject();
            obj.addProperty("orderId", orderId);
            // The orderRecordId argument travels as "obiId".
            obj.addProperty("obiId", orderRecordId);
            obj.addProperty("systemType", systemType);
            // roleList is sent only when at least one non-null role remains. For example, [null,
            // 2] sends [2], and [null] omits the key entirely.
            if (roleList != null && !roleList.isEmpty()) {
                JsonArray roleArray = new JsonArray();
                for (Integer role : roleList) {
                    if (role != null) {
                        roleArray.add(role);
                    }
                }
                if (!roleArray.isEmpty()) {
                    obj.add("roleList", roleArray);
                }
            }
            String params = obj.toString();
            STHttpUtils httpUtils = new STHttpUtils(context);
            String url = BaseServiceImpl.url + "certCheck/query";
            String response = httpUtils.postJsonRequestWithVersion(url, params, "v1.0.0");
            return (AppCardListQueryResult) JsonParser.json2Result(new AppCardListQueryResult(), response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public UploadCardInformationResult uploadCardInformation(String orderId, long orderRecordId, List<CardInfo> certUploadList) {
        // Posts orderId, obiId and a certUploadList array to certCheck/upload. Every entry is
        // encoded with imageFile2Base64, with no empty-path or URL filtering as in
        // licenseUploadV2.
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderId", orderId);
            obj.put("obiId", orderRecordId);

            JSONArray objArray = new JSONArray();
            for (CardInfo item : certUploadList) {
                JSONObject obj2 = new JSONObject();
                obj2.put("id", item.getId());
                obj2.put("imageId", item.getImageId());
                obj2.put("localOcrFlag", item.getLocalOcrFlag());
                // The photo path is encoded whatever its form; the remaining fields copy the
                // CardInfo values one for one.
                obj2.put("fileBase64", StImageUtil.imageFile2Base64(item.getPhotoPath()));
                obj2.put("certNo", item.getCertNo());
                obj2.put("certType", item.getCertType());
                obj2.put("name", item.getName());
                obj2.put("localFileSide", item.getLocalFileSide());
                obj2.put("userRole", item.getUserRole());
                objArray.put(obj2);

            }
            obj.put("certUploadList", objArray);

            String params = obj.toString();
            STHttpUtils httpUtils = new STHttpUtils(context);
            String url = BaseServiceImpl.url + "certCheck/upload";
            String response = httpUtils.postJsonRequestWithVersion(url, params, "v1.0.0");
            return (UploadCardInformationResult) JsonParser.json2Result(new UploadCardInformationResult(), response);
        } catch (JSONException e) {
        }
        // Reached when a JSONException was caught; unlike the other methods, nothing is printed
        // first.
        return null;
    }
}
