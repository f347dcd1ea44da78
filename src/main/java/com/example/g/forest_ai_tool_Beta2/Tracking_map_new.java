/*
 * Lets the user trace plots as lines and MU boundaries as polygons on a satellite Google Map,
 * either by tapping points or while GPS tracking runs, and stores the points through
 * DatabaseHandler_New. GetIntentValue reads the intent extras to pick the mode: "Plot", "MU", or
 * anything else for a view-only map with the controls hidden. onMapReady wires the map listeners
 * and calls draw_map, which redraws stored plots, the site boundary and tags; each later change
 * goes through AddMarkerOnMap, which rebuilds the line or polygon from Vari.MarkerValue. Vari and
 * googleMap are static, so CleanValue in onStart wipes them unless clearvaluebool was set false
 * before leaving for another screen. Saving writes the points under track_name and returns the
 * plot count or the area text to the caller.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.ui.IconGenerator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Receives the map through onMapReady and the Google API client callbacks; the three connection
 * callbacks do nothing.
 */
public class Tracking_map_new extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {


    /**
     * Static so the static CleanValue can clear it; it stays null until onMapReady runs, which is
     * why CleanValue checks it.
     */
    public static GoogleMap googleMap;
    /**
     * Shared measuring state: the point list, the measuring type, the "distance" or "area" mode
     * and whether measuring is running. drowPlotValue replaces the instance and CleanValue resets
     * it.
     */
    public static Variable Vari;

    /**
     * GPS_manual points at whichever of start_manual or start_GPS was chosen last; the other
     * buttons are tracking controls whose enabled and visible states onClick switches step by
     * step.
     */
    ImageButton save_loc, GPS_manual, Pause_LOC, Stop_Location,start_nextPlot,start_Location,Clear_Location_new,start_manual,start_GPS;
    FloatingActionButton fabTag,fabCam;
    GPSTracker mGPS;
    TextView Tast_distance_new;
    /**
     * One polyline per plot, kept at index PlotCount - 1 by AddMarkerOnMap and onBackPressed.
     */
    List<Polyline> PolylineLine;
    /**
     * Replaced whenever a new plot starts; AddMarkerOnMap uses it for the distance and area text.
     */
    static Mathematics mathematics;
    LinearLayout ControlLayout;
    /**
     * The polyline added most recently; in MU mode it is the only one, removed before each redraw
     * and by the Clear button.
     */
    Polyline line;
    private GoogleApiClient client;
    /**
     * The single area polygon, removed before a new one is drawn, so at most one area shows at a
     * time.
     */
    Polygon polygon;
    Geocoder geocoder;
    /**
     * "temp" in tracking_id_intent means no stored site was passed in. "temp" in track_name
     * means no track row exists yet for the current plot. Both are compared literally elsewhere.
     */
    String tracking_id_intent ="",AddMaptype = "", track_name ="temp";
    /**
     * Unit codes passed to Mathematics when the distance and area text is formatted. AreaValue
     * keeps the last area text and is returned as "Ha_value" on save in MU mode.
     */
    String pre_get_distance,pre_get_area, AreaValue="0";

