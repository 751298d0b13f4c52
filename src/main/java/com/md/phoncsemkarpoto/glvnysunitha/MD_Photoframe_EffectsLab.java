package com.md.phoncsemkarpoto.glvnysunitha;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects on an ImageView, each a colour matrix filter that the view draws with, so a
 * capture of the view shows it. applyEffectNone takes the effect away.
 */
public class MD_Photoframe_EffectsLab
{
    private static void filter(ImageView imageView, ColorMatrix matrix)
    {
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    private static ColorMatrix saturation(float saturation)
    {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }

    private static ColorMatrix scale(float red, float green, float blue)
    {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(red, green, blue, 1);
        return matrix;
    }

    /**
     * Turns the hue round the red (0), green (1) or blue (2) axis.
     */
    private static ColorMatrix rotate(int axis, float degrees)
    {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setRotate(axis, degrees);
        return matrix;
    }

    /**
     * Scales each channel by contrast about mid grey, then adds offset.
     */
    private static ColorMatrix contrast(float contrast, float offset)
    {
        float shift = 128 * (1 - contrast) + offset;
        return new ColorMatrix(new float[]{contrast, 0, 0, 0, shift, 0, contrast, 0, 0, shift, 0, 0, contrast, 0, shift, 0, 0, 0, 1, 0});
    }

    private static ColorMatrix toned(ColorMatrix matrix, ColorMatrix tone)
    {
        matrix.postConcat(tone);
        return matrix;
    }

    public static void applyEffectNone(ImageView imageView)
    {
        imageView.clearColorFilter();
    }

    /** Grey. */
    public static void applyEffect1(ImageView imageView)
    {
        filter(imageView, saturation(0));
    }

    /** Sepia. */
    public static void applyEffect2(ImageView imageView)
    {
        filter(imageView, toned(saturation(0), scale(1f, 0.85f, 0.65f)));
    }

    /** Inverted. */
    public static void applyEffect3(ImageView imageView)
    {
        filter(imageView, contrast(-1, 0));
    }

    /** Red tint. */
    public static void applyEffect4(ImageView imageView)
    {
        filter(imageView, scale(1.3f, 0.8f, 0.8f));
    }

    /** Green tint. */
    public static void applyEffect5(ImageView imageView)
    {
        filter(imageView, scale(0.8f, 1.3f, 0.8f));
    }

    /** Blue tint. */
    public static void applyEffect6(ImageView imageView)
    {
        filter(imageView, scale(0.8f, 0.8f, 1.3f));
    }

    /** Brighter. */
    public static void applyEffect7(ImageView imageView)
    {
        filter(imageView, contrast(1, 50));
    }

    /** Darker. */
    public static void applyEffect8(ImageView imageView)
    {
        filter(imageView, scale(0.6f, 0.6f, 0.6f));
    }

    /** More contrast. */
    public static void applyEffect9(ImageView imageView)
    {
        filter(imageView, contrast(1.6f, 0));
    }

    /** Less contrast. */
    public static void applyEffect10(ImageView imageView)
    {
        filter(imageView, contrast(0.5f, 0));
    }

    /** Vivid colours. */
    public static void applyEffect11(ImageView imageView)
    {
        filter(imageView, saturation(2));
    }

    /** Faded colours. */
    public static void applyEffect12(ImageView imageView)
    {
        filter(imageView, saturation(0.4f));
    }

    /** Hue turned round the red axis. */
    public static void applyEffect13(ImageView imageView)
    {
        filter(imageView, rotate(0, 90));
    }

    /** Hue turned round the green axis. */
    public static void applyEffect14(ImageView imageView)
    {
        filter(imageView, rotate(1, 90));
    }

    /** Hue turned round the blue axis. */
    public static void applyEffect15(ImageView imageView)
    {
        filter(imageView, rotate(2, 90));
    }

    /** Hue turned half round the blue axis. */
    public static void applyEffect16(ImageView imageView)
    {
        filter(imageView, rotate(2, 180));
    }

    /** Yellow tint. */
    public static void applyEffect17(ImageView imageView)
    {
        filter(imageView, scale(1.2f, 1.2f, 0.6f));
    }

    /** Cyan tint. */
    public static void applyEffect18(ImageView imageView)
    {
        filter(imageView, scale(0.6f, 1.2f, 1.2f));
    }

    /** Magenta tint. */
    public static void applyEffect19(ImageView imageView)
    {
        filter(imageView, scale(1.2f, 0.6f, 1.2f));
    }

    /** Red and blue swapped. */
    public static void applyEffect20(ImageView imageView)
    {
        filter(imageView, new ColorMatrix(new float[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0}));
    }

    /** Hard black and white. */
    public static void applyEffect21(ImageView imageView)
    {
        filter(imageView, toned(saturation(0), contrast(2, 0)));
    }

    /** Warm, faded vintage. */
    public static void applyEffect22(ImageView imageView)
    {
        filter(imageView, toned(saturation(0.5f), scale(1.1f, 1f, 0.75f)));
    }
}
