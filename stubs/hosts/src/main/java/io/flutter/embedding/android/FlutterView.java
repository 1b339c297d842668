// Stand-in for Flutter's FlutterView (Flutter embedding is not served); a plain FrameLayout.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout {
    public FlutterView(Context context) {
        super(context);
    }
}
