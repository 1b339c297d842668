/*
 * Shrinks an image, given either as a file or as an in-memory Bitmap, and writes the result to a
 * file. compress() looks at the Builder's isBitmap flag and calls compressFile or compressBitmap.
 * Both sort the image by the ratio of its short side to its long side and by its size in KB, then
 * choose target pixel dimensions and a target size in KB, raised to at least the CompressSize
 * floors. An image that needs shrinking is rescaled and passed to StImageUtil.compressBitmap; any
 * other image is copied as it is (file input) or re-encoded as JPEG at quality 100 (Bitmap input).
 * compress() turns any exception into a false result.
 */
package com.galravo.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.base.log.CLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩工具，支持文件或 Bitmap 输入，按宽高比和体积缩放后写入结果文件。
 */
@Instrumented
public class CompressUtil {

    /**
     * Holds the inputs and size limits; it is set once by the private constructor.
     */
    private final Builder builder;

    /**
     * Files smaller than firstMinSize KB are copied byte for byte. Larger files go through four
     * ratio cases, and each case decides whether to rescale. Only the rescale path decodes the
     * image and applies the EXIF rotation.
     */
    private boolean compressFile(File inputFile, File resultFile, CompressSize size) throws IOException {

        FileInputStream fis = new FileInputStream(inputFile);

        FileOutputStream fos = new FileOutputStream(resultFile);
        try {

        int resultBitmapWidth = 0, resultBitmapHeight = 0;

        double targetBitmapSize = size.firstMinSize;

        // The rotation is read from the EXIF data before any decode takes place. The copy paths
        // keep the original bytes, and those bytes still carry their EXIF tag.
        int degree = getImageOrientation(inputFile.getAbsolutePath());

        int[] wh = StImageUtil.getImageWH(inputFile.getAbsolutePath());

        int originalBitmapWidth = wh[0];

        int originalBitmapHeight = wh[1];

        boolean beyoundLimit = false;

        // Odd sides are rounded up to even before halving or quartering, so 3001 becomes 3002 and
        // halves to 1501.
        if (originalBitmapWidth % 2 == 1) {

            originalBitmapWidth++;

        }

        if (originalBitmapHeight % 2 == 1) {

            originalBitmapHeight++;

        }

        // The size is measured in KB from the file length, so a file of 512,000 bytes counts as
        // 500 KB.
        float bmpFileSize = inputFile.length() / 1024f;

        // With default sizes, any file under 200 KB skips every case below.
        if (!(bmpFileSize < size.firstMinSize)) {

            int shortSide = Math.min(originalBitmapWidth, originalBitmapHeight);

            int longSide = Math.max(originalBitmapWidth, originalBitmapHeight);

            // The ratio lies in (0, 1], where 1 means a square image. The cases split it at 0.5625
            // (9/16), 0.5 and 0.3125 (5/16); ratios from 0.3125 to 0.5 inclusive go to the final
            // else branch.
            double ratio = shortSide / (double) longSide;

            if (ratio <= 1.0 && ratio > 0.5625) {

                // Near-square images are rescaled whenever the long side is at least 1664; below
                // that, only heavy files are re-encoded.
                if (longSide >= 1664) {

                    if (longSide < 4990) {

                        // Example: a 3000x4000 image becomes 1500x2000. Its target is 3,000,000 /
                        // 2495² × 300 ≈ 145 KB, which is raised to firstMinSize (200 by default).
                        resultBitmapWidth = shortSide / 2;

                        resultBitmapHeight = longSide / 2;

                        targetBitmapSize = resultBitmapWidth * resultBitmapHeight / Math.pow(2495.0, 2.0) * 300.0;

                        if (targetBitmapSize < size.firstMinSize) {
                            targetBitmapSize = size.firstMinSize;
                        }

                    } else if (longSide < 10240) {

                        // Example: a 6000x8000 image becomes 1500x2000. Its target is 3,000,000 /
                        // 2560² × 300 ≈ 137 KB, which is raised to secondMinSize (220 by default).
                        resultBitmapWidth = shortSide / 4;

                        resultBitmapHeight = longSide / 4;

                        targetBitmapSize = resultBitmapWidth * resultBitmapHeight / Math.pow(2560.0, 2.0) * 300.0;

                        if (targetBitmapSize < size.secondMinSize) {
                            targetBitmapSize = size.secondMinSize;
                        }

                    } else {

                        // The long side is brought to exactly 1280. For 10240x12000, divide is
                        // 9.375, which gives 1092x1280 and a target of about 64 KB, raised to 220.
                        float divide = longSide / 1280.0F;

                        resultBitmapWidth = (int) (shortSide / divide);

                        resultBitmapHeight = (int) (longSide / divide);

                        targetBitmapSize = resultBitmapWidth * resultBitmapHeight / Math.pow(2560.0, 2.0) * 300.0;

                        if (targetBitmapSize < size.secondMinSize) {
                            targetBitmapSize = size.secondMinSize;
                        }

                    }

                    // True means the image is decoded, rescaled and re-encoded; false means the
                    // original bytes are copied.
                    beyoundLimit = true;

                } else if (bmpFileSize >= size.firstMaxSize) {

                    // Small but heavy image: kept at its size, the target scales with pixel count,
                    // e.g. 1600x1200 gives 1,920,000 / 1664² × 350 ≈ 243 KB.
                    resultBitmapWidth = shortSide;

                    resultBitmapHeight = longSide;

                    targetBitmapSize = shortSide * longSide / Math.pow(1664.0, 2.0) * size.firstMaxSize;

                    if (targetBitmapSize < size.firstMinSize) {
                        targetBitmapSize = size.firstMinSize;
                    }

                    beyoundLimit = true;

                } else {

                    // The long side is under 1664 and the file is under firstMaxSize KB, so the
                    // file is copied unchanged.
                    beyoundLimit = false;

                }

            } else if (ratio <= 0.5625 && ratio > 0.5) {

                // In this ratio band, an image is kept as it is only when both its long side is
                // under 1280 and its size is under secondMaxSize.
                if (longSide < 1280 && bmpFileSize < size.secondMaxSize) {

                    beyoundLimit = false;

                } else {

                    // The integer division gives 0 for a long side under 1280, and divide is then
                    // 1, which keeps a heavy but small image at full size. Example: 1080x2000
                    // gives divide 1.5625, dimensions 691x1280 and a target of 884,480 / 3,686,400
                    // × 400 ≈ 96 KB, raised to 220.
                    float divide = longSide / 1280 == 0 ? 1.0F : (float) longSide / 1280.0F;

                    resultBitmapWidth = (int) (shortSide / divide);

                    resultBitmapHeight = (int) (longSide / divide);

                    targetBitmapSize = resultBitmapWidth * resultBitmapHeight / 3686400.0 * 400.0;

                    if (targetBitmapSize < size.secondMinSize) {
                        targetBitmapSize = size.secondMinSize;
                    }

                    beyoundLimit = true;

                }

            } else if (ratio < 0.3125) {

                // Very elongated images have their short side brought to 400. For 1200x5000,
                // divide is 3, which gives 400x1666, and the target is the input KB × 3.
                if (shortSide > 400) {

                    float divide = (float) shortSide / 400.0F;

                    resultBitmapWidth = (int) (shortSide / divide);

                    resultBitmapHeight = (int) (longSide / divide);

                    targetBitmapSize = inputFile.length() / 1024.0 * (double) divide;

                    if (targetBitmapSize < size.secondMinSize) {
                        targetBitmapSize = size.secondMinSize;
                    }

                    beyoundLimit = true;

                } else {

                    // A short side of 400 or less means the file is copied unchanged.
                    beyoundLimit = false;

                }

            } else {

                // realDivide works out to longSide × ratio / 1280, which is shortSide / 1280, so
                // the short side becomes 1280. A 2000x5000 image becomes 1280x3200 with a target
                // of 4,096,000 / (3200 × 1280) × 500 = 500 KB. A short side below 1280 is
                // enlarged: 800x2000 also gives 1280x3200.
                double divide = 1280.0 / ratio;

                float realDivide = (float) ((double) longSide / divide);

                resultBitmapWidth = (int) (shortSide / realDivide);

                resultBitmapHeight = (int) (longSide / realDivide);

                targetBitmapSize = resultBitmapWidth * resultBitmapHeight / (divide * 1280.0) * 500.0;

                if (targetBitmapSize < size.secondMinSize) {
                    targetBitmapSize = size.secondMinSize;
                }

                beyoundLimit = true;

            }

            // getBitmap takes the short and long targets, decodes with subsampling, and returns a
            // bitmap oriented like the source. The EXIF rotation is applied after that decode. The
            // stream then gets the output of StImageUtil.compressBitmap for the KB target.
            if (beyoundLimit) {
                Bitmap compressBeautifyBitmap = getBitmap(inputFile, resultBitmapWidth, resultBitmapHeight);

                Bitmap rotateBitmap = rotatingImage(degree, compressBeautifyBitmap);

                writeBitmap(rotateBitmap, targetBitmapSize, fos);
            } else {
                // The byte copy keeps the original encoding and metadata.
                StFileUtil.copyFile(fis, fos);
            }
        } else {
            StFileUtil.copyFile(fis, fos);
        }

        fos.flush();
        } finally {
        // The finally block closes both streams, and close failures are only logged. An exception
        // from the body still propagates to compress(), which returns false.
        try {
            fis.close();

            fos.close();
        } catch (Exception ex) {
            CLog.e("compress error:" + ex.getMessage());
        }
        }
        return true;
    }

