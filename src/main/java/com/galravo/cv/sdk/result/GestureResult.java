/*
 * Result adding a map of ClassifierProb entries keyed by integer to the inherited box map; the map
 * starts empty, so it is non-null until the setter replaces it.
 */
package com.galravo.cv.sdk.result;

import com.galravo.cv.classifier.ClassifierProb;

import java.util.HashMap;

public class GestureResult extends BaseMnnResult {

    private HashMap<Integer, ClassifierProb> gestureHashMap = new HashMap<>();

    public HashMap<Integer, ClassifierProb> getGestureHashMap() {
        return gestureHashMap;
    }

    public GestureResult setGestureHashMap(HashMap<Integer, ClassifierProb> gestureHashMap) {
        this.gestureHashMap = gestureHashMap;
        return this;
    }
}
