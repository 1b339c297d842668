package com.galravo.rtc2;

/**
 * Told which user's tile was tapped.
 */
public interface IUserSelectedListener {
    void onUserSelected(String userId);
}
