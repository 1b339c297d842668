// Stand-in for Flutter's FlutterSurfaceView (Flutter embedding is not served); a plain SurfaceView.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.SurfaceView;

public class FlutterSurfaceView extends SurfaceView {
    public FlutterSurfaceView(Context context) {
        super(context);
    }
}
