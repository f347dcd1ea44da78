/*
 * Callback that receives whether a button has switched to active.
 */
package com.example.g.forest_ai_tool_Beta2;

public interface OnButtonSwitchedListener {
    void onButtonSwitched(boolean isActive);
}
