/*
 * Decodes images from Base64, byte arrays, files and resources, re-encodes bitmaps as JPEG or PNG
 * bytes or Base64, shrinks JPEG output toward a size limit, and combines, rotates, scales or
 * samples bitmaps. Dimension lookup goes through the ImageWH family. getImageWH chooses a subclass
 * from the URI's prefix. ImageWH.get then decodes only the bounds, optionally takes size and
 * orientation from EXIF or MediaStore data, and swaps width and height for 90 or 270 degree
 * rotations. Finally it calls release, so streams or descriptors a subclass opened are closed.
 * Most failures are logged or swallowed and come back as null or a {0, 0} size.
 */
package com.galravo.base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.exifinterface.media.ExifInterface;

import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.base.log.CLog;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

@Instrumented
public class StImageUtil {
    /**
     * Rotation angles in degrees. getImageOrientation returns them, isRotated compares against
     * them, and ContentResolverImageWH checks the MediaStore orientation column against them.
     */
    public final static int ORIENTATION_0 = 0;
    public final static int ORIENTATION_90 = 90;
    public final static int ORIENTATION_180 = 180;
    public final static int ORIENTATION_270 = 270;

    /**
     * getImageWH(Context, Uri, boolean) tests the full URI string against these prefixes in order.
     * For assets and files, the prefix is cut off to leave the asset name or filesystem path.
     */
    private final static String ASSET_PREFIX = "file:///android_asset/";
    private final static String RESOURCE_PREFIX = "android.resource://";
    private final static String FILE_PREFIX = "file://";

    private StImageUtil() {
    }

