/*
 * Lists the languages stored in the database. onCreate reads them through
 * DatabaseHandler_New.get_language and hands the list, with this activity as context, to
 * Adapert_Language, which fills a vertically stacked RecyclerView.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public class Language_Selection extends AppCompatActivity {
    DatabaseHandler_New db;
    RecyclerView rv;
    Adapert_Language rvc;
    Model_For_All md;
    ArrayList<Model_For_All> arrayList;
    public static RadioButton radio_lang;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.language);
            rv = (RecyclerView) findViewById(R.id.language_recycel);
            // A LinearLayoutManager must be set before the list can lay out any rows; its default
            // orientation stacks items vertically.
            RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(this);
             rv.setLayoutManager(layoutManager);


        db=new DatabaseHandler_New(this);
        List<Model_For_All>lang_data=db.get_language();
        rvc=new Adapert_Language(lang_data,this);
        rv.setAdapter(rvc);

    }
}
