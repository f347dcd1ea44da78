/*
 * Lets the user record one tag: a category picked from a two-level list, a free-text description,
 * an optional camera photo and an optional map position, all saved as one row through
 * DatabaseHandler_New. onCreate wires the views, reads Plot_id and image_camera from the launching
 * intent and loads a satellite map asynchronously. Once the map is ready, the marker follows
 * either the device position (while activegpSBool is true) or map taps (while it is false), and
 * the radio group flips that flag. addMarkeronMap keeps latLng_loc, which the save button writes
 * together with SelectedId, MarkerType and image_camera before returning result code 7.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class Tag_on_Map extends AppCompatActivity implements  View.OnClickListener {
/**
 * Null until onMapReady runs; addMarkeronMap dereferences it, so any caller that can run before
 * the map loads must check it first, as the gpsOn case does.
 */
private GoogleMap googleMap;
MapView mMapView;
    RadioGroup GPSControl;
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    List<Model_For_All> listDataHeader;
    HashMap<String, List<Model_For_All>> listDataChild;
    TextView cat_image_tv = null;
    RadioButton gpsOn;
    RadioButton gpsOff;
    RadioButton none_radio;
    TextView textForCheckBox;
    ImageView camera_image;
    /**
     * Position of the current marker. It is null before any marker is placed and after "none" is
     * chosen; the save then stores the text "null", because the value is joined to a string.
     */
    LatLng latLng_loc;
    Bitmap bitmap;
    String user_id="";
CheckBox activegpS;
   /**
    * Coordinates for the GPS case and the initial camera. They stay 0,0 until getLocation or
    * locationListenerGPS sets them.
    */
   double latitude0=0.0d;
    double longitude0=0.0d;
    /**
     * Chooses what drives the marker: true means device location updates, false means map taps. It
     * starts true, so location changes place the marker until another radio option is chosen.
     */
    boolean activegpSBool=true;
