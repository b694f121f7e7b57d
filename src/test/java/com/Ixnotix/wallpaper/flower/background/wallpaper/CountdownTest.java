/*
 * Robolectric test of the countdown screen brighton. It is started with "frames" as a wait in
 * milliseconds and "leeds" as its message. It shows the text full screen and, once the main
 * looper's clock passes that wait, finishes with RESULT_OK.
 */
package com.Ixnotix.wallpaper.flower.background.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    @Test
    public void countdownShowsItsMessageFullScreenThenReturnsOk() {
        Intent intent = new Intent().putExtra("frames", 500L).putExtra("leeds", "Wait a moment");
        brighton activity = Robolectric.buildActivity(brighton.class, intent).setup().get();

        // The message is the first child of the screen's root view.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Wait a moment", ((TextView) ((ViewGroup) content).getChildAt(0)).getText().toString());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // At 400 of the 500 ms the screen stays open; the next 100 ms reach 500 and it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
