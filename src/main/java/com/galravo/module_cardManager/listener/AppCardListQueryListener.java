/*
 * Callback that receives a card list query result: a recognition status flag plus the parsed card
 * entries.
 */
package com.galravo.module_cardManager.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_cardManager.entity.CardInfo;

import java.util.List;

public interface AppCardListQueryListener extends IStBaseListener {
    void onSuccess(int certFlag, List<CardInfo> cardInfoList);
}
