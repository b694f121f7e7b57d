/*
 * Robolectric test of the more-apps screen concert. It checks eight title and subtitle pairs and
 * the store page that one tile opens. It also checks the share item, which sends the app's own
 * store link as plain text, one show of the screen's ad counted under "apps", and the close
 * button.
 */
package com.Ixnotix.wallpaper.flower.background.wallpaper;

import static com.Ixnotix.wallpaper.flower.background.wallpaper.Screens.idle;
import static com.Ixnotix.wallpaper.flower.background.wallpaper.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Test
    public void moreAppsListsAppsOpensTheirStorePagesSharesAndShowsItsAd() {
        // The start screen is launched first, and idle after the build runs the posted ad
        // callbacks so that the shown count below is already 1.
        launch();
        concert activity = Robolectric.buildActivity(concert.class).setup().get();
        idle();

        // The two id arrays and the names run in parallel: index i is one app's title, subtitle
        // and expected name.
        int[] titles = {R.id.gonna, R.id.denote, R.id.lynn, R.id.attainment, R.id.freak, R.id.chick, R.id.invented, R.id.wuar};
        int[] subtitles = {R.id.starr, R.id.tomato, R.id.chinmay, R.id.ibhanan, R.id.vacancies, R.id.contingent, R.id.jalal, R.id.rams};
        String[] names = {"Roses", "Tulips", "Lilies", "Orchids", "Daisies", "Sunflowers", "Lotus", "Lavender"};
        for (int i = 0; i < 8; i++) {
            assertEquals(names[i], ((TextView) activity.findViewById(titles[i])).getText().toString());
            assertEquals("Free on the store", ((TextView) activity.findViewById(subtitles[i])).getText().toString());
        }
        assertEquals("More apps", ((TextView) activity.findViewById(R.id.affect)).getText().toString());

        // The cutter view opens the store page of the eighth app, Lavender.
        activity.findViewById(R.id.cutter).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.lavender",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // clickMenuItem returns true only when the menu holds action_share and the click was
        // handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(1, AdHelper.getShownCount(activity, "apps"));

        // The niramay view closes the screen.
        activity.findViewById(R.id.niramay).performClick();
        assertTrue(activity.isFinishing());
    }
}
