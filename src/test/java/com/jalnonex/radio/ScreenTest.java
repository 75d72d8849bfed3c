/*
 * Checks the main screen against station data and platform state under Robolectric: what launch
 * shows, other station layouts, an empty station list, recreation, volume, media keys, links and
 * sharing, the options menu, back, destroy, right-to-left layout and the banner. Host launches the
 * activity and runs its queued work and services. tearDown clears Host's singletons and the
 * consent flag that one test sets. drawableRes and setOnline are static because PlayerTest uses
 * them too.
 */
package com.jalnonex.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toolbar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.BannerView;
import unnamed.ConsentSettings;
import unnamed.LayoutPlayerBinding;
import unnamed.PlayerManager;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    /**
     * The name that the default station data must produce on screen and in PlayerManager.
     */
    static final String STATION = "Harbour Lights FM";
    private final Host host = new Host();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same AudioManager the screen uses, so tests can set the music stream's volume directly.
     */
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    @After
    public void tearDown() throws Exception {
        host.reset();
        ConsentSettings.getInstance(app).setPrivacyOptionsRequired(false);
    }

    /**
     * Gives the resource id the drawable was inflated from, or -1 for a drawable not built from a
     * resource.
     */
    static int drawableRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Offline means no active network info at all. Online means a connected Wi-Fi network.
     */
    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private XSingleRadioMainActivity launch() throws Exception {
        return host.<XSingleRadioMainActivity>launch().get();
    }

    /**
     * Calls onKeyDown directly and returns whether the screen consumed the key. Host.run then lets
     * any playback change it caused reach the service and the views.
     */
    private boolean key(XSingleRadioMainActivity activity, int keyCode) throws Exception {
        boolean consumed = activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        host.run();
        return consumed;
    }

    /**
     * The texts, link rows, round default artwork and volume bar are checked right after launch.
     * The station is checked as current and playing only after 500 ms, once the stream has
     * prepared.
     */
    @Test
    public void launchShowsTheStationAndStartsIt() throws Exception {
        LayoutPlayerBinding player = launch().viewBinding.layoutPlayer;
        assertEquals(STATION, player.tvTitle.getText().toString());
        assertEquals("Jazz, Soul, Chill", player.tvDescription.getText().toString());
        assertEquals(View.VISIBLE, player.layoutFacebook.getVisibility());
        assertEquals(View.VISIBLE, player.layoutTwitter.getVisibility());
        assertEquals(View.VISIBLE, player.layoutWebsite.getVisibility());
        assertEquals(View.GONE, player.layoutInstagram.getVisibility());
        assertEquals(R.drawable.ic_big_circle_img_default, drawableRes(player.imgArtwork));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), player.seekBarVolume.getMax());
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), player.seekBarVolume.getProgress());
        host.advance(500);
        assertEquals(STATION, PlayerManager.getInstance().getCurrentRadio().getName());
        assertTrue(PlayerManager.getInstance().isPlaying());
    }

    /**
     * With is_full_bg 1 and ui_player 1, the screen is expected to use the square default artwork
     * and transparent content and header backgrounds. A station with no links hides every link
     * row, and clicking a link button with no link must open nothing.
     */
    @Test
    public void stationWithoutLinksOrArtworkInSquareFullBackgroundMode() throws Exception {
        RadioDataManager.instance = new RadioDataManager("{\"ui\":{\"is_full_bg\":1,\"ui_player\":1},"
                + "\"radios\":[{\"name\":\"Bare\",\"link_radio\":\"https://bare.example/live\"}]}");
        XSingleRadioMainActivity activity = launch();
        LayoutPlayerBinding player = activity.viewBinding.layoutPlayer;
        assertEquals(R.drawable.ic_big_rect_img_default, drawableRes(player.imgArtwork));
        for (View layout : new View[]{player.layoutFacebook, player.layoutTwitter, player.layoutWebsite, player.layoutInstagram}) {
            assertEquals(View.GONE, layout.getVisibility());
        }
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) player.layoutContent.getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) activity.headerView.getBackground()).getColor());
        player.btnInstagram.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * An empty JSON object gives no station, so no service starts. ACTION_RESET_INFO is then
     * handled directly and must show the unknown title and the round default artwork.
     */
    @Test
    public void withoutAStationNothingPlaysAndAnInfoUpdateSaysUnknown() throws Exception {
        RadioDataManager.instance = new RadioDataManager("{}");
        XSingleRadioMainActivity activity = launch();
        LayoutPlayerBinding player = activity.viewBinding.layoutPlayer;
        assertFalse(XRadioPlayerService.isRunning());
        activity.handlePlayerAction(".action.ACTION_RESET_INFO", -1);
        assertEquals(app.getString(R.string.title_unknown), player.tvTitle.getText().toString());
        assertEquals(R.drawable.ic_big_circle_img_default, drawableRes(player.imgArtwork));
    }

    /**
     * Recreating while playing must attach the new screen to the running service. It shows the
     * pause icon and a running equalizer, and keeps the same MediaPlayer instead of starting
     * another.
     */
    @Test
    public void recreatedScreenMirrorsTheRunningService() throws Exception {
        ActivityController<XSingleRadioMainActivity> controller = host.launch();
        host.advance(500);
        Object mediaPlayer = PlayerManager.getInstance().getMediaPlayer();
        ShadowChoreographer.setPaused(false);
        host.run();
        XSingleRadioMainActivity recreated = controller.recreate().get();
        host.run();
        assertTrue(XRadioPlayerService.isRunning());
        assertTrue(PlayerManager.getInstance().isPlaying());
        assertEquals(R.drawable.ic_pause_white_36dp, drawableRes(recreated.viewBinding.layoutPlayer.fbPlay));
        assertTrue(recreated.viewBinding.layoutPlayer.equalizerView.isAnimating());
        assertEquals(mediaPlayer, PlayerManager.getInstance().getMediaPlayer());
    }

    @Test
    public void volumeFollowsTheBarTheKeysAndOutsideChanges() throws Exception {
        XSingleRadioMainActivity activity = launch();
        LayoutPlayerBinding player = activity.viewBinding.layoutPlayer;
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        // Dragging alone must not change the stream (it stays at 1). The volume is applied only
        // when tracking stops, which takes it to 3.
        player.seekBarVolume.setProgress(3);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        shadowOf(player.seekBarVolume).getOnSeekBarChangeListener().onStopTrackingTouch(player.seekBarVolume);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        // A volume key at either limit is still consumed, the stream stays at max or 0, and the
        // bar matches it.
        assertTrue(key(activity, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(max, player.seekBarVolume.getProgress());
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        assertTrue(key(activity, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, player.seekBarVolume.getProgress());

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // A volume change made outside the app reaches the bar through this broadcast, once
        // Host.run delivers it.
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION").putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC));
        host.run();
        assertEquals(5, player.seekBarVolume.getProgress());
    }

    @Test
    public void mediaKeysToggleOnlyWhenTheirConditionsHold() throws Exception {
        XSingleRadioMainActivity activity = launch();
        host.advance(500);
        PlayerManager manager = PlayerManager.getInstance();
        // A media key is consumed only when it changes something. PLAY while playing and PAUSE
        // while paused return false. PLAY_PAUSE toggles, but not while offline and paused.
        assertFalse(key(activity, KeyEvent.KEYCODE_MEDIA_PLAY));
        assertTrue(manager.isPlaying());
        assertTrue(key(activity, KeyEvent.KEYCODE_MEDIA_PAUSE));
        assertFalse(manager.isPlaying());
        assertFalse(key(activity, KeyEvent.KEYCODE_MEDIA_PAUSE));
        assertTrue(key(activity, KeyEvent.KEYCODE_MEDIA_PLAY));
        assertTrue(manager.isPlaying());
        assertTrue(key(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        assertFalse(manager.isPlaying());
        setOnline(false);
        assertFalse(key(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        assertFalse(manager.isPlaying());
    }

    @Test
    public void linkButtonsOpenTheirPageAndShareSharesTheStation() throws Exception {
        XSingleRadioMainActivity activity = launch();
        LayoutPlayerBinding player = activity.viewBinding.layoutPlayer;
        View[] buttons = {player.btnFacebook, player.btnTwitter, player.btnWebsite};
        String[] urls = {"https://facebook.example/harbourlightsfm", "https://twitter.example/harbourlightsfm", "https://harbour-lights.example/"};
        // The three buttons and URLs line up by index. Each button must open XShowUrlActivity
        // titled with the station name and carrying its URL.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(XShowUrlActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(STATION, page.getStringExtra(XShowUrlActivity.KEY_TITLE));
            assertEquals(urls[i], page.getStringExtra(XShowUrlActivity.KEY_URL));
        }
        player.btnShare.performClick();
        // Share opens a chooser, and the text to share sits in the chooser's EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Listen to " + STATION + ": https://harbour-lights.example/", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void optionsMenuShowsItsItemsAndEachDoesItsJob() throws Exception {
        XSingleRadioMainActivity activity = launch();
        Menu menu = ((Toolbar) activity.headerView).getMenu();
        assertFalse(menu.findItem(R.id.action_search).isVisible());
        assertTrue(menu.findItem(R.id.action_facebook).isVisible());
        assertFalse(menu.findItem(R.id.action_setting_ads).isVisible());
        // The ads-settings item shows only when consent requires privacy options. The menu must be
        // invalidated and run again to pick up the change.
        ConsentSettings.getInstance(activity).setPrivacyOptionsRequired(true);
        activity.invalidateOptionsMenu();
        host.run();
        assertTrue(menu.findItem(R.id.action_setting_ads).isVisible());

        // Rate-me opens the store page and also records rate_app in the radio_settings
        // preferences.
        shadowOf(activity).clickMenuItem(R.id.action_rate_me);
        assertEquals("https://play.google.com/store/apps/details?id=com.jalnonex.radio", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(app.getSharedPreferences("radio_settings", 0).getBoolean("rate_app", false));
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Listen to Single Radio: https://play.google.com/store/apps/details?id=com.jalnonex.radio", share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).clickMenuItem(R.id.action_contact_us);
        assertEquals("mailto:support@radio-app.example", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_privacy_policy);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(app.getString(R.string.title_privacy_policy), page.getStringExtra(XShowUrlActivity.KEY_TITLE));
        assertEquals("http://radio-legal.example/privacy_policy.php", page.getStringExtra(XShowUrlActivity.KEY_URL));
        shadowOf(activity).clickMenuItem(R.id.action_setting_ads);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void backExitsOfflineAndStopsTheService() throws Exception {
        XSingleRadioMainActivity activity = launch();
        host.advance(500);
        // The online preference is true while playing. Back must clear it, finish the activity,
        // stop the service and leave the player unprepared.
        assertTrue(app.getSharedPreferences("radio_settings", 0).getBoolean("online", false));
        activity.onBackPressed();
        host.run();
        assertTrue(activity.isFinishing());
        assertFalse(app.getSharedPreferences("radio_settings", 0).getBoolean("online", true));
        assertFalse(XRadioPlayerService.isRunning());
        assertFalse(PlayerManager.getInstance().isPrepared());
    }

    @Test
    public void destroyStopsTheServiceAndUnregistersTheReceiver() throws Exception {
        ActivityController<XSingleRadioMainActivity> controller = host.launch();
        host.advance(500);
        // Built from the package name, this intent matches the receiver the screen registers for
        // player broadcasts.
        Intent broadcast = new Intent(app.getPackageName() + ".action.ACTION_BROADCAST_PLAYER");
        assertFalse(shadowOf(app).getReceiversForIntent(broadcast).isEmpty());
        // Going through pause and stop to destroy must stop the service and remove the receiver.
        controller.pause().stop().destroy();
        host.run();
        assertFalse(XRadioPlayerService.isRunning());
        assertTrue(shadowOf(app).getReceiversForIntent(broadcast).isEmpty());
    }

    @Test
    @Config(qualifiers = "ar")
    public void rightToLeftMirrorsTheVolumeBar() throws Exception {
        LayoutPlayerBinding player = launch().viewBinding.layoutPlayer;
        assertEquals(-1f, player.seekBarVolume.getScaleX(), 0f);
        assertEquals(-1f, player.imgVolumeMin.getScaleX(), 0f);
        assertEquals(-1f, player.imgVolumeMax.getScaleX(), 0f);
    }

    @Test
    public void bannerSitsInTheAdsLayout() throws Exception {
        assertTrue(launch().viewBinding.layoutAds.getChildAt(0) instanceof BannerView);
    }
}
