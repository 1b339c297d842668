/*
 * Turns an incoming intent into a launch intent for the QR-code order screen, carrying its data as
 * a qrCodeInfo string extra. It also checks whether an intent targets MainActivity. startIntent is
 * shared static state that RouterActivity fills when the user still has to log in.
 */
package com.galravo.module_base.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.galravo.module_base.util.StringUtil;
import com.galravo.module_orderCreateQrCode.activity.QrCodeAiOrderCreateActivity;
import com.galravo.module_orderShow.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: 路由util;
 * <br>
 */
public class RouterUtil {

    /**
     * 启动intent;
     */
    public static Intent startIntent;

    /**
     * 根据Uri组装业务Intent;
     */
    @Nullable
    public static Intent buildBusinessIntent(@NonNull Context context, @NonNull Intent target) {
        Uri uri = target.getData();
        Intent intentNew = null;
        String qrCodeInfoStr = null;

        // With no URI, the qrCodeInfo string extra is passed through unchanged. With a URI, each
        // entry that StringUtil.getUriParams returns becomes a JSON string property; for example,
        // the map {a=1, b=2} becomes {"a":"1","b":"2"}.
        if (uri == null) {
            Bundle bundle = target.getExtras();
            qrCodeInfoStr = bundle != null ? bundle.getString("qrCodeInfo") : null;
        }
        else {
            HashMap<String, String> uriParamsMap = StringUtil.getUriParams(uri);
            if (!uriParamsMap.isEmpty()) {
                try {
                    JsonObject jsonObject = new JsonObject();
                    for (Map.Entry<String, String> entry : uriParamsMap.entrySet()) {
                        jsonObject.addProperty(entry.getKey(), entry.getValue());
                    }
                    qrCodeInfoStr = jsonObject.toString();
                }
                catch (Exception ignored) {
                }
            }
        }
        // Missing or empty info, including a URI that yields no parameters, makes the method
        // return null.
        if (!TextUtils.isEmpty(qrCodeInfoStr)) {
            intentNew = new Intent(context, QrCodeAiOrderCreateActivity.class);
            intentNew.putExtra("qrCodeInfo", qrCodeInfoStr);
        }
        return intentNew;
    }

    public static boolean isMainIntent(Intent intent) {
        return intent != null && intent.getComponent() != null && MainActivity.class.getName().equals(intent.getComponent().getClassName());
    }
}
