/*
 * Runs the launch screen. onCreate schedules the evening alarm, then either opens BaseActivity
 * after a two-second delay when a base URL is already stored, or fetches Firebase Remote Config
 * and saves its base_url before opening it. With no connection, or when the fetch fails, an
 * indefinite snackbar offers a retry that repeats the connectivity check and the fetch. The
 * Handler holds the delayed launch until onDestroy empties it, and the notification helper is
 * resolved lazily through NotificationHelperProvider.
 */
package com.bradevex.memer.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.bradevex.memer.R;
import com.bradevex.memer.ViewIds;
import com.bradevex.memer.commons.BaseActivity;
import com.bradevex.memer.notifications.NetworkHelper;
import com.bradevex.memer.notifications.NotificationHelper;
import com.pixplicity.easyprefs.library.Prefs;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.HashMap;

import org.koin.core.parameter.ParameterListKt;

public final class SplashActivity extends AppCompatActivity {
    private final Lazy notificationHelper;
    private HashMap viewCache;
    private final Handler handler = new Handler();
    /**
     * Read once, when the instance is built; a URL saved by fetchRemoteConfig later does not
     * change this field, and the empty default means nothing is stored.
     */
    private final String baseUrl = Prefs.getString("base_url", "");

    public SplashActivity() {
        // Uses an empty name, a null scope and no parameters; the container lookup first runs on
        // getValue in onCreate.
        this.notificationHelper = LazyKt.lazy(new NotificationHelperProvider(this, "", null, ParameterListKt.emptyParameterDefinition()));
    }

    private final void fetchRemoteConfig() {
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // A zero interval stops the library from throttling fetches, so each retry goes to the
        // server again.
        settingsBuilder.setMinimumFetchIntervalInSeconds(0L);
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setConfigSettingsAsync(settings);
        config.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public final void onComplete(Task<Boolean> task) {
                // On success the remote base_url is saved, so a later launch takes the delayed
                // path if that value is non-empty; a failed fetch or activation shows the retry
                // snackbar.
                if(task.isSuccessful()) {
                    Prefs.putString("base_url", config.getString("base_url"));
                    launchBaseActivity();
                } else {
                    showNoInternetSnackbar();
                }

            }
        });
    }

    private final NotificationHelper getNotificationHelper() {
        return (NotificationHelper)this.notificationHelper.getValue();
    }

    private final void launchBaseActivity() {
        this.startActivity(new Intent(this, BaseActivity.class));
        // Finishing removes the splash from the back stack, so pressing back in BaseActivity does
        // not return here.
        this.finish();
    }

    private final void showNoInternetSnackbar() {
        // LENGTH_INDEFINITE keeps the bar up until its action is pressed; if the device is still
        // offline, the action shows a new snackbar, so the user can retry any number of times.
        Snackbar snackbar = Snackbar.make((LinearLayout)this.findCachedView(ViewIds.content), this.getString(R.string.no_internet), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(this.getString(R.string.retry), new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if(NetworkHelper.checker.isConnected(SplashActivity.this)) {
                    fetchRemoteConfig();
                } else {
                    showNoInternetSnackbar();
                }

            }
        });
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        snackbar.show();
    }

    // Looks up a view by id once and keeps it for later calls
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        // Runs on every creation, before any of the three branches below.
        this.getNotificationHelper().scheduleEveningAlarm(this);
        // A stored base URL skips the remote config fetch
        if(this.baseUrl.length() > 0) {
            // For example, with a stored URL BaseActivity opens 2000 ms later on the main thread.
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    launchBaseActivity();
                }
            }, 2000L);
        } else if(NetworkHelper.checker.isConnected(this)) {
            this.fetchRemoteConfig();
        } else {
            this.showNoInternetSnackbar();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash screen drops the pending move to the next screen.
        this.handler.removeCallbacksAndMessages(null);
    }
}
