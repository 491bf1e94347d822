/*
 * Shows the about screen and, when its rate button is tapped, opens a view intent for one resource
 * URL, retrying once with a second URL if no activity handles the first. The listener field is
 * attached in onCreate and routes taps to openRateApp.
 */
package com.welsalin.calendar.x;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.welsalin.calendar.indonesia.R;

public class AboutActivity extends AppCompatActivity {
    View.OnClickListener  rateClickListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openRateApp();
        }
    };

    private void openRateApp() {
        openUrlWithFallback(getResources().getString(R.string.url_app1),
                getResources().getString(R.string.url_app2));
    }

    private void openUrlWithFallback(String url, String url2) {
        Intent myIntent = new Intent(Intent.ACTION_VIEW);
        myIntent.setData(Uri.parse(url));
        // The same intent is reused with only its data replaced, and a failure of the second
        // attempt is ignored.
        if (!tryStartActivity(myIntent)) {
            myIntent.setData(Uri.parse(url2));
            tryStartActivity(myIntent);
        }
    }

    /**
     * Returns true only if startActivity throws no ActivityNotFoundException; any other exception
     * propagates.
     */
    private boolean tryStartActivity(Intent myIntent) {
        boolean result = false;

        try {
            startActivity(myIntent);
            result = true;
        } catch (ActivityNotFoundException anfe) {

        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Button btn = findViewById(R.id.btnRateApp);
        btn.setOnClickListener(rateClickListener);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
}
