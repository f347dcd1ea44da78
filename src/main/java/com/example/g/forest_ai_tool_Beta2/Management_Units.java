/*
 * Lists management units. onCreate labels the column headers and title from Main_Screen.child_lan
 * entries matched by key prefix, then copies each site record from get_site_details into a new
 * list. That list goes to Adapter_Add_Site for the RecyclerView. The serial number field shows the
 * number the next unit would get, and the add button opens Add_New_MU and finishes this screen, so
 * the list is rebuilt when the screen is started again.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to show the list of all the units
 *
 */

public class Management_Units extends AppCompatActivity  {
    TextView mu_no,name_no,size_ha;
    /**
     * Scratch holder reused for each site while building arrayList.
     */
    Model_For_All md;
    TextView add_button,s_no_yv,site_name_tv;
    DatabaseHandler_New db;
    RecyclerView managment_unit_recycle;
    ArrayList<Model_For_All> arrayList ;
    List<Model_For_All> sites = null;
    CoordinatorLayout coordinatorLayout;
    Adapter_Add_Site rvc;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.managment_unit);
        managment_unit_recycle=(RecyclerView)findViewById(R.id.managment_unit_recycle);
        coordinatorLayout =(CoordinatorLayout)findViewById(R.id.coordinatorLayout);

        site_name_tv=(TextView)findViewById(R.id.site_name_tv);
        add_button=(TextView)findViewById(R.id.add_button);
        s_no_yv=(TextView)findViewById(R.id.s_no_yv);
        mu_no=(TextView)findViewById(R.id.mu_no);
        name_no=(TextView)findViewById(R.id.name_no);
        size_ha=(TextView)findViewById(R.id.size_ha);
        db = new DatabaseHandler_New(this);

        RecyclerView.LayoutManager rl = new LinearLayoutManager(this);
        managment_unit_recycle.setLayoutManager(rl);
        arrayList = new ArrayList<>();

        // Keys starting with MUNO, NAME, SIHA and ANMU set the header and button texts, and MAUN
        // sets the activity title; unmatched keys are skipped.
        for(int lan=0;lan<Main_Screen.child_lan.size();lan++){

            if(Main_Screen.child_lan.get(lan).getString_name().startsWith("MUNO")){
                mu_no.setText(Main_Screen.child_lan.get(lan).getHeading());

            }else if(Main_Screen.child_lan.get(lan).getString_name().startsWith("NAME")){
                name_no.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if(Main_Screen.child_lan.get(lan).getString_name().startsWith("SIHA")){

                size_ha.setText(Main_Screen.child_lan.get(lan).getHeading());

            }else if(Main_Screen.child_lan.get(lan).getString_name().startsWith("ANMU")){

                add_button.setText(Main_Screen.child_lan.get(lan).getHeading());

            }else if(Main_Screen.child_lan.get(lan).getString_name().startsWith("MAUN")){
                setTitle(""+Main_Screen.child_lan.get(lan).getHeading());

            }
        }

        /********************* Shows the record fetch from Site  *****************************/
        sites = db.get_site_details();
        // A null result leaves arrayList empty, so no rows are shown and the next number reads 1.
        if (sites != null) {

            for (int i = 0; i < sites.size(); i++) {

                // Builds a fresh model per site from the user, site name, size, survey and track
                // counts, status and id.
                md = new Model_For_All(sites.get(i).getUser_name(), sites.get(i).getSite_name(),
                        sites.get(i).getSite_size(),
                        sites.get(i).getNo_survey(), sites.get(i).getNo_track(),
                        sites.get(i).getStatus(), sites.get(i).getId());
                arrayList.add(md);
            }
        }
        rvc = new Adapter_Add_Site(this, arrayList);
        managment_unit_recycle.setAdapter(rvc);
        // Next serial number, e.g. three stored sites give 4.
        s_no_yv.setText(""+(arrayList.size()+1));

        add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Management_Units.this,Add_New_MU.class);
                startActivity(i);
                // Finishing here means leaving Add_New_MU does not return to this list.
                finish();
            }

        });

    }

}
