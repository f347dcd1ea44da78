/*
 * Uploads the device's unsynced survey data, then its photos. sendData builds one JSON body that
 * holds every table's pending rows as arrays under the KEYS names, and posts it with Volley
 * through AppController. Only after the server answers with success 1 does markSent flag those
 * same rows as sent and the photo chain begin. uploadNextImage and UploadAsyncTask then alternate
 * one photo at a time, and each success marks its tag row and starts the next ticked, unsent
 * photo.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the unsynced rows of every table to the server, then each ticked tag photo with a progress
 * dialog, and marks what the server accepted as sent.
 */
public class Sync1 extends AppCompatActivity {
    // Paths of the photos sent; Delete_Activity lists them
    public static List<String> sentPhotos = new ArrayList<>();

    static final String DATA_URL = "https://fieldsurvey.example/fia_alldata_upload.php";
    static final String IMAGE_URL = "https://fieldsurvey.example/fia_image_upload.php";
    // Upload key, table and id column of each table sent, in the same order
    static final String[] KEYS = {"login", "site_details", "site_lat_log", "survey_details", "track_details", "TagDetail",
            "user_meta_data", "focal_spieces_meta", "Insert_User_Value", "Gps_Coordinate", "ErrorLog"};
    static final String[] TABLES = {"Login", "site_details", "site_lat_log", "survey_details", "track_details", "TagDetail",
            "user_meta_data", "focal_spieces_meta", "Insert_User_Value", "Gps_Coordinate", "errorlog"};
    /**
     * Index i of these three arrays, and of the rows array in sendData, describes one table. The
     * id column name is also the JSON field markSent reads from each sent row, so every compose
     * method's rows must carry it; for example, Insert_User_Value rows need an Id field.
     */
    static final String[] ID_COLUMNS = {"ID", "id", "id", "id", "id", "id", "id", "id", "Id", "id", "id"};

