/*
 * Static coordinator that loads, preloads and shows interstitial ads from one of three networks:
 * AdMob, Facebook Audience Network or Unity Ads. The network is chosen by comparing the string
 * given to setNetwork with network names that init reads from shared preferences. All state lives
 * in static fields shared by every caller, so init and setNetwork must run before any load, and
 * each new load replaces the previous ad, source and host activity. loadAndShow shows an ad as
 * soon as it loads, through showLoadedAd; preload only fills the preload fields, which isAdReady
 * checks and showAd later presents. Both show paths count daily impressions, then either call
 * presentAd at once or first start brighton and present only when onActivityResult gets RESULT_OK;
 * listener callbacks count daily clicks.
 */
package com.Ixnotix.wallpaper.flower.background.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdHelper {
    /**
     * hostActivity is set by loadAndShow and preload and receives the ad and the brighton launch
     * on the direct path; currentActivity is set by showAd and launches brighton on the preload
     * path.
     */
    private static Activity hostActivity, currentActivity;
    /**
     * hostContext is the activity from the latest load and is used for toasts from load callbacks;
     * appContext is the application context from the latest isAdReady or showAd call and is used
     * for toasts from presentAd.
     */
    private static Context hostContext, appContext;

    /**
     * currentNetwork is lower-cased by setNetwork and is null until setNetwork runs, so every
     * branch that calls equals on it throws before then; errorTag is appended to logged error
     * codes.
     */
    private static String currentNetwork, errorTag;
    // This specifically means FAN (Facebook)
    private static String facebookNetworkType;
    /**
     * These two and facebookNetworkType are read unchanged from preferences by init, so only
     * lower-case stored values can ever equal the lower-cased currentNetwork.
     */
    private static String admobNetworkType;
    private static String unityNetworkType;

    /**
     * Counts loadAndShow and preload calls made since init first ran; isAdReady reports false
     * while it is zero.
     */
    private static int loadCount;

    /**
     * Used both to start brighton and to recognise its result in onActivityResult, so both sides
     * see the same value.
     */
    private static int requestCode;

    /**
     * Every read and write in this class goes to this one preference file, including the counters
     * and the flags such as "compaq".
     */
    private static final String prefName = "socket";

    /**
     * Reassigned by almost every method, so presentAd and the ad listeners read whichever
     * activity's handle was stored last; they all point at the same named file.
     */
    private static SharedPreferences prefs;

    /**
     * Chosen by the caller of presentAd: showLoadedAd sets it true so the load-and-show fields are
     * used, and showAd sets it false so the preload fields are used.
     */
    private static boolean directShow;

    /**
     * All three are null until init runs, and the daily-key builders call replace(dateSeparator,
     * defaultValue), which needs both to be non-null.
     */
    private static String dateSeparator, defaultValue, requestCodeDefault;

    /**
     * adSource names the unit whose clicks the loadAndShow listeners count; adKey records the unit
     * of the last show request.
     */
    public static String adSource, adKey;

    /**
     * The load-and-show AdMob ad, kept separate from the preload one so a direct show does not
     * replace an ad waiting in the preload slot.
     */
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public static com.google.android.gms.ads.InterstitialAd admobInterstitialPreload;
    /**
     * Rebuilt on every load and shared by both AdMob paths.
     */
    private static AdRequest adRequest;

    /**
     * Each slot is destroyed before it is replaced, so at most one ad object per slot stays alive.
     */
    private static InterstitialAd facebookInterstitial, facebookInterstitialPreload;

    /**
     * Filled from the "game#placement" unit string; each is reset to empty before parsing, so a
     * malformed unit leaves it empty.
     */
    public static String unityPlacementPreload = "", unityGameIdPreload = "", unityGameId = "", unityPlacementId = "";

    public static String shareableSource;

    /**
     * Unit name whose clicks the preload listeners count; a later preload replaces it even for
     * listeners attached to an earlier ad.
     */
    public static String preloadSource;

    // See if we have loaded anything yet
    public static void init(Activity activity) {
        // The null check lets the body run only once per process: afterwards facebookNetworkType
        // holds a string (getString never returns null with an empty default), so later calls
        // change nothing, including loadCount.
        if (facebookNetworkType == null) {
            prefs = activity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            loadCount = 0;
            defaultValue = "";
            errorTag = prefs.getString("bicycle", defaultValue);
            requestCodeDefault = prefs.getString("reviewers", defaultValue);
            facebookNetworkType = prefs.getString("baha", defaultValue);
            admobNetworkType = prefs.getString("shrikanta", defaultValue);
            unityNetworkType = prefs.getString("teas", defaultValue);
            // The stored "haatim" value, or "reviewers" if that is missing, must parse as an int;
            // if neither is present the default becomes the empty string and parseInt throws out
            // of init.
            requestCode = Integer.parseInt(prefs.getString("haatim", requestCodeDefault));
            dateSeparator = "-";
        }
    }

    /**
     * Returns today's impression count for a unit, which showAd and showLoadedAd increment. The
     * key is "ekram" plus the local date from java.sql.Date (yyyy-mm-dd) with the dashes removed,
     * plus the unit, so each day starts a new counter at 0. init must have run first.
     */
    public static long getShownCount(Activity act, String key) {
        String currentDate = new Date(System.currentTimeMillis()).toString();
        String showKey = "ekram" + currentDate.replace(dateSeparator, defaultValue) + key;
        prefs = act.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        return prefs.getLong(showKey, 0);
    }

    /**
     * Returns today's click count for a unit, built like getShownCount but under "operate"; the ad
     * listeners increment it.
     */
    public static long getClickCount(Activity act, String key) {
        String currentDate = new Date(System.currentTimeMillis()).toString();
        String clickKey = "operate" + currentDate.replace(dateSeparator, defaultValue) + key;
        prefs = act.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        return prefs.getLong(clickKey, 0);
    }

    // Check if the ad should be shown or not
    public static Boolean shouldShowAd(Activity act, String key, Long period, Long threshold, Long maximum) {
        prefs = act.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String partnerKey = "partner" + key;
        Long requestCount = prefs.getLong(partnerKey, 0);
        requestCount++;
        editor.putLong(partnerKey, requestCount);
        // apply writes to disk asynchronously, but the in-memory value updates at once, so the
        // next call already sees the incremented count.
        editor.apply();

        prefs = act.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Long showCount = prefs.getLong("establish" + key, 0);

        if ((requestCount > period) && ((requestCount - period - 1) % threshold == 0) && showCount < maximum) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads an ad and shows it as soon as it arrives, using the load-and-show ad fields. setNetwork
     * must run first: a null currentNetwork throws and is only reported by the catch below. A
     * network matching none of the three types does nothing here.
     */
    public static void loadAndShow(String unit, Activity passedActivity, Long frames, final String passedAdUnit) {
        // prefs is set before the try block so the catch can still read the "compaq" flag when a
        // later step throws.
        prefs = passedActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        try {
            hostActivity = passedActivity;
            hostContext = passedActivity;

            // The click listeners read this static when they fire rather than capturing it, so a
            // newer loadAndShow call moves later clicks on an older ad to the new unit.
            adSource = passedAdUnit;
            shareableSource = passedAdUnit;
            // Every call counts, even one that loads nothing because the network name or unit is
            // unknown.
            loadCount++;

            if (currentNetwork.equals(admobNetworkType)) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(passedActivity);
                admobInterstitial.setAdUnitId(unit);
                adRequest = new AdRequest.Builder().build();
                // Set interstitial ad listener
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (admobInterstitial != null) {
                            // Goes through showLoadedAd so the impression counters and the
                            // optional brighton step also apply to this path.
                            showLoadedAd(hostActivity, frames, passedAdUnit);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorTag);
                        // Error toasts appear only when the "compaq" preference is true; otherwise
                        // the failure only goes to standard output.
                        if (prefs.getBoolean("compaq", false))
                            Toast.makeText(hostContext, errorCode + errorTag, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app from the ad counts as a click. Two of today's "operate"
                        // counters go up by one: the one for adSource and the one for the unit
                        // named by the "swing" preference.
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = new Date(System.currentTimeMillis()).toString();
                        String clickKey = "operate" + currentDate.replace(dateSeparator, defaultValue) + adSource;
                        editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                        String clickKey2 = "operate" + currentDate.replace(dateSeparator, defaultValue) + prefs.getString("swing", defaultValue);
                        editor.putLong(clickKey2, prefs.getLong(clickKey2, 0) + 1);
                        editor.apply();
                        // Re-read from hostActivity so later reads use the latest host rather than
                        // whichever activity set prefs before.
                        prefs = hostActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdOpened() {

                    }
                });
                // Load ad
                admobInterstitial.loadAd(adRequest);
            } else if (currentNetwork.equals(facebookNetworkType)) {
                // The previous load-and-show ad is destroyed before its reference is replaced.
                if (facebookInterstitial != null)
                    facebookInterstitial.destroy();
                facebookInterstitial = new InterstitialAd(passedActivity, unit);
                // Set interstitial ad listener
                facebookInterstitial.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("compaq", false))
                            Toast.makeText(hostContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The field is checked, not the ad argument, so a slot cleared in the
                        // meantime stops the show.
                        if (facebookInterstitial != null) {
                            // Like AdMob, through showLoadedAd.
                            showLoadedAd(hostActivity, frames, passedAdUnit);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = new Date(System.currentTimeMillis()).toString();
                        String clickKey = "operate" + currentDate.replace(dateSeparator, defaultValue) + adSource;
                        editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                        String clickKey2 = "operate" + currentDate.replace(dateSeparator, defaultValue) + prefs.getString("swing", defaultValue);
                        editor.putLong(clickKey2, prefs.getLong(clickKey2, 0) + 1);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookInterstitial.loadAd();
            } else if (currentNetwork.equals(unityNetworkType)) {
                // Unity ad unit format: game id#placement id
                String[] keys = unit.split("#");
                // Both ids are cleared first, so a malformed unit cannot leave ids from an earlier
                // load for presentAd.
                unityGameId = "";
                unityPlacementId = "";

                // split drops trailing empty parts, so "123#" gives one part and "1#2#3" gives
                // three; both are rejected, and the else branch shows the "christian" message when
                // "compaq" is true.
                if (keys.length == 2) {
                    unityGameId = keys[0];
                    unityPlacementId = keys[1];
                    // A placement that is already ready is shown at once.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        // The "compaq" flag is passed as the SDK's test-mode argument; the
                        // listener registered here handles readiness, finish and error events for
                        // this load.
                        UnityAds.initialize(hostActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String zoneId) {
                                // Only readiness of the requested placement triggers a show, and
                                // the show skips showLoadedAd, so no impression is counted on this
                                // path.
                                if (zoneId.equals(unityPlacementId)) {
                                    UnityAds.show(hostActivity, unityPlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String zoneId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
                                // A completed view and an error both increment today's "operate"
                                // counters for adSource and for the "swing" unit; a skipped view
                                // changes nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new Date(System.currentTimeMillis()).toString();
                                    String clickKey = "operate" + currentDate.replace(dateSeparator, defaultValue) + adSource;
                                    editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                                    String clickKey2 = "operate" + currentDate.replace(dateSeparator, defaultValue) + prefs.getString("swing", defaultValue);
                                    editor.putLong(clickKey2, prefs.getLong(clickKey2, 0) + 1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new Date(System.currentTimeMillis()).toString();
                                    String clickKey = "operate" + currentDate.replace(dateSeparator, defaultValue) + adSource;
                                    editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                                    String clickKey2 = "operate" + currentDate.replace(dateSeparator, defaultValue) + prefs.getString("swing", defaultValue);
                                    editor.putLong(clickKey2, prefs.getLong(clickKey2, 0) + 1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                                // Unity errors are printed and, when "compaq" is true, shown as a
                                // toast; nothing is retried.
                                System.out.println(message);
                                if (prefs.getBoolean("compaq", false))
                                    Toast.makeText(hostContext, message, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("compaq", false));
                    } else {
                        UnityAds.show(hostActivity, unityPlacementId);
                    }
                } else {
                    if (prefs.getBoolean("compaq", false))
                        Toast.makeText(hostContext, prefs.getString("christian", defaultValue), Toast.LENGTH_LONG).show();
                }
           }
        } catch (Exception ex) {
            // Any exception is reported the same way, including the NullPointerException thrown
            // when setNetwork has not run.
            System.out.println(ex.getMessage());
            if (prefs.getBoolean("compaq", false))
                Toast.makeText(hostContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads into the preload ad fields without showing; showAd and isAdReady use
     * these later. Like loadAndShow, it depends on setNetwork having been called.
     */
    public static void preload(String unit, Activity passedActivity, String passedAdUnit) {
        // Set before the try block so the catch can read "compaq".
        prefs = passedActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        try {
            hostActivity = passedActivity;
            hostContext = passedActivity;

            // Determine the source
            preloadSource = passedAdUnit;
            // loadCount rises here as well, which lets isAdReady look at the preload slots.
            shareableSource = passedAdUnit;
            loadCount++;

            if (currentNetwork.equals(admobNetworkType)) {
                admobInterstitialPreload = new com.google.android.gms.ads.InterstitialAd(passedActivity);
                admobInterstitialPreload.setAdUnitId(unit);
                adRequest = new AdRequest.Builder().build();
                // Set interstitial ad listener
                admobInterstitialPreload.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Preload failures go to Logcat under "when" rather than standard output.
                        Log.e("when", errorCode + errorTag);
                        if (prefs.getBoolean("compaq", false))
                            Toast.makeText(hostContext, errorCode + errorTag, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    // Nothing happens on load: the ad waits in the preload slot until showAd, and
                    // isAdReady reports it through isLoaded.
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // A click counts under preloadSource plus the "swing" unit, so clicks are
                        // credited to the last preloaded unit.
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = new Date(System.currentTimeMillis()).toString();
                        String clickKey = "operate" + currentDate.replace(dateSeparator, defaultValue) + preloadSource;
                        editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                        String clickKey2 = "operate" + currentDate.replace(dateSeparator, defaultValue) + prefs.getString("swing", defaultValue);
                        editor.putLong(clickKey2, prefs.getLong(clickKey2, 0) + 1);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                // Load ad
                admobInterstitialPreload.loadAd(adRequest);
            } else if (currentNetwork.equals(facebookNetworkType)) {
                // Destroying the old preload ad before replacement means an ad loaded but never
                // shown is discarded.
                if (facebookInterstitialPreload != null)
                    facebookInterstitialPreload.destroy();
                facebookInterstitialPreload = new InterstitialAd(passedActivity, unit);
                // Set interstitial ad listener
                facebookInterstitialPreload.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        Log.e("when", adError.getErrorMessage() + errorTag);
                        if (prefs.getBoolean("compaq", false))
                            Toast.makeText(hostContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = new Date(System.currentTimeMillis()).toString();
                        String clickKey = "operate" + currentDate.replace(dateSeparator, defaultValue) + preloadSource;
                        editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                        String clickKey2 = "operate" + currentDate.replace(dateSeparator, defaultValue) + prefs.getString("swing", defaultValue);
                        editor.putLong(clickKey2, prefs.getLong(clickKey2, 0) + 1);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookInterstitialPreload.loadAd();
            } else if (currentNetwork.equals(unityNetworkType)) {
                // Unity ad unit format: game id#placement id
                String[] keys = unit.split("#");
                // Cleared first, as on the direct path, so isAdReady cannot report an earlier
                // placement after a malformed unit.
                unityGameIdPreload = "";
                unityPlacementPreload = "";

                if (keys.length == 2) {
                    unityGameIdPreload = keys[0];
                    unityPlacementPreload = keys[1];
                    // If the placement is already ready, nothing is initialised and isAdReady
                    // reports it right away.
                    if (!UnityAds.isReady(unityPlacementPreload)) {
                        UnityAds.initialize(hostActivity, unityGameIdPreload, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String zoneId) {

                            }

                            @Override
                            public void onUnityAdsStart(String zoneId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
                                // Completed and errored views both bump today's "operate" counters
                                // for preloadSource and the "swing" unit; skips do not.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new Date(System.currentTimeMillis()).toString();
                                    String clickKey = "operate" + currentDate.replace(dateSeparator, defaultValue) + preloadSource;
                                    editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                                    String clickKey2 = "operate" + currentDate.replace(dateSeparator, defaultValue) + prefs.getString("swing", defaultValue);
                                    editor.putLong(clickKey2, prefs.getLong(clickKey2, 0) + 1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new Date(System.currentTimeMillis()).toString();
                                    String clickKey = "operate" + currentDate.replace(dateSeparator, defaultValue) + preloadSource;
                                    editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                                    String clickKey2 = "operate" + currentDate.replace(dateSeparator, defaultValue) + prefs.getString("swing", defaultValue);
                                    editor.putLong(clickKey2, prefs.getLong(clickKey2, 0) + 1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("compaq", false))
                                    Toast.makeText(hostContext, message, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("compaq", false));
                    }
                }
            } else {
                // In this method the message appears only for an unknown network; a malformed
                // Unity unit is rejected silently.
                if (prefs.getBoolean("compaq", false))
                    Toast.makeText(hostContext, hostContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString("christian", defaultValue), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            // Errors go both to standard output and to Logcat, and to a toast only when "compaq"
            // is true.
            Log.e("when", ex.getMessage() + errorTag);
            if (prefs.getBoolean("compaq", false))
                Toast.makeText(hostContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reports whether a preloaded ad can be shown in passedActivity. It returns false when nothing
     * has loaded yet, when either activity is missing, when passedActivity is a different class
     * from the one that loaded, or on any exception.
     */
    public static boolean isAdReady(Activity passedActivity) {
        if (hostActivity == null) {
            return false;
        }
        if (passedActivity == null) {
            return false;
        }
        prefs = passedActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        appContext = passedActivity.getApplicationContext();

        // Activities are compared by class name, so a new instance of the same activity class
        // still counts as the host.
        if (!hostActivity.getLocalClassName().equals(passedActivity.getLocalClassName())) {
            return false;
        }

        try {
            if (loadCount == 0) {
                return false;
            }
            if (currentNetwork.equals(admobNetworkType)) {
                if (admobInterstitialPreload == null) {
                    return false;
                }

                // Only the preload slot is checked; an ad waiting in the load-and-show slot does
                // not count.
                return admobInterstitialPreload.isLoaded();
            } else if (currentNetwork.equals(facebookNetworkType)) {
                if (facebookInterstitialPreload == null) {
                    return false;
                }

                return facebookInterstitialPreload.isAdLoaded();
            } else if (currentNetwork.equals(unityNetworkType)) {
                // Only the preloaded placement is checked.
                return UnityAds.isReady(unityPlacementPreload);
            } else {
                if (prefs.getBoolean("compaq", false))
                    Toast.makeText(appContext, prefs.getString("christian", defaultValue), Toast.LENGTH_LONG).show();
                return false;
            }
        } catch (Exception ex) {
            Log.e("when", ex.getMessage() + errorTag);
            if (prefs.getBoolean("compaq", false))
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Shows the preloaded ad in passedActivity if it is the same activity class that loaded it. If
     * not, it shows the "albanian" toast when "compaq" is true and returns without counting. A
     * null hostActivity makes the class-name check throw, and the catch reports it.
     */
    public static void showAd(Activity passedActivity, long frames, String passedAdUnit) {
        prefs = passedActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        // Set before anything can fail, so a later presentAd call from onActivityResult uses the
        // preload slots.
        directShow = false;
        try {
            currentActivity = passedActivity;
            appContext = passedActivity.getApplicationContext();
            if (!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if (prefs.getBoolean("compaq", false))
                    Toast.makeText(appContext, prefs.getString("albanian", defaultValue), Toast.LENGTH_LONG).show();
                return;
            }
            adKey = passedAdUnit;
            // The impression is counted when the show is requested, before the ad appears, both
            // for the unit and for the "swing" unit; rejected calls above are not counted.
            SharedPreferences.Editor editor = prefs.edit();
            String currentDate = new Date(System.currentTimeMillis()).toString();
            String showKey = "ekram" + currentDate.replace(dateSeparator, defaultValue) + passedAdUnit;
            editor.putLong(showKey, prefs.getLong(showKey, 0) + 1);
            String showKey2 = "ekram" + currentDate.replace(dateSeparator, defaultValue) + prefs.getString("swing", defaultValue);
            editor.putLong(showKey2, prefs.getLong(showKey2, 0) + 1);
            editor.apply();
            prefs = passedActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);

            // A non-zero frames value first starts brighton with frames and "leeds" as extras, and
            // the ad then appears only if onActivityResult receives RESULT_OK; with frames 0 the
            // ad is presented at once.
            if (frames != 0) {
                Intent intent = new Intent(appContext, brighton.class);
                intent.putExtra("frames", frames);
                intent.putExtra("leeds", prefs.getString("leeds", defaultValue));
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                presentAd();
            }
        } catch (Exception ex) {
            Log.e("when", ex.getMessage() + errorTag);
            if (prefs.getBoolean("compaq", false))
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called from loadAndShow's load callbacks; directShow true makes presentAd use the load-and-show
     * ad fields.
     */
    public static void showLoadedAd(Activity passedActivity, long frames, final String passedAdUnit) {
        // Shows the ad that just loaded into the load-and-show slot, counting the impression the
        // same way as showAd.
        prefs = passedActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        // Set before presentAd can run, here or later from onActivityResult, so the load-and-show
        // slots are used.
        directShow = true;
        try {
            adKey = passedAdUnit;
            SharedPreferences.Editor editor = prefs.edit();
            String currentDate = new Date(System.currentTimeMillis()).toString();
            String showKey = "ekram" + currentDate.replace(dateSeparator, defaultValue) + passedAdUnit;
            editor.putLong(showKey, prefs.getLong(showKey, 0) + 1);
            String showKey2 = "ekram" + currentDate.replace(dateSeparator, defaultValue) + prefs.getString("swing", defaultValue);
            editor.putLong(showKey2, prefs.getLong(showKey2, 0) + 1);
            editor.apply();
            prefs = passedActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);

            if (frames != 0) {
                // On the brighton path, "blood" is first set from "champion"; presentAd later
                // overwrites it with "spice" if the ad is shown.
                prefs.edit().putString("blood", prefs.getString("champion", defaultValue)).apply();
                Intent intent = new Intent(hostContext, brighton.class);
                intent.putExtra("frames", frames);
                intent.putExtra("leeds", prefs.getString("leeds", defaultValue));
                // Started from hostActivity, the activity that loaded the ad, rather than the
                // activity on which showAd was called.
                hostActivity.startActivityForResult(intent, requestCode);
            } else {
                presentAd();
            }
        } catch (Exception ex) {
            if (prefs.getBoolean("compaq", false))
                Toast.makeText(hostContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Releases the ads of the current network: AdMob references are only dropped, Facebook ads are
     * destroyed, and Unity has nothing to release. A null network does nothing.
     */
    public static void destroyAd(Activity passedActivity) {
        try {
            if (currentNetwork != null) {
                if (currentNetwork.equals(admobNetworkType)) {
                    if (admobInterstitialPreload != null) {
                        admobInterstitialPreload = null;
                    }
                    if (admobInterstitial != null) {
                        admobInterstitial = null;
                    }
                } else if (currentNetwork.equals(facebookNetworkType)) {
                    if (facebookInterstitialPreload != null) {
                        facebookInterstitialPreload.destroy();
                    }
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                    }
                } else if (currentNetwork.equals(unityNetworkType)) {

                } else {
                    if (prefs.getBoolean("compaq", false))
                        Toast.makeText(passedActivity, prefs.getString("christian", defaultValue), Toast.LENGTH_LONG).show();
                }

            }
        } catch (Exception ex) {
            Log.e("when", ex.getMessage());
            if (prefs.getBoolean("compaq", false))
                Toast.makeText(passedActivity, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The brighton step resumes here: only the stored requestCode with RESULT_OK presents the ad;
     * a cancelled or other result drops the pending show.
     */
    static void onActivityResult(int passedRequestCode, int resultCode, Intent data) {
        if (passedRequestCode == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                presentAd();
            }
        }
    }

    /**
     * Shows the ad chosen by currentNetwork and directShow, writing the "spice" value into "blood"
     * just before each show. An empty AdMob or Facebook slot shows nothing and writes nothing; the
     * Unity branches always write and call show. It relies on the static prefs and on hostActivity
     * from the latest load.
     */
    static void presentAd() {
        try {
            String spiceValue = prefs.getString("spice", defaultValue);
            if (currentNetwork.equals(admobNetworkType)) {
                if (directShow) {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("blood", spiceValue).apply();
                        admobInterstitial.show();
                    }
                } else {
                    if (admobInterstitialPreload != null) {
                        prefs.edit().putString("blood", spiceValue).apply();
                        admobInterstitialPreload.show();
                    }
                }
            } else if (currentNetwork.equals(facebookNetworkType)) {
                if (directShow) {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("blood", spiceValue).apply();
                        facebookInterstitial.show();
                    }
                } else {
                    if (facebookInterstitialPreload != null) {
                        prefs.edit().putString("blood", spiceValue).apply();
                        facebookInterstitialPreload.show();
                    }
                }
            } else if (currentNetwork.equals(unityNetworkType)) {
                if (directShow) {
                    prefs.edit().putString("blood", spiceValue).apply();
                    UnityAds.show(hostActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("blood", spiceValue).apply();
                    UnityAds.show(hostActivity, unityPlacementPreload);
                }
            } else {
                if (prefs.getBoolean("compaq", false))
                    Toast.makeText(appContext, prefs.getString("christian", defaultValue), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Log.e("when", ex.getMessage());
            if (prefs.getBoolean("compaq", false))
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Lower-cases the name so mixed-case input still matches lower-case stored network names; a
     * null name throws NullPointerException.
     */
    public static void setNetwork(String newValue) {
        currentNetwork = newValue.toLowerCase();
    }
}
