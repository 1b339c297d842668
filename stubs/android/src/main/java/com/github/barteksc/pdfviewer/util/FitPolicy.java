// Stand-in for barteksc android-pdf-viewer's FitPolicy (the served viewer loads pdfium native code).
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
