// Backend stand-in: small image work with the JDK (captcha pictures, seeded card pictures, picture fingerprints).
package stand.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public final class Images {
    private Images() {
    }

    /** 5x7 glyphs for the digits 0-9, one row per string, '#' set. */
    private static final String[][] DIGITS = {
            {" ### ", "#   #", "#  ##", "# # #", "##  #", "#   #", " ### "},
            {"  #  ", " ##  ", "  #  ", "  #  ", "  #  ", "  #  ", " ### "},
            {" ### ", "#   #", "    #", "   # ", "  #  ", " #   ", "#####"},
            {"#####", "   # ", "  #  ", "   # ", "    #", "#   #", " ### "},
            {"   # ", "  ## ", " # # ", "#  # ", "#####", "   # ", "   # "},
            {"#####", "#    ", "#### ", "    #", "    #", "#   #", " ### "},
            {"  ## ", " #   ", "#    ", "#### ", "#   #", "#   #", " ### "},
            {"#####", "    #", "   # ", "  #  ", " #   ", " #   ", " #   "},
            {" ### ", "#   #", "#   #", " ### ", "#   #", "#   #", " ### "},
            {" ### ", "#   #", "#   #", " ####", "    #", "   # ", " ##  "},
    };

    /** Draws digits as a PNG picture (the captcha the user reads and types). */
    public static byte[] digitsPng(String digits) {
        int scale = 6;
        int w = (digits.length() * 6 + 2) * scale;
        int h = 11 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        fill(img, 0, 0, w, h, 0xF2F2F2);
        for (int i = 0; i < digits.length(); i++) {
            String[] glyph = DIGITS[digits.charAt(i) - '0'];
            int ox = (1 + i * 6) * scale;
            int oy = 2 * scale;
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if (glyph[row].charAt(col) == '#') {
                        fill(img, ox + col * scale, oy + row * scale, scale, scale, 0x1F4E9C);
                    }
                }
            }
        }
        return png(img);
    }

    /**
     * A plain picture of a card side: a pale card with dark blocks laid out by a seed, so
     * each seeded card side has a picture of its own that the OCR stand-in recognises.
     */
    public static byte[] cardPicture(long seed, int width, int height) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        fill(img, 0, 0, width, height, 0xE8EEF5);
        java.util.Random r = new java.util.Random(seed);
        int cols = 8;
        int rows = 8;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                if (r.nextBoolean()) {
                    fill(img, x * width / cols, y * height / rows, width / cols, height / rows, 0x203040);
                }
            }
        }
        return png(img);
    }

    static void fill(BufferedImage img, int x, int y, int w, int h, int rgb) {
        for (int yy = y; yy < Math.min(img.getHeight(), y + h); yy++) {
            for (int xx = x; xx < Math.min(img.getWidth(), x + w); xx++) {
                img.setRGB(xx, yy, rgb);
            }
        }
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A 64-bit fingerprint of a picture (8x8 mean-brightness grid against the average), which
     * survives re-encoding and scaling; null when the bytes are no picture the JDK can read.
     */
    public static Long fingerprint(byte[] data) {
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(data));
        } catch (Exception e) {
            return null;
        }
        if (img == null || img.getWidth() < 8 || img.getHeight() < 8) {
            return null;
        }
        double[] cells = new double[64];
        int w = img.getWidth();
        int h = img.getHeight();
        for (int cy = 0; cy < 8; cy++) {
            for (int cx = 0; cx < 8; cx++) {
                int x0 = cx * w / 8;
                int x1 = (cx + 1) * w / 8;
                int y0 = cy * h / 8;
                int y1 = (cy + 1) * h / 8;
                double sum = 0;
                int n = 0;
                int step = Math.max(1, Math.min(x1 - x0, y1 - y0) / 16);
                for (int y = y0; y < y1; y += step) {
                    for (int x = x0; x < x1; x += step) {
                        int rgb = img.getRGB(x, y);
                        sum += ((rgb >> 16) & 0xFF) * 0.299 + ((rgb >> 8) & 0xFF) * 0.587 + (rgb & 0xFF) * 0.114;
                        n++;
                    }
                }
                cells[cy * 8 + cx] = n == 0 ? 0 : sum / n;
            }
        }
        double mean = 0;
        for (double c : cells) {
            mean += c / 64;
        }
        long bits = 0;
        for (int i = 0; i < 64; i++) {
            if (cells[i] > mean) {
                bits |= 1L << i;
            }
        }
        return bits;
    }

    /** Number of differing bits between two fingerprints. */
    public static int distance(long a, long b) {
        return Long.bitCount(a ^ b);
    }
}
