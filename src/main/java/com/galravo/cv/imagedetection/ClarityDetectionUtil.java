/*
 * Wraps native image routines from the stCvCore library behind public static methods, several of
 * which pass their arguments straight to one native method. detectBitmapClarity first rejects
 * bitmaps whose long-to-short side ratio falls outside 1.3 to 1.8. It then cuts a fixed window
 * with getNeedDetectBitmap, scales it to 120x90 and hands it to the native boolean check. The
 * static block loads the native library when the class is first initialised, before any native
 * method can run.
 */
package com.galravo.cv.imagedetection;

import android.graphics.Bitmap;
import android.util.Log;

import com.galravo.base.log.CLog;
import com.galravo.cv.util.BitmapUtil;

/**
 * 图片清晰度检测工具。 <br/>
 * 
 */
public class ClarityDetectionUtil {
	
	/**
	 * Jni接口。
	 */
	private native static boolean detectClarity(Bitmap bitmap);
	
	/**
	 * debug 方差。
	 */
	private native static double detectClarityForTest(Bitmap bitmap);

	/**
	 * 获取图像清晰度。
	 */
	private native static float getImageClearly(Bitmap bitmap);
	
	/**
	 * 裁剪图片。
	 */
	private native static Bitmap correctImageWithMouthImage(Bitmap input,float[] points);
	
	/**
	 * 检测微小的角度。
	 */
	private native static float rotateDegree(Bitmap input);
	
	/**
	 * 调整图片大小。
	 */
	private native static Bitmap resizeBitmap(Bitmap input, int dstW, int dstH);
	
	/**
	 * 评估图片多角度的清晰度。
	 */
	private native static boolean getBoxArray(Bitmap input,float[] pts,int len,int numPoints,int qualityType, int randomIndex);
	
	/**
	 * 梯形矫正
	 * @param input
	 * @return
	 */
	private native static Bitmap trapezoidCorrect(Bitmap input, float[] pts);
	
	/**
	 * 根据bitmap宽高比例来判断它的尺寸是否合适
	 * @param bitmap
	 * @return
	 */
	public static boolean isBitmapSizeSuitable(Bitmap bitmap) {
		// Width and height are read as doubles so the ratio below is a floating-point division,
		// not an integer one.
		double bitmapWidth = bitmap.getWidth();
		double bitmapHeight = bitmap.getHeight();
		
		// The longer side is always divided by the shorter, so the ratio is at least 1 and
		// orientation does not matter; 1600x1200 and 1200x1600 both give 1.333.
		double ratio = bitmapWidth > bitmapHeight ? bitmapWidth / bitmapHeight : bitmapHeight / bitmapWidth;
		// Both bounds are exclusive: 4:3 (1.333) and 16:9 (1.778) pass, while a square (1.0) or a
		// 2:1 image (2.0) fails.
		return (ratio > 1.3 && ratio < 1.8);
	}
	
	public static Bitmap getNeedDetectBitmap(Bitmap bitmap) {
		Bitmap readyDetectBitmap ;
		readyDetectBitmap = bitmap;
		int bitmapWidth = readyDetectBitmap.getWidth();
		int bitmapHeight = readyDetectBitmap.getHeight();		
		// The window starts 15% in from the left and top and spans 35% of the width and 30% of the
		// height, each truncated by the int cast; for 1600x1200 that is x=240, y=180, size
		// 560x360.
		readyDetectBitmap = Bitmap.createBitmap(bitmap, (int) (bitmapWidth * 0.15), (int) (bitmapHeight * 0.15), (int) (bitmapWidth * 0.35), (int) (bitmapHeight * 0.30000000000000004));	
		return readyDetectBitmap;
	}

	/**
	 * 检测bitmap的清晰度。
	 */
	public static boolean detectBitmapClarity(Bitmap bitmap) {
		boolean result = false;
		// Bitmaps that fail the aspect check return false without reaching native code.
		if (isBitmapSizeSuitable(bitmap)) {
			Bitmap readyDetectBitmap = getNeedDetectBitmap(bitmap);
			// The crop is scaled to a fixed 120x90, so the native check always receives input of
			// the same size whatever the source resolution.
			readyDetectBitmap = BitmapUtil.resizeBitmap(readyDetectBitmap, 120, 90);
			result = detectClarity(readyDetectBitmap);
			return result;
		}
		return result;

	}

	/**
	 * 检测bitmap的清晰度。
	 * Debug 仅在测试中使用
	 */
	public static String detectBitmapClarity1(Bitmap bitmap){
		// Unlike detectBitmapClarity, this skips the aspect-ratio check and returns the native
		// double as text instead of a boolean.
		Bitmap readyDetectBitmap = getNeedDetectBitmap(bitmap);
		readyDetectBitmap = BitmapUtil.resizeBitmap(readyDetectBitmap, 120, 90);
		double result = detectBitmapClarityForTest(readyDetectBitmap);
		String result1 = String.format("%.2f",result);
		
		Log.e("debug","方差为"+result1);
		// The dot is swapped for an underscore, so a value formatted as 12.34 is returned as
		// 12_34.
		result1 = result1.replace(".", "_");
		return result1;
		
	}
	
	public static double detectBitmapClarityForTest(Bitmap bitmap){
		return detectClarityForTest(bitmap);
	}
	
	/**
	 * 把图片转换成合适的大小
	 */
	public static Bitmap getCvResizeBitmap(Bitmap bitmap,int dstW,int dstH) {
		
		return resizeBitmap(bitmap,dstW,dstH);
	}
	
	/**
	 * 评估图片多角度的清晰度，使用固定的质量类型 9
	 */
	public static boolean getBoxArrayClearly(Bitmap input,float[] pts,int len,int numPoints, int randomIndex) {

		// Delegates with the quality type fixed at 9; the overload below lets the caller choose
		// it.
		return getBoxArray(input, pts, len, numPoints, 9, randomIndex);
	}
	
	/**
	 * 评估图片多角度的清晰度
	 */
	public static boolean getBoxArrayClearly(Bitmap input,float[] pts,int len,int numPoints,int qualityType, int randomIndex) {

		return getBoxArray(input, pts, len, numPoints, qualityType, randomIndex);
	}
	
	
	/**
	 * 处理单个图片的清晰度
	 * @param bitmap
	 * @return
	 */
	public static boolean isImageClearly(Bitmap bitmap) {
		float result  = ClarityDetectionUtil.getImageClearly(bitmap);
		CLog.e("isImageClearly result :" + result);
		// Only scores strictly above 0.5 count as clear; exactly 0.5 returns false.
		return result > 0.5;
	}
	
	/**
	 * 裁剪图片。
	 */
	public static Bitmap getImageWithMouthImage(Bitmap input,float[] points) {
		return correctImageWithMouthImage(input, points);
	}
	
	public static float getMicroRotateDegree(Bitmap input) {
		return rotateDegree(input);
	}
	
	/**
	 * 矫正梯形
	 * @param input
	 * @param points
	 * @return
	 */
	public static Bitmap getTrapezoidCorrect(Bitmap input, float[] points) {
		return trapezoidCorrect(input, points);
	}

	private native static Bitmap convertBitmap(Bitmap input);

	static {
		// If the library cannot be loaded, class initialisation fails with UnsatisfiedLinkError
		// and no method of this class can be used.
		System.loadLibrary("stCvCore");
	}
}
