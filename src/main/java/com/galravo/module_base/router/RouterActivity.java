/*
 * Handles ACTION_VIEW links. If the main screen is already open, it builds the business screen
 * from the link and launches it. Otherwise it saves that intent in RouterUtil.startIntent, then
 * either brings an open login screen to the front or just foregrounds the app. Login state is
 * judged only by which activities StActivityManager currently holds. Every path finishes this
 * activity at once, and each lifecycle callback reports to the ActivityInfo trace hooks.
 */
package com.galravo.module_base.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.base.util.StActivityManager;
import com.galravo.module_base.util.ContextUtil;
import com.galravo.module_login.activity.LoginActivity;
import com.galravo.module_orderShow.activity.MainActivity;

/**
 * <br>Description: 路由界面
 * <br>
 */
@Instrumented
public class RouterActivity extends Activity {
    /**
     * True when a LoginActivity instance is currently tracked, so the existing login screen can be
     * brought back instead of starting the app fresh.
     */
    private boolean hasLoginAct() {
        return StActivityManager.getInstance().requireActivity(LoginActivity.class) != null;
    }

    /**
     * Treats an open MainActivity as the sign of a logged-in user.
     */
    private boolean isLogin() {
        return StActivityManager.getInstance().requireActivity(MainActivity.class) != null;
    }

    /**
     * With no link data, or when the link yields no business intent, the app is only brought
     * forward. A target other than MainActivity is started on top of the launch intent, so Back
     * returns into the app.
     */
    private void openAction(@NonNull Intent target) {
        if (target.getData() != null) {
            Intent intentNew = RouterUtil.buildBusinessIntent(this, target);
            if (intentNew != null) {
                if (RouterUtil.isMainIntent(intentNew)) {
                    startActivity(intentNew);
                } else {
                    startActivities(new Intent[]{ContextUtil.getLaunch(this), intentNew});
                }
                return;
            }
        }
        ContextUtil.foregroundApp(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        Intent target = getIntent();
        if (target != null && Intent.ACTION_VIEW.equals(target.getAction())) {
            if (isLogin()) {
                // 已经登录，启动其他界面
                openAction(target);
                finish();
                ActivityInfo.endTraceActivity(getClass().getName());
                return;
            } else {
                // Assigned even when null, so a link with no usable data overwrites any intent
                // left by an earlier link.
                RouterUtil.startIntent = RouterUtil.buildBusinessIntent(this, target);
                if (hasLoginAct()) {
                    // 转到登录页面
                    Intent intent = new Intent(this, LoginActivity.class);
                    // CLEAR_TOP with SINGLE_TOP returns to the existing login instance and drops
                    // the activities above it instead of creating another.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                    ActivityInfo.endTraceActivity(getClass().getName());
                    return;
                }
            }
        }
        // 回到应用默认界面
        ContextUtil.foregroundApp(this);
        finish();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        ActivityInfo.endPauseActivity(getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getName());
    }

    @Override
    public void onRestart() {
        ActivityInfo.onReStartTrace(getClass().getName());
        super.onRestart();
        ActivityInfo.endReStartTrace(getClass().getName());
    }
}
