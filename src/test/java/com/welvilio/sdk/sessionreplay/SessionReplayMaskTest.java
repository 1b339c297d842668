package com.welvilio.sdk.sessionreplay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.business.entity.transfer.ConfigResponseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * At sensitivity level 1 replay frames paint every text over, labels too (level 2, edit texts
 * only, is what SessionReplayFromStartTest sees on the login screen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionReplayMaskTest {

    private TextView label;
    private EditText idNumber;

    /** A frame of a page with a label and an ID-number field, drawn the way replay draws it. */
    private Bitmap frame(int sensitivityLevel) {
        ConfigResponseBean.ModuleConfiguration.SessionReplayConfiguration config =
                new ConfigResponseBean.ModuleConfiguration.SessionReplayConfiguration();
        config.mUploadStrategy = new String[0];
        config.mSensitivityLevel = sensitivityLevel;
        SessionReplayService service = SessionReplayService.getInstance();
        service.configure(config, "session-1", true);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        label = new TextView(activity);
        label.setText("Policy holder");
        idNumber = new EditText(activity);
        idNumber.setText("110101199003074512");
        root.addView(label, new LinearLayout.LayoutParams(200, 80));
        root.addView(idNumber, new LinearLayout.LayoutParams(200, 80));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        service.drawSensitiveViews(decor, canvas, new Paint(), false);
        return bitmap;
    }

    private static int centre(Bitmap bitmap, View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return bitmap.getPixel(rect.centerX(), rect.centerY());
    }

    @Test
    public void everyTextViewIsMaskedAtLevelOne() {
        Bitmap bitmap = frame(1);
        assertEquals(Color.BLACK, centre(bitmap, label));
        assertEquals(Color.BLACK, centre(bitmap, idNumber));
    }
}
