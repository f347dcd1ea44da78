/*
 * Profile screen for the signed-in user. It fills the form from the first stored login row and
 * sets localised labels. From here the user can save changes, change language, sync, or clear the
 * account to add or switch users. Saving replaces the stored login row with the edited values,
 * keeping the stored organisation and taking user_id from the tracking_shared preferences. The add
 * and switch buttons share one confirmation dialog; on yes it clears user_id and the database,
 * then opens the next screen.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class User_Detail extends AppCompatActivity {
    EditText user_name_sing_up, Location_et, Phone_et, Email_et, Password_et;
    DatabaseHandler_New db;
    TextView Organisation_Sing_up, unique_id, singhup_btn;
    Button Language_bt, Check_updated;
    ImageButton AddUserNew, switchUser;
    /**
     * Static copies of the values from the last save, set only by the submit handler.
     */
    static String user_name, unique_id1, Organisation_Sing_up1, Location_et1, Phone_et1, Email_et1, Password_et1;
    TextView add_user, switch_user, first_name_tv, Organisation_tv, Country_tv, Email_tv, Password_tv, User_ID_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sing_up);
        db = new DatabaseHandler_New(this);

        user_name_sing_up = (EditText) findViewById(R.id.user_name_sing_up);
        Organisation_Sing_up = (TextView) findViewById(R.id.Organisation_Sing_up);
        Location_et = (EditText) findViewById(R.id.Location_et);
        Email_et = (EditText) findViewById(R.id.Email_et);
        Phone_et = (EditText) findViewById(R.id.Phone_et);
        Password_et = (EditText) findViewById(R.id.Password_et);
        unique_id = (TextView) findViewById(R.id.unique_id);
        singhup_btn = (TextView) findViewById(R.id.singhup_btn);
        AddUserNew = (ImageButton) findViewById(R.id.AddUserNew);
        switchUser = (ImageButton) findViewById(R.id.switchUser);
        Language_bt = (Button) findViewById(R.id.Language_bt);

        first_name_tv = (TextView) findViewById(R.id.first_name_tv);
        Organisation_tv = (TextView) findViewById(R.id.Organisation_tv);
        Country_tv = (TextView) findViewById(R.id.Country_tv);
        Email_tv = (TextView) findViewById(R.id.Email_tv);
        Password_tv = (TextView) findViewById(R.id.Password_tv);
        User_ID_tv = (TextView) findViewById(R.id.User_ID_tv);
        add_user = (TextView) findViewById(R.id.add_user);
        switch_user = (TextView) findViewById(R.id.switch_user);
        db = new DatabaseHandler_New(User_Detail.this);
        // The first row from get_Login_offline2 fills the form. A null or empty result leaves
        // every field blank.
        List<Model_For_All> loginRows = db.get_Login_offline2();
        if (loginRows != null && loginRows.size() > 0) {

            user_name_sing_up.setText(loginRows.get(0).getUser_name());
            Organisation_Sing_up.setText(loginRows.get(0).getOrganisation());
            Location_et.setText(loginRows.get(0).getLocation());
            Email_et.setText(loginRows.get(0).getEmail_et());
            Phone_et.setText(loginRows.get(0).getPhone());
            Password_et.setText(loginRows.get(0).getPassword());
            // Only displays the id; the save handler takes user_id from preferences, not from this
            // view.
            unique_id.setText(loginRows.get(0).getUser_id());
        }

        Language_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(User_Detail.this, Language_Selection.class);
                startActivity(intent);
            }
        });

        AddUserNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialog("new user");
            }
        });

        switchUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialog("switch");
            }
        });

        singhup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expects at least one row, because it reads the organisation from the first row
                // of get_Login_offline rather than from the Organisation_Sing_up view.
                List<Model_For_All> loginRows = db.get_Login_offline();
                user_name = user_name_sing_up.getText().toString();
                Organisation_Sing_up1 = loginRows.get(0).getOrganisation();
                Location_et1 = Location_et.getText().toString();
                Email_et1 = Email_et.getText().toString();
                Phone_et1 = Phone_et.getText().toString();
                Password_et1 = Password_et.getText().toString();
                SharedPreferences sp = getSharedPreferences("tracking_shared", Context.MODE_PRIVATE);
                String user_id = sp.getString("user_id", null);
                // Deletes the stored login rows first, so one new row then holds "1", the edited
                // fields and the preference user_id, which may be null if none is saved.
                db.Delete_login_value();
                db.Login("1", user_name, Organisation_Sing_up1, Location_et1, Email_et1, Phone_et1, Password_et1, user_id);
                finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the labels on every start from the heading list already cached in
        // Main_Screen.child_lan. Entries are matched by four-letter name prefix, and a later match
        // overwrites an earlier one.
        for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
            if (Main_Screen.child_lan.get(lan).getString_name().startsWith("NAME")) {
                first_name_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("ORGS")) {
                Organisation_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("CONT")) {
                Country_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("EMAI")) {
                Email_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("PASS")) {
                Password_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("USID")) {
                User_ID_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("NEUS")) {
                add_user.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("STEU")) {
                switch_user.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("SBMT")) {
                singhup_btn.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("LANG")) {
                Language_bt.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
        }
    }

    /**
     * Builds the confirmation popup for the add and switch buttons. Mode "switch" selects the
     * switch wording and next screen; any other value is treated as adding a user.
     */
    private void showCustomDialog(final String mode) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myLayout = inflater.inflate(R.layout.add_exit_popub, null, false);

        TextView discrip_tv = (TextView) myLayout.findViewById(R.id.discrip_tv);
        TextView Yes_tv = (TextView) myLayout.findViewById(R.id.Yes_tv);
        TextView no_tv = (TextView) myLayout.findViewById(R.id.no_tv);
        TextView sync_tv = (TextView) myLayout.findViewById(R.id.sync_tv);
        LinearLayout Ok = (LinearLayout) myLayout.findViewById(R.id.Ok);


        builder.setView(myLayout);
        if (mode.equals("switch")) {
            discrip_tv.setText("Are you sure you want to switch user. If yes then first sync your all data.");
        } else {
            discrip_tv.setText("Are you sure you want to add new user. If yes then first sync your all data.");
        }

        // The dialog cannot be cancelled, so only its four controls act on it. Ok and no just
        // dismiss it.
        builder.setCancelable(false);
        final AlertDialog alert = builder.create();

        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        no_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        Yes_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 16 and later, empties the saved user_id and deletes the whole database
                // before leaving. Below that, both are kept and only the screen changes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    SharedPreferences sp2 = getSharedPreferences("tracking_shared", Context.MODE_PRIVATE);
                    SharedPreferences.Editor Edit = sp2.edit();
                    Edit.putString("user_id", "");
                    Edit.apply();
                    Edit.commit();
                    db.DeleteDataBase();
                }
                // Switch opens Existing_User and adding opens Sing_Up. In both cases this screen
                // is finished.
                if (mode.equals("switch")) {
                    Intent intent = new Intent(User_Detail.this, Existing_User.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(User_Detail.this, Sing_Up.class);
                    startActivity(intent);
                }
                finish();
            }
        });
        sync_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Sync1 while the dialog stays open, so the user can sync before confirming,
                // as the dialog text advises.
                Intent intent = new Intent(User_Detail.this, Sync1.class);
                startActivity(intent);
            }
        });
        alert.show();
    }
}
