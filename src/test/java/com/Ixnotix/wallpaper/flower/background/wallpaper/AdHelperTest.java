/*
 * Robolectric tests of AdHelper, run mostly through the start screen barber and partly through
 * bare activities. Each test writes its settings first with Screens.prefs and Screens.specs.
 * Screens.launch then opens the screen and runs the main looper, so the SDK load callbacks posted
 * there have arrived before any assert. Shows and clicks are read back with getShownCount and
 * getClickCount, keyed by the source names that the settings supply. The tests cover, for each of
 * the three networks, the opening ad, the preloaded start ad and its release; Unity placements
 * that are ready or still loading; the pacing of shouldShowAd; a preload bound to one screen; and
 * an unknown network.
 */
package com.Ixnotix.wallpaper.flower.background.wallpaper;

import static com.Ixnotix.wallpaper.flower.background.wallpaper.Screens.launch;
import static com.Ixnotix.wallpaper.flower.background.wallpaper.Screens.prefs;
import static com.Ixnotix.wallpaper.flower.background.wallpaper.Screens.specs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    @Test
    public void eachNetworkLoadsAndShowsPreloadsShowsAndDestroys() {
        // Each row holds the network name, then the unit for the opening ad and the unit for the
        // start ad.
        String[][] networks = {{"admob", "open-unit", "start-unit"}, {"facebook", "open-unit", "start-unit"},
                {"unity", "game#opening", "game#start"}};
        for (String[] network : networks) {
            String name = network[0];
            // Source names carry the network name, so each pass reads counts under names that no
            // earlier pass in this test has used.
            String open = "open-" + name, start = "start-" + name, all = "all-" + name;
            // These three keys give the source names that the assertions below read for the
            // opening ad, the start ad and the combined count.
            prefs().edit().putString("raghuvir", open).putString("fioricet", start).putString("swing", all).commit();
            // Both specs use show cap 3, click cap 2, frames 0, period 0, threshold 1 and maximum
            // 100, so the first request is shown; the empty third spec leaves the more-apps ad
            // unset.
            specs("3,2,0,0,1,100," + name + "," + network[1], "3,2,0,0,1,100," + name + "," + network[2], "");
            barber activity = launch().get();

            // AdMob and Facebook count the show of a loaded-and-shown ad; Unity counts its finished ad as a click.
            assertEquals(name, name.equals("unity") ? 0 : 1, AdHelper.getShownCount(activity, open));
            assertEquals(name, name.equals("unity") ? 1 : 0, AdHelper.getClickCount(activity, open));
            assertEquals(name, name.equals("unity") ? 1 : 0, AdHelper.getClickCount(activity, all));
            // The launch has also preloaded the start ad, so it is ready for every network.
            assertTrue(name, AdHelper.isAdReady(activity));

            activity.findViewById(R.id.knobs).performClick();
            assertEquals(name, 1, AdHelper.getShownCount(activity, start));
            // The combined count is 2 for AdMob and Facebook (opening plus start) but 1 for Unity,
            // whose opening ad went to the click count instead.
            assertEquals(name, name.equals("unity") ? 1 : 2, AdHelper.getShownCount(activity, all));
            assertEquals(name, "advert", prefs().getString("blood", ""));
            // Showing uses up the preloaded ad until a new launch preloads another.
            assertFalse(name, AdHelper.isAdReady(activity));

            activity = launch().get();
            assertTrue(name, AdHelper.isAdReady(activity));
            AdHelper.destroyAd(activity);
            // Unity has nothing to release.
            assertEquals(name, name.equals("unity"), AdHelper.isAdReady(activity));
        }
    }

    /**
     * The stub UnityAds marks a placement ready only after it has been asked about and
     * initialize's posted task has run.
     */
    @Test
    public void unityShowsAReadyPlacementAtOnceAndOneStillLoadingWhenReady() {
        prefs().edit().putString("raghuvir", "opened").putString("fioricet", "started").commit();
        specs("3,2,0,0,1,100,unity,game#opened", "3,2,0,0,1,100,unity,game#started", "");
        barber activity = launch().get();
        assertTrue(AdHelper.isAdReady(activity));

        // The placement is already ready, so the show happens during this call; the stub reports
        // start and then finish, and the finish lands in the click count for "again" without
        // idling.
        AdHelper.loadAndShow("game#started", activity, 0L, "again");
        assertFalse(AdHelper.isAdReady(activity));
        assertEquals(1, AdHelper.getClickCount(activity, "again"));

        AdHelper.loadAndShow("game#later", activity, 0L, "later");
        AdHelper.isAdReady(activity);
        // Running the looper lets the still-loading placement become ready, and only then is the
        // waiting ad shown and counted once.
        Screens.idle();
        assertEquals(1, AdHelper.getClickCount(activity, "later"));
    }

    @Test
    public void pacingSkipsThePeriodThenShowsEveryThresholdUnderTheMaximum() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Trace with period 2, threshold 3 and maximum 100: calls 1 and 2 fall in the period, call
        // 3 is shown, calls 4 and 5 are skipped, call 6 is shown and call 7 is skipped.
        boolean[] expected = {false, false, true, false, false, true, false};
        for (boolean show : expected) {
            assertEquals(show, AdHelper.shouldShowAd(activity, "paced", 2L, 3L, 100L));
        }
        // A separate source name starts a fresh count; a maximum of 0 blocks the show even with
        // period 0 and threshold 1.
        assertFalse(AdHelper.shouldShowAd(activity, "capped", 0L, 1L, 0L));
    }

    @Test
    public void preloadedAdIsNotReadyNorShownFromAnotherScreen() {
        // With "compaq" on, a show refused for the wrong screen toasts the "albanian" text.
        prefs().edit().putBoolean("compaq", true).putString("albanian", "Not this screen").commit();
        barber activity = launch().get();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();

        // The ad preloaded by barber does not count as ready for a different activity, and showing
        // it there only toasts and counts nothing.
        assertFalse(AdHelper.isAdReady(other));
        AdHelper.showAd(other, 0, "start");
        assertEquals("Not this screen", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AdHelper.getShownCount(activity, "start"));
        assertTrue(AdHelper.isAdReady(activity));
    }

    @Test
    public void unknownNetworkToastsItsMessageWhenAsked() {
        prefs().edit().putString("christian", "No such network").commit();
        specs("3,2,0,0,1,100,other,open-unit", "3,2,0,0,1,100,other,start-unit", "");
        barber activity = launch().get();
        assertEquals(0, ShadowToast.shownToastCount());

        // The toast comes only after "compaq" is turned on; at launch the same unknown network
        // stayed silent.
        prefs().edit().putBoolean("compaq", true).commit();
        assertFalse(AdHelper.isAdReady(activity));
        assertEquals("No such network", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AdHelper.getShownCount(activity, "open"));
    }
}
