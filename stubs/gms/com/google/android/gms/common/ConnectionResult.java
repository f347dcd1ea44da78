// Stand-in for Google Play services: why a client failed to connect (it never does here).
package com.google.android.gms.common;

public final class ConnectionResult {
    private ConnectionResult() {
    }
}
