// Stand-in for ML Kit's BarcodeScanning (com.google.mlkit:barcode-scanning): the scanning device service is replaced by zxing core.
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}
