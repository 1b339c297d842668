// Stand-in for the Mobvoi SDS offline speech SDK (vendor AAR, not served): the engine callback.
package com.mobvoi.speech.sds;

public abstract class CallBackBase {
    public abstract void callback(Parameter param);
}
