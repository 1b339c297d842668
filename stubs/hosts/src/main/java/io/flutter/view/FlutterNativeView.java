// Stand-in for Flutter's FlutterNativeView (no Flutter engine here); holds its FlutterJNI.
package io.flutter.view;

import io.flutter.embedding.engine.FlutterJNI;

public class FlutterNativeView {
    private final FlutterJNI flutterJNI = new FlutterJNI();

    public FlutterJNI getFlutterJNI() {
        return flutterJNI;
    }
}
