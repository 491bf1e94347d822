/*
 * Animates ViewPager pages in one of five styles chosen at construction. The pager calls
 * transformPage for each visible page with its offset: 0 for the centered page, -1 for one page to
 * the left and 1 for one to the right. FLOW and FADE set their properties and return directly. The
 * other styles compute alpha, horizontal shift and scale, which are applied together at the end.
 */
package com.welsalin.calendar;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

public class StyledPageTransformer implements ViewPager.PageTransformer {

    final private TransformStyle transformType;

    public enum TransformStyle {
        FLOW,
        DEPTH,
        ZOOM,
        SLIDE_OVER,
        FADE
    }

    /**
     * Any number other than 0..4 falls back to FLOW.
     */
    StyledPageTransformer(int style) {
        switch (style) {
            case 0: transformType = TransformStyle.FLOW; break;
            case 1: transformType = TransformStyle.DEPTH; break;
            case 2: transformType = TransformStyle.ZOOM; break;
            case 3: transformType = TransformStyle.SLIDE_OVER; break;
            case 4: transformType = TransformStyle.FADE; break;
            default: transformType = TransformStyle.FLOW;
        }
    }


    @Override
    @SuppressLint("NewApi")
    public void transformPage(View view, float position) {

        float alpha = 0;
        float trans_x = 0;
        float scale = 0;
        final float MIN_SCALE = 0.75f;
        final float MIN_ALPHA = 0.15f;
        final float MIN_ZOOM_SCALE = 0.85f;
        final float MIN_ZOOM_ALPHA = 0.5f;


        switch (transformType) {
            case FLOW:
                // Rotates around the vertical axis, for example by -30 × 0.5 = -15 degrees at half
                // a page.
                view.setRotationY(-30 * position);
                return;
            case SLIDE_OVER:
                if (position < 0 && position > -1) { // (-1,0)
                    // position is -1 to 0 , which means that the view with current index is going off to left direction
                    scale = 0.99f + Math.abs(Math.abs(position) - 1) * 0.00999999f;
                    alpha = Math.max(MIN_ALPHA, 1 - Math.abs(position));
                    int pageWidth = view.getWidth();
                    // The pager moves the page left by position times its width, so this opposite
                    // shift holds the leaving page in place while the next page slides over it.
                    trans_x = -pageWidth * position;
                    trans_x = (trans_x > -pageWidth) ? trans_x : 0;
                } else {
                    alpha = 1;
                    trans_x = 0;
                    scale = 1;
                }
                break;
            case DEPTH:
                // Pages at or to the left of center are left untouched; only the page coming in
                // from the right is animated.
                if (position <= 0f) {
                    alpha = 1;
                    trans_x = 0;
                    scale = 1;
                } else if (position < 1) { // (0,1)
                    alpha = 1f - position;
                    // This cancels the pager's shift in the same way. At 0.25, alpha is 0.75 and
                    // scale is 0.25 × 0.25 + 0.75 = 0.8125.
                    trans_x = view.getWidth() * -position;
                    scale = (1 - Math.abs(position)) * (1f - MIN_SCALE) + MIN_SCALE;
                } else { // [+1, inf)
                    alpha = 1;
                    trans_x = 0;
                    scale = 1;
                }
                break;
            case ZOOM:
                if (position >= -1 && position <= 1) {
                    // At 0.1, scale is max(0.85, 0.9) = 0.9 and alpha is (0.05 / 0.15) × 0.5 +
                    // 0.5, about 0.67. Beyond ±0.15, both stay at their minimums of 0.85 and 0.5.
                    scale = Math.max(MIN_ZOOM_SCALE, 1 - Math.abs(position));
                    float vMargin = view.getHeight() * (1 - scale) / 2;
                    float hMargin = view.getWidth() * (1 - scale) / 2;
                    // Moves the shrunk page back toward the center by the horizontal margin minus
                    // half the vertical one.
                    if (position < 0) trans_x = (hMargin - vMargin / 2);
                    else trans_x = (-hMargin + vMargin / 2);
                    alpha = ((scale - MIN_ZOOM_SCALE) / (1 - MIN_ZOOM_SCALE)) * (1f - MIN_ZOOM_ALPHA) + MIN_ZOOM_ALPHA;
                }
                else {
                    alpha = 1;
                    scale=1;
                    trans_x=0;
                }
                break;
            case FADE:
                // Off-screen pages are hidden and stop taking clicks. Only the exact center
                // restores clicks; pages in between only change alpha.
                if(position <= -1 || position >= 1){
                    view.setAlpha(0);
                    view.setClickable(false);
                    return;
                }
                else if (position == 0)
                {
                    view.setAlpha(1);
                    view.setClickable(true);
                    return;
                } else {
                    // fade out/in
                    view.setAlpha(1-Math.abs(position));
                    return;
                }
            default:
                return;
        }

        view.setAlpha(alpha);
        view.setTranslationX(trans_x);
        view.setScaleX(scale);
        view.setScaleY(scale);

    }

}
