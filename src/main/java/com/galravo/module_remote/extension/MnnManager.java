/*
 * Turns classifier results for the current recording step into actions on RecordManager. Gesture
 * results advance the step or open an exit dialog, card and document hits save photos and count
 * consecutive passes, and face frames are handed to face pairing. initAll must run before
 * identify, classifyBitmap, setClassifierType, getClassifierTypes or initClassifierType, because
 * those use the helpers it creates. The classifyCompleted flag is shared with the caller through
 * isClassifyCompleted and setClassifyCompleted. Result handling sets it back to true once a frame
 * is dealt with, or defers that until a success toast is cancelled. saveBitmapOfCurrentStep fills
 * in a photo for a step that ended without one, and release closes both helpers.
 */
package com.galravo.module_remote.extension;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.app.R;
import com.galravo.base.log.CLog;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_base.listener.ToastListener;
import com.galravo.module_base.mnn.ClassifierCode;
import com.galravo.module_base.mnn.ClassifierResult;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.mnn.IClassifierListener;
import com.galravo.module_base.mnn.IRemoteClassifierListener;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_base.mnn.RemoteMnnClassifierHelper;
import com.galravo.module_videoRecordBase.util.FileNameCache;
import com.galravo.rtc2.SurfaceViewData;
import com.galravo.rtc2.utils.MsgFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback.ShowCallbackHelper;

@Instrumented
public class MnnManager {
    /**
     * Number of positive hits in a row, for the same step identifier, needed before a card or file
     * step passes.
     */
    private static final int needSuccessCount = 3;
    /**
     * Holds one true per consecutive positive hit, so only its size matters. It is cleared on a
     * miss, when the step identifier changes, and right after the third hit.
     */
    private final List<Boolean> recognitionResultList = new ArrayList<>();
    /**
     * Step identifier that the current streak belongs to. It starts at 0 and is replaced, with the
     * list cleared, whenever a hit arrives for another identifier.
     */
    private int streakIdentifier;
    /**
     * Starts true, and every path through result handling sets it back to true. The only exception
     * is a passing gesture or streak, where it stays as the caller left it until the success toast
     * is cancelled.
     */
    private boolean classifyCompleted = true;

    private final RecordManager recordManager;
    private final FileNameCache fileNameCache;
    /**
     * Frame from the latest result whose identifier matched the current step. It is null until one
     * arrives, is returned by getRecentBitmap, and is saved as the signature image in
     * saveBitmapOfCurrentStep.
     */
    private Bitmap mBitmap;

