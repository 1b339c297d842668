package com.galravo.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityDialogTest {

    /** The smallest BaseActivity: what initData2 / initListeners / loadData receive is counted. */
    public static class HostActivity extends BaseActivity {
        int initData2Calls;
        int titleBackClicks;

        @Override
        protected int getLayoutId() {
            return R.layout.include_shadow;
        }

        @Override
        protected void initData2(Bundle savedInstanceState) {
            initData2Calls++;
            setTitleText("标题");
            setLeftClickListener(null);
        }

        @Override
        protected void loadData() {
        }

        @Override
        protected void initListeners() {
        }

        @Override
        protected void onTitleBackClick() {
            titleBackClicks++;
        }
    }

    @Test
    public void confirmDialogShowsAndConfirmRunsListenerOnce() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();
        // base-type hooks: initData2 is the one onCreate runs, the title helpers reach the bound title bar
        assertEquals(1, activity.initData2Calls);
        assertEquals("标题", ((TextView) activity.findViewById(R.id.tv_title_content)).getText().toString());
        // the activity registry sees the live activity (RouterActivity relies on it)
        assertSame(activity, StActivityManager.getInstance().requireActivity(HostActivity.class));

        AtomicInteger confirmed = new AtomicInteger();
        activity.showConfirmDialog("提示", "确认删除？", "取消", "确定", null, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                confirmed.incrementAndGet();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("确认删除？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        Button confirm = dialog.findViewById(R.id.btn_confirm);
        assertEquals("确定", confirm.getText().toString());

        SystemClock.sleep(1000);
        confirm.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, confirmed.get());
        assertFalse(dialog.isShowing());

        // title back goes to onTitleBackClick
        SystemClock.sleep(1000);
        activity.findViewById(R.id.iv_title_left).performClick();
        assertEquals(1, activity.titleBackClicks);

        controller.pause().stop().destroy();
        assertEquals(null, StActivityManager.getInstance().requireActivity(HostActivity.class));
    }

    @Test
    public void loadingDialogIsSharedAndClosedOnRequest() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        activity.showLoadingDialog(null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // empty text falls back to the loading string
        assertEquals(activity.getString(R.string.msg_loading),
                ((TextView) loading.findViewById(R.id.tv_loading)).getText().toString());
        activity.showLoadingDialog("上传中");
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertEquals("上传中", ((TextView) loading.findViewById(R.id.tv_loading)).getText().toString());
        activity.closeLoadingDialog();
        assertFalse(loading.isShowing());
    }
}
