/*
 * Backs an ExpandableListView of species grouped under super categories. Each header model's
 * getImage value, turned into a string, is the key of its children's list in the map. Group rows
 * and child rows are the same plain text row built by row(), and child rows are indented to twice
 * the base left padding.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Species picker: headers are super categories, children their species, keyed by
 * "" + header.getImage(). Rows show getName().
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<Model_For_All> headers;
    private final HashMap<String, List<Model_For_All>> children;

    public ExpandableListAdapter(Context context, List<Model_For_All> headers, HashMap<String, List<Model_For_All>> children) {
        this.context = context;
        this.headers = headers;
        this.children = children;
    }

    /**
     * Looks up a group's children by the header's getImage value as a string, and returns null
     * when the map has no entry for it.
     */
    private List<Model_For_All> childList(int groupPosition) {
        return children.get("" + headers.get(groupPosition).getImage());
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Model_For_All> list = childList(groupPosition);
        // A header with no entry in the map shows as an empty group instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList(groupPosition).get(childPosition);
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
        // Ids are plain positions, so they are not stable when the lists change.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView tv = row(convertView, parent);
        tv.setText(headers.get(groupPosition).getName());
        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView tv = row(convertView, parent);
        tv.setText(childList(groupPosition).get(childPosition).getName());
        // children sit further in than their header
        tv.setPadding(tv.getPaddingLeft() * 2, tv.getPaddingTop(), tv.getPaddingRight(), tv.getPaddingBottom());
        return tv;
    }

    /** One reusable text row; the padding is reset so a recycled child row does not grow. */
    private TextView row(View convertView, ViewGroup parent) {
        // Groups and children both come from this method, so any recycled view is the same
        // TextView row.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
            // The inflated row's own left padding is stored once as its tag, and every later bind
            // restores it as the base.
            tv.setTag(tv.getPaddingLeft());
        }
        // Resetting to the base keeps the child indent fixed. With a base of 16px a child row gets
        // 32px, and reusing that row as a child again gives 16 and then 32, not 64. Reused as a
        // group, it drops back to 16.
        tv.setPadding((Integer) tv.getTag(), tv.getPaddingTop(), tv.getPaddingRight(), tv.getPaddingBottom());
        return tv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
