/*
 * Draws a math captcha bitmap: a gradient background with an expression of two digits from 1 to 9
 * and one operator, storing the expected result as a string in the inherited answer field. The
 * constructor sets the size and operator option, then renders at once, so answer and image are
 * ready when construction returns. The operator range depends on MathOptions, and operands are
 * ordered so subtraction never goes negative.
 */
package com.torvofen.earnTreasure.HelperClass;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.Random;

public class MathOperationCaptchaHyosoka extends MainCaptchaHyosoka {
    public static enum MathOptions {
        PLUS_MINUS,
        PLUS_MINUS_MULTIPLY
    }

    public MathOptions options;


    /**
     * init and generate mathematics operation
     *
     * @param width  -  int, custom captcha width
     * @param height -  int, custom captcha height
     * @param opt    - option type
     * @see MathOptions
     * PLUS_MINUS_MULTIPLY means that captcha value would be generated like 5+7; 8-3; 3*2 and PLUS_MINUS like 7+2; 4-1
     */
    public MathOperationCaptchaHyosoka(int width, int height, MathOptions opt) {

        super();
        this.height = height;
        // Height, width and options are set before image() runs because rendering reads all three.
        this.setWidth(width);
        this.options = opt;
        this.usedColors = new ArrayList<Integer>();
        this.image = image();
    }

    /**
     * Maps 0, 1 and 2 to '+', '-' and '*'; any other value falls back to '+'.
     */
    public static char oper(Integer oper) {
        switch (oper) {
            case 0:
                return '+';

            case 1:
                return '-';

            case 2:
                return '*';

            default:
                return '+';
        }
    }

    @Override
    public Bitmap image() {
        LinearGradient backgroundGradient = new LinearGradient(0, 0, (getWidth() / 2), (height / 2),
                color(), color(), Shader.TileMode.MIRROR);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setShader(backgroundGradient);
        Bitmap image = Bitmap.createBitmap(getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawRect(0, 0, getWidth(), height, paint);
        LinearGradient textGradient = new LinearGradient(0, 0, (getWidth() / 2), (height / 2),
                color(), color(), Shader.TileMode.CLAMP);
        Paint textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setShader(textGradient);
        // Uses integer division, e.g. 300x100 gives 3*20 = 60; a width smaller than the height
        // gives size 0.
        textPaint.setTextSize((getWidth() / height) * 20);
        // Seeded with the current time, so two captchas built in the same millisecond get the same
        // numbers and operator.
        Random rand = new Random(System.currentTimeMillis());
        Integer a = rand.nextInt(9) + 1;
        Integer b = rand.nextInt(9) + 1;
        // PLUS_MINUS draws 0 or 1 only, so multiplication appears only with PLUS_MINUS_MULTIPLY.
        Integer oper = rand.nextInt(options == MathOptions.PLUS_MINUS_MULTIPLY ? 3 : 2);
        Integer n1;
        Integer n2;
        // Puts the larger value in n2. Example: a=7, b=3 gives n1=3, n2=7, shown as "7-3" with
        // answer "4".
        if (a < b) {
            n1 = a;
            n2 = b;
        } else {
            n1 = b;
            n2 = a;
        }
        switch (oper) {
            case 0:
                answer = "" + (n1 + n2);
                break;

            case 1:
                answer = "" + (n2 - n1);
                break;

            case 2:
                answer = "" + (n1 * n2);
                break;
        }
        // Text is larger digit, operator, smaller digit, matching the order used for subtraction
        // above.
        char[] text = {String.valueOf(n2).toCharArray()[0], oper(oper), String.valueOf(n1).toCharArray()[0]};
        for (int i = 0; i < text.length; i++) {
            // x grows from its current value by 30 to 94 per character, so characters step
            // rightward; it is not reset here. y lands between 50 and 99.
            this.x = x + ((30) + Math.abs(rand.nextInt()) % 65);
            this.y = 50 + Math.abs(rand.nextInt()) % 50;
            // Only the digits get a random skew, between -1 and 1; the operator at index 1 stays
            // upright.
            if (i != 1) {
                textPaint.setTextSkewX(rand.nextFloat() - rand.nextFloat());
            }
            canvas.drawText(text, i, 1, x, y, textPaint);
            // Skew is reset so the next character starts from zero.
            textPaint.setTextSkewX(0);
        }
        return image;
    }
}
