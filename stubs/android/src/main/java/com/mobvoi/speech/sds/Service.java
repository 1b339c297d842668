// Stand-in for the Mobvoi SDS offline speech SDK (vendor AAR, not served): a plain engine service
// that keeps the session state and counts fed audio; it recognises no speech.
package com.mobvoi.speech.sds;

public class Service {

    private final String name;
    private CallBackBase callback;
    private boolean started;
    private boolean modelBuilt;
    private long fedBytes;

    Service(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void invoke(Parameter param) {
        switch (param.getType()) {
            case "MOBVOI_SDS_SET_PARAM":
                Parameter.Value cb = param.getParam("MOBVOI_SDS_CALLBACK");
                if (cb != null && cb.get() instanceof CallBackBase) {
                    callback = (CallBackBase) cb.get();
                }
                break;
            case "MOBVOI_SDS_BUILD_MODEL":
                modelBuilt = true;
                break;
            case "MOBVOI_SDS_START":
                started = modelBuilt;
                break;
            case "MOBVOI_SDS_STOP":
                started = false;
                break;
            case "MOBVOI_SDS_FEED_SPEECH":
                Parameter.Value buf = param.getParam("MOBVOI_SDS_AUDIO_BUF");
                if (started && buf != null && buf.get() instanceof Buf) {
                    fedBytes += ((Buf) buf.get()).getLength();
                }
                break;
            default:
                break;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public long getFedBytes() {
        return fedBytes;
    }

    public CallBackBase getCallback() {
        return callback;
    }
}
