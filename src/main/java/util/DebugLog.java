/*
 * Writes a debug-level message to the Android log under the fixed tag "DebugLog".
 */
package util;

import android.util.Log;

public class DebugLog {

    public static void print(String msg) {
        Log.d("DebugLog", msg);
    }
}
