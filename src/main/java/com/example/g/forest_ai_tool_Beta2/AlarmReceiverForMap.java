/*
 * Starts MapLocationService from the receiving context each time a broadcast is delivered;
 * REQUEST_CODE holds the fixed value 146.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiverForMap extends BroadcastReceiver {

    public static final int REQUEST_CODE = 146;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, MapLocationService.class);
        context.startService(i);

    }
}
