/*
 * Runs the sign-up screen. The user enters name, location, email, phone and password, picks an
 * organisation from a spinner filled from the local database, and types that organisation's code.
 * The code is fetched from the server when the organisation is chosen, and the sign-up button is
 * enabled only while the typed code equals it. On the first run, when the local super-category
 * table is empty, one GET request downloads several reference tables into the database, and the
 * form labels and spinner are then rebuilt. Sign-up writes a login row and preference keys, then
 * opens Main_Screen. The spinner listener, the network callback and the text watcher share the
 * fields web_id and authentication_code.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sing_Up extends AppCompatActivity {
    private BroadcastReceiver sentStatusReceiver, deliveredStatusReceiver;
    private static final int REQUEST_SMS = 0;
    private static final int REQ_PICK_CONTACT = 2;
    String phone="5550100000";
    EditText user_name_sing_up,Location_et,org_code_et,Phone_et,Email_et,Password_et;
    Spinner Organisation_Sing_up ;
    Button Language_bt_S,singhup_btn;
    boolean number1_validate,name_validate;
    TextView unique_id,org_code_tv,User_ID_tv,first_name_tv,Organisation_tv,Country_tv,Email_tv,Password_tv;
    /**
     * Empty until onCreate cuts it from a UUID. The same value is shown on screen, stored with the
     * login row and saved as "user_id".
     */
    String shortUserId="";
    DatabaseHandler_New db2;
    /**
     * Organisation code returned by the server for the selected organisation. It stays empty until
     * a response arrives, and the text watcher only accepts non-empty input, so an empty code can
     * never enable sign-up.
     */
    String authentication_code ="";
    /**
     * Server id of the selected organisation, 0 until a real spinner entry is picked. Sign-up
     * stores it as a string.
     */
    int web_id =0;
    RadioButton English_radio,maleshiya_radio;
    /**
     * These fields are static, so values written by one instance of the screen are visible to
     * every later instance. The sign-up handler fills the form-related ones at click time.
     */
    static String user_name,Organisation_Sing_up1,Location_et1,Email_et1,Phone_et1,Password_et1,unique_id1,refrence_no,farmer_name="null",mail_id="null",cont_no="null",password="12334546",country="null",state="null",district="null",
            lat_long="null";


    SharedPreferences sp;
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;
    /**
     * Holds the organisations in the same order as the spinner entries after the placeholder, so
     * spinner position i maps to list index i-1.
     */
    List<Model_For_All> fai_org_details ;
    LinearLayout language_linear,org_code_linear;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_details);
        db2 = new DatabaseHandler_New(this);

        singhup_btn =(Button)findViewById(R.id.singhup_btn);
        user_name_sing_up=(EditText) findViewById(R.id.user_name_sing_up);
        Organisation_Sing_up =(Spinner) findViewById(R.id.Organisation_Sing_up);
        Location_et=(EditText) findViewById(R.id.Location_et);
        Email_et=(EditText) findViewById(R.id.Email_et);
        Phone_et=(EditText) findViewById(R.id.Phone_et);
        org_code_et=(EditText) findViewById(R.id.org_code_et);
        Password_et=(EditText) findViewById(R.id.Password_et);
        unique_id=(TextView) findViewById(R.id.unique_id);
        org_code_tv=(TextView) findViewById(R.id.org_code_tv);
        first_name_tv=(TextView) findViewById(R.id.first_name_tv);
        Organisation_tv=(TextView) findViewById(R.id.Organisation_tv);
        Country_tv=(TextView) findViewById(R.id.Country_tv);
        Email_tv=(TextView) findViewById(R.id.Email_tv);
        Password_tv=(TextView) findViewById(R.id.Password_tv);
        User_ID_tv=(TextView) findViewById(R.id.User_ID_tv);
        English_radio=(RadioButton)findViewById(R.id.English_radio);
        maleshiya_radio=(RadioButton)findViewById(R.id.maleshiya_radio);
        Language_bt_S=(Button) findViewById(R.id.Language_bt_S);
        language_linear=(LinearLayout)findViewById(R.id.language_linear);
        org_code_linear=(LinearLayout)findViewById(R.id.org_code_linear);

        // Any non-blank "lag_liner" extra hides the language row, whatever its value.
        String lag_liner=getIntent().getStringExtra("lag_liner");
        if (lag_liner!=null&& lag_liner.trim().length()>0) {
            language_linear.setVisibility(View.GONE);
        }

        // The button starts disabled and is only enabled by the organisation-code watcher below.
        singhup_btn.setEnabled(false);

        English_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking the other radio button fires its listener with false, and this early
                // return stops the two listeners from bouncing back and forth.
                if (!b) return;
                maleshiya_radio.setChecked(false);
                // Passes a fixed value and this activity to Adapert_Language.getObject_language;
                // the other radio button passes a different fixed value.
                Adapert_Language.getObject_language(59,Sing_Up.this);

            }
        });
        maleshiya_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) return;
                English_radio.setChecked(false);
                Adapert_Language.getObject_language(100,Sing_Up.this);


            }
        });

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Six-character user id taken from a random UUID
        String uniqueID=UUID.randomUUID().toString();
        // Assigns the editor field, but the sign-up handler creates and uses its own local editor
        // for "tracking_shared".
        editor=getSharedPreferences("tracking_shared",MODE_PRIVATE).edit();



        // A UUID string is always 36 characters, so this guard always passes. The first six
        // characters come from the leading hex group, for example "3f2a9c".
        if(uniqueID.length()>6)
        {
            shortUserId= uniqueID.substring(0,6);


        }
        Language_bt_S.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Sing_Up.this, Language_Selection.class);
                startActivity(intent);

            }
        });
        unique_id.setText(shortUserId);


        singhup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Reads the inputs only at click time, so edits made after the organisation check
                // are still the ones that get saved.
                user_name =user_name_sing_up.getText().toString();
                // Stores the organisation as its numeric id in text, for example web_id 7 becomes
                // "7".
                Organisation_Sing_up1 =""+web_id;

                Location_et1 =Location_et.getText().toString();
                Email_et1 =Email_et.getText().toString();
                Phone_et1 =Phone_et.getText().toString();
                Password_et1 =Password_et.getText().toString();


                // Only the password is checked for content; name, location, email and phone may be
                // empty and are stored as they are.
                if (Password_et1 != null && Password_et1.trim().length() > 0) {

                    // Runs before Login on every sign-up, so each write of the login row follows
                    // this clearing call.
                    db2.Delete_login_value();
                db2.Login("1",user_name,Organisation_Sing_up1, Location_et1,Email_et1,Phone_et1,Password_et1,shortUserId);
                    SharedPreferences.Editor editor = getSharedPreferences("tracking_shared", MODE_PRIVATE).edit();


                    // The user is recorded as id "1" with "vet_id" set to "0", alongside the
                    // generated short id.
                    editor.putString("farmer_id_login", "1");
                    editor.putString("vet_id", "0");
                    editor.putString("user_id", ""+shortUserId);

                    editor.apply();
                    // apply already queues the write, and commit then writes the same edits
                    // synchronously before the next screen starts.
                    editor.commit();


                Intent intent = new Intent(Sing_Up.this, Main_Screen.class);
                startActivity(intent);
                // Finishing removes the sign-up screen from the back stack, so Back from
                // Main_Screen does not return here.
                finish();
            }
                else {
                    Toast.makeText(Sing_Up.this, "Please Enter Password", Toast.LENGTH_SHORT).show();

                }


            }
        });
        // Fills the labels and spinner from whatever is already stored. On an empty database this
        // yields only the placeholder until the download below finishes and calls this method
        // again.
        get_text_image_db();
        // The download runs only while the super-category table reports fewer than one row, so it
        // normally happens once per install.
        if (db2.get_fia_species_super_category()<1) {
            getObject_focal_spices2(this);
        }



        Organisation_Sing_up.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                // Position 0 is the "Select organisation" placeholder and is ignored. For example,
                // i = 2 selects fai_org_details.get(1).
                if (i>0) {
                    org_code_linear.setVisibility(View.VISIBLE);
                    int id1=fai_org_details.get(i-1).getId();
                    web_id=id1;
                    getObject_or_details(web_id);
                    // The reset happens after the request is queued. Volley delivers the response
                    // later on the main thread, so it is not overwritten here.
                    authentication_code="";
                    // Clearing the text also fires the watcher, which turns the field red and
                    // disables the button.
                    org_code_et.setText("");
                    singhup_btn.setEnabled(false);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {



            }
        });
        org_code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String edit_test=org_code_et.getText().toString();
                // The comparison runs only when the text changes. If the code arrives after the
                // user has typed, it is checked on the next edit. For example, with code "ab12",
                // typing "ab1" gives red and disabled, and "ab12" gives green and enabled.
                if (edit_test.length()>0 && edit_test.equals(""+authentication_code)) {
                    org_code_et.setTextColor(Color.parseColor("#33ff00"));
                    singhup_btn.setEnabled(true);
                } else {
                    org_code_et.setTextColor(Color.parseColor("#ff0000"));
                    singhup_btn.setEnabled(false);


                }


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }
    /**
     * This method is static and takes a Context, so it can be called with screens other than
     * Sing_Up. It builds its own database handler and progress dialog for the request.
     */
    static void getObject_focal_spices2(final Context context){

        final ProgressDialog progressDialog=new ProgressDialog(context);
        final DatabaseHandler_New db2=new DatabaseHandler_New(context);
        progressDialog.setMessage("Loading........");
        progressDialog.show();
        // The dialog cannot be cancelled, so the user waits until one of the three dismiss paths
        // runs.
        progressDialog.setCancelable(false);
        String url="https://api.example/fia_data_retrive.php";
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    // All six flags are read before any table is written. If any flag is missing,
                    // getInt throws and nothing from the response is stored.
                    int success1=response.getInt("success1");
                    int success2=response.getInt("success2");
                    int success3=response.getInt("success3");
                    int success4=response.getInt("success4");
                    int success5=response.getInt("success5");
                    int success6=response.getInt("success6");

                    // Each table is handled on its own flag. A malformed row throws partway
                    // through, leaving earlier rows stored and skipping the rest of the tables.
                    if (success1==1)
                    {

                        JSONArray object_outut1=(JSONArray)response.get("output1");



                        for (int i = 0; i < object_outut1.length(); i++)
                        {
                            JSONObject object_tour= (JSONObject) object_outut1.get(i);
                            int id=object_tour.getInt("id");
                            String category=object_tour.getString("category");
                            String icon=object_tour.getString("icon");
                            String status=object_tour.getString("status");

                            Model_Existing_User contact=new Model_Existing_User(id,category,icon,status);
                            db2.add_fia_species_super_category(contact);


                        }

                    }

                    if (success2==1)
                    {

                        JSONArray object_outut2=(JSONArray)response.get("output2");





                        for (int i = 0; i < object_outut2.length(); i++)
                        {
                            JSONObject object_tour= (JSONObject) object_outut2.get(i);
                            int id=object_tour.getInt("id");
                            String species_name=object_tour.getString("species_name");
                            String icon=object_tour.getString("icon");
                            String sup_cate_id=object_tour.getString("sup_cate_id");

                            Model_Existing_User contact=new Model_Existing_User(id,species_name,icon,sup_cate_id);
                            db2.add_focal_species_meta(contact);


                        }

                    }
                    if (success3==1)
                    {

                        JSONArray object_outut3=(JSONArray)response.get("output3");



                        for (int i = 0; i < object_outut3.length(); i++)
                        {
                            JSONObject object_tour= (JSONObject) object_outut3.get(i);
                            int id=object_tour.getInt("id");
                            String connection_type_name=object_tour.getString("connection_type_name");
                            String number=object_tour.getString("number");
                            String status=object_tour.getString("status");

                            // Same model class as the other tables, but the argument order selects
                            // a different constructor.
                            Model_Existing_User contact=new Model_Existing_User(connection_type_name,number,status,id);
                            db2.add_fia_connection_type(contact);


                        }

                    }

                    if (success4==1)
                    {

                        JSONArray object_outut4=(JSONArray)response.get("output4");



                        for (int i = 0; i < object_outut4.length(); i++)
                        {
                            JSONObject object_tour= (JSONObject) object_outut4.get(i);
                            int id=object_tour.getInt("id");
                            String heading=object_tour.getString("heading");
                            String string_name=object_tour.getString("string_name");
                            String icons=object_tour.getString("icons");
                            String status=object_tour.getString("status");

                            Model_Existing_User contact=new Model_Existing_User(heading,string_name,icons,status,id);

                            db2.add_fia_headings(contact);


                        }

                    }
                    if (success5==1)
                    {

                        JSONArray object_outut5=(JSONArray)response.get("output5");



                        for (int i = 0; i < object_outut5.length(); i++)
                        {
                            JSONObject object_tour= (JSONObject) object_outut5.get(i);
                            int id=object_tour.getInt("id");
                            String Language_Name=object_tour.getString("Language_Name");
                            String Country_Id=object_tour.getString("Country_Id");
                            String Language_SortTrem=object_tour.getString("Language_SortTrem");



                            Model_For_All contact=new Model_For_All(Language_Name,Country_Id,Language_SortTrem,id);

                            db2.add_fia_language_master(contact);


                        }

                    }

                    if (success6==1)
                    {

                        JSONArray object_outut6=(JSONArray)response.get("output6");



                        for (int i = 0; i < object_outut6.length(); i++)
                        {
                            JSONObject object_tour= (JSONObject) object_outut6.get(i);
                            int id=object_tour.getInt("id");
                            String name=object_tour.getString("name");
                            // Organisation codes are stored locally here along with names, ids and
                            // admin ids.
                            String authentication_code=object_tour.getString("authentication_code");
                            String admin_id=object_tour.getString("admin_id");



                            Model_For_All contact=new Model_For_All(name,id,authentication_code,admin_id);

                            db2.add_fia_orgdetial(contact);


                        }

                    }

                    // The form is only refreshed when the caller is this screen. Other contexts
                    // just receive the stored data.
                    if (context instanceof Sing_Up) ((Sing_Up) context).get_text_image_db();

                    // Dismissed on success, after a JSON error and on a network error, so the
                    // blocking dialog always closes once the request ends.
                    progressDialog.dismiss();
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }
    /**
     * Looks up the code for a single organisation id passed in the query string. The result lands
     * in authentication_code, which the text watcher reads.
     */
    protected void getObject_or_details(int we_id){

        // Stored in the instance field, so a second selection made before the first response
        // replaces the reference the callbacks dismiss.
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading........");
        progressDialog.show();
        progressDialog.setCancelable(false);
        String url="https://api.example/fia_get_authentication_code.php?Org_Id="+we_id;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    int success1=response.getInt("success1");


                    // If the flag is not 1, the code stays empty, so no typed text can enable
                    // sign-up.
                    if (success1==1)
                    {

                        JSONArray object_outut1=(JSONArray)response.get("output1");



                        // Each element overwrites the code, so with several rows the last one
                        // wins.
                        for (int i = 0; i < object_outut1.length(); i++)
                        {
                            JSONObject object_tour= (JSONObject) object_outut1.get(i);

                             authentication_code=object_tour.getString("authentication_code");




                        }

                    }

                    progressDialog.dismiss();
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Relabels the form from stored headings, matched by four-letter prefixes of string_name, then
     * rebuilds the organisation spinner.
     */
    private  void get_text_image_db(){

        List<Model_Existing_User> child_lan = db2.get_Heading_other_lang();
        for (int lan=0;lan<child_lan.size();lan++){
            // The prefixes are tested in order and the first match wins. For example, a
            // string_name beginning with "EMAI" sets only the email label.
            if (child_lan.get(lan).getString_name().startsWith("NAME")) {
                first_name_tv.setText(child_lan.get(lan).getHeading());
            }
            else if (child_lan.get(lan).getString_name().startsWith("ORGS")) {
                Organisation_tv.setText(child_lan.get(lan).getHeading());
            } else if (child_lan.get(lan).getString_name().startsWith("CONT")) {
                Country_tv.setText(child_lan.get(lan).getHeading());
            } else if (child_lan.get(lan).getString_name().startsWith("EMAI")) {
                Email_tv.setText(child_lan.get(lan).getHeading());
            } else if (child_lan.get(lan).getString_name().startsWith("PASS")) {
                Password_tv.setText(child_lan.get(lan).getHeading());
            } else if (child_lan.get(lan).getString_name().startsWith("USID")) {
                User_ID_tv.setText(child_lan.get(lan).getHeading());
            } else if (child_lan.get(lan).getString_name().startsWith("SNUP")) {
                singhup_btn.setText(child_lan.get(lan).getHeading());
            }
            else if (child_lan.get(lan).getString_name().startsWith("OGCD")) {
                org_code_tv.setText(child_lan.get(lan).getHeading());
            }

        }

       // Re-read on each call so that organisations added by the download appear. Setting a new
       // adapter also resets the spinner to the placeholder.
       fai_org_details =db2.get_fai_org_details();
        List<String> org = new ArrayList<String>();
        org.add("Select organisation");
        for (int loop = 0; loop < fai_org_details.size(); loop++) {
            org.add(fai_org_details.get(loop).getName());
        }
        ArrayAdapter<String> orgAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, org);
        orgAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Organisation_Sing_up.setAdapter(orgAdapter);

    }

}
