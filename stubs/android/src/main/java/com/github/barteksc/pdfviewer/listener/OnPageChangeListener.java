// Stand-in for barteksc android-pdf-viewer's OnPageChangeListener (the served viewer loads pdfium native code).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
