/*
 * Shows a full-screen white message from the "leeds" extra, centred. When the "frames" extra is
 * positive, the screen closes itself after that many milliseconds with RESULT_OK. It also sets the
 * shared "blood" marker to the stored "champion" value, which barber's onResume accepts on return.
 */
package com.Ixnotix.wallpaper.flower.background.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class brighton extends Activity {
    long durationMillis;
    String killedValue;
    String message;
    SharedPreferences prefs;
    Bundle extras;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();
        if (extras == null) {
            // Without extras there is no timer and no text, so the screen stays until the user
            // leaves it.
            durationMillis = 0;
            message = "";
        } else {
            // getLong gives 0 for a missing key, which also skips the timer.
            durationMillis = extras.getLong("frames");
            message = extras.getString("leeds");
        }

        prefs = getSharedPreferences("socket", MODE_PRIVATE);
        killedValue = prefs.getString("killed", "");

        // barber's onResume compares "blood" with championValue and accepts this return.
        prefs.edit().putString("blood", prefs.getString("champion", "")).apply();

        // Must come before setContentView, which happens further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout layout = new RelativeLayout(this);
        TextView messageTxt = new TextView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);

        messageTxt.setText(message);
        messageTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        messageTxt.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(messageTxt, textViewLayoutParams);
        setContentView(layout);

        if (durationMillis > 0) {
            // The tick interval equals the duration, so only onFinish does anything.
            timer = new CountDownTimer(durationMillis, durationMillis) {
                public void onFinish() {
                    Intent myIntent = new Intent();
                    // The result extra's key is the stored "killed" value, and its value is always
                    // an empty string.
                    myIntent.putExtra(killedValue, "");
                    setResult(RESULT_OK, myIntent);
                    finish();
                }

                public void onTick(long millisUntilFinished) {

                }
            }.start();
        }
    }

    protected void onDestroy() {
        // Cancelling stops onFinish from calling setResult and finish after the activity is
        // destroyed.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();

    }
}
