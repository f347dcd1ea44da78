// Stand-in for Google Play services: app indexing; nothing is indexed here.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {
    public static final Api API = new Api();

    private AppIndex() {
    }

    public static final class AppIndexApi {
        private AppIndexApi() {
        }

        public static void start(GoogleApiClient client, Action action) {
        }
    }
}
