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

/**
 * Screen listing other apps. Each image opens a store link for a package name read from
 * preferences.
 */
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

    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pcos);


        Button exit = (Button) findViewById(R.id.niramay);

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
        shareType = prefs.getString("carrier", defaultValue);
        ramanujaValue = prefs.getString("ramanuja", defaultValue);

        // Tags "blood" with slowlyValue while this screen is open.
        getSharedPreferences("socket", MODE_PRIVATE).edit().putString("blood", slowlyValue).apply();

        TextView ftitle = (TextView) findViewById(R.id.gonna);
        ftitle.setText(prefs.getString("runner", defaultValue));

        TextView pttitle = (TextView) findViewById(R.id.affect);
        pttitle.setText(prefs.getString("bandhul", defaultValue));

        ImageView im1 = (ImageView) findViewById(R.id.sundays);

        TextView pntitle = (TextView) findViewById(R.id.starr);
        // Every subtitle view shows the same "uruguay" text.
        pntitle.setText(prefs.getString("uruguay", defaultValue));

        im1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name is read at click time, so preference changes after onCreate are
                // seen.
                openStorePage(concert.this, prefs.getString("losers", defaultValue));
            }
        });


        TextView ftitle3 = (TextView) findViewById(R.id.denote);
        ftitle3.setText(prefs.getString("lalit", defaultValue));

        ImageView im2 = (ImageView) findViewById(R.id.seas);

        TextView pntitle3 = (TextView) findViewById(R.id.tomato);
        pntitle3.setText(prefs.getString("uruguay", defaultValue));

        im2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(concert.this, prefs.getString("rights", defaultValue));
            }
        });


        TextView ftitle1 = (TextView) findViewById(R.id.lynn);
        ftitle1.setText(prefs.getString("gray", defaultValue));

        ImageView im = (ImageView) findViewById(R.id.reel);

        TextView pntitle1 = (TextView) findViewById(R.id.chinmay);
        pntitle1.setText(prefs.getString("uruguay", defaultValue));

        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(concert.this, prefs.getString("ranjit", defaultValue));
            }
        });


        TextView ftitle2 = (TextView) findViewById(R.id.attainment);
        ftitle2.setText(prefs.getString("aalap", defaultValue));

        ImageView im3 = (ImageView) findViewById(R.id.tyrosine);

        TextView pntitle2 = (TextView) findViewById(R.id.ibhanan);
        pntitle2.setText(prefs.getString("uruguay", defaultValue));

        im3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(concert.this, prefs.getString("valavan", defaultValue));
            }
        });

        TextView ftitle4 = (TextView) findViewById(R.id.freak);
        ftitle4.setText(prefs.getString("changelog", defaultValue));

        ImageView im4 = (ImageView) findViewById(R.id.cafes);

        TextView pntitle4 = (TextView) findViewById(R.id.vacancies);
        pntitle4.setText(prefs.getString("uruguay", defaultValue));

        im4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(concert.this, prefs.getString("insulation", defaultValue));
            }
        });

        TextView ftitle7 = (TextView) findViewById(R.id.chick);
        ftitle7.setText(prefs.getString("annum", defaultValue));

        ImageView im7 = (ImageView) findViewById(R.id.avoidance);

        TextView pntitle7 = (TextView) findViewById(R.id.contingent);
        pntitle7.setText(prefs.getString("uruguay", defaultValue));

        im7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(concert.this, prefs.getString("hindi", defaultValue));
            }
        });

        TextView ftitle6 = (TextView) findViewById(R.id.invented);
        ftitle6.setText(prefs.getString("porter", defaultValue));

        ImageView im6 = (ImageView) findViewById(R.id.ecstasy);

        TextView pntitle6 = (TextView) findViewById(R.id.jalal);
        pntitle6.setText(prefs.getString("uruguay", defaultValue));

        im6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(concert.this, prefs.getString("particles", defaultValue));
            }
        });

        TextView ftitle5 = (TextView) findViewById(R.id.wuar);
        ftitle5.setText(prefs.getString("milestone", defaultValue));

        ImageView im5 = (ImageView) findViewById(R.id.cutter);

        TextView pntitle5 = (TextView) findViewById(R.id.rams);
        pntitle5.setText(prefs.getString("uruguay", defaultValue));

        im5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(concert.this, prefs.getString("supratik", defaultValue));
            }
        });

        RelativeLayout mainLL = (RelativeLayout) findViewById(R.id.mainLL);
        mainLL.setBackgroundColor(Color.rgb(0, 0, 0));


        Gson gson = new Gson();
        // This requires a JSON object stored under "javascript". impartial41 is defaulted so
        // AdSpec never receives null.
        oldsmobile config2 = gson.fromJson(prefs.getString("javascript", defaultValue), oldsmobile.class);
        if (config2.impartial41 == null) {
            config2.impartial41 = defaultValue;
        }

        AdHelper.init(this);
        AdSpec rolledCoverage4 = new AdSpec(config2.impartial41);
        // Same gate as barber's first check, keyed on causalValue with impartial41 thresholds.
        // AdHelper.shouldShowAd runs only when the four earlier conditions hold.
        boolean check4 = AdHelper.getShownCount(this, causalValue) < rolledCoverage4.showCap
                && AdHelper.getClickCount(this, causalValue) < rolledCoverage4.clickCap
                && prefs.getLong("deepinder", 0) < 1
                && prefs.getBoolean("generate", false)
                && AdHelper.shouldShowAd(this, causalValue,
                rolledCoverage4.period,
                rolledCoverage4.threshold,
                rolledCoverage4.maximum);

        if (check4) {
            AdHelper.setNetwork(rolledCoverage4.network);

            AdHelper.loadAndShow(rolledCoverage4.unit, this,
                    rolledCoverage4.frames, causalValue);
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
            // Shares statuesUrl followed by this app's package name. The MIME type comes from
            // "carrier".
            sharingIntent.putExtra(Intent.EXTRA_TEXT, statuesUrl + getPackageName());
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
     * Opens indumatUrl + package with the handler whose package equals detectionValue, or falls
     * back to statuesUrl + package. startActivity throws ActivityNotFoundException if nothing
     * handles the fallback.
     */
    public void openStorePage(final Context context, final String packageName) {

        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(indumatUrl + packageName));

        PackageManager packageManager = context.getPackageManager();
        boolean found = false;
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {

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

            intent.setData(Uri.parse(statuesUrl + packageName));
            context.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        AdHelper.onActivityResult(requestCode, resultCode, data);
    }

}
