/*
 * Shows a list of languages, each with a radio button, and can download a language's records into
 * the local database. The chosen language id is kept in the "tracking_shared" preferences under
 * "Language_id", and the single checked button across all rows is tracked in the static
 * Language_Selection.radio_lang. Each bind asks DatabaseHandler_New how many heading rows are
 * stored for that language, and shows the download icon only when none are stored and the id isn't
 * 40. Tapping the icon calls getObject_language, which fetches the records with a Volley GET
 * behind a non-cancelable progress dialog and inserts them one by one.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Adapert_Language extends RecyclerView.Adapter<Adapert_Language.MyViewHolder> {

    Context context;
    private List<Model_For_All> md;
    static RadioButton radioButton;
    LinearLayout download_linear;
    /**
     * Opened once in the constructor and reused by every bind for the per-language row count.
     */
    DatabaseHandler_New db;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView laguage_tv, contect_no, country_et;
        ImageView download_img;
        RadioButton raadio_button;

        public MyViewHolder(View view) {
            super(view);
            laguage_tv = (TextView) view.findViewById(R.id.laguage_tv);
            download_img = (ImageView) view.findViewById(R.id.download_img);

            raadio_button = (RadioButton) view.findViewById(R.id.raadio_button);

            download_linear = (LinearLayout) view.findViewById(R.id.download_linear);


        }
    }


    public Adapert_Language(List<Model_For_All> modelclass, Context context) {
        this.context = context;
        this.md = modelclass;
        db = new DatabaseHandler_New(context);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final Model_For_All model = md.get(position);

        holder.laguage_tv.setText("" + model.getLanguage_Name());
        final SharedPreferences sp = context.getSharedPreferences("tracking_shared", Context.MODE_PRIVATE);
        // When nothing is stored yet, the selected id defaults to "40". Ids are compared as
        // strings, so a model id of 12 matches only the stored value "12".
        String selectedid = sp.getString("Language_id", "40");


        // Only one radio button should stay checked across rows. The button tracked in
        // Language_Selection.radio_lang is unchecked before this row's button replaces it.
        // A recycled holder drops its earlier row's listener before its button is set.
        holder.raadio_button.setOnCheckedChangeListener(null);
        if (selectedid.equals("" + model.getId())) {

            // The button is checked while its listener is null, so restoring the saved choice
            // doesn't write it back to preferences.
            holder.raadio_button.setChecked(true);
            if (Language_Selection.radio_lang != null) {

                Language_Selection.radio_lang.setChecked(false);
                Language_Selection.radio_lang = null;
                Language_Selection.radio_lang = holder.raadio_button;

            } else {
                Language_Selection.radio_lang = holder.raadio_button;
            }
        } else {
            holder.raadio_button.setChecked(false);
        }

        // For example, a language with id 7 and no stored rows shows the icon. Id 40 never shows
        // it, whatever the count.
        if (db.get_Heading_MultiLang_Count_lang("" + model.getId())> 0 || model.getId() == 40) {
            holder.download_img.setVisibility(View.INVISIBLE);
        } else {
            holder.download_img.setVisibility(View.VISIBLE);
        }

        // Only a check does anything. Unchecking the previously tracked button fires that button's
        // listener with false, which is ignored.
        holder.raadio_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    SharedPreferences.Editor edit = sp.edit();
                    // The id is stored as a string so it compares with the string read back in
                    // onBindViewHolder.
                    edit.putString("Language_id", "" + model.getId());
                    edit.apply();
                    edit.commit();


                    //check the previous one must be false
                    if (Language_Selection.radio_lang != null) {

                        Language_Selection.radio_lang.setChecked(false);
                        Language_Selection.radio_lang = null;
                        Language_Selection.radio_lang = holder.raadio_button;

                    } else {
                        Language_Selection.radio_lang = holder.raadio_button;
                    }
                }

            }
        });

        holder.download_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads the records for this row's language id. The icon's visibility isn't
                // refreshed here, only on the next bind.
                getObject_language(model.getId(), context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return md.size();
    }

    /**
     * Static, so it can run without an adapter instance. It builds its own DatabaseHandler_New
     * from the given context.
     */
    public static void getObject_language(final int language_id, final Context context) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading........");
        progressDialog.show();
        // The user can't dismiss the dialog while the request is pending. It closes only in the
        // callbacks below.
        progressDialog.setCancelable(false);
        final DatabaseHandler_New db = new DatabaseHandler_New(context);
        // The language id goes into the query parameter U_Language.
        String url = "https://glossary.example/Glossary/Glossary_alldata_retrive.php?U_Language=" + language_id;


        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                {
                    try {
                        // A missing or non-numeric "success1" throws JSONException, which the
                        // catch below handles by just closing the dialog.
                        int success1 = response.getInt("success1");

                        // A value of 0 shows a toast. Any value other than 0 or 1 only closes the
                        // dialog.
                        if (success1 == 0) {
                            Toast.makeText(context, "Data not available", Toast.LENGTH_SHORT).show();
                        }
                        if (success1 == 1) {
                            JSONArray array = (JSONArray) response.get("output1");

                            // Each element of "output1" becomes one Model_Existing_User, with
                            // fields passed in constructor order.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = (JSONObject) array.get(i);
                                int id = object.getInt("id");
                                String connection_id = object.getString("connection_id");
                                String connection_type_id = object.getString("connection_type_id");
                                String language_id = object.getString("language_id");
                                String content_type = object.getString("content_type");
                                String content = object.getString("content");
                                String status = object.getString("status");

                                Model_Existing_User contact = new Model_Existing_User(id, connection_id, connection_type_id, language_id, content_type, content, status);
                                // Rows are inserted one at a time. If a later element fails to
                                // parse, the rows already inserted stay in the database.
                                db.add_fia_master_language_data(contact);
                            }

                        }
                        progressDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });
        // The request goes through AppController's shared queue. Volley delivers both callbacks on
        // the main thread, so the dialog and toast can be touched there.
        AppController.getInstance().addToRequestQueue(objectRequest);

    }


}
