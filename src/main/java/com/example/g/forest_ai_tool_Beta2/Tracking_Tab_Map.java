/*
 * A map tab fragment that shows a hybrid Google map with the current plot's stored site boundary,
 * its stored track and all saved tag markers, and draws the live measured line while measuring is
 * on. onCreateView wires the buttons, sets Play or Stop visible from
 * Tracking_map_new.Vari.IsMeasuringStart, and asks for the map asynchronously. Once the map is
 * ready, ShowPreviesPlot draws the stored shapes and every my-location change calls AddMarkerOnMap
 * while measuring. Measuring state, the live point list and the distance/area mode live in
 * Tracking_map_new.Vari, which other classes share. The plot comes from preference "tracking_id"
 * in "tracking_shared", defaulting to "temp".
 */
package com.example.g.forest_ai_tool_Beta2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Timer;

public class Tracking_Tab_Map extends Fragment implements View.OnClickListener {
    ImageView pauseGpsbutton;
    ImageView PlayGpsbutton;
    ImageView StopGpsbutton;
    ImageView TagPoint_image;
    ImageView DrowGpsbutton;
    Timer timer;
    Mathematics mathematics;
    TextView Tast_distance_new_frag;
    Bitmap mbitmap;
    DatabaseHandler_New db_2;
    ImageView camera_color;
    /**
     * Null until onMapReady runs, and every drawing method returns early while it is null, so
     * nothing can be drawn before the map is ready.
     */
    private GoogleMap googleMap;
    MapView mMapView;
    LocationRequest mLocationRequest;



    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mathematics = new Mathematics();
        View rootView = inflater.inflate(R.layout.tracking_tab_map, container, false);
        mMapView = (MapView) rootView.findViewById(R.id.mapView_Tab);
        // MapView needs each lifecycle event passed on by hand; the overrides below forward
        // resume, pause, destroy and low-memory for the same reason.
        mMapView.onCreate(savedInstanceState);
        db_2 = new DatabaseHandler_New(getActivity());

        pauseGpsbutton = (ImageView) rootView.findViewById(R.id.pauseGpsbutton);
        PlayGpsbutton = (ImageView) rootView.findViewById(R.id.PlayGpsbutton);
        StopGpsbutton = (ImageView) rootView.findViewById(R.id.StopGpsbutton);
        TagPoint_image = (ImageView) rootView.findViewById(R.id.TagPoint_image);
        DrowGpsbutton = (ImageView) rootView.findViewById(R.id.DrowGpsbutton);
        camera_color = (ImageView) rootView.findViewById(R.id.camera_color);
        Tast_distance_new_frag = (TextView) rootView.findViewById(R.id.Tast_distance_new_frag);
        Tracking_map_new.Vari.SoundPlyed = false;

        pauseGpsbutton.setOnClickListener(this);
        PlayGpsbutton.setOnClickListener(this);
        StopGpsbutton.setOnClickListener(this);
        TagPoint_image.setOnClickListener(this);
        DrowGpsbutton.setOnClickListener(this);



        // The buttons mirror the shared measuring flag, so a recreated tab still shows Stop while
        // a measurement is running.
        if (Tracking_map_new.Vari != null && Tracking_map_new.Vari.IsMeasuringStart){
            PlayGpsbutton.setVisibility(View.GONE);
            StopGpsbutton.setVisibility(View.VISIBLE);
        }
        else if (Tracking_map_new.Vari != null && !Tracking_map_new.Vari.IsMeasuringStart){
            PlayGpsbutton.setVisibility(View.VISIBLE);
            StopGpsbutton.setVisibility(View.GONE);
        }


        // Resumed right away so the map renders on first display without waiting for the
        // fragment's own onResume.
        mMapView.onResume();

