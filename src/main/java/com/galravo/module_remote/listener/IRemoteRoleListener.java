package com.galravo.module_remote.listener;

import androidx.annotation.Nullable;

import com.galravo.rtc2.entity.RoleInfo;

/**
 * 根据文件获取对应的音频档位信息的接口
 */
public interface IRemoteRoleListener {

    /**
     * 返回文件对应的音频类型
     *
     * @param fileName 音频路径
     * @return 音频档位信息
     */
    @Nullable
    RoleInfo getRole(String fileName);

}
