// Stand-in for barteksc android-pdf-viewer's OnPageScrollListener (the served viewer loads pdfium native code).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
