// Stand-in for Google Play services: checks location settings; they are always taken as satisfied.
package com.google.android.gms.location;

import com.google.android.gms.tasks.Task;

public final class SettingsClient {
    SettingsClient() {
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return new Task<>(new LocationSettingsResponse());
    }
}