    /**
     * Only called on a positive front-side hit, so it clears the streak only when the phase has
     * changed. Unlike the other
     * card sides, the photo is saved once, on the third hit, using that frame's crop or full
     * frame.
     */
    private void dealIdCardFrontWith3SecondEvent(int uniqueIdentifier, Bitmap bt, String imageName) {
        // A new step identifier starts a fresh streak, so hits left over from an earlier step
        // never count toward this one.
        if (uniqueIdentifier != streakIdentifier) {
            recognitionResultList.clear();
            streakIdentifier = uniqueIdentifier;
        }
        recognitionResultList.add(true);
        // With three needed, the first two hits only set classifyCompleted to true so the next
        // frame can be classified. The third hides the next-step button, saves the photo, queues a
        // result message with code 1 and shows the toast.
        if (needSuccessCount == recognitionResultList.size()) {
            recordManager.hideAndDisableButtonOfNextStep();
            recordManager.saveBitmapToVideoDir(bt, imageName);
            recordManager.addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1, 1, "识别通过"));
            recordManager.showClassifySuccessToast("识别通过", new ToastListener() {
                @Override
                public void onShow() {
                    ShowCallbackHelper.onShow(this);
                }

                @Override
                public void onCancel() {
                    // The step advances only after the toast disappears: classifier types are
                    // reset, the result code is set to 1, and executeNextStep receives the
                    // identifier captured when the streak completed.
                    classifyCompleted = true;
                    CLog.e("证件识别成功 toast消失");
                    initClassifierType();
                    recordManager.setCurrentLittlePhaseResultCode(1);
                    recordManager.executeNextStep(uniqueIdentifier);
                }
            });
            // Cleared right after the toast is shown, so a further hit before the step changes
            // counts from one again.
            recognitionResultList.clear();
        } else {
            classifyCompleted = true;
        }
    }

    /**
     * Counts consecutive hits per step the same way as the front-side method, but it also takes
     * misses and saves no photo, because callers save their frame before calling. For example,
     * true, true, false, true leaves the count at one, so two more hits are needed.
     */
    private void dealWith3SecondEvent(int uniqueIdentifier, boolean current) {
        if (uniqueIdentifier != streakIdentifier) {
            recognitionResultList.clear();
            streakIdentifier = uniqueIdentifier;
        }
        if (current) {
            recognitionResultList.add(true);
            if (needSuccessCount == recognitionResultList.size()) {
                recordManager.hideAndDisableButtonOfNextStep();
                recordManager.addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1, 1, "识别通过"));
                recordManager.showClassifySuccessToast("识别通过", new ToastListener() {
                    @Override
                    public void onShow() {
                        ShowCallbackHelper.onShow(this);
                    }

                    @Override
                    public void onCancel() {
                        classifyCompleted = true;
                        CLog.e("证件识别成功 toast消失");
                        initClassifierType();
                        recordManager.setCurrentLittlePhaseResultCode(1);
                        recordManager.executeNextStep(uniqueIdentifier);
                    }
                });
                recognitionResultList.clear();
            } else {
                classifyCompleted = true;
            }
        } else {
            // A single miss resets the streak to zero and releases the frame slot.
            recognitionResultList.clear();
            classifyCompleted = true;
        }
    }

    /**
     * Runs on-device classification of local frames. It is created by initAll and set to null by
     * release.
     */
    private MnnHelperManager mnnHelperManager;

    /**
     * Classifies remote video frames and reports through its listener whether they were judged to
     * be in the same frame, along with a count.
     */
    private RemoteMnnClassifierHelper mRemoteMnnClassifierHelper;

    public MnnManager(RecordManager recordManager) {
        this.recordManager = recordManager;
        // The file-name cache is taken once here. Every photo name built in this class comes from
        // it, so names stay consistent with RecordManager's cache.
        this.fileNameCache = recordManager.getFileNameCache();
    }

    /**
     * On the first call this creates the manager with downloadResourceZipFile as its callback.
     * Later calls reuse the manager, update its context and start the download directly. Each call
     * then resets the classifier types, reattaches the result listener, and replaces the remote
     * helper.
     */
    public void initAll() {
        if (mnnHelperManager == null) {
            mnnHelperManager = new MnnHelperManager(recordManager.getContext(), false, recordManager::downloadResourceZipFile);
        } else {
            mnnHelperManager.setContext(recordManager.getContext());
            recordManager.downloadResourceZipFile();
        }
        initClassifierType();

        mnnHelperManager.setClassifierListener(new IClassifierListener() {
            @Override
            public void onResult(ClassifierResult result) {
                // Every local result goes through parseClassifierResult, which decides whether and
                // when classifyCompleted becomes true again.
                parseClassifierResult(result);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onRecognizeTimeCost(long timeCost) {
                // Recognition time is shown on screen only when the environment is not the online
                // one.
                if (!EnvironmentHelper.isOnline()) {
                    recordManager.setTimeCostText(timeCost + "ms");
                }
            }

            @Override
            public void onError() {
                // A failed recognition frees the slot so the caller can submit the next frame.
                classifyCompleted = true;
            }
        });

        if (null != mRemoteMnnClassifierHelper) {
            // The previous remote helper is closed before being replaced, so repeated initAll
            // calls do not leave an old one running.
            mRemoteMnnClassifierHelper.close();
        }
        mRemoteMnnClassifierHelper = new RemoteMnnClassifierHelper(recordManager.getContext());
        mRemoteMnnClassifierHelper.setClassifierListener(new IRemoteClassifierListener() {
            @Override
            public void onError() {

            }

            @Override
            public void onResult(boolean sameFrame, int count) {
                CLog.e("同框监测", sameFrame ? "同框" : "不同框");
                // The same-frame flag drives the text, its colour and the status icon together,
                // then the result and count are stored through RecordManager.
                recordManager.setDoubleFaceDetectionResultText(sameFrame ? "同框中" : "未同框");
                recordManager.setDoubleFaceDetectionResultTextColor(sameFrame ? R.color.color_light_green : R.color.color_light_red);
                recordManager.setTvDoubleFaceDetectionResultCompoundDrawablesWithIntrinsicBounds(sameFrame ? R.drawable.ic_faces_status_green : R.drawable.ic_faces_status_red, 0, 0, 0);
                recordManager.saveDoubleFaceDetectionResult(sameFrame, count);
            }
        });
    }

    public Bitmap getRecentBitmap() {
        // May be null until a result matching the current step has arrived.
        return mBitmap;
    }

    public boolean isClassifyCompleted() {
        return classifyCompleted;
    }

    /**
     * Depends on initAll having created the remote helper, and passes the whole map of remote
     * surface data through unchanged.
     */
    public void classifyBitmap(Map<String, SurfaceViewData> remoteSurfaceViewDataMap) {
        mRemoteMnnClassifierHelper.classifyBitmap(remoteSurfaceViewDataMap);
    }

    public void setClassifierType(ClassifierType... classifierTypes) {
        mnnHelperManager.setClassifierType(classifierTypes);
    }

    /**
     * Results come back through the listener set in initAll, not as a return value.
     */
    public void identify(int uniqueIdentifier, Bitmap bitmap, int imageRotation) {
        mnnHelperManager.identify(uniqueIdentifier, bitmap, imageRotation);
    }

    /**
     * Works in two passes. First, while a face is being captured in a recognize step, it hands a
     * frame to face pairing. Then, when the result's identifier matches the current step, it
     * branches on the result code and finally on the step type. A result for any other identifier
     * is only marked complete.
     */
    private void parseClassifierResult(ClassifierResult classifierResult) {
        int type = recordManager.getCurrentLittlePhaseType();
        int idCardType = recordManager.getCurrentLittlePhaseLittlePhaseIdCardType();
        int uniqueIdentifier = recordManager.getCurrentLittlePhaseIdentityNum();
        String currentLittlePhaseImageNameArray = recordManager.getCurrentLittlePhaseImageNameArray();

        //是否正在抓取人脸 主要为了匹配比对
        if (recordManager.isGettingFace()
                && LittlePhase.PHASE_TYPE.RECOGNIZE.getValue() == type
                && uniqueIdentifier == classifierResult.getUniqueIdentifier()) {
            Map<Integer, ClassifierBox> classifierBoxHashMap = classifierResult.getClassifierBoxHashMap();
            // Face pairing needs at least one detected box; a result without boxes leaves the
            // capture waiting for a later frame.
            if (classifierBoxHashMap != null && classifierBoxHashMap.size() >= 1) {
                mBitmap = classifierResult.getBitmap();
                Bitmap ccBitmap;
                // Remote verification method 1 crops the face before comparison. If no box starts
                // in the central area the crop is null, nothing is paired, and isGettingFace stays
                // true so a later frame can try again.
                if (recordManager.getCurrentLittlePhaseRemoteVerificationMethod() == 1) {
                    //若果是比对认证需裁剪后参与比对
                    ccBitmap = getCroppedBitmap(mBitmap, classifierBoxHashMap);
                } else {
                    ccBitmap = mBitmap;
                }
                // isGettingFace is rechecked and cleared before startFacePair is called, so one
                // capture starts at most one pairing.
                if (null != ccBitmap && recordManager.isGettingFace()) {
                    recordManager.setGettingFace(false);
                    recordManager.startFacePair(ccBitmap, classifierResult.getUniqueIdentifier());
                }
            }
        }

        if (recordManager.getCurrentLittlePhaseIdentityNum() == classifierResult.getUniqueIdentifier()) {
            mBitmap = classifierResult.getBitmap();
            // A raised gesture passes on a single hit, with no streak. It queues a result message
            // with code 3, and the step advances only when the toast is cancelled.
            if (ClassifierCode.GESTURE_UP.getValue() == classifierResult.getResultCode()) {
                recordManager.addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1, 3, " "));
                recordManager.showClassifySuccessToast("手势通过", new ToastListener() {
                    @Override
                    public void onShow() {
                        ShowCallbackHelper.onShow(this);
                    }

                    @Override
                    public void onCancel() {
                        CLog.e("手势识别成功 toast消失");
                        classifyCompleted = true;
                        recordManager.executeNextStep(classifierResult.getUniqueIdentifier());
                    }
                });
            } else if (ClassifierCode.GESTURE_DOWN.getValue() == classifierResult.getResultCode()) {
                //放下手势
                classifyCompleted = true;
                // A lowered gesture ends classification of this frame and hands control to the
                // exit dialog.
                recordManager.showDialogWhenGestureDownOrExit();
            } else if (ClassifierCode.ID_CARD_FRONT.getValue() == classifierResult.getResultCode()) {
                //首次识别到正面时生成相关照片名
                if (idCardType != LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() && idCardType != LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue()) {
                    // A front-side hit during a step that is not a front-side step is ignored
                    // apart from freeing the slot.
                    classifyCompleted = true;
                    return;
                }
                recordManager.cardShowRecognitionBoxWhenPassed();
                ClassifierBox classifierBox = classifierResult.getClassifierBox();
                String fileName;
                // A plain ID card front uses the card-number and role naming, while the pop-up
                // front type uses the electronic-license naming built from big and little phase
                // sequence numbers.
                if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == idCardType) {
                    fileName = fileNameCache.putIdCardFrontPhotoNameInList(recordManager.getCurrentLittlePhaseIdCardNumber(), recordManager.getCurrentLittlePhaseUserRole(), recordManager.getCurrentLittlePhaseExecuteTimes());
                } else {
                    fileName = fileNameCache.putElecLicensePhotoNameInList(recordManager.getCurrentBigPhaseSequence(), recordManager.getCurrentLittlePhaseSequence(), recordManager.getCurrentLittlePhaseExecuteTimes());
                }
                // A name already in the phase's image list means this photo was taken. No count is
                // made then, and the frame is only marked done.
                boolean execute = !recordManager.getCurrentLittlePhaseImageNameArray().contains(fileName);
                if (!execute) {
                    classifyCompleted = true;
                }
                // The photo is cropped with the result's single box. When there is no box, or the
                // crop comes back null, the full frame is used instead.
                if (null != classifierBox) {
                    Bitmap ccBitmap = getCroppedBitmap(mBitmap, classifierBox);
                    if (null != ccBitmap) {
                        //如果没有相关照片名 是首次
                        //需要把证件裁剪出来
                        if (execute) {
                            dealIdCardFrontWith3SecondEvent(classifierResult.getUniqueIdentifier(), ccBitmap, fileName);
                        }
                    } else {
                        if (execute) {
                            //把原图替代证件图
                            dealIdCardFrontWith3SecondEvent(classifierResult.getUniqueIdentifier(), mBitmap, fileName);
                        }
                    }
                } else {
                    if (execute) {
                        //把原图替代证件图
                        dealIdCardFrontWith3SecondEvent(classifierResult.getUniqueIdentifier(), mBitmap, fileName);
                    }
                }
            } else if (ClassifierCode.ID_CARD_BACK.getValue() == classifierResult.getResultCode()) {
                //单个证件唯一性 证件反面
                if (uniqueIdentifier == classifierResult.getUniqueIdentifier()) {
                    // Unlike the front side, the back-side photo is the uncropped frame. It is
                    // saved as soon as a hit arrives while its name is not yet in the list, before
                    // the streak completes.
                    String fileName;
                    if (LittlePhase.ID_TYPE.ID_CARD_BACK.getValue() == idCardType) {
                        fileName = fileNameCache.putIdCardBackPhotoNameInList(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseIdCardNumber(), recordManager.getCurrentLittlePhaseExecuteTimes());
                    } else {
                        fileName = fileNameCache.putElecLicensePhotoNameInList(recordManager.getCurrentBigPhaseSequence(), recordManager.getCurrentLittlePhaseSequence(), recordManager.getCurrentLittlePhaseExecuteTimes());
                    }
                    // The check is a substring test on the image-name string read at the start of
                    // parseClassifierResult, not re-read as in the front-side branch.
                    boolean execute = !currentLittlePhaseImageNameArray.contains(fileName);
                    if (execute) {
                        recordManager.saveBitmapToVideoDir(mBitmap, fileName);
                    }
                    recordManager.cardShowRecognitionBoxWhenPassed();
                } else {
                    classifyCompleted = true;
                    return;
                }
                // Reached even when the photo was already saved, so the back side still needs
                // three consecutive hits to pass.
                dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), true);
            } else if (ClassifierCode.LICENSE_FRONT.getValue() == classifierResult.getResultCode()) {
                //代理人证件正面
                if (uniqueIdentifier == classifierResult.getUniqueIdentifier()) {
                    String fileName;
                    // Agent license front steps get their own name, while any other card type that
                    // yields this code uses the electronic-license naming.
                    if (LittlePhase.ID_TYPE.LICENSE_FRONT.getValue() == idCardType) {
                        fileName = fileNameCache.putAgentLicenseFrontPhotoNameInList(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseExecuteTimes());
                    } else {
                        fileName = fileNameCache.putElecLicensePhotoNameInList(recordManager.getCurrentBigPhaseSequence(), recordManager.getCurrentLittlePhaseSequence(), recordManager.getCurrentLittlePhaseExecuteTimes());
                    }
                    boolean execute = !currentLittlePhaseImageNameArray.contains(fileName);
                    if (execute) {
                        recordManager.saveBitmapToVideoDir(mBitmap, fileName);
                    }
                    recordManager.cardShowRecognitionBoxWhenPassed();
                } else {
                    classifyCompleted = true;
                    return;
                }
                dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), true);
            } else if (ClassifierCode.LICENSE_BACK.getValue() == classifierResult.getResultCode()) {
                //代理人证件反面
                if (uniqueIdentifier == classifierResult.getUniqueIdentifier()) {
                    // The agent license back always uses its own naming, with no
                    // electronic-license alternative.
                    String fileName = fileNameCache.putAgentLicenseBackPhotoNameInList(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseExecuteTimes());
                    boolean execute = !currentLittlePhaseImageNameArray.contains(fileName);
                    if (execute) {
                        recordManager.saveBitmapToVideoDir(mBitmap, fileName);
                    }
                    recordManager.cardShowRecognitionBoxWhenPassed();
                } else {
                    classifyCompleted = true;
                    return;
                }
                dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), true);
            } else if (ClassifierCode.FILE_SHOW.getValue() == classifierResult.getResultCode()) {
                //单个文件拍照唯一性
                if (uniqueIdentifier == classifierResult.getUniqueIdentifier()) {
                    String fileName;
                    // Pop-up H5 file steps and ordinary file-show steps build different screenshot
                    // names. Both are keyed by the step identifier and its execution count.
                    if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == recordManager.getCurrentLittlePhaseType()) {
                        fileName = fileNameCache.putH5FilePopScreenShotPhotoNameInList(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseExecuteTimes());
                    } else {
                        fileName = fileNameCache.putFileShowScreenShotPhotoNameInList(recordManager.getCurrentBigPhaseSequence(), recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseExecuteTimes());
                    }
                    boolean execute = !currentLittlePhaseImageNameArray.contains(fileName);
                    if (execute) {
                        recordManager.saveBitmapToVideoDir(mBitmap, fileName);
                    }
                    // File results use the file-show recognition box, not the card box used in the
                    // branches above.
                    recordManager.fileShowRecognitionBoxWhenPassed();
                } else {
                    classifyCompleted = true;
                    return;
                }

                dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), true);
            } else if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == type) {
                boolean currentResult = false;
                recordManager.fileShowRecognitionBoxWhenRejected();
                dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), currentResult);
            } else if (LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() == type) {
                boolean currentResult = false;
                recordManager.cardShowRecognitionBoxWhenRejected();
                dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), currentResult);
            } else if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == type) {
                boolean currentResult = false;
                recordManager.fileShowRecognitionBoxWhenRejected();
                dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), currentResult);
            } else {
                // In other step types, such as signing, an unmatched result does nothing except
                // free the slot.
                classifyCompleted = true;
            }
        } else {
            classifyCompleted = true;
        }
    }

    /**
     * Box values are fractions of the frame, and each box is padded by a quarter of its size on
     * every side. For example, in a 1000×800 frame a box at 0.3, 0.25 with size 0.4×0.5 becomes
     * 400×400 at 300, 200. Padding turns this into 600×600 at 200, 100, but top 100 is not above
     * 800/8 = 100, so the box is rejected. The first box in the map's iteration order that passes
     * is returned, and null if none does.
     */
    private Bitmap getCroppedBitmap(Bitmap bitmapR, Map<Integer, ClassifierBox> classifierBoxMap) {
        if (bitmapR == null) {
            return null;
        }
        for (ClassifierBox classifierBox : classifierBoxMap.values()) {
            int width = bitmapR.getWidth();
            int height = bitmapR.getHeight();
            int left = (int) (classifierBox.getLeftX() * width);
            int top = (int) (classifierBox.getLeftY() * height);
            int w = (int) (classifierBox.getWidth() * width);
            int h = (int) (classifierBox.getHeight() * height);

            left = left - (w / 4);
            top = top - (h / 4);
            // Clamping the start to zero does not shrink the size, so a box near the left or top
            // edge shifts inward rather than shrinking. Only the right and bottom overruns are
            // trimmed below.
            left = Math.max(left, 0);
            top = Math.max(top, 0);
            int boxW = w + (w * 2 / 4);
            int boxH = h + (h * 2 / 4);
            if (left + boxW > width) {
                boxW = width - left;
            }
            if (top + boxH > height) {
                boxH = height - top;
            }

            CLog.e("原图宽：" + width + " 高：" + height);
            CLog.e("裁剪图宽：" + boxW + " 高：" + boxH + " x=" + left + " y=" + top);

            //  裁剪起点不在画面中间区域就不执行
            if (left > width / 8
                    && left < width * 7 / 8
                    && top > height / 8
                    && top < height * 7 / 8) {

                return Bitmap.createBitmap(bitmapR, left, top, boxW, boxH);
            }
        }
        return null;
    }

    /**
     * Applies the same quarter-size padding and edge trimming as the map version, but with no
     * central-area check, so it crops whatever box it is given.
     */
    private Bitmap getCroppedBitmap(Bitmap bitmapR, ClassifierBox classifierBox) {
        Bitmap bitmap;
        int width = bitmapR.getWidth();
        int height = bitmapR.getHeight();
        int left = (int) (classifierBox.getLeftX() * width);
        int top = (int) (classifierBox.getLeftY() * height);
        int w = (int) (classifierBox.getWidth() * width);
        int h = (int) (classifierBox.getHeight() * height);

        left = left - (w / 4);
        top = top - (h / 4);
        left = Math.max(left, 0);
        top = Math.max(top, 0);
        int boxW = w + (w * 2 / 4);
        int boxH = h + (h * 2 / 4);
        if (left + boxW > width) {
            boxW = width - left;
        }
        if (top + boxH > height) {
            boxH = height - top;
        }
        bitmap = Bitmap.createBitmap(bitmapR, left, top, boxW, boxH);
        return bitmap;
    }

    /**
     * Fills in the current step's photo when no recognised one exists. For file and card steps it
     * saves a default drawable under the step's name and records that name, only if the name is
     * not already listed. Signing steps instead save the most recent frame.
     */
    public void saveBitmapOfCurrentStep() {
        int type = recordManager.getCurrentLittlePhaseType();
        String currentLittlePhaseImageNameArray = recordManager.getCurrentLittlePhaseImageNameArray();
        int idCardType = recordManager.getCurrentLittlePhaseLittlePhaseIdCardType();
        //此处需要考虑 当前是什么小步骤环节
        if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == type && null != mBitmap) {
            String fileName = fileNameCache.putFileShowScreenShotPhotoNameInList(recordManager.getCurrentBigPhaseSequence(), recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseExecuteTimes());
            boolean execute = !currentLittlePhaseImageNameArray.contains(fileName);

            if (execute) {
                recordManager.saveBitmapToVideoDir(BitmapFactoryInstrumentation.decodeResource(recordManager.getResources(), R.drawable.ic_no_recognition_default), fileName);
                recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
            }
        } else if (LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() == type) {
            //单个证件唯一性 证件正面
            if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == idCardType) {
                //证件正面
                String fileName = fileNameCache.putIdCardFrontPhotoNameInList(recordManager.getCurrentLittlePhaseIdCardNumber(), recordManager.getCurrentLittlePhaseUserRole(), recordManager.getCurrentLittlePhaseExecuteTimes());
                boolean execute = !currentLittlePhaseImageNameArray.contains(fileName);
                if (execute) {
                    recordManager.saveBitmapToVideoDir(BitmapFactoryInstrumentation.decodeResource(recordManager.getResources(), R.drawable.ic_no_recognition_default), fileName);
                    recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
                }
            }
            //单个证件唯一性 证件反面
            else if (LittlePhase.ID_TYPE.ID_CARD_BACK.getValue() == idCardType) {
                //证件反面
                String fileName = fileNameCache.putIdCardBackPhotoNameInList(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseIdCardNumber(), recordManager.getCurrentLittlePhaseExecuteTimes());
                boolean execute = !currentLittlePhaseImageNameArray.contains(fileName);
                if (execute) {
                    recordManager.saveBitmapToVideoDir(BitmapFactoryInstrumentation.decodeResource(recordManager.getResources(), R.drawable.ic_no_recognition_default), fileName);
                    recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
                }
            }
            //单个证件唯一性 代理人证件正面
            else if (LittlePhase.ID_TYPE.LICENSE_FRONT.getValue() == idCardType) {
                String fileName = fileNameCache.putAgentLicenseFrontPhotoNameInList(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseExecuteTimes());
                boolean execute = !currentLittlePhaseImageNameArray.contains(fileName);
                if (execute) {
                    recordManager.saveBitmapToVideoDir(BitmapFactoryInstrumentation.decodeResource(recordManager.getResources(), R.drawable.ic_no_recognition_default), fileName);
                    recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
                }
            }
            //单个证件唯一性 代理人证件反面
            else if (LittlePhase.ID_TYPE.LICENSE_BACK.getValue() == idCardType) {
                //证件反面
                String fileName = fileNameCache.putAgentLicenseBackPhotoNameInList(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseExecuteTimes());
                boolean execute = !currentLittlePhaseImageNameArray.contains(fileName);
                if (execute) {
                    recordManager.saveBitmapToVideoDir(BitmapFactoryInstrumentation.decodeResource(recordManager.getResources(), R.drawable.ic_no_recognition_default), fileName);
                    recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
                }
            }
            //单个证件唯一性 代理人营业执照电子章拍照唯一
            else if (LittlePhase.ID_TYPE.LICENSE_ELEC.getValue() == idCardType) {
                //代理人营业执照电子章正面
                recordManager.saveElectronicBitmap(BitmapFactoryInstrumentation.decodeResource(recordManager.getResources(), R.drawable.ic_no_recognition_default));
            }
            //单个证件唯一性 弹窗证件正面
            else if (LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue() == idCardType) {
                recordManager.saveElectronicBitmap(BitmapFactoryInstrumentation.decodeResource(recordManager.getResources(), R.drawable.ic_no_recognition_default));
            }
            //单个证件唯一性 弹窗证件反面
            else if (LittlePhase.ID_TYPE.POP_ID_CARD_BACK.getValue() == idCardType) {
                recordManager.saveElectronicBitmap(BitmapFactoryInstrumentation.decodeResource(recordManager.getResources(), R.drawable.ic_no_recognition_default));
            }
        } else if (LittlePhase.PHASE_TYPE.SIGN.getValue() == type && null != mBitmap) {
            //签名上传唯一性
            if (recordManager.getCurrentLittlePhaseRemoteSignatureMethod() == 1) {
                return;
            }
            // The name list is cleared first, so afterwards it holds only the one signature or
            // comment name just saved.
            recordManager.resetCurrentLittlePhaseImageNameArray();
            String fileName;
            // Signature type 1 is stored under the signature photo name; any other type is stored
            // under the comment photo name.
            if (recordManager.getCurrentLittlePhaseRemoteSignatureType() == 1) {
                fileName = fileNameCache.putCaOfSignaturePhotoNameInList();
                recordManager.saveBitmapToVideoDir(mBitmap, fileName);
                recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
            } else {
                fileName = fileNameCache.putCaOfCommentPhotoNameInList();
                recordManager.saveBitmapToVideoDir(mBitmap, fileName);
                recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
            }
        } else if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == type) {
            //h5文件拍照唯一性
            String fileName = fileNameCache.putH5FilePopScreenShotPhotoNameInList(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseExecuteTimes());
            boolean execute = !currentLittlePhaseImageNameArray.contains(fileName);
            if (execute) {
                // A pop-up H5 step that ends without a photo also gets result code 2 before the
                // default image is saved.
                recordManager.setCurrentLittlePhaseResultCode(2);
                recordManager.saveBitmapToVideoDir(BitmapFactoryInstrumentation.decodeResource(recordManager.getResources(), R.drawable.ic_no_recognition_default), fileName);
                recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
            }
        }
    }

    public ClassifierType[] getClassifierTypes() {
        return mnnHelperManager.getClassifierTypes();
    }
    public String putH5FilePopScreenShotPhotoNameInList(int uniqueIdentifier, int sIndex) {
        return fileNameCache.putH5FilePopScreenShotPhotoNameInList(uniqueIdentifier, sIndex);
    }

    public String putSignShowScreenShotPhotoNameInList(int uniqueIdentifier, int index) {
        return fileNameCache.putSignShowScreenShotPhotoNameInList(uniqueIdentifier, index);
    }

    public void setClassifyCompleted(boolean classifyCompleted) {
        this.classifyCompleted = classifyCompleted;
    }

    /**
     * The local manager is closed, detached and set to null, so the next initAll builds a new one.
     * The remote helper is closed but kept, and initAll closes it again before replacing it.
     */
    public void release() {
        if (null != mnnHelperManager) {
            try {
                mnnHelperManager.close();
                mnnHelperManager.removeInitListener();
                // Exceptions from closing or detaching are only printed, and the remote helper is
                // still closed afterwards.
                mnnHelperManager.setClassifierListener(null);
                mnnHelperManager = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != mRemoteMnnClassifierHelper) {
            mRemoteMnnClassifierHelper.close();
        }
    }

    public void initClassifierType() {
        // Passes an empty type list. It is called from initAll and from each success-toast cancel,
        // so the classifier set is reset whenever a step passes.
        mnnHelperManager.setClassifierType();
    }
}
