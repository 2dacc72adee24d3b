package com.ralnodex.schoolmanagementsystem.Network;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class HashMapLog {

    /** Logs the names of a request's parameters under the call's tag, without their values. */
    public static void getHashMapLog(String tag, HashMap<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            Log.d(tag, entry.getKey());
        }
    }
}
