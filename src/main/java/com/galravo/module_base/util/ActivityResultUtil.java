/*
 * Thin helpers over the AndroidX result API. actRegister and fgRegister register a
 * StartActivityForResult contract on an activity or fragment and hand each returned ActivityResult
 * to the given consumer, and startIntent fires an intent through such a launcher.
 */
package com.galravo.module_base.util;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

public class ActivityResultUtil {

    /**
     * As with any registerForActivityResult call, this must run before the component reaches
     * STARTED.
     */
    public static ActivityResultLauncher<Intent> actRegister(ComponentActivity activity, Consumer<ActivityResult> consumer) {
        return activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                data -> consumer.accept(data));
    }

    public static ActivityResultLauncher<Intent> fgRegister(Fragment fragment, Consumer<ActivityResult> consumer) {
        return fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                data -> consumer.accept(data));
    }

    public static void startIntent(ActivityResultLauncher<Intent> launcher, Intent intent) {
        launcher.launch(intent);
    }
}
