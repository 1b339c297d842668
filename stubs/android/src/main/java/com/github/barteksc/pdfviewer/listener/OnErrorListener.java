// Stand-in for barteksc android-pdf-viewer's OnErrorListener (the served viewer loads pdfium native code).
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
