package com.torvofen.earnTreasure.HelperClass;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Random;

/**
 * Base of the captchas: a subclass draws image() and sets answer, the text that solves it.
 */
public abstract class MainCaptchaHyosoka {
    public Bitmap image;
    public String answer = "";
    protected int width, height;
    /**
     * Where the last character was drawn.
     */
    protected int x = 0, y = 0;
    protected ArrayList<Integer> usedColors = new ArrayList<Integer>();

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * A random colour not handed out before by this captcha, so gradients and text stay apart.
     */
    public int color() {
        Random rand = new Random();
        int color;
        do {
            color = Color.rgb(rand.nextInt(256), rand.nextInt(256), rand.nextInt(256));
        } while (usedColors.contains(color));
        usedColors.add(color);
        return color;
    }

    public abstract Bitmap image();
}
