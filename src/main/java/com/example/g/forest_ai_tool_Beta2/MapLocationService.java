package com.example.g.forest_ai_tool_Beta2;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Started by AlarmReceiverForMap during a GPS walk. It listens to the GPS provider and, while
 * GPS measuring runs, appends every fix to Variable.MarkerValue with GPSTracker's rules.
 * Further starts keep the one listener; stopping the service removes it.
 */
public class MapLocationService extends Service implements LocationListener {

    private static final long MIN_TIME_BW_UPDATES = 3000; // 3 seconds, as in GPSTracker
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 5; // 5 meters
    private LocationManager locationManager;
    private boolean listening = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!listening) {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            try {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                listening = true;
            } catch (SecurityException e) {
                // no location permission: nothing to record
                e.printStackTrace();
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (listening) {
            locationManager.removeUpdates(this);
            listening = false;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (!Variable.IsMeasuringStart || !"gps_measuring".equals(Variable.measuringType)) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        List<MarkerValue> points = Variable.MarkerValue;
        if ("distance".equals(Variable.area_distance)) {
            // a fix at the last point's position (same LatLng text) is dropped
            if (points.size() == 0 || !("" + points.get(points.size() - 1).getLatlon()).equals(latLng.toString())) {
                points.add(new MarkerValue("Default", latLng));
            }
        } else if ("area".equals(Variable.area_distance)) {
            points.add(new MarkerValue("Default", latLng));
        }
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
}
