/*
 * Shows a numbered list of sites, each with its name and size. Tapping a site's name opens
 * Add_New_MU, passing that site's id as a string under "mu_details_intent".
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class Adapter_Add_Site extends RecyclerView.Adapter<Adapter_Add_Site.MyViewHolder> {

    Context context;

    /**
     * Held by reference, so the row count follows whatever the caller's list contains when the
     * view is laid out.
     */
    ArrayList<Model_For_All> arrayList;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView s_no_tv, site_name_tv, site_value;

        public MyViewHolder(View view) {
            super(view);
            s_no_tv = (TextView) view.findViewById(R.id.s_no_tv);
            site_name_tv = (TextView) view.findViewById(R.id.site_name_tv);
            site_value = (TextView) view.findViewById(R.id.site_value);
        }
    }


    public Adapter_Add_Site(Context context, ArrayList<Model_For_All> modelclasses) {
        this.context = context;
        arrayList = modelclasses;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_site, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Model_For_All modal = arrayList.get(position);
        holder.site_name_tv.setText(modal.getSite_name());
        holder.site_value.setText(modal.getSite_size());
        // The serial number is the 1-based position, so the first row shows "1", not the model's
        // id.
        holder.s_no_tv.setText("" + (position + 1));


        holder.site_name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Add_New_MU.class);
                // The id is sent as a string, so the receiving screen must read it as a string
                // extra.
                intent.putExtra("mu_details_intent", modal.getId() + "");
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
