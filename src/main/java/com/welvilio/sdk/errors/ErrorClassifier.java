package com.welvilio.sdk.errors;

import com.welvilio.sdk.model.ErrorProcessInfo;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/** Tells the stage a request failed at from its exception. */
public final class ErrorClassifier {
    private ErrorClassifier() {
    }

    public static void classify(Throwable error, ErrorProcessInfo info) {
        if (info == null) {
            return;
        }
        if (error instanceof UnknownHostException) {
            info.process = 1;
        } else if (error instanceof ConnectException) {
            info.process = 2;
        } else if (error instanceof SSLException) {
            info.process = 3;
        } else if (error instanceof SocketTimeoutException) {
            info.process = 4;
        } else {
            info.process = 5;
        }
    }
}
