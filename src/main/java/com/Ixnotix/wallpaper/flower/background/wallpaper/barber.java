/*
 * Shows a prompt screen whose texts, URLs and package names come from the "socket" preferences,
 * and gates interstitial ad calls on counters kept there. onCreate reads those values and parses
 * the "javascript" JSON into an oldsmobile config. It then builds AdSpec gates from the config's
 * impartial31 and impartial32 strings and wires the rate, start and close buttons to three
 * listener classes. A "blood" preference acts as a marker: it is set to savedValue on create,
 * resume and destroy, other screens overwrite it, and onResume compares it on each return to
 * decide whether to stay or finish. deepinderCount and notoriousCount limit how often the rating
 * prompt appears.
 */
package com.Ixnotix.wallpaper.flower.background.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class barber extends Activity {

    String jaitraValue;
    String championValue;
    String fioricetValue;
    String soberValue;
    String defaultValue;
    String widerValue;
    String spiceValue;
    String swingValue;
    String raghuvirValue;
    String detectionValue;
    String creatorsValue;
    String hamasValue;
    String bicycleValue;
    String engineValue;
    String foughtValue;
    String glandValue;
    String dukeValue;
    String scatteringValue;
    String everyValue;
    String indumatUrl;
    String statuesUrl;
    String observerUrl;
    String sendmailValue;
    /**
     * Counts onResume calls since onCreate. Count 1 is the resume that directly follows onCreate,
     * and only counts above 1 go through the return check.
     */
    long resumeCount;
    Button rateButton;
    Button startButton;
    SharedPreferences prefs;
    oldsmobile settings;
    /**
     * Counters loaded from prefs in onCreate. Of these, only deepinderCount and notoriousCount are
     * changed here, each kept in step with its stored value.
     */
    long unicefCount;
    long islamCount;
    long kindnessCount;
    long mellonCount;
    long notoriousCount;
    long circuitCount;
    long deepinderCount;
    int flags;
    SharedPreferences.Editor editor;
    private InterstitialAd interstitialAd;
    String savedValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shipped settings; values already stored win.
        PreferenceManager.setDefaultValues(this, "socket", MODE_PRIVATE, R.xml.socket, false);

        // Reset so that the onResume right after this onCreate sees count 1 and is not treated as
        // a return from another screen.
        resumeCount = 0;
        settings = new oldsmobile();

        prefs = getSharedPreferences("socket", MODE_PRIVATE);
        defaultValue = "";

        savedValue = prefs.getString("himaghna", defaultValue);
        raghuvirValue = prefs.getString("raghuvir", defaultValue);
        fioricetValue = prefs.getString("fioricet", defaultValue);
        championValue = prefs.getString("champion", defaultValue);
        spiceValue = prefs.getString("spice", defaultValue);
        jaitraValue = prefs.getString("jaitra", defaultValue);
        swingValue = prefs.getString("swing", defaultValue);
        soberValue = prefs.getString("sober", defaultValue);
        widerValue = prefs.getString("wider", defaultValue);
        detectionValue = prefs.getString("detection", defaultValue);
        bicycleValue = prefs.getString("bicycle", defaultValue);
        scatteringValue = prefs.getString("scattering", defaultValue);
        hamasValue = prefs.getString("hamas", defaultValue);
        engineValue = prefs.getString("engine", defaultValue);
        everyValue = prefs.getString("every", defaultValue);
        dukeValue = prefs.getString("duke", defaultValue);
        glandValue = prefs.getString("gland", defaultValue);
        indumatUrl = prefs.getString("indumat", defaultValue);
        statuesUrl = prefs.getString("statues", defaultValue);
        observerUrl = prefs.getString("observer", defaultValue);
        sendmailValue = prefs.getString("sendmail", defaultValue);
        foughtValue = prefs.getString("fought", defaultValue);
        creatorsValue = prefs.getString("creators", defaultValue);
        // Parsed from "freeport", falling back to foughtValue's text when that key is absent. One
        // of them must hold a decimal integer or Integer.parseInt throws here; the result is added
        // as flags to the observer link intent.
        flags = Integer.parseInt(prefs.getString("freeport", foughtValue));

        // Sets the "blood" marker to savedValue, so a return from a screen that leaves it alone,
        // such as the store page, is accepted in onResume.
        getSharedPreferences("socket", MODE_PRIVATE).edit().putString("blood", savedValue).apply();
        Gson gson = new Gson();
        // Gson returns null for an empty string, so "javascript" must hold a JSON object for the
        // impartial31 access below to work.
        oldsmobile config = gson.fromJson(prefs.getString("javascript", defaultValue), oldsmobile.class);

        unicefCount = prefs.getLong("unicef", 0);
        islamCount = prefs.getLong("islam", 0);
        circuitCount = prefs.getLong("circuit", 0);
        kindnessCount = prefs.getLong("kindness", 0);
        mellonCount = prefs.getLong("mellon", 0);
        deepinderCount = prefs.getLong("deepinder", 0);
        notoriousCount = prefs.getLong("notorious", 0);

        setContentView(R.layout.arguments);

        rateButton = findViewById(R.id.internally);
        rateButton.setText(prefs.getString("trustee", defaultValue));
        startButton = findViewById(R.id.knobs);
        startButton.setText(prefs.getString("autonomous", defaultValue));
        rateButton.setOnClickListener(new RateListener(this));
        startButton.setOnClickListener(new StartListener(this));


        Button closeButton = findViewById(R.id.practice);
        RatingBar ratingBar = findViewById(R.id.sadness);
        // Hidden by default; only the rating-prompt branch below makes it visible.
        ratingBar.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseListener(this));

        if (config.impartial31 == null) {
            config.impartial31 = defaultValue;
        }

        AdHelper.init(this);
        // The AdSpec's caps, period, threshold, maximum, network, unit and frames all come from
        // the impartial31 string.
        AdSpec loadAndShowSpec = new AdSpec(config.impartial31);

        // && short-circuits, so AdHelper.shouldShowAd runs only when the four conditions before it all
        // hold.
        boolean loadAndShowAllowed = AdHelper.getShownCount(this, raghuvirValue) < loadAndShowSpec.showCap
                && AdHelper.getClickCount(this, raghuvirValue) < loadAndShowSpec.clickCap
                && prefs.getLong("deepinder", 0) < 1
                && prefs.getBoolean("generate", false)
                && AdHelper.shouldShowAd(this, raghuvirValue, loadAndShowSpec.period, loadAndShowSpec.threshold, loadAndShowSpec.maximum);

        // The rating prompt shows only when no ad has been shown for swingValue, the load-and-show
        // gate failed, the store page was never opened (deepinderCount 0) and the start button has
        // been hidden fewer than 5 times.
        if (AdHelper.getShownCount(this, swingValue) == 0 && !loadAndShowAllowed
                && deepinderCount < 1 && notoriousCount < 5) {

            TextView peerView = findViewById(R.id.peer);
            peerView.setText(prefs.getString("grouped", defaultValue));

            ratingBar.setVisibility(View.VISIBLE);

            gson = new Gson();
            // Re-parsed into config, which replaces the earlier copy for the impartial32 default
            // and preload gate further down.
            config = gson.fromJson(prefs.getString("javascript", defaultValue), oldsmobile.class);
            if (config.impartial32 == null) {
                config.impartial32 = defaultValue;
            }
            new AdSpec(config.impartial32);

            // && binds tighter than ||, so this reads (first test && unicef + islam > trance &&
            // border equals creatorsValue) || (circuit + kindness > 15 && unicef + islam > 1).
            // Example: circuit 10, kindness 6, unicef 1 and islam 1 give 16 > 15 and 2 > 1, so the
            // start button is hidden whatever trance and border hold.
            if ((!prefs.getBoolean("generate", false) || AdHelper.getShownCount(this, swingValue) == 0)
                    && unicefCount + islamCount > config.trance && config.border.equals(creatorsValue)
                    || circuitCount + kindnessCount > 15
                    && unicefCount + islamCount > 1) {
                // With the start button gone, only the rate button and the close button remain on
                // the prompt.
                startButton.setVisibility(View.GONE);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rateButton.getLayoutParams();
                // A value of 0 removes the right-edge rule, so the centre rule alone places the
                // rate button once the start button is gone.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                rateButton.setLayoutParams(params);

                editor = prefs.edit();
                // Increments the stored count from its current value and mirrors it in
                // notoriousCount. Once it reaches 5, the entry condition of this branch keeps the
                // prompt from showing again.
                editor.putLong("notorious", prefs.getLong("notorious", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("socket",
                        MODE_PRIVATE);
                notoriousCount++;
            }
        } else {

            TextView peerView = findViewById(R.id.peer);
            // Text used whenever the rating prompt is not shown.
            peerView.setText(prefs.getString("rural", defaultValue));
        }

        TextView tikiView = findViewById(R.id.tiki);
        tikiView.setText(prefs.getString("helsinki", defaultValue));

        TextView brijmohanView = findViewById(R.id.brijmohan);
        brijmohanView.setText(prefs.getString("absolutely", defaultValue));

        // The action runs only after all texts are set, using loadAndShowAllowed as computed earlier.
        if (loadAndShowAllowed) {
            AdHelper.setNetwork(loadAndShowSpec.network);
            AdHelper.loadAndShow(loadAndShowSpec.unit, this, loadAndShowSpec.frames, raghuvirValue);
        }

        // config may be the copy re-parsed in the prompt branch, so impartial32 is defaulted again
        // before use.
        if (config.impartial32 == null) {
            config.impartial32 = defaultValue;
        }
        AdSpec preloadSpec = new AdSpec(config.impartial32);

        // Same gate as loadAndShowAllowed, but keyed on fioricetValue, without the shouldShowAd test,
        // and with impartial32 thresholds.
        boolean preloadAllowed = AdHelper.getShownCount(this, fioricetValue) < preloadSpec.showCap
                && AdHelper.getClickCount(this, fioricetValue) < preloadSpec.clickCap
                && prefs.getLong("deepinder", 0) < 1
                && prefs.getBoolean("generate", false);

        // Preloads under fioricetValue, the same key StartListener passes to showAd.
        if (preloadAllowed) {
            AdHelper.setNetwork(preloadSpec.network);

            AdHelper.preload(preloadSpec.unit, this, fioricetValue);
        }
    }

    /**
     * Puts "blood" back to savedValue so another screen's value is not left behind once this one
     * is gone.
     */
    protected void onDestroy() {
        getSharedPreferences("socket", MODE_PRIVATE).edit().putString("blood", savedValue).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumeCount += 1;

        // From count 2 on, this resume is a return from another activity and must pass the marker
        // check.
        if (resumeCount > 1) {

            // Shown writers of "blood" are brighton (championValue), concert (slowlyValue) and
            // RateListener (jaitraValue, before the observer link). The store-page path leaves
            // savedValue in place.
            boolean returnAccepted = false;

            if (resumeCount > 1) {

                // A "blood" value equal to championValue or savedValue is accepted. spiceValue is
                // accepted only when AdHelper.adKey equals raghuvirValue. Any other value finishes
                // the screen below.
                if (getSharedPreferences("socket", MODE_PRIVATE).getString("blood", defaultValue).equals(championValue)) {

                    returnAccepted = true;
                } else if (getSharedPreferences("socket", MODE_PRIVATE).getString("blood", defaultValue).equals(spiceValue)) {

                    if (!AdHelper.adKey.equals(raghuvirValue)) {
                        AdHelper.adKey.equals(fioricetValue);
                    } else {
                        returnAccepted = true;
                    }
                } else if (getSharedPreferences("socket", MODE_PRIVATE).getString("blood", defaultValue).equals(savedValue)) {

                    returnAccepted = true;
                }
            }


            if (returnAccepted) {

                Gson gson = new Gson();
                oldsmobile config = gson.fromJson(prefs.getString("javascript", defaultValue), oldsmobile.class);
                // Gson leaves absent fields null. AdSpec is always given a string.
                if (config.impartial32 == null) {
                    config.impartial32 = defaultValue;
                }
                AdSpec preloadSpec = new AdSpec(config.impartial32);

                boolean preloadAllowed = AdHelper.getShownCount(this, fioricetValue) < preloadSpec.showCap
                        && AdHelper.getClickCount(this, fioricetValue) < preloadSpec.clickCap
                        && prefs.getLong("deepinder", 0) < 1
                        && prefs.getBoolean("generate", false);

                if (preloadAllowed) {

                    // When AdHelper.isAdReady is true, the action runs only if AdHelper.preloadSource differs
                    // from fioricetValue. Otherwise it runs unconditionally.
                    if (AdHelper.isAdReady(this)) {
                        // A ready ad preloaded under another key is destroyed and replaced, so the
                        // ready ad is the one preloaded with fioricetValue.
                        if (!AdHelper.preloadSource.equals(fioricetValue)) {

                            AdHelper.destroyAd(this);

                            AdHelper.setNetwork(preloadSpec.network);
                            AdHelper.preload(preloadSpec.unit, this, fioricetValue);
                        }
                    } else {
                        AdHelper.setNetwork(preloadSpec.network);
                        AdHelper.preload(preloadSpec.unit, this, fioricetValue);
                    }
                }
            }

            // In both cases the marker goes back to savedValue, so the next return is judged only
            // by what the next screen writes.
            if (!returnAccepted) {
                getSharedPreferences("socket", MODE_PRIVATE).edit().putString("blood", savedValue).apply();
                this.finish();
            } else {
                getSharedPreferences("socket", MODE_PRIVATE).edit().putString("blood", savedValue).apply();
            }
        }

    }

    /**
     * While the rating-prompt counters allow it, the rate button opens the store page once. After
     * that it opens either the observer link or the concert screen.
     */
    class RateListener implements View.OnClickListener {
        final barber activity;
        /**
         * Parsed when onCreate builds the listener, after prefs is set. Later changes to
         * "javascript" are not seen here.
         */
        oldsmobile config = new Gson().fromJson(prefs.getString("javascript", defaultValue), oldsmobile.class);

        RateListener(barber activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {

            // The same counter test as the prompt branch in onCreate, but without the
            // load-and-show gate.
            if (AdHelper.getShownCount(activity, swingValue) == 0
                    && activity.deepinderCount < 1
                    && activity.notoriousCount < 5) {

                try {
                    openStorePage(activity, activity.getPackageName());
                    editor = activity.prefs.edit();
                    // Raising deepinder to 1 closes the rating prompt and every ad gate in the
                    // shown code, since each one requires deepinder < 1.
                    editor.putLong("deepinder", (1 + activity.prefs.getLong("deepinder", 0)));
                    editor.apply();
                    prefs = getSharedPreferences("socket", MODE_PRIVATE);
                    activity.deepinderCount += 1;
                } catch (ActivityNotFoundException anfe) {

                    // No app could open the store page, so the screen closes instead.
                    activity.finish();
                }
            } else {

                // Reads as (even unicef + islam && search matches soberValue) || search matches
                // widerValue. Example: unicef 2 and islam 1 give an odd 3, so only a widerValue
                // match opens the link. search is lower-cased, but soberValue and widerValue are
                // compared as stored.
                if ((unicefCount + islamCount) % 2 == 0
                        && config.search.toLowerCase().equals(soberValue)
                        || config.search.toLowerCase().equals(widerValue)) {

                    Intent observerIntent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(observerUrl + activity.prefs.getString("property", "")));
                    observerIntent.addFlags(flags);
                    try {
                        // Written before starting, so onResume finds jaitraValue in "blood" when
                        // the user comes back.
                        getSharedPreferences("socket", MODE_PRIVATE).edit().putString("blood", jaitraValue).apply();
                        activity.startActivity(observerIntent);
                    } catch (ActivityNotFoundException anfe) {

                        activity.finish();
                    }
                } else {

                    Intent intent = new Intent(activity, concert.class);
                    activity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Runs the AdHelper.showAd action only when every gate passes and AdHelper.isAdReady is true.
     * Every other outcome closes the screen.
     */
    class StartListener implements View.OnClickListener {
        final barber activity;

        public StartListener(barber activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {

            Gson gson = new Gson();
            oldsmobile config = gson.fromJson(prefs.getString("javascript", defaultValue), oldsmobile.class);
            if (config.impartial32 == null) {
                config.impartial32 = defaultValue;
            }
            AdSpec preloadSpec = new AdSpec(config.impartial32);

            // Keyed on fioricetValue, the key used by the preloads in onCreate and onResume, so
            // showAd works on that preloaded ad.
            boolean showAllowed = AdHelper.getShownCount(activity, fioricetValue) < preloadSpec.showCap
                    && AdHelper.getClickCount(activity, fioricetValue) < preloadSpec.clickCap
                    && prefs.getLong("deepinder", 0) < 1
                    && prefs.getBoolean("generate", false)
                    && AdHelper.shouldShowAd(activity, fioricetValue,
                    preloadSpec.period,
                    preloadSpec.threshold,
                    preloadSpec.maximum);

            if (showAllowed) {
                if (AdHelper.isAdReady(activity)) {

                    AdHelper.showAd(activity, preloadSpec.frames, fioricetValue);
                } else {
                    activity.finish();
                }
            } else {

                activity.finish();
            }
        }
    }

    class CloseListener implements View.OnClickListener {

        final barber activity;

        CloseListener(barber activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        // Passes every result to AdHelper; this activity handles no request codes itself.
        AdHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * If an activity from the package named by detectionValue handles indumatUrl + packageName, it
     * is targeted explicitly in a new task that is reset and top-cleared. Otherwise the data
     * switches to statuesUrl + packageName and the system picks a handler. startActivity throws
     * ActivityNotFoundException when nothing resolves, which RateListener catches.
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
}