EditText SetMapdescription;
    String Plot_id="0";
    /**
     * "000" means no photo. A value counts as a photo only if it is longer than 3 characters after
     * trimming and is not "000".
     */
    String image_camera="000";
    String MarkerType="Tag";
    /**
     * Id of the chosen category child, taken from its getImage() in the dialog. It stays "0" until
     * the user picks one.
     */
    String SelectedId="0";
    ImageView camera_color,TagPoint_image,cross_image,SaveData_image,Cap_image;
    DatabaseHandler_New db_2;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marker_popub);
        db_2=new DatabaseHandler_New(this);
        camera_color=(ImageView)findViewById(R.id.camera_color);
        TagPoint_image=(ImageView)findViewById(R.id.TagPoint_image);
        cross_image=(ImageView)findViewById(R.id.cross_image_tag);
        SaveData_image=(ImageView)findViewById(R.id.SaveData_image);
        Cap_image=(ImageView)findViewById(R.id.Cap_image);
        camera_image=(ImageView)findViewById(R.id.camera_image);
        activegpS=(CheckBox)findViewById(R.id.activegpS);
        GPSControl=(RadioGroup)findViewById(R.id.GPSControl);
        cat_image_tv=(TextView)findViewById(R.id.cat_image_tv);
        textForCheckBox=(TextView)findViewById(R.id.textForCheckBox);
        SetMapdescription=(EditText)findViewById(R.id.SetMapdescription);
        gpsOn=(RadioButton)findViewById(R.id.gpsOn);
        gpsOff=(RadioButton)findViewById(R.id.gpsOff);
        none_radio=(RadioButton)findViewById(R.id.none_radio);
        mMapView = (MapView) findViewById(R.id.mapView);
        // MapView needs the activity lifecycle forwarded to it, starting with this onCreate call
        // before getMapAsync; onResume, onPause, onDestroy and onLowMemory below forward the rest.
        mMapView.onCreate(savedInstanceState);
        Plot_id=getIntent().getStringExtra("Plot_id");
        image_camera=getIntent().getStringExtra("image_camera");
        // getStringExtra returns null when the extra is absent. These defaults keep the trim() and
        // equals() calls below from failing.
        if (Plot_id==null){ Plot_id="0";}
        if (image_camera==null){ image_camera="000"; MarkerType="Tag"; }

        // Example: "/files/Pack/User_image/3f2a9c1e.jpg" passes the test, so photo mode hides the
        // map and disables the checkbox; "000" or "" fails it and the map is shown.
        if(image_camera.trim().length()>3 && !image_camera.equals("000")){
            MarkerType="Image";
            Cap_image.setVisibility(View.VISIBLE);
            mMapView.setVisibility(View.GONE);
            activegpS.setEnabled(false);
            Glide.with(getApplicationContext()).load(image_camera).into(Cap_image);
        }
        else {
            Cap_image.setVisibility(View.GONE);
            mMapView.setVisibility(View.VISIBLE);
            activegpS.setEnabled(true);
        }

        // Labels come from Main_Screen.child_lan, matched by the prefix of each entry's
        // string_name. Entries matching no prefix are ignored, and a later entry with the same
        // prefix overwrites the earlier label.
        for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
            if (Main_Screen.child_lan.get(lan).getString_name().startsWith("GPRS")){
                gpsOn.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
            else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("MAPI")){
                gpsOff.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
            else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("NONE")){
                none_radio.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
            else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("DESL")){
                cat_image_tv.setHint(Main_Screen.child_lan.get(lan).getHeading());
            }
            else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("FRTB")){
                SetMapdescription.setHint(Main_Screen.child_lan.get(lan).getHeading());
            }
        }
        // Both camera_image and camera_color start a capture with request code 7, which
        // onActivityResult handles.
        camera_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callCameraApplicationIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(callCameraApplicationIntent, 7);

            }
        });
        GPSControl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    // Only the last known fix is read here, so the marker may land on an old
                    // position, or on 0,0 if no fix was ever read. Before the map has loaded
                    // there is no marker to place; the GPS updates place it once it has.
                    case R.id.gpsOn:
                        activegpSBool=true;
                        getLocation();
                        LatLng latLng=new LatLng(latitude0,longitude0);
                        if(googleMap!=null){
                       addMarkeronMap(latLng);
                        }
                        // Choosing GPS in photo mode brings the photo back after gpsOff swapped it
                        // for the map.
                        if(image_camera.trim().length()>3 && !image_camera.equals("000")){
                            Cap_image.setVisibility(View.VISIBLE);
                            mMapView.setVisibility(View.GONE);
                        }

                        break;
                    case R.id.gpsOff:
                        // In photo mode, gpsOff shows the map so the user can tap a position for
                        // the photo.
                        if(image_camera.trim().length()>3 && !image_camera.equals("000")){
                            Cap_image.setVisibility(View.GONE);
                            mMapView.setVisibility(View.VISIBLE);
                        }


                        activegpSBool=false;
                        break;
                    case R.id.none_radio:
                        activegpSBool=false;
                        // Clearing the position makes a save carry no location. A later map tap
                        // sets it again, because the flag is now false.
                        latLng_loc=null;
                        break;
                }
            }
        });
        camera_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callCameraApplicationIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(callCameraApplicationIntent, 7);
            }
        });
        cat_image_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog_explendable();
            }
        });
        SharedPreferences sp=getSharedPreferences("tracking_shared",MODE_PRIVATE);
        // user_id is null if the key was never stored, and is then saved as the text "null".
        user_id=sp.getString("user_id",null);
        cross_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        SaveData_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String FreeTextValue=SetMapdescription.getText().toString();
                String cat_image_tv1=cat_image_tv.getText().toString();
                // Both the description and the chosen category must be non-empty; otherwise only a
                // toast is shown and nothing is saved.
                if (FreeTextValue!=null && FreeTextValue.length()>0 && cat_image_tv1!=null && cat_image_tv1.length()>0){
                    Date currentTime = Calendar.getInstance().getTime();
                    if(latLng_loc!=null){
                        String a=latLng_loc.toString();
                    }
                    // Every value is joined to "" and so stored as text: the position in
                    // LatLng.toString() form and the time in Date.toString() form.
                    db_2.insert_TagDetail(0,""+latLng_loc,""+SelectedId,""+MarkerType,""+FreeTextValue,""+user_id,""+image_camera,""+Plot_id,""+currentTime.toString(),"0");

                    // Result code 7 tells the launching activity that a tag was written; closing
                    // with cross_image finishes without setting a result.
                    Tag_on_Map.this.setResult(7);
                    finish();
                }
                else {
                    Toast.makeText(Tag_on_Map.this,"Field is empty",Toast.LENGTH_SHORT).show();
                }
        }
        });
        activegpS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                changeGpsToManual(b);
            }
        });
        TagPoint_image.setOnClickListener(this);
        mMapView.onResume();
        try {
            // Prepares the Maps classes, including the BitmapDescriptor factory used for marker
            // icons. A failure here is only logged.
            MapsInitializer.initialize(getApplicationContext());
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
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
               getLocation();
               LatLng latLng=new LatLng(latitude0,longitude0);
                // The first view centres on the last known fix, or on 0,0 if none was read, at
                // zoom 16.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        // Taps place a marker only in manual mode (gpsOff or none), so in GPS mode
                        // the marker follows the device.
                        if (activegpSBool==false) {
                            addMarkeronMap(latLng);
                        }
                    }
                });
                googleMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                    @Override
                    public void onMyLocationChange(Location location) {
                        // Each location update on the map replaces the marker while GPS mode is
                        // on, which keeps latLng_loc current.
                        if(activegpSBool==true) {
                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                           addMarkeronMap(latLng);
                        }
                    }
                });

            }
        });
    }

    public void changeGpsToManual(boolean b) {
    }