    /**
     * Any exception from Base64 decoding or from bitmap decoding is printed, and null is returned
     * in its place.
     */
    public static Bitmap base64ToBitmap(String base64) {
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Measures the length of the bitmap encoded as JPEG at quality 100, not its in-memory pixel
     * size. The encoded array is discarded after counting.
     */
    public static int bitmapSize(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        return byteArray.length;
    }

    /**
     * 把byte[]对象转换成bitmap对象
     */
    public static Bitmap byte2Bitmap(byte[] data) {
        // Unlike readBitmapFromByteArray, there is no null check here, so null data throws
        // NullPointerException when its length is read.
        return BitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
    }

    /**
     * Expects options already filled by a bounds-only decode. When either side exceeds its limit,
     * both sides are divided by the larger requested size, and the larger rounded ratio wins.
     * Example: a 4000x3000 image with limits 1280x720 uses divisor 1280. That gives
     * round(3000/1280)=2 and round(4000/1280)=3, so the sample size is 3.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 图片的原始宽高
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = reqHeight > reqWidth? reqHeight : reqWidth;
            final int heightRatio2 = Math.round((float) height / (float) heightRatio);
            final int widthRatio = Math.round((float) width / (float) heightRatio);

            inSampleSize = heightRatio2 > widthRatio? heightRatio2 : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * 合并图片
     *
     * @param bitmap
     * @param bitmap1
     * @param startX
     * @param startY
     * @return
     */
    public static Bitmap combineBitmap(Bitmap bitmap, Bitmap bitmap1, int startX, int startY) {
        // 添加的第一个图片不能为null
        if (bitmap == null) {
            // Either bitmap being null returns null before anything is allocated.
            return null;
        }
        // 需要添加的水印图片不能为null
        if (bitmap1 == null) {
            return null;
        }
        // The result always has the first bitmap's size, so any part of the second bitmap drawn
        // past its edges at startX/startY is clipped.
        Bitmap newBitmap = Bitmap
                .createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // 创建一个新的和src的长度宽度一样的位图
        Canvas cv = new Canvas(newBitmap);
        // 在偏移位置处画src
        cv.drawBitmap(bitmap, 0, 0, null);
        // 在上面画src2
        cv.drawBitmap(bitmap1, startX, startY, null);

        cv.save();
        cv.restore();

        return newBitmap;
    }

    /**
     * 压缩byte[]数组
     *
     * @param bitmap
     * @param maxByteSize 期望值，单位KB
     * @param baos
     */
    public static void compressBitmap(Bitmap bitmap, double maxByteSize, ByteArrayOutputStream baos) {

        // The first encoding is at quality 100 and goes into the caller's stream. If it already
        // fits within maxByteSize kilobytes, the loop never runs and baos keeps that encoding.
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        double byteSize = baos.toByteArray().length;
        int changeQuality;
        int step;
        double muti;
        // Each pass picks a new quality from how far over the limit the output is. The current
        // quality is multiplied by a factor, then a step is subtracted.
        while (byteSize / 1024 > 1 * maxByteSize) {
            // Stops once quality has fallen to 10 or below, even if the output is still too large.
            // baos keeps the last encoding.
            if (quality <= 10) {
                return;
            }
            muti = (byteSize / 1024 / maxByteSize);
            // The ratio is rounded half up. Example: 900 KB against a 200 KB limit gives 4.5,
            // which rounds to 5 and hits the default case, so quality becomes (int)(100*0.75)-6 =
            // 69. Case 1 only covers ratios from just above 1 to below 1.5. For instance, 260 KB
            // against 200 gives 1.3, which is over 1.2, so the quality is 93-1 = 92.
            switch ((int) Math.round(muti)) {
                case 1:
                    changeQuality = muti > 1.2? (int) (quality * 0.93f): (int) (quality * 0.96f);
                    step = 1;
                    break;
                case 2:
                    changeQuality = (int) (quality * 0.90f);
                    step = 2;
                    break;
                case 3:
                case 4:
                    changeQuality = (int) (quality * 0.82f);
                    step = 4;
                    break;
                default:
                    changeQuality = (int) (quality * 0.75f);
                    step = 6;
            }
            // Clearing the stream is needed so baos holds only the newest encoding. Otherwise the
            // size check would also count earlier attempts.
            baos.reset();
            quality = changeQuality - step;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            byteSize = baos.toByteArray().length;
        }
    }

    /**
     * byte[]压缩
     *
     * @param filePath 源图片路径
     */
    public static byte[] compressImage(String filePath, int targetSize) {
        // Decodes the file at full resolution, then delegates to compressImage(Bitmap, int).
        // Returns null if the path is empty or decoding gives no bitmap.
        Bitmap bitmap = imagePath2Bitmap(filePath);
        if (bitmap != null) {
            return compressImage(bitmap, targetSize);
        }
        return null;
    }

    /**
     * 根据路径获得图片文件并压缩，返回base64字符串
     *
     * @param filePath
     * @return
     */
    public static String compressImage2Base64(String filePath, Boolean small) {
        // An empty or null path returns null without touching the filesystem.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        Bitmap bitmap = imagePath2Bitmap(filePath);
        if (bitmap != null) {
            return compressImage2Base64(bitmap, small);
        }

        return null;
    }

    /**
     * 获取图片角度
     *
     * @param path
     * @return
     */
    public static int getImageAngle(String path) {
        // Only the three rotation EXIF values map to an angle. Any other orientation, a missing
        // tag, or an IOException while reading the file gives 0.
        int angle = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            CLog.e("getImageAngle error:" + e);
        }
        return angle;
    }

