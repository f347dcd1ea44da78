/*
 * Shows two lists loaded from DatabaseHandler_New, history rows and focal history rows, each in
 * its own RecyclerView with its own adapter. Data is read once in onCreate, so rows saved later
 * appear only when the screen is created again.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class History extends AppCompatActivity {
    RecyclerView rv, focal_recycle;
    Adapter_History rvc;
    Adapter_History_Focal rvc_focal;
    Model_For_All md;
    DatabaseHandler_New db;
    ArrayList<Model_For_All> arrayList, history_rows,child_history_focal;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history);

        rv = (RecyclerView) findViewById(R.id.survey_recycle);
        focal_recycle = (RecyclerView) findViewById(R.id.focal_recycle);

        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView at a time.
        RecyclerView.LayoutManager rl = new LinearLayoutManager(this);
        rv.setLayoutManager(rl);

        RecyclerView.LayoutManager focal_layout = new LinearLayoutManager(this);
        focal_recycle.setLayoutManager(focal_layout);

        db = new DatabaseHandler_New(this);
        history_rows = db.get_history();
        rvc = new Adapter_History(this, history_rows);
        rv.setAdapter(rvc);

        child_history_focal= db.get_history_focal();
        rvc_focal = new Adapter_History_Focal(this, child_history_focal);
        focal_recycle.setAdapter(rvc_focal);

    }
}
