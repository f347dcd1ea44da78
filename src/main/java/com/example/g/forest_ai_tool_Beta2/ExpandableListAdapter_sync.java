/*
 * Backs the deletion list as an expandable list whose header strings are also the keys of their
 * child lists. Each child row is a CheckBox whose label depends on its group's position. Ticking
 * the box writes the choice straight into the child model's selected flag, so the selection lives
 * in the models and not in the views.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Groups of Delete_Activity: surveys, tags and photos, each child with a check box that marks it
 * for deletion on its model.
 */
public class ExpandableListAdapter_sync extends BaseExpandableListAdapter {
    private Context context;
    private List<String> headers;
    private HashMap<String, List<Model_For_All>> children;

    public ExpandableListAdapter_sync(Context context, List<String> headers, HashMap<String, List<Model_For_All>> children) {
        this.context = context;
        this.headers = headers;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every header must have a list in the map, because the size is read from it directly.
        return children.get(headers.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows use the stock layout's text1 view, so a recycled group row can be rebound as
        // it is.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(android.R.id.text1);
        title.setText(headers.get(groupPosition));
        title.setTypeface(null, Typeface.BOLD);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // ExpandableListView recycles group rows and child rows separately, so a non-null
        // convertView here is a CheckBox built by this method.
        CheckBox check = (CheckBox) convertView;
        if (check == null) {
            check = new CheckBox(context);
            // The padding is 12dp converted to pixels: at density 2.0 this gives 24px at the sides
            // and 12px above and below.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            check.setPadding(pad, pad / 2, pad, pad / 2);
        }
        final Model_For_All child = (Model_For_All) getChild(groupPosition, childPosition);
        check.setText(describe(groupPosition, child));
        // The listener is cleared first, so a reused box does not write into the previous model
        check.setOnCheckedChangeListener(null);
        // The box shows the model's stored flag, so a row scrolled away and back keeps its tick.
        check.setChecked(child.isSeleted_bool());
        // The final child is captured on each bind, so the new listener updates only the model
        // this row now shows.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                child.setSeleted_bool(isChecked);
            }
        });
        return check;
    }

    // Group 0: survey (site, plot, survey number, date); group 1: tag (species or type,
    // description, date); group 2: photo path
    private String describe(int groupPosition, Model_For_All m) {
        // The labels rely on the header order being survey, tag, photo; any group position from 2
        // up gets the photo label.
        if (groupPosition == 0) {
            return m.getSite_name() + ", plot " + m.getWeb_id() + ", survey " + m.getNo_survey() + "\n" + m.getDate_time();
        } else if (groupPosition == 1) {
            // When a tag has no species name, its marker type is shown instead.
            String name = m.getTagDetail_marker_name() != null ? m.getTagDetail_marker_name() : m.getTagDetail_marker_type();
            return name + ": " + m.getTagDetail_marker_dis() + "\n" + m.getTagDetail_marker_date();
        }
        return m.getName();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
