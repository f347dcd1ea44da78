// Stand-in for Google Play services: a polyline on a GoogleMap, drawn by its MapView.
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline {
    private final Collection<?> owner;
    private final View view;
    private final List<LatLng> points;
    private final int color;
    private final float width;

    /** Made by GoogleMap.addPolyline; owner is the map's list of shapes, view the MapView to redraw. */
    public Polyline(PolylineOptions o, Collection<?> owner, View view) {
        this.owner = owner;
        this.view = view;
        points = new ArrayList<>(o.points);
        color = o.color;
        width = o.width;
    }

    public void remove() {
        owner.remove(this);
        view.invalidate();
    }

    // Read by the map view to draw the line.
    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
