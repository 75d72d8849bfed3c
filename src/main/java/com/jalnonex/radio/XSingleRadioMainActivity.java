/*
 * Runs a single-station radio player screen. On setup it reads the configuration and UI config,
 * matches the volume bar to the music stream and wires the buttons. It then either mirrors a
 * player service that is already running after recreation, or starts the default playback.
 * Playback commands go out as action strings through startPlayerService, and the service's state
 * comes back as broadcasts, which PlayerReceiver turns into handlePlayerAction or loadArtwork
 * calls. The uiPlayerType value picks circular or rectangular artwork and decides whether the
 * artwork spins during playback. On destruction the service is stopped unless the screen is only
 * being recreated, and the receiver is unregistered.
 */
package com.jalnonex.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

import com.jalnonex.radio.model.ConfigureModel;
import com.jalnonex.radio.model.RadioModel;
import com.jalnonex.radio.model.UIConfigModel;
import com.jalnonex.radio.ypylibs.imageloader.GlideImageLoader;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;

import unnamed.ActivitySingleRadioBinding;
import unnamed.AdsConsentManager;
import unnamed.CircleTransform;
import unnamed.ConnectionUtils;
import unnamed.ConsentSettings;
import unnamed.IntentUtils;
import unnamed.PlayerManager;
import unnamed.SeekChangeListener;
import unnamed.SettingManager;
import unnamed.StreamInfo;

public class XSingleRadioMainActivity extends XRadioFragmentActivity<ActivitySingleRadioBinding> implements View.OnClickListener {
    /**
     * The default of 6 holds only until setUpUI reads the UI config. Types 2, 3, 5 and 6 select
     * circular artwork, and only types 3 and 6 also rotate it while playing.
     */
    private int uiPlayerType = 6;
    /**
     * Non-null only between registerPlayerReceiver and onDestroy. The null check in
     * registerPlayerReceiver relies on this to avoid registering twice.
     */
    private PlayerReceiver playerReceiver;
    /**
     * Holds the rotation currently attached to the artwork view, or null when nothing is spinning.
     * startArtAnimation and stopArtAnimation both depend on this being accurate.
     */
    private RotateAnimation artRotation;

    /**
     * Created once in setUpUI and reused for every circular artwork load.
     */
    private CircleTransform circleTransform;
    /**
     * Set in setUpUI before syncVolumeBar runs. Every volume method except the seek bar listener
     * catches exceptions, so any failure there is only printed.
     */
    private AudioManager audioManager;

    /**
     * Only the value 1 makes the content and header backgrounds transparent. A missing UI config
     * gives 0, which leaves both backgrounds unchanged.
     */
    private int fullBgMode;

    /**
     * Passed to RadioModel.getArtWork whenever artwork is resolved. It is null when no
     * configuration is stored.
     */
    public String urlEndPoint;
    public String apiKey;

    /**
     * A prepared player is only flipped between play and pause by the service. An unprepared one
     * goes through startDefaultPlayback, which checks connectivity and loads the playlist first.
     */
    private void togglePlayback() {
        if (PlayerManager.getInstance().isPrepared()) {
            startPlayerService(".action.ACTION_TOGGLE_PLAYBACK");
        } else {
            startDefaultPlayback();
        }
    }


    /**
     * The guard makes repeated calls harmless. Clearing the view and nulling the field let
     * startArtAnimation begin from a clean state.
     */
    private void stopArtAnimation() {
        if (artRotation != null) {
            viewBinding.layoutPlayer.imgArtwork.clearAnimation();
            artRotation.cancel();
            artRotation = null;
        }
    }

    /**
     * The placeholder shape follows the same type split as loadArtwork, so fallback images match
     * loaded ones. The background is also reset whenever artwork falls back to the default.
     */
    private void setDefaultArtwork() {
        if (uiPlayerType == 2
                || uiPlayerType == 3
                || uiPlayerType == 5
                || uiPlayerType == 6) {
            viewBinding.layoutPlayer.imgArtwork.setImageResource(R.drawable.ic_big_circle_img_default);
        } else {
            viewBinding.layoutPlayer.imgArtwork.setImageResource(R.drawable.ic_big_rect_img_default);
        }
        viewBinding.imgBackground.setImageResource(R.drawable.background_transparent);
    }