    /**
     * Same mapping as getImageAngle, but it works on an already opened ExifInterface. A null
     * interface gives ORIENTATION_0.
     */
    public static int getImageOrientation(ExifInterface exifInterface) {
        if (exifInterface != null) {
            int orientation = exifInterface
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return ORIENTATION_180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return ORIENTATION_90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return ORIENTATION_270;
            }
        }
        return ORIENTATION_0;
    }

    public static int[] getImageWH(String imagePath) {
        // With exif off, metadata is only consulted when the bounds decode reports no size.
        return getImageWH(imagePath, false);
    }

    /**
     * bitmap转png base64
     *
     * @param bitmap
     * @return
     */
    public static String image2Png2Base64(Bitmap bitmap) {
        // PNG is lossless, so the quality value 100 has no effect on the output. NO_WRAP produces
        // a single Base64 line without line breaks.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] assetArr = baos.toByteArray();
        return Base64.encodeToString(assetArr, Base64.NO_WRAP);
    }

    /**
     * 将file文件转成base64
     *
     * @param filePath
     * @return
     */
    public static String imageFile2Base64(String filePath) {
        // An empty or null path returns null before any file is opened.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        String result = null;
        FileInputStream fis = null;
        try {
            // The raw file bytes are encoded as they are, with no decoding or recompression. The
            // buffer is sized from available() and filled by a single read. Any exception is
            // logged and null is returned.
            fis = new FileInputStream(filePath);
            byte[] bytes = new byte[fis.available()];
            if (fis.read(bytes) != -1) {
                result = Base64.encodeToString(bytes, Base64.NO_CLOSE);
            }
        } catch (Exception e) {
            CLog.e("imageFile2Base64 error:" + e.getMessage());
        } finally {
            try {
                // The stream is closed in finally whether reading succeeded or failed.
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                // 关闭失败时忽略
            }
        }
        return result;
    }

    // 根据路径获得图片，返回bitmap用于显示
    public static Bitmap imagePath2Bitmap(String filePath) {

        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        // Decodes at full size in ARGB_8888, which takes four bytes per pixel. For example, a
        // 4000x3000 photo needs 48,000,000 bytes of pixel memory.
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = false;

        options.inPurgeable = true;
        options.inInputShareable = true;

        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        return BitmapFactoryInstrumentation.decodeFile(filePath, options);
    }

    /**
     * Uses the same decode options as imagePath2Bitmap, so both produce the same bitmap for the
     * same path.
     */
    public static Bitmap imagePath2OriginBitmap(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;

        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactoryInstrumentation.decodeFile(filePath, options);
    }

    // 判断是否纯黑图片
    public static boolean isBlackBitmap(Bitmap bitmap) {
        // Samples five pixels: near the four corners (at x or y = 1 rather than 0) and at the
        // centre. The image counts as black only when each sample has red, green and blue all
        // below 30; alpha is ignored. A bitmap narrower or shorter than 2 pixels makes getPixel(1,
        // ...) throw.
        int[] cPixel = new int[5];
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        cPixel[0] = bitmap.getPixel(1, 1);
        cPixel[1] = bitmap.getPixel(width - 1, 1);
        cPixel[2] = bitmap.getPixel(width / 2, height / 2);
        cPixel[3] = bitmap.getPixel(1, height - 1);
        cPixel[4] = bitmap.getPixel(width - 1, height - 1);
        int r;
        int g;
        int b;
        int k = 0;
        for (int i : cPixel) {
            r = Color.red(i);
            g = Color.green(i);
            b = Color.blue(i);
            if (r < 30 && g < 30 && b < 30) {
                k++;
            }
        }
        return k == 5;
    }

    /**
     * byte[]转Bitmap ，并设置缩放
     *
     * @param imgBytes
     * @return Bitmap
     */
    public static Bitmap readBitmapFromByteArray(byte[] imgBytes) {
        if (imgBytes == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight without allocating pixels, which
        // calculateInSampleSize needs. The flag must be cleared again before the second pass, or
        // no bitmap would be returned.
        options.inJustDecodeBounds = true;
        BitmapFactoryInstrumentation.decodeByteArray(imgBytes, 0, imgBytes.length, options);
        options.inSampleSize = calculateInSampleSize(options, 1280, 720);
        options.inJustDecodeBounds = false;

        // The second decode applies the sample size against the 1280x720 limits, e.g. 3 for a
        // 4000x3000 image.
        return BitmapFactoryInstrumentation.decodeByteArray(imgBytes, 0, imgBytes.length, options);
    }

    // 释放bitmap
    public static void recycleBitmap(Bitmap bitmap) {
        // The guard makes repeated calls and null input harmless.
        if (bitmap != null && !bitmap.isRecycled()) {
            // 回收
            bitmap.recycle();
        }
    }

    /**
     * 将Resource 文件转成byte数组
     *
     * @param context
     * @param resId
     */
    public static byte[] resId2Bytes(Context context, int resId) {
        // If decoding yields null, the compress call below throws NullPointerException.
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeResource(context.getResources(), resId);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // 以质量90压缩为JPEG，把压缩后的数据存放到bos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
        return bos.toByteArray();
    }

    /**
     * 旋转身份证图片
     *
     * @param fileUri 图片fileUri
     * @return 压缩后图片的base64
     */
    public static String rotateIdCard2Base64(String fileUri) {
        // A null decode falls through to return null. Any exception during rotation or compression
        // is swallowed and also gives null.
        try {
            Bitmap bitmap = imagePath2Bitmap(fileUri);
            if (bitmap != null) {
                // isHorizontal is true when the bitmap is taller than it is wide. Only such
                // bitmaps are turned.
                boolean isHorizontal = bitmap.getWidth() < bitmap.getHeight();
                if (isHorizontal) {
                    Matrix matrix = new Matrix();
                    // A -90 degree rotation turns the image counter-clockwise.
                    matrix.setRotate(-90);
                    float f = bitmap.getWidth();
                    float f2 = bitmap.getHeight();
                    // The new bitmap has swapped dimensions, e.g. 1000x2000 becomes 2000x1000. It
                    // then goes through compressImage2Base64 with the 200 KB target.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) f, (int) f2, matrix, false);
                }
                String base64 = compressImage2Base64(bitmap, true);
                return base64;
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 缩放bitmap
     *
     * @param bitmap
     * @param percent
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float percent) {
        if (bitmap == null) {
            return null;
        }
        // A percent of 1 or more returns the very same bitmap and does not recycle it.
        if (percent >= 1) {
            return bitmap;
        }
        Bitmap bitmap2;
        try {
            Matrix matrix = new Matrix();
            matrix.preScale(percent, percent);
            // Example: 0.5 on an 800x600 bitmap gives 400x300.
            bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        } catch (Exception e) {
            bitmap2 = null;
        } finally {
            // The input is recycled in finally, whether or not scaling succeeded, so callers must
            // not use it afterwards. A failure returns null.
            recycleBitmap(bitmap);
        }
        return bitmap2;
    }

    public static int[] getImageWH(String imagePath, boolean exif) {
        // FileImageWH reads EXIF straight from the path when metadata is needed.
        return new FileImageWH(imagePath, exif).get();
    }

    /**
     * 压缩byte[]数组
     *
     * @param bitmap     原图片
     * @param targetSize 最终大小，单位KB
     * @return 压缩后的字节数组
     */
    public static byte[] compressImage(Bitmap bitmap, int targetSize) {
        // Starts at quality 95 and lowers it by 2 while the size in whole kilobytes exceeds
        // targetSize. The loop stops after quality reaches 55, so there are at most 20 re-encodes
        // and the result can still be over target. Integer division floors the size. For example,
        // 205,721 bytes counts as 200 KB and passes a 200 target.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩方法，从质量95开始，把压缩后的数据存放到
        // baos中
        int quality = 95;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > targetSize && quality > 55) { // 如果图片转成jpg大于KB,继续压缩
            quality -= 2; // 每次都减少2
            baos.reset(); // 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 按quality压缩，把压缩后的数据存放到baos中
        }

        return baos.toByteArray();
    }

    public static int[] getImageWH(Context context, Uri imageUri) {
        // Delegates with exif off, so metadata is read only when the bounds decode gives no size.
        return getImageWH(context, imageUri, false);
    }

    public static String compressImage2Base64(Bitmap bitmap, Boolean small) {
        if (bitmap == null) {
            return null;
        }
        // small selects a 200 KB target, otherwise 500 KB. Unboxing means a null Boolean throws
        // NullPointerException here.
        byte[] assetArr = compressImage(bitmap, small? 200: 500);
        return Base64.encodeToString(assetArr, Base64.NO_WRAP);
    }

    /**
     * @param contextWrapper
     * @param imageUri
     * @param exif
     * @return
     */
    public static int[] getImageWH(Context contextWrapper, Uri imageUri, boolean exif) {
        if (imageUri != null) {
            String scheme = imageUri.toString();
            // In a resource URI, the authority is a package name. The caller's own package uses
            // the context's resources. Any other package is looked up through PackageManager, and
            // an uninstalled package gives {0, 0}.
            if (scheme.startsWith(RESOURCE_PREFIX)) {
                String authority = imageUri.getAuthority();
                Resources resources;
                if (contextWrapper.getPackageName().equals(authority)) {
                    resources = contextWrapper.getResources();
                } else {
                    PackageManager pm = contextWrapper.getPackageManager();
                    try {
                        resources = pm.getResourcesForApplication(authority);
                    } catch (PackageManager.NameNotFoundException e) {
                        return new int[]{0, 0};
                    }
                }
                List<String> paths = imageUri.getPathSegments();
                int id = 0;
                // Two path forms are accepted: drawable/<name>, resolved by name, or a single
                // all-digit segment used directly as the resource id. Anything else leaves id at
                // 0. Digits too large for an int also parse to 0 through StMathUtil.parseInt.
                if (paths.size() == 2 && paths.get(0).equals("drawable")) {
                    id = resources.getIdentifier(paths.get(1), "drawable", authority);
                } else if (paths.size() == 1 && TextUtils.isDigitsOnly(paths.get(0))) {
                    id = StMathUtil.parseInt(paths.get(0));
                }
                if (id == 0) {
                    return new int[]{0, 0};
                }
                return new ResImageWH(id, resources, exif).get();
            } else if (scheme.startsWith(ASSET_PREFIX)) {
                // The asset name is everything in the URI string after the asset prefix.
                String assetName = scheme.substring(ASSET_PREFIX.length());
                return new AssetsImageWH(contextWrapper, assetName, exif).get();
            } else if (scheme.startsWith(FILE_PREFIX)) {
                String filePath = scheme.substring(FILE_PREFIX.length());
                return new FileImageWH(filePath, exif).get();
            }
            // Any URI that matches none of the prefixes, such as a content URI, is read through
            // ContentResolver.
            return new ContentImageWH(contextWrapper, imageUri, exif).get();
        } else {
            // A null URI gives {0, 0} without touching the context.
            return new int[]{0, 0};
        }
    }

    /**
     * Adds EXIF support on top of ImageWH. readOrientation takes the EXIF width, length and
     * orientation when openExif returns an interface, and otherwise falls back to ImageWH's
     * default of 0. By default usesStream is false, so openExif returns null. Subclasses either
     * return true, which builds the interface from getInputStream, or override openExif. release
     * closes imageStream.
     */
    public static abstract class ExifImageWH extends ImageWH {

        /**
         * InputStreamWH sets this in its constructor. ResImageWH and AssetsImageWH fill it lazily
         * in getInputStream. release closes it.
         */
        protected InputStream imageStream;

        public ExifImageWH(boolean exif) {
            super(exif);
        }

        @Override
        protected int readOrientation(int[] wh) throws IOException {
            ExifInterface exifInterface = openExif();
            if (exifInterface != null) {
                int[] exifWh = new int[]{
                        exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0),
                        exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0),
                };
                // EXIF dimensions overwrite the decoded ones only under applySize's rule. The
                // orientation is then returned for get to act on.
                applySize(wh, exifWh);
                return getImageOrientation(exifInterface);
            }
            return super.readOrientation(wh);
        }

        @Override
        protected void release() {
            try {
                if (imageStream != null) {
                    imageStream.close();
                }
            } catch (Exception e) {
                CLog.e("release error:" + e.getMessage());
            }
        }

        protected boolean usesStream() {
            return false;
        }

        /**
         * May throw IOException. get catches it and keeps the size decoded so far.
         */
        protected ExifInterface openExif() throws IOException {
            return usesStream()? new ExifInterface(getInputStream()): null;
        }

        protected InputStream getInputStream() throws IOException {
            return imageStream;
        }
    }

    /**
     * Base for reading image dimensions. Subclasses supply decodeBounds and may override
     * readOrientation and release; get runs them in that order. exif forces metadata to be read
     * even when the bounds decode succeeded. options has inJustDecodeBounds set, so decoding fills
     * only outWidth and outHeight.
     */
    public static abstract class ImageWH {

        private final boolean exif;
        private final BitmapFactory.Options options = new BitmapFactory.Options();

        protected ImageWH(boolean exif) {
            this.options.inJustDecodeBounds = true;
            this.exif = exif;
        }

        protected boolean isRotated(int orientation) {
            return orientation == ORIENTATION_90 || orientation == ORIENTATION_270;
        }

        protected abstract void decodeBounds(BitmapFactory.Options options) throws IOException;

        protected int readOrientation(int[] wh) throws IOException {
            return ORIENTATION_0;
        }

        protected void release() {

        }

        /**
         * EXIF sizes replace the decoded ones only when both are positive and both differ from the
         * current values. Example: decoded {0, 0} with EXIF {4000, 3000} becomes {4000, 3000}.
         * Decoded {4000, 0} stays unchanged, because the widths already match.
         */
        protected void applySize(int[] size, int[] exifSize) {
            if (exifSize[0] > 0 && exifSize[1] > 0 && (exifSize[0] != size[0] && exifSize[1] != size[1])) {
                size[0] = exifSize[0];
                size[1] = exifSize[1];
            }
        }

        /**
         * release runs in finally, so anything a subclass opened is closed once get returns,
         * whether it succeeded or failed. Any exception is logged, and whatever wh held at that
         * point is returned, often {0, 0}.
         */
        public int[] get() {
            int[] wh = new int[]{0, 0};
            try {
                decodeBounds(options);
                wh[0] = options.outWidth;
                wh[1] = options.outHeight;
                // Metadata is read when the bounds decode gave no usable size or the caller asked
                // for exif. Example: a decoded 4000x3000 image with orientation 90 returns {3000,
                // 4000}.
                if (wh[0] <= 0 || wh[1] <= 0 || exif) {
                    int orientation = readOrientation(wh);
                    if (isRotated(orientation)) {
                        int tmp = wh[0];
                        wh[0] = wh[1];
                        wh[1] = tmp;
                    }
                }
            } catch (Exception e) {
                CLog.e("getImageWH error:" + e.getMessage());
            } finally {
                release();
            }
            return wh;
        }
    }

    /**
     * Measures a caller-supplied stream. The same stream is used for the bounds decode and for
     * EXIF, and release closes it, so the caller's stream is closed after get.
     */
    @Instrumented
    public static class InputStreamWH extends ExifImageWH {

        public InputStreamWH(InputStream imageStream, boolean exif) {
            super(exif);
            this.imageStream = imageStream;
        }

        @Override
        protected void decodeBounds(BitmapFactory.Options options) throws IOException {
            BitmapFactoryInstrumentation.decodeStream(getInputStream(), null, options);
        }

        @Override
        protected boolean usesStream() {
            return true;
        }
    }

    /**
     * Bounds come from decodeResource. EXIF comes from a raw resource stream that is opened only
     * when needed, stored in imageStream, and closed by release.
     */
    @Instrumented
    public static class ResImageWH extends ExifImageWH {

        private final Resources resources;
        private final int resId;
        private InputStream inputStream;

        protected ResImageWH(int resId, Resources resources, boolean exif) {
            super(exif);
            this.resId = resId;
            this.resources = resources;
        }

        @Override
        protected void decodeBounds(BitmapFactory.Options options) {
            BitmapFactoryInstrumentation.decodeResource(resources, resId, options);
        }

        @Override
        protected boolean usesStream() {
            return true;
        }

        @Override
        protected InputStream getInputStream() {
            if (imageStream == null) {
                imageStream = resources.openRawResource(resId);
            }
            return imageStream;
        }
    }

    /**
     * The asset is opened once on first use. That one stream serves the bounds decode and then the
     * EXIF read, and release closes it.
     */
    @Instrumented
    public static class AssetsImageWH extends ExifImageWH {

        private final Context context;
        private final String assetsPath;

        protected AssetsImageWH(Context context, String assetsPath, boolean exif) {
            super(exif);
            this.assetsPath = assetsPath;
            this.context = context;
        }

        @Override
        protected void decodeBounds(BitmapFactory.Options options) throws IOException {
            BitmapFactoryInstrumentation.decodeStream(getInputStream(), null, options);
        }

        @Override
        protected boolean usesStream() {
            return true;
        }

        @Override
        protected InputStream getInputStream() throws IOException {
            if (imageStream == null) {
                AssetManager assetManager = context.getAssets();
                imageStream = assetManager.open(assetsPath);
            }
            return imageStream;
        }
    }

    /**
     * Opens a read-only ParcelFileDescriptor for the URI once through openDescriptor and decodes
     * the bounds from it. For EXIF, the same descriptor is wrapped in a FileInputStream. release
     * closes both the stream and the descriptor.
     */
    @Instrumented
    public static class ContentImageWH extends ExifImageWH {

        private final Context context;
        private final Uri uri;
        private ParcelFileDescriptor descriptor;
        private InputStream inputStream;

        protected ContentImageWH(Context context, Uri uri, boolean exif) {
            super(exif);
            this.context = context;
            this.uri = uri;
        }

        @Override
        protected void decodeBounds(BitmapFactory.Options options) throws FileNotFoundException {
            ParcelFileDescriptor descriptor = openDescriptor();
            BitmapFactoryInstrumentation.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
        }

        @Override
        protected void release() {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (descriptor != null) {
                    descriptor.close();
                }
            } catch (Exception e) {
                CLog.e("release error:" + e.getMessage());
            }
        }

        @Override
        protected boolean usesStream() {
            return true;
        }

        @Override
        public InputStream getInputStream() throws FileNotFoundException {
            if (inputStream == null) {
                FileDescriptor fileDescriptor = openDescriptor().getFileDescriptor();
                inputStream = new FileInputStream(fileDescriptor);
            }
            return inputStream;
        }

        protected ParcelFileDescriptor openDescriptor() throws FileNotFoundException {
            if (descriptor == null) {
                ContentResolver contentResolver = context.getContentResolver();
                descriptor = contentResolver.openFileDescriptor(uri, "r");
            }
            return descriptor;
        }
    }

    /**
     * usesStream stays false here, but openExif is overridden to open the EXIF data directly from
     * the file path.
     */
    @Instrumented
    public static class FileImageWH extends ExifImageWH {

        private final String filePath;

        protected FileImageWH(String filePath, boolean exif) {
            super(exif);
            this.filePath = filePath;
        }

        @Override
        protected void decodeBounds(BitmapFactory.Options options) {
            BitmapFactoryInstrumentation.decodeFile(filePath, options);
        }

        @Override
        protected ExifInterface openExif() throws IOException {
            return new ExifInterface(filePath);
        }
    }

    /**
     * Takes size and orientation from a ContentResolver query instead of EXIF. The array passed as
     * the projection names the width, height and orientation columns. The size goes through
     * applySize. The orientation is returned only if it is 0, 90, 180 or 270; otherwise the
     * default of 0 applies. The cursor is closed in finally.
     */
    public abstract static class ContentResolverImageWH extends ImageWH {

        private final String uri;
        private final Context context;

        public ContentResolverImageWH(Context context, String uri, boolean exif) {
            super(exif);
            this.context = context;
            this.uri = uri;
        }

        @Override
        protected int readOrientation(int[] wh) throws IOException {
            Cursor cursor = null;
            try {
                String[] selectionArgs = {
                        MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                        MediaStore.Images.Media.ORIENTATION
                };
                cursor = context.getContentResolver().query(Uri.parse(uri), selectionArgs, null, null, null);
                // An empty or null cursor skips straight to the default orientation of 0.
                if (cursor != null && cursor.moveToFirst()) {
                    int[] exifWh = new int[]{
                            cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)),
                    };
                    applySize(wh, exifWh);

                    int orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION));
                    if (orientation == ORIENTATION_0 || orientation == ORIENTATION_90 || orientation == ORIENTATION_180 ||
                            orientation == ORIENTATION_270) {
                        return orientation;
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return super.readOrientation(wh);
        }
    }
}
