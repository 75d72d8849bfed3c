/*
 * Base activity that each screen extends with its own view binding. onCreate builds the binding,
 * sets it as content, finds the toolbar and takes the shared RadioDataManager. It then calls the
 * setUpUI, setUpAds and, for right-to-left layouts, updateLayoutForRtl hooks in that order, so
 * those hooks can use the binding, header and data manager. While resumed it listens for
 * music-volume changes and calls onRefreshVolume. Playback requests go to XRadioPlayerService as
 * intents whose action is the package name plus a suffix.
 */
package com.jalnonex.radio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import com.jalnonex.radio.model.RadioModel;

import java.util.Locale;

import unnamed.BannerView;
import unnamed.PlayerManager;

/**
 * The base of the app's screens: it makes the view binding and the data manager, then lets the
 * screen set up its UI and ads. It holds what the screens share: the bar, back to exit, the
 * player service, volume changes, web pages, sharing and the sleep timer dialog.
 */
public abstract class XRadioFragmentActivity<T extends ViewBinding> extends Activity {
    /**
     * Action and extra of the system broadcast sent when a stream's volume changes; the receiver
     * checks the extra to keep only the music stream.
     */
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    protected T viewBinding;
    protected RadioDataManager dataManager;
    protected View headerView;
    protected Bundle savedInstance;
    private boolean exitOnBack;

    private final BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A default of -1 matches no stream type, so an intent without the extra never
            // triggers a refresh.
            if (intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC) {
                onRefreshVolume();
            }
        }
    };

    protected abstract T createBinding();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the hooks run, so setUpUI and the other hooks can read the saved bundle,
        // which is null on a first launch.
        savedInstance = savedInstanceState;
        viewBinding = createBinding();
        setContentView(viewBinding.getRoot());
        headerView = findViewById(R.id.my_toolbar);
        // Fetched before the hooks so they find it set; on the first call in the process this
        // reads and parses the asset on the main thread.
        dataManager = RadioDataManager.getInstance(this);
        setUpUI();
        setUpAds();
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            updateLayoutForRtl();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed and unregistered in onPause, so the two calls stay paired;
        // unregistering a receiver that isn't registered throws.
        registerReceiver(volumeReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(volumeReceiver);
        super.onPause();
    }

    public void setUpUI() {
    }

    protected void setUpAds() {
    }

    public void updateLayoutForRtl() {
    }

    /** Called when the music volume changes while the screen shows. */
    public void onRefreshVolume() {
    }

    public void setUpActionBar() {
        // The cast requires the view with id my_toolbar to be an android.widget.Toolbar.
        setActionBar((Toolbar) headerView);
    }

    /** 0 shows no icon. */
    public void setActionBarIcon(int iconId) {
        ((Toolbar) headerView).setNavigationIcon(iconId != 0 ? getDrawable(iconId) : null);
    }

    public void setActionBarTitle(int titleId) {
        // getActionBar() is only sure to be the toolbar once setUpActionBar has run.
        getActionBar().setTitle(titleId);
    }

    public void setUpBackground() {
        viewBinding.getRoot().setBackgroundResource(R.color.color_background);
    }

    public void setExitOnBackEnabled(boolean enabled) {
        // When enabled, back calls onDoWhenExit instead of the framework's default back handling.
        exitOnBack = enabled;
    }

    @Override
    public void onBackPressed() {
        if (exitOnBack) {
            onDoWhenExit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The default exit only finishes this activity; subclasses can override it to add steps before
     * leaving.
     */
    public void onDoWhenExit() {
        finish();
    }

    /** A player that outlived its service is released. */
    public void checkPlayerState() {
        // The check reads the service's static running flag, not the player's own state.
        if (!isServiceRunning()) {
            PlayerManager.getInstance().release();
        }
    }

    public boolean isServiceRunning() {
        return XRadioPlayerService.isRunning();
    }

    public void startPlayerService(String action) {
        startPlayerService(action, 0);
    }

    /**
     * The service strips the package-name prefix before matching the action; value travels as a
     * long extra and is 0 when the action needs none.
     */
    private void startPlayerService(String action, long value) {
        Intent intent = new Intent(this, XRadioPlayerService.class);
        intent.setAction(getPackageName() + action);
        intent.putExtra("value", value);
        startService(intent);
    }

    public void setUpBannerLayout(ViewGroup layout) {
        layout.addView(new BannerView(this));
    }

    /** mm:ss */
    public String formatTime(long millis) {
        long seconds = millis / 1000;
        // Example: 125000 ms gives 125 s, printed as 02:05. Minutes don't wrap at 60, so an hour
        // prints as 60:00, and Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void showToast(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    public void showWebPage(String title, String url) {
        Intent intent = new Intent(this, XShowUrlActivity.class);
        intent.putExtra(XShowUrlActivity.KEY_TITLE, title);
        intent.putExtra(XShowUrlActivity.KEY_URL, url);
        startActivity(intent);
    }

    public void shareRadio(RadioModel radio) {
        if (radio == null) return;
        // The website is preferred; an empty website string falls back to the stream link.
        String link = radio.getUrlWebsite().isEmpty() ? radio.getLinkRadio() : radio.getUrlWebsite();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/*");
        intent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.info_share_app), radio.getName(), link));
        startActivity(Intent.createChooser(intent, getString(R.string.title_menu_share)));
    }

    /** Offers the sleep times; the player service counts the chosen one down. */
    public void showSleepTimerDialog() {
        // R.array.sleep_minutes must match R.array.sleep_times item for item, because the chosen
        // item's index picks the minutes; for example, 15 minutes is sent as 15 * 60000 = 900000
        // ms.
        final int[] minutes = getResources().getIntArray(R.array.sleep_minutes);
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_sleep_mode)
                .setItems(R.array.sleep_times, (dialog, which) ->
                        startPlayerService(".action.ACTION_UPDATE_SLEEP_MODE", minutes[which] * 60000L))
                .show();
    }
}
