/*
 * Callback for the AI order role query, which reports either a login timeout or the parsed
 * applicant and list of insured persons.
 */
package com.galravo.module_cardManager.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_base.entity.Applicant;
import com.galravo.module_base.entity.InsuredPerson;

import java.util.List;

public interface IAiOrderRoleInfoQueryListener extends IStBaseListener {
    void onLoginTimeout();

    /**
     * 查询成功
     * @param applicant 投保人
     * @param insuredPersonList 被保人列表
     */
    void onSuccess(Applicant applicant, List<InsuredPerson> insuredPersonList);
}
