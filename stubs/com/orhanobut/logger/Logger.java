// Stand-in for the Logger library: addLogAdapter adds an adapter, d logs at debug, e at error.
package com.orhanobut.logger;

import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Logger {
    private static final List<AndroidLogAdapter> adapters = new CopyOnWriteArrayList<>();

    public static void addLogAdapter(AndroidLogAdapter adapter) { adapters.add(adapter); }
    /**
     * Arrays print as type@hash here; Logger prints their contents.
     */
    public static void d(Object o) { log(Log.DEBUG, String.valueOf(o)); }
    public static void d(String s) { log(Log.DEBUG, s); }
    public static void e(String s) { log(Log.ERROR, s); }

    private static void log(int priority, String s) {
        for (AndroidLogAdapter x : adapters) x.log(priority, s);
    }
}
