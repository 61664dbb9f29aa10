/*
 * Encodes text with QRCodeWriter into a BitMatrix at exactly the requested pixel size, copies it
 * row by row into an ARGB pixel array using the two given colours, and wraps that in a Bitmap.
 * Hints are added only for non-empty arguments, so ZXing's own defaults apply otherwise. An
 * encoding failure is printed and becomes null. createQrCodeBitmap only forwards; addLogo then
 * paints onto the finished bitmap in place.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes with ZXing: content encoded in the given charset, error correction level
 * ("L", "M", "Q" or "H") and quiet-zone margin (in modules), dark modules in colorBlack on
 * colorWhite, and an optional logo in the middle taking logoPercent of the width. Null when there
 * is nothing to encode or the size is not positive.
 */
public final class QrCodeUtils {

    private QrCodeUtils() {
    }

    public static Bitmap createQrCode(String content, int width, int height, String charset,
                                      String errorCorrection, String margin, int colorBlack,
                                      int colorWhite, Bitmap logo, float logoPercent) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        if (!TextUtils.isEmpty(charset)) {
            hints.put(EncodeHintType.CHARACTER_SET, charset);
        }
        if (!TextUtils.isEmpty(errorCorrection)) {
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
        }
        if (!TextUtils.isEmpty(margin)) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // The layout is row-major: pixel (x, y) sits at y * width + x, so in a 200x200 code the
        // pixel (3, 2) goes to index 403.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? colorBlack : colorWhite;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the rows in the array are packed with no padding between
        // them.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            addLogo(bitmap, logo, logoPercent);
        }
        return bitmap;
    }

    public static Bitmap createQrCodeBitmap(String content, int width, int height, String charset,
                                            String errorCorrection, String margin, int colorBlack,
                                            int colorWhite, Bitmap logo, float logoPercent) {
        return createQrCode(content, width, height, charset, errorCorrection, margin, colorBlack,
                colorWhite, logo, logoPercent);
    }

    private static void addLogo(Bitmap qr, Bitmap logo, float logoPercent) {
        // Rejects a percent outside (0, 1] and any empty logo; a zero logo width would also make
        // the scale below divide by zero.
        if (logoPercent <= 0 || logoPercent > 1 || logo.getWidth() == 0 || logo.getHeight() == 0) {
            return;
        }
        // The scale makes the drawn logo width logoPercent of the code width: a 100 px logo on a
        // 400 px code at 0.2 gives 400 * 0.2 / 100 = 0.8, drawn 80 px wide, with its height scaled
        // the same.
        float scale = qr.getWidth() * logoPercent / logo.getWidth();
        Canvas canvas = new Canvas(qr);
        canvas.save();
        // Scaling about the code's centre while drawing the logo centred at its natural size keeps
        // it centred after resizing; save and restore undo the transform.
        canvas.scale(scale, scale, qr.getWidth() / 2f, qr.getHeight() / 2f);
        canvas.drawBitmap(logo, (qr.getWidth() - logo.getWidth()) / 2f,
                (qr.getHeight() - logo.getHeight()) / 2f, null);
        canvas.restore();
    }
}
