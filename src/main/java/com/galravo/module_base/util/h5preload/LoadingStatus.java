/*
 * Integer load states of a web view; @IntDef lets lint check that only these five values are used.
 */
package com.galravo.module_base.util.h5preload;

import androidx.annotation.IntDef;

@IntDef({
        LoadingStatus.IDEL,
        LoadingStatus.LOADING,
        LoadingStatus.FINISHED,
        LoadingStatus.ERROR,
        LoadingStatus.DESTROY
})
public @interface LoadingStatus {
    int IDEL = 0;
    int LOADING = 1;
    int FINISHED = 2;
    int ERROR = 3;
    int DESTROY = 4;
}
