/*
 * Builds the settings screen: a toolbar with an up arrow, clickable rows that each open another
 * app through an intent, a notifications switch backed by a stored preference, and a version
 * label. onCreate registers this activity as the listener for every row and for the switch, so
 * onClick and onCheckedChanged choose what to do by view id. The join-group row is shown and wired
 * only when isPackageInstalled finds its package. Every view lookup goes through findCachedView,
 * which fills a map on demand.
 */
package com.bradevex.memer.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.bradevex.memer.R;
import com.bradevex.memer.ViewIds;
import com.bradevex.memer.commons.BaseAdActivity;
import com.bradevex.memer.notifications.UiExtensions;
import com.bradevex.memer.utils.download.DownloadHelper;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.HashMap;

public final class SettingsActivity extends BaseAdActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Maps boxed view ids to views; it is created on the first lookup and never cleared in this
     * class.
     */
    private HashMap viewCache;

    // Looks up a view by id once and keeps it for later calls
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A miss runs findViewById; a null result is stored as well, so that id is looked up again
        // on the next call.
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Returns false only on NameNotFoundException; any other exception from the package manager
     * propagates to the caller.
     */
    private final boolean isPackageInstalled(String packageName) {
        boolean installed = true;

        try {
            this.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing closes this screen and returns to whatever started it; returning true tells
        // the framework the up action was handled.
        this.finish();
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the notifications switch writes a value, under the same key that onCreate reads for
        // the switch's starting state.
        if(button != null && button.getId() == R.id.notificationsSwitch) {
            Prefs.putBoolean("notifications_status", isChecked);
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch(v.getId()) {
            case R.id.feedbackLL:
                intent = new Intent(Intent.ACTION_SENDTO);
                // Each part is URI-encoded so spaces or ampersands in the address, subject or
                // device info cannot break the mailto query; a space, for example, becomes %20.
                intent.setData(Uri.parse("mailto:" + Uri.encode(this.getString(R.string.emailAddress)) + "?subject=" + Uri.encode(this.getString(R.string.feedback_for_memes)) + "&body=" + Uri.encode(DownloadHelper.INSTANCE.getDeviceInfo())));
                intent = Intent.createChooser(intent, "Send Email");
                this.startActivity(intent);
                break;
            case R.id.join_meme_group:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://chat.whatsapp.com/INVITE_CODE_PLACEHOLDER"));
                // Pinning the package lets only that app take the link; this branch is reachable
                // only because onCreate wired the row after finding that package installed.
                intent.setPackage("com.whatsapp");
                this.startActivity(intent);
                break;
            case R.id.privacyLL:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/privacy"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Pinned to one browser package first; startActivity throws
                // ActivityNotFoundException if that package cannot handle the intent, which sends
                // control to the catch.
                intent.setPackage("com.android.chrome");

                try {
                    this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Chrome is missing, let any browser open the page
                    intent.setPackage(null);
                    this.startActivity(intent);
                }
                break;
            case R.id.rateAppLL:
                try {
                    // The store app's URI scheme is tried first; if nothing handles it, the same
                    // package id is opened as a web page.
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
                    this.startActivity(intent);
                }
                break;
            case R.id.share_appLL:
                try {
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.shareBody) + "\n\n");
                    this.startActivity(Intent.createChooser(intent, "Choose one"));
                } catch (Exception e) {
                    // Sharing failures are ignored
                }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_settings);
        // The toolbar must be set as the action bar before getSupportActionBar can return it for
        // the up arrow and the title.
        this.setSupportActionBar((Toolbar)this.findCachedView(ViewIds.base_toolbar));
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if(actionBar != null) {
            actionBar.setTitle(this.getString(R.string.settings));
        }

        ((LinearLayout)this.findCachedView(ViewIds.rateAppLL)).setOnClickListener(this);
        ((LinearLayout)this.findCachedView(ViewIds.feedbackLL)).setOnClickListener(this);
        ((LinearLayout)this.findCachedView(ViewIds.privacyLL)).setOnClickListener(this);
        ((LinearLayout)this.findCachedView(ViewIds.share_appLL)).setOnClickListener(this);
        ((SwitchCompat)this.findCachedView(ViewIds.notificationsSwitch)).setOnCheckedChangeListener(this);
        // The row stays hidden and without a listener unless this package exists, which matches
        // the package pinned in onClick.
        if(this.isPackageInstalled("com.whatsapp")) {
            LinearLayout joinGroupLayout = (LinearLayout)this.findCachedView(ViewIds.join_meme_group);
            UiExtensions.makeVisible(joinGroupLayout);
            ((LinearLayout)this.findCachedView(ViewIds.join_meme_group)).setOnClickListener(this);
        }

        SwitchCompat notificationsSwitch = (SwitchCompat)this.findCachedView(ViewIds.notificationsSwitch);
        // Defaults to true when the key has never been written, so notifications start enabled.
        notificationsSwitch.setChecked(Prefs.getBoolean("notifications_status", true));
        TextView versionView = (TextView)this.findCachedView(ViewIds.current_app_version_tv);
        versionView.setText("1.4.3");
    }
}
