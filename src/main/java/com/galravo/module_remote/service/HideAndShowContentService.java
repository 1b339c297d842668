/*
 * Single-method contract that hides or shows content according to a boolean flag.
 */
package com.galravo.module_remote.service;

public interface HideAndShowContentService {

    void hideAndShowContent(boolean show);
}
