/*
 * Runs a set of on-device image classifiers (clarity, head, ID card, document, license, hand,
 * face) behind one object and turns their per-frame state into one result for a listener. The
 * constructor starts the clarity engine first, and its success callback calls init() to start the
 * others, several of which take the clarity helper as an argument. Each engine's success sets a
 * flag, and checkInitResult notifies the init listener once all six flagged engines report.
 * identify runs the engines chosen by setClassifierType on a pool thread, parseClassifierResult
 * reads and then resets helper state, and BaseHandler delivers the outcome on the main thread.
 */
package com.galravo.module_base.mnn;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.base.log.CLog;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.cv.ICvInitListener;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.cv.sdk.helper.MnnClearlyHelper;
import com.galravo.cv.sdk.helper.MnnDocHelper;
import com.galravo.cv.sdk.helper.MnnFaceDetHelper;
import com.galravo.cv.sdk.helper.MnnHandHelper;
import com.galravo.cv.sdk.helper.MnnHeadHelper;
import com.galravo.cv.sdk.helper.MnnIdHelper;
import com.galravo.cv.sdk.helper.MnnLicenseHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MnnHelperManager {
    public static MnnHelperManager mnnHelperManager;
    /**
     * When true, init() overwrites static threshold fields on the helper classes, so the values
     * apply to every user of those classes in the process, not just this instance.
     */
    private final boolean isLocale;
    private final Context mContext;
    public MnnLicenseHelper mLicenseHelper;
    public MnnHeadHelper mHeadHelper;
    public MnnIdHelper mIdHelper;
    public MnnDocHelper mDocHelper;
    public MnnHandHelper mHandHelper;
    public MnnClearlyHelper mnnClearlyHelper;
    public MnnFaceDetHelper mnnFaceDetHelper;
    private IClassifierListener mClassifierListener;
    private BaseHandler mHandler;
    /**
     * Null until setClassifierType is called; identify wraps it with Arrays.asList, which throws
     * on null, and the catch block then reports it as an error.
     */
    private ClassifierType[] classifierTypes;
    /**
     * Set from engine success callbacks; the hand engine is started with no listener, so it has no
     * flag and is not waited for.
     */
    private boolean isFaceInitialized;
    private boolean isClearlyInitialized;
    private boolean isIdInitialized;
    private boolean isDocInitialized;
    private boolean isLicenseInitialized;
    private boolean isHeadInitialized;
    private IClassifierInitListener classifierInitListener;
    private Bitmap bitmap;
    /**
     * Copied from the latest identify arguments into each ClassifierResult.
     */
    private int uniqueIdentifier;
    private int startTime;
    /**
     * Counts consecutive frames with the same gesture; kept across identify calls and reset on any
     * frame without that gesture or once a confirmation fires.
     */
    private int gestureUpTimes;
    private int gestureDownTimes;

    /**
     * Engines receive the application context, while the handler keeps the caller's context only
     * weakly, so results stop being delivered once that context is collected.
     */
    public MnnHelperManager(Context context, boolean isLocale, IClassifierInitListener classifierInitListener) {
        this.isLocale = isLocale;
        this.mContext = context.getApplicationContext();
        this.classifierInitListener = classifierInitListener;
        mHandler = new BaseHandler(context, this);
        //初始化清晰度检测引擎
        mnnClearlyHelper = MnnClearlyHelper.init(mContext, new ICvInitListener() {
            @Override
            public void onSuccess() {
                isClearlyInitialized = true;
                // On the first success the other flags are still false, so this call does not
                // notify; init() then starts the engines that depend on the clarity helper.
                checkInitResult();
                init();
            }
        });
    }

    /**
     * Fires the init listener whenever it is called with all six flags true; in practice that is
     * the call from whichever engine finishes last. removeInitListener suppresses it.
     */
    private void checkInitResult() {
        if (isClearlyInitialized && isDocInitialized && isFaceInitialized && isIdInitialized && isLicenseInitialized && isHeadInitialized) {
            if (classifierInitListener != null) {
                classifierInitListener.onSuccess();
            }
        }
    }

    /**
     * 返回结果代码
     *
     * @param classifierTypes       待审核状态类型
     * @param idCardFront           是否为方向正确的身份证正面
     * @param idCardBack            是否为方向正确的身份证反面
     * @param idCardFrontFuzzy      身份证正面是否模糊
     * @param idCardBackFuzzy       身份证反面是否模糊
     * @param licenseFront          是否为执照正面
     * @param licenseBack           是否为执照反面
     * @param filesShow             是否为系统文件展示
     * @param doubleFaceInScreen    双方是否在画面内
     * @param gestureDescriptionUp  手势朝向上
     * @param gestureDescriptionBad 手势朝向下
     * @return 待返回的UI码（ID码）
     */
    private int getResultCode(ClassifierType[] classifierTypes,
                              boolean idCardFront,
                              boolean idCardBack,
                              boolean idCardFrontFuzzy,
                              boolean idCardBackFuzzy,
                              boolean licenseFront,
                              boolean licenseBack,
                              boolean filesShow,
                              boolean doubleFaceInScreen,
                              boolean gestureDescriptionUp,
                              boolean gestureDescriptionBad) {
        // Branches are checked in a fixed priority and the first match wins. Example: types
        // {ID_CARD_FRONT, GESTURE} with idCardFront and gestureDescriptionUp both true yields the
        // ID_CARD_FRONT code. A flag only counts if its type was requested; -1 means nothing
        // matched.
        List<ClassifierType> classifierTypesList = new ArrayList<>(Arrays.asList(classifierTypes));
        if (classifierTypesList.contains(ClassifierType.ID_CARD_FRONT) && idCardFront) {
            return ClassifierCode.ID_CARD_FRONT.getValue();
        } else if (classifierTypesList.contains(ClassifierType.ID_CARD_BACK) && idCardBack) {
            return ClassifierCode.ID_CARD_BACK.getValue();
        } else if (classifierTypesList.contains(ClassifierType.ID_CARD_FRONT) && idCardFrontFuzzy) {
            return ClassifierCode.ID_CARD_FRONT_FUZZY.getValue();
        } else if (classifierTypesList.contains(ClassifierType.ID_CARD_BACK) && idCardBackFuzzy) {
            return ClassifierCode.ID_CARD_BACK_FUZZY.getValue();
        } else if (classifierTypesList.contains(ClassifierType.LICENSE_FRONT) && licenseFront) {
            return ClassifierCode.LICENSE_FRONT.getValue();
        } else if (classifierTypesList.contains(ClassifierType.LICENSE_BACK) && licenseBack) {
            return ClassifierCode.LICENSE_BACK.getValue();
        } else if (classifierTypesList.contains(ClassifierType.FILE_SHOW) && filesShow) {
            return ClassifierCode.FILE_SHOW.getValue();
        } else if (classifierTypesList.contains(ClassifierType.GESTURE) && gestureDescriptionUp) {
            return ClassifierCode.GESTURE_UP.getValue();
        } else if (classifierTypesList.contains(ClassifierType.GESTURE) && gestureDescriptionBad) {
            return ClassifierCode.GESTURE_DOWN.getValue();
        }
        return -1;
    }

    /**
     * Starts the remaining engines. ID, document and license helpers share the already-initialized
     * clarity helper, so the constructor's ordering must be kept.
     */
    private void init() {
        //头部识别引擎初始化
        mHeadHelper = MnnHeadHelper.init(mContext, new ICvInitListener() {
            @Override
            public void onSuccess() {
                isHeadInitialized = true;
                checkInitResult();
            }
        });
        //身份证识别引擎初始化
        mIdHelper = MnnIdHelper.init(mContext, mnnClearlyHelper, new ICvInitListener() {
            @Override
            public void onSuccess() {
                isIdInitialized = true;
                checkInitResult();
            }
        });
        //合同展示视图判断引擎初始化
        mDocHelper = MnnDocHelper.init(mContext, mnnClearlyHelper, new ICvInitListener() {
            @Override
            public void onSuccess() {
                isDocInitialized = true;
                checkInitResult();
            }
        });
        //执照识别引擎初始化
        mLicenseHelper = MnnLicenseHelper.init(mContext, mnnClearlyHelper, new ICvInitListener() {
            @Override
            public void onSuccess() {
                isLicenseInitialized = true;
                checkInitResult();
            }
        });
        //手势识别引擎初始化
        mHandHelper = MnnHandHelper.init(mContext, null);
        //人脸识别引擎初始化
        mnnFaceDetHelper = MnnFaceDetHelper.init(mContext, new ICvInitListener() {
            @Override
            public void onSuccess() {
                isFaceInitialized = true;
                checkInitResult();
            }
        });
        //isLocale 时使用另一组识别阈值
        if (isLocale) {
            // These static assignments run after the init calls above return and change the
            // thresholds used for later identification.
            MnnDocHelper.THRESHOLD = 0.93f;
            MnnIdHelper.THRESHOLD_Front = 0.89f;
            MnnIdHelper.THRESHOLD_Back = 0.94f;
            MnnLicenseHelper.THRESHOLD_Front = 0.98f;
            MnnLicenseHelper.THRESHOLD_Back = 0.97f;
            MnnHeadHelper.THRESHOLD = 0.55f;
            MnnFaceDetHelper.THRESHOLD = 0.75f;
        }
    }

    /**
     * 识别完成的回调
     *
     * @param result 结果信息
     */
    private void onCompletion(ClassifierResult result) {
        // Called only from BaseHandler, so the listener always receives results on the main
        // thread.
        if (mClassifierListener != null) {
            mClassifierListener.onResult(result);
        }
    }

    /**
     * 识别失败的回调
     */
    private void onError() {
        if (mClassifierListener != null) {
            mClassifierListener.onError();
        }
    }

    /**
     * Reads what the identify calls left in each helper for this frame. Every requested type gets
     * an entry keyed by its ClassifierType value. classifierBox is overwritten by each later match
     * in the order ID front, ID back, document, license front, license back; if a document and a
     * license front both match, the license box is reported.
     */
    private ClassifierResult parseClassifierResult(Bitmap pngBitmap, List<ClassifierType> classifierTypesList) {
        Map<Integer, ClassifierEntity> classifierEntityMap = new HashMap<>();
        //识别目标框
        ClassifierBox classifierBox = null;
        //双方是否在画面内
        boolean doubleFaceInScreen = false;
        //人脸框集合
        HashMap<Integer, ClassifierBox> classifierBoxHashMap = null;

        // The head helper's map is read whether or not DOUBLE_FACE_DETECTION was requested this
        // frame, so the count is whatever that helper currently holds.
        int headNumInScreen = 0;
        if (mHeadHelper != null) {
            headNumInScreen = mHeadHelper.getClassifierBoxHashMap().size();
        }
        if (mnnFaceDetHelper != null) {
            classifierBoxHashMap = mnnFaceDetHelper.getClassifierBoxHashMap();
        }

        //身份证正反面
        boolean isIdFront = false;
        boolean isIdBack = false;
        if (mIdHelper != null) {
            if (classifierTypesList.contains(ClassifierType.ID_CARD_FRONT)) {
                if (mIdHelper.isIdFront()) {
                    classifierEntityMap.put(ClassifierType.ID_CARD_FRONT.getValue(), new ClassifierEntity(true, true));
                    isIdFront = true;
                    // The box stored under key 1 in the helper's map is taken as the target box.
                    classifierBox = mIdHelper.getClassifierBoxHashMap().get(1);
                } else {
                    classifierEntityMap.put(ClassifierType.ID_CARD_FRONT.getValue(), new ClassifierEntity(false, false));
                }
            }
            if (classifierTypesList.contains(ClassifierType.ID_CARD_BACK)) {
                if (mIdHelper.isIdBack()) {
                    classifierEntityMap.put(ClassifierType.ID_CARD_BACK.getValue(), new ClassifierEntity(true, true));
                    isIdBack = true;
                    classifierBox = mIdHelper.getClassifierBoxHashMap().get(1);
                } else {
                    classifierEntityMap.put(ClassifierType.ID_CARD_BACK.getValue(), new ClassifierEntity(false, false));
                }
            }
        }

        //系统文件展示
        boolean isFilesShow = false;
        if (mDocHelper != null) {
            if (classifierTypesList.contains(ClassifierType.FILE_SHOW)) {
                // This gives three outcomes: not shown gives (false, false); shown but not clear
                // gives (true, false); shown and clear gives (true, true). Only the last sets
                // isFilesShow and the box.
                if (!mDocHelper.isFileShow()) {
                    classifierEntityMap.put(ClassifierType.FILE_SHOW.getValue(), new ClassifierEntity(false, false));
                } else if (mDocHelper.isFileShow() && !mDocHelper.isFileClearly()) {
                    classifierEntityMap.put(ClassifierType.FILE_SHOW.getValue(), new ClassifierEntity(true, false));
                } else if (mDocHelper.isFileShow() && mDocHelper.isFileClearly()) {
                    isFilesShow = true;
                    classifierEntityMap.put(ClassifierType.FILE_SHOW.getValue(), new ClassifierEntity(true, true));
                    classifierBox = mDocHelper.getClassifierBox();
                }
            }
        }

        //执照正反面
        boolean isLicenseFront = false;
        boolean isLicenseBack = false;
        if (mLicenseHelper != null) {
            if (classifierTypesList.contains(ClassifierType.LICENSE_FRONT)) {
                // Same three-way split as the document check, using the license clarity flag.
                if (!mLicenseHelper.isLicenseFront()) {
                    classifierEntityMap.put(ClassifierType.LICENSE_FRONT.getValue(), new ClassifierEntity(false, false));
                } else if (mLicenseHelper.isLicenseFront() && !mLicenseHelper.isLicenseClearly()) {
                    classifierEntityMap.put(ClassifierType.LICENSE_FRONT.getValue(), new ClassifierEntity(true, false));
                } else if (mLicenseHelper.isLicenseFront() && mLicenseHelper.isLicenseClearly()) {
                    isLicenseFront = true;
                    classifierEntityMap.put(ClassifierType.LICENSE_FRONT.getValue(), new ClassifierEntity(true, true));
                    classifierBox = mLicenseHelper.getClassifierBoxHashMap().get(1);
                }
            }
            if (classifierTypesList.contains(ClassifierType.LICENSE_BACK)) {
                // Unlike the front, the back side has no clarity check: a detection alone gives
                // (true, true).
                if (mLicenseHelper.isLicenseBack()) {
                    isLicenseBack = true;
                    classifierEntityMap.put(ClassifierType.LICENSE_BACK.getValue(), new ClassifierEntity(true, true));
                    classifierBox = mLicenseHelper.getClassifierBoxHashMap().get(1);
                } else {
                    classifierEntityMap.put(ClassifierType.LICENSE_BACK.getValue(), new ClassifierEntity(false, false));
                }
            }
        }

        //手势
        boolean isGestureDescriptionUp = false;
        boolean isGestureDescriptionBad = false;
        if (mHandHelper != null) {
            // A good gesture takes precedence; the bad flag is only checked when the good one is
            // false.
            if (mHandHelper.isGestureGood()) {
                isGestureDescriptionUp = true;
            } else if (mHandHelper.isGestureBad()) {
                isGestureDescriptionBad = true;
            }
            mHandHelper.getGesture();
        }

        //连续两次识别到同一手势才算确认
        if (isGestureDescriptionUp) {
            ++gestureUpTimes;
            CLog.e("手势向上总数" + gestureUpTimes);
        } else {
            gestureUpTimes = 0;
        }
        boolean isGestureUpConfirmed = gestureUpTimes >= 2;
        if (isGestureUpConfirmed) {
            gestureUpTimes = 0;
        }

        if (isGestureDescriptionBad) {
            ++gestureDownTimes;
            CLog.e("手势向下总数" + gestureDownTimes);
        } else {
            gestureDownTimes = 0;
        }
        // Same two-frame rule as the up gesture, with its own counter.
        boolean isGestureDownConfirmed = gestureDownTimes >= 2;
        if (isGestureDownConfirmed) {
            gestureDownTimes = 0;
        }

        showLog(headNumInScreen, isIdFront, isIdBack, isLicenseFront, isLicenseBack, isFilesShow, doubleFaceInScreen, isGestureUpConfirmed, isGestureDownConfirmed);

        // Both fuzzy flags are passed as false, and the code is chosen from the classifierTypes
        // field rather than the list argument.
        int resultCode = getResultCode(classifierTypes, isIdFront, isIdBack, false, false, isLicenseFront, isLicenseBack, isFilesShow, doubleFaceInScreen, isGestureUpConfirmed, isGestureDownConfirmed);
        ClassifierResult classifierResult = new ClassifierResult()
                .setUniqueIdentifier(uniqueIdentifier)
                .setStartTime(startTime)
                .setDoubleFaceInScreen(headNumInScreen >= 2)
                .setHeadNumInScreen(headNumInScreen)
                .setResultCode(resultCode)
                .setClassifierEntityMap(classifierEntityMap)
                .setBitmap(pngBitmap)
                .setClassifierBox(classifierBox)
                .setClassifierBoxHashMap(classifierBoxHashMap);
        // Runs after all reads so the next frame's ID, document and license flags start cleared.
        // Head, face and hand helper state is not reset here.
        resetClassifierHelper();
        return classifierResult;
    }

    /**
     * Sets results to -1 and clarity flags to false for the three helpers whose values
     * parseClassifierResult reads as per-frame booleans.
     */
    private void resetClassifierHelper() {
        if (mLicenseHelper != null) {
            mLicenseHelper.setLicenseClearly(false);
            mLicenseHelper.setLicenseResult(-1);
        }
        if (mDocHelper != null) {
            mDocHelper.setFileClearly(false);
        }
        if (mIdHelper != null) {
            mIdHelper.setIdCardResult(-1);
            mIdHelper.setIdClearly(false);
        }
    }

    /**
     * Only writes log lines; the head count parameter is not used.
     */
    private void showLog(int doubleFaceNumInScreen, boolean idCardFront, boolean idCardBack, boolean licenseFront, boolean licenseBack, boolean filesShow, boolean doubleFaceInScreen, boolean gestureDescriptionUp, boolean gestureDescriptionBad) {
        if (gestureDescriptionUp) {
            CLog.e("手势朝上");
        }

        if (gestureDescriptionBad) {
            CLog.e("手势朝下");
        }

        if (idCardFront) {
            CLog.e("身份证正面");
        }
        if (idCardBack) {
            CLog.e("身份证反面");
        }

        if (licenseFront) {
            CLog.e("执业证正面");
        }
        if (licenseBack) {
            CLog.e("执业证反面");
        }

        if (filesShow) {
            CLog.e("合同展示");
        }

        if (doubleFaceInScreen) {
            CLog.e("签署行为");
        }
    }

    /**
     * 关闭引擎
     */
    public void close() {
        // Closes every non-null helper, with the clarity helper last, after the helpers that were
        // given it. Fields and init flags are left as they are.
        if (mLicenseHelper != null) {
            mLicenseHelper.close();
        }
        if (mIdHelper != null) {
            mIdHelper.close();
        }
        if (mHeadHelper != null) {
            mHeadHelper.close();
        }
        if (mDocHelper != null) {
            mDocHelper.close();
        }
        if (mHandHelper != null) {
            mHandHelper.close();
        }
        if (mnnFaceDetHelper != null) {
            mnnFaceDetHelper.close();
        }
        if (mnnClearlyHelper != null) {
            mnnClearlyHelper.close();
        }
    }

    /**
     * Returns the array held by the field itself, so changes to it affect later identify calls.
     */
    public ClassifierType[] getClassifierTypes() {
        return classifierTypes;
    }

    /**
     * 识别
     *
     * @param uniqueIdentifier 唯一标识
     * @param pngBitmap        位图
     * @param startTime        开始时间
     */
    public void identify(final int uniqueIdentifier, final Bitmap pngBitmap, int startTime) {
        // Runs on the shared pool thread. A null bitmap returns with no callback, so the listener
        // hears neither result nor error.
        ThreadPoolAppUtil.getInstance().execute(() -> {
            if (pngBitmap == null) {
                return;
            }
            try {
                List<ClassifierType> classifierTypesList = new ArrayList<>(Arrays.asList(classifierTypes));
                // Each requested type runs its engine on the same bitmap. Requesting both sides of
                // a license, or both sides of an ID card, runs that helper twice.
                if (classifierTypesList.contains(ClassifierType.LICENSE_FRONT)) {
                    if (mLicenseHelper != null) {
                        mLicenseHelper.identify(pngBitmap);
                    }
                }
                if (classifierTypesList.contains(ClassifierType.LICENSE_BACK)) {
                    if (mLicenseHelper != null) {
                        mLicenseHelper.identify(pngBitmap);
                    }
                }
                if (classifierTypesList.contains(ClassifierType.ID_CARD_FRONT)) {
                    if (mIdHelper != null) {
                        mIdHelper.identify(pngBitmap);
                    }
                }
                if (classifierTypesList.contains(ClassifierType.ID_CARD_BACK)) {
                    if (mIdHelper != null) {
                        mIdHelper.identify(pngBitmap);
                    }
                }
                if (classifierTypesList.contains(ClassifierType.FILE_SHOW)) {
                    if (mDocHelper != null) {
                        mDocHelper.identify(pngBitmap);
                    }
                }
                if (classifierTypesList.contains(ClassifierType.GESTURE)) {
                    if (mHandHelper != null) {
                        mHandHelper.identify(pngBitmap);
                    }
                }
                if (classifierTypesList.contains(ClassifierType.DOUBLE_FACE_DETECTION)) {
                    if (mHeadHelper != null) {
                        mHeadHelper.identify(pngBitmap);
                    }
                }
                if (classifierTypesList.contains(ClassifierType.FACE_RECOGNIZE)) {
                    if (mnnFaceDetHelper != null) {
                        mnnFaceDetHelper.identify(pngBitmap);
                    }
                }

                // Stored just before parsing so the result carries this call's identifier and
                // start time.
                this.uniqueIdentifier = uniqueIdentifier;
                this.bitmap = pngBitmap;
                this.startTime = startTime;
                // The result object is built on the pool thread and passed to the main-looper
                // handler as msg.obj.
                mHandler.obtainMessage(BaseHandler.COMPLETION, parseClassifierResult(pngBitmap, classifierTypesList)).sendToTarget();

            } catch (OutOfMemoryError error) {
                // 内存不足时按识别失败处理
                mHandler.obtainMessage(BaseHandler.ERROR).sendToTarget();
            } catch (Exception e) {
                // Any exception, including the one from a null classifierTypes, is reported to the
                // listener as onError.
                e.printStackTrace();
                mHandler.obtainMessage(BaseHandler.ERROR).sendToTarget();
            }
        });
    }

    /**
     * After this, checkInitResult no longer notifies anyone.
     */
    public void removeInitListener() {
        classifierInitListener = null;
    }

    public void setClassifierListener(IClassifierListener classifierListener) {
        this.mClassifierListener = classifierListener;
    }

    public void setClassifierType(ClassifierType... classifierTypes) {
        this.classifierTypes = classifierTypes;
    }

    /**
     * Later results are sent through a new handler tied weakly to this context. Messages already
     * queued on the old handler stay with it.
     */
    public void setContext(Context context) {
        mHandler = new BaseHandler(context, this);
    }

    @Instrumented
    private final static class BaseHandler extends Handler {

        /**
         * Message codes that map to onCompletion and onError; other values are ignored.
         */
        private static final int COMPLETION = 2;//识别完成
        private static final int ERROR = 3;//识别失败
        private final WeakReference<Context> reference;
        private final MnnHelperManager mnnHelperManager;

        private BaseHandler(Context context, MnnHelperManager mnnHelperManager) {
            // Bound to the main looper, so listener callbacks run on the UI thread whichever
            // thread sends the message.
            super(Looper.getMainLooper());
            // Held weakly, so this handler does not keep an Activity-type context alive.
            reference = new WeakReference<>(context);
            this.mnnHelperManager = mnnHelperManager;
        }

        @Override
        public void handleMessage(Message msg) {
            // Begin and end calls bracket every path, including the early return below.
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            Context context = reference.get();
            // Once the context is collected, the message is dropped and the listener is not
            // called.
            if (context == null) {
                AsynchronousInstrumentation.handlerMessageEnd();
                return;
            }
            switch (msg.what) {
                case COMPLETION:
                    mnnHelperManager.onCompletion((ClassifierResult) msg.obj);
                    break;
                case ERROR:
                    mnnHelperManager.onError();
                    break;
                default:
                    break;
            }
            AsynchronousInstrumentation.handlerMessageEnd();
        }
    }
}
