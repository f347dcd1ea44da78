/*
 * Builds a menu screen of five tappable sections. On creation it labels five TextViews with
 * headings taken from Main_Screen.child_lan, choosing each one by the four-letter prefix of a
 * row's string name. It then attaches a click listener to each of five LinearLayouts, and each
 * listener starts another activity. The heading lookup reads shared static state, so
 * Main_Screen.child_lan must already be filled before this activity is created. A label with no
 * matching row keeps whatever text the layout gives it.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Introduction extends AppCompatActivity {
        /**
         * Clickable section containers; each one's listener is set in onCreate and launches a
         * separate screen.
         */
        LinearLayout Section_Intros_3,Info_to_FIA_linear,Adding_mu_linear,Other_linear,checklist_linear;
        TextView conducting_tv,Othe_tv,Using_tv,Adding_tv,check_list_tv;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introduction);

        Section_Intros_3=(LinearLayout) findViewById(R.id.Section_Intros_3);
        Info_to_FIA_linear=(LinearLayout) findViewById(R.id.Info_to_FIA_linear);
        Adding_mu_linear=(LinearLayout) findViewById(R.id.Adding_mu_linear);
        Other_linear=(LinearLayout) findViewById(R.id.Other_linear);
        checklist_linear=(LinearLayout) findViewById(R.id.checklist_linear);
        conducting_tv=(TextView) findViewById(R.id.conducting_tv);
        Othe_tv=(TextView) findViewById(R.id.Othe_tv);
        Using_tv=(TextView) findViewById(R.id.Using_tv);
        Adding_tv=(TextView) findViewById(R.id.Adding_tv);
        check_list_tv=(TextView) findViewById(R.id.check_list_tv);
        // Walks every row of the shared list. When more than one row starts with the same prefix,
        // the later row's heading overwrites the earlier one, so the last match wins. An empty
        // list leaves all five labels unchanged.
        for (int lan=0;lan<Main_Screen.child_lan.size();lan++){
            if (Main_Screen.child_lan.get(lan).getString_name().startsWith("COFS")){
                conducting_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("HEAS")){
                Othe_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("USTA")){
                Using_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("AMBP")){
                Adding_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("CHLS")){
                check_list_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
        }


        Section_Intros_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pairing of containers to screens is set only by these listeners:
                // Section_Intros_3 leads to Adding_Mu, while Adding_mu_linear leads to the video
                // screen.
                Intent intent=new Intent(Introduction.this,Adding_Mu.class);
                startActivity(intent);
            }
        });

        Info_to_FIA_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(Introduction.this,Info_to_FIA.class);
                startActivity(intent);
            }
        });

        Adding_mu_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(Introduction.this,Video_intro2.class);
                // Passes the raw resource id of the full_app video, which the receiving activity
                // can look up under the key video_id.
                intent.putExtra("video_id",R.raw.full_app);
                startActivity(intent);
            }
        });

        Other_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(Introduction.this,Other_Details.class);
                startActivity(intent);
            }
        });

        checklist_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(Introduction.this,Checklist.class);
                startActivity(intent);
            }
        });



    }
}
