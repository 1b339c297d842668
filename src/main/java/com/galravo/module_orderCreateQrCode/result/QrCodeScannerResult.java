/*
 * Plain carrier for four strings read from a scanned QR code: agent number, data, order source and
 * system source. Each setter returns the same instance, so calls can be chained. Being
 * Serializable lets it travel in an Intent or Bundle. Any field that is never set stays null.
 */
package com.galravo.module_orderCreateQrCode.result;

import java.io.Serializable;

public class QrCodeScannerResult implements Serializable {
    private String agentNo;
    private String data;
    private String orderSource;
    private String systemSource;


    public String getAgentNo() {
        return agentNo;
    }

    public String getData() {
        return data;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getSystemSource() {
        return systemSource;
    }

    public QrCodeScannerResult setAgentNo(String agentNo) {
        this.agentNo = agentNo;
        return this;
    }

    public QrCodeScannerResult setData(String data) {
        this.data = data;
        return this;
    }

    public QrCodeScannerResult setOrderSource(String orderSource) {
        this.orderSource = orderSource;
        return this;
    }

    public QrCodeScannerResult setSystemSource(String systemSource) {
        this.systemSource = systemSource;
        return this;
    }
}
