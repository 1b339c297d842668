package com.galravo.module_signatureAndComment.bean;

import com.galravo.module_base.result.RootResult;

import java.io.Serializable;

/**
 * Response holding the H5 signing page's address.
 */
public class GetSignatureURLInformationBean extends RootResult implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
