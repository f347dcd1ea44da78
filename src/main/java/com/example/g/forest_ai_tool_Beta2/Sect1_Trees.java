/*
 * Records one tree-cover survey page. Radio buttons for four canopy classes (80, 40, 20 and 10,
 * each with none, few, some and many), a 1–10 option, sapling and tree checkboxes and dead-tree
 * choices each become rows written through DatabaseHandler_New. Labels and long-press help dialogs
 * take their text from Main_Screen.child_lan, matched by name prefix. Every change listener
 * returns at once until updateSect1_Trees sets PageCall, so the host must call it after the view
 * exists. A choice in one class also writes rows for the smaller classes, and
 * updated_list_value_tree publishes Tree_tab as "1" once count_Tree_control holds six entries.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Serves as the shared checked-change listener for all eighteen radio buttons, telling them apart
 * by view id. The four checkboxes get their own anonymous listeners in onCreateView.
 */
public class Sect1_Trees extends Fragment implements  View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    /**
     * Four choices per canopy class. In Data_Insert rows, none, few, some and many are written as
     * 0, 1, 2 and 3; in user meta data they are written as 1, 2, 3 and 4. few_1 and dead_none
     * stand alone and clear the checkboxes of their own section when chosen.
     */
    RadioButton  few_80,none_80,some_80,many_80,few_40,none_40,some_40,many_40,  few_10,none_10,some_10,many_10,few_20,
            none_20,some_20,many_20,few_1,dead_none;
    /**
     * Assigned only in onClick; the shown code puts nothing into them.
     */
    SharedPreferences.Editor editor ,editor1,editor2;
    SharedPreferences sp;
    /**
     * Loaded from the tracking_shared preferences in onCreateView. tracking_id falls back to
     * "temp" and the other two fall back to null. Every write prefixes them with "", so a null is
     * stored as the text "null".
     */
    String tracking_id,user_id,surveyId;
    CheckBox Saplings_check,Trees_check,Standing_check,Fallen_check,Emergent_check;
    /**
     * Captured once per view creation, so every row written while this view lives carries the same
     * time text from Date.toString.
     */
    Date currentTime;
    LinearLayout tree_80,tree_40_popub,tress_10_popub,tress_20_popub, one_ten_popub,Saplings_imge_popub;
    LinearLayout emergent_img;
    TextView tv_80,none_tv_80,one_or_80,tv_40,none_tv_40,one_or_40,tv_20,none_tv_20,
            one_or_20, tv_10,none_tv_10,one_or_10, tv_1_10,few_1_10tv,zero_99,Dead_trees_tv,None_dead,ViewSc;
    /**
     * Opened in onCreateView. All writes go through Data_Insert or Data_user_meta_data, and
     * get_Inserted_Value_DB reads stored class values back from it.
     */
    DatabaseHandler_New db;
    String U_id = "Flora";
    HashMap<String, ArrayList<String>> StoreTreeValu =new HashMap<String, ArrayList<String>>();
    /**
     * Static so the listeners made inside the static alert_dailog can reach it. Each alert_dailog
     * call replaces it with a freshly created engine.
     */
    public static  TextToSpeech textToSpeech;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View todoview=inflater.inflate(R.layout.set1_trees,container,false);
        // Resets the gate on every view creation, so no listener writes rows until
        // updateSect1_Trees runs again for this view.
        PageCall=false;
        db=new DatabaseHandler_New(getActivity());
        // Taken once here, not per write, so all rows from one visit share a timestamp.
        currentTime = Calendar.getInstance().getTime();
        few_80=(RadioButton)todoview.findViewById(R.id.few_80);
        none_80=(RadioButton)todoview.findViewById(R.id.none_80);
        some_80=(RadioButton)todoview.findViewById(R.id.some_80);
        many_80=(RadioButton)todoview.findViewById(R.id.many_80);
        few_40=(RadioButton)todoview.findViewById(R.id.few_40);
        none_40=(RadioButton)todoview.findViewById(R.id.none_40);
        some_40=(RadioButton)todoview.findViewById(R.id.some_40);
        many_40=(RadioButton)todoview.findViewById(R.id.many_40);
        few_10=(RadioButton)todoview.findViewById(R.id.few_10);
        none_10=(RadioButton)todoview.findViewById(R.id.none_10);
        some_10=(RadioButton)todoview.findViewById(R.id.some_10);
        many_10=(RadioButton)todoview.findViewById(R.id.many_10);
        few_20=(RadioButton)todoview.findViewById(R.id.few_20);
        none_20=(RadioButton)todoview.findViewById(R.id.none_20);
        some_20=(RadioButton)todoview.findViewById(R.id.some_20);
        many_20=(RadioButton)todoview.findViewById(R.id.many_20);
        few_1=(RadioButton)todoview.findViewById(R.id.few_1);
        dead_none=(RadioButton)todoview.findViewById(R.id.dead_none);
        Saplings_check=(CheckBox)todoview.findViewById(R.id.Saplings_check);
        Trees_check=(CheckBox)todoview.findViewById(R.id.Trees_check);
        Standing_check=(CheckBox)todoview.findViewById(R.id.Standing_check);
        Fallen_check=(CheckBox)todoview.findViewById(R.id.Fallen_check);

        tree_80=(LinearLayout)todoview.findViewById(R.id.tree_80) ;
        // These three ids are copied into every row written below, so they must be in place before
        // any listener can fire.
        sp = getActivity().getSharedPreferences("tracking_shared", Context.MODE_PRIVATE);
        tracking_id = sp.getString("tracking_id", "temp");
        user_id = sp.getString("user_id", null);
        surveyId = sp.getString("surveyId", null);

        tree_40_popub=(LinearLayout)todoview.findViewById(R.id.tree_40_popub);
        tress_10_popub=(LinearLayout)todoview.findViewById(R.id.tress_10_popub);
        tress_20_popub=(LinearLayout)todoview.findViewById(R.id.tress_20_popub);
        one_ten_popub=(LinearLayout)todoview.findViewById(R.id.one_ten_popub);
        Saplings_imge_popub=(LinearLayout)todoview.findViewById(R.id.Saplings_imge_popub);
        tv_80=(TextView)todoview.findViewById(R.id.tv_80);
        none_tv_80=(TextView)todoview.findViewById(R.id.none_tv_80);
        one_or_80=(TextView)todoview.findViewById(R.id.one_or_80);

        tv_40=(TextView)todoview.findViewById(R.id.tv_40);
        none_tv_40=(TextView)todoview.findViewById(R.id.none_tv_40);
        one_or_40=(TextView)todoview.findViewById(R.id.one_or_40);

        tv_20=(TextView)todoview.findViewById(R.id.tv_20);
        none_tv_20=(TextView)todoview.findViewById(R.id.none_tv_20);
        one_or_20=(TextView)todoview.findViewById(R.id.one_or_20);
        tv_10=(TextView)todoview.findViewById(R.id.tv_10);
        none_tv_10=(TextView)todoview.findViewById(R.id.none_tv_10);
        one_or_10=(TextView)todoview.findViewById(R.id.one_or_10);
        tv_1_10=(TextView)todoview.findViewById(R.id.tv_1_10);
        few_1_10tv=(TextView)todoview.findViewById(R.id.few_1_10tv);
        zero_99=(TextView)todoview.findViewById(R.id.zero_99);
        Dead_trees_tv=(TextView)todoview.findViewById(R.id.Dead_trees_tv);
        None_dead=(TextView)todoview.findViewById(R.id.None_dead);
        ViewSc=(TextView)todoview.findViewById(R.id.ViewSc);

        // The listeners are attached after all views are found, because the handler's cascades
        // read and uncheck sibling buttons by field.
        few_80.setOnCheckedChangeListener(this);
        none_80.setOnCheckedChangeListener(this);
        some_80.setOnCheckedChangeListener(this);
        many_80.setOnCheckedChangeListener(this);
        few_40.setOnCheckedChangeListener(this);
        none_40.setOnCheckedChangeListener(this);
        some_40.setOnCheckedChangeListener(this);
        many_40.setOnCheckedChangeListener(this);
        few_10.setOnCheckedChangeListener(this);
        none_10.setOnCheckedChangeListener(this);
        some_10.setOnCheckedChangeListener(this);
        many_10.setOnCheckedChangeListener(this);
        few_20.setOnCheckedChangeListener(this);
        none_20.setOnCheckedChangeListener(this);
        some_20.setOnCheckedChangeListener(this);
        many_20.setOnCheckedChangeListener(this);
        few_1.setOnCheckedChangeListener(this);
        dead_none.setOnCheckedChangeListener(this);

        // Walks every language entry and tests its name against fixed prefixes, copying the
        // matching heading into a label. A later entry with the same prefix overwrites an earlier
        // one, so the last match wins.
        for(int lan=0;lan<Main_Screen.child_lan.size();lan++) {
            if (Main_Screen.child_lan.get(lan).getString_name().startsWith("G80C")) {
                tv_80.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("1OMO")) {
                one_or_80.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("SO35")) {
                some_80.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("MAG5")) {
                many_80.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("NON0")) {
                none_tv_80.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("G40C")) {
                tv_40.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("41OM")) {
                one_or_40.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("4S35")) {
                some_40.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("MAG1")) {
                many_40.setText(Main_Screen.child_lan.get(lan).getHeading());
            }if (Main_Screen.child_lan.get(lan).getString_name().startsWith("NON0")) {
                none_tv_40.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("G20C")) {
                tv_20.setText(Main_Screen.child_lan.get(lan).getHeading());
            }if (Main_Screen.child_lan.get(lan).getString_name().startsWith("41OM")) {
                one_or_20.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("SOG1")) {
                some_20.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("MAG3")) {
                many_20.setText(Main_Screen.child_lan.get(lan).getHeading());
            }if (Main_Screen.child_lan.get(lan).getString_name().startsWith("NON0")) {
                none_tv_20.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("G10C")) {
                tv_10.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("11OM"))
            {one_or_10.setText(Main_Screen.child_lan.get(lan).getHeading());}
            // Starts another chain. A name already matched as "G10C" or "11OM" is still tested
            // against the 10-class some and many prefixes.
            if (Main_Screen.child_lan.get(lan).getString_name().startsWith("1S10")) {
                some_10.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("1M30")) {
                many_10.setText(Main_Screen.child_lan.get(lan).getHeading());
            } if (Main_Screen.child_lan.get(lan).getString_name().startsWith("NON0")) {
                none_tv_10.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("110C"))
            {tv_1_10.setText(Main_Screen.child_lan.get(lan).getHeading());}
            else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("FEWE")) {
                few_1_10tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("0D99")) {
                zero_99.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("G1ST")) {
                Saplings_check.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("G1BC")) {
                Trees_check.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("DETE")) {
                Dead_trees_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }if (Main_Screen.child_lan.get(lan).getString_name().startsWith("DTF4")) {
                Fallen_check.setText(Main_Screen.child_lan.get(lan).getHeading());
            }if (Main_Screen.child_lan.get(lan).getString_name().startsWith("DTS4")) {
                Standing_check.setText(Main_Screen.child_lan.get(lan).getHeading());
            }if (Main_Screen.child_lan.get(lan).getString_name().startsWith("NON0")) {
                None_dead.setText(Main_Screen.child_lan.get(lan).getHeading());
            }

        }

        // A long press on a picture block finds the matching help text by prefix and opens a
        // dialog with that picture. Each matching entry opens its own dialog.
        tree_80.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for(int lan=0;lan<Main_Screen.child_lan.size();lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("T8CR")) {
                        String describtion= Main_Screen.child_lan.get(lan).getHeading();
                        alert_dailog(describtion,R.drawable.trees_80_p,getActivity());
                    }
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        tree_40_popub.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for(int lan=0;lan<Main_Screen.child_lan.size();lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("T4CR")) {
                        String describtion= Main_Screen.child_lan.get(lan).getHeading();
                        alert_dailog(describtion,R.drawable.trees_40_p,getActivity());
                    }
                }
                return false;
            }
        });
        tress_20_popub.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for(int lan=0;lan<Main_Screen.child_lan.size();lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("T2CR")) {
                        String describtion= Main_Screen.child_lan.get(lan).getHeading();
                        alert_dailog(describtion,R.drawable.trees_20_p,getActivity());
                    }
                }
                return false;
            }
        });
        tress_10_popub.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for(int lan=0;lan<Main_Screen.child_lan.size();lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("T1CR")) {
                        String describtion= Main_Screen.child_lan.get(lan).getHeading();
                        alert_dailog(describtion,R.drawable.trees_10_p,getActivity());
                    }
                }
                return false;
            }
        });
        one_ten_popub.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for(int lan=0;lan<Main_Screen.child_lan.size();lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("T11R")) {
                        String describtion= Main_Screen.child_lan.get(lan).getHeading();
                        alert_dailog(describtion,R.drawable.one_ten_p,getActivity());
                    }
                }
                return false;
            }
        });
        // This block opens the dead-trees picture with the "DDTR" text, even though the field is
        // named for saplings.
        Saplings_imge_popub.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for(int lan=0;lan<Main_Screen.child_lan.size();lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("DDTR")) {
                        String describtion= Main_Screen.child_lan.get(lan).getHeading();
                        alert_dailog(describtion,R.drawable.dead_trees_p,getActivity());
                    }
                }
                return false;
            }
        }); 
        // The Trees and Saplings handlers together keep two rows in step with both boxes.
        // Trees_check is 2 when only trees are ticked, 1 when both are ticked and 0 when trees are
        // not ticked; Tress_p is 1 whenever saplings are ticked. For example, with Saplings
        // ticked, ticking Trees writes Tress_p 1 and Trees_check 1.
        Trees_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(PageCall==false){
                    return;
                }
                if (b){
                    // Clearing few_1 fires onCheckedChanged for it with false, which drops it from
                    // group 5 before "22" is added below. The group therefore stays non-empty.
                    few_1.setChecked(false);
                    Data_user_meta_data("Saplings_2","8","1","0");
               // The other box is read at event time. For example, Trees ticked with Saplings
               // clear gives Trees_check 2 and Tress_p 0.
               if (!Saplings_check.isChecked()) {
                   Data_Insert("Trees_check","2","1","0");
                   Data_Insert("Tress_p","0","1","0");
               }else{
                   Data_Insert("Tress_p","1","1","0");
                   Data_Insert("Trees_check","1","1","0");
               }

                }else
                {
                    // Unticking Trees leaves Trees_check at 0 either way; only Tress_p depends on
                    // Saplings.
                    if (!Saplings_check.isChecked()) {
                        Data_Insert("Trees_check","0","1","0");
                        Data_Insert("Tress_p","0","1","0");
                    }else{
                        Data_Insert("Trees_check","0","1","0");
                        Data_Insert("Tress_p","1","1","0");
                    }
                    Data_user_meta_data("Saplings_2","0","1","0");
                }
                // "22" stands for this box in the group 5 list. It is added while ticked and
                // removed when cleared.
                updated_list_value_tree(b,"22","5");
            }
        });
        Saplings_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(PageCall==false){
                    return;
                }
                if (b){
                    // Writes the same pair the Trees handler would write for the same final state.
                    // For example, Saplings on with Trees off gives Trees_check 0 and Tress_p 1.
                    if (!Trees_check.isChecked()) {
                        Data_Insert("Trees_check","0","1","0");
                        Data_Insert("Tress_p","1","1","0");
                    }else{
                        Data_Insert("Trees_check","1","1","0");
                        Data_Insert("Tress_p","1","1","0");
                    }

                    few_1.setChecked(false);
                    Data_user_meta_data("Saplings_1","7","1","0");
                }else
                {
                    // With Trees still ticked, clearing Saplings leaves trees alone, so
                    // Trees_check becomes 2 and Tress_p 0.
                    if (!Trees_check.isChecked()) {
                        Data_Insert("Trees_check","0","1","0");
                        Data_Insert("Tress_p","0","1","0");
                    }else{
                        Data_Insert("Trees_check","2","1","0");
                        Data_Insert("Tress_p","0","1","0");
                    }
                    Data_user_meta_data("Saplings_1","0","1","0");
                }
                // "21" marks this box in the group 5 list, next to "22" for Trees and the few_1
                // id.
                updated_list_value_tree(b,"21","5");
            }
        });

        // Standing and Fallen each own one row, Tress_s or Tress_f, plus a Dead meta entry.
        // Ticking either clears dead_none, which fires onCheckedChanged with false and drops
        // dead_none from group 6 before this box's own value is added there.
        Standing_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(PageCall==false){
                    return;
                }
                if (b){
                    Data_Insert("Tress_s","1","1","0");
                    Data_user_meta_data("Dead_2","10","1","0");
                    // dead_none is cleared after the rows are written, so the nested callback sees
                    // this box already checked.
                    dead_none.setChecked(false);
                }else
                {
                    Data_Insert("Tress_s","0","1","0");
                    Data_user_meta_data("Dead_2","0","1","0");
                }
                // "20" marks Standing in group 6, and Fallen uses "19".
                updated_list_value_tree(b,"20","6");
            }
        });
        Fallen_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(PageCall==false){
                    return;
                }
                if (b){
                    Data_Insert("Tress_f","1","1","0");
                    Data_user_meta_data("Dead_1","9","1","0");
                    dead_none.setChecked(false);
                }else
                {
                    Data_Insert("Tress_f","0","1","0");
                    Data_user_meta_data("Dead_1","0","1","0");
                }
                updated_list_value_tree(b,"19","6");
            }
        });

        
        return todoview;
    }


    /**
     * Opens editors on three preference files without writing to them.
     */
    @Override
    public void onClick(View view) {

        editor = getActivity().getSharedPreferences("few_80_Sd", Context.MODE_PRIVATE).edit();
        editor1 = getActivity().getSharedPreferences("few_40_Sd", Context.MODE_PRIVATE).edit();
        editor2 = getActivity().getSharedPreferences("few_10_Sd", Context.MODE_PRIVATE).edit();
    }
    /**
     * Writes one check-value row. The first argument 0 and the "0" before the time pass through
     * unchanged, and every text field is built with "" + so nulls become "null". Callers in this
     * class always pass cat "1" and sub_cat "0".
     */
    public void Data_Insert(String row_type,String value,String cat,String sub_cat) {
        db.insertData_All_Check_valu(0, "" + tracking_id, "" + user_id, "" + cat, "" + sub_cat,
                "" + row_type, "" + value, "" + surveyId, "0" , "" + currentTime.toString());
    }
    /**
     * Same argument layout as Data_Insert but sent to the user meta data table. Callers store the
     * 1-to-4 choice codes and per-box codes such as 7, 8, 9, 10 there.
     */
    public void Data_user_meta_data(String row_type,String value,String cat,String sub_cat) {
        db.insertData_user_meta_data(0, "" + tracking_id, "" + user_id, "" + cat, "" + sub_cat,
                "" + row_type, "" + value, "" + surveyId, "0" , "" + currentTime.toString());
    }
    /**
     * Builds a help dialog from the tree_popub layout: description text, a picture loaded by
     * resource id and a speaker icon. Being static, it takes the Context as a parameter instead of
     * using the fragment.
     */
    public static void alert_dailog(String decribtion,int Imag_view,Context context){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root because the dialog builder supplies the parent when it shows
        // the view.
        View myLayout = inflater.inflate(R.layout.tree_popub, null,false);
        final ImageView view_image=(ImageView) myLayout.findViewById(R.id.view_image);
        final ImageView imagesoung=(ImageView) myLayout.findViewById(R.id.imagesoung);
        final TextView describtion_tv=(TextView)myLayout.findViewById(R.id.describtion_tv);
        describtion_tv.setText(""+decribtion);
        // Glide receives the int as a drawable resource id and loads it into the image view off
        // the main thread.
        Glide.with(context).load(Imag_view).into(view_image);
        // Engine setup is asynchronous. Until onInit reports success, taps on the speaker may
        // produce no speech.
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status == TextToSpeech.SUCCESS){
                    // US English is requested regardless of the language the description came
                    // from. setLanguage returns a negative code when the voice data is missing or
                    // the locale is unsupported.
                    int ttsLang = textToSpeech.setLanguage(Locale.US);

                    if (ttsLang == TextToSpeech.LANG_MISSING_DATA
                            || ttsLang == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language_Selection is not supported!");
                    } else {
                        Log.i("TTS", "Language_Selection Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                } else {
                    Toast.makeText(context, "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Reads the text view at tap time. QUEUE_FLUSH drops anything still queued, so repeated
        // taps restart the reading.
        imagesoung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = describtion_tv.getText().toString();
                textToSpeech.speak(data, TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        // The button label is passed through Html.fromHtml so it shows in black.
        builder.setView(myLayout)
                .setPositiveButton(Html.fromHtml("<font color='#000000'>Cancel</font>"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Speech does not stop by itself when the dialog closes, so Cancel stops
                        // it here and releases the dialog's engine.
                        if (textToSpeech != null && textToSpeech.isSpeaking()) {
                            textToSpeech.stop();
                        }
                        if (textToSpeech != null) {
                            textToSpeech.shutdown();
                        }
                    }
                });
        // Back presses and outside taps do not close the dialog, so the Cancel button is the way
        // out and its engine shutdown runs.
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Six group lists, keyed "1" to "6" in updated_list_value_tree. Each holds the strings passed
     * in for the choices now checked in that group, which are radio ids as text or the box codes
     * "19" to "22". get_Inserted_Value_DB reads the first entry of the 40, 20 and 10 lists.
     */
    ArrayList<String>Tree80_count=new ArrayList<>();
    ArrayList<String>Tree40_count=new ArrayList<>();
    ArrayList<String>Tree20_count=new ArrayList<>();
    ArrayList<String>Tree10_count=new ArrayList<>();
    ArrayList<String>Tree1_10_count=new ArrayList<>();
    ArrayList<String>Tree_Dead_count=new ArrayList<>();
    /**
     * Adds value to, or removes it from, the list picked by value_type. It then mirrors whether
     * that list is empty into the shared count_Tree_control as the group key, and finally stores
     * Tree_tab. An unknown value_type skips the switch but still rewrites Tree_tab.
     */
    public void updated_list_value_tree(boolean check_value, String value, String value_type){
        switch (value_type)
        {
            case "1":
                if(check_value){
                    // The contains check keeps each value at most once, so a repeated checked
                    // event does not add a duplicate that a single uncheck would leave behind.
                    if(!Tree80_count.contains(value)){
                        Tree80_count.add(value);
                    }
                }else{
                    if(Tree80_count.contains(value)){
                        Tree80_count.remove(value);
                    }
                }
                // For example, checking few_80 puts its id in Tree80_count, size 1, so key "1" is
                // added. Unchecking it empties the list and removes "1".
                if(Tree80_count.size()>0){
                    if(!Main_Activity_Forest.count_Tree_control.contains("1")){
                        Main_Activity_Forest.count_Tree_control.add("1");
                    }
                }else{
                    if(Main_Activity_Forest.count_Tree_control.contains("1")){
                        Main_Activity_Forest.count_Tree_control.remove("1");
                    }
                }
                break;
            // Same pattern as group 1, for the 40 class.
            case "2":
                if(check_value){
                    if(!Tree40_count.contains(value)){
                        Tree40_count.add(value);
                    }
                }else{
                    if(Tree40_count.contains(value)){
                        Tree40_count.remove(value);
                    }
                }
                if(Tree40_count.size()>0){
                    if(!Main_Activity_Forest.count_Tree_control.contains("2")){
                        Main_Activity_Forest.count_Tree_control.add("2");
                    }
                }else{
                    if(Main_Activity_Forest.count_Tree_control.contains("2")){
                        Main_Activity_Forest.count_Tree_control.remove("2");
                    }
                }
                break;
            // Same pattern for the 20 class, under key "3".
            case "3":
                if(check_value){
                    if(!Tree20_count.contains(value)){
                        Tree20_count.add(value);
                    }
                }else{
                    if(Tree20_count.contains(value)){
                        Tree20_count.remove(value);
                    }
                }
                if(Tree20_count.size()>0){
                    if(!Main_Activity_Forest.count_Tree_control.contains("3")){
                        Main_Activity_Forest.count_Tree_control.add("3");
                    }
                }else{
                    if(Main_Activity_Forest.count_Tree_control.contains("3")){
                        Main_Activity_Forest.count_Tree_control.remove("3");
                    }
                }
                break;
            // Same pattern for the 10 class, under key "4".
            case "4":
                if(check_value){
                    if(!Tree10_count.contains(value)){
                        Tree10_count.add(value);
                    }
                }else{
                    if(Tree10_count.contains(value)){
                        Tree10_count.remove(value);
                    }
                }
                if(Tree10_count.size()>0){
                    if(!Main_Activity_Forest.count_Tree_control.contains("4")){
                        Main_Activity_Forest.count_Tree_control.add("4");
                    }
                }else{
                    if(Main_Activity_Forest.count_Tree_control.contains("4")){
                        Main_Activity_Forest.count_Tree_control.remove("4");
                    }
                }
                break;
            // Group 5 collects few_1 and the sapling and tree boxes ("21", "22"). Key "5" stays
            // while any one of them is on.
            case "5":
                if(check_value){
                    if(!Tree1_10_count.contains(value)){
                        Tree1_10_count.add(value);
                    }
                }else{
                    if(Tree1_10_count.contains(value)){
                        Tree1_10_count.remove(value);
                    }
                }
                if(Tree1_10_count.size()>0){
                    if(!Main_Activity_Forest.count_Tree_control.contains("5")){
                        Main_Activity_Forest.count_Tree_control.add("5");
                    }
                }else{
                    if(Main_Activity_Forest.count_Tree_control.contains("5")){
                        Main_Activity_Forest.count_Tree_control.remove("5");
                    }
                }
                break;
            // Group 6 collects dead_none and the fallen and standing boxes ("19", "20").
            case "6":
                if(check_value){
                    if(!Tree_Dead_count.contains(value)){
                        Tree_Dead_count.add(value);
                    }
                }else{
                    if(Tree_Dead_count.contains(value)){
                        Tree_Dead_count.remove(value);
                    }
                }
                if(Tree_Dead_count.size()>0){
                    if(!Main_Activity_Forest.count_Tree_control.contains("6")){
                        Main_Activity_Forest.count_Tree_control.add("6");
                    }
                }else{
                    if(Main_Activity_Forest.count_Tree_control.contains("6")){
                        Main_Activity_Forest.count_Tree_control.remove("6");
                    }
                }
                break;

        }
        // Tree_tab is rewritten on every call, not only when the count changes, so it always
        // reflects the latest state of count_Tree_control.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("Threat_tab_data", Context.MODE_PRIVATE).edit();
        // Tree_tab becomes "1" only when count_Tree_control holds exactly six entries. With keys
        // "1" to "6" that means every group has at least one choice. For example, five groups
        // filled gives "0".
        if(Main_Activity_Forest.count_Tree_control.size()==6){
            editor.putString("Tree_tab","1");
            // apply queues the write and commit then writes it synchronously, so the value is
            // saved before this method returns.
            editor.apply();
            editor.commit();
        }else{
            editor.putString("Tree_tab","0");
            editor.apply();
            editor.commit();
        }
    }
    /**
     * Gate checked first by every listener. It is false from onCreateView until updateSect1_Trees.
     */
    boolean PageCall=false;
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if(PageCall==false){
            return;
        }
        // On a check, each case records the group choice, writes its class row and any follow-on
        // rows for smaller classes, and stores the meta code. It then clears the sibling buttons
        // and lets get_Inserted_Value_DB reconcile rows against stored values.
        if (b){
            switch (compoundButton.getId()){
                // Few at 80 raises each smaller class to at least few (1) unless that class
                // already holds some or many.
                case R.id.few_80:
                    updated_list_value_tree(b,""+compoundButton.getId(),"1");
                    Data_Insert("80","1","1","0");
                    if (!some_40.isChecked() && !many_40.isChecked()) {
                        Data_Insert("40","1","1","0");
                    }
                    if (!some_20.isChecked() && !many_20.isChecked()) {
                        Data_Insert("20","1","1","0");
                    }
                    if (!some_10.isChecked() && !many_10.isChecked()) {
                        Data_Insert("10","1","1","0");
                    }
                    Data_user_meta_data("80","2","1","0");
                    // setChecked(false) re-enters this method with false for a sibling that was
                    // checked, removing its id from the group list. Siblings already clear fire
                    // nothing.
                    none_80.setChecked(false);
                    some_80.setChecked(false);
                    many_80.setChecked(false);
                    // Arguments are the class, cat "1" and the 0-to-3 code for the choice just
                    // made.
                    get_Inserted_Value_DB("80","1","1");
                    break;
                // None at 80 writes only its own row here; lowering of smaller classes happens in
                // get_Inserted_Value_DB.
                case R.id.none_80:
                    updated_list_value_tree(b,""+compoundButton.getId(),"1");
                    Data_Insert("80","0","1","0");
                    Data_user_meta_data("80","1","1","0");
                    few_80.setChecked(false);
                    some_80.setChecked(false);
                    many_80.setChecked(false);
                    get_Inserted_Value_DB("80","1","0");
                    break;
                case R.id.some_80:
                    updated_list_value_tree(b,""+compoundButton.getId(),"1");
                    Data_Insert("80","2","1","0");
                    // Some at 80 raises 40 to some (2) unless many is already chosen there. 20 and
                    // 10 are raised only to few.
                    if (!many_40.isChecked()) {
                        Data_Insert("40","2","1","0");
                    }
                    if (!some_20.isChecked() && !many_20.isChecked()) {
                        Data_Insert("20","1","1","0");
                    }
                    if (!some_10.isChecked() && !many_10.isChecked()) {
                        Data_Insert("10","1","1","0");
                    }
                    Data_user_meta_data("80","3","1","0");
                    few_80.setChecked(false);
                    none_80.setChecked(false);
                    many_80.setChecked(false);
                    get_Inserted_Value_DB("80","1","2");
                    break;
                case R.id.many_80:
                    updated_list_value_tree(b,""+compoundButton.getId(),"1");
                    Data_Insert("80","3","1","0");
                    // Many at 80 uses the same follow-on values as some: 40 gets 2, and 20 and 10
                    // get 1.
                    if (!many_40.isChecked()) {
                        Data_Insert("40","2","1","0");
                    }
                    if (!some_20.isChecked() && !many_20.isChecked()) {
                        Data_Insert("20","1","1","0");
                    }
                    if (!some_10.isChecked() && !many_10.isChecked()) {
                        Data_Insert("10","1","1","0");
                    }
                    Data_user_meta_data("80","4","1","0");
                    few_80.setChecked(false);
                    none_80.setChecked(false);
                    some_80.setChecked(false);
                    get_Inserted_Value_DB("80","1","3");
                    break;
                case R.id.few_40:
                    updated_list_value_tree(b,""+compoundButton.getId(),"2");
                    // The 40 row is written as few only when 80 is neither some nor many, so a
                    // larger class keeps its floor on 40.
                    if (!many_80.isChecked() && !some_80.isChecked()) {
                        Data_Insert("40","1","1","0");
                    }
                    // The 20 and 10 rows are rewritten from their current radio states: 0 when
                    // nothing is chosen, otherwise 2, 3 or 1 for some, many or few.
                    if (!some_20.isChecked() && !many_20.isChecked() && !few_20.isChecked()) {
                        Data_Insert("20","0","1","0");
                    }else   if (some_20.isChecked()) {
                        Data_Insert("20","2","1","0");
                    }else   if (many_20.isChecked()) {
                        Data_Insert("20","3","1","0");
                    }else   if (few_20.isChecked()) {
                        Data_Insert("20","1","1","0");
                    }
                    if (!some_10.isChecked() && !many_10.isChecked() && !few_10.isChecked()) {
                        Data_Insert("10","0","1","0");
                    }else   if (some_10.isChecked()) {
                        Data_Insert("10","2","1","0");
                    }else   if (many_10.isChecked()) {
                        Data_Insert("10","3","1","0");
                    }else   if (few_10.isChecked()) {
                        Data_Insert("10","1","1","0");
                    }
                    Data_user_meta_data("40","2","1","0");
                    none_40.setChecked(false);
                    some_40.setChecked(false);
                    many_40.setChecked(false);
                    get_Inserted_Value_DB("40","1","1");
                    break;
                case R.id.none_40:
                    updated_list_value_tree(b,""+compoundButton.getId(),"2");
                    // None at 40 is written only when no 80 choice other than none is checked.
                    if (!some_80.isChecked() && !many_80.isChecked() && !few_80.isChecked()) {
                        Data_Insert("40","0","1","0");
                    }
                    if (!some_20.isChecked() && !many_20.isChecked() && !few_20.isChecked()) {
                        Data_Insert("20","0","1","0");
                    }else   if (some_20.isChecked()) {
                        Data_Insert("20","2","1","0");
                    }else   if (many_20.isChecked()) {
                        Data_Insert("20","3","1","0");
                    }else   if (few_20.isChecked()) {
                        Data_Insert("20","1","1","0");
                    }
                    if (!some_10.isChecked() && !many_10.isChecked() && !few_10.isChecked()) {
                        Data_Insert("10","0","1","0");
                    }else   if (some_10.isChecked()) {
                        Data_Insert("10","2","1","0");
                    }else   if (many_10.isChecked()) {
                        Data_Insert("10","3","1","0");
                    }else   if (few_10.isChecked()) {
                        Data_Insert("10","1","1","0");
                    }
                    Data_user_meta_data("40","1","1","0");
                    few_40.setChecked(false);
                    some_40.setChecked(false);
                    many_40.setChecked(false);
                    get_Inserted_Value_DB("40","1","0");
                    break;
                case R.id.some_40:
                    updated_list_value_tree(b,""+compoundButton.getId(),"2");
                    // Some at 40 is written unless 80 is many.
                    if (!many_80.isChecked()) {
                        Data_Insert("40","2","1","0");
                    }
                    if (!some_20.isChecked() && !many_20.isChecked() && !few_20.isChecked()) {
                        Data_Insert("20","0","1","0");
                    }else   if (some_20.isChecked()) {
                        Data_Insert("20","2","1","0");
                    }else   if (many_20.isChecked()) {
                        Data_Insert("20","3","1","0");
                    }else   if (few_20.isChecked()) {
                        Data_Insert("20","1","1","0");
                    }
                    if (!some_10.isChecked() && !many_10.isChecked() && !few_10.isChecked()) {
                        Data_Insert("10","0","1","0");
                    }else   if (some_10.isChecked()) {
                        Data_Insert("10","2","1","0");
                    }else   if (many_10.isChecked()) {
                        Data_Insert("10","3","1","0");
                    }else   if (few_10.isChecked()) {
                        Data_Insert("10","1","1","0");
                    }
                    Data_user_meta_data("40","3","1","0");
                    few_40.setChecked(false);
                    none_40.setChecked(false);
                    many_40.setChecked(false);
                    get_Inserted_Value_DB("40","1","2");
                    break;
                case R.id.many_40:
                    updated_list_value_tree(b,""+compoundButton.getId(),"2");
                    // Many at 40 is written unconditionally, since no smaller-class state can
                    // exceed it.
                    Data_Insert("40","3","1","0");
                    if (!some_20.isChecked() && !many_20.isChecked() && !few_20.isChecked()) {
                        Data_Insert("20","0","1","0");
                    }else   if (some_20.isChecked()) {
                        Data_Insert("20","2","1","0");
                    }else   if (many_20.isChecked()) {
                        Data_Insert("20","3","1","0");
                    }else   if (few_20.isChecked()) {
                        Data_Insert("20","1","1","0");
                    }
                    if (!some_10.isChecked() && !many_10.isChecked() && !few_10.isChecked()) {
                        Data_Insert("10","0","1","0");
                    }else   if (some_10.isChecked()) {
                        Data_Insert("10","2","1","0");
                    }else   if (many_10.isChecked()) {
                        Data_Insert("10","3","1","0");
                    }else   if (few_10.isChecked()) {
                        Data_Insert("10","1","1","0");
                    }
                    Data_user_meta_data("40","4","1","0");
                    few_40.setChecked(false);
                    none_40.setChecked(false);
                    some_40.setChecked(false);
                    get_Inserted_Value_DB("40","1","3");
                    break;
                case R.id.few_20:
                    updated_list_value_tree(b,""+compoundButton.getId(),"3");
                    // Few at 20 is written only when neither 40 nor 80 holds some or many.
                    if (!many_40.isChecked() && !some_40.isChecked() && !many_80.isChecked() && !some_80.isChecked()) {
                        Data_Insert("20","1","1","0");
                    }
                    if (!some_10.isChecked() && !many_10.isChecked() && !few_10.isChecked()) {
                        Data_Insert("10","0","1","0");
                    }else   if (some_10.isChecked()) {
                        Data_Insert("10","2","1","0");
                    }else   if (many_10.isChecked()) {
                        Data_Insert("10","3","1","0");
                    }else   if (few_10.isChecked()) {
                        Data_Insert("10","1","1","0");
                    }
                    Data_user_meta_data("20","2","1","0");
                    none_20.setChecked(false);
                    some_20.setChecked(false);
                    many_20.setChecked(false);
                    get_Inserted_Value_DB("20","1","1");
                    break;
                case R.id.none_20:
                    updated_list_value_tree(b,""+compoundButton.getId(),"3");
                    // None at 20 needs every 40 and 80 choice other than none to be clear.
                    if (!many_40.isChecked() && !some_40.isChecked() && !few_40.isChecked()
                            && !many_80.isChecked() && !some_80.isChecked() && !few_80.isChecked()) {
                        Data_Insert("20","0","1","0");
                    }
                    if (!some_10.isChecked() && !many_10.isChecked() && !few_10.isChecked()) {
                        Data_Insert("10","0","1","0");
                    }else   if (some_10.isChecked()) {
                        Data_Insert("10","2","1","0");
                    }else   if (many_10.isChecked()) {
                        Data_Insert("10","3","1","0");
                    }else   if (few_10.isChecked()) {
                        Data_Insert("10","1","1","0");
                    }
                    Data_user_meta_data("20","1","1","0");
                    few_20.setChecked(false);
                    some_20.setChecked(false);
                    many_20.setChecked(false);
                    get_Inserted_Value_DB("20","1","0");
                    break;
                case R.id.some_20:
                    updated_list_value_tree(b,""+compoundButton.getId(),"3");
                    // Some at 20 checks only many_40, not the 80 class.
                    if (!many_40.isChecked()) {
                        Data_Insert("20","2","1","0");
                    }
                    if (!some_10.isChecked() && !many_10.isChecked() && !few_10.isChecked()) {
                        Data_Insert("10","0","1","0");
                    }else   if (some_10.isChecked()) {
                        Data_Insert("10","2","1","0");
                    }else   if (many_10.isChecked()) {
                        Data_Insert("10","3","1","0");
                    }else   if (few_10.isChecked()) {
                        Data_Insert("10","1","1","0");
                    }
                    Data_user_meta_data("20","3","1","0");
                    few_20.setChecked(false);
                    none_20.setChecked(false);
                    many_20.setChecked(false);
                    get_Inserted_Value_DB("20","1","2");
                    break;
                case R.id.many_20:
                    updated_list_value_tree(b,""+compoundButton.getId(),"3");
                    // Many at 20 sets both 20 and 10 to 3 without checking any other class.
                    Data_Insert("20","3","1","0");
                    Data_Insert("10","3","1","0");
                    Data_user_meta_data("20","4","1","0");
                    few_20.setChecked(false);
                    none_20.setChecked(false);
                    some_20.setChecked(false);
                    get_Inserted_Value_DB("20","1","3");
                    break;
                case R.id.few_10:
                    updated_list_value_tree(b,""+compoundButton.getId(),"4");
                    // Few at 10 is written only when no larger class holds some or many.
                    if (!many_20.isChecked() && !some_20.isChecked() && !many_40.isChecked() && !some_40.isChecked()
                            && !many_80.isChecked() && !some_80.isChecked()) {
                        Data_Insert("10","1","1","0");
                    }
                    Data_user_meta_data("10","2","1","0");
                    none_10.setChecked(false);
                    some_10.setChecked(false);
                    many_10.setChecked(false);
                    get_Inserted_Value_DB("10","1","1");
                    break;
                case R.id.none_10:
                    updated_list_value_tree(b,""+compoundButton.getId(),"4");
                    // None at 10 is written only when no larger class has any choice other than
                    // none.
                    if (!many_20.isChecked() && !some_20.isChecked() && !few_20.isChecked()
                            && !many_80.isChecked() && !some_80.isChecked() && !few_80.isChecked()
                            && !many_40.isChecked() && !some_40.isChecked() && !few_40.isChecked()) {
                        Data_Insert("10","0","1","0");
                    }
                    Data_user_meta_data("10","1","1","0");
                    few_10.setChecked(false);
                    some_10.setChecked(false);
                    many_10.setChecked(false);
                    get_Inserted_Value_DB("10","1","0");
                    break;
                case R.id.some_10:
                    updated_list_value_tree(b,""+compoundButton.getId(),"4");
                    // Some at 10 is written unless any larger class is many.
                    if (!many_20.isChecked() && !many_40.isChecked() && !many_80.isChecked()) {
                        Data_Insert("10","2","1","0");
                    }
                    Data_user_meta_data("10","3","1","0");
                    few_10.setChecked(false);
                    none_10.setChecked(false);
                    many_10.setChecked(false);
                    get_Inserted_Value_DB("10","1","2");
                    break;
                case R.id.many_10:
                    updated_list_value_tree(b,""+compoundButton.getId(),"4");
                    // Many at 10 is written unconditionally.
                    Data_Insert("10","3","1","0");
                    Data_user_meta_data("10","4","1","0");
                    few_10.setChecked(false);
                    none_10.setChecked(false);
                    some_10.setChecked(false);
                    get_Inserted_Value_DB("10","1","3");
                    break;

                // None for dead trees zeroes both dead rows and their meta entries before clearing
                // the two boxes. Their listeners then fire with false and write the same zeros
                // again, removing "19" and "20" from group 6. dead_none's own id was added first,
                // so the group stays non-empty.
                case R.id.dead_none:
                    Data_Insert("Tress_f", "0", "1", "0");
                    Data_Insert("Tress_s", "0", "1", "0");
                    updated_list_value_tree(b,""+compoundButton.getId(),"6");
                    Data_user_meta_data("dead_tree_radio", "6", "1", "0");
                    Data_user_meta_data("Dead_1","0","1","0");
                    Data_user_meta_data("Dead_2","0","1","0");
                    Fallen_check.setChecked(false);
                    Standing_check.setChecked(false);
                    break;
                // The 1–10 option zeroes the tree and sapling rows and meta entries, then clears
                // both boxes. Their false callbacks rewrite zeros and remove "21" and "22" from
                // group 5, while few_1's id keeps it filled.
                case R.id.few_1:
                    updated_list_value_tree(b,""+compoundButton.getId(),"5");
                    Data_Insert("Trees_check","0","1","0");
                    Data_Insert("Tress_p","0","1","0");
                    Data_user_meta_data("0_99","5","1","0");
                    Data_user_meta_data("Saplings_1","0","1","0");
                    Data_user_meta_data("Saplings_2","0","1","0");
                    Saplings_check.setChecked(false);
                    Trees_check.setChecked(false);
                    break;
            }
        }
        else {
            // An uncheck writes no rows; it only removes the button from its group list. This path
            // also runs for siblings cleared inside the cases above.
            switch (compoundButton.getId()){
                case R.id.few_80:
                    updated_list_value_tree(b,""+compoundButton.getId(),"1");
                    break;
                case R.id.many_80:
                    updated_list_value_tree(b,""+compoundButton.getId(),"1");
                    break;
                case R.id.some_80:
                    updated_list_value_tree(b,""+compoundButton.getId(),"1");
                    break;
                case R.id.none_80:
                    updated_list_value_tree(b,""+compoundButton.getId(),"1");
                    break;
                case R.id.few_40:
                    updated_list_value_tree(b,""+compoundButton.getId(),"2");
                    break;
                case R.id.many_40:
                    updated_list_value_tree(b,""+compoundButton.getId(),"2");
                    break;
                case R.id.some_40:
                    updated_list_value_tree(b,""+compoundButton.getId(),"2");
                    break;
                case R.id.none_40:
                    updated_list_value_tree(b,""+compoundButton.getId(),"2");
                    break;
                case R.id.few_20:
                    updated_list_value_tree(b,""+compoundButton.getId(),"3");
                    break;
                case R.id.many_20:
                    updated_list_value_tree(b,""+compoundButton.getId(),"3");
                    break;
                case R.id.some_20:
                    updated_list_value_tree(b,""+compoundButton.getId(),"3");
                    break;
                case R.id.none_20:
                    updated_list_value_tree(b,""+compoundButton.getId(),"3");
                    break;
                case R.id.few_10:
                    updated_list_value_tree(b,""+compoundButton.getId(),"4");
                    break;
                case R.id.many_10:
                    updated_list_value_tree(b,""+compoundButton.getId(),"4");
                    break;
                case R.id.some_10:
                    updated_list_value_tree(b,""+compoundButton.getId(),"4");
                    break;
                case R.id.none_10:
                    updated_list_value_tree(b,""+compoundButton.getId(),"4");
                    break;
                case R.id.few_1:
                    updated_list_value_tree(b,""+compoundButton.getId(),"5");
                    break;
                case R.id.dead_none:
                    updated_list_value_tree(b,""+compoundButton.getId(),"6");
                    break;
            }
        }
    }
    /**
     * Opens the gate. It must be called after onCreateView, because onCreateView resets the gate
     * to false.
     */
    public void updateSect1_Trees() {
        PageCall=true;
    }

    /**
     * type is the class just chosen, cat is "1" from every caller, and Value is the 0-to-3 choice
     * code. The 80 case rewrites smaller classes by the first entry of their group lists. The 40,
     * 20 and 10 cases read stored rows back and keep each class within bounds set by the next
     * larger one.
     */
    public void get_Inserted_Value_DB(String type,String cat,String Value)
    {
        switch (type){
            // Each of the three lists is tested independently, and only when it is non-empty.
            // get(0) is the earliest-added entry still in the list. It is compared against the
            // fixed strings below.
            case "80":
            // Value 0 (none at 80) writes 0 for 40, 20 and 10 when the first entry equals the
            // single string listed for that list.
            if(Value.equals("0")){
                if (Tree40_count.size()>0) {
                    if (Tree40_count.get(0).equals("2131296889")) {
                        Data_Insert("40", "0", ""+cat, "0");
                    }
                }
                if (Tree20_count.size()>0) {
                    if (Tree20_count.get(0).equals("2131296888")) {
                        Data_Insert("20", "0", ""+cat, "0");
                    }
                }
                if (Tree10_count.size()>0) {
                    if (Tree10_count.get(0).equals("2131296887")) {
                        Data_Insert("10", "0", ""+cat, "0");
                    }
                }
            }
            // Value 1 (few) writes 1 for each smaller class whose first entry equals either of the
            // two listed strings.
            if(Value.equals("1")){
                if (Tree40_count.size()>0) {
                    if (Tree40_count.get(0).equals("2131296889")||Tree40_count.get(0).equals("2131296644")) {
                        Data_Insert("40", "1", ""+cat, "0");
                    }
                }
                if (Tree20_count.size()>0) {
                    if (Tree20_count.get(0).equals("2131296888")||Tree20_count.get(0).equals("2131296643")) {
                        Data_Insert("20", "1", ""+cat, "0");
                    }
                }
                if (Tree10_count.size()>0) {
                    if (Tree10_count.get(0).equals("2131296887")||Tree10_count.get(0).equals("2131296641")) {
                        Data_Insert("10", "1", ""+cat, "0");
                    }
                }
            }
            // Value 2 (some) accepts three strings per list and writes 1 to each smaller class.
            if(Value.equals("2")){
                if (Tree40_count.size()>0) {
                    if (Tree40_count.get(0).equals("2131296889")||Tree40_count.get(0).equals("2131296644")||Tree40_count.get(0).equals("2131297062")) {
                        Data_Insert("40", "1", ""+cat, "0");
                    }
                }
                if (Tree20_count.size()>0) {
                    if (Tree20_count.get(0).equals("2131296888")||Tree20_count.get(0).equals("2131296643")||Tree20_count.get(0).equals("2131297061")) {
                        Data_Insert("20", "1", ""+cat, "0");
                    }
                }
                if (Tree10_count.size()>0) {
                    if (Tree10_count.get(0).equals("2131296887")||Tree10_count.get(0).equals("2131296641")||Tree10_count.get(0).equals("2131297060")) {
                        Data_Insert("10", "1", ""+cat, "0");
                    }
                }
            }
            // Value 3 (many) uses the same strings as some, but writes 2 for 40 while 20 and 10
            // get 1.
            if(Value.equals("3")){
                if (Tree40_count.size()>0) {
                    if (Tree40_count.get(0).equals("2131296889")||Tree40_count.get(0).equals("2131296644")||Tree40_count.get(0).equals("2131297062")) {
                        Data_Insert("40", "2", ""+cat, "0");
                    }
                }
                if (Tree20_count.size()>0) {
                    if (Tree20_count.get(0).equals("2131296888")||Tree20_count.get(0).equals("2131296643")||Tree20_count.get(0).equals("2131297061")) {
                        Data_Insert("20", "1", ""+cat, "0");
                    }
                }
                if (Tree10_count.size()>0) {
                    if (Tree10_count.get(0).equals("2131296887")||Tree10_count.get(0).equals("2131296641")||Tree10_count.get(0).equals("2131297060")) {
                        Data_Insert("10", "1", ""+cat, "0");
                    }
                }
            }
            // The only break in the 80 case, so all four Value tests run first. Since Value is one
            // string, at most one of them matches.
            break;
            case "40":
                // Reads the stored 80 value so the 40 row can be held within it.
                String stored80_for40= db.get_insert_user_value(""+tracking_id,"80",surveyId);
                // With stored 80 at 3 or 2, a 40 choice below 3 is stored as 2. With 80 at 1, a
                // choice of none (0) or few (1) is stored as 1. For example, 80 stored "3" and
                // few_40 (Value "1") gives 40 = 2. A case matching no branch writes nothing here.
                if(stored80_for40.length()>0&&stored80_for40.equals("3")&&(Integer.parseInt(Value)<3)) {
                    Data_Insert(""+type, "2", ""+cat, "0");
                }else if(stored80_for40.length()>0&&stored80_for40.equals("2")&&(Integer.parseInt(Value)<3)) {
                    Data_Insert(""+type, "2", ""+cat, "0");
                }else if(stored80_for40.length()>0&&stored80_for40.equals("1")&&(Integer.parseInt(Value)<2)) {
                    Data_Insert(""+type, "1", ""+cat, "0");
                }else if(stored80_for40.length()>0&&stored80_for40.equals("0")){
                    // When 80 is none, the 40 choice is stored as made.
                    Data_Insert(""+type, ""+Value, ""+cat, "0");
                }
                // Read after the write above, so the 40 value here reflects any adjustment just
                // made.
                String stored40_for40= db.get_insert_user_value(""+tracking_id,"40",surveyId);
                String stored20_for40= db.get_insert_user_value(""+tracking_id,"20",surveyId);
                String stored10_for40= db.get_insert_user_value(""+tracking_id,"10",surveyId);
                // Keeps 20 at most one step below 40. For example, 40 = 3 and 20 = 1 stores 20 =
                // 2. A missing or blank 20 skips this.
                if(stored20_for40!=null&&stored20_for40.trim().length()>0&&Integer.parseInt(stored40_for40)>Integer.parseInt(stored20_for40)) {
                    Data_Insert("20", ""+(Integer.parseInt(stored40_for40)-1), ""+cat, "0");
                }
                // Re-read because the line above may just have raised 20.
                String updated20_for40= db.get_insert_user_value(""+tracking_id,"20",surveyId);
                // Lifts 10 to match 20 when 20 is at least as large. For example, 20 = 2 and 10 =
                // 1 stores 10 = 2.
                if(stored10_for40!=null&&stored10_for40.trim().length()>0&&Integer.parseInt(updated20_for40)>=Integer.parseInt(stored10_for40)) {
                    Data_Insert("10", ""+(updated20_for40), ""+cat, "0");
                }
                break;
            case "20":
                // Holds the 20 row within the stored 40 value.
                String stored40_for20= db.get_insert_user_value(""+tracking_id,"40",surveyId);
                // 40 at 3 turns a 20 choice below 3 into 2. 40 at 2 or 1 turns none (0) into 1. 40
                // at 0 keeps the choice. For example, 40 = "2" with none_20 stores 20 = 1.
                if(stored40_for20.length()>0&&stored40_for20.equals("3")&&Integer.parseInt(Value)<3) {
                    Data_Insert(""+type, "2", ""+cat, "0");
                }else  if(stored40_for20.length()>0&&stored40_for20.equals("2")&&Integer.parseInt(Value)<2) {
                    Data_Insert(""+type, "1", ""+cat, "0");
                }else  if(stored40_for20.length()>0&&stored40_for20.equals("1")&&Integer.parseInt(Value)<2) {
                    Data_Insert(""+type, "1", ""+cat, "0");
                }else  if(stored40_for20.length()>0&&stored40_for20.equals("0")){
                    Data_Insert(""+type, ""+Value, ""+cat, "0");
                }
                String stored20_for20= db.get_insert_user_value(""+tracking_id,"20",surveyId);
                String stored10_for20= db.get_insert_user_value(""+tracking_id,"10",surveyId);
                // Then copies 20 into 10 whenever 20 is at least 10. For example, 20 = 1 and 10 =
                // 0 stores 10 = 1.
                if(stored10_for20!=null&&stored10_for20.trim().length()>0&&Integer.parseInt(stored20_for20)>=Integer.parseInt(stored10_for20)) {
                    Data_Insert("10", ""+Integer.parseInt(stored20_for20), ""+cat, "0");
                }
                break;
            case "10":
                // Holds the 10 row within the stored 20 value.
                String stored20_for10= db.get_insert_user_value(""+tracking_id,"20",surveyId);
                // 20 at 3 turns any 10 choice below 3 into 3, and 20 at 2 turns none or few into
                // 2. For example, 20 = "3" with few_10 (Value "1") stores 10 = 3.
                if(stored20_for10.length()>0&&stored20_for10.equals("3")&&Integer.parseInt(Value)<3) {
                    Data_Insert(""+type, "3", ""+cat, "0");
                }else if(stored20_for10.length()>0&&stored20_for10.equals("2")&&Integer.parseInt(Value)<2) {
                    Data_Insert(""+type, "2", ""+cat, "0");
                }else   if(stored20_for10.length()>0&&stored20_for10.equals("1")&&Integer.parseInt(Value)<2) {
                    Data_Insert(""+type, "1", ""+cat, "0");
                }else  if(stored20_for10.length()>0&&stored20_for10.equals("0")){
                    // When 20 is none, the 10 choice is stored as made.
                    Data_Insert(""+type, ""+Value, ""+cat, "0");
                }
                break;
        }


    }
}
