/*
 * Callback interface with one no-argument method, called to signal success.
 */
package com.galravo.cv;

public interface ICvInitListener {
	
	void onSuccess();
}
