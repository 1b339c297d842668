/*
 * Sends one signature or comment upload to the server and parses the reply. The arguments become a
 * map, which is serialised to JSON and posted to the "signature/sign" path under the inherited
 * base url with the version string "v1.0.0". The response text is parsed into an
 * UploadSignAndCommentDataResult. Any exception along the way yields null instead of a result.
 */
package com.galravo.module_signatureAndComment.impl;

import android.content.Context;

import com.welvilio.sdk.agent.engine.external.FastJsonInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.STHttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_signatureAndComment.bean.SignCommentDataBean;
import com.galravo.module_signatureAndComment.result.UploadSignAndCommentDataResult;
import com.galravo.module_signatureAndComment.service.SignatureAndCommentService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Instrumented
public class SignatureAndCommentImpl extends BaseServiceImpl implements SignatureAndCommentService {
    public SignatureAndCommentImpl(Context context) {
        super(context);
    }

    @Override
    public UploadSignAndCommentDataResult uploadSignAndCommentData(final int signatureFile, final String orderRecordId, final String image, final String time, final List<List<SignCommentDataBean.timeDetail>> signStrokeTime, final int userRole, final int signType) {
        Map<String, Object> map;
        UploadSignAndCommentDataResult uploadSignAndCommentDataResult = null;
        STHttpUtils client = null;
        try {
            map = new HashMap<>();
            map.put("signatureFile", signatureFile);
            map.put("orderRecordId", orderRecordId);
            // signType 1 sends the image under signImage, and any other value sends it under
            // commentImage; for example, 2 gives commentImage.
            if (signType == 1) {
                map.put("signImage", image);
            } else {
                map.put("commentImage", image);
            }
            map.put("userRole", userRole);
            map.put("signType", signType);
            // The nested list is serialised as a JSON array of arrays, one inner array per stroke.
            map.put("signStrokeTime", signStrokeTime);

            client = new STHttpUtils(context);
            String jsonParam = FastJsonInstrumentation.toJSONString(map);
            String uri = url + "signature/sign";
            String result = client.postJsonRequestWithVersion(uri, jsonParam, "v1.0.0");
            uploadSignAndCommentDataResult = (UploadSignAndCommentDataResult) JsonParser.json2Result(new UploadSignAndCommentDataResult(), result);
        } catch (Exception ignored) {
        }
        // Still null if building, posting or parsing threw, which the caller treats as failure.
        return uploadSignAndCommentDataResult;
    }
}
