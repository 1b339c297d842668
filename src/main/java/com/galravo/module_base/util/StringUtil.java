/*
 * Parses the query part of a URI, or of a URL string, into a key-to-value map. A null URI, an
 * empty string or a missing query gives an empty map.
 */
package com.galravo.module_base.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class StringUtil {
    public static HashMap<String, String> getUriParams(Uri uri) {
        if (uri == null) {
            return new HashMap<>();
        }
        HashMap<String, String> params = new HashMap<>();
        String query = uri.getEncodedQuery();
        if (query != null && query.length() > 0) {
            // Each &-separated pair splits at its first '='. Keys and values stay percent-encoded,
            // pairs without '=' are skipped, and a later duplicate key overwrites the earlier one.
            // Example: "a=1&b&c=x=y" gives {a=1, c=x=y}.
            String[] paramArray = query.split("&");
            for (String param : paramArray) {
                if (!TextUtils.isEmpty(param)) {
                    int idx = param.indexOf("=");
                    if (idx == -1 || idx >= param.length()) {
                        continue;
                    }

                    String key = param.substring(0, idx);
                    String value = param.substring(idx + 1);

                    params.put(key, value);
                }
            }
        }
        return params;
    }
    public static HashMap<String, String> getUrlParams(String shareurl) {

        if (!TextUtils.isEmpty(shareurl)) {
            Uri uri = Uri.parse(shareurl);
            return getUriParams(uri);
        } else {
            return new HashMap<>();
        }
    }
}