/**
 * googleMap.clear() removes every marker first, so at most one marker is ever on the map.
 * latLng_loc is set to a position only here, so the saved location is always the last marker
 * placed. The icon comes from the Tracking_map_new helper, and the camera is re-centred at zoom
 * 16.
 */
public void addMarkeronMap(LatLng latLng){
    googleMap.clear();
    Drawable circleDrawable = Tag_on_Map.this.getResources().getDrawable(R.drawable.marker_map_new);
    BitmapDescriptor markerIcon = Tracking_map_new.getMarkerIconFromDrawable(circleDrawable);
    googleMap.addMarker(new MarkerOptions()
            .position(latLng)
            .draggable(true).visible(true)
            .icon(markerIcon));
    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
    latLng_loc=latLng;
}
    /**
     * Registers for updates and copies the provider's last fix into latitude0/longitude0.
     * getBestProvider(criteria, true) picks among enabled providers only. If neither location
     * permission is granted, it returns early and the coordinates are unchanged. If there is no
     * last fix, getLastKnownLocation returns null; the exception then lands in the catch and the
     * earlier coordinates stay.
     */
    public void getLocation() {
        try {

            LocationManager mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setPowerRequirement(Criteria.POWER_HIGH);
            criteria.setAltitudeRequired(false);
            criteria.setSpeedRequired(true);
            criteria.setCostAllowed(true);
            criteria.setBearingRequired(false);
            criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
            criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);

            // Provider states are only logged; the choice of provider is left to getBestProvider.
            boolean isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.v("isGPSEnabled", "=" + isGPSEnabled);

            boolean isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            Log.v("isNetworkEnabled", "=" + isNetworkEnabled);

            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String provider = mLocationManager.getBestProvider(criteria, true);
            // Updates come at most every 30 s and only after 10 m of movement. Registering the
            // same listener again replaces its earlier request instead of adding one.
            mLocationManager.requestLocationUpdates(provider, 30000, (float) 10, locationListenerGPS);
            latitude0 = mLocationManager.getLastKnownLocation(provider).getLatitude();
            longitude0 = mLocationManager.getLastKnownLocation(provider).getLongitude();

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
            }
        }
    }
    /**
     * Only refreshes latitude0/longitude0 and never moves the marker; those values are read on the
     * next gpsOn choice. onDestroy unregisters it.
     */
    LocationListener locationListenerGPS=new LocationListener() {
        @Override
        public void onLocationChanged(android.location.Location location) {
            double latitude=location.getLatitude();
            double longitude=location.getLongitude();
            latitude0=latitude;
            longitude0=longitude;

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
        super.onDestroy();
        mMapView.onDestroy();
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(locationListenerGPS);
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 7 && resultCode == RESULT_OK) {
            // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail in the
            // "data" extra, and that thumbnail is what gets saved.
            bitmap = (Bitmap) data.getExtras().get("data");

            String imagePath = saveToInternalStorage(bitmap);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
           byte[] image = stream.toByteArray();
            // saveToInternalStorage returns "000" on a write failure. The else branch then keeps
            // the map and the checkbox active, and image_camera is left as it was.
            if(imagePath.trim().length()>3 && !imagePath.equals("000")){
                image_camera=imagePath;
                MarkerType="Image";
                Cap_image.setVisibility(View.VISIBLE);
                mMapView.setVisibility(View.GONE);
                activegpS.setEnabled(false);
                Glide.with(getApplicationContext()).load(image_camera).into(Cap_image);
            }
            else {
                Cap_image.setVisibility(View.GONE);
                mMapView.setVisibility(View.VISIBLE);
                activegpS.setEnabled(true);
            }


        }
    }
    /**
     * The file name is the first 8 characters of a random UUID, which always has 36. For example,
     * "3f2a9c1e-…" becomes "3f2a9c1e.jpg". If the file cannot be written, "000" (no photo) is
     * returned.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        String FilePath="";
        String uniqueID= UUID.randomUUID().toString();
        String image_name="0";
        if (uniqueID.length()>8){
            image_name=uniqueID.substring(0, 8);
        }
        try {
            // The app's own folder needs no permission from its lowest version on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The photo goes to the app-specific external files directory, under
                // Pack/User_image.
                FilePath=getApplication().getExternalFilesDir(null).getAbsolutePath();
                FilePath=FilePath+"/Pack/User_image";
            }
            File directory = new File(FilePath);
            if(!directory.exists()){
                // mkdirs also creates the missing parent folders. Its result is not checked; if
                // the folder cannot be made, the stream below throws and "000" is returned.
                directory.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(FilePath + File.separator + image_name + ".jpg");
            // JPEG at quality 100, although the name and the return value are built separately
            // from this call.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (IOException fe) {
            fe.printStackTrace();
            return "000";
        }
        return FilePath+File.separator+image_name + ".jpg";
    }

    /**
     * Builds the category chooser. The lists are reloaded from the database each time, and the
     * dialog cannot be dismissed with back, so it closes only when a child is picked.
     */
    public void dailog_explendable() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Tag_on_Map.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View myLayout = inflater.inflate(R.layout.expandablelistview_, null, false);
        expListView = (ExpandableListView) myLayout.findViewById(R.id.lvExp);
        prepareListData();
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        expListView.setAdapter(listAdapter);
        builder.setView(myLayout);
        builder.setCancelable(false);
        final AlertDialog alert = builder.create();
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                // Children are looked up by the header's getImage() as text, the same key
                // prepareListData stores them under.
                List<Model_For_All> valueList=listDataChild.get(""+listDataHeader.get(groupPosition).getImage());
                String Value= valueList.get(childPosition).getName();
                cat_image_tv.setText(Value);
                // The displayed name goes to cat_image_tv, which the save check requires to be
                // non-empty, while the child's getImage() becomes SelectedId.
                SelectedId=""+valueList.get(childPosition).getImage();
                alert.dismiss();
                return false;
            }
        });
        alert.show();
    }

    /**
     * Fills listDataHeader from get_spices_super and maps each header's getImage() text to its
     * children from get_focal_spieces_meta. If two headers share an id, the later one's children
     * replace the earlier ones in the map.
     */
    private void prepareListData() {

        listDataHeader=db_2.get_spices_super();
        listDataChild = new HashMap<String, List<Model_For_All>>();
        List<Model_For_All> Focal;
        for(int loop=0;loop<listDataHeader.size();loop++){
             Focal=db_2.get_focal_spieces_meta(""+listDataHeader.get(loop).getImage());
            listDataChild.put(""+listDataHeader.get(loop).getImage(), Focal); // Header, Child data
        }



    }
}
