// Stand-in for the Logger library's Android adapter: writes through android.util.Log.
package com.orhanobut.logger;

import android.util.Log;

public class AndroidLogAdapter {
    public void log(int priority, String message) { Log.println(priority, "memer", message); }
}
