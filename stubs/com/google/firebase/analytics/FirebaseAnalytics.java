// Stand-in for Firebase Analytics: it records the logged events (name and a copy of the parameters) and the current screen.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<String> eventNames = new ArrayList<>();
    private final List<Bundle> eventParams = new ArrayList<>();
    private String currentScreen;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        eventNames.add(name);
        eventParams.add(params == null ? null : new Bundle(params));
    }

    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        // Ignores activity and screenClassOverride; the real call also records the screen class.
        currentScreen = screenName;
    }

    // hook: the parameters of the last event of that name, null if none was logged
    public synchronized Bundle getLastEvent(String name) {
        int i = eventNames.lastIndexOf(name);
        return i < 0 ? null : eventParams.get(i);
    }

    // hook
    public synchronized String getCurrentScreen() {
        return currentScreen;
    }
}
