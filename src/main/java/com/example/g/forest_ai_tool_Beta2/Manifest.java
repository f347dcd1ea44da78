/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package com.example.g.forest_ai_tool_Beta2;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "com.example.g.forest_ai_tool_Beta2.permission.C2D_MESSAGE";
    }
}
