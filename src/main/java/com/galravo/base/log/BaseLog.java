/*
 * Sends a message to logcat at a level picked by an int code, or to AsyncLogger's file for code 8,
 * cutting long text into consecutive pieces of at most 4000 characters, each logged separately in
 * order.
 */
package com.galravo.base.log;

import android.util.Log;

public class BaseLog {
    public static void printDefault(int type, String tag, String msg) {
        int index = 0;
        int maxLength = 4000;
        // Example: 9000 characters give countOfSub 2, so pieces 0–4000 and 4000–8000, then the
        // last 1000; an exact multiple such as 8000 ends with an empty final piece.
        int countOfSub = msg.length() / maxLength;

        if (countOfSub > 0) {
            for (int i = 0; i < countOfSub; i++) {
                String sub = msg.substring(index, index + maxLength);
                printSub(type, tag, sub);
                index += maxLength;
            }
            printSub(type, tag, msg.substring(index));
        } else {
            printSub(type, tag, msg);
        }
    }

    private static void printSub(int type, String tag, String sub) {
        // Codes 2 to 6 map to debug, info, warn, error and wtf, 8 goes to the file, and 7 or any
        // other value falls to verbose.
        switch (type) {
            case 2:
                Log.d(tag, sub);
                break;
            case 3:
                Log.i(tag, sub);
                break;
            case 4:
                Log.w(tag, sub);
                break;
            case 5:
                Log.e(tag, sub);
                break;
            case 6:
                Log.wtf(tag, sub);
                break;
            case 8:
                // 写入日志文件
                AsyncLogger.Logging(tag, sub);
                break;
            default:
                Log.v(tag, sub);
                break;
        }
    }
}
