// Stand-in for Flutter's FlutterRenderer (no Flutter engine here): it has no frame to hand out.
package io.flutter.embedding.engine.renderer;

import android.graphics.Bitmap;

public class FlutterRenderer {
    public Bitmap getBitmap() {
        return null;
    }
}
