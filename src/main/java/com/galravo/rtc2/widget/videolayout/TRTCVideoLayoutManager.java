/*
 * Keeps three TRTCVideoLayout tiles in this LinearLayout and ties each one to a user ID and stream
 * type, with userId "" marking a free tile. setMaxUserNum must be called before any other public
 * method: it builds mLayoutEntityList, which the others walk, and posts makeLayout to size and add
 * the tiles. allocCloudVideoView claims the first free tile, and recyclerCloudViewView frees one
 * and may swap the last two tiles so an empty one moves to the end. The overlay updates (loading,
 * reloading, role text, signal) find tiles by visibility and user ID; role details are cached per
 * user so they can be shown again later.
 */
package com.galravo.rtc2.widget.videolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.galravo.base.log.CLog;
import com.galravo.rtc2.IUserSelectedListener;
import com.galravo.rtc2.entity.RoleInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频布局管理器
 * <p>
 * 1、负责视频视图的分配 通过userID分配视频视图
 * <p>
 * 2、管理N个 TXCView 视图分布的视图
 */
@Instrumented
public class TRTCVideoLayoutManager extends LinearLayout {

    /**
     * Three tiles are always built, whatever maxUserNum is set to.
     */
    private static final int MAX_USER_NUM = 3;

    /**
     * Created lazily in makeLayout; tile i gets entry i.
     */
    private ArrayList<LinearLayout.LayoutParams> mParamList;

    private IUserSelectedListener mUserSelectedListener;

    /**
     * A tile's place in this list is its place on screen, and the list is reordered only by
     * reMakeLayout.
     */
    private ArrayList<TRTCLayoutEntity> mLayoutEntityList;

    private String mSelfUserId;

    /**
     * Keyed by user ID; the shown code never removes entries.
     */
    private final Map<String, RoleInfo> roleInfoMap = new HashMap<>();

    /**
     * Used only to decide whether the logo is shown and whether reordering happens.
     */
    private int maxUserNum;

