package com.Ixnotix.wallpaper.flower.background.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the tests: the settings store, the start screen opened as the launcher does. */
final class Screens {
    private Screens() {
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("socket", Context.MODE_PRIVATE);
    }

    /** Opens the start screen from the launch intent and lets the ad networks answer. */
    static ActivityController<barber> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<barber> controller = Robolectric.buildActivity(barber.class, intent).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores the settings' JSON with these ad specs for the opening, start and more-apps ads. */
    static void specs(String opening, String start, String moreApps) {
        prefs().edit().putString("javascript", "{\"search\": \"apps\", \"trance\": 0, \"border\": \"flowers\", "
                + "\"impartial31\": \"" + opening + "\", \"impartial32\": \"" + start + "\", "
                + "\"impartial41\": \"" + moreApps + "\"}").commit();
    }
}
