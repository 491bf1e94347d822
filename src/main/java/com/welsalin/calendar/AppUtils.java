/*
 * Shared static helpers. initScreenMetrics stores the context and the screen size that the dialogs
 * and readAssetLines rely on. The rest cover random numbers, status bar coloring, splitting an
 * asset text file into three parts, and blank-string checks.
 */
package com.welsalin.calendar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.welsalin.calendar.indonesia.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

public class AppUtils {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    static Context appContext;
    static String[] assetLines = new String[3];

    /**
     * Generate random integer
     */
    public static int randomInt(int min, int max) {
        // Both bounds are inclusive: randomInt(0, 11) calls nextInt(12) and returns 0..11. If max
        // is below min, the bound is non-positive and nextInt throws.
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**********************************************************************************************
     * Applies the menu bar color to the status bar on API 21 or higher.
     * @param activity activity whose status bar is colored.
     ********************************************************************************************/
    public static void applyStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The status bar color is only drawn when the window draws system bar backgrounds and
            // is not translucent, hence the two flag changes first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.colorMenuBar));
        }
    }

    /**
     * Must run before readAssetLines, which uses the stored context, and before screenWidth or
     * screenHeight are read, since those ints stay 0 until then. Sizes are in pixels.
     */
    public static void initScreenMetrics(Context context) {
        appContext = context;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display  = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        density = context.getResources().getDisplayMetrics().density;
    }


    /**
     * Returns the shared static array, so each call overwrites the previous result. Line one goes
     * to slot 0 and line two to slot 1, and every later line is appended to slot 2 with a trailing
     * newline. For example, "A\nB\nC\nD" gives "A", "B" and "C\nD\n".
     */
    public static String[] readAssetLines(String fName) {

        BufferedReader br = null;
        // The slots are reset first so that a missing file or a read error leaves empty slots
        // rather than the previous file's text.
        assetLines[0] = "";
        assetLines[1] = "";
        assetLines[2] = "";

        try {
            br = new BufferedReader(
                    new InputStreamReader(appContext.getAssets().open(fName)));

            String line;
            int countLine = 0;
            while ((line = br.readLine()) != null) {
                if (countLine == 0) assetLines[0] = line;
                else if (countLine == 1) assetLines[1] = line;
                else assetLines[2] = assetLines[2].concat(line).concat("\n");
                countLine++;
            }
        } catch (IOException e) {
        } finally {
            if (br != null) {
                try { br.close(); } catch (IOException e) {/*ignore*/};
            }
        }

        return assetLines;
    }

    public static boolean isBlank(String str) {
        // True for null, for empty text, or for text made only of whitespace such as "  ".
        return TextUtils.isEmpty(str) || TextUtils.getTrimmedLength(str) <= 0;
    }
}
