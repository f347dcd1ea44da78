// Stand-in for Google Play services: entry point for the location settings check.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    /** Called with a Context or an Activity. */
    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient();
    }
}
