// Stand-in for Google Play services: a circle; the app never adds one to a map, so it holds nothing.
package com.google.android.gms.maps.model;

public final class Circle {
    public void setCenter(LatLng center) {
    }

    public void setRadius(double radius) {
    }
}
