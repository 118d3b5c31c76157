/*
 * Draws a block of text lines in yellow with a black shadow across the bottom of a photo. Each
 * public overload passes its fixed number of lines unchanged to the private stamp method, so every
 * overload shares one layout and they differ only in line count. The caller's bitmap is never
 * drawn on; stamp paints onto a mutable ARGB_8888 copy and returns that.
 */
package com.e.jharkhand_drinking_water_dwsd.Utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Stamps the given lines (GPS, date, place) onto a photo and returns the stamped copy.
 */
public class Utiilties {

    public static Bitmap DrawText(Context context, Bitmap bitmap, String line1, String line2, String line3, String line4,
                                  String line5, String line6, String line7, String line8, String line9) {
        return stamp(context, bitmap, line1, line2, line3, line4, line5, line6, line7, line8, line9);
    }

    public static Bitmap DrawText(Context context, Bitmap bitmap, String line1, String line2, String line3, String line4,
                                  String line5, String line6, String line7, String line8) {
        return stamp(context, bitmap, line1, line2, line3, line4, line5, line6, line7, line8);
    }

    public static Bitmap DrawText1(Context context, Bitmap bitmap, String line1, String line2, String line3, String line4) {
        return stamp(context, bitmap, line1, line2, line3, line4);
    }

    public static Bitmap DrawText3(Context context, Bitmap bitmap, String line1, String line2, String line3, String line4,
                                   String line5, String line6) {
        return stamp(context, bitmap, line1, line2, line3, line4, line5, line6);
    }

    public static Bitmap DrawText_sample_collection(Context context, Bitmap bitmap, String line1, String line2, String line3,
                                                    String line4, String line5, String line6, String line7, String line8) {
        return stamp(context, bitmap, line1, line2, line3, line4, line5, line6, line7, line8);
    }

    /**
     * The lines are drawn in argument order from top to bottom, and the block ends at the bottom
     * edge.
     */
    private static Bitmap stamp(Context context, Bitmap bitmap, String... lines) {
        Bitmap stamped = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(stamped);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.YELLOW);
        // The text size is a thirtieth of the width, with a floor of 10 px. A photo 1200 px wide
        // gets 40 px text, and one 240 px wide gets 10 px instead of 8.
        paint.setTextSize(Math.max(10f, stamped.getWidth() / 30f));
        paint.setShadowLayer(1f, 1f, 1f, Color.BLACK);
        float lineHeight = paint.getTextSize() * 1.2f;
        // The block starts one line height per line above the bottom. With 40 px text the line
        // height is 48, so four lines start at height−192, and the loop moves y down 48 each time
        // until it reaches height.
        float y = stamped.getHeight() - lineHeight * lines.length;
        for (String line : lines) {
            y += lineHeight;
            // Each baseline sits a quarter line above its slot's bottom, so the last line is drawn
            // at height−12. x is half a line in from the left, 24 px in the example.
            canvas.drawText(line, lineHeight / 2, y - lineHeight / 4, paint);
        }
        return stamped;
    }
}
