/*
 * Reads a stream line by line until end of input or an error and then closes it, which empties a
 * child process pipe; the text it gathers is never returned.
 */
package com.welvilio.sdk.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

final class StreamDrainer implements Runnable {     //流读取器，读取并丢弃流中的内容

    private InputStream stream;

    StreamDrainer(InputStream inputStream) {
        stream = inputStream;
    }

    @Override
    public final void run() {

        final InputStreamReader reader = new
                InputStreamReader(stream);
        final BufferedReader bufferedReader = new
                BufferedReader(reader);

        final StringBuffer stringBuffer = new StringBuffer();

        try {
            String str;
            while ((str = bufferedReader.readLine()) != null) {
                stringBuffer.append(str).append("\n");
            }

        } catch (Throwable e) {
            // The reader is closed on both the error path and the normal path.
            ProcessHelper.closeQuietly(bufferedReader);
            return;
        }
        ProcessHelper.closeQuietly(bufferedReader);

    }
}
