package com.example.g.forest_ai_tool_Beta2.atv.model;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree shown by AndroidTreeView: a value, its children and the holder that builds
 * its row.
 */
public class TreeNode {
    private final Object value;
    private final List<TreeNode> children = new ArrayList<>();
    private BaseNodeViewHolder viewHolder;

    /** The invisible top node; only its children are shown. */
    public static TreeNode root() {
        return new TreeNode(null);
    }

    public TreeNode(Object value) {
        this.value = value;
    }

    public TreeNode setViewHolder(BaseNodeViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        return this;
    }

    public TreeNode addChild(TreeNode child) {
        children.add(child);
        return this;
    }

    public Object getValue() {
        return value;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public BaseNodeViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Builds the row of one node. toggle is called when the row is tapped and its children open
     * (true) or close (false).
     */
    public abstract static class BaseNodeViewHolder<E> {
        protected Context context;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        public abstract View createNodeView(TreeNode node, E value);

        public void toggle(boolean active) {
        }
    }
}
