/*
 * A single video tile that inflates a layout holding a video surface plus overlays (loading text,
 * logo, role label, reload text and spinner, signal icon), and toggles those overlays through its
 * show and dismiss methods. All touches go through one GestureDetector: a drag moves the tile by
 * changing its margins, but only once setMoveable(true) has been called, and a single tap goes to
 * the listener saved by the overridden setOnClickListener. Network quality is clamped to 1..6 and
 * looked up in a map of signal drawables that the constructor builds.
 */
package com.galravo.rtc2.widget.videolayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.rtc2.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;

@Instrumented
class TRTCVideoLayout extends ConstraintLayout implements View.OnClickListener {

    private TXCloudVideoView mVideoView;
    private ImageView ivWebCamLogo;
    private TextView tvWebCam;
    /**
     * Defaults to false, so a new tile ignores drags until setMoveable(true) is called.
     */
    private boolean mMoveAble;
    private ImageView mIvNoS;
    private TextView tvRole;
    private TextView tvReloading;
    private ProgressBar pbReloading;

    //手势监听器，处理拖动和单击
    private GestureDetector mSimpleOnGestureListener;
    /**
     * Set through the overridden setOnClickListener and fired from onSingleTapUp, not by the
     * View's normal click handling.
     */
    private View.OnClickListener mClickListener;

    public TRTCVideoLayout(Context context) {
        this(context, null);
    }

    /**
     * Views must be inflated before anything touches them, and the signal map must exist before
     * updateNetworkQuality looks up a drawable.
     */
    public TRTCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFuncLayout();
        initGestureListener();
        initNoS();
    }

    private void initFuncLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Because attachToRoot is true, the returned root is this layout itself, so the lookups
        // below search the newly added children.
        ViewGroup rootView = (ViewGroup) XMLParseInstrumentation.inflate(inflater, R.layout.layout_trtc_func, this, true);
        mVideoView = (TXCloudVideoView) rootView.findViewById(R.id.trtc_tc_cloud_view);
        mIvNoS = (ImageView) rootView.findViewById(R.id.trtc_iv_nos);
        tvWebCam = (TextView) rootView.findViewById(R.id.tv_webcam);
        ivWebCamLogo = (ImageView) rootView.findViewById(R.id.iv_webcam_logo);
        tvRole = (TextView) rootView.findViewById(R.id.tv_role);
        tvReloading = (TextView)rootView.findViewById(R.id.tv_reloading);
        pbReloading = (ProgressBar)rootView.findViewById(R.id.pb_reloading);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initGestureListener() {
        mSimpleOnGestureListener = new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        // When not movable, the scroll is reported as not handled and the tile
                        // stays where it is.
                        if (!mMoveAble) {
                            return false;
                        }

                        // Only a ConstraintLayout parent's params are moved; under any other
                        // parent the scroll is still consumed but nothing moves.
                        if (getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
                            // e1 is the gesture's down event and e2 the current one, so the offset
                            // is measured from the press point; for example, leftMargin 10, down
                            // at x=50 and now at x=70 gives 10 + 20 = 30.
                            int deltaX = (int) (params.leftMargin + (e2.getX() - e1.getX()));
                            int deltaY = (int) (params.topMargin + (e2.getY() - e1.getY()));

                            params.leftMargin = deltaX;
                            params.topMargin = deltaY;
                            setLayoutParams(params);
                        }
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        if (mClickListener != null) {
                            // The tile itself is passed to the listener, not the child view that
                            // was touched.
                            mClickListener.onClick(TRTCVideoLayout.this);
                        }
                        return true;
                    }
                });
        // The detector's result is returned, so gestures it handles are marked consumed.
        setOnTouchListener((v, event) -> mSimpleOnGestureListener.onTouchEvent(event));
    }

    /**
     * Maps a clamped quality of 1..6 to a drawable; a higher quality number maps to a
     * lower-numbered signal image.
     */
    private HashMap<Integer, Integer> mNoSMap = null;

    private void initNoS() {
        mNoSMap = new HashMap<Integer, Integer>();
        mNoSMap.put(6, R.drawable.signal1);
        mNoSMap.put(5, R.drawable.signal2);
        mNoSMap.put(4, R.drawable.signal3);
        mNoSMap.put(3, R.drawable.signal4);
        mNoSMap.put(2, R.drawable.signal5);
        mNoSMap.put(1, R.drawable.signal6);
    }

    public void dismissLoading() {
        tvWebCam.setVisibility(GONE);
    }

    public void dismissReloading() {
        tvReloading.setVisibility(GONE);
        pbReloading.setVisibility(GONE);
    }

    public void dismissRoleInfo() {
        tvRole.setVisibility(GONE);
    }

    public TXCloudVideoView getVideoView() {
        return mVideoView;
    }

    @Override
    public void onClick(View v) {
        // Calls only the enter and end tracking hooks, with nothing done between them.
        MethodInfo.onClickEventEnter(v, TRTCVideoLayout.class);
        MethodInfo.onClickEventEnd();
    }

    public void setMoveable(boolean mMoveAble) {
        this.mMoveAble = mMoveAble;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        mClickListener = l;
    }

    /**
     * Hides the role label and signal icon while the loading text shows.
     */
    public void showLoading() {
        tvWebCam.setVisibility(VISIBLE);
        tvRole.setVisibility(GONE);
        mIvNoS.setVisibility(GONE);
    }

    public void showLogo(int resId) {
        // Paints the tile opaque white behind the logo image.
        setBackgroundColor(0xFFFFFFFF);
        ivWebCamLogo.setVisibility(VISIBLE);
        ivWebCamLogo.setImageResource(resId);
    }

    /**
     * Hides the loading text, role label and signal icon so only the reload text and spinner
     * remain.
     */
    public void showReloading(String text) {
        tvReloading.setVisibility(VISIBLE);
        tvReloading.setText(text);
        pbReloading.setVisibility(VISIBLE);
        tvWebCam.setVisibility(GONE);
        tvRole.setVisibility(GONE);
        mIvNoS.setVisibility(GONE);
    }

    public void showRoleInfo(String role) {
        tvRole.setVisibility(VISIBLE);
        tvRole.setText(role);
    }

    public void updateNetworkQuality(int quality) {
        // Out-of-range values are pinned to the ends: 0 becomes 1 and 9 becomes 6; a quality of 2
        // then shows signal5.
        if (quality < 1) {
            quality = 1;
        }

        if (quality > 6) {
            quality = 6;
        }

        if (mIvNoS != null) {
            mIvNoS.setVisibility(VISIBLE);
            // Keys 1..6 are all present after initNoS, so a clamped value always finds a drawable.
            Integer resID = mNoSMap.get(quality);
            if (resID != null) {
                mIvNoS.setImageResource(resID);
            }
        }
    }

}
