/*
 * Callback fired once the classifier has finished initialising.
 */
package com.galravo.module_base.mnn;

public interface IClassifierInitListener
{
    void onSuccess();
}