        try {
            // Initializes the Maps API so its factory classes can be used; a failure is only
            // printed and setup continues.
            MapsInitializer.initialize(getActivity().getApplicationContext());

        } catch (Exception e) {
            e.printStackTrace();
        }

        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                googleMap = mMap;
                googleMap.setMyLocationEnabled(true);
                googleMap.getUiSettings().setZoomGesturesEnabled(true);
                googleMap.getUiSettings().setCompassEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                googleMap.getUiSettings().setAllGesturesEnabled(true);
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                // Fires on each fix of the map's own location layer; the path is redrawn only
                // while measuring, so fixes taken while stopped add nothing.
                googleMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                    @Override
                    public void onMyLocationChange(Location location) {
                        if (Tracking_map_new.Vari.IsMeasuringStart)
                            AddMarkerOnMap(getActivity());
                    }
                });
                // Stored shapes are drawn once the map exists, because ShowPreviesPlot needs
                // googleMap to be non-null.
                ShowPreviesPlot();


            }
        });
        camera_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Started through the activity with request code 7, so the photo result reaches
                // the activity's onActivityResult and not this fragment's.
                getActivity().startActivityForResult(takePictureIntent, 7);
            }
        });

        return rootView;

    }

    /**
     * Clears the map, then draws the site boundary and plot track for the current plot id and adds
     * one marker per saved tag. A clear followed by a redraw means repeated calls do not stack
     * copies of the stored shapes.
     */
    private void ShowPreviesPlot() {
        SharedPreferences preferences = getActivity().getSharedPreferences("tracking_shared", 0);
        String tracking_id = preferences.getString("tracking_id", "temp");
        // Returns before clear(), so a call made before the map is ready leaves the stored shapes
        // undrawn.
        if (googleMap == null)
            return;
        googleMap.clear();
        if (tracking_id != null && tracking_id.trim().length() > 0) {
            // The plot id is mapped to its site id, so the site outline is drawn as a polygon and
            // the plot's own points as a line on top.
            String SitId = db_2.Get_site_Id(tracking_id);
            drowmapValur(SitId, "MU");
            drowmapValur(tracking_id, "Plot");
        }
        List<Model_For_All> tags = db_2.ShowAllTagInMape();
        for (int loop = 0; loop < tags.size(); loop++) {
            // stored locations look like "lat/lng: (lat,lng)"
            String latLngText = tags.get(loop).getTagDetail_markerloc().replace("lat/lng: (", "").replace(")", "");
            // A stored value such as "lat/lng: (12.5,77.25)" becomes "12.5,77.25" after the two
            // replaces and then splits into "12.5" and "77.25"; text in any other shape throws
            // when parsed.
            String latLngParts[] = latLngText.split(",");
            double lat = Double.parseDouble(latLngParts[0]);
            double lng = Double.parseDouble(latLngParts[1]);

            LatLng latLng = new LatLng(lat, lng);

            Drawable circleDrawable = getResources().getDrawable(R.drawable.marker_map_new);

            BitmapDescriptor markerIcon = Tracking_map_new.getMarkerIconFromDrawable(circleDrawable);
            // Each tag gets the same drawable icon, with the tag's name as its info-window title.
            googleMap.addMarker(new MarkerOptions().position(latLng).draggable(false).visible(true).icon(markerIcon).title(tags.get(loop).getTagDetail_marker_name()));
        }
    }
    /**
     * Loads the points stored for the given id. "MU" builds a blue closed polygon of stroke width
     * 8 and moves the camera to the last point at zoom 17. "Plot" builds a yellow open line of
     * width 10. Any other type draws nothing.
     */
    public void drowmapValur(String SitId, String type){
        List<Model_For_All> tracking_id_intentList=db_2.Get_site_lat_log(SitId);
        if (type.equals("MU")){
            PolygonOptions rectOptions = new PolygonOptions();
            LatLng latLng = null;
            for (int loop = 0; loop < tracking_id_intentList.size(); loop++)
            {
                String latLngText = tracking_id_intentList.get(loop).getLat_log().replace("lat/lng: (", "").replace(")", "");
                String latLngParts[] = latLngText.split(",");
                double lat = Double.parseDouble(latLngParts[0]);
                double lng = Double.parseDouble(latLngParts[1]);
                latLng = new LatLng(lat, lng);
                new MarkerValue("Default", latLng);

                rectOptions.add(latLng);
            }
            rectOptions.strokeColor(Color.BLUE);
            rectOptions.strokeWidth(8);
            rectOptions.geodesic(true);
            // With no rows, no polygon is added, latLng stays null and the camera does not move.
            if (rectOptions.getPoints().size() > 0)
                googleMap.addPolygon(rectOptions);

            // latLng holds the last row parsed, so the camera centres on the final boundary point,
            // not on the polygon's centre.
            if (latLng != null){
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(17)
                        .build();
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }
        else if (type.equals("Plot")){
            PolylineOptions polylineOptions = new PolylineOptions().width(10).color(Color.YELLOW).geodesic(true);
            for (int loop = 0; loop < tracking_id_intentList.size(); loop++)
            {
                String latLngText = tracking_id_intentList.get(loop).getLat_log().replace("lat/lng: (", "").replace(")", "");
                String latLngParts[] = latLngText.split(",");
                double lat = Double.parseDouble(latLngParts[0]);
                double lng = Double.parseDouble(latLngParts[1]);
                LatLng latLng = new LatLng(lat, lng);
                polylineOptions.add(latLng);

            }
            if (polylineOptions != null &&  polylineOptions.getPoints().size() > 0)
                googleMap.addPolyline(polylineOptions);
        }

    }

    /**
     * Builds a high-accuracy request, every 3 s and at most every 0.5 s, and asks Play services
     * whether the device settings meet it. If they do, a toast says GPS is on. If the problem can
     * be fixed, the system dialog is shown with request code 1000. Separately it picks the best
     * enabled provider by the criteria and sends fixes to locationListenerGPS.
     */
    public void getLocation() {
        try{
            mLocationRequest = LocationRequest.create();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mLocationRequest.setInterval(3000);
            mLocationRequest.setFastestInterval(500);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(mLocationRequest);

            // Shows the settings dialog with no option to never ask again.
            builder.setAlwaysShow(true);

    /*
    Check the device location, If location is ON then display toast otherwise launch location discovery dialog.
     */
            SettingsClient settingsClient = LocationServices.getSettingsClient(getActivity());
            Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());

            task.addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {

                    Toast.makeText(getActivity(), "Gps already open",
                            Toast.LENGTH_LONG).show();
                    Log.d("location settings" , locationSettingsResponse.toString());
                }
            });
            task.addOnFailureListener(getActivity(), new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (e instanceof ResolvableApiException) {
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            resolvable.startResolutionForResult(getActivity(), 1000);
                        } catch (IntentSender.SendIntentException sendEx) {
                            // Ignore the error.
                        }
                    }
                }
            });

            LocationManager mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setPowerRequirement(Criteria.POWER_HIGH);
            criteria.setAltitudeRequired(false);
            criteria.setSpeedRequired(true);
            criteria.setCostAllowed(true);
            criteria.setBearingRequired(false);

            criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
            criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);

            boolean isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.v("isGPSEnabled", "=" + isGPSEnabled);

            boolean isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            Log.v("isNetworkEnabled", "=" + isNetworkEnabled);

            // Returns only when both fine and coarse permission are missing. The settings check
            // above has already been started by then.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String provider = mLocationManager.getBestProvider(criteria, true);

            // Updates arrive at most every 3 s and only after a move of at least 10 m. Any
            // exception in this setup is caught and dropped, so a failure leaves no message.
            mLocationManager.requestLocationUpdates(provider, 1000 * 3, 10, locationListenerGPS);

        }catch (Exception ee){}

    }


    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the timer only if one was set, before the map view pauses.
        if (timer != null) {
            timer.cancel();
            System.out.println("Wait, what..onPause:");
        }
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    public void update_tab_map() {
     }

    public void updateTracking_Tab_Map() {
        // Sets the shared SoundPlyed flag before redrawing; onCreateView sets it back to false.
        Tracking_map_new.Vari.SoundPlyed = true;
        AddMarkerOnMap(getActivity());

    }


    /**
     * Last fix from locationListenerGPS; both stay 0 until the first update arrives.
     */
    double latitude0 =0,longitude0=0;
    LocationListener locationListenerGPS = new LocationListener() {
        @Override
        public void onLocationChanged(android.location.Location location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            latitude0 = latitude;
            longitude0 = longitude;
            String msg = "New Latitude: " + latitude + "New Longitude: " + longitude;
        }

        @Override
        public void onStatusChanged(String s, int status, Bundle bundle) {

        }
        @Override
        public void onProviderEnabled(String s) {

        }
        @Override
        public void onProviderDisabled(String s) {

        }
    };

    @Override
    public void onClick(View v) {
        // Stop and pause do the same thing here: each clears the measuring flag and swaps the
        // buttons back to Play. The draw button does nothing.
        switch (v.getId()) {
            case R.id.PlayGpsbutton:
                PlayGpsbutton.setVisibility(View.GONE);
                StopGpsbutton.setVisibility(View.VISIBLE);
                // Only this flag is changed; drawing starts with the next location change, which
                // checks it.
                Tracking_map_new.Vari.IsMeasuringStart = true;
                break;

            case R.id.StopGpsbutton:
                StopGpsbutton.setVisibility(View.GONE);
                PlayGpsbutton.setVisibility(View.VISIBLE);
                Tracking_map_new.Vari.IsMeasuringStart = false;
                break;
            case R.id.pauseGpsbutton:
                StopGpsbutton.setVisibility(View.GONE);
                PlayGpsbutton.setVisibility(View.VISIBLE);
                Tracking_map_new.Vari.IsMeasuringStart = false;
                break;
            case R.id.TagPoint_image:
               AddTagShot(v);
                break;
            case R.id.DrowGpsbutton:
                break;

        }
    }

    /**
     * Draws only in "distance" mode, as one polyline through every point in
     * Tracking_map_new.Vari.MarkerValue in list order. Earlier lines are not removed, so each call
     * lays another full line over the ones before it.
     */
    public void AddMarkerOnMap(Context context) {
        if (googleMap == null) {
            return;
        }

        if (Tracking_map_new.Vari.area_distance.equals("distance")) {

            PolylineOptions polylineOptions = new PolylineOptions().width(10).color(Color.rgb(192, 0, 255)).geodesic(true);
            if (Tracking_map_new.Vari.MapMarkarType.equals("MU")) {

            }
            for (int i = 0; i < Tracking_map_new.Vari.MarkerValue.size(); i++) {
                polylineOptions.add(Tracking_map_new.Vari.MarkerValue.get(i).getLatlon());
            }
            if (polylineOptions != null && polylineOptions.getPoints().size() > 0) {
                googleMap.addPolyline(polylineOptions);

                // The distance label needs at least two points. The last point and unit "m" are
                // passed to Mathematics.Distance_new, and the result is formatted with pattern
                // "000" before it is shown.
                if (Tracking_map_new.Vari.MarkerValue.size() > 1) {
                    double distance = mathematics.Distance_new(Tracking_map_new.Vari.MarkerValue.get(Tracking_map_new.Vari.MarkerValue.size() - 1).getLatlon(), "m");
                    String distanceText = mathematics.distance_set(context, distance, "000", "m");
                    Tast_distance_new_frag.setText("m:- " + distanceText);
                }
            }
        }
    }
    /**
     * Opens Tag_on_Map for the current plot id, passed as "Plot_id"; the view argument is not
     * read.
     */
    public void AddTagShot(View view){
        SharedPreferences preferences = getActivity().getSharedPreferences("tracking_shared", 0);
        String tracking_id = preferences.getString("tracking_id", "temp");



        Intent intent = new Intent(getActivity(), Tag_on_Map.class);
        intent.putExtra("Plot_id", tracking_id);
        startActivity(intent);
    }


    /**
     * Turns on the drawing cache of the whole window's root view and returns the cached bitmap.
     * That bitmap belongs to the view's cache and is not a copy.
     */
    public Bitmap getBitmapOFRootView(View v){
        View rootview = v.getRootView();
        rootview.setDrawingCacheEnabled(true);
        return rootview.getDrawingCache();
    }
    /**
     * Encodes the bitmap as JPEG at quality 100 in memory, then writes it to one fixed file in the
     * external storage root. Each call overwrites the last image, because the output stream
     * truncates an existing file. Write errors are printed and not passed on.
     */
    public void createImage(Bitmap bmp)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG,100,bytes);
        File f = new File(Environment.getExternalStorageDirectory()+ "/capturedscreenandroid.jpg");
        try {
            f.createNewFile();
            //write the bytes in file
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
