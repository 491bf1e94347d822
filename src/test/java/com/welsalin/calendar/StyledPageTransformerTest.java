/*
 * Checks, under Robolectric, the view properties that StyledPageTransformer sets for each numbered
 * style at chosen positions, through one helper that lays out a fresh view and transforms it once.
 */
package com.welsalin.calendar;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StyledPageTransformerTest {
    private static View page(int style, float position) {
        View view = new View(RuntimeEnvironment.getApplication());
        // Layout gives the view a width of 200 and a height of 100, and the expected translations
        // below follow from these sizes.
        view.layout(0, 0, 200, 100);
        new StyledPageTransformer(style).transformPage(view, position);
        return view;
    }

    @Test
    public void eachStyleMovesThePage() {
        assertEquals(-15f, page(0, 0.5f).getRotationY(), 0.001f);
        assertEquals(-15f, page(9, 0.5f).getRotationY(), 0.001f);

        View depth = page(1, 0.5f);
        assertEquals(0.5f, depth.getAlpha(), 0.001f);
        assertEquals(0.875f, depth.getScaleX(), 0.001f);
        // -100 is the width 200 times the position 0.5, with its sign turned.
        assertEquals(-100f, depth.getTranslationX(), 0.001f);
        assertEquals(1f, page(1, -0.5f).getScaleX(), 0.001f);

        View zoom = page(2, 0.1f);
        assertEquals(0.9f, zoom.getScaleY(), 0.001f);
        assertEquals(0.667f, zoom.getAlpha(), 0.001f);
        // Margins 10 wide and 5 high: the page moves 10 - 5/2 towards the middle.
        assertEquals(-7.5f, zoom.getTranslationX(), 0.001f);
        assertEquals(7.5f, page(2, -0.1f).getTranslationX(), 0.001f);
        assertEquals(1f, page(2, 1.5f).getScaleX(), 0.001f);

        View slide = page(3, -0.5f);
        assertEquals(0.5f, slide.getAlpha(), 0.001f);
        // 100 is 200 × 0.5 back to the right, holding a page at -0.5 in place; a page at 0.5 is
        // not moved.
        assertEquals(100f, slide.getTranslationX(), 0.001f);
        assertEquals(0f, page(3, 0.5f).getTranslationX(), 0.001f);

        // Fade gives alpha 1 - 0.25 = 0.75; a page wholly off at 1 is invisible and stops taking
        // clicks, while the centred page takes them.
        assertEquals(0.75f, page(4, 0.25f).getAlpha(), 0.001f);
        View gone = page(4, 1f);
        assertEquals(0f, gone.getAlpha(), 0.001f);
        assertFalse(gone.isClickable());
        assertTrue(page(4, 0f).isClickable());
    }
}
