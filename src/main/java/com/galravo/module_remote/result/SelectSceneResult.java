package com.galravo.module_remote.result;

import com.galravo.module_base.result.BaseResult;

/**
 * 选择场景结果
 */
public class SelectSceneResult extends BaseResult {


    /**
     * Nothing is parsed; a scene-selection response sets no fields here.
     */
    @Override
    protected void onParsed() {

    }
}
