// Stand-in for barteksc android-pdf-viewer's OnLoadCompleteListener (the served viewer loads pdfium native code).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
