package com.example.g.forest_ai_tool_Beta2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Holds a map marker with its type, position and image name
 *
 */
public class MarkerValue {
    String MarkerType;
    LatLng latlon;
    String imageName;
    Marker marker;

    public String getMarkerType() {
        return MarkerType;
    }
    public void setMarkerType(String markerType) {
        MarkerType = markerType;
    }
    public LatLng getLatlon() {
        return latlon;
    }
    public void setLatlon(LatLng latlon) {
        this.latlon = latlon;
    }
    public String getImageName() {
        return imageName;
    }
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    /**
     * New markers get imageName "0", never null, and hold no Marker until setMarker is called.
     */
    MarkerValue(String MarkerType, LatLng latLng)
    {
        this.MarkerType=MarkerType;
        this.latlon=latLng;
        this.imageName="0";
    }
}
