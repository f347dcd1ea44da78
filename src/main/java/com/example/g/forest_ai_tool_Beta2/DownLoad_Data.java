/*
 * Fetches all of a user's saved survey records from a remote service in one JSON request, writes
 * each returned section into the local database, then offers the tagged images for download one at
 * a time. onCreate prepares the image folder and starts the request. The response handler fills
 * the database and collects image entries into md_imag, which the recycler adapter then shows.
 * Pressing the download area calls downloadImg, which starts a DownloadTask for the next selected
 * entry at or after loopValue; each successful task calls downloadImg again, so files download one
 * after another. Files go into FilePath, which the activity and its inner task share.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownLoad_Data extends AppCompatActivity {


    String password;
    String user_name;
    JSONObject response_main;
    DatabaseHandler_New db;
    /**
     * Tag records that have a usable image path, with that path replaced by its full download URL.
     * The adapter and downloadImg both index this same list, so loopValue positions refer to its
     * order.
     */
    ArrayList<Model_Existing_User> md_imag;
    /**
     * Folder that downloaded images are written to; it stays an empty string unless the KitKat
     * branch in onCreate runs.
     */
    String FilePath = "";
    RecyclerView my_recycler_view;
    private RecyclerView.LayoutManager layoutManager;
    TextView home_tv_D, select_download_tv, Download_tv;

    CheckBox all_data_chec, tag_data_check;
    LinearLayout download_linear, home_linera;
    public static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 123;
    boolean result;
    Adapter_Download_Image adapter_image;
    Dialog downloadDialog;
    /**
     * Index in md_imag where the next downloadImg scan starts. It moves past each entry once its
     * download starts, so no entry is fetched twice.
     */
    int loopValue = 0;
    private Button downloadButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_data);
        all_data_chec = findViewById(R.id.all_data_chec);
        tag_data_check = findViewById(R.id.tag_data_check);
        download_linear = findViewById(R.id.download_linear);
        home_linera = findViewById(R.id.home_linera);

        my_recycler_view = findViewById(R.id.my_recycler_vi);
        select_download_tv = findViewById(R.id.select_download_tv);
        Download_tv = findViewById(R.id.Download_tv);
        home_tv_D = findViewById(R.id.home_tv_D);
        // These credentials come from the launching intent and are sent as query parameters by
        // getObject_Login.
        user_name = getIntent().getStringExtra("user_name");
        password = getIntent().getStringExtra("password");
        layoutManager = new LinearLayoutManager(this);
        my_recycler_view.setLayoutManager(layoutManager);
        md_imag = new ArrayList<>();

        db = new DatabaseHandler_New(this);
        // mkdir creates only one level, so Pack is made before User_image inside it. For example,
        // if getExternalFilesDir returns .../files, FilePath ends as .../files/Pack/User_image/
        // with a trailing slash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            FilePath = getExternalFilesDir(null).getAbsolutePath();
            FilePath = FilePath + "/Pack/";
            File packDirectory = new File(FilePath);
            if (!packDirectory.exists()) {
                packDirectory.mkdir();
            }

            FilePath = FilePath + "User_image/";
            File packDirectory1 = new File(FilePath);
            if (!packDirectory1.exists()) {
                packDirectory1.mkdir();
            }

        }
        // The request is only sent when a connected network exists; otherwise a toast is shown and
        // the list stays empty.
        if (isNetworkAvailable()) {
            getObject_Login();
        } else {
            Toast.makeText(DownLoad_Data.this, "Internet not Available", Toast.LENGTH_SHORT).show();
        }

        // Starts the download chain, which then continues by itself from
        // DownloadTask.onPostExecute.
        download_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadImg();
            }
        });

        home_linera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DownLoad_Data.this, Main_Screen.class);
                // These flags clear the back stack, so Main_Screen becomes the only activity in a
                // new task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                DownLoad_Data.this.startActivity(i);
            }
        });


    }


    /**
     * Sends the credentials to one GET endpoint. The reply has numbered successN flags and
     * matching outputN arrays, and each section whose flag is 1 is copied into the database row by
     * row. No section 5 is read.
     */
    protected void getObject_Login() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading........");
        pDialog.show();
        // The dialog cannot be cancelled, so the user cannot leave while the database is being
        // filled.
        pDialog.setCancelable(false);
        // Uri.encode escapes characters such as & or spaces so they cannot break the query string.
        String url = "https://fieldsurvey.example/fia_alldata_retrive.php?U_Password=" + Uri.encode(password) + "&U_Email=" + Uri.encode(user_name);
        JsonObjectRequest objReq = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {


                    response_main = response;

                    // All flags are read before any rows are written, so a missing flag key throws
                    // JSONException and the catch ends the parse with nothing stored.
                    int success1 = response.getInt("success1");
                    int success2 = response.getInt("success2");
                    int success3 = response.getInt("success3");
                    int success4 = response.getInt("success4");
                    int success6 = response.getInt("success6");
                    int success7 = response.getInt("success7");
                    int success8 = response.getInt("success8");
                    int success9 = response.getInt("success9");
                    int success10 = response.getInt("success10");
                    String userId = "";

                    //focal_spices
                    if (success1 == 1) {

                        // Each field is read with getString, so a row missing any field throws and
                        // stops the whole parse. Rows added before that point stay in the
                        // database.
                        JSONArray outputArray = (JSONArray) response.get("output1");
                        for (int i = 0; i < outputArray.length(); i++) {
                            JSONObject json_data = (JSONObject) outputArray.get(i);

                            // The value is not kept, but getInt still throws if id is absent or
                            // not numeric.
                            json_data.getInt("id");
                            String user_id = json_data.getString("user_id");
                            String cat_id = json_data.getString("cat_id");
                            String type_id = json_data.getString("type_id");
                            String input_value = json_data.getString("input_value");
                            String track_id = json_data.getString("track_id");
                            String servey_id = json_data.getString("servey_id");
                            String date = json_data.getString("date");
                            String et1 = json_data.getString("et1");
                            String status = json_data.getString("status");
                            String web_id = json_data.getString("web_id");
                            String Android_ID = json_data.getString("Android_ID");

                            Model_Existing_User contact = new Model_Existing_User(Android_ID, user_id, cat_id, type_id, input_value, track_id, servey_id, date, et1, status, web_id);
                            db.add_focal_spices_data(contact);
                        }
                    }

                    //gps_coordinate
                    if (success2 == 1) {

                        JSONArray outputArray = (JSONArray) response.get("output2");
                        for (int i = 0; i < outputArray.length(); i++) {
                            JSONObject json_data = (JSONObject) outputArray.get(i);
                            json_data.getInt("id");
                            String track_id = json_data.getString("track_id");
                            String track_cat_id = json_data.getString("track_cat_id");
                            String lat_log = json_data.getString("lat_log");
                            String date_time = json_data.getString("date_time");
                            String status = json_data.getString("status");
                            String userid = json_data.getString("userid");
                            String Android_ID = json_data.getString("Android_ID");

                            Model_Existing_User contact = new Model_Existing_User(Android_ID, track_id, track_cat_id, lat_log, date_time, status, userid);
                            contact.setTrack_id(track_id);
                            db.add_Gps_Coordinate(contact);
                        }
                    }


                    //site_details
                    if (success3 == 1) {
                        JSONArray outputArray = (JSONArray) response.get("output3");
                        for (int i = 0; i < outputArray.length(); i++) {
                            JSONObject json_data = (JSONObject) outputArray.get(i);
                            json_data.getInt("id");
                            String user_id = json_data.getString("user_id");
                            String site_name = json_data.getString("site_name");
                            String site_size = json_data.getString("site_size");
                            String no_survey = json_data.getString("no_survey");
                            String no_track = json_data.getString("no_track");
                            String status = json_data.getString("status");
                            String Android_ID = json_data.getString("Android_ID");
                            String discription = json_data.getString("discription");

                            Model_Existing_User contact = new Model_Existing_User(Android_ID, user_id, site_name, site_size, no_survey, no_track, status, discription);
                            db.add_site_details(contact);
                        }
                    }

                    //site_lat_log
                    if (success4 == 1) {
                        JSONArray outputArray = (JSONArray) response.get("output4");
                        for (int i = 0; i < outputArray.length(); i++) {
                            JSONObject json_data = (JSONObject) outputArray.get(i);
                            json_data.getInt("id");
                            String site_id = json_data.getString("site_id");
                            String site_location = json_data.getString("site_location");
                            String status = json_data.getString("status");
                            String user_id = json_data.getString("user_id");
                            String Android_ID = json_data.getString("Android_ID");

                            Model_Existing_User contact = new Model_Existing_User(Android_ID, site_id, site_location, status, user_id);
                            db.add_Site_Lat_Log(contact);
                        }
                    }
                    // tag_details;


                    if (success6 == 1) {
                        JSONArray outputArray = (JSONArray) response.get("output6");
                        for (int i = 0; i < outputArray.length(); i++) {
                            JSONObject json_data = (JSONObject) outputArray.get(i);
                            json_data.getInt("id");
                            String markerloc = json_data.getString("markerloc");
                            String marker_name = json_data.getString("marker_name");
                            String marker_type = json_data.getString("marker_type");
                            String marker_dis = json_data.getString("marker_dis");
                            String user_id = json_data.getString("user_id");
                            String marker_img_path = json_data.getString("marker_img_path");
                            String marker_plotid = json_data.getString("marker_plotid");
                            String marker_date = json_data.getString("marker_date");
                            String status = json_data.getString("status");
                            String Android_ID = json_data.getString("Android_ID");

                            Model_Existing_User contact = new Model_Existing_User(Android_ID, markerloc, marker_name, marker_type, marker_dis, user_id, marker_img_path, marker_plotid, marker_date, status);
                            db.add_TagDetail(contact);
                            // Each image entry starts out selected, so downloadImg will fetch it
                            // unless the selection is changed later.
                            contact.setSeleted_bool(true);
                            // Entries whose path is the literal "000", or blank after trimming,
                            // are saved to the database but left out of the image list.
                            if (!marker_img_path.equals("000") && marker_img_path.trim().length() > 0) {
                                String SplitValue[] = marker_img_path.split("/");
                                // Only the last path segment is kept and joined to the uploads
                                // base. For example, a stored path ending in /photos/IMG_1.jpg
                                // becomes uploads/IMG_1.jpg.
                                String ImagePath = "https://fieldsurvey.example/uploads/" + SplitValue[SplitValue.length - 1];
                                contact.setMarker_img_path(ImagePath);

                                md_imag.add(contact);
                            }


                        }


                    }


                    //track_details
                    if (success7 == 1) {
                        JSONArray outputArray = (JSONArray) response.get("output7");
                        for (int i = 0; i < outputArray.length(); i++) {
                            JSONObject json_data = (JSONObject) outputArray.get(i);
                            json_data.getInt("id");

                            String survey_id = json_data.getString("survey_id");
                            String track_name = json_data.getString("track_name");
                            String status = json_data.getString("status");
                            String user_id = json_data.getString("user_id");
                            String Android_ID = json_data.getString("Android_ID");
                            String web_id = json_data.getString("web_id");

                            Model_Existing_User contact = new Model_Existing_User(Android_ID, survey_id, track_name, status, web_id);
                            db.add_track_details(contact);
                        }
                    }

                    //user_meta_data
                    if (success8 == 1) {
                        JSONArray outputArray = (JSONArray) response.get("output8");
                        for (int i = 0; i < outputArray.length(); i++) {
                            JSONObject json_data = (JSONObject) outputArray.get(i);
                            // This section reads the key "id", section 9 reads "Id" and section 10
                            // reads "ID". JSONObject keys are case-sensitive, so each spelling
                            // must match the server.
                            int Id = json_data.getInt("id");

                            String user_id = json_data.getString("user_id");
                            String track_id = json_data.getString("track_id");
                            String cat_id = json_data.getString("cat_id");
                            String servey_id = json_data.getString("servey_id");
                            String sub_cat_id = json_data.getString("sub_cat_id");
                            String checkbox_name = json_data.getString("checkbox_name");
                            String checkbox_value = json_data.getString("checkbox_value");
                            String date = json_data.getString("date");
                            String status = json_data.getString("status");
                            String web_id = json_data.getString("web_id");
                            String Android_ID = json_data.getString("Android_ID");

                            Model_Existing_User contact = new Model_Existing_User(Id, Android_ID, user_id, track_id, cat_id, sub_cat_id, checkbox_name, checkbox_value, status, servey_id, date);
                            db.add_user_meta_data(contact);
                        }
                    }

                    if (success9 == 1) {
                        JSONArray outputArray = (JSONArray) response.get("output9");
                        for (int i = 0; i < outputArray.length(); i++) {
                            JSONObject json_data = (JSONObject) outputArray.get(i);
                            int Id = json_data.getInt("Id");
                            String user_id = json_data.getString("user_id");
                            String track_id = json_data.getString("track_id");
                            String cat_id = json_data.getString("cat_id");
                            String sub_cat_id = json_data.getString("sub_cat_id");
                            String checkbox_name = json_data.getString("checkbox_name");
                            String checkbox_value = json_data.getString("checkbox_value");
                            String status = json_data.getString("status");
                            String Android_ID = json_data.getString("Android_ID");
                            String servey_id = json_data.getString("servey_id");
                            String date = json_data.getString("date");

                            Model_Existing_User contact = new Model_Existing_User(Id, Android_ID, user_id, track_id, cat_id, sub_cat_id, checkbox_name, checkbox_value, status, servey_id, date);
                            db.add_Insert_User_Value(contact);
                        }
                    }
                    if (success10 == 1) {
                        JSONArray outputArray = (JSONArray) response.get("output10");
                        for (int i = 0; i < outputArray.length(); i++) {
                            JSONObject json_data = (JSONObject) outputArray.get(i);
                            int Id = json_data.getInt("ID");
                            String User_name = json_data.getString("User_name");
                            String Organisation = json_data.getString("Organisation");
                            String Location = json_data.getString("Location");
                            String Email = json_data.getString("Email");
                            String Phone = json_data.getString("Phone");
                            String Password = json_data.getString("Password");
                            String User_unique = json_data.getString("User_unique");
                            String Android_ID = json_data.getString("Android_ID");
                            // userId keeps the User_unique of the last row. If section 10 is
                            // absent or empty it stays "", and "" is what gets saved.
                            userId = User_unique;


                            Model_For_All contact = new Model_For_All(Android_ID, User_name, Organisation, Location, Email, Phone, Password, User_unique);
                            db.add_Login(contact);
                        }
                    }

                    // The user id is stored under "user_id" in the private "tracking_shared"
                    // preferences, after every section has been written.
                    SharedPreferences sharedPref = DownLoad_Data.this.getSharedPreferences("tracking_shared", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor_c = sharedPref.edit();
                    editor_c.putString("user_id", userId + "");
                    // apply writes to disk asynchronously, while commit writes synchronously on
                    // this thread.
                    editor_c.apply();
                    editor_c.commit();


                    // With no images there is nothing to download, so Main_Screen opens and this
                    // activity finishes. Execution still continues to the adapter setup and dialog
                    // dismissal below.
                    if (md_imag.size() == 0) {
                        Intent i = new Intent(DownLoad_Data.this, Main_Screen.class);
                        DownLoad_Data.this.startActivity(i);
                        DownLoad_Data.this.finish();
                    }

                    // The adapter is given md_imag itself, the same list that downloadImg later
                    // reads.
                    image_recycle();

                    pDialog.dismiss();


                } catch (JSONException e) {
                    // Rows inserted before the failing field stay in the database; only the toast
                    // tells the user.
                    e.printStackTrace();
                    pDialog.dismiss();
                    Toast.makeText(DownLoad_Data.this, "Download failed", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, whatever its cause, shows the same credentials message and
                // returns to Existing_User in a cleared task.
                pDialog.dismiss();
                Toast.makeText(DownLoad_Data.this, "Incorrect username or password", Toast.LENGTH_SHORT).show();
                Intent ii = new Intent(DownLoad_Data.this, Existing_User.class);
                ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(ii);
            }

        });


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(objReq);


    }

    /**
     * Starts at most one download per call. It scans from loopValue for the first selected entry,
     * starts a task with its URL and moves loopValue past it. Example: entries 0..3 with only 1
     * and 3 selected and loopValue 0; the first call starts 1 and sets loopValue to 2, success
     * then starts 3 and sets it to 4, and the next call finds nothing. A failed download stops the
     * chain, and pressing download again resumes after the failed entry.
     */
    public void downloadImg() {

        for (int i = loopValue; i < md_imag.size(); i++) {
            if (md_imag.get(i).isSeleted_bool()) {
                DownloadTask downloadTask = new DownloadTask(this);
                downloadTask.execute(md_imag.get(i).getMarker_img_path());
                loopValue = i + 1;
                break;
            }
        }
    }


    /**
     * Returns true only when an active network exists and reports itself connected;
     * getActiveNetworkInfo returns null when there is none.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void image_recycle() {

        adapter_image = new Adapter_Download_Image(md_imag, this);
        my_recycler_view.setAdapter(adapter_image);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; Main_Screen is then started in a fresh task with the old
        // stack cleared.
        super.onBackPressed();
        Intent i = new Intent(this, Main_Screen.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * Downloads one image per instance. onPreExecute runs on the main thread and shows a progress
     * dialog, doInBackground streams the file, onProgressUpdate moves the bar, and onPostExecute
     * reports the result. The String result is null on success or an error text otherwise.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {
        /**
         * The activity passed in by downloadImg, used for the power service and for toasts.
         */
        private Context context;
        private PowerManager.WakeLock mWakeLock;
        private ProgressBar progressBar;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                // Only the first argument is used, so each execute call fetches one URL.
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // Returning text makes onPostExecute show it as an error, which also stops the
                    // download chain.
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                // The local file name is the last segment of the URL, so a file with the same name
                // in FilePath is overwritten.
                String SplitValue[] = url.toString().split("/");
                File filename = new File(FilePath, SplitValue[SplitValue.length - 1]);
                output = new FileOutputStream(filename);
                // The file is copied in chunks of up to 4096 bytes, and each read returns how many
                // bytes were filled.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling from the dialog's cancel button
                    if (isCancelled()) {
                        // The stream is also closed in finally, so this early close only ends the
                        // read sooner. The bytes already written stay in the file.
                        input.close();
                        return null;
                    }
                    // total is a long so that total * 100 cannot overflow an int for large files.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any failure, such as a bad URL, an I/O error or an unwritable folder, is
                // returned as its text for the error toast.
                return e.toString();
            } finally {
                try {
                    // Output is closed first so the written bytes reach the file. Exceptions from
                    // closing are ignored so the connection is still disconnected.
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            // null signals success to onPostExecute, which then moves on to the next image.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A partial wake lock keeps the CPU running while the screen is off. It is released in
            // onPostExecute, or in onCancelled if the task is cancelled.
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();

            LayoutInflater factory = LayoutInflater.from(DownLoad_Data.this);
            View DialogView = factory.inflate(R.layout.progress_dialog, null);
            // A new dialog is built for each task and kept in the activity field, so the field
            // always refers to the current download's dialog.
            downloadDialog = new Dialog(DownLoad_Data.this);
            downloadDialog.setContentView(DialogView);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(downloadDialog.getWindow().getAttributes());
            // The dialog spans the full screen width and 30 percent of its height; for example, a
            // 1920-pixel-high screen gives 576 pixels.
            lp.width = DownLoad_Data.this.getResources().getDisplayMetrics().widthPixels;
            lp.height = (int) (DownLoad_Data.this.getResources().getDisplayMetrics().heightPixels * .30);
            downloadDialog.getWindow().setAttributes(lp);
            Button cancel = DialogView.findViewById(R.id.cancel_btn);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // cancel(true) may interrupt the background thread, and the loop's isCancelled
                    // check then exits. After cancellation onCancelled runs instead of
                    // onPostExecute, so the chain stops.
                    DownloadTask.this.cancel(true);
                    downloadDialog.dismiss();
                }
            });
            // Back presses and outside touches are ignored, so the cancel button is the only way
            // to close the dialog early.
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
            progressBar = (ProgressBar) DialogView
                    .findViewById(R.id.number_progress_bar);
            progressBar.setProgress(0);
            // The maximum of 100 matches the percent values sent from doInBackground.
            progressBar.setMax(100);
            downloadDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            progressBar.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // The wake lock is released before the toast and before any next download acquires its
            // own lock.
            mWakeLock.release();
            downloadDialog.dismiss();
            if (result != null)
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
            else {
                Toast.makeText(context, "File downloaded", Toast.LENGTH_SHORT).show();
                // A successful download starts the next selected image; this is what keeps the
                // sequence going.
                downloadImg();
            }
        }

        // onPostExecute is skipped for a cancelled task, so the wake lock is released here
        @Override
        protected void onCancelled(String result) {
            // A wake lock that is not held throws on release, so the lock is checked first.
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
    }
}
