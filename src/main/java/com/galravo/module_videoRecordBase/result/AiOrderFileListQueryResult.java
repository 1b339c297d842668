/*
 * Turns an order file list reply into AiOrderFile objects. When code is 0, each element of the
 * "result" array becomes one AiOrderFile, with its size, name, MD5 and OSS URL copied over as
 * strings.
 */
package com.galravo.module_videoRecordBase.result;

import com.galravo.module_base.result.BaseResult;
import com.galravo.module_videoRecordBase.entity.AiOrderFile;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: AiOrderFileListQueryResult
 * @Description: 订单所有文件查询结果
 */
public class AiOrderFileListQueryResult extends BaseResult {

    private List<AiOrderFile> aiOrderFileList;

    @Override
    protected void onParsed() {
        if (code == 0) {
            // The list is created only on code 0, so any other code leaves the getter returning
            // null. A missing "result" array gives an empty list, and a two-element array gives
            // two entries in array order.
            aiOrderFileList = new ArrayList<>();
            JSONArray jsonArray = json.optJSONArray("result");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject aiOrderFileJson = jsonArray.optJSONObject(i);
                aiOrderFileList.add(
                        new AiOrderFile()
                                .setFileSize(aiOrderFileJson.optString("fileSize"))
                                .setFileName(aiOrderFileJson.optString("fileName"))
                                .setFileMd5(aiOrderFileJson.optString("fileMd5"))
                                .setOssUrl(aiOrderFileJson.optString("ossUrl"))
                );
            }
        }
    }

    public List<AiOrderFile> getAiOrderFileList() {
        return aiOrderFileList;
    }
}
