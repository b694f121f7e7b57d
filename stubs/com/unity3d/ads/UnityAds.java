// Stand-in for the Unity Ads SDK: no ad server is reached. The SDK initializes once, so the first
// listener given gets every event. initialize reports ready, on the main looper, each placement
// that the app has asked about since; show plays a blank ad (start, then finish
// COMPLETED) and the placement is no longer ready, or reports an error for a placement not ready.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static final Set<String> asked = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener newListener, boolean testMode) {
        if (listener == null) listener = newListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String placementId : new ArrayList<>(asked)) {
                asked.remove(placementId);
                if (ready.add(placementId)) listener.onUnityAdsReady(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) return;
        if (!ready.remove(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
            return;
        }
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
