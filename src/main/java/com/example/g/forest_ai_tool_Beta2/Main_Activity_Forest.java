/*
 * Runs the four-tab survey screen. setupViewPager builds the landscape, trees, biodiversity and
 * threats fragments in that fixed order, and createTabIcons labels tabs 0 to 3 from
 * Main_Screen.child_lan headings. Page callbacks refresh the trees and threats fragments when they
 * are selected. The static fields (tabLayout, the count lists, FSarrayList, FS_datastore) are
 * shared with other screens, so change_tab_button works only after onCreate has set tabLayout.
 * Long-pressing a tab opens the camera, and the captured photo is saved to app storage with its
 * path handed to Tag_on_Map. Back asks before deleting the current tracking and survey rows, and
 * onDestroy stops location tracking and clears focal species state.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * This class is used for tab layout and view pager adapter to show all tabs
 */
public class Main_Activity_Forest extends AppCompatActivity {
    /**
     * Index of the tab selected when onCreate runs; because it is static, a value set before the
     * activity starts decides the opening tab.
     */
    static int tabposition=0;
    static int Disease_id = 0;
    /**
     * While nonzero and FSarrayList is set, scrolling on pages 0, 1 or 3 shows the focal popup and
     * forces tab 2; reset to 0 as a survey starts, on discard and in onDestroy.
     */
    public static int FS_datastore=0;
    LinearLayout tabStrip;
    Uri imageUri;
    /**
     * Last photo returned by the camera, shown in the next camera popup; null until a capture
     * succeeds.
     */
    Bitmap bitmap;
    /**
     * Preview inside the camera popup; replaced each time alert_dailog_camera inflates a new
     * layout.
     */
    ImageView camera_img;
    private boolean enabled;

    /**
     * Static so change_tab_button can switch tabs from a static context; it points at the tabs of
     * the most recently created activity.
     */
    public static TabLayout tabLayout;

