/*
 * Feeds a RecyclerView with one item_history row per Model_For_All entry, showing the site name,
 * web id, survey count and a reformatted date. Tapping a row opens Summary for that entry's track
 * and survey numbers. The radio buttons work as one single-choice group across the whole list. The
 * click listener and onBindViewHolder share mSelectedPosition and mSelectedRB, so a choice
 * survives view recycling.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Adapter_History extends RecyclerView.Adapter<Adapter_History.MyViewHolder> {
    Context context;
    ArrayList<Model_For_All> arrayList;
    Date dateObj;
    private LayoutInflater mLayoutInflater;
    private int mResourceId = 0;
    /**
     * Adapter position of the chosen radio button; -1 means nothing has been chosen yet, so every
     * row binds unchecked.
     */
    private int mSelectedPosition = -1;
    /**
     * Button currently shown as checked. A click unchecks it, and binding the chosen position onto
     * a recycled holder repoints it.
     */
    private RadioButton mSelectedRB;

    public Adapter_History(Context context, ArrayList<Model_For_All> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Model_For_All modal = arrayList.get(position);
        Date date = null;
        // Parses stored text such as "Tue Mar 05 14:20:00 GMT 2019", which the MM-dd-yyyy format
        // below turns into "03-05-2019". Day and month names follow the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy");
        try {
            date = formatter.parse(modal.getDate_time());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse error, date stays null and Date_tv is not set during this bind.
        if (date != null) {
            SimpleDateFormat formateDate = new SimpleDateFormat("MM-dd-yyyy");
            String DateTime = formateDate.format(date);
            Log.v("output date ", DateTime);
            holder.Date_tv.setText("" + DateTime);
        }
        holder.mu_tv.setText(modal.getSite_name());
        holder.Plots_tv.setText(modal.getWeb_id());
        holder.Survey_tv.setText("Survey:-" + modal.getNo_survey());
        holder.Linear_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both extras are sent as strings, because prefixing "" converts whatever the
                // getters return.
                Intent intent = new Intent(context, Summary.class);
                intent.putExtra("TrackNumber", "" + modal.getTrack_id());
                intent.putExtra("ServeyNumber", "" + modal.getNo_survey());
                context.startActivity(intent);
            }
        });

        holder.radio_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks the earlier choice only when a different row is tapped; tapping the
                // same row keeps it checked.
                if (position != mSelectedPosition && mSelectedRB != null) {
                    mSelectedRB.setChecked(false);
                }

                mSelectedPosition = position;
                mSelectedRB = (RadioButton) v;
            }
        });


        // Binding sets the check state explicitly because a recycled holder may still show another
        // position's state.
        if (mSelectedPosition != position) {
            holder.radio_btn.setChecked(false);
        } else {
            holder.radio_btn.setChecked(true);

            // When the chosen row is re-bound into a different holder, mSelectedRB follows it, so
            // the next click unchecks the visible button.
            if (mSelectedRB != null && holder.radio_btn != mSelectedRB) {
                mSelectedRB = holder.radio_btn;
            }
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mu_tv, Plots_tv, Survey_tv, Date_tv;
        RadioButton radio_btn;
        LinearLayout Linear_main;

        public MyViewHolder(View view) {
            super(view);
            mu_tv = (TextView) view.findViewById(R.id.mu_tv);
            Plots_tv = (TextView) view.findViewById(R.id.Plots_tv);
            Survey_tv = (TextView) view.findViewById(R.id.Survey_tv);
            Date_tv = (TextView) view.findViewById(R.id.Date_tv);
            radio_btn = (RadioButton) view.findViewById(R.id.radio_btn);
            Linear_main = (LinearLayout) view.findViewById(R.id.Linear_main);
        }
    }
}
