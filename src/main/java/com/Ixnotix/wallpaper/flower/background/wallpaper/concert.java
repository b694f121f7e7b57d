/*
 * Lists eight entries whose titles and captions come from the "socket" preferences, and tapping an
 * entry's image opens the store page for a package name also read from there. onCreate sets the
 * shared "blood" marker to slowlyValue. It then gates one loadAndShow ad call on AdHelper counters
 * for causalValue and the impartial41 AdSpec. The options menu shares a statuesUrl link to this
 * app, and openStorePage works as barber's does, using this screen's own fields.
 */
package com.Ixnotix.wallpaper.flower.background.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

public class concert extends Activity {

    String slowlyValue;
    String ramanujaValue;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String defaultValue;
    String causalValue;
    String detectionValue;
    String indumatUrl;
    String statuesUrl;
    String shareType;
    String observerUrl;
    String sendmailValue;

    /**
     * Has the same effect as the exit button's listener below.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pcos);


        Button exit = findViewById(R.id.niramay);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        prefs = getSharedPreferences("socket",
                MODE_PRIVATE);

        defaultValue = "";

        slowlyValue = prefs.getString("slowly", defaultValue);
        causalValue = prefs.getString("causal", defaultValue);
        indumatUrl = prefs.getString("indumat", defaultValue);
        statuesUrl = prefs.getString("statues", defaultValue);
        observerUrl = prefs.getString("observer", defaultValue);
        sendmailValue = prefs.getString("sendmail", defaultValue);
        detectionValue = prefs.getString("detection", defaultValue);
        // MIME type for the share intent in onOptionsItemSelected.
        shareType = prefs.getString("carrier", defaultValue);
        ramanujaValue = prefs.getString("ramanuja", defaultValue);

        // barber's onResume reads "blood" on return and accepts it only if slowlyValue equals
        // championValue, savedValue or, with matching ad key, spiceValue.
        getSharedPreferences("socket", MODE_PRIVATE).edit().putString("blood", slowlyValue).apply();

        TextView ftitle = findViewById(R.id.gonna);
        ftitle.setText(prefs.getString("runner", defaultValue));

        TextView pttitle = findViewById(R.id.affect);
        pttitle.setText(prefs.getString("bandhul", defaultValue));

        ImageView im1 = findViewById(R.id.sundays);

        // Each entry's caption reads the same "uruguay" text; only the title keys and package keys
        // differ.
        TextView pntitle = findViewById(R.id.starr);
        pntitle.setText(prefs.getString("uruguay", defaultValue));

        im1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package key is read at tap time, so a value stored after onCreate is still
                // used.
                openStorePage(concert.this, prefs.getString("losers", defaultValue));
            }
        });


        TextView ftitle3 = findViewById(R.id.denote);
        ftitle3.setText(prefs.getString("lalit", defaultValue));

        ImageView im2 = findViewById(R.id.seas);

        TextView pntitle3 = findViewById(R.id.tomato);
        pntitle3.setText(prefs.getString("uruguay", defaultValue));

        im2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(concert.this, prefs.getString("rights", defaultValue));
            }
        });


        TextView ftitle1 = findViewById(R.id.lynn);
        ftitle1.setText(prefs.getString("gray", defaultValue));

        ImageView im = findViewById(R.id.reel);

        TextView pntitle1 = findViewById(R.id.chinmay);
        pntitle1.setText(prefs.getString("uruguay", defaultValue));

        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(concert.this, prefs.getString("ranjit", defaultValue));
            }
        });


        TextView ftitle2 = findViewById(R.id.attainment);
        ftitle2.setText(prefs.getString("aalap", defaultValue));

        ImageView im3 = findViewById(R.id.tyrosine);

        TextView pntitle2 = findViewById(R.id.ibhanan);
        pntitle2.setText(prefs.getString("uruguay", defaultValue));

        im3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(concert.this, prefs.getString("valavan", defaultValue));
            }
        });

        TextView ftitle4 = findViewById(R.id.freak);
        ftitle4.setText(prefs.getString("changelog", defaultValue));

        ImageView im4 = findViewById(R.id.cafes);

        TextView pntitle4 = findViewById(R.id.vacancies);
        pntitle4.setText(prefs.getString("uruguay", defaultValue));

        im4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(concert.this, prefs.getString("insulation", defaultValue));
            }
        });

        TextView ftitle7 = findViewById(R.id.chick);
        ftitle7.setText(prefs.getString("annum", defaultValue));

        ImageView im7 = findViewById(R.id.avoidance);

        TextView pntitle7 = findViewById(R.id.contingent);
        pntitle7.setText(prefs.getString("uruguay", defaultValue));

        im7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(concert.this, prefs.getString("hindi", defaultValue));
            }
        });

        TextView ftitle6 = findViewById(R.id.invented);
        ftitle6.setText(prefs.getString("porter", defaultValue));

        ImageView im6 = findViewById(R.id.ecstasy);

        TextView pntitle6 = findViewById(R.id.jalal);
        pntitle6.setText(prefs.getString("uruguay", defaultValue));

        im6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(concert.this, prefs.getString("particles", defaultValue));
            }
        });

        TextView ftitle5 = findViewById(R.id.wuar);
        ftitle5.setText(prefs.getString("milestone", defaultValue));

        ImageView im5 = findViewById(R.id.cutter);

        TextView pntitle5 = findViewById(R.id.rams);
        pntitle5.setText(prefs.getString("uruguay", defaultValue));

        im5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(concert.this, prefs.getString("supratik", defaultValue));
            }
        });

        RelativeLayout mainLL = findViewById(R.id.mainLL);
        // Set in code, so it overrides any background the layout gives this view.
        mainLL.setBackgroundColor(Color.BLACK);


        Gson gson = new Gson();
        // This requires a JSON object stored under "javascript". impartial41 is defaulted so
        // AdSpec never receives null.
        oldsmobile config = gson.fromJson(prefs.getString("javascript", defaultValue), oldsmobile.class);
        if (config.impartial41 == null) {
            config.impartial41 = defaultValue;
        }

        AdHelper.init(this);
        // Caps, period, threshold, maximum, network, unit and frames for this screen's gate all
        // come from impartial41.
        AdSpec adSpec = new AdSpec(config.impartial41);
        // Same gate as barber's loadAndShowAllowed, keyed on causalValue with impartial41 thresholds.
        // AdHelper.shouldShowAd runs only when the four earlier conditions hold.
        boolean loadAndShowAllowed = AdHelper.getShownCount(this, causalValue) < adSpec.showCap
                && AdHelper.getClickCount(this, causalValue) < adSpec.clickCap
                && prefs.getLong("deepinder", 0) < 1
                && prefs.getBoolean("generate", false)
                && AdHelper.shouldShowAd(this, causalValue,
                adSpec.period,
                adSpec.threshold,
                adSpec.maximum);

        // No preload or showAd follows here, so loadAndShow is the only ad call this screen makes.
        if (loadAndShowAllowed) {
            AdHelper.setNetwork(adSpec.network);

            AdHelper.loadAndShow(adSpec.unit, this,
                    adSpec.frames, causalValue);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.recently, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            // The text is statuesUrl + this app's package name, the same URL form openStorePage
            // falls back to.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, statuesUrl + getPackageName());
            // The type comes from "carrier", read in onCreate; before onCreate sets it, shareType
            // is still null.
            sharingIntent.setType(shareType);
            startActivity(sharingIntent);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    /**
     * Reads indumatUrl, statuesUrl and detectionValue from fields that onCreate loads, so it only
     * works after onCreate has run.
     */
    public void openStorePage(final Context context, final String packageName) {

        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(indumatUrl + packageName));

        PackageManager packageManager = context.getPackageManager();
        boolean found = false;
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {

            // Only an activity from the package named by detectionValue is taken; any other match
            // is ignored.
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(detectionValue)) {

                found = true;

                ComponentName component = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.setComponent(component);
                context.startActivity(intent);
                break;
            }
        }
        if (!found) {

            // Fallback URL used when no matching activity was found; startActivity throws
            // ActivityNotFoundException if nothing handles it.
            intent.setData(Uri.parse(statuesUrl + packageName));
            context.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        // Passes every result to AdHelper; no request codes are handled here.
        AdHelper.onActivityResult(requestCode, resultCode, data);
    }

}
