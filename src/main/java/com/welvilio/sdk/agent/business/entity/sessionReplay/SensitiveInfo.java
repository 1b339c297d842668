package com.welvilio.sdk.agent.business.entity.sessionReplay;

import java.util.List;

/** Areas (in dp) a web page asks to be masked in replay frames. */
public class SensitiveInfo {
    private List<Rect> masks;

    public List<Rect> getMasks() {
        return masks;
    }
}
