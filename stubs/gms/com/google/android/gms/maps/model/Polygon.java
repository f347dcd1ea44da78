// Stand-in for Google Play services: a polygon outline on a GoogleMap, drawn by its MapView.
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polygon {
    private final Collection<?> owner;
    private final View view;
    private final List<LatLng> points;
    private final int strokeColor;
    private final float strokeWidth;

    /** Made by GoogleMap.addPolygon; owner is the map's list of shapes, view the MapView to redraw. */
    public Polygon(PolygonOptions o, Collection<?> owner, View view) {
        this.owner = owner;
        this.view = view;
        points = new ArrayList<>(o.points);
        strokeColor = o.strokeColor;
        strokeWidth = o.strokeWidth;
    }

    public void remove() {
        owner.remove(this);
        view.invalidate();
    }

    // Read by the map view to draw the outline.
    public List<LatLng> getPoints() {
        return points;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
