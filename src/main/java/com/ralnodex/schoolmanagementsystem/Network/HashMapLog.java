package com.ralnodex.schoolmanagementsystem.Network;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class HashMapLog {

    /** Logs the name of each of a request's parameters under the call's tag; the values stay out of the log. */
    public static void getHashMapLog(String tag, HashMap<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            Log.d(tag, entry.getKey());
        }
    }
}
