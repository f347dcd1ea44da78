// Stand-in for Google Play services: the map of a MapView; keeps its shapes, camera and listeners.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    /** Ground metres per pixel at zoom 0 on the equator, and metres per degree of latitude. */
    private static final double METRES_PER_PIXEL = 156543.03392, METRES_PER_DEGREE = 111320;

    final MapView view;
    /** Markers, polylines and polygons in the order they were added. */
    final List<Object> shapes = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationChangeListener myLocationListener;
    private boolean myLocationEnabled;
    /** The last fix, drawn as a dot. */
    Location myLocation;

    private final LocationListener fixes = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location;
            view.invalidate();
            if (myLocationListener != null) myLocationListener.onMyLocationChange(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    GoogleMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        listen(enabled);
    }

    /** Takes fixes from the GPS and network providers while on and my-location is enabled. */
    void listen(boolean on) {
        LocationManager lm = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            lm.removeUpdates(fixes);
            if (!on || !myLocationEnabled) return;
            List<String> providers = lm.getAllProviders();
            for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (providers.contains(p)) lm.requestLocationUpdates(p, 1000, 0, fixes, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // no location permission: no fixes
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** There are no tiles, so every type looks the same. */
    public void setMapType(int type) {
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        view.invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void clear() {
        shapes.clear();
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        return add(new Marker(options, shapes, view));
    }

    public Polyline addPolyline(PolylineOptions options) {
        return add(new Polyline(options, shapes, view));
    }

    public Polygon addPolygon(PolygonOptions options) {
        return add(new Polygon(options, shapes, view));
    }

    private <T> T add(T shape) {
        shapes.add(shape);
        view.invalidate();
        return shape;
    }

    // Projection: linear around the camera target, Mercator scale at the target's latitude.

    /** Degrees of longitude per pixel; latitude takes cos(target latitude) times as many. */
    private double degreesPerPixel() {
        return METRES_PER_PIXEL / Math.pow(2, zoom) / METRES_PER_DEGREE;
    }

    PointF toScreen(LatLng p) {
        double d = degreesPerPixel(), cos = Math.cos(Math.toRadians(target.latitude));
        return new PointF((float) (view.getWidth() / 2.0 + (p.longitude - target.longitude) / d),
                (float) (view.getHeight() / 2.0 - (p.latitude - target.latitude) / (d * cos)));
    }

    LatLng fromScreen(float x, float y) {
        double d = degreesPerPixel(), cos = Math.cos(Math.toRadians(target.latitude));
        return new LatLng(target.latitude - (y - view.getHeight() / 2.0) * d * cos,
                target.longitude + (x - view.getWidth() / 2.0) * d);
    }

    /** Moves the camera so the map follows a drag of dx, dy pixels. */
    void pan(float dx, float dy) {
        target = fromScreen(view.getWidth() / 2f - dx, view.getHeight() / 2f - dy);
        view.invalidate();
    }

    /** A tap at x, y goes to the topmost marker within reach, else to the map click listener. */
    void tap(float x, float y) {
        float reach = 16 * view.getResources().getDisplayMetrics().density;
        for (int i = shapes.size() - 1; i >= 0; i--) {
            if (!(shapes.get(i) instanceof Marker)) continue;
            Marker m = (Marker) shapes.get(i);
            if (!m.isVisible()) continue;
            PointF p = toScreen(m.getPosition());
            Bitmap icon = m.getIconBitmap();
            float w = icon == null ? reach : Math.max(reach, icon.getWidth() / 2f);
            float h = icon == null ? reach : Math.max(reach, icon.getHeight() / 2f);
            if (Math.abs(x - p.x) <= w && Math.abs(y - p.y) <= h) {
                if (markerClickListener != null) markerClickListener.onMarkerClick(m);
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(fromScreen(x, y));
    }
}
