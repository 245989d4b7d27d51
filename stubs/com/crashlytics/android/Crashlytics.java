// Stand-in for the Crashlytics kit handed to the crash-reporting set-up: nothing to do on this host.
package com.crashlytics.android;

public class Crashlytics { }
