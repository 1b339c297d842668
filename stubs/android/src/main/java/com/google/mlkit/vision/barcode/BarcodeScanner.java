// Stand-in for ML Kit's BarcodeScanner (com.google.mlkit:barcode-scanning): decodes the image's barcodes with zxing core.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanner implements Closeable {

    BarcodeScanner() {
    }

    /** Completes with the barcodes found (an empty list when there is none). */
    public Task<List<Barcode>> process(InputImage image) {
        try {
            return Tasks.forResult(decode(image.getBitmapInternal()));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    private static List<Barcode> decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        List<Barcode> barcodes = new ArrayList<>();
        try {
            Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
            for (Result result : results) {
                barcodes.add(new Barcode(result.getText(), valueType(result)));
            }
        } catch (NotFoundException ignored) {
            // no barcode in the image
        }
        return barcodes;
    }

    private static int valueType(Result result) {
        ParsedResultType type = ResultParser.parseResult(result).getType();
        switch (type) {
            case URI:
                return Barcode.TYPE_URL;
            case EMAIL_ADDRESS:
                return Barcode.TYPE_EMAIL;
            case TEL:
                return Barcode.TYPE_PHONE;
            case SMS:
                return Barcode.TYPE_SMS;
            case WIFI:
                return Barcode.TYPE_WIFI;
            case GEO:
                return Barcode.TYPE_GEO;
            case CALENDAR:
                return Barcode.TYPE_CALENDAR_EVENT;
            case ADDRESSBOOK:
                return Barcode.TYPE_CONTACT_INFO;
            case ISBN:
                return Barcode.TYPE_ISBN;
            case PRODUCT:
                return Barcode.TYPE_PRODUCT;
            case TEXT:
                return Barcode.TYPE_TEXT;
            default:
                return Barcode.TYPE_UNKNOWN;
        }
    }

    @Override
    public void close() {
    }
}
