/*
 * Reads a face comparison reply: on code 0 the nested "result" object supplies the similarity,
 * pass flag, return code, message and global request ID. The message is written into the inherited
 * msg field, so after parsing getMsg returns the nested message. The setters let callers fill an
 * instance without parsing.
 */
package com.galravo.module_videoRecordBase.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONObject;

/**
 * @ClassName: FacePairResult
 * @Description: 模块化-人脸比对结果
 */
public class FacePairResult extends BaseResult {

    //相似度
    private String similarity;
    //比较结果,是否符合标准
    private boolean verifyResult;
    //返回结果编码
    private int rtn;
    //全局请求ID
    private String globalRequestId;

    @Override
    protected void onParsed() {
        if (code == 0) {
            JSONObject jsonObject = json.optJSONObject("result");
            // With no "result" object, every field keeps its default: null strings, false and 0.
            if (jsonObject == null) {
                return;
            }
            similarity = jsonObject.optString("similarity");
            // Missing keys read as false, 0 or an empty string, so a reply without verifyResult
            // counts as not passed.
            verifyResult = jsonObject.optBoolean("verifyResult");
            rtn = jsonObject.optInt("rtn");
            msg = jsonObject.optString("msg");
            globalRequestId = jsonObject.optString("globalRequestId");
        }
    }

    public String getGlobalRequestId() {
        return globalRequestId;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public int getRtn() {
        return rtn;
    }

    public String getSimilarity() {
        return similarity;
    }

    public boolean isVerifyResult() {
        return verifyResult;
    }

    public void setGlobalRequestId(String globalRequestId) {
        this.globalRequestId = globalRequestId;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRtn(int rtn) {
        this.rtn = rtn;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public void setVerifyResult(boolean verifyResult) {
        this.verifyResult = verifyResult;
    }
}
