package com.galravo.module_launcher.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.galravo.app.R;
import com.galravo.app.databinding.StTitleBinding;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void bootsFromManifestAndInflatesThroughTheHook() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MainApplication.getInstance());
        assertNotNull(app.getMainHandler());
        assertTrue(MainApplication.getGlobalConfig().isNeedShowForgetPassword());

        View root = XMLParseInstrumentation.inflate(LayoutInflater.from(app), R.layout.st_title, null, false);
        StTitleBinding binding = StTitleBinding.bind(root);
        assertEquals(R.id.tv_title_content, binding.tvTitleContent.getId());
    }
}
