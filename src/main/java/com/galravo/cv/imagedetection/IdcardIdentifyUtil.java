/*
 * Runs native routines on a bitmap that need a model file in local storage. Both public entry
 * points build the model path under the app's files directory on first use and cache it in a
 * static field. If the file is missing, they copy it from the app assets and then pass the bitmap
 * and path to native code. The static block loads the native library first.
 */
package com.galravo.cv.imagedetection;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 身份证识别。 <br/>
 * 
 */
public class IdcardIdentifyUtil {

	private native static String jniTest();

	/**
	 * 裁剪身份证。
	 */
	private native static Bitmap cropIdcard(Bitmap bitmap, String liveFaceModelPath);

	private native static boolean identifyIdcard(Bitmap bitmap,String liveFaceModelPath);
	
	/**
	 * 人脸模型文件路径。
	 */
	private static String mFaceModelPath;

	static {
		System.loadLibrary("stCvCore");
	}

	/**
	 * c++库的测试方法。
	 */
	public static String getJniTestString() {
		return jniTest();
	}

	/**
	 * 裁剪身份证。
	 */
	public static Bitmap cropIdcard(Context context, Bitmap bitmap) {
		// The path is built once and then reused, so later calls use the Context only if the model
		// still has to be copied.
		if (mFaceModelPath == null) {
			mFaceModelPath = context.getFilesDir().getAbsolutePath() + "/haarcascade_frontalface_alt.xml";
		}

		File f = new File(mFaceModelPath);
		if (f.exists()) {
			return cropIdcard(bitmap, mFaceModelPath);
		} else {
			// On the first call the model is copied from assets before cropping; null is returned
			// if the copy fails.
			copyFaceModel(f, context);
			return f.exists() ? cropIdcard(bitmap, mFaceModelPath) : null;
		}
	}

	/**
	 * Copies the asset of the same name into f. IOExceptions are only printed, never thrown, so
	 * callers check f.exists() afterwards to tell whether they can go on.
	 */
	private static void copyFaceModel(File f, Context context) {
        InputStream in = null;
        FileOutputStream fos = null;

        try {
            if (!f.exists()) {
                f.createNewFile();
            }

            int byteRead;
            in = context.getAssets().open("haarcascade_frontalface_alt.xml");
            fos = new FileOutputStream(f);
            // read() returns one byte as 0 to 255, or -1 at the end of the stream, so the loop
            // stops exactly at the end of the asset.
            while ((byteRead = in.read()) != -1) {
                fos.write(byteRead);
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing the output stream does
            // not stop the input stream from closing.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

	/**
	 * Follows the same path and copy steps as cropIdcard but returns a boolean.
	 */
	public static boolean judgeIdcard(Context context, Bitmap bitmap) {
		if (mFaceModelPath == null) {
			mFaceModelPath = context.getFilesDir().getAbsolutePath() + "/haarcascade_frontalface_alt.xml";
		}

		File f = new File(mFaceModelPath);
		if (f.exists()) {
			return identifyIdcard(bitmap, mFaceModelPath);
		} else {
			copyFaceModel(f, context);
			// Because && short-circuits, identifyIdcard runs only when the copy produced the file;
			// otherwise the result is false.
			return f.exists() && identifyIdcard(bitmap, mFaceModelPath);
		}
	}
}
