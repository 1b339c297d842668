/*
 * Receives answer matches and unmatched transcripts from AsrHelper's recognition sessions.
 */
package com.galreza.asr;

public interface IAsrResultListener {
    void outOfAnswer(String respond);

    void onError();

    void isOutOfTime();

    void isAsrPositive(int code, String respond);

    void isAsrNegative(int code, String respond);
}