    DatabaseHandler_New db;
    String user_id;
    /**
     * Tag rows that have photos. getLat_log holds the file path, and a web_id of "1" marks a photo
     * that has already been uploaded.
     */
    List<Model_For_All> images;
    MyAdapter_SyncImage adapter;
    TextView pending_tv;
    /**
     * The index in images where uploadNextImage resumes its search; it moves past each photo as
     * that photo's upload starts.
     */
    int nextImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sync1);
        db = new DatabaseHandler_New(this);
        user_id = getSharedPreferences("tracking_shared", Context.MODE_PRIVATE).getString("user_id", "");
        pending_tv = (TextView) findViewById(R.id.pending_tv);

        RecyclerView recycler = (RecyclerView) findViewById(R.id.sync_recycle);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Loaded once here; uploads read each model's isSeleted_bool flag to decide which photos
        // to send.
        images = db.GetImgList_TagDetail(user_id);
        adapter = new MyAdapter_SyncImage(images, this);
        recycler.setAdapter(adapter);
        showPending();

        findViewById(R.id.sync_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    // The network is checked only before the data post; the photo uploads that
                    // follow do not check again.
                    sendData();
                } else {
                    Toast.makeText(Sync1.this, "Internet not Available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.delete_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Sync1.this, Delete_Activity.class));
            }
        });
    }

    private void showPending() {
        int count = 0;
        for (String table : TABLES) {
            // Adds up the unsynced rows of every table in TABLES, as counted by the database.
            count += db.count_unsynced_rows(table);
        }
        pending_tv.setText("Rows waiting to be sent: " + count);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // Posts every table's unsynced rows as one JSON object
    private void sendData() {
        final JSONObject body = new JSONObject();
        try {
            List<Model_For_All> login = db.get_Login_offline();
            // The credentials of the first stored login go with the body; with no stored login,
            // both are empty strings.
            body.put("U_Email", login.isEmpty() ? "" : login.get(0).getEmail_et());
            body.put("U_Password", login.isEmpty() ? "" : login.get(0).getPassword());
            String[] rows = {db.compose_login(), db.compose_site_detail(), db.compose_SiteLoc_details(user_id),
                    db.compose_survey_details(user_id), db.compose_track_details(user_id), db.compose_TagDetail(user_id),
                    db.compose_user_meta_data(user_id), db.compose_focal_spieces_meta(user_id), db.compose_insert_user_value(),
                    db.compose_gps_cordient(), db.compose_ErrorLog(user_id)};
            for (int i = 0; i < KEYS.length; i++) {
                // rows[i] is JSON array text placed under KEYS[i], so the order of rows must match
                // KEYS. Text that does not parse ends sendData in the catch, before any dialog is
                // shown or request is sent.
                body.put(KEYS[i], new JSONArray(rows[i]));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading........");
        // Not cancelable, so it stays until the request's response listener or error listener
        // dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, DATA_URL, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pDialog.dismiss();
                // A missing success field, or any value other than 1, counts as failure, so no row
                // is marked sent and no photo is uploaded.
                if (response.optInt("success") != 1) {
                    Toast.makeText(Sync1.this, "Sync failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Marks exactly the rows that were in the posted body, read back from it, so rows
                // saved while the request ran stay unsynced.
                markSent(body);
                showPending();
                nextImage = 0;
                uploadNextImage();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(Sync1.this, "Sync failed", Toast.LENGTH_SHORT).show();
            }
        });
        // Queued on the shared app queue; Volley calls both listeners on the main thread, where
        // the dialog and toasts are handled.
        AppController.getInstance().addToRequestQueue(request);
    }

    // Sets status "1" on each row that was in the accepted body
    private void markSent(JSONObject body) {
        ContentValues cv = new ContentValues();
        cv.put("status", "1");
        for (int i = 0; i < KEYS.length; i++) {
            JSONArray rows = body.optJSONArray(KEYS[i]);
            for (int j = 0; j < rows.length(); j++) {
                // For example, a survey_details row with id 7 in the body sets status "1" on the
                // survey_details row whose id column is 7.
                db.update_SyncData(TABLES[i], cv, ID_COLUMNS[i], rows.optJSONObject(j).optString(ID_COLUMNS[i]));
            }
        }
    }

    // Starts the upload of the next ticked photo not yet sent; one at a time
    void uploadNextImage() {
        // Skips photos that are not ticked and those whose web_id is already "1". With ticks at
        // positions 1 and 3, the first call starts photo 1 and sets nextImage to 2. After that
        // upload succeeds, the next call starts photo 3 and sets nextImage to 4, and the third
        // call finds no photo and shows the completion toast.
        for (int i = nextImage; i < images.size(); i++) {
            if (images.get(i).isSeleted_bool() && !"1".equals(images.get(i).getWeb_id())) {
                // Advanced before the task starts, so the call made when this upload finishes
                // resumes after it.
                nextImage = i + 1;
                new UploadAsyncTask(images.get(i)).execute(images.get(i).getLat_log());
                return;
            }
        }
        // Reached only when no ticked, unsent photo remains from nextImage on, which includes the
        // case where none was ticked at all.
        Toast.makeText(this, "Sync complete", Toast.LENGTH_SHORT).show();
    }

    class UploadAsyncTask extends AsyncTask<String, Integer, String> {
        private final Model_For_All image;
        private Dialog uploadDialog;
        private ProgressBar bar;

        UploadAsyncTask(Model_For_All image) {
            this.image = image;
        }

        // Called by UploadProgressListener from the writing thread
        void publishProgress(int progress) {
            super.publishProgress(progress);
        }

        @Override
        protected void onPreExecute() {
            View dialogView = LayoutInflater.from(Sync1.this).inflate(R.layout.progress_dialog, null);
            uploadDialog = new Dialog(Sync1.this);
            uploadDialog.setContentView(dialogView);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(uploadDialog.getWindow().getAttributes());
            lp.width = getResources().getDisplayMetrics().widthPixels;
            uploadDialog.getWindow().setAttributes(lp);
            Button cancel = (Button) dialogView.findViewById(R.id.cancel_btn);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so the
                    // chain of uploads stops with this photo.
                    cancel(true);
                    uploadDialog.dismiss();
                }
            });
            uploadDialog.setCancelable(false);
            bar = (ProgressBar) dialogView.findViewById(R.id.number_progress_bar);
            bar.setMax(100);
            bar.setProgress(0);
            uploadDialog.show();
        }

        // Posts the photo as multipart part "image"; returns null on success, else the error
        @Override
        protected String doInBackground(String... paths) {
            HttpURLConnection connection = null;
            try {
                File file = new File(paths[0]);
                HttpEntity multipart = MultipartEntityBuilder.create()
                        .addBinaryBody("image", file, ContentType.DEFAULT_BINARY, file.getName()).build();
                // The multipart body is wrapped together with an UploadProgressListener bound to
                // this task.
                MyHttpEntity entity = new MyHttpEntity(multipart, new UploadProgressListener(this));
                connection = (HttpURLConnection) new URL(IMAGE_URL).openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
                // Fixed-length streaming sends the body as it is written, without
                // HttpURLConnection buffering all of it first, and it needs the entity's exact
                // length, which is cast to int here.
                connection.setFixedLengthStreamingMode((int) entity.getContentLength());
                OutputStream out = connection.getOutputStream();
                entity.writeTo(out);
                out.close();
                int code = connection.getResponseCode();
                // Any status other than 200 returns its code as the error text, without reading
                // the body.
                if (code != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + code;
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder answer = new StringBuilder();
                for (String line; (line = reader.readLine()) != null; ) {
                    answer.append(line);
                }
                reader.close();
                // Success means a JSON body with success 1. Any other body is returned whole as
                // the error text, and a body that does not parse throws into the catch below.
                return new JSONObject(answer.toString()).optInt("success") == 1 ? null : answer.toString();
            } catch (Exception e) {
                // Every failure, including a missing file or a network error, comes back as text
                // for onPostExecute rather than as an exception.
                return e.toString();
            } finally {
                if (connection != null) connection.disconnect();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            bar.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            uploadDialog.dismiss();
            // On error the chain stops: this photo stays unsent, and the later ticked photos wait
            // for the next sync.
            if (result != null) {
                Toast.makeText(Sync1.this, "Upload error: " + result, Toast.LENGTH_LONG).show();
                return;
            }
            ContentValues cv = new ContentValues();
            cv.put("web_id", "1");
            // The tag row's web_id becomes "1" both in the database and in the model, so
            // uploadNextImage and later syncs skip this photo.
            db.Update_Tag_details("TagDetail", cv, "id", "" + image.getId());
            image.setWeb_id("1");
            sentPhotos.add(image.getLat_log());
            adapter.notifyDataSetChanged();
            // The next photo starts only after this one has succeeded, so uploads never overlap.
            uploadNextImage();
        }
    }
}
