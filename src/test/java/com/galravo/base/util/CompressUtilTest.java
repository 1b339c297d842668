package com.galravo.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/** The size rules: a near-square picture under 1664 px that is over the size limit is re-encoded at its own size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static Bitmap noise(int width, int height) {
        int[] pixels = new int[width * height];
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void smallButHeavyBitmapAndFileKeepTheirSizeAndShrink() throws Exception {
        // A photo over the card capture screen's limit (800 KB as JPEG), as that screen saves it.
        File fromBitmap = folder.newFile("bitmap.jpg");
        CompressUtil.CompressSize limits = CompressUtil.CompressSize.build(800L, 1000L, 400L, 500L);
        assertTrue(new CompressUtil.Builder(noise(1200, 1000), fromBitmap).setSize(limits).build().compress());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fromBitmap.getPath(), bounds);
        assertEquals(1200, bounds.outWidth);
        assertEquals(1000, bounds.outHeight);

        // The same picture as a file of more than 350 KB (the default limit) under 1664 px.
        File input = folder.newFile("in.jpg");
        try (FileOutputStream out = new FileOutputStream(input)) {
            noise(1200, 1000).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        assertTrue(input.length() > 350 * 1024);
        File fromFile = folder.newFile("out.jpg");
        assertTrue(new CompressUtil.Builder(input, fromFile).build().compress());
        BitmapFactory.decodeFile(fromFile.getPath(), bounds);
        assertEquals(1200, bounds.outWidth);
        assertEquals(1000, bounds.outHeight);
        assertTrue(fromFile.length() < input.length());
    }
}
