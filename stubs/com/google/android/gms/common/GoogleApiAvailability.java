// Stand-in for Play services' GoogleApiAvailability: Play services are available unless a test sets another code.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();
    private volatile int availability = ConnectionResult.SUCCESS;

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Ignores context; the real check inspects the installed Play services.
        return availability;
    }

    // hook
    public void setAvailability(int code) {
        availability = code;
    }
}
