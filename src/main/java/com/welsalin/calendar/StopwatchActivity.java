/*
 * Counts elapsed time as hours, minutes, seconds and tenths, and paints it on a SurfaceView from a
 * worker thread. The UI thread and the ticker share startTime, lastElapsed, subSecondMillis,
 * tenths, the volatile running flag and surfaceHolder. The Start button sets the start point and
 * the flag, the ticker reads them on each pass, and Reset clears the flag and paints the zero
 * placeholder. surfaceCreated must run before the ticker can draw, since it supplies
 * surfaceHolder.
 */
package com.welsalin.calendar;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.welsalin.calendar.indonesia.R;

/**
 * A background thread draws the elapsed time onto a SurfaceView. The thread starts in onCreate and
 * loops for as long as the ticker's own flag stays true, until onDestroy clears it.
 */
public class StopwatchActivity extends Activity implements SurfaceHolder.Callback
{
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    private StopwatchTicker ticker;
    private Thread thread;
    private Button startButton;
    private Button resetButton;
    /**
     * Whether the clock is counting; distinct from the ticker's own running flag, which keeps the
     * thread alive.
     */
    private volatile boolean running = false;
    float textSize;
    long startTime = 0;
    long lastElapsed = 0;
    /**
     * Milliseconds collected toward the next tenth; the ticker adds the time since its previous
     * pass here.
     */
    long subSecondMillis = 0;
    int tenths = 0;

    private Button.OnClickListener buttonListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnStartStopwatch:
                    toggleTimer();
                    break;
                case R.id.btnResetStopwatch:
                    resetTimer();
                    break;
            }
        }
    };

    private void bindButtons() {
        startButton = findViewById(R.id.btnStartStopwatch);
        resetButton = findViewById(R.id.btnResetStopwatch);

        startButton.setOnClickListener(buttonListener);
        resetButton.setOnClickListener(buttonListener);
    }

    private void drawTime(Canvas canvas, String timeText) {
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(0xFF0A5444);
        paint.setLinearText(true);
        int x = canvas.getWidth() / 2;
        // Subtracting half of descent plus ascent centres the text vertically, since ascent is
        // negative; with height 400, ascent -30 and descent 10 the baseline is 200 - (-20 / 2) =
        // 210.
        int y = (int) ( (canvas.getHeight() / 2) - ( (paint.descent() + paint.ascent()) / 2) );
        canvas.drawText(timeText, x, y, paint);
    }

    private void drawPlaceholder(SurfaceHolder sh) {
        Canvas canvas = sh.lockCanvas();
        String placeHolderText = "00 : 00 : 00 : 00";
        if (canvas != null) {
            drawTime(canvas, placeHolderText);
            sh.unlockCanvasAndPost(canvas);
        }
    }

    private void toggleTimer() {
        if (!running) {
            // Each start counts from zero again: startTime is reset along with the sub-second
            // state, and Reset stays disabled while counting.
            startTime = System.currentTimeMillis();
            lastElapsed = 0;
            subSecondMillis = 0;
            running = true;
            startButton.setText(R.string.stop);
            resetButton.setEnabled(false);
        } else {
            running = false;
            startButton.setText(R.string.start);
            resetButton.setEnabled(true);
        }
    }

    private void resetTimer() {
        running = false;
        // Draws from the UI thread; the ticker stops drawing once running is false, so the
        // placeholder remains.
        drawPlaceholder(surfaceHolder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stopwatch);
        AppUtils.applyStatusBarColor(this);
        textSize = getResources().getDimensionPixelSize(R.dimen.text_size_stopwatch);

        surfaceView = findViewById(R.id.tvText);
        surfaceView.getHolder().addCallback(this);

        bindButtons();

        ticker = new StopwatchTicker();
        thread = new Thread(ticker);
        thread.setName("xedi");
        thread.start();
    }

    @Override
    protected void onDestroy() {
        // Ends the ticker thread with the screen.
        ticker.running = false;
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawPlaceholder(holder);
        surfaceHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // dummy method
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // dummy method
    }

    /**
     * Our ticker, run in a thread and responsible for drawing in our view
     */
    class StopwatchTicker implements Runnable {
        private volatile boolean running = true;
        public void run() {
            while (running) {
                // While stopped the loop keeps cycling without drawing, so the last frame stays
                // visible.
                if (!StopwatchActivity.this.running) {
                    continue;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                // The elapsed milliseconds are split by whole divisions: 3,725,400 ms is 3725 s,
                // giving 1 hour, 2 minutes and 5 seconds.
                long elapsedSeconds = elapsed / 1000;
                int hours = (int) (elapsedSeconds / 3600);
                elapsedSeconds -= (hours * 3600);
                int minutes = (int) (elapsedSeconds / 60);
                elapsedSeconds -= (minutes * 60);
                int seconds = (int) elapsedSeconds;

                // The tenths digit is counted separately: once at least 100 ms have gathered since
                // the last reset, one tenth is added and the gathered time goes back to zero, and
                // the digit wraps from 10 back to 0.
                subSecondMillis += elapsed - lastElapsed;
                lastElapsed = elapsed;

                if (subSecondMillis >= 100) {
                    subSecondMillis = 0;
                    tenths++;
                }
                if (tenths >= 10) {
                    tenths = 0;
                }

                String h, m, s, dec;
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
                // After the wrap tenths is always below 10, so it is shown with a leading zero,
                // for example "07".
                if (tenths < 10) {
                    dec = "0" + String.valueOf(tenths);
                } else {
                    dec = String.valueOf(tenths);
                }
                String strWatchTime = h + " : " + m + " : " + s + " : " + dec;

                Canvas canvas = null;
                try {
                    // Any exception while drawing, including from a null canvas, is caught and the
                    // loop goes on; the canvas is posted back only if it was locked.
                    canvas = surfaceHolder.lockCanvas();
                    synchronized (surfaceHolder) {
                        drawTime(canvas, strWatchTime);
                    }
                } catch (Exception e) {
                    // dummy
                } finally {
                    if (canvas != null) {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }
}