    /**
     * The action bar is set up before its icon and title are applied. Without a stored
     * configuration, both fields become null.
     */
    private void loadConfig() {
        final ConfigureModel configureModel = dataManager.getConfigure();
        setUpActionBar();
        setActionBarIcon(0);
        setActionBarTitle(R.string.title_home_screen);
        urlEndPoint = configureModel != null ? configureModel.getUrlEndPoint() : null;
        apiKey = configureModel != null ? configureModel.getApiKey() : null;

    }

    private void applyFullBackground() {
        try {
            final UIConfigModel uiConfigModel = dataManager.getUIConfig();
            // A missing UI config yields 0, so the transparent branch is skipped. Any exception is
            // only printed, and the screen keeps its default backgrounds.
            fullBgMode = uiConfigModel != null ? uiConfigModel.getIsFullBg() : 0;
            if (1 == fullBgMode) {
                viewBinding.layoutPlayer.layoutContent.setBackgroundColor(Color.TRANSPARENT);
                if (headerView != null) headerView.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All six buttons share onClick, which dispatches on the view id.
     */
    private void bindClickListeners() {
        viewBinding.layoutPlayer.fbPlay.setOnClickListener(this);
        viewBinding.layoutPlayer.btnFacebook.setOnClickListener(this);
        viewBinding.layoutPlayer.btnInstagram.setOnClickListener(this);
        viewBinding.layoutPlayer.btnWebsite.setOnClickListener(this);
        viewBinding.layoutPlayer.btnTwitter.setOnClickListener(this);
        viewBinding.layoutPlayer.btnShare.setOnClickListener(this);
    }

    private void startArtAnimation() {
        try {
            // Rotation is limited to types 3 and 6. setPlayingState checks this too, but this
            // guard also covers any other caller.
            if (uiPlayerType != 3 && uiPlayerType != 6) {
                return;
            }
            // Stopping first ensures two rotations never stack and that artRotation always refers
            // to the animation actually on the view.
            stopArtAnimation();
            // Turns from 0 to 2160 degrees, which is six full turns, around the view's centre at
            // half its width and height.
            artRotation = new RotateAnimation(0, 360 * 6, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f) {
                private boolean transformStarted = false;

                // start timing from the first drawn frame
                @Override
                public boolean getTransformation(long currentTime, Transformation outTransformation) {
                    // The flag belongs to each animation instance. Every restart creates a new
                    // instance and therefore anchors its start time again.
                    if (!transformStarted) {
                        transformStarted = true;
                        setStartTime(currentTime);
                    }
                    return super.getTransformation(currentTime, outTransformation);
                }
            };
            // 2160 degrees over 180000 ms is 12 degrees per second, so one full turn takes 30
            // seconds.
            artRotation.setDuration(3 * 60 * 1000); //3 min for six full turns
            // 1000 repeats give 1001 runs of three minutes, roughly 50 hours in total. Each run
            // ends at a multiple of 360 degrees, so restarting at 0 causes no visible jump.
            artRotation.setRepeatCount(1000);
            viewBinding.layoutPlayer.imgArtwork.startAnimation(artRotation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRadioInfo() {
        try {
            // The configured station is used here, not the player's current radio.
            RadioModel radioModel = dataManager.getSingleRadio();
            if (radioModel != null) {
                updateInfo();
                // If the station's artwork resolves to empty, loadArtwork falls back to the
                // current radio's artwork and then to the placeholder.
                loadArtwork(radioModel.getArtWork(urlEndPoint));
                String fbUrl = radioModel.getUrlFacebook();
                // TextUtils.isEmpty treats null as empty, so a missing link hides its whole row.
                // The same rule applies to the three rows below.
                viewBinding.layoutPlayer.layoutFacebook.setVisibility(TextUtils.isEmpty(fbUrl) ? View.GONE : View.VISIBLE);
                String twURL = radioModel.getUrlTwitter();
                viewBinding.layoutPlayer.layoutTwitter.setVisibility(TextUtils.isEmpty(twURL) ? View.GONE : View.VISIBLE);
                String webUrl = radioModel.getUrlWebsite();
                viewBinding.layoutPlayer.layoutWebsite.setVisibility(TextUtils.isEmpty(webUrl) ? View.GONE : View.VISIBLE);
                String instaUrl = radioModel.getUrlInstagram();
                viewBinding.layoutPlayer.layoutInstagram.setVisibility(TextUtils.isEmpty(instaUrl) ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any value above zero shows the timer text produced by formatTime. Zero, or the -1 a
     * broadcast gives when the extra is missing, hides the timer and resets it to "00:00".
     */
    private void updateSleepTimer(long value) {
        viewBinding.layoutPlayer.tvSleepTimer.setVisibility(value > 0 ? View.VISIBLE : View.INVISIBLE);
        String timerString = "00:00";
        if (value > 0) {
            timerString = formatTime(value);
        }
        viewBinding.layoutPlayer.tvSleepTimer.setText(timerString);
    }

    @Override
    public void onDoWhenExit() {
        // The offline flag and checkPlayerState run before the player is shut down. A running
        // service is asked to stop, and otherwise the shared player is released directly.
        SettingManager.setOnline(XSingleRadioMainActivity.this, false);
        checkPlayerState();
        if (isServiceRunning()) {
            startPlayerService(".action.ACTION_STOP");
        } else {
            PlayerManager.getInstance().release();
        }
        super.onDoWhenExit();
    }

    @Override
    public void setUpUI() {
        super.setUpUI();
        SettingManager.setOnline(XSingleRadioMainActivity.this, true);
        setExitOnBackEnabled(true);
        // Runs before the receiver is registered and before any playback branch.
        checkPlayerState();
        //load config
        loadConfig();
        setUpBackground();
        applyFullBackground();
        circleTransform = new CircleTransform();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Must come after audioManager is assigned on the line above, because it reads the
        // stream's current and maximum volume.
        syncVolumeBar();
        bindClickListeners();
        final UIConfigModel uiConfigModel = dataManager.getUIConfig();
        // Read before showRadioInfo so that the first artwork load already uses the right shape.
        uiPlayerType = uiConfigModel != null ? uiConfigModel.getUiPlayer() : 6;
        showRadioInfo();
        viewBinding.layoutPlayer.equalizerView.setAnimationDuration(2000);
        // Bars start still, and only setPlayingState(true) animates them.
        viewBinding.layoutPlayer.equalizerView.stopBars();
        viewBinding.layoutPlayer.seekBarVolume.setOnSeekChangeListener(new SeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Volume is written only when the finger lifts, not while dragging. Flag 0 asks
                // for no system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), 0);
            }

            @Override
            public void onSeeking(SeekParams seekParams) {

            }
        });
        // Registered before the playback branch so that the broadcasts triggered by togglePlayback
        // are received.
        registerPlayerReceiver();
        // A non-null saved state means the screen was recreated, for example after rotation. It
        // then mirrors the running service's playing state and artwork instead of toggling, which
        // would pause the stream.
        if (savedInstance != null) {
            if (isServiceRunning()) {
                setPlayingState(PlayerManager.getInstance().isPlaying());
                StreamInfo.Metadata info = PlayerManager.getInstance().getCurrentMetadata();
                // Null metadata, or a missing artwork entry, falls back through loadArtwork to the
                // current radio's artwork.
                loadArtwork(info != null ? info.artwork : null);
            }
        } else {
            // On a fresh start, an unprepared player loads the default playlist. A player that is
            // already prepared is toggled instead.
            togglePlayback();
        }
    }

    @Override
    public void updateLayoutForRtl() {
        super.updateLayoutForRtl();
        // Mirroring horizontally flips the seek bar and its end icons so the volume increases in
        // the reading direction.
        viewBinding.layoutPlayer.seekBarVolume.setScaleX(-1f);
        viewBinding.layoutPlayer.imgVolumeMin.setScaleX(-1f);
        viewBinding.layoutPlayer.imgVolumeMax.setScaleX(-1f);
    }

    @Override
    public void onRefreshVolume() {
        super.onRefreshVolume();
        // Re-reads the stream so that volume changes made elsewhere show on the bar.
        syncVolumeBar();
    }

    @Override
    protected void setUpAds() {
        setUpBannerLayout(viewBinding.layoutAds);
    }

    public void decreaseVolume() {
        try {
            int volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Clamped at zero, so pressing down at volume 0 keeps it at 0. The bar is updated
            // before the stream is written.
            volumeLevel--;
            if (volumeLevel < 0) volumeLevel = 0;
            viewBinding.layoutPlayer.seekBarVolume.setProgress(volumeLevel);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ActivitySingleRadioBinding createBinding() {
        return ActivitySingleRadioBinding.inflate(getLayoutInflater());
    }

    public void increaseVolume() {
        try {
            int volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            final int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            ++volumeLevel;
            // Clamped at the stream maximum: with a maximum of 15, a level of 15 becomes 16 and is
            // reset to 15.
            if (volumeLevel >= streamMaxVolume) volumeLevel = streamMaxVolume;
            viewBinding.layoutPlayer.seekBarVolume.setProgress(volumeLevel);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Action names are compared case-insensitively. value is -1 when the broadcast carried none.
     * The loading checks stand alone, and the remaining actions fall into two else-if chains.
     */
    public void handlePlayerAction(String action, long value) {
        if (action.equalsIgnoreCase(".action.ACTION_LOADING")) {
            setLoading(true);
        }
        if (action.equalsIgnoreCase(".action.ACTION_DIMINISH_LOADING")) {
            // Only hides the spinner. The controls stay hidden until a play, pause, stop or error
            // action calls setPlayingState.
            setLoading(false);
        }
        if (action.equalsIgnoreCase(".action.ACTION_RESET_INFO")) {
            updateInfo();
            // Passing null makes loadArtwork fall back to the current radio's artwork.
            loadArtwork(null);
        } else if (action.equalsIgnoreCase(".action.ACTION_BUFFERING")) {
            setLoading(false);
            // Clears loading before the buffer text is shown, so the spinner and the percentage
            // never appear together.
            showBuffering(value);
        }
        if (action.equalsIgnoreCase(".action.ACTION_COMPLETE")) {
            // showEndedState also sends a stop command to the service.
            showEndedState();
            loadArtwork(null);
        } else if (action.equalsIgnoreCase(".action.ACTION_PAUSE")) {
            setPlayingState(false);
        } else if (action.equalsIgnoreCase(".action.ACTION_PLAY")) {
            setPlayingState(true);
        } else if (action.equalsIgnoreCase(".action.ACTION_STOP")
                || action.equalsIgnoreCase(".action.ACTION_ERROR")) {
            setPlayingState(false);
            // The sleep timer is hidden on both stop and error.
            viewBinding.layoutPlayer.tvSleepTimer.setVisibility(View.INVISIBLE);
            //if error then show message
            if (action.equalsIgnoreCase(".action.ACTION_ERROR")) {
                // When the device is online the failure is reported as a play error. When it is
                // offline, the user is asked to connect instead.
                showToast(ConnectionUtils.isOnline(XSingleRadioMainActivity.this) ? R.string.info_play_error : R.string.info_connect_to_play);
            }
        } else if (action.equalsIgnoreCase(".action.ACTION_UPDATE_INFO")) {
            updateInfo();
        } else if (action.equalsIgnoreCase(".action.ACTION_UPDATE_SLEEP_MODE")) {
            updateSleepTimer(value);
        }
    }

    /**
     * Resolves artwork in this order: the given address, then the current radio's artwork, then
     * the default placeholder. For example, a null cover-art broadcast for a radio whose artwork
     * is also empty ends with setDefaultArtwork.
     */
    public void loadArtwork(String url) {
        if (TextUtils.isEmpty(url)) {
            RadioModel currentRadio = PlayerManager.getInstance().getCurrentRadio();
            url = currentRadio != null ? currentRadio.getArtWork(urlEndPoint) : null;
        }
        if (!TextUtils.isEmpty(url)) {
            // The same type split as setDefaultArtwork. Circular types crop the image through
            // circleTransform, and both shapes use a placeholder of the matching form.
            if (uiPlayerType == 2 ||
                    uiPlayerType == 3 ||
                    uiPlayerType == 5 ||
                    uiPlayerType == 6) {
                GlideImageLoader.displayImage(XSingleRadioMainActivity.this, viewBinding.layoutPlayer.imgArtwork, url, circleTransform, R.drawable.ic_big_circle_img_default);
            } else {
                GlideImageLoader.displayImage(XSingleRadioMainActivity.this, viewBinding.layoutPlayer.imgArtwork, url, R.drawable.ic_big_rect_img_default);
            }
        } else {
            setDefaultArtwork();
        }
    }

    public void registerPlayerReceiver() {
        if (playerReceiver != null) return;
        playerReceiver = new PlayerReceiver();
        IntentFilter filter = new IntentFilter();
        // The action is the package name plus a fixed suffix, and onReceive checks the same string
        // again.
        filter.addAction(getPackageName() + ".action.ACTION_BROADCAST_PLAYER");
        XSingleRadioMainActivity.this.registerReceiver(playerReceiver, filter);
    }

    /**
     * Always hides the controls. When loading, the spinner is shown and the equalizer is stopped.
     * When not loading, the spinner is hidden only if it is currently visible.
     */
    public void setLoading(boolean loading) {
        viewBinding.layoutPlayer.layoutPlayControls.setVisibility(View.INVISIBLE);
        viewBinding.layoutPlayer.tvBufferInfo.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        if (loading) {
            viewBinding.layoutPlayer.progressLoading.setVisibility(View.VISIBLE);
            viewBinding.layoutPlayer.progressLoading.show();
            if (viewBinding.layoutPlayer.equalizerView.isAnimating()) {
                viewBinding.layoutPlayer.equalizerView.stopBars();
            }
        } else {
            if (viewBinding.layoutPlayer.progressLoading.getVisibility() == View.VISIBLE) {
                viewBinding.layoutPlayer.progressLoading.hide();
                viewBinding.layoutPlayer.progressLoading.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void playModel(RadioModel model) {
        try {
            // A play command is sent only when setCurrentRadio returns true. If an exception is
            // thrown, a stop command is sent instead.
            if (PlayerManager.getInstance().setCurrentRadio(model)) {
                startPlayerService(".action.ACTION_PLAY");
            }
        } catch (Exception e) {
            e.printStackTrace();
            startPlayerService(".action.ACTION_STOP");
        }
    }

    /**
     * When offline, a prepared player is stopped and the user is told to connect. When online, a
     * player that is already prepared is left alone. Otherwise the stored list becomes the
     * playlist and its first entry is played.
     */
    public void startDefaultPlayback() {
        if (!ConnectionUtils.isOnline(this)) {
            if (PlayerManager.getInstance().isPrepared()) {
                startPlayerService(".action.ACTION_STOP");
            }
            showToast(R.string.info_connect_to_play);
            return;
        }
        if (PlayerManager.getInstance().isPrepared()) return;
        ArrayList<RadioModel> models = dataManager.getListRadios(9);
        if (models != null && models.size() > 0) {
            // ArrayList.clone makes a shallow copy, so the player gets its own list object holding
            // the same RadioModel elements.
            ArrayList<RadioModel> playlist = (ArrayList<RadioModel>) models.clone();
            PlayerManager.getInstance().setPlaylist(playlist);
            playModel(models.get(0));
            updateInfo();
        }
    }

    public void updateInfo() {
        try {
            RadioModel model = dataManager.getSingleRadio();
            // Selecting the title view is required for marquee scrolling.
            viewBinding.layoutPlayer.tvTitle.setSelected(true);
            if (model != null) {
                StreamInfo.Metadata info = PlayerManager.getInstance().getCurrentMetadata();
                // Non-empty stream metadata wins; otherwise the station name is used for the title
                // and its tags for the description.
                String title = info != null && !TextUtils.isEmpty(info.title) ? info.title : model.getName();
                String description = info != null && !TextUtils.isEmpty(info.artist) ? info.artist : model.getTags();
                viewBinding.layoutPlayer.tvTitle.setText(title);
                viewBinding.layoutPlayer.tvDescription.setText(description);
            } else {
                // Without a configured station, both lines read the unknown title, whatever
                // metadata the player holds.
                viewBinding.layoutPlayer.tvTitle.setText(R.string.title_unknown);
                viewBinding.layoutPlayer.tvDescription.setText(R.string.title_unknown);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Links and sharing use the player's current radio, falling back to the configured
        // station. Empty links are silently ignored.
        RadioModel model = PlayerManager.getInstance().getCurrentRadio();
        if (model == null) model = dataManager.getSingleRadio();
        String title = model != null ? model.getName() : null;
        final int id = view.getId();
        if (id == R.id.fb_play) {
            togglePlayback();
        } else if (id == R.id.btn_facebook) {
            String fbUrl = model != null ? model.getUrlFacebook() : null;
            if (!TextUtils.isEmpty(fbUrl)) {
                showWebPage(title, fbUrl);
            }
        } else if (id == R.id.btn_instagram) {
            String instaUrl = model != null ? model.getUrlInstagram() : null;
            if (!TextUtils.isEmpty(instaUrl)) {
                showWebPage(title, instaUrl);
            }
        } else if (id == R.id.btn_twitter) {
            String twitterUrl = model != null ? model.getUrlTwitter() : null;
            if (!TextUtils.isEmpty(twitterUrl)) {
                showWebPage(title, twitterUrl);
            }
        } else if (id == R.id.btn_website) {
            String webUrl = model != null ? model.getUrlWebsite() : null;
            if (!TextUtils.isEmpty(webUrl)) {
                showWebPage(title, webUrl);
            }
        } else if (id == R.id.btn_share) {
            // The model may be null here if neither source provides a station.
            shareRadio(model);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu_main, menu);
            // Search is always hidden on this screen.
            menu.findItem(R.id.action_search).setVisible(false);
            menu.findItem(R.id.action_facebook).setVisible(!TextUtils.isEmpty("https://play.google.com/store/apps/details?id=com.example.radioone"));
            menu.findItem(R.id.action_insta).setVisible(!TextUtils.isEmpty("URL_INSTAGRAM"));
            menu.findItem(R.id.action_website).setVisible(!TextUtils.isEmpty("http://radio-site.example/"));
            menu.findItem(R.id.action_twitter).setVisible(!TextUtils.isEmpty("https://play.google.com/store/apps/details?id=com.example.radiotwo"));
            boolean isPrivacyOptionsRequired = ConsentSettings.getInstance(this).isPrivacyOptionsRequired();
            // The ad privacy item is shown only when consent settings require privacy options.
            menu.findItem(R.id.action_setting_ads).setVisible(isPrivacyOptionsRequired);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only if inflating or configuring the menu throws.
        return false;
    }

    @Override
    protected void onDestroy() {
        // A running service is stopped before the receiver goes away, so its last broadcasts may
        // never reach this screen. A recreation keeps it playing for the new screen to mirror.
        if (isServiceRunning() && !isChangingConfigurations()) {
            startPlayerService(".action.ACTION_STOP");
        }
        // Clearing the animation and nulling the receiver let the field checks in stopArtAnimation
        // and registerPlayerReceiver stay consistent.
        stopArtAnimation();
        if (playerReceiver != null) {
            unregisterReceiver(playerReceiver);
            playerReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are always consumed and adjust the music stream through this screen, which
        // keeps the seek bar in step.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            increaseVolume();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            decreaseVolume();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            // Pause is forwarded only while the player is actually playing. Otherwise the key
            // falls through to the superclass.
            if (ConnectionUtils.isOnline(XSingleRadioMainActivity.this)
                    && isServiceRunning()
                    && PlayerManager.getInstance().isPlaying()) {
                startPlayerService(".action.ACTION_TOGGLE_PLAYBACK");
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            // Play is forwarded only for a prepared player that is currently paused.
            if (ConnectionUtils.isOnline(XSingleRadioMainActivity.this)
                    && isServiceRunning()
                    && PlayerManager.getInstance().isPrepared()
                    && !PlayerManager.getInstance().isPlaying()
                    ) {
                startPlayerService(".action.ACTION_TOGGLE_PLAYBACK");
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            // handles both pause and play operations based on current state
            if (ConnectionUtils.isOnline(XSingleRadioMainActivity.this)
                    && isServiceRunning()) {
                // Play/pause toggles whatever the player's state is, as long as the device is
                // online and the service is running.
                startPlayerService(".action.ACTION_TOGGLE_PLAYBACK");
                return true;
            }
        }

        // Reached for unhandled keys and for media keys whose conditions failed.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Each branch performs its action, and every item then returns the superclass result.
        if (itemId == R.id.action_sleep_mode) {
            showSleepTimerDialog();
        } else if (itemId == R.id.action_rate_me) {
            // Builds the store address from this app's own package name.
            String appUrl = String.format("https://play.google.com/store/apps/details?id=%1$s", getPackageName());
            IntentUtils.openBrowser(this, appUrl);
            // The rate flag is set as soon as the browser is opened, whether or not the user goes
            // on to rate.
            SettingManager.setRateApp(XSingleRadioMainActivity.this, true);
        } else if (itemId == R.id.action_share) {
            String appUrl = String.format("https://play.google.com/store/apps/details?id=%1$s", getPackageName());
            // The share text fills its format with the app name and the store address.
            String message = String.format(getString(R.string.info_share_app), getString(R.string.app_name), appUrl);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/*");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.title_menu_share)));
        } else if (itemId == R.id.action_contact_us) {
            IntentUtils.sendEmail(this, "support@radio-app.example", "", "");
        } else if (itemId == R.id.action_facebook) {
            showWebPage(getString(R.string.title_facebook), "https://play.google.com/store/apps/details?id=com.example.radioone");
        } else if (itemId == R.id.action_twitter) {
            showWebPage(getString(R.string.title_twitter), "https://play.google.com/store/apps/details?id=com.example.radiotwo");
        } else if (itemId == R.id.action_website) {
            showWebPage(getString(R.string.title_website), "http://radio-site.example/");
        } else if (itemId == R.id.action_insta) {
            showWebPage(getString(R.string.title_instagram), "URL_INSTAGRAM");
        } else if (itemId == R.id.action_term_of_use) {
            showWebPage(getString(R.string.title_term_of_use), "http://radio-legal.example/term_of_use.php");
        } else if (itemId == R.id.action_privacy_policy) {
            showWebPage(getString(R.string.title_privacy_policy), "http://radio-legal.example/privacy_policy.php");
        } else if (itemId == R.id.action_setting_ads) {
            // No completion listener is passed.
            AdsConsentManager.getInstance().showPrivacyOptionsForm(this, null);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the ended title, clears the description and tells the service to stop.
     */
    public void showEndedState() {
        viewBinding.layoutPlayer.tvTitle.setText(R.string.info_radio_ended_title);
        viewBinding.layoutPlayer.tvDescription.setText("");
        startPlayerService(".action.ACTION_STOP");
    }

    /**
     * Hides the controls and stops the rotation and the equalizer while buffering.
     */
    public void showBuffering(long bufferedValue) {
        viewBinding.layoutPlayer.tvBufferInfo.setVisibility(View.VISIBLE);
        viewBinding.layoutPlayer.layoutPlayControls.setVisibility(View.INVISIBLE);
        stopArtAnimation();
        // A value of 45 becomes "45%" inside the buffering format. Zero or -1 leaves the previous
        // text in place.
        if (bufferedValue > 0) {
            String bufferingText = String.format(getString(R.string.format_buffering), bufferedValue + "%");
            viewBinding.layoutPlayer.tvBufferInfo.setText(bufferingText);
        }
        if (viewBinding.layoutPlayer.equalizerView.isAnimating()) {
            viewBinding.layoutPlayer.equalizerView.stopBars();
        }
    }


    /**
     * Shows the controls, hides the buffer text and swaps the play and pause icons. The equalizer
     * follows the playing state.
     */
    public void setPlayingState(boolean playing) {
        viewBinding.layoutPlayer.layoutPlayControls.setVisibility(View.VISIBLE);
        viewBinding.layoutPlayer.tvBufferInfo.setVisibility(View.INVISIBLE);
        int iconId = playing ? R.drawable.ic_pause_white_36dp : R.drawable.ic_play_arrow_white_36dp;
        viewBinding.layoutPlayer.fbPlay.setImageResource(iconId);
        if (playing) {
            viewBinding.layoutPlayer.equalizerView.animateBars();
        } else {
            viewBinding.layoutPlayer.equalizerView.stopBars();
        }
        // Artwork spins only for types 3 and 6, matching the guard in startArtAnimation.
        if (uiPlayerType == 3
                || uiPlayerType == 6) {
            if (playing) {
                startArtAnimation();
            } else {
                stopArtAnimation();
            }
        }
    }

    public void syncVolumeBar() {
        try {
            int volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            final int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The maximum is set before the progress so the current level is applied within the
            // stream's range.
            viewBinding.layoutPlayer.seekBarVolume.setMax(streamMaxVolume);
            viewBinding.layoutPlayer.seekBarVolume.setProgress(volumeLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread and forwards each player broadcast to the activity's own methods.
     */
    private class PlayerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            try {
                String action = intent.getAction();
                // Ignores any intent whose action differs from the one registered in
                // registerPlayerReceiver.
                if (TextUtils.isEmpty(action) || !action.equals(getPackageName() + ".action.ACTION_BROADCAST_PLAYER"))
                    return;
                String playerAction = intent.getStringExtra("KEY_ACTION");
                if (TextUtils.isEmpty(playerAction)) return;
                // Cover-art updates carry a string address. Every other action carries a long
                // value, which defaults to -1.
                if (playerAction.equalsIgnoreCase(".action.ACTION_UPDATE_COVER_ART")) {
                    String path = intent.getStringExtra("value");
                    loadArtwork(path);
                } else {
                    long value = intent.getLongExtra("value", -1);
                    handlePlayerAction(playerAction, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
