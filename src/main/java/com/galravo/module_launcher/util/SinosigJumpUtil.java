package com.galravo.module_launcher.util;

import com.galravo.constants.STConstants;
import com.galravo.module_launcher.app.MainApplication;

/**
 * 合作方(SinoSig)跳转工具
 */
public final class SinosigJumpUtil {

    private SinosigJumpUtil() {
    }

    /**
     * True when the app is configured for the SinoSig partner, whose app starts this one with its
     * parameters under the "messagejson" extra.
     */
    public static boolean isFromSinosig() {
        return MainApplication.getGlobalConfig().getCustomInputInformationType() == STConstants.CUSTOMER_INPUT_INFORMATION_TYPE_SINOSIG;
    }
}
