/*
 * Static helpers for screens: checking and requesting the storage-write permission, toggling view
 * visibility, driving a pull-to-refresh spinner, showing toasts, looking up one installed package
 * and checking the network. Most of them null-check their parameters and then make a single
 * platform or AndroidX call. The fragment network check hands the fragment's context to
 * NetworkHelper.checker. The fragment and activity permission requests use the same permission and
 * request code 1, so the result callback can match on that code.
 */
package com.bradevex.memer.notifications;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class UiExtensions {
    public static final boolean hasStoragePermission(Fragment fragment, Context context) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Any result other than PERMISSION_GRANTED reports no permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Same test as hasStoragePermission, for callers that hold an activity instead of a fragment.
     */
    public static final boolean hasStoragePermissionActivity(AppCompatActivity activity, Context context) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static final void gone(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // GONE also frees the view's layout space.
        view.setVisibility(View.GONE);
    }

    public final static void hideWithDelay(final SwipeRefreshLayout swipeRefresh) {
        Intrinsics.checkParameterIsNotNull(swipeRefresh, "swipeRefresh");
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one, usually the main thread. The spinner stops 1000 ms, one second, later.
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                swipeRefresh.setRefreshing(false);
            }
        }, 1000);
    }

    public static final boolean isAppInstalled(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // getApplicationInfo throws NameNotFoundException when the fixed package is
                // absent, and that maps to false. If getPackageManager returns null, the lookup is
                // skipped and the method still returns true.
                packageManager.getApplicationInfo("com.facebook.katana", 0);
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static final boolean isConnected(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        // A fragment with no context reports offline here instead of throwing.
        if (fragment.getContext() == null) {
            return false;
        }
        // The context is read a second time, and if that read comes back null the code below
        // throws rather than returning.
        Context context = fragment.getContext();
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            return NetworkHelper.checker.isConnected(context);
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final static void makeInVisible(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // INVISIBLE hides the view but keeps its layout space.
        view.setVisibility(View.INVISIBLE);
    }

    public static final void makeVisible(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        view.setVisibility(View.VISIBLE);
    }

    public static final void requestPermission(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        // Request code 1 identifies this request in onRequestPermissionsResult, and the activity
        // variant uses the same code.
        fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    public static final void requestPermissionActivity(AppCompatActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    public final static void showLoading(SwipeRefreshLayout swipeRefresh) {
        Intrinsics.checkParameterIsNotNull(swipeRefresh, "swipeRefresh");
        // Pairs with hideWithDelay, which clears this spinner one second after it is called.
        swipeRefresh.setRefreshing(true);
    }

    public static final void showToast(Context context, CharSequence text, int toastLength) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(text, "text");
        // toastLength is passed straight to Toast.makeText, normally Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        Toast.makeText(context, text, toastLength).show();
    }

    // Default-argument bridge: bit 2 of the mask means the length was omitted and defaults to the
    // long length.
    public static  void showToast$default(Context context, CharSequence text, int toastLength, int mask, Object marker) {
        // Example: a mask of 2 replaces any passed length with LENGTH_LONG, while a mask of 0
        // keeps the caller's toastLength unchanged.
        if ((mask & 2) != 0) {
            toastLength = Toast.LENGTH_LONG;
        }
        showToast(context, text, toastLength);
    }
}
