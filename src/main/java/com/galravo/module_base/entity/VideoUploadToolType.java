/*
 * Integer constants identifying a video upload tool, declared on an annotation type.
 */
package com.galravo.module_base.entity;

public @interface VideoUploadToolType {

    int ALIYUN=1;

    int TENCENTYUN=2;

}
