package com.example.g.forest_ai_tool_Beta2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists user data, tags and photos as expandable groups and deletes the rows the user has ticked.
 */
public class Delete_Activity extends AppCompatActivity {

    HashMap<String, List<Model_For_All>> listDataChild;
    List<String> listDataHeader;
    ExpandableListView expListView;
    ExpandableListAdapter_sync listAdapter;
    DatabaseHandler_New DB;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_explandable);
        LinearLayout home_po = (LinearLayout) findViewById(R.id.home_po);
        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        LinearLayout delete_liner_po = (LinearLayout) findViewById(R.id.delete_liner_po);

        prepareListData();

        listAdapter = new ExpandableListAdapter_sync(this, listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);
        DB = new DatabaseHandler_New(this);
        // Listview child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                return false;
            }
        });

        delete_liner_po.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // group 0 holds user data, group 1 holds tags, group 2 the sent photos
                for (int i = 0; i < listDataChild.size(); i++) {
                    // The index-to-group mapping depends on the header order in prepareListData.
                    List<Model_For_All> children = listDataChild.get(listDataHeader.get(i));
                    for (int j = 0; j < children.size(); j++) {
                        if (children.get(j).isSeleted_bool()) {

                            if (i == 0) {
                                // A survey's rows are deleted by its plot and survey number, tags
                                // by getTagDetail_id, each passed as a string.
                                DB.Delete_sync_user_data2("" + children.get(j).getTrack_id(), "" + children.get(j).getNo_survey());

                            } else if (i == 1) {
                                DB.Delete_sync_tag_details("" + children.get(j).getTagDetail_id());
                            } else if (i == 2) {
                                // a photo's tag is deleted by its path
                                DB.Delete_sync_data(children.get(j).getName());
                                Sync1.sentPhotos.remove(children.get(j).getName());
                            }
                        }
                    }
                }
                // the lists are read again, so deleted rows leave the screen
                prepareListData();
                listAdapter = new ExpandableListAdapter_sync(Delete_Activity.this, listDataHeader, listDataChild);
                expListView.setAdapter(listAdapter);
            }
        });
        home_po.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Delete_Activity.this, Main_Screen.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so Back from Main_Screen does
                // not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);


            }
        });
    }

    /**
     * Header strings double as map keys, so they must stay distinct. Their order sets the group
     * indexes the delete loop relies on.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<Model_For_All>>();
        listDataHeader.add("Data");
        listDataHeader.add("Tags");
        // The label is fixed text. The actual number of photo rows is Sync1.sentPhotos.size().
        listDataHeader.add("5 Photos");
        DatabaseHandler_New db = new DatabaseHandler_New(this);
        ArrayList<Model_For_All> history_rows = db.get_history_delte_sync();
        List<Model_For_All> tags = db.ShowAllTagInMape();

        List<Model_For_All> Photos = new ArrayList<>();
        for (int loop = 0; loop < Sync1.sentPhotos.size(); loop++) {
            // Each photo starts unselected and is shown by the string form of its list item.
            Photos.add(new Model_For_All(false, "" + Sync1.sentPhotos.get(loop)));
        }
        // Adding child data
        listDataChild.put(listDataHeader.get(0), history_rows); // Header, Child data
        listDataChild.put(listDataHeader.get(1), tags); // Header, Child data
        listDataChild.put(listDataHeader.get(2), Photos); // Header, Child data
    }
}
