/*
 * Shows a pager of years and, once loadYear is called with a year and month, returns them to the
 * caller as result code 2 with extras "Y" and "M". With Config.ENABLED an interstitial ad is
 * loaded in onCreate. After a 250 ms delay the ad is shown before finishing, and finishWithResult
 * runs when it closes; with ads disabled, loadYear finishes at once.
 */
package com.welsalin.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welsalin.calendar.indonesia.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;
import java.util.Date;

public class YearActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private int year;
    private int month;
    private YearPagerAdapter pagerAdapter;
    private InterstitialAd interstitialAd;
    private StyledPageTransformer pageTransformer;

    private void selectCurrentYear() {
        Date currentDate = Calendar.getInstance().getTime();
        // getYear counts from 1900, so the position is the four-digit current year minus one.
        int year = currentDate.getYear() + 1900 - 1;

        // pager positions are indexed by year
        viewPager.setCurrentItem(year);
    }

    private void finishWithResult() {
        // Both start at -1 in onCreate, so finishing before loadYear returns no data.
        if (this.year != -1 && this.month != -1) {
            Intent intent = new Intent();
            intent.putExtra("Y", this.year);
            intent.putExtra("M", this.month);
            setResult(2, intent);
        }
        finish();
    }

    private void loadInterstitialAd() {
        // Skips a new request while one is loading or an ad is ready.
        if (! interstitialAd.isLoading() && ! interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    private void setupInterstitialAd() {
        if (!Config.ENABLED) {
            return;
        }
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finishWithResult();
            }
        });
        loadInterstitialAd();
    }

    private void showAdOrFinish() {
        // interstitialAd stays null when ads are disabled; an ad that has not loaded in time is
        // skipped and the screen finishes directly.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finishWithResult();
        }
    }

    public void loadYear(int year, int month) {
        this.year = year;
        this.month = month;
        // The pager is hidden behind a loading label and progress bar while the ad or result is
        // pending.
        viewPager.setVisibility(View.INVISIBLE);
        TextView tvLoading = findViewById(R.id.tvLoadingYear);
        tvLoading.setVisibility(View.VISIBLE);
        ProgressBar pb = findViewById(R.id.progressBar);
        pb.setVisibility(View.VISIBLE);

        if (Config.ENABLED) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    showAdOrFinish();
                }
            }, 250);
        } else {
            finishWithResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_year);

        year = -1;
        month = -1;
        setupInterstitialAd();

        pagerAdapter = new YearPagerAdapter(this, getSupportFragmentManager());
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        // Page style 5 keeps the pager's default transition; other values get a
        // StyledPageTransformer.
        if (CalendarSettings.pageStyle != 5) {
            pageTransformer = new StyledPageTransformer(CalendarSettings.pageStyle);
            viewPager.setPageTransformer(true, pageTransformer);
        }
        // selectCurrentYear, called right after, moves the pager again to the current-year
        // position.
        viewPager.setCurrentItem(500000);
        selectCurrentYear();
    }
}
