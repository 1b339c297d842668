package com.welvilio.sdk.agent.business.entity.sessionReplay;

import java.util.List;
import java.util.Map;

/** A replay record: a touch gesture, or the device/app information of a session. */
public class MobileSessionReplayData {
    public long timeOssetUS;
    public int type;
    public List<Location> locations;
    public long moveDuration;
    public Map<String, Object> info;

    public MobileSessionReplayData() {
    }

    public MobileSessionReplayData(Map<String, Object> info) {
        this.info = info;
    }

    public void setTimeOssetUS(long timeOssetUS) {
        this.timeOssetUS = timeOssetUS;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    public void setMoveDuration(long moveDuration) {
        this.moveDuration = moveDuration;
    }
}
