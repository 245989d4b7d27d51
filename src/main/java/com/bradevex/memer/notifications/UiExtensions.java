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
    public static final boolean hasStoragePermission(Fragment $this$hasStoragePermission, Context context) {
        Intrinsics.checkParameterIsNotNull($this$hasStoragePermission, "$this$checkPermission");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // A result of 0 is PackageManager.PERMISSION_GRANTED; any other value reports no
        // permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
            return true;
        }
        return false;
    }

    public static final boolean hasStoragePermissionActivity(AppCompatActivity $this$hasStoragePermissionActivity, Context context) {
        Intrinsics.checkParameterIsNotNull($this$hasStoragePermissionActivity, "$this$checkPermissionActivity");
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
            return true;
        }
        return false;
    }

    public static final void gone(View $this$gone) {
        Intrinsics.checkParameterIsNotNull($this$gone, "$this$gone");
        // Visibility 8 is View.GONE, which also frees the view's layout space.
        $this$gone.setVisibility(8);
    }

    public final static void hideWithDelay(final SwipeRefreshLayout $this$hideWithDelay) {
        Intrinsics.checkParameterIsNotNull($this$hideWithDelay, "$this$hideWithDelay");
        // The Handler is built on the calling thread's looper, so this must be called from a
        // thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                $this$hideWithDelay.setRefreshing(false);
            }
        }, 1000);
    }

    public static final boolean isAppInstalled(Context $this$isAppInstalled) {
        Intrinsics.checkParameterIsNotNull($this$isAppInstalled, "$this$isAppInstalled");
        try {
            PackageManager packageManager = $this$isAppInstalled.getPackageManager();
            if (packageManager != null) {
                // Only the absence of this package throws; if getPackageManager returns null the
                // lookup is skipped and the method still returns true.
                packageManager.getApplicationInfo("com.facebook.katana", 0);
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static final boolean isConnected(Fragment $this$isConnected) {
        Intrinsics.checkParameterIsNotNull($this$isConnected, "$this$isConnected");
        // A fragment not attached to a context reports false instead of failing in the checker.
        if ($this$isConnected.getContext() == null) {
            return false;
        }
        NetworkHelper.Checker checker = NetworkHelper.checker;
        Context context = $this$isConnected.getContext();
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            return checker.isConnected(context);
        }
        // Reached only if the context became null between the two getContext calls.
        Intrinsics.throwNpe();
        throw null;
    }

    public final static void makeInVisible(View $this$makeInVisible) {
        Intrinsics.checkParameterIsNotNull($this$makeInVisible, "$this$makeInVisible");
        // Visibility 4 is View.INVISIBLE, which hides the view but keeps its layout space.
        $this$makeInVisible.setVisibility(4);
    }

    public static final void makeVisible(View $this$makeVisible) {
        Intrinsics.checkParameterIsNotNull($this$makeVisible, "$this$makeVisible");
        // Visibility 0 is View.VISIBLE.
        $this$makeVisible.setVisibility(0);
    }

    public static final void requestPermission(Fragment $this$requestPermission) {
        Intrinsics.checkParameterIsNotNull($this$requestPermission, "$this$requestPermission");
        // Request code 1 is shared with the activity variant, so either result arrives with the
        // same code.
        $this$requestPermission.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    public static final void requestPermissionActivity(AppCompatActivity $this$requestPermissionActivity) {
        Intrinsics.checkParameterIsNotNull($this$requestPermissionActivity, "$this$requestPermissionActivity");
        ActivityCompat.requestPermissions($this$requestPermissionActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    public final static void showLoading(SwipeRefreshLayout $this$showLoading) {
        Intrinsics.checkParameterIsNotNull($this$showLoading, "$this$showLoading");
        $this$showLoading.setRefreshing(true);
    }

    public static final void showToast(Context $this$showToast, CharSequence text, int toastLength) {
        Intrinsics.checkParameterIsNotNull($this$showToast, "$this$showToast");
        Intrinsics.checkParameterIsNotNull(text, "text");
        Toast.makeText($this$showToast, text, toastLength).show();
    }

    // Default-argument bridge: bit 2 of the mask means the length was omitted and defaults to 1.
    public static  void showToast$default(Context context, CharSequence charSequence, int i, int i2, Object obj) {
        // Mask bit 2 stands for the second parameter, the toast length.
        if ((i2 & 2) != 0) {
            i = 1;
        }
        showToast(context, charSequence, i);
    }
}
