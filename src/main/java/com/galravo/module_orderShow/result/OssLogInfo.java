package com.galravo.module_orderShow.result;

/**
 * 上传日志到OSS所需的信息（由OssLogInfoResult从"result"解析；目前没有调用方读取其字段）
 */
public class OssLogInfo {
}
