/*
 * Builds the view for each node of a tree of sites and tracks, with the step string "1" to "5"
 * choosing the look and the behaviour. Nodes that have a radio button keep single selection across
 * separate views through static fields in Tree_View_Track. AllInOne is used for step 1 nodes, and
 * ChildAllInOne is shared by steps 3, 4 and 5. Checking a step 3 or step 4 child writes the chosen
 * tracking id, or a site id, into the "tracking_shared" preferences. A tap on a step 3 name opens
 * Tracking_map_new. toggle checks a step 1 radio when its node is activated.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.g.forest_ai_tool_Beta2.atv.model.TreeNode;

import java.util.List;

public class MyHolder_mu_plot_selection extends TreeNode.BaseNodeViewHolder<MyHolder_mu_plot_selection.IconTreeItem> {
    /**
     * Reassigned by every createNodeView, and the anonymous listeners below read this field, not a
     * local copy of the button they were set on.
     */
    RadioButton s_no_tv_num;
    TextView site_name_tv;
    TextView Pol_text;
    TextView text_ha;
    SharedPreferences.Editor editor;
    ImageView img;
    String plot_name;
    Context con;
    DatabaseHandler_New db;
    List<Model_For_All> LIST;
    IconTreeItem item;

    public MyHolder_mu_plot_selection(Context context) {
        super(context);
        con=context;
        db=new DatabaseHandler_New(con);
    }

    @Override
    public View createNodeView(TreeNode node, final IconTreeItem value) {
        // toggle reads item and s_no_tv_num, so they reflect the last node this holder created.
        item=value;
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.treeeviewdemo_mu, null, false);
        s_no_tv_num =(RadioButton) view.findViewById(R.id.s_no_tv_num);
        site_name_tv = (TextView) view.findViewById(R.id.site_name_tv2);
        Pol_text =(TextView) view.findViewById(R.id.Pol_text);
        text_ha=(TextView) view.findViewById(R.id.text_ha);
        // The radio label starts as the count. Steps 4 and 5 later replace it with the text.
        s_no_tv_num.setText(""+value.count);
        // The editor is kept for the radio listeners below.
        SharedPreferences shared = con.getSharedPreferences("tracking_shared",Context.MODE_PRIVATE);
        editor = shared.edit();
        // Fixed 100-pixel rows with a 1-pixel bottom margin leave a thin gap between nodes.
        LinearLayout.LayoutParams Main_LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100);
        Main_LayoutParams.setMargins(0, 0, 0, 1);
        view.setLayoutParams(Main_LayoutParams);
        if (value.step.equals("1")){
            view.setBackgroundColor(Color.parseColor("#fff6e5"));
            // count is a 1-based index into LIST: count 1 reads element 0, and count 0 would read
            // index -1 and throw.
            text_ha.setText(""+(value.LIST.get(value.count-1)).getSite_size());
            site_name_tv.setText(value.name);
            // only one top-level radio button may stay checked
            s_no_tv_num.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The first check stores this button. A later check on a different button
                    // unchecks the stored one and stores this one instead. The listener also runs
                    // on uncheck, and step 1 ignores the checked state.
                    if (Tree_View_Track.AllInOne==null){
                        Tree_View_Track.AllInOne=s_no_tv_num;
                    }else if (Tree_View_Track.AllInOne!=s_no_tv_num){
                        Tree_View_Track.AllInOne.setChecked(false);
                        Tree_View_Track.AllInOne=null;
                        Tree_View_Track.AllInOne=s_no_tv_num;
                    }
                }
            });
        }else if (value.step.equals("2")){
            // Step 2 nodes act as headings with no radio button, size or Pol_text.
            view.setBackgroundResource(R.drawable.graybackground);

            site_name_tv.setText(value.name);
            if (value.count==1){
                Pol_text.setVisibility(View.GONE);
            }else{
                Pol_text.setVisibility(View.GONE);
            }
            text_ha.setVisibility(View.GONE);
            s_no_tv_num.setVisibility(View.GONE);
        }else if (value.step.equals("3")){
            site_name_tv.setText(value.name);
            view.setBackgroundResource(R.drawable.whitebackground);

            // INVISIBLE keeps Pol_text's space in the layout, so names stay aligned whether or not
            // the label shows.
            if (value.count==1){
                Pol_text.setVisibility(View.VISIBLE);
            }else{
                Pol_text.setVisibility(View.INVISIBLE);
            }
            text_ha.setVisibility(View.GONE);
            // Steps 3, 4 and 5 share ChildAllInOne, so at most one child radio across all lower
            // levels stays checked.
            s_no_tv_num.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (Tree_View_Track.ChildAllInOne==null){
                        Tree_View_Track.ChildAllInOne=s_no_tv_num;
                    }else if (Tree_View_Track.ChildAllInOne!=s_no_tv_num){
                        Tree_View_Track.ChildAllInOne.setChecked(false);
                        Tree_View_Track.ChildAllInOne=null;
                        Tree_View_Track.ChildAllInOne=s_no_tv_num;
                    }
                    // Preferences are written only when the button becomes checked. The uncheck
                    // caused by another child leaves the stored id unchanged.
                    if (b==true){
                        editor.putString("tracking_id",""+value.text);
                        editor.apply();
                        editor.commit();
                    }
                }
            });
            // A tap on the name, rather than on the radio, opens the map for this track with the
            // text as "tracking_id_intent".
            site_name_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (value.step.equals("3")){
                        Intent intent=new Intent(con,Tracking_map_new.class);
                        intent.putExtra("tracking_id_intent",""+value.text);
                        con.startActivity(intent);
                    }
                }
            });
        }else if (value.step.equals("4")){
            // Step 4 shows the text on the radio instead of the count.
            s_no_tv_num.setText(""+value.text);
            site_name_tv.setText(""+value.name);
            view.setBackgroundResource(R.drawable.whitebackground);
            if (value.count==1){
                Pol_text.setVisibility(View.INVISIBLE);
            }else{
                Pol_text.setVisibility(View.INVISIBLE);
            }
            text_ha.setVisibility(View.GONE);
            s_no_tv_num.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (Tree_View_Track.ChildAllInOne==null){
                        Tree_View_Track.ChildAllInOne=s_no_tv_num;
                    }else if (Tree_View_Track.ChildAllInOne!=s_no_tv_num){
                        Tree_View_Track.ChildAllInOne.setChecked(false);
                        Tree_View_Track.ChildAllInOne=null;
                        Tree_View_Track.ChildAllInOne=s_no_tv_num;
                    }
                    if (b==true){
                        // A step 4 choice stores the literal "temp" as tracking_id and the count
                        // as Site_id. For example, count 7 stores "7".
                        editor.putString("tracking_id","temp");
                        editor.putString("Site_id",""+value.count);
                        editor.apply();
                        editor.commit();
                    }
                }
            });
        }else if (value.step.equals("5")){
            view.setBackgroundResource(R.drawable.whitebackground);
            if (value.count==1){
                Pol_text.setVisibility(View.INVISIBLE);
            }else{
                Pol_text.setVisibility(View.INVISIBLE);
            }
            text_ha.setVisibility(View.GONE);
            site_name_tv.setText(""+value.name);
            s_no_tv_num.setText(""+value.text);
            // Step 5 only takes part in single selection and writes nothing to preferences.
            s_no_tv_num.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (Tree_View_Track.ChildAllInOne==null){
                        Tree_View_Track.ChildAllInOne=s_no_tv_num;
                    }else if (Tree_View_Track.ChildAllInOne!=s_no_tv_num){
                        Tree_View_Track.ChildAllInOne.setChecked(false);
                        Tree_View_Track.ChildAllInOne=null;
                        Tree_View_Track.ChildAllInOne=s_no_tv_num;
                    }
                }
            });

        }
        return view;
    }

    @Override
    public void toggle(boolean active) {
        if (item!=null){
            if (item.step.equals("1")){
                if (active){
                    s_no_tv_num.setChecked(true);
                }
            }
        }
    }

    /**
     * Value object behind each tree node. Constructors that take no name copy text into name. Only
     * one constructor sets site_id and only one sets idS. The idS constructor leaves count at 0,
     * so it cannot back a step 1 node, which reads LIST at count-1.
     */
    public static class IconTreeItem {
        public List<Model_For_All> LIST;
        public String text;
        public String step;
        public String site_id;
        public String name;
        public int count;
        public String idS;

        public IconTreeItem(String idS,String text,String step,String name,List<Model_For_All> LIST){
            this.idS= idS;
            this.text = text;
            this.step=step;
            this.name=name;
            this.LIST=LIST;
        }
        public IconTreeItem(int count, String text, String step, String name,List<Model_For_All> LIST) {
            this.count = count;
            this.text = text;
            this.step=step;
            this.name=name;
            this.LIST=LIST;
        }
        public IconTreeItem(int count, String text, String step, List<Model_For_All> LIST, String site_id) {
            this.count = count;
            this.text = text;
            this.step=step;
            this.name=text;
            this.LIST=LIST;
            this.site_id=site_id;
        }
        public IconTreeItem(int count, String text, String step,List<Model_For_All> LIST) {
            this.count = count;
            this.text = text;
            this.step=step;
            this.name=text;
            this.LIST=LIST;
        }
    }
}
