package com.example.g.forest_ai_tool_Beta2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Login of an account that already exists on the server: reloads the reference data the wiped
 * database lacks, then hands e-mail and password to DownLoad_Data, which fetches the account's data.
 */
public class Existing_User extends AppCompatActivity {
    EditText email_et, password_et;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.existing_user);
        email_et = (EditText) findViewById(R.id.existing_email_et);
        password_et = (EditText) findViewById(R.id.existing_password_et);

        // Species, headings, languages and organisations, as on sign-up
        if (new DatabaseHandler_New(this).get_fia_species_super_category() < 1) {
            Sing_Up.getObject_focal_spices2(this);
        }

        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = email_et.getText().toString().trim();
                String password = password_et.getText().toString();
                if (email.length() == 0) {
                    Toast.makeText(Existing_User.this, "Please Enter Email", Toast.LENGTH_SHORT).show();
                } else if (password.trim().length() == 0) {
                    Toast.makeText(Existing_User.this, "Please Enter Password", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(Existing_User.this, DownLoad_Data.class);
                    intent.putExtra("user_name", email);
                    intent.putExtra("password", password);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
