/*
 * Counts down a duration chosen on a 24-hour TimePicker and plays the default alarm sound at zero.
 * tickRunnable runs on the main thread through handler, reposting itself every millisecond from
 * initViews until onDestroy removes it, and updates the display only while running is true.
 * startTimer records startTime and durationMs, and resetTimer stops counting and silences the
 * alarm. onCreate loads the labels and the ringtone after the loop has started.
 */
package com.welsalin.calendar;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.welsalin.calendar.indonesia.R;

public class TimerActivity extends Activity {

    private TimePicker timePicker;
    private Button startButton;
    private Button resetButton;
    private TextView timerText;
    private int hours;
    private int minutes;
    private Ringtone alarm;
    private Handler handler = new Handler();
    private boolean running = false;
    private long startTime = 0;
    private long durationMs = 0;
    private String hourLabel;
    private String minuteLabel;

    View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnStart:
                    startTimer();
                    break;
                case R.id.btnReset:
                    resetTimer();
                    break;
            }
        }
    };

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposting happens before the running check, so the loop keeps going while the timer
            // is idle.
            handler.postDelayed(this, 1);
            if (!running) {
                return;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            // Remaining time is the duration minus elapsed time: a 15-minute duration after 61,500
            // ms leaves 838,500 ms, shown as 00 : 13 : 58.
            elapsed = durationMs - elapsed;
            long elapsedSeconds = elapsed / 1000;
            int hours = (int) (elapsedSeconds / 3600);
            elapsedSeconds -= (hours * 3600);
            int minutes = (int) (elapsedSeconds / 60);
            elapsedSeconds -= (minutes * 60);
            int seconds = (int) elapsedSeconds;
            // Integer division truncates toward zero, so any remainder under a full second gives
            // all zero fields; 999 ms left already sounds the alarm.
            if (hours <= 0 && minutes <= 0 && seconds <= 0) {
                running = false;
                playAlarm();
                // Clamps every field to zero so the final display does not show a negative value.
                hours = 0;
                minutes = 0;
                seconds = 0;
            }

            String h, m, s;
            if (hours < 10) {
                h = "0" + String.valueOf(hours);
            } else {
                h = String.valueOf(hours);
            }
            if (minutes < 10) {
                m = "0" + String.valueOf(minutes);
            } else {
                m = String.valueOf(minutes);
            }
            if (seconds < 10) {
                s = "0" + String.valueOf(seconds);
            } else {
                s = String.valueOf(seconds);
            }

            String strWatchTime = h + " : " + m + " : " + s;
            timerText.setText(strWatchTime);
        }
    };

    private void initViews() {
        final TextView startValueView = findViewById(R.id.tvStartValue);
        timerText = findViewById(R.id.tvTimer);
        startButton = findViewById(R.id.btnStart);
        resetButton = findViewById(R.id.btnReset);
        startButton.setOnClickListener(buttonListener);
        resetButton.setOnClickListener(buttonListener);
        timePicker = findViewById(R.id.timePickerTimer);
        timePicker.setIs24HourView(true);
        // The picker is read as a duration, not a clock time: hour 0 and minute 15 give a
        // 15-minute default.
        timePicker.setCurrentHour(0);
        timePicker.setCurrentMinute(15);

        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                // This only runs on later picker changes, by which time onCreate has loaded
                // hourLabel and minuteLabel after initViews.
                String startVal = String.valueOf(hour) + " " + hourLabel + " " + String.valueOf(minute) + " " + minuteLabel;
                startValueView.setText(startVal);
            }
        });

        // The first call runs at once and schedules all later ticks.
        tickRunnable.run();
    }

    private void startTimer() {
        hours = timePicker.getCurrentHour();
        minutes = timePicker.getCurrentMinute();
        // For 1 hour 30 minutes this gives 5400 seconds, then 5,400,000 ms after the
        // multiplication on the long.
        durationMs = (hours * 60 * 60) + (minutes * 60);
        durationMs *= 1000;
        startTime = System.currentTimeMillis();
        running = true;
        timePicker.setEnabled(false);
        startButton.setEnabled(false);
        resetButton.setEnabled(true);
    }

    private void resetTimer() {
        // The display keeps its last value; only counting stops and the controls unlock.
        running = false;
        resetButton.setEnabled(false);
        startButton.setEnabled(true);
        timePicker.setEnabled(true);
        if (alarm != null) {
            alarm.stop();
        }
    }

    private void playAlarm() {
        runOnUiThread(new Runnable() {
            public void run() {
                alarm.play();
            }
        });
    }

    @Override
    public void onBackPressed() {
        durationMs = 0;
        running = false;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Ends the ticks and silences the alarm once the screen is gone.
        handler.removeCallbacks(tickRunnable);
        alarm.stop();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer);
        AppUtils.applyStatusBarColor(this);
        initViews();
        hourLabel = getResources().getString(R.string.hour);
        minuteLabel = getResources().getString(R.string.minute);

        AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Switches the device's ringer mode to normal, a change that applies system-wide rather
        // than only to this screen.
        manager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        // Falls back from the default alarm sound to the notification sound, then to the ringtone,
        // when a default is not set.
        if (uri == null) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (uri == null) {
                uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            }
        }
        alarm = RingtoneManager.getRingtone(getApplicationContext(), uri);
        alarm.stop();
    }
}
