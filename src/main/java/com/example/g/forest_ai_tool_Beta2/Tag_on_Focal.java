/*
 * Runs a screen where the user places one or more tagged points on a satellite map, either by
 * tapping or by following the device location, or attaches a camera photo instead. The user also
 * picks a species category from an expandable list, types a description for each point and saves
 * each placed point as a row through DatabaseHandler_New. Points live in marker_values, and map
 * taps and GPS fixes always write into its last slot. index_value selects the slot whose
 * description fills the text box and whose marker gets the highlighted icon. onCreate wires every
 * listener; the asynchronous map callback then enables tapping and draws points saved earlier for
 * the same Plot_id in green.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Implements View.OnClickListener only for TagPoint_image, whose case in onClick does nothing.
 */
public class Tag_on_Focal extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each MarkerValue in marker_values is one slot holding a point, its map marker and its
     * description. index_value is the selected slot.
     */
    ImageView Cap_image, SaveData_image, cross_image, TagPoint_image;
    ImageView camera_color, marker_plus_image;
    CheckBox activegpS;
    RadioGroup GPSControl;
    TextView cat_image_tv, textForCheckBox;
    EditText SetMapdescription;
    RadioButton gpsOn, gpsOff, none_radio;
    List<Integer> Slection_Store;
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    List<Model_For_All> listDataHeader;
    HashMap<String, List<Model_For_All>> listDataChild;
    MapView mMapView;
    private GoogleMap googleMap;
    LatLng latLng_loc;
    /**
     * Both stay 0.0 until getLocation or locationListenerGPS gets a fix, so the first camera move
     * and a GPS-mode marker can land at 0,0.
     */
    double latitude0 = 0.0, longitude0 = 0.0;
    Bitmap bitmap;
    /**
     * Shared by every listener; a slot without a marker is one added by the plus button and not
     * yet placed on the map.
     */
    ArrayList<MarkerValue> marker_values;
    boolean activegpSBool = false;
    String user_id = "";
    String Plot_id = "0";
    /**
     * "000" means no photo; image mode is tested everywhere as a trimmed length above 3 and a
     * value other than "000".
     */
    String image_camera = "000";
    /**
     * Saved with every row: "Tag" for map points, or "Image" once a photo was stored.
     */
    String MarkerType = "Tag";
    /**
     * Holds the getImage() value of the chosen child category as text, and is saved with each row.
     */
    String SelectedId = "0";
    /**
     * marker_tag only grows, so each marker added by addMarkeronMap gets a tag no earlier marker
     * on this screen had.
     */
    int index_value = 0, marker_tag = 0;
    DatabaseHandler_New db_2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marker_popub_focal);
        marker_values = new ArrayList<>();
        db_2 = new DatabaseHandler_New(this);
        camera_color = findViewById(R.id.camera_color);
        TagPoint_image = findViewById(R.id.TagPoint_image);
        cross_image = findViewById(R.id.cross_image_tag);
        SaveData_image = findViewById(R.id.SaveData_image);
        Cap_image = findViewById(R.id.Cap_image);
        marker_plus_image = findViewById(R.id.marker_plus_image);
        activegpS = findViewById(R.id.activegpS);
        GPSControl = findViewById(R.id.GPSControl);
        cat_image_tv = findViewById(R.id.cat_image_tv);
        textForCheckBox = findViewById(R.id.textForCheckBox);
        SetMapdescription = findViewById(R.id.SetMapdescription);
        gpsOn = findViewById(R.id.gpsOn);
        gpsOff = findViewById(R.id.gpsOff);
        none_radio = findViewById(R.id.none_radio);
        mMapView = findViewById(R.id.mapView);
        mMapView.onCreate(savedInstanceState);
        Slection_Store = new ArrayList<>();
        //initialize marker tag value..
        image_camera = "000";
        MarkerType = "Tag";
        // image_camera was just set to "000", so at creation the else branch runs and the screen
        // starts in map mode.
        if (image_camera.trim().length() > 3 && !image_camera.equals("000")) {
            MarkerType = "Image";
            Cap_image.setVisibility(View.VISIBLE);
            mMapView.setVisibility(View.GONE);
            activegpS.setEnabled(false);
            Glide.with(getApplicationContext()).load(image_camera).into(Cap_image);
        } else {
            Cap_image.setVisibility(View.GONE);
            mMapView.setVisibility(View.VISIBLE);
            activegpS.setEnabled(true);
        }
        // Each entry's heading becomes a label or hint when its string name starts with one of
        // five prefixes; entries with other prefixes are ignored, and a later match overwrites an
        // earlier one.
        for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
            if (Main_Screen.child_lan.get(lan).getString_name().startsWith("GPRS")) {
                gpsOn.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("MAPI")) {
                gpsOff.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("NONE")) {
                none_radio.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("DESL")) {
                cat_image_tv.setHint(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("FRTB")) {
                SetMapdescription.setHint(Main_Screen.child_lan.get(lan).getHeading());
            }
        }
        prepareListData();
        //here there are getting values from previous popup.
        int parent_id = getIntent().getIntExtra("parent_id", 0);
        int child_id = getIntent().getIntExtra("child_id", 0);
        int log_id = getIntent().getIntExtra("log_id", 0);
        // Example: parent_id 2, child_id 0 and log_id 5 give "focal_2_0_5", which keys both the
        // saved rows and show_priview_tag_data's lookup.
        Plot_id = "focal_" + parent_id + "_" + child_id + "_" + log_id;
        // parent_id and child_id are used as list positions, so they must be in range for the
        // loaded data, or get throws IndexOutOfBoundsException.
        if (listDataChild != null && listDataChild.size() > 0) {
            // Children are keyed by the header's getImage() value as text, matching how
            // prepareListData fills the map.
            List<Model_For_All> model_for_alls = listDataChild.get("" + listDataHeader.get(parent_id).getImage());
            String Value = model_for_alls.get(child_id).getName();
            cat_image_tv.setText(Value);
            SelectedId = "" + model_for_alls.get(child_id).getImage();
        }
        marker_plus_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the theme's selectableItemBackground resource id so the button shows the
                // ripple; the TypedArray must be recycled after the read.
                TypedArray a = obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
                int backgroundResource = a.getResourceId(0, 0);
                a.recycle();
                marker_plus_image.setBackgroundResource(backgroundResource);
                MarkerValue mv = new MarkerValue("", null);
                // Keeps at most one markerless slot, and only at the end: with [A placed] a press
                // adds a slot, with [A placed, B empty] the press is ignored.
                if (marker_values.size() > 0 && marker_values.get(marker_values.size() - 1).getMarker() != null) {
                    marker_values.add(mv);
                } else if (marker_values.size() == 0) {
                    marker_values.add(mv);
                }
            }
        });

        GPSControl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.gpsOn:
                        activegpSBool = true;
                        // getLocation refreshes latitude0/longitude0 from the last known fix; if
                        // none is available, the previous values (possibly 0.0) are used for the
                        // marker.
                        getLocation();
                        LatLng latLng = new LatLng(latitude0, longitude0);
                        addMarkeronMap(latLng);
                        // In image mode, turning GPS on shows the photo again and hides the map.
                        if (image_camera.trim().length() > 3 && !image_camera.equals("000")) {
                            Cap_image.setVisibility(View.VISIBLE);
                            mMapView.setVisibility(View.GONE);
                        }
                        break;

                    case R.id.gpsOff:
                        // In image mode the map is brought back, so the user can tap a point while
                        // a photo is attached.
                        if (image_camera.trim().length() > 3 && !image_camera.equals("000")) {
                            Cap_image.setVisibility(View.GONE);
                            mMapView.setVisibility(View.VISIBLE);
                        }
                        activegpSBool = false;
                        break;

                    case R.id.none_radio:
                        activegpSBool = false;
                        // Only clears latLng_loc; markers already placed stay in marker_values and
                        // are still saved.
                        latLng_loc = null;
                        break;
                }
            }
        });
        camera_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //here click on camera
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Request code 7 is the one onActivityResult checks.
                startActivityForResult(intent, 7);
            }
        });
        cat_image_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog_explendable();
            }
        });
        SharedPreferences sp = getSharedPreferences("tracking_shared", Activity.MODE_PRIVATE);
        // If no user_id was ever stored, this is null, and the save handler writes it as the text
        // "null".
        user_id = (sp.getString("user_id", null));
        cross_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No slots closes the screen. Otherwise the selected slot is removed only if it
                // has a marker; pressing while an empty slot is selected does nothing.
                if (marker_values.size() < 1) {
                    finish();
                } else if (marker_values.get(index_value).getMarker() != null) {
                    marker_values.get(index_value).getMarker().remove();
                    marker_values.remove(index_value);
                    if (marker_values.size() > 0) {
                        // After a removal, the selection moves to the last remaining slot, and its
                        // marker is highlighted if it has one.
                        index_value = marker_values.size() - 1;
                        if (marker_values.get(index_value).getMarker() != null) {
                            set_value_marker(marker_values.get(index_value).getMarker());
                        }
                    }
                }
            }
        });
        SetMapdescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text goes into the selected slot; set_value_marker's setText also fires
                // this, so index_value must point at the new slot before that call.
                if (marker_values != null && marker_values.size() > 0) {
                    marker_values.get(index_value).setMarkerType(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        SaveData_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only slots with a marker are saved, and only when a category is shown; slots
                // without a marker are skipped.
                for (int loop = 0; loop < marker_values.size(); loop++) {
                    if (marker_values.get(loop).getMarker() != null) {
                        String FreeTextValue = marker_values.get(loop).getMarkerType();
                        String cat_image_tv1 = cat_image_tv.getText().toString();
                        if (cat_image_tv1 != null && cat_image_tv1.length() > 0) {
                            final Date currentTime = Calendar.getInstance().getTime();
                            // latLng_loc is overwritten with each slot's own point, so after the
                            // loop it holds the last saved slot's point.
                            latLng_loc = marker_values.get(loop).getLatlon();
                            String latLngText = "";
                            if (latLng_loc != null) {
                                latLngText = latLng_loc.toString();
                            }
                            // Concatenating a LatLng gives its text form "lat/lng: (lat,lng)",
                            // which show_priview_tag_data strips and splits to read it back.
                            db_2.insert_TagDetail(10000, "" + latLng_loc, "" + SelectedId, "" + MarkerType,
                                    "" + FreeTextValue, "" + user_id, "" + image_camera, "" + Plot_id, "" + currentTime.toString(), "0");
                        }
                    }
                }
                // The screen closes whether or not any row was written.
                finish();
            }
        });
        activegpS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeGpsToManual(isChecked);
            }
        });
        TagPoint_image.setOnClickListener(this);
        mMapView.onResume();
        try {
            // Prepares the Maps classes before icons are built from them; a failure here is only
            // printed.
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // googleMap stays null until this callback runs, so anything that draws markers depends on
        // it having run.
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                googleMap = mMap;
                // The my-location layer is enabled only with a location permission; the
                // location-change listener below is fed by that layer.
                if (ActivityCompat.checkSelfPermission(Tag_on_Focal.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(Tag_on_Focal.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);
                }
                googleMap.getUiSettings().setZoomGesturesEnabled(true);
                googleMap.getUiSettings().setCompassEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                googleMap.getUiSettings().setAllGesturesEnabled(true);
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                getLocation();
                LatLng latLng = new LatLng(latitude0, longitude0);
                // Centres on the latest stored fix at zoom 16, which is 0,0 when no fix was read
                // yet.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        // Taps place points only while GPS mode is off; in GPS mode the device
                        // location drives the marker.
                        if (!activegpSBool) {
                            addMarkeronMap(latLng);
                        }
                    }
                });
                googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // Saved preview markers carry "000" and are not in marker_values, so
                        // clicks on them are ignored.
                        if (marker.getTag() != null && !marker.getTag().toString().equals("000")) {
                            for (int loop = 0; loop < marker_values.size(); loop++) {
                                // Tags on markers added in addMarkeronMap are numbers, so
                                // both tags must parse as integers here. Only "000" markers are
                                // excluded above.
                                if (Integer.parseInt(marker_values.get(loop).getMarker().getTag().toString()) == Integer.parseInt(marker.getTag().toString())) {
                                    index_value = loop;
                                    set_value_marker(marker_values.get(loop).getMarker());
                                    break;
                                }
                            }
                        }
                        // Returning false keeps the map's default marker handling after the
                        // selection change.
                        return false;
                    }
                });
                googleMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                    @Override
                    public void onMyLocationChange(Location location) {
                        // In GPS mode every location update replaces the last slot's marker with
                        // one at the new position.
                        if (activegpSBool) {
                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                            addMarkeronMap(latLng);
                        }
                    }
                });
                // Called here because the saved points can only be drawn once googleMap is set.
                show_priview_tag_data();
            }
        });
    }

    /**
     * Called on each toggle of the activegpS checkbox; with an empty body, toggling changes no
     * state.
     */
    public void changeGpsToManual(boolean isChecked) {
    }

    public void addMarkeronMap(LatLng latLng) {
        // With no slots nothing happens, so the plus button must be pressed before the first point
        // can be placed.
        if (marker_values != null && marker_values.size() > 0) {
            if (marker_values.get(marker_values.size() - 1).getMarker() != null) {
                // Removing the last slot's old marker first means repeated taps move that slot's
                // point instead of adding markers.
                marker_values.get(marker_values.size() - 1).getMarker().remove();
            }
            Drawable circleDrawable = getResources().getDrawable(R.drawable.marker_blue);
            BitmapDescriptor markerIcon = Tracking_map_new.getMarkerIconFromDrawable(circleDrawable);
            Marker marker = googleMap.addMarker(new MarkerOptions().position(latLng).draggable(false).visible(true).icon(markerIcon));
            // The tag is a number no earlier marker of this screen had. The marker click listener
            // matches clicks back to entries by comparing tags.
            marker.setTag(marker_tag++);
            // The camera follows the new point at zoom 16.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            latLng_loc = latLng;
            marker_values.get(marker_values.size() - 1).setLatlon(latLng);
            marker_values.get(marker_values.size() - 1).setMarker(marker);
            // The new point becomes the selected slot before set_value_marker, so the description
            // box and highlight refer to it.
            index_value = marker_values.size() - 1;
            set_value_marker(marker);
        }
    }

    /**
     * Has no return value; it updates latitude0/longitude0 from the last known fix and leaves them
     * unchanged when permission, a provider or a fix is missing.
     */
    public void getLocation() {

        try {
            LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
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
            // Without either location permission it returns before any LocationManager call that
            // needs one.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // With enabledOnly true, getBestProvider can return null when no provider is on; the
            // calls that follow then throw, and the catch below handles it.
            String provider = mLocationManager.getBestProvider(criteria, true);
            // Asks for updates at least 30000 ms and 10 m apart, delivered to locationListenerGPS.
            mLocationManager.requestLocationUpdates(provider, 30000, 10, locationListenerGPS);
            // getLastKnownLocation can return null; the resulting NullPointerException is caught
            // and the coordinates keep their old values.
            latitude0 = mLocationManager.getLastKnownLocation(provider).getLatitude();
            longitude0 = mLocationManager.getLastKnownLocation(provider).getLongitude();
        } catch (Exception e) {
            // Every failure in the method is only printed; callers get no signal and read whatever
            // latitude0/longitude0 hold.
            try {
                e.printStackTrace();
            } catch (Exception d) {
            }
        }
    }


    /**
     * Only stores the newest coordinates; it moves no marker, and the values are read on the next
     * gpsOn selection or map-ready centring.
     */
    LocationListener locationListenerGPS = new LocationListener() {
        public void onLocationChanged(android.location.Location location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            latitude0 = latitude;
            longitude0 = longitude;
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener from every provider, so no further location callbacks reach
        // this finished activity.
        super.onDestroy();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListenerGPS);
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TagPoint_image:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture or another request code leaves the screen as it was.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            // Without an output URI, ACTION_IMAGE_CAPTURE returns a small thumbnail Bitmap in the
            // "data" extra.
            bitmap = (Bitmap) data.getExtras().get("data");
            String imagePath = saveToInternalStorage(bitmap);
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);
            byte[] imagebyte = bs.toByteArray();
            // A "000" from a failed save fails this test, so the screen stays in map mode with the
            // checkbox enabled.
            if (imagePath.trim().length() > 3 && !imagePath.equals("000")) {
                // From here on, every saved row carries this path and the type "Image".
                image_camera = imagePath;
                MarkerType = "Image";
                Cap_image.setVisibility(View.VISIBLE);
                mMapView.setVisibility(View.GONE);
                activegpS.setEnabled(false);
                Glide.with(getApplicationContext()).load(image_camera).into(Cap_image);
            } else {
                Cap_image.setVisibility(View.GONE);
                mMapView.setVisibility(View.VISIBLE);
                activegpS.setEnabled(true);
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG and returns its full path, or "000" when writing fails.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        String FilePath = "";
        String uniqueID = UUID.randomUUID().toString();
        String image_name = "0";
        // A UUID string is 36 characters, so this always takes the eight hex digits before the
        // first dash as the file name.
        if (uniqueID.length() > 8) {
            image_name = uniqueID.substring(0, 8);
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                FilePath = getApplication().getExternalFilesDir(null).getAbsolutePath();
                FilePath = FilePath + "/Pack/User_image";
            }
            File file = new File(FilePath);
            if (!file.exists()) {
                // Creates the folder and any missing parents on first use.
                file.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(FilePath + File.separator + image_name + ".jpg");
            // Quality 100 keeps the full detail of the captured image.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // "000" keeps the screen out of image mode.
            return "000";
        }
        return (FilePath + File.separator + image_name + ".jpg");
    }

    /**
     * Shows the category picker; choosing a child updates the category text and SelectedId.
     */
    public void dailog_explendable() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myLayout = inflater.inflate(R.layout.expandablelistview_, null, false);
        expListView = (ExpandableListView) myLayout.findViewById(R.id.lvExp);
        // Reloads headers and children from the database each time, so the dialog reflects current
        // data.
        prepareListData();
        listAdapter = new ExpandableListAdapter(Tag_on_Focal.this, listDataHeader, listDataChild);
        expListView.setAdapter(listAdapter);
        builder.setView(myLayout);
        // Not cancelable, so Back does not close it; only picking a child dismisses it.
        builder.setCancelable(false);
        final AlertDialog alert = builder.create();
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The group position selects a header, whose getImage() text is the key into
                // listDataChild.
                List<Model_For_All> model_for_alls = listDataChild.get("" + listDataHeader.get(groupPosition).getImage());
                String Value = model_for_alls.get(childPosition).getName();
                cat_image_tv.setText(Value);
                SelectedId = "" + model_for_alls.get(childPosition).getImage();
                alert.dismiss();
                return false;
            }
        });
        alert.show();
    }

    /**
     * Replaces both lists with fresh database reads: one header query, then one child query per
     * header, keyed by the header's getImage() as text, e.g. 12 becomes "12".
     */
    private void prepareListData() {
        listDataHeader = db_2.get_spices_super();
        listDataChild = new HashMap<String, List<Model_For_All>>();
        for (int loop = 0; loop < listDataHeader.size(); loop++) {
            List<Model_For_All> model_for_alls = db_2.get_focal_spieces_meta("" + listDataHeader.get(loop).getImage());
            listDataChild.put("" + listDataHeader.get(loop).getImage(), model_for_alls);
        }
    }

    /**
     * Repaints every placed marker: unselected slots get the blue icon, and the selected slot gets
     * marker_map_new with its description in the box.
     */
    private void set_value_marker(Marker marker) {
        for (int loop = 0; loop < marker_values.size(); loop++) {
            if (index_value != loop) {
                // entries added with the plus button have no marker yet
                if (marker_values.get(loop).getMarker() != null) {
                    Drawable circleDrawable = getResources().getDrawable(R.drawable.marker_blue);
                    BitmapDescriptor markerIcon = Tracking_map_new.getMarkerIconFromDrawable(circleDrawable);
                    marker_values.get(loop).getMarker().setIcon(markerIcon);
                }

            } else {
                Drawable circleDrawable = getResources().getDrawable(R.drawable.marker_map_new);
                BitmapDescriptor markerIcon = Tracking_map_new.getMarkerIconFromDrawable(circleDrawable);
                // Callers pass the selected slot's own marker, so this highlights that slot's
                // marker.
                marker.setIcon(markerIcon);
                // setText fires the TextWatcher, which writes the same text back into the selected
                // slot.
                SetMapdescription.setText(marker_values.get(loop).getMarkerType());
            }
        }
    }

    /**
     * Draws rows saved earlier for this Plot_id as green markers that cannot be selected, removed
     * or saved again from this screen.
     */
    public void show_priview_tag_data() {
        List<Model_Existing_User> data_tag = db_2.get_selete_focal_data(Plot_id);
        if (googleMap != null) {
            for (int loop = 0; loop < data_tag.size(); loop++) {
                // Example: "lat/lng: (12.5,77.25)" becomes "12.5,77.25" and splits into 12.5 and
                // 77.25; other text makes parseDouble throw.
                String[] latlong = data_tag.get(loop).getSpecies_name().replace("lat/lng: (", "").replace(")", "").split(",");
                double latitude = Double.parseDouble(latlong[0]);
                double longitude = Double.parseDouble(latlong[1]);
                LatLng latlng = new LatLng(latitude, longitude);
                Drawable circleDrawable = getResources().getDrawable(R.drawable.marker_green);
                BitmapDescriptor markerIcon = Tracking_map_new.getMarkerIconFromDrawable(circleDrawable);
                Marker marker = googleMap.addMarker(new MarkerOptions().position(latlng).draggable(false).visible(true).icon(markerIcon));
                // The "000" tag makes the marker click listener skip these markers.
                marker.setTag("000");
            }
        }
    }

}
