/* Stand-in for libstCvCore.so, loaded after libMNN.so by com.galravo.cv.sdk.MNNNetNative. The
 * app's code calls none of its image functions (ClarityDetectionUtil / IdcardIdentifyUtil have no
 * callers), so the stand-in only has to load. */
int st_cv_core_stand_in(void) {
    return 0;
}
