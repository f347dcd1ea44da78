// Stand-in for Google Play services: a marker on a GoogleMap, drawn by its MapView.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Collection;

public final class Marker {
    private final Collection<?> owner;
    private final View view;
    private final LatLng position;
    private final boolean visible;
    private BitmapDescriptor icon;
    private String title;
    private Object tag;

    /** Made by GoogleMap.addMarker; owner is the map's list of shapes, view the MapView to redraw. */
    public Marker(MarkerOptions o, Collection<?> owner, View view) {
        this.owner = owner;
        this.view = view;
        position = o.position;
        visible = o.visible;
        icon = o.icon;
        title = o.title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** There are no info windows here. */
    public void showInfoWindow() {
    }

    public void remove() {
        owner.remove(this);
        view.invalidate();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        view.invalidate();
    }

    // Read by the map view to draw and hit-test the marker.
    public LatLng getPosition() {
        return position;
    }

    public boolean isVisible() {
        return visible;
    }

    /** The icon bitmap, or null for the plain dot. */
    public Bitmap getIconBitmap() {
        return icon == null ? null : icon.bitmap;
    }
}
