package com.galravo.module_base.provider;

import androidx.core.content.FileProvider;

/**
 * <br>Description: 自定义的FileProvider
 * <br>
 */
public class STFileProvider extends FileProvider {

}
