// Stand-in for Flutter's FlutterJNI (no Flutter engine here): it has no frame to hand out.
package io.flutter.embedding.engine;

import android.graphics.Bitmap;

public class FlutterJNI {
    public Bitmap getBitmap() {
        return null;
    }
}
