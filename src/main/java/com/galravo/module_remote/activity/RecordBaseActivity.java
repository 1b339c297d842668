/*
 * Declares, as an abstract activity on top of StBaseActivity that also implements
 * RecordActivityResponseService, the hooks a concrete recording screen must supply: a keyed
 * message map of string sets, user and video identifiers, screenshots, screen-record permission,
 * and progress and visibility of big and little phases.
 */
package com.galravo.module_remote.activity;

import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_remote.service.RecordActivityResponseService;

import java.util.Set;

public abstract class RecordBaseActivity extends StBaseActivity implements RecordActivityResponseService {

    /**
     * Public and mutable with a default of false; no code here reads or writes it.
     */
    public boolean isShowFacePair = false;

    public abstract boolean isMsgMapContainsKey(String key);

    public abstract void putMsgIntoMsgMap(String key, Set<String> set);

    /**
     * 设置当前用户的识别码
     */
    public abstract void setCurrentUserId();


    public abstract void recordScreenShot(String eBizCode);

    public abstract void keepAgentAlive();

    public abstract void askScreenRecordPermission();

    public abstract void prepareCompletedBeforeRecord();

    /**
     * 设置大环节进度
     */
    public abstract void setBigPhaseProgress(String currentStep);

    /**
     * 所有的大环节结束
     */
    public abstract void allBigPhaseCompleted();

    public abstract void hideBoardContainerView();

    public abstract void hideAllLittlePhaseView();

    public abstract long getVideoIndex();
}
