package com.welsalin.calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

/**
 * The calendar's settings, from the preferences of pref_general, and today's date. load fills
 * them; MainActivity calls it on every start.
 */
public class CalendarSettings {
    public static boolean hideLunarDate;
    public static boolean showLunarDate;
    public static boolean showMarketDay;
    public static boolean showHijriMonth;
    /**
     * 1 = Sunday, 2 = Monday.
     */
    public static int firstDayOfWeek;
    /**
     * 0 to 4 are the StyledPageTransformer styles, 5 is none.
     */
    public static int pageStyle;
    public static int todayDay;
    public static int todayMonth;
    public static int todayYear;
    public static int[] dayColors = CalendarConstants.dayColors;
    public static Integer[] headerColors = CalendarConstants.monthColors;
    public static Integer[] monthColors = CalendarConstants.monthColors;
    public static float dayTextSize = 18;

    public static void load(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        hideLunarDate = prefs.getBoolean("hide_lunar_date", false);
        showLunarDate = prefs.getBoolean("show_lunar_date", true);
        showMarketDay = prefs.getBoolean("show_lunar_day", true);
        showHijriMonth = prefs.getBoolean("show_hijri_month", false);
        firstDayOfWeek = Integer.parseInt(prefs.getString("first_day_of_week", "1"));
        pageStyle = Integer.parseInt(prefs.getString("page_style", "0"));

        Calendar today = Calendar.getInstance();
        todayDay = today.get(Calendar.DAY_OF_MONTH);
        todayMonth = today.get(Calendar.MONTH);
        todayYear = today.get(Calendar.YEAR);
    }
}
