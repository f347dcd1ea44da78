/*
 * Tracks the device position through Android's LocationManager and keeps the latest fix in fields
 * that getLatitude, getLongitude and getSpeed read. The constructor calls getLocation, which
 * checks location settings through Play services, picks the best enabled provider and registers
 * this object as listener, so later fixes arrive in onLocationChanged. While the static Variable
 * held by Tracking_map_new shows a GPS measurement running, each fix is also appended to its
 * MarkerValue list. stopUsingGPS unregisters the listener, and scheduleAlarm and scheduleAlarmStop
 * start and cancel a repeating broadcast to AlarmReceiverForMap.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public final class GPSTracker implements LocationListener {

    /**
     * Used for system services, preferences, the settings check and the alert dialog; the
     * constructor assigns it before calling getLocation, which needs it.
     */
    private final Context mContext;

    // flag for GPS status
    public boolean isGPSEnabled = false;
    // flag for network status
    boolean isNetworkEnabled = false;
    // flag for whether a location can be obtained
    boolean canGetLocation = false;
    TextView tvLocInfo,GPSLocation;
    /**
     * Rebuilt from each fix in onLocationChanged; that method also declares a local of the same
     * name, which is the one the marker code uses.
     */
    LatLng latLng;

    // location
    Location location; // location
    /**
     * Both start at 0.0 and keep their previous value whenever a provider returns no fix, so 0.0
     * alone does not tell a caller whether a fix exists.
     */
    double latitude; // latitude
    double longitude; // longitude
    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 5; // 5 meters
    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 3000; // 3 seconds
    /**
     * Rebuilt on every getLocation call and used only to ask the settings client whether
     * high-accuracy location is available.
     */
    LocationRequest mLocationRequest;
    // Declaring a Location Manager
    protected LocationManager locationManager;
    String last_loc ;
    Polyline line;
    String speedText;
    /**
     * Opened in the constructor, after getLocation has run, as the private preferences file named
     * distance_area.
     */
    SharedPreferences prefs;
    ArrayList<LatLng> points2;
    Circle myCircle;
    Location myLocation;
    private GoogleMap myMap;

    /**
     * Registration for updates starts as soon as the tracker is created, because getLocation runs
     * inside the constructor.
     */
    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();

        prefs = mContext.getSharedPreferences("distance_area", Context.MODE_PRIVATE);
    }

    /**
     * Registers this object for location updates and returns the provider's last known fix.
     * Returns null when neither location permission is granted. When neither GPS nor network is
     * enabled, nothing is registered and the earlier value of location is returned, which is null
     * on the first call.
     */
    public Location getLocation() {
        try {

            // This request serves only the settings check below; the updates themselves are
            // requested from LocationManager with the same 3000 ms interval.
            mLocationRequest=LocationRequest.create();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mLocationRequest.setInterval(MIN_TIME_BW_UPDATES);
            mLocationRequest.setFastestInterval(5);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(mLocationRequest);
            builder.setAlwaysShow(true);

            SettingsClient settingsClient = LocationServices.getSettingsClient(mContext);
            // checkLocationSettings returns a Task that completes later, so the provider lookup
            // below proceeds without waiting for it.
            Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());

            task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {

                }
            });


            // Fine accuracy, high power and speed reporting are asked for; speed matters because
            // onLocationChanged records getSpeed for getSpeed().
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setPowerRequirement(Criteria.POWER_HIGH);
            criteria.setAltitudeRequired(false);
            criteria.setSpeedRequired(true);
            criteria.setCostAllowed(true);
            criteria.setBearingRequired(false);
            criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
            criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);


            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // With enabledOnly true, getBestProvider considers only enabled providers. Both
            // branches below register with this one provider name, not with GPS_PROVIDER or
            // NETWORK_PROVIDER, and registering the same listener again replaces its earlier
            // request.
            String provider = locationManager.getBestProvider(criteria, true);

            // getting GPS status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.v("isGPSEnabled", "=" + isGPSEnabled);

            // getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            Log.v("isNetworkEnabled", "=" + isNetworkEnabled);

            // Either provider will do. If both are off, canGetLocation keeps its old value and no
            // updates are requested.
            if (isGPSEnabled || isNetworkEnabled) {
                this.canGetLocation = true;
                // First get location from Network Provider
                if (isNetworkEnabled) {
                    // Cleared first so that, when the provider has no cached fix, the method
                    // returns null instead of a value from an earlier call.
                    location = null;
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // No request is made on this path, and location was already cleared, so
                        // the caller gets null.
                        return null;
                    }
                    locationManager.requestLocationUpdates(
                            provider,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        // getLastKnownLocation is null when the provider has no cached fix;
                        // latitude and longitude then keep their previous values.
                        location = locationManager
                                .getLastKnownLocation(provider);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled) {
                    // When both providers are on, this branch runs after the network one and its
                    // last known fix replaces the one found there. Without either permission,
                    // requestLocationUpdates here throws SecurityException, which the catch below
                    // handles, leaving location null.
                    location = null;
                    if (location == null) {
                        locationManager.requestLocationUpdates(
                                provider,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(provider);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any exception is only printed; the method then returns whatever location holds at
            // that point.
            e.printStackTrace();
        }

        return location;
    }

    /**
     * Stop using GPS listener Calling this function will stop using GPS in your
     * app
     */
    public void stopUsingGPS() {
        // locationManager stays null only if getLocation failed before fetching the location
        // service.
        if (locationManager != null) {
            locationManager.removeUpdates(GPSTracker.this);
        }
    }

    /**
     * Function to get latitude
     */
    public double getLatitude() {
        // location holds the latest fix, from getLocation or onLocationChanged. Returns 0.0
        // before any fix.
        if (location != null) {
            latitude = location.getLatitude();
        }

        // return latitude
        return latitude;
    }

    /**
     * Function to get longitude
     */
    public double getLongitude() {
        // Same rule as getLatitude: refreshed from location when present, otherwise the last
        // stored value or 0.0.
        if (location != null) {
            longitude = location.getLongitude();
        }

        // return longitude
        return longitude;
    }

    /**
     * Returns the speed from the most recent onLocationChanged as text, in meters per second as
     * Location.getSpeed reports it, or an empty string before any fix; a fix with speed 1.5f gives
     * "1.5".
     */
    public String getSpeed() {
        String speed="";
        if (speedText!= null) {
            speed = speedText;
        }
        Log.d("speedd",speed);
        return speed;
    }
    /**
     * Function to check GPS/wifi enabled
     *
     * @return boolean
     */
    public boolean canGetLocation() {
        // True once any getLocation call found GPS or network enabled; no shown code sets it back
        // to false, so it can stay true after both are switched off.
        return this.canGetLocation;
    }

    /**
     * Function to show settings alert dialog On pressing Settings button will
     * lauch Settings Options
     */
    public void showSettingsAlert() {
        // The dialog is built on mContext, so the tracker needs an Activity context when this is
        // called. Settings opens the system location-source screen; Cancel only dismisses.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        // Setting Dialog Title
        alertDialog.setTitle("GPS is settings");

        // Setting Dialog Message
        alertDialog
                .setMessage("GPS is not enabled. Do you want to go to settings menu?");


        // On pressing Settings button
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {

        // Keeping the fix in location makes getLatitude and getLongitude return it on their next
        // call.
        this.location = location;
        latitude = location.getLatitude();
        speedText= "" + location.getSpeed();
        Log.d("speed", speedText);
        longitude = location.getLongitude();
        latLng = new LatLng(latitude, longitude);

        LatLng locLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // getAccuracy is a radius in meters, used as the circle radius so the circle spans the
        // fix's uncertainty.
        double accuracy = location.getAccuracy();
        if (myCircle == null) {
            new CircleOptions()
                    .center(locLatLng)
                    .radius(accuracy)
                    .fillColor(Color.RED)
                    .strokeColor(Color.BLACK)
                    .strokeWidth(5f);
        } else {
            myCircle.setCenter(locLatLng);
            myCircle.setRadius(accuracy);
        }

        LatLng latLng = new LatLng(latitude, longitude);
        // Vari is a static field of Tracking_map_new shared with the map screen; points are
        // recorded only while measuring is started and measuringType is gps_measuring.
        final Variable vari = Tracking_map_new.Vari;
        if (vari.area_distance.equals("distance") && vari.measuringType.equals("gps_measuring") && vari.IsMeasuringStart) {
            MarkerValue MV = new MarkerValue("Default", latLng);
            String old_lat_log ="";
            String new_lat_log =latLng.toString();
            // Points are compared through LatLng.toString: a fix at (1.0, 2.0) right after a
            // stored point at (1.0, 2.0) prints the same and is skipped, while (1.0, 2.00001) is
            // added, so standing still adds no repeated points to a distance.
            if(vari.MarkerValue.size()!=0) {
                old_lat_log = vari.MarkerValue.get(vari.MarkerValue.size() - 1).getLatlon().toString();
                new_lat_log = latLng.toString();
            }

            if (vari.MarkerValue.size() > 0 && !old_lat_log.equals(new_lat_log)) {
                vari.MarkerValue.add(MV);
            }else if (vari.MarkerValue.size()==0){
                vari.MarkerValue.add(MV);
            }

        }
        else if (vari.area_distance.equals("area") && vari.measuringType.equals("gps_measuring") && vari.IsMeasuringStart) {
            // Area mode appends every fix, repeated positions included.
            MarkerValue MV = new MarkerValue("Default", latLng);
            vari.MarkerValue.add(MV);
        }
    }


    /**
     * Provider changes are not handled here; getLocation re-reads both provider flags each time it
     * runs.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }


    /**
     * Schedules an inexact repeating broadcast to AlarmReceiverForMap, first due at the current
     * time. The PendingIntent is keyed by AlarmReceiverForMap.REQUEST_CODE and this intent, and
     * AlarmManager cancels an existing alarm for the same PendingIntent, so calling again replaces
     * the earlier alarm rather than adding a second.
     */
    public void scheduleAlarm(Context ctx) {
        Log.d("log_1","scheduleAlarm_1");
        Intent intent = new Intent(ctx, AlarmReceiverForMap.class);

        Log.d("log_2","scheduleAlarm_2");
        final PendingIntent pIntent = PendingIntent.getBroadcast(ctx, AlarmReceiverForMap.REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);Log.d("log_3","scheduleAlarm_3");final long firstMillis = System.currentTimeMillis();Log.d("log_4","scheduleAlarm_4");// alarm is set right away

        int intervalMillis = 10;Log.d("log_5","scheduleAlarm_5");
        AlarmManager alarm = (AlarmManager)(ctx.getSystemService(ctx.ALARM_SERVICE));
        // RTC_WAKEUP takes firstMillis as wall-clock time. The system batches
        // inexact repeating alarms, so delivery is not every 10 ms.
        Log.d("log_6","scheduleAlarm_6");alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, firstMillis, intervalMillis, pIntent);Log.d("log_7","scheduleAlarm_7");
        Toast.makeText(ctx, "Start", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a PendingIntent equal to the one in scheduleAlarm, with the same receiver class and
     * request code, because AlarmManager.cancel removes only alarms whose intent matches it.
     */
    public void scheduleAlarmStop(Context ctx) {
        Log.d("log_1","scheduleAlarm_1");
        Intent intent = new Intent(ctx, AlarmReceiverForMap.class);
        Log.d("log_2","scheduleAlarm_2");
        final PendingIntent pIntent = PendingIntent.getBroadcast(ctx, AlarmReceiverForMap.REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Log.d("log_3","scheduleAlarm_3");
        System.currentTimeMillis();
        Log.d("log_4","scheduleAlarm_4");
        Log.d("log_5","scheduleAlarm_5");
        AlarmManager alarm = (AlarmManager)(ctx.getSystemService(ctx.ALARM_SERVICE));
        Log.d("log_6","scheduleAlarm_6");
        alarm.cancel(pIntent);
        Toast.makeText(ctx, "Stop", Toast.LENGTH_SHORT).show();
    }

}
