/*
 * Holds app-wide mutable settings as public static fields that any class can read and write. The
 * measuring flags and the marker list live for the whole process unless reset.
 */
package com.example.g.forest_ai_tool_Beta2;

import java.util.ArrayList;
import java.util.List;

public class Variable {

    public static String measuringType = "None";
    public static boolean IsMeasuringStart = false;
    public static String area_distance= "distance";
    public static String MapMarkarType= "Plot";
    public static boolean SoundPlyed= false;
    public static int timeToPlay= 100;
    public static List<MarkerValue> MarkerValue= new ArrayList<>();

    /**
     * Restores only the measuring fields and replaces the marker list with a new empty one.
     * MapMarkarType, SoundPlyed and timeToPlay keep their current values.
     */
    public static void reset() {
        measuringType = "None";
        IsMeasuringStart = false;
        area_distance= "distance";
        MarkerValue= new ArrayList<>();
    }
}
