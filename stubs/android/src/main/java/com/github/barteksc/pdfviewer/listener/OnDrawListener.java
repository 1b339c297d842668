// Stand-in for barteksc android-pdf-viewer's OnDrawListener (the served viewer loads pdfium native code).
package com.github.barteksc.pdfviewer.listener;

public interface OnDrawListener {
    void onLayerDrawn(android.graphics.Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
