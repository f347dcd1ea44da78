package com.example.g.forest_ai_tool_Beta2.atv.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.example.g.forest_ai_tool_Beta2.atv.model.TreeNode;

/**
 * Shows a TreeNode tree as a scrollable list of rows. Every node's children sit in an indented
 * box below its row; boxes start closed and a tap on the row opens or closes them.
 */
public class AndroidTreeView {
    private final Context context;
    private final TreeNode root;
    private final int indent;

    public AndroidTreeView(Context context, TreeNode root) {
        this.context = context;
        this.root = root;
        indent = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    public View getView() {
        ScrollView scroll = new ScrollView(context);
        scroll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addChildren(box, root);
        return scroll;
    }

    @SuppressWarnings("unchecked")
    private void addChildren(LinearLayout parent, TreeNode node) {
        for (TreeNode child : node.getChildren()) {
            final TreeNode.BaseNodeViewHolder holder = child.getViewHolder();
            // The row keeps the LinearLayout params its holder may have set.
            View row = holder.createNodeView(child, child.getValue());
            parent.addView(row);

            final LinearLayout kids = new LinearLayout(context);
            kids.setOrientation(LinearLayout.VERTICAL);
            kids.setPadding(indent, 0, 0, 0);
            kids.setVisibility(View.GONE);
            parent.addView(kids, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            addChildren(kids, child);

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean open = kids.getVisibility() != View.VISIBLE;
                    kids.setVisibility(open ? View.VISIBLE : View.GONE);
                    holder.toggle(open);
                }
            });
        }
    }
}
