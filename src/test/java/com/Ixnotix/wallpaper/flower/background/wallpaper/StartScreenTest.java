/*
 * Robolectric tests of the start screen barber, each setting prefs before Screens.launch opens it.
 * They cover the shipped texts and the rating prompt, which shows only with ads off, no rating yet
 * and few prompts. Stored counts can hide the start button and re-center the rate button. They
 * also check the opening ad and the start-ad preload, the show cap, and where the rate button
 * leads on each press. Further tests cover the countdown before the start ad, closing when no ad
 * is left, and how the "blood" marker decides between staying and closing on return.
 */
package com.Ixnotix.wallpaper.flower.background.wallpaper;

import static com.Ixnotix.wallpaper.flower.background.wallpaper.Screens.idle;
import static com.Ixnotix.wallpaper.flower.background.wallpaper.Screens.launch;
import static com.Ixnotix.wallpaper.flower.background.wallpaper.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /**
     * The view must be a TextView or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void startScreenShowsShippedTextsAndLabels() {
        barber activity = launch().get();
        assertEquals("Flower Wallpapers", text(activity, R.id.tiki));
        assertEquals("Backgrounds in bloom", text(activity, R.id.brijmohan));
        assertEquals("Rate", text(activity, R.id.internally));
        assertEquals("Start", text(activity, R.id.knobs));
        // An ad is shown at this opening, so the rating prompt is not.
        assertEquals("Pick a flower for your screen", text(activity, R.id.peer));
        // Hiding the prompt view goes with the plain text above.
        assertEquals(View.GONE, visibility(activity, R.id.sadness));
    }

    @Test
    public void ratingPromptOnlyWhileNoAdNoRatingAndFewPrompts() {
        // "generate" false turns ads off, which lets the rating prompt appear.
        prefs().edit().putBoolean("generate", false).commit();
        barber activity = launch().get();
        assertEquals("Do you like these flowers? Rate them!", text(activity, R.id.peer));
        assertEquals(View.VISIBLE, visibility(activity, R.id.sadness));

        // "deepinder" is the rated mark that the first rate press sets, and once it is set the
        // prompt is gone.
        prefs().edit().putLong("deepinder", 1).commit();
        assertEquals("Pick a flower for your screen", text(launch().get(), R.id.peer));

        // Five stored prompts in "notorious" hide it even while unrated.
        prefs().edit().putLong("deepinder", 0).putLong("notorious", 5).commit();
        assertEquals(View.GONE, visibility(launch().get(), R.id.sadness));
    }

    @Test
    public void enoughStoredCountsHideStartButtonAndCountThePrompt() {
        // unicef + islam over trance (0) with border equal to creators.
        prefs().edit().putBoolean("generate", false).putLong("unicef", 1).commit();
        barber activity = launch().get();
        // With the start button gone, the rate button loses its right alignment and is centered
        // instead.
        assertEquals(View.GONE, visibility(activity, R.id.knobs));
        int[] rules = ((RelativeLayout.LayoutParams) activity.findViewById(R.id.internally).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        // Showing the prompt adds one to "notorious".
        assertEquals(1, prefs().getLong("notorious", 0));

        // circuit + kindness over 15 with unicef + islam over 1, whatever the border.
        prefs().edit().putString("creators", "other").putLong("islam", 1).putLong("circuit", 16).commit();
        assertEquals(View.GONE, visibility(launch().get(), R.id.knobs));
        assertEquals(2, prefs().getLong("notorious", 0));

        // 15 is not over 15, so the start button returns.
        prefs().edit().putLong("circuit", 15).commit();
        assertEquals(View.VISIBLE, visibility(launch().get(), R.id.knobs));
    }

    @Test
    public void openingLoadsAndShowsTheOpeningAdAndPreloadsTheStartAd() {
        barber activity = launch().get();
        assertEquals(1, AdHelper.getShownCount(activity, "open"));
        assertEquals(1, AdHelper.getShownCount(activity, "all"));
        assertEquals("advert", prefs().getString("blood", ""));
        // The opening leaves the start ad preloaded, marked with "start" as its source.
        assertEquals("start", AdHelper.preloadSource);
        assertTrue(AdHelper.isAdReady(activity));
    }

    @Test
    public void dailyShowCapHoldsBackTheOpeningAd() {
        // The start spec asks for a 2000 ms countdown; it is reused for the more-apps slot.
        String start = "3,2,2000,0,1,100,admob,start-unit";
        Screens.specs("1,2,0,0,1,100,admob,open-unit", start, start);
        barber first = launch().get();
        // The second launch is held back by the opening spec's show cap of 1, so both counts stay
        // at 1.
        launch();
        assertEquals(1, AdHelper.getShownCount(first, "open"));
        assertEquals(1, AdHelper.getShownCount(first, "all"));
    }

    @Test
    public void rateButtonOpensStoreThenMoreApps() {
        prefs().edit().putBoolean("generate", false).commit();
        barber activity = launch().get();
        ShadowActivity shadow = shadowOf(activity);

        // The first press opens the app's store page over https, since no store app is registered
        // here, and records the rating in "deepinder".
        activity.findViewById(R.id.internally).performClick();
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                store.getDataString());
        assertEquals(1, prefs().getLong("deepinder", 0));

        activity.findViewById(R.id.internally).performClick();
        // After rating, the same button opens the more-apps screen.
        assertEquals(concert.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRatePressOpensObserverWhenSearchMatches() {
        // "sober" must match the settings' "search" value; the link is "observer" followed by
        // "property".
        prefs().edit().putLong("deepinder", 1).putString("sober", "apps")
                .putString("observer", "https://example.org/?id=").putString("property", "flowers").commit();
        barber activity = launch().get();
        activity.findViewById(R.id.internally).performClick();
        assertEquals("https://example.org/?id=flowers", shadowOf(activity).getNextStartedActivity().getDataString());
        // Following this link sets the "blood" marker to "link".
        assertEquals("link", prefs().getString("blood", ""));

        // An odd count needs wider to match.
        prefs().edit().putLong("unicef", 1).commit();
        activity = launch().get();
        activity.findViewById(R.id.internally).performClick();
        // Without "wider", the press falls back to the more-apps screen.
        assertEquals(concert.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        prefs().edit().putString("wider", "apps").commit();
        activity = launch().get();
        activity.findViewById(R.id.internally).performClick();
        assertEquals("https://example.org/?id=flowers", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void storeLinkGoesToTheStoreAppWhenItIsInstalled() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)), store);
        prefs().edit().putBoolean("generate", false).commit();
        barber activity = launch().get();

        activity.findViewById(R.id.internally).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + pkg, intent.getDataString());
        assertEquals(new ComponentName("com.android.vending", "StoreActivity"), intent.getComponent());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void startButtonShowsPreloadedAdAfterCountdown() {
        ActivityController<barber> controller = launch();
        barber activity = controller.get();
        // The press starts brighton for a result, carrying the start spec's 2000 ms and the
        // message, and counts the start show at once.
        activity.findViewById(R.id.knobs).performClick();

        ShadowActivity.IntentForResult countdown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(brighton.class.getName(), countdown.intent.getComponent().getClassName());
        assertEquals(2000, countdown.intent.getLongExtra("frames", 0));
        assertEquals("Your flowers are on the way", countdown.intent.getStringExtra("leeds"));
        assertEquals(1, AdHelper.getShownCount(activity, "start"));

        // An OK result from the countdown shows the ad, leaving "blood" as "advert" and the
        // preload used up.
        shadowOf(activity).receiveResult(countdown.intent, Activity.RESULT_OK, new Intent());
        assertEquals("advert", prefs().getString("blood", ""));
        assertFalse(AdHelper.isAdReady(activity));
        // Coming back from the start ad closes the start screen.
        controller.pause().resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startButtonClosesWithoutAnAdToShow() {
        prefs().edit().putBoolean("generate", false).commit();
        barber activity = launch().get();
        // With ads off the screen closes and starts nothing.
        activity.findViewById(R.id.knobs).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Ads on, but the preloaded ad is gone.
        prefs().edit().putBoolean("generate", true).commit();
        activity = launch().get();
        AdHelper.destroyAd(activity);
        activity.findViewById(R.id.knobs).performClick();
        assertTrue(activity.isFinishing());
        // The press closes the screen without counting a start show.
        assertEquals(0, AdHelper.getShownCount(activity, "start"));
    }

    @Test
    public void closeButtonCloses() {
        barber activity = launch().get();
        activity.findViewById(R.id.practice).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void comingBackStaysAndPreloadsOnlyFromAcceptedMarkers() {
        ActivityController<barber> controller = launch();
        barber activity = controller.get();
        AdHelper.destroyAd(activity);
        assertFalse(AdHelper.isAdReady(activity));

        // "countdown" is an accepted marker: the screen stays, preloads again and sets "blood" to
        // "home".
        prefs().edit().putString("blood", "countdown").commit();
        controller.pause().resume();
        idle();
        assertFalse(activity.isFinishing());
        assertTrue(AdHelper.isAdReady(activity));
        assertEquals("home", prefs().getString("blood", ""));

        // Its own marker, and spice after the opening ad.
        controller.pause().resume();
        prefs().edit().putString("blood", "advert").commit();
        controller.pause().resume();
        assertFalse(activity.isFinishing());

        // Back from the more-apps screen.
        prefs().edit().putString("blood", "more").commit();
        controller.pause().resume();
        // The "more" marker closes the screen.
        assertTrue(activity.isFinishing());
    }
}