    /**
     * Shared per-tab lists, recreated empty on every onCreate, so anything left from an earlier
     * survey is dropped.
     */
    public static ArrayList<String> count_Tree_control;
    public static ArrayList<String> count_landsacpe_control;
    public static ArrayList<String> count_BioD_control;
    public static ArrayList<String> count_Threats_control;
    /**
     * Focal species list filled elsewhere; onPageScrolled reacts only when it is non-null, and
     * both discard and onDestroy empty it.
     */
    public static ArrayList<Model_For_All> FSarrayList;
    SharedPreferences sp;
    /**
     * Read from the tracking_shared preferences in onCreate; tracking_id and surveyId together
     * pick the rows deleted on discard.
     */
    String user_id,surveyId;
    String tracking_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set2_flora);
        /************allocation of memory to array*********/
        count_Tree_control=new ArrayList<String>();
        count_landsacpe_control=new ArrayList<String>();
        count_BioD_control=new ArrayList<String>();
        count_Threats_control=new ArrayList<String>();
        // Reset here so a value left by a previous survey cannot trigger the focal species popup.
        FS_datastore=0;
        final CustomViewPager viewPager = (CustomViewPager) findViewById(R.id.container_layer);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs_layer);
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt returns null for an index outside 0 to 3, so tabposition must stay within the
        // four pages added above.
        TabLayout.Tab tab = tabLayout.getTabAt(tabposition);
        tab.select();

        /*********Getting user_id and tracking_id*********/
        sp=getSharedPreferences("tracking_shared", Context.MODE_PRIVATE);
        // Each of these is null when the key was never stored.
        tracking_id = sp.getString("tracking_id", null);
        user_id = sp.getString("user_id", null);
        surveyId=sp.getString("surveyId", null);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // This fires many times during one drag. Moving FS_datastore from 1 to 2 first
                // makes the popup and the jump to tab 2 run once, as in Bio_Tab.
                if (position == 0|| position == 1|| position == 3){
                    if(FSarrayList!=null && FS_datastore==1){
                        FS_datastore=2;
                        focal_species(Main_Activity_Forest.this);
                        TabLayout.Tab tab = tabLayout.getTabAt(2);
                        tab.select();
                    }
                }

            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the add order in setupViewPager, so the casts below hold only
                // while that order is unchanged.
                if(position == 3)
                {
                    // getItem hands back the instance created in setupViewPager, not a new
                    // fragment.
                    ViewPagerAdapter fa = (ViewPagerAdapter) viewPager.getAdapter();
                    Threat2 threatTab =(Threat2) fa.getItem(position);
                    threatTab.updateThreat2();
                }
                else if(position == 1)
                {
                    ViewPagerAdapter fa = (ViewPagerAdapter) viewPager.getAdapter();
                    Sect1_Trees treesTab =(Sect1_Trees) fa.getItem(position);
                    treesTab.updateSect1_Trees();
                }
                else if(position == 2)
                {
                    ViewPagerAdapter fa = (ViewPagerAdapter) viewPager.getAdapter();

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The code treats child 0 of tabLayout as the strip holding one view per tab, and indices
        // 0 to 3 below assume four tabs.
        tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++ )
        {
            // A long press on any tab starts the camera with request code 7, which
            // onActivityResult matches; returning false leaves the long click unconsumed.
            tabStrip.getChildAt(0).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(camera, 7);
                    return false;
                }
            });
            tabStrip.getChildAt(1).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(camera, 7);
                    return false;
                }
            });
            tabStrip.getChildAt(2).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Tab 2 also opens the category popup, which shows the photo held in bitmap
                    // from the previous capture while the camera starts.
                    alert_dailog_camera("");
                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(camera, 7);
                    return false;
                }
            });
            tabStrip.getChildAt(3).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(camera, 7);
                    return false;
                }
            });

        }

        // Runs after setupWithViewPager, because that call creates the tabs that receive the
        // custom views.
        createTabIcons();
    }


    // create tabs view with the icon
    private void createTabIcons() {
        // The else-if chain checks the LDSP, TREE, BIOD and THRT prefixes in turn to label tabs 0,
        // 1, 2 and 3. If several entries share a prefix, the last one in the list wins, and a
        // prefix with no entry leaves its tab without a custom view.
        for(int lan=0;lan<Main_Screen.child_lan.size();lan++) {
            if (Main_Screen.child_lan.get(lan).getString_name().startsWith("LDSP")) {
                TextView tabOne1 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabOne1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.environs, 0, 0);
                // Prefixing an empty string turns a null heading into the text null instead of
                // throwing.
                tabOne1.setText("" + Main_Screen.child_lan.get(lan).getHeading());
                tabLayout.getTabAt(0).setCustomView(tabOne1);

            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("TREE")) {
                TextView tabOne2 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabOne2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tree, 0, 0);
                tabOne2.setText("" + Main_Screen.child_lan.get(lan).getHeading());
                tabLayout.getTabAt(1).setCustomView(tabOne2);


            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("BIOD")) {
                TextView tabOne3 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabOne3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fauna, 0, 0);
                tabOne3.setText("" + Main_Screen.child_lan.get(lan).getHeading());
                tabLayout.getTabAt(2).setCustomView(tabOne3);

            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("THRT")) {
                TextView tabOne4 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabOne4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.threats_, 0, 0);
                tabOne4.setText("" + Main_Screen.child_lan.get(lan).getHeading());
                tabLayout.getTabAt(3).setCustomView(tabOne4);

            }

        }



    }

    // adds the fragments shown in the tabs to the view pager
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        Landscape_Tab landscapeTab = new Landscape_Tab();
        Sect1_Trees treesTab = new Sect1_Trees();
        Bio_Tab bioTab = new Bio_Tab();
        Threat2 threatTab = new Threat2();
        // The add order fixes each fragment's position, which onPageSelected, onPageScrolled and
        // createTabIcons rely on.
        adapter.addFragment(landscapeTab,"");
        adapter.addFragment(treesTab,"");
        adapter.addFragment(bioTab,"");
        adapter.addFragment(threatTab,"");
        viewPager.setAdapter(adapter);


    }

    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so one index
     * reads a page and its title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }


    /**
     * Shows a popup with the last captured photo and a category spinner, and both the cross and
     * the check views only dismiss it.
     */
    public void alert_dailog_camera(final String decribtion){
        String cat_images[] = {"Description Standard List", "Plants", "Animals", "Bear", "Squirrel", "Risks / Threats"};
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View myLayout = layoutInflaterAndroid.inflate(R.layout.camera_popub, null, false);
        final Spinner cat_image_spin=(Spinner)myLayout.findViewById(R.id.cat_image_spin);
        camera_img = (ImageView) myLayout.findViewById(R.id.camera_img);
        ImageView cross_image=(ImageView)myLayout.findViewById(R.id.cross_image);
        ImageView check_image=(ImageView)myLayout.findViewById(R.id.check_image);

        camera_img.setImageBitmap(bitmap);

        ArrayAdapter<String> cat_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cat_images);
        cat_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cat_image_spin.setAdapter(cat_adapter);

        builder.setView(myLayout);
        // Not cancelable, so only the two views below close it.
        builder.setCancelable(false);
       final android.support.v7.app.AlertDialog alert = builder.create();

        cross_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        check_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        alert.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 7 comes from the tab long-press listeners; any other code or a cancelled capture is
        // ignored.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            // The camera returns a small bitmap in the data extra, which is kept in bitmap for the
            // next popup.
            bitmap = (Bitmap) data.getExtras().get("data");
            String filePath = saveToInternalStorage(bitmap);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byte_arr = stream.toByteArray();
            sp=this.getSharedPreferences("tracking_shared", Context.MODE_PRIVATE);
            // Falls back to temp when no tracking_id is stored, so Tag_on_Map gets temp rather
            // than null.
            String tracking_id = sp.getString("tracking_id", "temp");
            Intent i = new Intent(this, Tag_on_Map.class);
            // filePath is 000 when saving failed.
            i.putExtra("image_camera", filePath);
            i.putExtra("Plot_id", tracking_id);
            startActivity(i);
        }
    }

    /**
     * Names the file after the first 8 characters of a random UUID, e.g. "123e4567-e89b-..." gives
     * "123e4567.jpg". Returns "000", no photo, when the file cannot be written.
     */
    private String saveToInternalStorage(Bitmap imageToSave) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        String FilePath = "";
        String uniqueID = UUID.randomUUID().toString();
        String image_name = "0";
        if (uniqueID.length() > 8) {
            image_name = uniqueID.substring(0, 8);
        }

        try {
            // Only on KitKat and later is the folder set to Pack/User_image under the app's
            // external files directory; on older versions FilePath stays empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                FilePath=this.getApplication().getExternalFilesDir(null).getAbsolutePath();
                FilePath = FilePath +"/"+ "Pack" + "/" + "User_image";
            }

            File mypath = new File(FilePath);
            if (!mypath.exists()) {
                // mkdirs also creates missing parent folders; its result is not checked, so a
                // failure shows up as the IOException from the stream below.
                mypath.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(FilePath + File.separator + image_name + ".jpg");
            // JPEG at quality 100, matching the .jpg name.
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "000";
        }

        return FilePath + File.separator + image_name + ".jpg";
    }



    // Alert to Delete data
    @Override
    public void onBackPressed() {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        final DatabaseHandler_New db=new DatabaseHandler_New(this);
        // Yes empties the focal species list, resets FS_datastore, deletes the stored values for
        // this tracking and survey id, and closes the activity; No only closes the dialog.
        builder.setMessage("Are you sure you want to discard data?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                if(FSarrayList!=null && FSarrayList.size()>0){
                    FSarrayList.clear();
                }
                FS_datastore=0;

                // String concatenation passes the text null when either preference was missing in
                // onCreate.
                db.Delete_user_value(""+tracking_id,""+surveyId);
                finish();

            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

            }
        });

        android.support.v7.app.AlertDialog alert =builder.create();
        alert.show();
    }


    // Selects the tab at the given position
    public static void change_tab_button(int position){

        // Needs onCreate to have assigned tabLayout and a position from 0 to 3; otherwise getTabAt
        // or select fails with a null reference.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        tab.select();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location service and the tracker alarm, so tracking does not continue once the
        // survey screen is gone.
        Intent intent = new Intent(Main_Activity_Forest.this, MapLocationService.class);
        stopService(intent);
        if(Tree_View_Track.mgps_tracker!=null){
            Tree_View_Track.mgps_tracker.scheduleAlarmStop(this);
        }

        // Ends any measurement in progress and drops its markers from the shared map state.
        if(Tracking_map_new.Vari!=null){
            Tracking_map_new.Vari.IsMeasuringStart=false;
            Tracking_map_new.Vari.MarkerValue.clear();
        }
        // Cleared here as well as on discard, so the next survey starts with no focal species and
        // no pending popup.
        if(FSarrayList!=null && FSarrayList.size()>0){
            FSarrayList.clear();
        }
        FS_datastore=0;

    }

    /**
     * Static so it can take any Context, as onPageScrolled does; the dialog cannot be cancelled
     * and closes only through its Ok view.
     */
    public static void focal_species(Context con) {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(con);
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View myLayout = layoutInflaterAndroid.inflate(R.layout.focal_popop, null, false);

        LinearLayout Ok = (LinearLayout) myLayout.findViewById(R.id.Ok);

        builder.setView(myLayout);
        builder.setCancelable(false);
        final android.support.v7.app.AlertDialog alert = builder.create();

        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        alert.show();
    }
}
