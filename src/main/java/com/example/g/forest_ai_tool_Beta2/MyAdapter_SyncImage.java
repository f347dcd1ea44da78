/*
 * Binds a list of Model_For_All records into RecyclerView rows inflated from item_syncimage. Each
 * row shows a title, a track id, an image that Glide loads from the getLat_log value, and a
 * checkbox. Ticking the checkbox writes the choice back into the list element, so the selection
 * lives in the model rather than in the view. Tapping the image opens Image2 with that same value.
 * Rows whose web id is "1" get a pale green background.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class MyAdapter_SyncImage extends RecyclerView.Adapter<MyAdapter_SyncImage.MyViewHolder> {
    public static Button Sync_popUpP;
    /**
     * The list is held by reference, so the adapter reads it for every bind and also changes each
     * element's selected flag in place.
     */
    private List<Model_For_All> ListModel_For_Alll;
    Context Con;
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView Sync_Text;
        public ImageView Sync_Img;
        CheckBox item_check;
        public TextView titale_tv;
        LinearLayout linear_color;
        /**
         * Looks up the five row views once, so each bind only sets their values.
         */
        public MyViewHolder(View view) {
            super(view);
            Sync_Text = (TextView) view.findViewById(R.id.Sync_Text);
            Sync_Img = (ImageView) view.findViewById(R.id.Sync_Img);
            item_check = (CheckBox) view.findViewById(R.id.item_check);
            titale_tv=(TextView)view.findViewById(R.id.titale_tv);
            linear_color=(LinearLayout) view.findViewById(R.id.linear_color);
        }
    }
    public MyAdapter_SyncImage(List<Model_For_All> listModel_For_Alll,Context con) {
        this.ListModel_For_Alll = listModel_For_Alll;
        this.Con = con;

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_syncimage, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.titale_tv.setText(ListModel_For_Alll.get(position).getTagDetail_marker_dis());
        holder.Sync_Text.setText(ListModel_For_Alll.get(position).getTrack_id());
        // An image is loaded only when the value is longer than one character and is not "000".
        // For example, "" and "x" are skipped and the ImageView keeps whatever it showed before.
        if (ListModel_For_Alll.get(position).getLat_log().length()>1){
            if (!(ListModel_For_Alll.get(position).getLat_log().equals("000"))){
                Glide.with(Con).load(ListModel_For_Alll.get(position).getLat_log()).into(holder.Sync_Img);
            }
        }
        if (ListModel_For_Alll.get(position).getWeb_id().equals("1")){
            holder.linear_color.setBackgroundColor(Color.parseColor("#E9FFE9"));
        }
        // The holder may still carry the listener from an earlier bind when this runs, so setting
        // the state here can fire that listener before the new one replaces it.
        holder.item_check.setChecked(ListModel_For_Alll.get(position).isSeleted_bool());
        holder.item_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is the final parameter captured at bind time, so the flag is written to
                // the element this row was bound to.
                ListModel_For_Alll.get(position).setSeleted_bool(isChecked);
            }
        });
        holder.Sync_Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent zoom = new Intent(Con, Image2.class);
                // The image value goes to Image2 under the "img" key.
                zoom.putExtra("img", ListModel_For_Alll.get(position).getLat_log());
                Con.startActivity(zoom);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ListModel_For_Alll.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder in the recycled pool is only rebound to
        // the same position.
        return position;
    }
}
