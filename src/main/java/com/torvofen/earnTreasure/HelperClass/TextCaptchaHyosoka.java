/*
 * Builds a text captcha at construction time. image() paints a two-colour gradient, then draws
 * length random letters and digits across the width with jitter, skew and a third colour, and
 * stores them in answer. Its colours come from the base class's color(), which never repeats
 * within one captcha.
 */
package com.torvofen.earnTreasure.HelperClass;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.Random;

/**
 * A captcha of random characters drawn over a gradient; the answer is those characters.
 */
public class TextCaptchaHyosoka extends MainCaptchaHyosoka {
    public enum TextOptions {
        NUMBERS_AND_LETTERS
    }

    private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private int length;

    public TextCaptchaHyosoka(int width, int height, int length, TextOptions options) {
        this.height = height;
        this.setWidth(width);
        this.length = length;
        // Width and height are set first because image() reads them.
        this.image = image();
    }

    @Override
    public Bitmap image() {
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, getWidth() / 2, height / 2, color(), color(), Shader.TileMode.MIRROR));
        Bitmap image = Bitmap.createBitmap(getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawRect(0, 0, getWidth(), height, paint);
        Paint textPaint = new Paint();
        textPaint.setColor(color());
        textPaint.setTextSize(height / 2);
        Random rand = new Random();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            char c = CHARACTERS.charAt(rand.nextInt(CHARACTERS.length()));
            text.append(c);
            // Each character gets an equal slot plus up to 9 px. With width 300 and length 6 the
            // slots are 50 wide, so character 2 lands between x 100 and 109.
            x = i * getWidth() / length + rand.nextInt(10);
            // Baselines fall between half and five sixths of the height. The height must be at
            // least 3, or nextInt(0) throws.
            y = height / 2 + rand.nextInt(height / 3);
            textPaint.setTextSkewX(rand.nextFloat() - rand.nextFloat());
            canvas.drawText(String.valueOf(c), x, y, textPaint);
        }
        answer = text.toString();
        return image;
    }
}
