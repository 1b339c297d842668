/*
 * Fronts the HTTP and JSON helpers behind IAiService, building a fresh AiHttpUtils for each call
 * so that no connection state is shared between calls. A download is handed straight to the file
 * downloader. A model-list query posts an empty JSON body with a JSON content type and parses the
 * reply into an AiModelListQueryResult.
 */
package com.galravo.ai.core.impl;

import android.content.Context;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.ai.core.listener.IAiProgressListener;
import com.galravo.ai.core.result.AiModelListQueryResult;
import com.galravo.ai.core.service.IAiService;
import com.galravo.ai.util.AiHttpUtils;
import com.galravo.ai.util.AiJsonParser;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class AiServiceImpl implements IAiService {
    private final Context mContext;

    public AiServiceImpl(Context context) {
        mContext = context;
    }

    @Override
    public boolean downloadAiModelFile(File destFile, String fileUrl, IAiProgressListener listener) {
        AiHttpUtils aiHttpUtils = new AiHttpUtils();
        // Returns true only when the server answered 200 and the whole body was written to
        // destFile.
        return aiHttpUtils.downloadFile(destFile, fileUrl, listener);
    }

    @Override
    public AiModelListQueryResult queryAiModelList(String baseUrl) {
        JSONObject jsonHeader = new JSONObject();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonHeader.put("Content-Type", "application/json");
            String result = new AiHttpUtils().postJsonRequestWithVersion(baseUrl,
                    JSONObjectInstrumentation.toString(jsonHeader), JSONObjectInstrumentation.toString(jsonBody));
            // Returns null on HTTP failure, an empty reply or malformed JSON, so callers must
            // check for null before reading the code.
            return (AiModelListQueryResult) AiJsonParser.json2Result(new AiModelListQueryResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