    /**
     * Uses the same case table as compressFile, with three differences: the size comes from
     * StImageUtil.bitmapSize, no rotation is applied, and an unscaled image is re-encoded as JPEG
     * at quality 100. In every path the caller's bitmap ends up recycled or replaced, so the
     * caller must not use it afterwards.
     */
    private boolean compressBitmap(Bitmap bitmap, File resultFile, CompressSize size) throws IOException {

        double targetBitmapSize = size.firstMinSize;

        FileOutputStream fos = new FileOutputStream(resultFile);
        try {

        int[] wh = {bitmap.getWidth(), bitmap.getHeight()};

        int originalBitmapWidth = wh[0];

        int originalBitmapHeight = wh[1];

        boolean bm = false;

        if (originalBitmapWidth % 2 == 1) {

            originalBitmapWidth++;

        }

        if (originalBitmapHeight % 2 == 1) {

            originalBitmapHeight++;

        }

        // All KB thresholds below are compared against this in-memory measure, not against an
        // encoded file size.
        float bmpFileSize = StImageUtil.bitmapSize(bitmap) / 1024f;

        int resultBitmapWidth = 0, resultBitmapHeight = 0;

        if (!(bmpFileSize < size.firstMinSize)) {

            int shortSide = Math.min(originalBitmapWidth, originalBitmapHeight);

            int longSide = Math.max(originalBitmapWidth, originalBitmapHeight);

            double ratio = shortSide / (double) longSide;

            if (ratio <= 1.0 && ratio > 0.5625) {

                if (longSide >= 1664) {

                    if (longSide < 4990) {

                        resultBitmapWidth = shortSide / 2;

                        resultBitmapHeight = longSide / 2;

                        targetBitmapSize = resultBitmapWidth * resultBitmapHeight / Math.pow(2495.0, 2.0) * 300.0;

                        if (targetBitmapSize < size.firstMinSize) {
                            targetBitmapSize = size.firstMinSize;
                        }

                    } else if (longSide < 10240) {

                        resultBitmapWidth = shortSide / 4;

                        resultBitmapHeight = longSide / 4;

                        targetBitmapSize = resultBitmapWidth * resultBitmapHeight / Math.pow(2560.0, 2.0) * 300.0;

                        if (targetBitmapSize < size.secondMinSize) {
                            targetBitmapSize = size.secondMinSize;
                        }

                    } else {

                        float divide = longSide / 1280.0F;

                        resultBitmapWidth = (int) (shortSide / divide);

                        resultBitmapHeight = (int) (longSide / divide);

                        targetBitmapSize = resultBitmapWidth * resultBitmapHeight / Math.pow(2560.0, 2.0) * 300.0;

                        if (targetBitmapSize < size.secondMinSize) {
                            targetBitmapSize = size.secondMinSize;
                        }

                    }

                    bm = true;

                } else if (bmpFileSize >= size.firstMaxSize) {

                    resultBitmapWidth = shortSide;

                    resultBitmapHeight = longSide;

                    targetBitmapSize = shortSide * longSide / Math.pow(1664.0, 2.0) * size.firstMaxSize;

                    if (targetBitmapSize < size.firstMinSize) {
                        targetBitmapSize = size.firstMinSize;
                    }

                    bm = true;

                } else {

                    bm = false;

                }

            } else if (ratio <= 0.5625 && ratio > 0.5) {

                if (longSide < 1280 && bmpFileSize < size.secondMaxSize) {

                    bm = false;

                } else {
                    float divide = longSide / 1280 == 0 ? 1.0F : (float) longSide / 1280.0F;

                    resultBitmapWidth = (int) (shortSide / divide);

                    resultBitmapHeight = (int) (longSide / divide);

                    targetBitmapSize = resultBitmapWidth * resultBitmapHeight / 3686400.0 * 400.0;

                    if (targetBitmapSize < size.secondMinSize) {
                        targetBitmapSize = size.secondMinSize;
                    }

                    bm = true;

                }

            } else if (ratio < 0.3125) {

                if (shortSide > 400) {

                    float divide = (float) shortSide / 400.0F;

                    resultBitmapWidth = (int) (shortSide / divide);

                    resultBitmapHeight = (int) (longSide / divide);

                    // The target grows with the bitmap's measured size multiplied by the shrink
                    // factor.
                    targetBitmapSize = bmpFileSize * divide;

                    if (targetBitmapSize < size.secondMinSize) {
                        targetBitmapSize = size.secondMinSize;
                    }

                    bm = true;
                } else {

                    bm = false;
                }
            } else {

                double divide = 1280.0 / ratio;

                float realDivide = (float) ((double) longSide / divide);

                resultBitmapWidth = (int) (shortSide / realDivide);

                resultBitmapHeight = (int) (longSide / realDivide);

                targetBitmapSize = resultBitmapWidth * resultBitmapHeight / (divide * 1280.0) * 500.0;

                if (targetBitmapSize < size.secondMinSize) {
                    targetBitmapSize = size.secondMinSize;
                }

                bm = true;

            }

            if (bm) {
                Bitmap resultBitmap;

                // resultBitmapWidth holds the short side and resultBitmapHeight the long side, so
                // they are swapped for landscape bitmaps. For example, a 4000x3000 bitmap is
                // halved to 2000 wide by 1500 high.
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    resultBitmap = Bitmap.createScaledBitmap(bitmap, resultBitmapHeight, resultBitmapWidth, false);
                } else {
                    resultBitmap = Bitmap.createScaledBitmap(bitmap, resultBitmapWidth, resultBitmapHeight, false);
                }

                writeBitmap(resultBitmap, targetBitmapSize, fos);
            } else {
                // writeBitmap recycles the caller's own bitmap here.
                writeBitmap(bitmap, fos);
            }
        } else {
            writeBitmap(bitmap, fos);
        }
        } finally {
            fos.close();
        }
        return true;
    }

    /**
     * If the EXIF data cannot be read, the result is 0, so the image is left unrotated.
     */
    private int getImageOrientation(String imagePath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            degree = StImageUtil.getImageOrientation(exifInterface);
        } catch (IOException e) {
            CLog.e("getImageOrientation error:" + e.getMessage());
        }
        return degree;
    }

    /**
     * 最佳宽高缩放
     *
     * @param path         图片文件
     * @param bitmapHeight 目标短边
     * @param bitmapWidth  目标长边
     * @return 缩放后的图片
     */
    private Bitmap getBitmap(File path, int bitmapHeight, int bitmapWidth) {
        // Decodes in two passes. The first pass reads only the bounds, which are used to pick
        // inSampleSize against the short and long targets. The second pass decodes the pixels. If
        // either rounded ratio is 1 or less, inSampleSize stays 1 and the full-size image is
        // decoded with no exact rescale, as happens for the keep-size and enlarging cases.
        Bitmap result = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactoryInstrumentation.decodeFile(path.getPath(), options);
        int inSampleSize = 1;
        int inImageHeight = options.outHeight;
        int inImageWidth = options.outWidth;
        // After the swap, inImageHeight is the short side, so it is compared with bitmapHeight,
        // which callers pass as the short target.
        if (inImageHeight > inImageWidth) {
            int swap = inImageHeight;
            inImageHeight = inImageWidth;
            inImageWidth = swap;
        }
        int srcHeight = inImageHeight;
        int srcWidth = inImageWidth;

        int changeWidth = 0;
        int changeHeight = 0;
        boolean isChanged = false;
        int hSampleSize = Math.round(srcHeight / (float) bitmapHeight);
        int wSampleSize = Math.round(srcWidth / (float) bitmapWidth);
        if (hSampleSize > 1 && wSampleSize > 1) {
            if (hSampleSize > wSampleSize) {
                // An odd sample size is halved and then followed by an exact rescale. Example:
                // 10240x12000 with targets 1092x1280 gives 9 for both ratios, so inSampleSize
                // becomes 4 and the result is then scaled to 1092x1280.
                if (hSampleSize % 2 != 0) {
                    inSampleSize = hSampleSize / 2;
                    // The targets are mapped back to the source's orientation, so a portrait
                    // source gets the short target as its width.
                    if (options.outHeight > options.outWidth) {
                        changeWidth = bitmapHeight;
                        changeHeight = bitmapWidth;
                    } else {
                        changeWidth = bitmapWidth;
                        changeHeight = bitmapHeight;
                    }
                    isChanged = true;
                } else {
                    inSampleSize = hSampleSize;
                }
            } else {
                if (wSampleSize % 2 != 0) {
                    inSampleSize = wSampleSize / 2;
                    if (options.outHeight > options.outWidth) {
                        changeWidth = bitmapHeight;
                        changeHeight = bitmapWidth;
                    } else {
                        changeWidth = bitmapWidth;
                        changeHeight = bitmapHeight;
                    }
                    isChanged = true;
                } else {
                    inSampleSize = wSampleSize;
                }
            }
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        result = BitmapFactoryInstrumentation.decodeFile(path.getPath(), options);
        // Only the odd-sample branches set isChanged. An even sample size returns the subsampled
        // decode without resizing it to the exact targets.
        if (isChanged) {
            result = Bitmap.createScaledBitmap(result, changeWidth, changeHeight, false);
        }
        return result;
    }

    /**
     * 按角度旋转图片
     *
     * @param angle  旋转角度
     * @param bitmap 原图
     * @return 旋转后的图片
     */
    private Bitmap rotatingImage(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        // A rotation of 90 or 270 degrees swaps the bitmap's width and height in the result.
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * Encodes src as JPEG at quality 100 into a memory buffer, copies the buffer to fos and
     * recycles src, so src must not be used after this call.
     */
    private void writeBitmap(Bitmap src, FileOutputStream fos) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        outputStream.writeTo(fos);
        outputStream.close();
        outputStream.flush();
        src.recycle();
    }

    /**
     * StImageUtil.compressBitmap chooses the encoding for the KB target; src is recycled
     * afterwards, just as in the other overload.
     */
    private void writeBitmap(Bitmap src, double targetBitmapSize, FileOutputStream fos) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        StImageUtil.compressBitmap(src, targetBitmapSize, outputStream);
        outputStream.writeTo(fos);
        outputStream.close();
        outputStream.flush();
        src.recycle();
    }

    /**
     * Exactly one of inputFile and inputBitmap is set, and isBitmap records which, so compress()
     * dispatches on it.
     */
    public static class Builder {
        private final boolean isBitmap;
        private File inputFile;
        private Bitmap inputBitmap;
        private final File resultFile;
        /**
         * The default is the shared static CompressSize.cSize. Its public fields are mutable, so
         * changing them affects every builder that keeps the default.
         */
        private CompressSize size = CompressSize.cSize;

        public Builder(File inputFile, File resultFile) {
            this.inputFile = inputFile;
            this.resultFile = resultFile;
            this.isBitmap = false;
        }

        public Builder(Bitmap inputBitmap, File resultFile) {
            this.inputBitmap = inputBitmap;
            this.resultFile = resultFile;
            this.isBitmap = true;
        }

        public CompressUtil build() {
            return new CompressUtil(this);
        }

        /**
         * Passing null keeps the current sizes.
         */
        public Builder setSize(CompressSize size) {
            if (null != size) {
                this.size = size;
            }
            return this;
        }
    }

    /**
     * Limits in KB. The first* values drive the near-square case, and the second* values drive the
     * other cases and the raised lower bounds. firstMaxSize also scales the target for small but
     * heavy images.
     */
    public static class CompressSize {
        public static CompressSize cSize = new CompressSize();
        public long firstMaxSize = 350L;
        public long secondMaxSize = 400L;
        public long firstMinSize = 200L;
        public long secondMinSize = 220L;

        public static CompressSize build(long firstMaxSize, long secondMaxSize, long firstMinSize, long secondMinSize) {
            CompressSize cSize = new CompressSize();
            cSize.firstMaxSize = firstMaxSize;
            cSize.secondMaxSize = secondMaxSize;
            cSize.firstMinSize = firstMinSize;
            cSize.secondMinSize = secondMinSize;
            return cSize;
        }
    }

    /**
     * Returns the helper's result, which is true once writing finishes. Any exception along the
     * way, including failure to open either file, yields false.
     */
    public boolean compress() {
        try {
            if (builder.isBitmap) {
                return compressBitmap(builder.inputBitmap, builder.resultFile, builder.size);
            }
            return compressFile(builder.inputFile, builder.resultFile, builder.size);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Instances can be made only through Builder.build().
     */
    private CompressUtil(Builder builder) {
        this.builder = builder;
    }
}
