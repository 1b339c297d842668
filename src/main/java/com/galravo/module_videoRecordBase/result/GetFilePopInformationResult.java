/*
 * Holds the GetFilePopInformation reply as four lists of person data: sales people, applicants,
 * insureds and guardians. Nothing is parsed here; the lists start null, change only through the
 * setters, and the getters return them as stored. The element types implement Serializable too, so
 * an instance can be serialized as long as the lists put into it can.
 */
package com.galravo.module_videoRecordBase.result;

import com.galravo.module_base.result.RootResult;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: GetFilePopInformationResult
 * @Description: 接口：GetFilePopInformation 的返回值
 */
public class GetFilePopInformationResult extends RootResult implements Serializable {

    /**
     * Each entry carries one person's certificate number and the images scanned from their
     * documents.
     */
    private List<GetFilePopInformationResultUserData> salesPeople;
    private List<GetFilePopInformationResultUserData> applicants;
    private List<GetFilePopInformationResultUserData> insureds;
    private List<GetFilePopInformationResultUserData> guardians;

    public List<GetFilePopInformationResultUserData> getApplicants() {
        return applicants;
    }

    public List<GetFilePopInformationResultUserData> getGuardians() {
        return guardians;
    }

    public List<GetFilePopInformationResultUserData> getInsureds() {
        return insureds;
    }

    public List<GetFilePopInformationResultUserData> getSalesPeople() {
        return salesPeople;
    }

    public void setApplicants(List<GetFilePopInformationResultUserData> applicants) {
        this.applicants = applicants;
    }

    public void setGuardians(List<GetFilePopInformationResultUserData> guardians) {
        this.guardians = guardians;
    }

    public void setInsureds(List<GetFilePopInformationResultUserData> insureds) {
        this.insureds = insureds;
    }

    public void setSalesPeople(List<GetFilePopInformationResultUserData> salesPeople) {
        this.salesPeople = salesPeople;
    }
}
