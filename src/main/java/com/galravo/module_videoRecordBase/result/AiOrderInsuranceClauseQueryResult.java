/*
 * Reads an insurance clause reply: on code 0 the "result" string goes to Video.json2Video, and the
 * returned Video is what getVideo gives back; on any other code it stays null.
 */
package com.galravo.module_videoRecordBase.result;

import com.galravo.module_base.entity.Video;
import com.galravo.module_base.result.BaseResult;

/**
 * @ClassName: AiOrderInsuranceClauseQueryResult
 * @Description: 模块化-查询投保条款
 */
public class AiOrderInsuranceClauseQueryResult extends BaseResult {

    private Video video;

    @Override
    protected void onParsed() {
        if (code == 0) {
            video = Video.json2Video(json.optString("result"));
        }
    }

    public Video getVideo() {
        return video;
    }
}
