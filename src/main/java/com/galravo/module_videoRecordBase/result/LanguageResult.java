/*
 * Reads the supported-language reply: on code 0 the "result" array is turned back into JSON text
 * and handed to JsonUtil.parseJsonStrToBean with AiLanguageBean.class. That call produces the list
 * returned by getAiLanguageBeans; on any other code the list stays null.
 */
package com.galravo.module_videoRecordBase.result;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONArrayInstrumentation;
import com.galravo.module_base.result.BaseResult;
import com.galravo.module_base.util.JsonUtil;
import com.galravo.module_videoRecordBase.bean.AiLanguageBean;

import java.util.List;

import org.json.JSONArray;

/**
 * @ClassName: LanguageResult
 * @Description: 模块化-语言
 */
@Instrumented
public class LanguageResult extends BaseResult {

    private List<AiLanguageBean> aiLanguageBeans;

    @Override
    protected void onParsed() {
        if (code == 0) {
            JSONArray jsonArray = json.optJSONArray("result");
            // An array found under "result" is turned into text with
            // JSONArrayInstrumentation.toString before it is mapped to beans.
            aiLanguageBeans = JsonUtil.parseJsonStrToBean(!(jsonArray instanceof JSONArray) ? jsonArray.toString()
                    : JSONArrayInstrumentation.toString(jsonArray), AiLanguageBean.class);
        }
    }

    public List<AiLanguageBean> getAiLanguageBeans() {
        return aiLanguageBeans;
    }

}
