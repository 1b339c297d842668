/*
 * Turns per-role I420 frames into scaled bitmaps, runs face detection on each on a pool thread,
 * and tells a listener on the main thread whether every role showed at least one face, plus the
 * summed count. classifyBitmap(Map) swaps in new frames under lock and starts a pass; the
 * no-argument classifyBitmap re-runs detection on the stored frames. Per-pass counts collect in
 * roleFaceMap, and once every stored role has one, the result goes through BaseHandler to the
 * listener. close takes the same lock, so the detector is not closed mid-pass.
 */
package com.galravo.module_base.mnn;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StImageUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.cv.sdk.helper.MnnFaceDetHelper;
import com.galravo.cv.util.BitmapUtil;
import com.galravo.rtc2.NV21ToBitmap;
import com.galravo.rtc2.SurfaceViewData;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteMnnClassifierHelper {

    private final Activity mContext;
    private MnnFaceDetHelper mnnFaceDetHelper;
    private IRemoteClassifierListener mClassifierListener;
    /**
     * Guards the roleBitmapMap swap, each whole detection pass and close, so these never overlap.
     */
    private final byte[] lock = new byte[0];
    private final BaseHandler mHandler;
    private final Map<String, Bitmap> roleBitmapMap = new ConcurrentHashMap<>();
    /**
     * Face count per role for the current pass; cleared at the start of each pass and written only
     * inside the locked pass.
     */
    private final Map<String, Integer> roleFaceMap = new HashMap<>();
    /**
     * Reset to true at the start of each detection run and cleared once any role has no
     * face.
     */
    private boolean isInSameBox=true;
    private final NV21ToBitmap nv21ToBitmap;

    public RemoteMnnClassifierHelper(Activity context) {
        this.mContext = context;
        mHandler = new BaseHandler(context, this);
        nv21ToBitmap = new NV21ToBitmap(context);
        init();
    }

    private void init() {
        mnnFaceDetHelper = MnnFaceDetHelper.init(mContext, () -> CLog.d("RemoteMnnClassifierHelper init success"));
    }

    /**
     * model is arg1 of a COMPLETION message: 1 means every role had a face, 2 means at least one
     * did not.
     */
    private void onCompletion(int model, int totalNum) {
        if (mClassifierListener != null) {
            mClassifierListener.onResult(model == 1, totalNum);
        }
    }

    /**
     * Sums only once every stored role has a count. A null or zero count clears isInSameBox and
     * stops the sum there: visiting A=2 then B=0 posts total 2 with arg1 2, while A=2, B=1 posts
     * total 3 with arg1 1. HashMap order is not fixed, so roles after a zero role are left out of
     * the total.
     */
    private void onCompletion1(String communicationRole, int numFace) {
        roleFaceMap.put(communicationRole, numFace);
        // roleFaceMap is cleared at pass start and gains one entry per counted role, so equal
        // sizes mean the last role was just counted.
        if(roleFaceMap.size()==roleBitmapMap.size()){
            int totalNum=0;
            for(String role:roleFaceMap.keySet()){
                Integer num=roleFaceMap.get(role);
                CLog.e("lzh","face:"+num);
                if(num!=null){
                    totalNum+=num;
                }
                if(num==null||num<1){
                    isInSameBox=false;
                    break;
                }
            }
            CLog.e("lzh","onCompletion1  totalNum:"+totalNum);
            mHandler.obtainMessage(BaseHandler.COMPLETION, isInSameBox?1:2, totalNum).sendToTarget();
        }
    }

    private void onError() {
        if (mClassifierListener != null) {
            mClassifierListener.onError();
        }
    }

    /**
     * Converts frames outside the lock, skipping roles whose SurfaceViewData is null, then
     * replaces the stored map in one locked step so a running pass never sees a half-filled map.
     */
    public void classifyBitmap(Map<String, SurfaceViewData> viewDataMap) {
        Map<String, Bitmap> bitmaps = new HashMap<>();
        for(String role:viewDataMap.keySet()){
            SurfaceViewData surfaceViewData=viewDataMap.get(role);
            if(surfaceViewData==null){
                continue;
            }
            Bitmap bitmap = nv21ToBitmap.i420ToBitmap(surfaceViewData.getData(), surfaceViewData.getWidth(), surfaceViewData.getHeight());
            Bitmap scaledBitmap = StImageUtil.scaleBitmap(bitmap, 0.5f);
            bitmaps.put(role,scaledBitmap);

        }
        synchronized (lock) {
            roleBitmapMap.clear();
            roleBitmapMap.putAll(bitmaps);
        }
        classifyBitmap();
    }

    public void close() {
        synchronized (lock) {
            if (mnnFaceDetHelper != null) {
                mnnFaceDetHelper.close();
            }
        }
    }

    public void setClassifierListener(IRemoteClassifierListener listener) {
        this.mClassifierListener = listener;
    }

    /**
     * Holds the lock for the whole pass, so passes run one at a time; with no stored bitmaps
     * nothing is posted.
     */
    public void classifyBitmap() {
        ThreadPoolAppUtil.getInstance().execute(() -> {
            synchronized (lock) {
                roleFaceMap.clear();
                isInSameBox=true;
                for(String role:roleBitmapMap.keySet()){
                    Bitmap orgBitmap=roleBitmapMap.get(role);
                    try {
                        Bitmap bitmap = BitmapUtil.turnBitmapByHorizontalMirror(orgBitmap);
                        // If the mirrored bitmap or the detector is null, control falls to the
                        // break below with no message, so the listener hears nothing for this
                        // pass.
                        if (bitmap != null && mnnFaceDetHelper != null) {
                            mnnFaceDetHelper.identify(bitmap);
                            // The size of the detector's box map after identify is taken as this
                            // role's face count.
                            onCompletion1(role, mnnFaceDetHelper.getClassifierBoxHashMap().size());
                            continue;
                        }
                    } catch (OutOfMemoryError e) {
                        mHandler.obtainMessage(BaseHandler.ERROR).sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.obtainMessage(BaseHandler.ERROR).sendToTarget();
                    }
                    // 任一角色无法识别即停止处理
                    break;
                }

            }
        });
    }


    /**
     * Holds the activity only weakly and drops every message once it has been collected.
     */
    @Instrumented
    private static final class BaseHandler extends Handler {
        private static final int COMPLETION = 1;
        private static final int ERROR = 2;

        private final WeakReference<Context> reference;
        private final RemoteMnnClassifierHelper mClassifierHelper;

        private BaseHandler(Context context, RemoteMnnClassifierHelper core) {
            // The main looper means listener callbacks always run on the main thread.
            super(Looper.getMainLooper());
            this.reference = new WeakReference<>(context);
            this.mClassifierHelper = core;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each begin is matched by an end on both exit paths, including the early return.
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            Context context = reference.get();
            if (context == null) {
                AsynchronousInstrumentation.handlerMessageEnd();
                return;
            }
            switch (msg.what) {
                case COMPLETION:
                    mClassifierHelper.onCompletion(msg.arg1, msg.arg2);
                    break;
                case ERROR:
                    mClassifierHelper.onError();
                    break;
            }
            AsynchronousInstrumentation.handlerMessageEnd();
        }
    }
}
