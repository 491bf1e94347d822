/*
 * Drives TimerActivity under Robolectric through a one-minute countdown, a zero-length run that
 * rings, a reset, and teardown while ringing. A shadow replaces Ringtone's play and stop with a
 * static flag that the test reads. Each tick runs queued main-looper tasks one by one.
 */
package com.welsalin.calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.Ringtone;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import android.widget.TimePicker;

import com.welsalin.calendar.indonesia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TimerActivityTest.HostAlarm.class)
public class TimerActivityTest {
    /**
     * The host's alarm: after stop() a ringtone plays through the system's ringtone player, which
     * the host lacks, so this records whether it rings.
     */
    @Implements(Ringtone.class)
    public static class HostAlarm {
        /**
         * Static so the test can read it whichever Ringtone instance the activity plays.
         */
        static boolean ringing;

        @Implementation
        protected void play() {
            ringing = true;
        }

        @Implementation
        protected void stop() {
            ringing = false;
        }
    }

    /** Runs a few ticks; the timer counts on the real clock. */
    private static void tick() {
        for (int i = 0; i < 10; i++) {
            // runOneTask runs the next queued task even if it is scheduled later, moving the
            // looper clock to it, so ten calls let delayed ticks fire.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void countsDownThenRingsAtZeroUntilReset() {
        // Registers media info for the default alarm URI (600000 ms long, no preparation delay),
        // because Robolectric's ShadowMediaPlayer rejects a data source it has no info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Settings.System.DEFAULT_ALARM_ALERT_URI), new ShadowMediaPlayer.MediaInfo(600000, 0));
        ActivityController<TimerActivity> controller = Robolectric.buildActivity(TimerActivity.class).setup();
        TimerActivity timer = controller.get();
        TimePicker picker = timer.findViewById(R.id.timePickerTimer);
        picker.setCurrentMinute(1);
        // Moving the picker to one minute updates the start label before any click.
        assertEquals("0 hour 1 minute", ((TextView) timer.findViewById(R.id.tvStartValue)).getText().toString());
        timer.findViewById(R.id.btnStart).performClick();
        assertFalse(timer.findViewById(R.id.btnStart).isEnabled());
        assertFalse(picker.isEnabled());

        TextView shown = timer.findViewById(R.id.tvTimer);
        tick();
        // Ten ticks into a one-minute countdown, the display reads 59 seconds and nothing rings
        // yet.
        assertEquals("00 : 00 : 59", shown.getText().toString());
        assertFalse(HostAlarm.ringing);

        timer.findViewById(R.id.btnReset).performClick();
        picker.setCurrentMinute(0);
        timer.findViewById(R.id.btnStart).performClick();
        // A run of zero minutes reaches 00 : 00 : 00 and plays the ringtone.
        tick();
        assertEquals("00 : 00 : 00", shown.getText().toString());
        assertTrue(HostAlarm.ringing);

        timer.findViewById(R.id.btnReset).performClick();
        assertFalse(HostAlarm.ringing);
        assertTrue(timer.findViewById(R.id.btnStart).isEnabled());
        assertTrue(picker.isEnabled());

        // Leaving the screen while it rings silences it and ends the ticks.
        timer.findViewById(R.id.btnStart).performClick();
        tick();
        assertTrue(HostAlarm.ringing);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(HostAlarm.ringing);
        // Duration.ZERO from the paused looper means no task is queued, so the countdown no longer
        // reschedules itself.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
