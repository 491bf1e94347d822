package com.welsalin.calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;

import com.welsalin.calendar.indonesia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StopwatchActivityTest {
    /** The host's surface: keeps the text of the last frame posted. */
    static class HostSurface extends ShadowSurfaceView.FakeSurfaceHolder {
        volatile String shown;

        @Override
        public Canvas lockCanvas() {
            return new Canvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            int texts = shadowOf(canvas).getTextHistoryCount();
            shown = shadowOf(canvas).getDrawnTextEvent(texts - 1).text;
        }
    }

    private static void waitUntil(HostSurface surface, String pattern) throws InterruptedException {
        for (int i = 0; i < 100 && (surface.shown == null || !surface.shown.matches(pattern)); i++) {
            Thread.sleep(50);
        }
        assertTrue(surface.shown, surface.shown.matches(pattern));
    }

    @Test
    public void startStopAndResetDrawTheTime() throws InterruptedException {
        Set<Thread> others = Thread.getAllStackTraces().keySet();
        ActivityController<StopwatchActivity> controller = Robolectric.buildActivity(StopwatchActivity.class).setup();
        StopwatchActivity watch = controller.get();
        Thread ticker = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals("xedi") && !others.contains(t)).findFirst().get();
        SurfaceView view = watch.findViewById(R.id.tvText);
        HostSurface surface = new HostSurface();
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        assertEquals("00 : 00 : 00 : 00", surface.shown);

        Button start = watch.findViewById(R.id.btnStartStopwatch);
        Button reset = watch.findViewById(R.id.btnResetStopwatch);
        start.performClick();
        assertEquals("Stop", start.getText().toString());
        assertFalse(reset.isEnabled());
        // Seconds and the last field both move.
        waitUntil(surface, "00 : 00 : 0[1-9] : 0[1-9]");

        start.performClick();
        assertEquals("Start", start.getText().toString());
        assertTrue(reset.isEnabled());
        Thread.sleep(100);
        reset.performClick();
        assertEquals("00 : 00 : 00 : 00", surface.shown);

        // Leaving the screen ends the ticker.
        controller.pause().stop().destroy();
        ticker.join(2000);
        assertFalse(ticker.isAlive());
    }
}