    public TRTCVideoLayoutManager(Context context) {
        super(context);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Every entry has size 0 and weight 1, so the tiles share the space equally by weight.
     */
    private ArrayList<LinearLayout.LayoutParams> initParamList() {
        ArrayList<LinearLayout.LayoutParams> list = new ArrayList<>();

        //每个视图按相同权重平分空间
        for (int i = 0; i < MAX_USER_NUM; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            layoutParams.weight = 1;
            list.add(layoutParams);
        }

        return list;
    }

    /**
     * Runs from a posted Runnable; the entity list always has three entries, so every index i has
     * a matching param.
     */
    private void makeLayout() {
        if (mParamList == null) {
            mParamList = initParamList();
        }

        for (int i = 0; i < mLayoutEntityList.size(); i++) {
            TRTCLayoutEntity entity = mLayoutEntityList.get(i);
            LayoutParams param = mParamList.get(i);
            entity.layout.setLayoutParams(param);
            entity.layout.setMoveable(false);
            // The tile stores this and calls it on a single tap; the loop finds the tapped tile
            // and reports its userId, which is "" if the tile is free.
            entity.layout.setOnClickListener(v -> {
                MethodInfo.onClickEventEnter(v, TRTCVideoLayoutManager.class);
                for (TRTCLayoutEntity e : mLayoutEntityList) {
                    if (e.layout == v) {
                        if (mUserSelectedListener != null) {
                            mUserSelectedListener.onUserSelected(e.userId);
                        }
                    }
                }
                MethodInfo.onClickEventEnd();
            });
            addView(entity.layout);

        }
    }

    /**
     * The log line runs before the checks, so it is written even when no reordering happens.
     */
    private void reMakeLayout(int position) {
        CLog.e("第二个框退出，重新排序");
        if (position != 1) {
            return;
        }

        if (maxUserNum != 3) {
            //只有3个人同时参与时，才重新排列布局
            return;
        }

        //第二个位置兑换
        TRTCLayoutEntity entityOne = mLayoutEntityList.get(1);
        ViewGroup.LayoutParams paramOne = entityOne.layout.getLayoutParams();

        TRTCLayoutEntity entityTwo = mLayoutEntityList.get(2);
        ViewGroup.LayoutParams paramTwo = entityTwo.layout.getLayoutParams();

        entityOne.layout.setLayoutParams(paramTwo);
        entityOne.index = 2;

        entityTwo.layout.setLayoutParams(paramOne);
        entityTwo.index = 1;

        mLayoutEntityList.set(2, entityOne);
        mLayoutEntityList.set(1, entityTwo);


        // Each bringChildToFront moves that child to the end of the child order, so walking the
        // list in order leaves the on-screen order the same as the list.
        for (int i = 0; i < mLayoutEntityList.size(); i++) {
            TRTCLayoutEntity entity = mLayoutEntityList.get(i);
            bringChildToFront(entity.layout);
        }
    }

    /**
     * Returns null for a null user or when all three tiles are taken.
     */
    public TXCloudVideoView allocCloudVideoView(String userId, int streamType) {
        CLog.e("allocCloudVideoView", userId);
        if (userId == null) {
            return null;
        }

        for (TRTCLayoutEntity applyEntity : mLayoutEntityList) {
            if (applyEntity.userId.equals("")) {
                applyEntity.userId = userId;
                applyEntity.streamType = streamType;
                applyEntity.layout.setVisibility(VISIBLE);
                return applyEntity.layout.getVideoView();
            }
        }
        return null;
    }

    /**
     * Only visible tiles held by this user lose their reload overlay.
     */
    public void dismissReLoading(String userId) {
        if (userId == null) {
            return;
        }
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.layout.getVisibility() == VISIBLE && userId.equals(entity.userId)) {
                entity.layout.dismissReloading();
            }
        }
    }

    /**
     * Both the stream type and the user must match; a free tile has streamType -1.
     */
    public TXCloudVideoView findCloudViewView(String userId, int streamType) {
        if (userId == null) {
            return null;
        }

        for (TRTCLayoutEntity applyEntity : mLayoutEntityList) {
            if (applyEntity.streamType == streamType && applyEntity.userId.equals(userId)) {
                return applyEntity.layout.getVideoView();
            }
        }
        return null;
    }

    /**
     * Frees only the first matching tile, because of the break.
     */
    public void recyclerCloudViewView(String userId, int streamType) {
        if (userId == null) {
            return;
        }

        for (int i = 0; i < mLayoutEntityList.size(); i++) {
            TRTCLayoutEntity entity = mLayoutEntityList.get(i);
            if (entity.streamType == streamType && userId.equals(entity.userId)) {
                // Restores black and the loading text so the freed tile looks empty.
                entity.layout.setBackgroundColor(0xFF000000);
                entity.layout.showLoading();
                entity.userId = "";
                entity.streamType = -1;
                // Reorders only when the freed tile was at index 1 and maxUserNum is 3.
                reMakeLayout(i);
                break;
            }
        }
    }


    /**
     * 设置可进行画面渲染的view个数，并创建对应的视图
     *
     * @param maxVideoNum   最多可以并发的视频数
     * @param bigViewResId 人数不足时第三个位置显示的logo图片资源
     */
    public void setMaxUserNum(int maxVideoNum, int bigViewResId) {
        // Each call replaces the entity list with three new tiles.
        maxUserNum = maxVideoNum;
        mLayoutEntityList = new ArrayList<>();
        for (int i = 0; i < MAX_USER_NUM; i++) {
            TRTCVideoLayout layout = new TRTCVideoLayout(getContext());
            layout.setBackgroundColor(0xFF000000);
            layout.setMoveable(false);
            layout.showLoading();

            // When fewer than three users are allowed, the third tile shows the logo.
            if (maxVideoNum < MAX_USER_NUM) {
                if (i == 2) {//第三个位置显示logo
                    layout.showLogo(bigViewResId);
                }
            }

            // Gives each tile a unique id.
            layout.setId(View.generateViewId());

            TRTCLayoutEntity entity = new TRTCLayoutEntity();
            entity.layout = layout;

            entity.index = i;
            mLayoutEntityList.add(entity);
        }

        // Posting delays adding the views; until the Runnable runs, the entity list exists but no
        // tile is on screen.
        this.post(() -> makeLayout());
    }

    /**
     * 设置当前用户自己的userId
     *
     * @param userId 当前用户自己的id
     */
    public void setMySelfUserId(String userId) {
        mSelfUserId = userId;
    }

    /**
     * The info is cached first, so if this user has no tile yet, a later updateRoleInfo can still
     * show it.
     */
    public void setRoleInfo(String userId, RoleInfo info) {
        roleInfoMap.put(userId, info);
        updateRoleInfo(userId, true);
    }

    public void setUserSelectedListener(IUserSelectedListener listener) {
        mUserSelectedListener = listener;
    }

    /**
     * Shows the reload overlay only on free tiles, the ones with userId "".
     */
    public void showReLoading(String text) {
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
           if (entity.layout.getVisibility() == VISIBLE && entity.userId.equals("")) {
               entity.layout.showReloading(text);
           }
        }
    }

    public void updateLoading(String userId, boolean visible) {
        if (userId == null) {
            return;
        }

        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.layout.getVisibility() == VISIBLE && userId.equals(entity.userId)) {
                if (visible) {
                    entity.layout.showLoading();
                } else {
                    entity.layout.dismissLoading();
                }
            }
        }
    }

    /**
     * 更新网络状态
     *
     * @param quality 信号质量
     */
    public void updateNetworkQuality(String userId, int quality) {
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.layout.getVisibility() == VISIBLE) {
                // A null or empty userId stands for the local user, whose tile is matched against
                // mSelfUserId.
                if (userId != null && !userId.equals("")) {
                    if (userId.equals(entity.userId)) {
                        CLog.e("showSign", userId);
                        entity.layout.updateNetworkQuality(quality);
                    }
                } else {
                    // If mSelfUserId was never set, this comparison against null is false and no
                    // tile is updated.
                    if (entity.userId.equals(mSelfUserId)) {
                        CLog.e("showSign", userId);
                        entity.layout.updateNetworkQuality(quality);
                    }
                }
            }
        }
    }

    public void updateRoleInfo(String userId, boolean visible) {
        if (userId == null) {
            return;
        }

        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.layout.getVisibility() == VISIBLE && userId.equals(entity.userId)) {
                RoleInfo info = roleInfoMap.get(entity.userId);
                if (visible) {
                    if (info == null) {
                        entity.layout.dismissRoleInfo();
                    } else {
                        String address = info.getAddress();
                        // For example, positionRange 2 with roleType 3 blanks the address, leaving
                        // "TypeName-Name " with a trailing space.
                        if (info.getPositionRange() == 2 && info.getRoleType() != 1) {
                            // 位置范围为2且角色类型不为1时，隐藏地址
                            address = "";
                        }
                        String roleInfo = String.format("%s-%s %s",
                                info.getRoleTypeName(), info.getRoleName(), address);
                        entity.layout.showRoleInfo(roleInfo);
                    }
                } else {
                    entity.layout.dismissRoleInfo();
                }
            }
        }
    }

    /**
     * Acts only on stream type 0 and stops at the first matching tile.
     */
    public void updateVideoStatus(String userId, boolean isVideo) {
        if (userId == null) {
            return;
        }

        for (TRTCLayoutEntity applyEntity : mLayoutEntityList) {
            if (applyEntity.layout.getVisibility() == VISIBLE && userId.equals(applyEntity.userId)
                    && applyEntity.streamType == 0) {
                if (isVideo) {
                    applyEntity.layout.dismissLoading();
                } else {
                    applyEntity.layout.showLoading();
                }
                break;
            }
        }
    }

    /**
     * index follows the tile's position, and reMakeLayout updates it; userId "" with streamType -1
     * marks a free tile.
     */
    private static class TRTCLayoutEntity {
        public TRTCVideoLayout layout;
        public int index = -1;
        public String userId = "";
        public int streamType = -1;
    }

}