    /**
     * Number of the plot being drawn or measured: it labels the marker on a plot's first point,
     * names new track rows "Plot N" and picks the PolylineLine slot.
     */
    int PlotCount = 0;
    /**
     * When clearvaluebool is false, the next onStart skips CleanValue once and sets it back to
     * true. While PausePlay is true, start_Location continues the current plot instead of opening
     * a new one; draw_map sets it false in Plot mode and Pause sets it true.
     */
    boolean  clearvaluebool=true,PausePlay = true;
    DatabaseHandler_New db_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_map_new);

        save_loc = (ImageButton) findViewById(R.id.save_loc);
        Pause_LOC = (ImageButton) findViewById(R.id.Pause_LOC);
        Stop_Location = (ImageButton) findViewById(R.id.Stop_Location);
        start_nextPlot = (ImageButton) findViewById(R.id.start_nextPlot);
        start_Location = (ImageButton) findViewById(R.id.start_Location);
        Clear_Location_new = (ImageButton) findViewById(R.id.Clear_Location_new);
        start_manual = (ImageButton) findViewById(R.id.start_manual);
        start_GPS = (ImageButton) findViewById(R.id.start_GPS);

        ControlLayout= (LinearLayout) findViewById(R.id.ControlLayout);
        Tast_distance_new = (TextView) findViewById(R.id.Tast_distance_new);
        fabTag= (FloatingActionButton) findViewById(R.id.fabTag);
        fabCam= (FloatingActionButton) findViewById(R.id.fabCam);

        //-----------Google Map------------
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_new);
        // The map arrives later through onMapReady, so nothing in onCreate may use googleMap.
        mapFragment.getMapAsync(this);
       // Must run before GetIntentValue, which needs db_2 and Vari, and after ControlLayout is
       // found, which GetIntentValue may hide.
       variableinitializer();
        GetIntentValue();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and reports failures to onConnectionFailed.
        client = new GoogleApiClient.Builder(this).enableAutoManage(this, 0, this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(AppIndex.API).build();
        client.connect();

        // At first only the two mode buttons are enabled: choosing a measuring type is what
        // enables start_Location.
        save_loc.setEnabled(false);
        Pause_LOC.setEnabled(false);
        Stop_Location.setEnabled(false);
        start_nextPlot.setEnabled(false);
        Clear_Location_new.setEnabled(false);
        start_Location.setEnabled(false);
        start_manual.setEnabled(true);
        start_GPS.setEnabled(true);

        save_loc.setOnClickListener(this);
        Pause_LOC.setOnClickListener(this);
        Stop_Location.setOnClickListener(this);
        start_nextPlot.setOnClickListener(this);
        start_Location.setOnClickListener(this);
        Clear_Location_new.setOnClickListener(this);
        start_manual.setOnClickListener(this);
        start_GPS.setOnClickListener(this);


        // Both floating buttons set clearvaluebool false (AddPlotShot does it itself), so
        // returning from the launched screen does not wipe the points in onStart.
        fabTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                AddPlotShot();
            }
        });

        fabCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                clearvaluebool=false;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Request code 7 is also used by AddPlotShot; onActivityResult redraws the current
                // points for a result from either one.
                startActivityForResult(intent, 7);
            }
        });
    }

    @Override
    public void onStart()
    {
        super.onStart();
        client.connect();
        Action viewAction = Action.newAction(Action.TYPE_VIEW, "Main Page", Uri.parse("http://host/path"),Uri.parse("android-app://com.example.g.forest_ai_tool_Beta2/http/host/path"));
        AppIndex.AppIndexApi.start(client, viewAction);
        // Runs after onCreate and after each return from another screen. CleanValue empties the
        // points and the map and sets measuringType to "", overriding the value set in
        // variableinitializer, so a mode button must be pressed before measuring.
        if(clearvaluebool)
        {
            CleanValue();
        }
        else
        {
            clearvaluebool=true;
        }
    }

    /**
     * Sets the starting PlotCount and mode. Example: a "Plot" screen for a stored site that
     * already has plots starts at PlotCount 1; a new "MU" screen starts at 1 with track_name
     * "temp_MU", the same key draw_map reads when no site is passed.
     */
    private void GetIntentValue()
    {

        AddMaptype = getIntent().getStringExtra("AddMaptype");
        if(AddMaptype==null)
        {
            AddMaptype="";
        }
        tracking_id_intent = getIntent().getStringExtra("tracking_id_intent");
        if(tracking_id_intent==null||tracking_id_intent.trim().length()<1) {
            tracking_id_intent = "temp";
        }
        else
        {
            if(AddMaptype.trim().length()<1)
            {
               // With no mode, the extra is passed to Get_site_Id to find the site id; with a mode
               // it is used as the site id directly.
               String SitId= db_2.Get_site_Id(tracking_id_intent);
                List<Model_For_All> PlotCountList = db_2.get_plot_count(SitId);
                // Only goes from 0 to 1, whatever the number of plots found; draw_map raises it
                // further while it redraws them.
                if (PlotCountList.size() > 0) {
                    PlotCount = PlotCount + 1;
                }
            }
            else
            {
                List<Model_For_All> PlotCountList = db_2.get_plot_count("" + tracking_id_intent);
                if (PlotCountList.size() > 0) {
                    PlotCount = PlotCount + 1;
                }
            }

        }

        switch (AddMaptype) {
            case "MU":
                Vari.MapMarkarType = "MU";
                track_name = "temp"+"_"+"MU";
                PlotCount = PlotCount + 1;
                break;
            case "Plot":
                Vari.MapMarkarType = "Plot";
                break;
            default:
                // Any other mode, including none, hides the controls, leaving a map that can only
                // be viewed.
                ControlLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The measuringType set here is reset to "" by CleanValue in onStart before the user can
     * measure.
     */
    private void variableinitializer()
    {
        mathematics = new Mathematics();
        mGPS= new GPSTracker(this);
        db_2 = new DatabaseHandler_New(this);
        Vari= new Variable();
        Vari.measuringType="manual_measuring";
        PolylineLine = new ArrayList<Polyline>();

        pre_get_distance="m";
        pre_get_area="ha";
    }

    @Override
    public void onClick(View view)
    {
        // Each case moves the buttons to the next allowed step; the usual order is a mode button,
        // start_Location, then Pause, Stop or next plot, and finally save.
        switch(view.getId())
        {
            case R.id.save_loc:
                // A track row is created here only for a Plot screen on a stored site whose
                // current plot has none yet, that is, while track_name is still "temp".
                if(tracking_id_intent!=null&&tracking_id_intent.trim().length()>0 && !tracking_id_intent.equals("temp") &&AddMaptype.equals("Plot")&& track_name.equals("temp"))
                {
                    String uniqueID = UUID.randomUUID().toString();
                    if(uniqueID.length()>6)
                    {
                        track_name = uniqueID.substring(0, 6);
                        db_2.insert_track_site(0,""+tracking_id_intent,""+track_name,"0","Plot "+PlotCount);
                    }
                }
                // Every point is stored under track_name, so the name must be assigned before
                // this loop.
                for(int i=0;i<Vari.MarkerValue.size();i++)
                {
                    insert_site_lat_long(""+Vari.MarkerValue.get(i).getLatlon());
                }

                // Result code 108 returns the area text for an MU and 100 returns the plot count
                // for a Plot; other modes finish without setting a result.
                if(AddMaptype.equals("MU"))
                {
                    Intent intent = new Intent(getApplicationContext(), Add_New_MU.class);
                        intent.putExtra("Ha_value",AreaValue);
                        setResult(108, intent);
                }
                else if(AddMaptype.equals("Plot"))
                {
                    Intent intent = new Intent(getApplicationContext(), Add_New_MU.class);
                    intent.putExtra("Plot_value",""+PlotCount);
                    setResult(100, intent);
                }
                // CleanValue runs before finish so the static state is empty the next time this
                // activity opens.
                CleanValue();
                finish();
                break;
            case R.id.Pause_LOC:
                start_manual.setEnabled(true);
                start_GPS.setEnabled(true);
                start_nextPlot.setVisibility(View.GONE);
                Clear_Location_new.setVisibility(View.GONE);
                Stop_Location.setVisibility(View.GONE);
                start_Location.setEnabled(true);
                start_Location.setVisibility(View.VISIBLE);

                if(AddMaptype.equals("Plot"))
                {
                    save_loc.setEnabled(true);
                }
                // Stops adding points without ending the plot; because PausePlay becomes true, the
                // next start_Location continues this plot. Only Plot mode can save from here.
                Vari.IsMeasuringStart = false;
                PausePlay=true;
                break;
            case R.id.Stop_Location:
                Stop_Location.setVisibility(View.GONE);
                start_Location.setVisibility(View.GONE);
                Pause_LOC.setEnabled(false);
                //-----------------
                start_manual.setEnabled(true);
                start_GPS.setEnabled(true);
                save_loc.setEnabled(true);

                // In MU mode the traced line is closed into a polygon: switching to area mode and
                // redrawing on a cleared map computes and shows the area that save returns.
                if(AddMaptype.equals("MU"))
                {
                    Clear_Location_new.setVisibility(View.VISIBLE);
                    Clear_Location_new.setEnabled(true);
                    start_nextPlot.setVisibility(View.GONE);
                    start_nextPlot.setEnabled(false);
                    if(AddMaptype.equals("MU"))
                    {
                        Vari.area_distance = "area";
                        googleMap.clear();
                        AddMarkerOnMap(Tracking_map_new.this);
                    }
                }
                else
                {
                    start_nextPlot.setVisibility(View.VISIBLE);
                    start_nextPlot.setEnabled(true);
                    Clear_Location_new.setVisibility(View.GONE);
                    Clear_Location_new.setEnabled(false);
                }
                if (Vari.measuringType.equals("gps_measuring"))
                {
                    if(mGPS!=null)
                    {
                        // Stops the scheduled GPS updates and the location service.
                        mGPS.scheduleAlarmStop(Tracking_map_new.this);
                        Intent intent = new Intent(Tracking_map_new.this, MapLocationService.class);
                        stopService(intent);

                        if(Vari.MarkerValue.size()>0)
                        {
                            // Relabels the first point with track_name, the value AddMarkerOnMap
                            // splits into that point's marker tag and title.
                            Vari.MarkerValue.get(0).setMarkerType(""+track_name);
                        }
                    }
                    Vari.IsMeasuringStart = false;
                }
                else if (Vari.measuringType.equals("manual_measuring"))
                {
                    if(mGPS!=null)
                    {
                        mGPS.scheduleAlarmStop(Tracking_map_new.this);
                    }
                    Intent intent = new Intent(Tracking_map_new.this, MapLocationService.class);
                    stopService(intent);
                    Vari.IsMeasuringStart = false;
                }
                break;
            case R.id.start_nextPlot:
                add_plot();
                break;

            case R.id.start_Location:
                Pause_LOC.setEnabled(true);

                // An MU can be stopped to close its polygon; in Plot mode only GPS measuring shows
                // Stop, while manual measuring moves on through the next-plot button.
                if(AddMaptype.equals("MU"))
                {
                    Stop_Location.setEnabled(true);
                    Stop_Location.setVisibility(View.VISIBLE);
                }
                else
                {
                    if (Vari.measuringType.equals("gps_measuring"))
                    {
                        Stop_Location.setVisibility(View.VISIBLE);
                        start_nextPlot.setVisibility(View.GONE);
                        Stop_Location.setEnabled(true);
                    }
                    else
                    {
                        Stop_Location.setVisibility(View.GONE);
                        start_nextPlot.setVisibility(View.VISIBLE);
                        start_nextPlot.setEnabled(true);
                    }
                }
                start_Location.setVisibility(View.GONE);
                save_loc.setEnabled(false);
                //-------------------
                start_manual.setEnabled(false);
                start_GPS.setEnabled(false);

                // PlotCount 0 means no plot exists yet, so leftover points are dropped and a line
                // is measured.
                if(PlotCount==0)
                {
                    Vari.area_distance = "distance";
                    Vari.MarkerValue.clear();
                }
                Vari.IsMeasuringStart=true;

                //----------------
                if((AddMaptype.equals("Plot")&& PausePlay==false)||PlotCount==0)
                {
                    // Opens a new plot on the first start, or in Plot mode when not resuming after
                    // Pause. Example: a stored site drawn with plots 1 to 3 leaves PlotCount 3 and
                    // PausePlay false, so Start makes plot 4 with a new six-character track_name
                    // and a "Plot 4" row.
                    PlotCount = PlotCount + 1;
                    String temp_track_id = tracking_id_intent;
                    String uniqueID = UUID.randomUUID().toString();
                    if(uniqueID.length()>6)
                    {
                        track_name = uniqueID.substring(0, 6);
                        db_2.insert_track_site(0,""+temp_track_id,""+track_name,"0","Plot "+PlotCount);
                    }
                    mathematics = new Mathematics();
                    Vari.MarkerValue.clear();
                    Vari.timeToPlay=100;
                }
                // In GPS mode this starts the scheduled location updates through GPSTracker.
                if (Vari.measuringType.equals("gps_measuring"))
                {
                    mGPS.scheduleAlarm(Tracking_map_new.this);
                }
                break;
            // Drops the measured points and shapes and returns to the start state; nothing is
            // written to the database.
            case R.id.Clear_Location_new:
                start_nextPlot.setVisibility(View.GONE);
                Clear_Location_new.setVisibility(View.GONE);
                Stop_Location.setVisibility(View.GONE);
                start_manual.setEnabled(true);
                start_GPS.setEnabled(true);
                start_Location.setEnabled(true);
                start_Location.setVisibility(View.VISIBLE);
                save_loc.setEnabled(false);
                Tast_distance_new.setText("m:-");
                Vari.area_distance = "distance";
                Vari.IsMeasuringStart = false;
                Vari.MarkerValue.clear();
                if (line != null) {
                    line.remove();
                }
                if (polygon != null) {
                    polygon.remove();
                }
                break;
            case R.id.start_manual:
                Pause_LOC.setEnabled(false);
               //------------------
                save_loc.setEnabled(false);
                start_Location.setEnabled(true);
                if (Vari != null) {
                    Vari.measuringType="manual_measuring";
                    Snackbar.make(view, "Manual Measuring Mode Active", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                }
                // Both branches end the same way: this button is highlighted, the other is reset
                // and GPS_manual points at this one.
                if (GPS_manual == null) {
                    start_manual.setBackgroundResource(R.drawable.button_gradiant_new1);
                    GPS_manual = start_manual;
                    start_GPS.setBackgroundResource(R.drawable.button_selector_new);
                } else {
                    GPS_manual = null;
                    start_manual.setBackgroundResource(R.drawable.button_gradiant_new1);
                    GPS_manual = start_manual;
                    start_GPS.setBackgroundResource(R.drawable.button_selector_new);
                }
                break;
            case R.id.start_GPS:
                Pause_LOC.setEnabled(false);
                //-------------------
                save_loc.setEnabled(false);
                start_Location.setEnabled(true);
                if (Vari != null) {
                    Vari.measuringType="gps_measuring";
                    Snackbar.make(view, "GPS Measuring Mode Active", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                }
                if (GPS_manual == null) {
                    start_GPS.setBackgroundResource(R.drawable.button_gradiant_new1);
                    GPS_manual = start_GPS;
                    start_manual.setBackgroundResource(R.drawable.button_selector_new);
                } else {
                    GPS_manual = null;
                    start_GPS.setBackgroundResource(R.drawable.button_gradiant_new1);
                    GPS_manual = start_GPS;
                    start_manual.setBackgroundResource(R.drawable.button_selector_new);
                }
                break;
        }
    }
    //**************GOOGLE_MAP_SET***********
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // Without either location permission nothing is set up: no listeners are attached and no
        // stored data is drawn.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {

        }
        else
        {
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setZoomGesturesEnabled(true);
            googleMap.getUiSettings().setCompassEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().setAllGesturesEnabled(true);
            googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            // The camera only moves to the device position when GPSTracker has a location;
            // draw_map may move it again to a stored boundary.
            if (mGPS != null && mGPS.canGetLocation) {
                CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(mGPS.getLatitude(), mGPS.getLongitude())).zoom(17).build();
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                geocoder = new Geocoder(this);
            }
            googleMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    // In GPS line mode each change of the device location redraws the line from
                    // the shared point list.
                    if (Vari.area_distance.equals("distance") && Vari.measuringType.equals("gps_measuring") && Vari.IsMeasuringStart) {
                        AddMarkerOnMap(getApplicationContext());
                    }
                }
            });
            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker)
                {
                    MarkerClickDiloglist(marker);
                    // Returning false keeps the map's default marker click handling, so the info
                    // window still opens.
                    return false;
                }
            });
            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng)
                {
                    // A manual tap adds a point labelled with track_name. In line mode the line is
                    // redrawn; in area mode the whole map is cleared first, which also removes
                    // stored plots and tag markers from view.
                    if (Vari.area_distance.equals("distance") && Vari.measuringType.equals("manual_measuring") && Vari.IsMeasuringStart)
                    {
                        MarkerValue MV = new MarkerValue(""+track_name, latLng);
                        Vari.MarkerValue.add(MV);
                        int index = PlotCount;
                        AddMarkerOnMap(getApplicationContext());

                    }
                    if (Vari.area_distance.equals("area") && Vari.measuringType.equals("manual_measuring") && Vari.IsMeasuringStart)
                    {
                        MarkerValue MV = new MarkerValue(""+track_name, latLng);
                        Vari.MarkerValue.add(MV);
                        googleMap.clear();
                        AddMarkerOnMap(getApplicationContext());
                    }
                }
            });
            draw_map();
        }
    }

    /**
     * Opens the tag screen for the current track_name; clearvaluebool false keeps the points when
     * this activity starts again.
     */
    public void AddPlotShot() {
        clearvaluebool=false;
        Intent intent = new Intent(getApplicationContext(), Tag_on_Map.class);
        intent.putExtra("Plot_id", ""+track_name);
        startActivityForResult(intent, 7);
    }
    /**
     * Draws one stored plot as a line. Variable's fields are static, so a new Vari keeps every
     * field not set here. Stored points look like "lat/lng: (12.34,56.78)"
     * and are stripped to "12.34,56.78" before splitting. Any other format fails in parseDouble or
     * the array access.
     */
    private void drowPlotValue(String TrakId) {
        List<Model_For_All> Plots = db_2.Get_site_lat_log(TrakId);
        Vari = new Variable();
        Vari.area_distance = "distance";
        Vari.IsMeasuringStart = true;
        Vari.MarkerValue.clear();
        for (int loop = 0; loop < Plots.size(); loop++) {
            String Loc_r = Plots.get(loop).getLat_log().replace("lat/lng: (", "").replace(")", "");
            String[] Code_LatlongCode = Loc_r.split(",");
            Double Lat = Double.parseDouble(Code_LatlongCode[0]);
            Double Long = Double.parseDouble(Code_LatlongCode[1]);

            LatLng location_Myplace = new LatLng(Lat, Long);
            // The web_id of the first track row becomes the display name; with no row the label
            // ends in an empty name.
            List<Model_For_All> TrackNameList = db_2.get_track_Name(TrakId);
            String NameTrack = "";
            if (TrackNameList.size() > 0) {
                NameTrack = TrackNameList.get(0).getWeb_id();
            }
            // The label has the form "trackId_name": AddMarkerOnMap splits it at "_" into the
            // marker tag, used for edit and delete, and the title. A name containing an underscore
            // shows only its part before that underscore.
            MarkerValue MV = new MarkerValue(TrakId+"_"+NameTrack , location_Myplace);
            Vari.MarkerValue.add(MV);
        }
        // The value of PlotCount at this moment is the number drawn on this plot's marker.
        if (Vari.MarkerValue.size() > 0) {
            Vari.MapMarkarType = "Plot";
            AddMarkerOnMap(Tracking_map_new.this);
        }

    }

    /**
     * Tag markers are skipped by the "Name" prefix ShowTag gives their titles. In Plot mode, plots
     * of a stored site offer Delete or Edit; in MU mode, tapping a point closes the shape as an
     * area and redraws it.
     */
    private void MarkerClickDiloglist(final Marker marker) {


        if (AddMaptype.equals("Plot")) {
            if (!marker.getTitle().toString().trim().startsWith("Name")&& !tracking_id_intent.equals("temp")) {
                final String[] option = new String[]{"Delete", "Edit"};
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, option);
                // setup the alert builder
                LayoutInflater factory = LayoutInflater.from(this);
                AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);

                myAlertDialog.setTitle("Choose Mode");
                myAlertDialog.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into option, so 0 is Delete and 1 is Edit.
                        if (which == 0) {
                            DeleteClickDiloglist(marker);
                        }
                        if (which == 1) {
                            showEditName(marker);
                        }
                    }
                });

                final AlertDialog alertD = myAlertDialog.create();
                alertD.setCancelable(true);
                alertD.show();
            }
        }
        if (AddMaptype.equals("MU")) {
            if (!marker.getTitle().toString().trim().startsWith("Name")) {
                Vari.area_distance = "area";
                googleMap.clear();
                AddMarkerOnMap(Tracking_map_new.this);
            }
        }
    }

    /**
     * Renames a plot: the text is stored as web_id on the track_details row whose track_name is
     * the marker's tag, then shown as the marker title. Blank text leaves the dialog open and
     * saves nothing.
     */
    private void showEditName(final Marker marker) {
        LayoutInflater dialogView = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialoglayout = dialogView.inflate(R.layout.custome_dialog_addplot, null);
        final TextView buttonOk = (TextView) dialoglayout.findViewById(R.id.buttonOk);
        final EditText plotName = (EditText) dialoglayout.findViewById(R.id.plotName);
        plotName.setText(""+marker.getTitle());
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialoglayout);
        final AlertDialog alertDialog = builder.create();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (plotName != null && plotName.getText() != null && plotName.getText().toString().trim().length() > 0) {
                    String temp_track_name="temp_plot";
                    String uniqueID = UUID.randomUUID().toString();
                    if (uniqueID.length() > 6) {
                        temp_track_name = uniqueID.substring(0, 6);
                    }
                    ContentValues cv = new ContentValues();
                    cv.put("web_id", plotName.getText().toString());
                    db_2.Update_site_details("track_details", cv, "track_name", "" + marker.getTag());
                    marker.setTitle(plotName.getText().toString());
                    marker.showInfoWindow();
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }

    private void DeleteClickDiloglist(final Marker marker) {
        if (AddMaptype.equals("Plot")) {
            if (!marker.getTitle().toString().trim().startsWith("Name")&& !tracking_id_intent.equals("temp")) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure you want delete this plot?").setCancelable(false).setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {


                                // The marker tag is the plot's track_name and is the key for all
                                // five deletes.
                                db_2.Delete_site_lat_log("" + marker.getTag());
                                db_2.Delete_plot_track("" + marker.getTag());
                                db_2.Delete_tag_details("" + marker.getTag());
                                db_2.Delete_user_value("" + marker.getTag());
                                db_2.Delete_GPS_cor("" + marker.getTag());

                                googleMap.clear();
                                // The map is redrawn from 1, so the plots draw_map still finds are
                                // renumbered in order; after deleting plot 2 of 3, the others show
                                // 1 and 2.
                                PlotCount = 1;
                                draw_map();
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {

                        dialog.cancel();
                    }
                });
                final AlertDialog alert = builder.create();
                alert.show();

            }
        }
    }


    /**
     * Draws the drawable at its intrinsic size into a bitmap for use as a marker icon. A drawable
     * without an intrinsic size reports -1, and createBitmap throws for a width or height below 1.
     */
    public static BitmapDescriptor getMarkerIconFromDrawable(Drawable drawable) {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }


    /**
     * Adds a marker for each stored tag on top of whatever is already drawn, parsing the stored
     * location text the same way as plot points.
     */
    public void ShowTag()
    {
        List<Model_For_All> tags =db_2.ShowAllTagInMape();
        for (int loop = 0; loop < tags.size(); loop++) {
            String Loc_r = tags.get(loop).getTagDetail_markerloc().replace("lat/lng: (", "").replace(")", "");
            String[] Code_LatlongCode = Loc_r.split(",");
            Double Lat = Double.parseDouble(Code_LatlongCode[0]);
            Double Long = Double.parseDouble(Code_LatlongCode[1]);

            LatLng location_Myplace = new LatLng(Lat, Long);

            Drawable circleDrawable = getResources().getDrawable(R.drawable.marker_map_new);
            BitmapDescriptor markerIcon = getMarkerIconFromDrawable(circleDrawable);
            // The "Name:- " title prefix is how the marker click and delete checks recognise a tag
            // marker.
            Marker markerFav = googleMap.addMarker(new MarkerOptions().position(location_Myplace).draggable(false).visible(true).icon(markerIcon).title("Name:- " + tags.get(loop).getTagDetail_marker_name()));
        }
    }


    /**
     * The file name is the first 8 characters of a random UUID, e.g. "3f2a9c1b.jpg". If the file
     * cannot be written, "000" (no photo) is returned.
     */
    private String saveToInternalStorage(Bitmap imageToSave) {
        String CurrentString = "";
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        String temp_image_name = "0";
        String uniqueID = UUID.randomUUID().toString();
        if (uniqueID.length() > 8) {
            temp_image_name = uniqueID.substring(0, 8);
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                String myResult = getApplication().getExternalFilesDir(null).getAbsolutePath();
                CurrentString = myResult;
                CurrentString += "/Pack/User_image";
            }
            File myDir = new File(CurrentString);
            if (!myDir.exists()) {

                myDir.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(CurrentString + File.separator + temp_image_name + ".jpg");
            // Use the compress method on the BitMap object to write image to the OutputStream
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "000";
        }
        return CurrentString + File.separator + temp_image_name + ".jpg";
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera result carries a small Bitmap in the "data" extra; it is saved to a file and
        // the tag screen opens with that path and the tracking id from the "tracking_shared"
        // preferences, "temp" when none is stored.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            String FilePath = saveToInternalStorage(photo);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Compress image to lower quality scale 1 - 100
            photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] image = stream.toByteArray();
            SharedPreferences pref = getSharedPreferences("tracking_shared", 0);
            String tracking_id = pref.getString("tracking_id", "temp");
                Intent i = new Intent(getApplicationContext(), Tag_on_Map.class);
                i.putExtra("image_camera", FilePath);
                i.putExtra("Plot_id", "" + tracking_id);
                startActivity(i);
        }

        // Any result for code 7, including a cancel, redraws the current points, which onStart
        // kept because clearvaluebool was false.
        if(requestCode==7)
        {
            AddMarkerOnMap(getApplicationContext());
        }
    }
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
    {
    }

    @Override
    public void onConnected(@Nullable Bundle bundle)
    {

    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Static so the shared state can be reset without an instance; called from onStart and before
     * finish on save. Emptying measuringType and area_distance makes the map listeners ignore taps
     * and location changes until these are set again.
     */
    public static void CleanValue()
    {
        Vari.measuringType = "";
        Vari.IsMeasuringStart = false;
        Vari.area_distance = "";
        Vari.MarkerValue.clear();
        if(googleMap!=null) {
            googleMap.clear();
        }
    }

    //---------------SAVE_DATA-----------------
    public void insert_site_lat_long(String LatLog) {
        // Stores one point under the current track_name. The text is LatLng's string form
        // "lat/lng: (lat,lng)", which drowPlotValue, draw_map and ShowTag parse back.
        DatabaseHandler_New db_2 = new DatabaseHandler_New(this);
        db_2.insert_site_lat_log(0,""+track_name,""+LatLog,"0");
    }

    //--------------DRAW_MAP----------
    public void  draw_map()
    {
        // A new MU with no stored site reads its boundary from "temp_MU", the track_name
        // GetIntentValue gives such a screen.
        String SitId = "temp_MU";

        if(tracking_id_intent!=null&&tracking_id_intent.trim().length()>0 &&!tracking_id_intent.equals("temp"))
        {
            SitId =tracking_id_intent;
            switch (AddMaptype) {
                case "MU":
                    //-----------------DISABLE POPUP------------
                    ControlLayout.setVisibility(View.GONE);
                    break;
                case "Plot":
                    Vari.MapMarkarType = "Plot";
                    Vari.area_distance = "distance";
                    Vari.SoundPlyed = true;
                    List<Model_For_All> Track2 = db_2.get_track_details2("" + tracking_id_intent);
                    // PlotCount is raised between plots but not after the last, so it ends at the
                    // last number shown: starting at 1 with three tracks, the markers read 1, 2
                    // and 3 and PlotCount stays 3.
                    for (int loop = 0; loop < Track2.size(); loop++) {
                        drowPlotValue(Track2.get(loop).getName());
                        if (loop < Track2.size() - 1) {
                            PlotCount = PlotCount + 1;
                        }
                    }
                    Vari.SoundPlyed = false;
                    break;
                default:
                    // Here PlotCount is raised after every plot, so it ends one past the last
                    // number shown: starting at 1 with two tracks, it ends at 3.
                    SitId =  db_2.Get_site_Id(tracking_id_intent);
                    Vari.SoundPlyed = true;
                    List<Model_For_All> Track = db_2.get_track_details2("" + SitId);
                    for (int loop = 0; loop < Track.size(); loop++) {
                        drowPlotValue(Track.get(loop).getName());
                        PlotCount = PlotCount + 1;
                    }
                    Vari.SoundPlyed = false;
                    break;
            }
        }

            //---------------------------
            List<Model_For_All> Plots2 = db_2.Get_site_lat_log("" + SitId);
            // The site's own points, or those saved under "temp_MU", are drawn as a blue polygon;
            // their "Default" label is never shown because area mode draws no markers.
            LatLng location_Myplace = null;
            Vari.MarkerValue.clear();
            for (int loop = 0; loop < Plots2.size(); loop++) {
                String Loc = Plots2.get(loop).getLat_log().replace("lat/lng: (", "").replace(")", "");
                String[] Code_LatlongCode = Loc.split(",");
                Double Lat = Double.parseDouble(Code_LatlongCode[0]);
                Double Long = Double.parseDouble(Code_LatlongCode[1]);

                location_Myplace = new LatLng(Lat, Long);
                MarkerValue MV = new MarkerValue("Default", location_Myplace);
                Vari.MarkerValue.add(MV);
                location_Myplace = new LatLng(Lat, Long);
            }
                if (Vari.MarkerValue.size() > 0) {
                    Vari.MapMarkarType = "MU";
                    Vari.area_distance = "area";
                    Vari.IsMeasuringStart = true;
                    AddMarkerOnMap(Tracking_map_new.this);
                }
                // Measuring is switched off so the listeners add nothing until start_Location; the
                // mode switch then leaves an empty list in line mode, and in Plot mode PausePlay
                // false makes the next start open a new plot.
                Vari.IsMeasuringStart = false;
                switch (AddMaptype) {
                    case "MU":
                        Vari.MapMarkarType = "MU";
                        Vari.area_distance = "distance";
                        Vari.MarkerValue.clear();
                        break;
                    case "Plot":
                        Vari.MapMarkarType = "Plot";
                        Vari.area_distance = "distance";
                        Vari.IsMeasuringStart = false;
                        PausePlay = false;
                        Vari.MarkerValue.clear();
                        break;
                }

        // location_Myplace holds the last boundary point, or null when the site has none.
        if (location_Myplace != null) {
            CameraPosition cameraPosition = new CameraPosition.Builder().target(location_Myplace).zoom(17).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
        ShowTag();
    }
    //----------Cusome_Marker_Draw(OnMap)---------
    public void AddMarkerOnMap(Context ContextIs) {
        // Rebuilds the whole shape from Vari.MarkerValue on every call rather than appending. Line
        // mode draws yellow, or purple for MU, with a numbered marker on the first point once
        // PlotCount is above 0.
        if (Vari.area_distance.equals("distance") && Vari.IsMeasuringStart) {
            PolylineOptions lineOptions = new PolylineOptions().width(10).color(Color.YELLOW).geodesic(true);
            if(Vari.MapMarkarType.equals("MU"))
            {
                lineOptions= new PolylineOptions().width(10).color(Color.rgb(192, 0, 255)).geodesic(true);
            }
            for (int i = 0; i < Vari.MarkerValue.size(); i++) {
                lineOptions.add(Vari.MarkerValue.get(i).getLatlon());

                // The marker type is split at "_": the first part becomes the tag and the second,
                // if any, the title.
                if(i==0&& PlotCount>0)
                {
                   String GetName[] = Vari.MarkerValue.get(i).getMarkerType().split("_");
                    String markerText="";
                    if(GetName.length>1)
                    {
                        markerText=GetName[1];
                    }

                        IconGenerator icg = new IconGenerator(Tracking_map_new.this);
                        // The marker is yellow and the line wider when the label's first part
                        // equals the passed site id; otherwise the marker is green.
                        if(tracking_id_intent!=null&&tracking_id_intent.trim().length()>0 &&!tracking_id_intent.equals("temp") && GetName[0].equals(""+tracking_id_intent))
                        {
                            icg.setColor(Color.YELLOW);
                            lineOptions.width(20);
                        }
                        else
                        {
                            icg.setColor(Color.GREEN);
                        }

                    Bitmap bm = icg.makeIcon(""+PlotCount);
                    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromBitmap(bm);
                    Marker TrackMarkar = googleMap.addMarker(new MarkerOptions().position(Vari.MarkerValue.get(i).getLatlon()).draggable(false).title(""+markerText).icon(markerIcon));
                    TrackMarkar.setTag(GetName[0]);
                }
            }

            if (lineOptions != null&& lineOptions.getPoints().size()>0) {
                // MU mode keeps only one line, replacing the previous one.
                if (AddMaptype.equals("MU")) {
                    if (line != null) {
                        line.remove();
                    }
                    line = googleMap.addPolyline(lineOptions);
                }
                else
                {
                    // PolylineLine is indexed by PlotCount - 1. When a line for this plot is
                    // already held there, it is removed from the map and the list before the
                    // redrawn one goes in. A plot opened before the last one got a line leaves
                    // the list short, so the add index is capped at the list size.
                    if (PolylineLine.size() > PlotCount) {
                        PolylineLine.get(PlotCount-1).remove();
                        PolylineLine.remove(PlotCount - 1);
                    }
                    line = googleMap.addPolyline(lineOptions);
                    PolylineLine.add(Math.min(PlotCount - 1, PolylineLine.size()), line);

                }

                // The distance text needs at least two points; only the newest point is passed to
                // Distance_new.
                if (Vari.MarkerValue.size() > 1) {
                    double meter = mathematics.Distance_new(Vari.MarkerValue.get(Vari.MarkerValue.size()-1).getLatlon(), "m");
                    Tast_distance_new.setText("m:- " + mathematics.distance_set(ContextIs, meter, "", pre_get_distance));
                }
            }

        } else if (Vari.area_distance.equals("area") && Vari.IsMeasuringStart) {
            PolygonOptions polygonOptions = new PolygonOptions();
            for (int i = 0; i < Vari.MarkerValue.size(); i++) {
                Drawable circleDrawable = ContextIs.getResources().getDrawable(R.drawable.marker_white);
                getMarkerIconFromDrawable(circleDrawable);
                polygonOptions.add(Vari.MarkerValue.get(i).getLatlon());
            }
            polygonOptions.strokeColor(Color.BLUE);
            polygonOptions.strokeWidth(8);
            polygonOptions.geodesic(true);
            // The new polygon replaces the old one; the area uses an earth radius of 6371000 m, is
            // shown after "Ha:- " and is kept in AreaValue for save.
            if (polygonOptions.getPoints().size() > 0) {
                if (polygon != null) {
                    polygon.remove();
                }
                polygon = googleMap.addPolygon(polygonOptions);
                double EARTH_RADIUS = 6371000;// earth radius in meter
                double meterSquer = mathematics.calculateAreaOfGPSPolygonOnSphereInSquareMeters(EARTH_RADIUS);
                String ValueArea = mathematics.area_set(ContextIs, meterSquer, pre_get_area);
                Tast_distance_new.setText("Ha:- " + ValueArea);
                AreaValue=ValueArea;
            }

        }
        }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        super.onSaveInstanceState(savedInstanceState);
        // The next onStart of this same instance then keeps the points instead of calling
        // CleanValue; a recreated activity starts with the field true again.
        clearvaluebool=false;
    }

    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // A second press within two seconds leaves. With a stored site the first press leaves at
        // once as well; otherwise it shows the exit hint and may undo a point.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        if(tracking_id_intent!=null&&tracking_id_intent.trim().length()>0 &&!tracking_id_intent.equals("temp"))
        {
            super.onBackPressed();
        }
        else
        {
            // Undo only applies to a line with more than one point: with 3 points the third is
            // removed and the line goes through the first 2; a single point is never removed.
            if (Vari != null && Vari.MarkerValue != null && Vari.MarkerValue.size() > 1) {
                if (Vari.area_distance.equals("distance")) {
                    Vari.MarkerValue.remove(Vari.MarkerValue.size() - 1);
                    if(AddMaptype.equals("Plot"))
                    {

                        // In Plot mode the redraw happens only while PolylineLine holds more lines
                        // than PlotCount.
                        if (PolylineLine.size() > PlotCount) {
                            PolylineLine.get(PlotCount-1).remove();
                            PolylineLine.remove(PlotCount - 1);
                            AddMarkerOnMap(getApplicationContext());
                        }
                    }
                    else
                        {
                            AddMarkerOnMap(getApplicationContext());
                        }

                }
            }
        }

        // Clears the double-press flag 2000 ms later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }


    /**
     * Asks before starting the next plot. On Yes in Plot mode the finished plot's points are
     * stored under the old track_name, then a new six-character track_name and "Plot N" row are
     * made and the points and Mathematics reset.
     */
    public void  add_plot()
    {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        DatabaseHandler_New db = new DatabaseHandler_New(this);
//--------------------------------

        builder.setMessage("Do you want to add new plot").setCancelable(false).setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        //-----------------
                        Pause_LOC.setEnabled(true);
                        save_loc.setEnabled(true);
                        start_manual.setEnabled(false);
                        start_GPS.setEnabled(false);
                        // Stop is shown only for GPS measuring; manual measuring keeps the
                        // next-plot button for the plot after this one.
                        if (AddMaptype.equals("Plot")) {
                            if (Vari.measuringType.equals("gps_measuring"))
                            {
                                Stop_Location.setVisibility(View.VISIBLE);
                                start_nextPlot.setVisibility(View.GONE);
                                Stop_Location.setEnabled(true);
                            }
                            else
                            {
                                Stop_Location.setVisibility(View.GONE);
                                start_nextPlot.setVisibility(View.VISIBLE);
                                start_nextPlot.setEnabled(true);
                            }

                            //--------ADD_FOLDER/PLOT------------
                            PlotCount = PlotCount + 1;
                            String temp_track_id = tracking_id_intent;
                            Toast.makeText(Tracking_map_new.this,""+PlotCount,Toast.LENGTH_SHORT).show();
                            // The points must be stored before track_name is replaced below.
                            // Otherwise they would be filed under the new plot's name instead of
                            // the plot just finished.
                            if (Vari.area_distance.equals("distance")) {
                                for (int i = 0; i < Vari.MarkerValue.size(); i++) {
                                    insert_site_lat_long("" + Vari.MarkerValue.get(i).getLatlon());
                                }
                            }
                            String uniqueID = UUID.randomUUID().toString();
                            if(uniqueID.length()>6)
                            {
                                track_name = uniqueID.substring(0, 6);
                                db_2.insert_track_site(0,""+temp_track_id,""+track_name,"0","Plot "+PlotCount);

                            }
                                mathematics = new Mathematics();
                                Vari.MarkerValue.clear();
                                Vari.timeToPlay=100;
                        }
                        else
                        {
                            // Outside Plot mode only the buttons change; no points are stored and
                            // no track row is made.
                            Stop_Location.setVisibility(View.GONE);
                            start_nextPlot.setVisibility(View.VISIBLE);
                        }
                        // GPS measuring restarts the scheduled updates and switches measuring on;
                        // manual measuring leaves IsMeasuringStart as it was.
                        if (Vari.measuringType.equals("gps_measuring"))
                        {
                            mGPS.scheduleAlarm(Tracking_map_new.this);
                            Vari.IsMeasuringStart = true;
                        }
                             dialog.cancel();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {

                 dialog.cancel();
            }
        });
        final android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }

}
