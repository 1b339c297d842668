/*
 * Fills a list of AiModel entries from the reply's result array only when the code equals
 * RESULT_OK; for any other code the list stays empty.
 */
package com.galravo.ai.core.result;

import com.galravo.ai.core.entity.AiModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * AI 模型列表查询结果
 */
public class AiModelListQueryResult extends AiBaseResult {

    private List<AiModel> aiModelList = new ArrayList<>();

    @Override
    protected void parseResult() throws JSONException {
        if (code == RESULT_OK) {
            JSONArray contentArray = json.getJSONArray("result");
            for (int i = 0; i < contentArray.length(); i++) {
                // Each element must carry amt, amv, amu, amm and a. One missing key throws and
                // aborts the parse, but entries added before it stay in the list.
                aiModelList.add(
                        new AiModel()
                                .setAiModelType(contentArray.getJSONObject(i).getInt("amt"))
                                .setAiModelVersion(contentArray.getJSONObject(i).getString("amv"))
                                .setAiModelFileUrl(contentArray.getJSONObject(i).getString("amu"))
                                .setAiModelMd5(contentArray.getJSONObject(i).getString("amm"))
                                .setAvailable(contentArray.getJSONObject(i).getInt("a"))
                );
            }
        }
    }

    public List<AiModel> getAiModelList() {
        // Returns the field itself, so changes made by the caller affect this result.
        return aiModelList;
    }
}
