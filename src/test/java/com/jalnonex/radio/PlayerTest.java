/*
 * Tests the radio player screen under Robolectric, using Host to launch the launcher activity, run
 * main-looper work and start the app's services. Each test pushes the player through clicks,
 * player broadcasts, a MediaPlayer error, the sleep-timer dialog or a real loopback ICY stream. It
 * then checks both PlayerManager's state and the player layout's views. Host.reset in tearDown
 * clears the services and the singletons, so station data swapped in by one test does not reach
 * the next.
 */
package com.jalnonex.radio;

import static com.jalnonex.radio.ScreenTest.drawableRes;
import static com.jalnonex.radio.ScreenTest.setOnline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import unnamed.LayoutPlayerBinding;
import unnamed.PlayerManager;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Building Host pauses the Choreographer and makes every media source report an hour-long
     * stream with a 200 ms preparation delay.
     */
    private final Host host = new Host();

    @After
    public void tearDown() throws Exception {
        host.reset();
    }

    /**
     * The 500 ms advance outlasts the 200 ms preparation delay, so the station has prepared and
     * started before any assertion.
     */
    private XSingleRadioMainActivity launchPlaying() throws Exception {
        XSingleRadioMainActivity activity = host.<XSingleRadioMainActivity>launch().get();
        host.advance(500);
        return activity;
    }

    /**
     * The action goes under KEY_ACTION, and -1 is sent with actions that carry no number here.
     * Host.run is needed because the activity's receiver gets the broadcast only when the main
     * looper is idled.
     */
    private void broadcast(String action, long value) throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.jalnonex.radio.action.ACTION_BROADCAST_PLAYER")
                .putExtra("KEY_ACTION", action).putExtra("value", value));
        host.run();
    }

    /**
     * Playing must match three visible signs: the pause icon, a running equalizer and an animation
     * on the artwork. Not playing must show the play icon and neither animation.
     */
    private static void assertPlaying(LayoutPlayerBinding player, boolean playing) {
        assertEquals(playing, PlayerManager.getInstance().isPlaying());
        assertEquals(playing ? R.drawable.ic_pause_white_36dp : R.drawable.ic_play_arrow_white_36dp, drawableRes(player.fbPlay));
        assertEquals(playing, player.equalizerView.isAnimating());
        assertEquals(playing, player.imgArtwork.getAnimation() != null);
    }

    @Test
    public void playButtonTogglesPlaybackAndTheScreenFollows() throws Exception {
        LayoutPlayerBinding player = launchPlaying().viewBinding.layoutPlayer;
        assertPlaying(player, true);
        // A click only queues the change, so each one is followed by Host.run before the screen is
        // checked.
        player.fbPlay.performClick();
        host.run();
        assertPlaying(player, false);
        player.fbPlay.performClick();
        host.run();
        assertPlaying(player, true);
    }

    @Test
    public void offlineLaunchAsksToConnectThenPlayStartsTheStation() throws Exception {
        // With no active network, launching must show the connect-to-play toast and start no
        // service. The click made after going online starts the service.
        setOnline(false);
        XSingleRadioMainActivity activity = host.<XSingleRadioMainActivity>launch().get();
        assertEquals(activity.getString(R.string.info_connect_to_play), ShadowToast.getTextOfLatestToast());
        assertFalse(XRadioPlayerService.isRunning());
        setOnline(true);
        activity.viewBinding.layoutPlayer.fbPlay.performClick();
        host.advance(500);
        assertPlaying(activity.viewBinding.layoutPlayer, true);
    }

    @Test
    public void playerBroadcastsDriveTheScreen() throws Exception {
        XSingleRadioMainActivity activity = launchPlaying();
        LayoutPlayerBinding player = activity.viewBinding.layoutPlayer;
        broadcast(".action.ACTION_LOADING", -1);
        assertEquals(View.VISIBLE, player.progressLoading.getVisibility());
        assertEquals(View.INVISIBLE, player.layoutPlayControls.getVisibility());
        // A percentage hides the spinner and prints the text. The next -1 must leave "Buffering
        // 42%" in place.
        broadcast(".action.ACTION_BUFFERING", 42);
        assertEquals(View.INVISIBLE, player.progressLoading.getVisibility());
        assertEquals("Buffering 42%", player.tvBufferInfo.getText().toString());
        broadcast(".action.ACTION_BUFFERING", -1);
        assertEquals("Buffering 42%", player.tvBufferInfo.getText().toString());
        broadcast(".action.ACTION_PAUSE", -1);
        assertEquals(View.VISIBLE, player.layoutPlayControls.getVisibility());
        assertEquals(R.drawable.ic_play_arrow_white_36dp, drawableRes(player.fbPlay));

        // Fires the MediaPlayer error listener directly (what 1, extra 0), and while online the
        // screen shows the play-error toast. The same error sent as a broadcast while offline
        // shows the connect-to-play toast instead.
        shadowOf(PlayerManager.getInstance().getMediaPlayer()).invokeErrorListener(1, 0);
        host.run();
        assertEquals(activity.getString(R.string.info_play_error), ShadowToast.getTextOfLatestToast());
        setOnline(false);
        broadcast(".action.ACTION_ERROR", -1);
        assertEquals(activity.getString(R.string.info_connect_to_play), ShadowToast.getTextOfLatestToast());
        setOnline(true);

        // Playback restarts first, so completion is checked from a playing state.
        player.fbPlay.performClick();
        host.advance(500);
        broadcast(".action.ACTION_COMPLETE", -1);
        assertEquals(activity.getString(R.string.info_radio_ended_title), player.tvTitle.getText().toString());
        assertFalse(XRadioPlayerService.isRunning());
        assertPlaying(player, false);
    }

    /**
     * Native graphics mode gives real bitmap pixels, which the alpha checks at the end need. The
     * default rectangle image is what the server returns as artwork.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theStreamsOwnMetadataAndArtworkReachTheScreen() throws Exception {
        byte[] art;
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.ic_big_rect_img_default)) {
            art = in.readAllBytes();
        }
        // Port 0 picks a free port. Closing the socket at the end of the try block makes accept
        // throw, which ends the serving thread.
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            String base = "http://127.0.0.1:" + server.getLocalPort();
            Thread serving = new Thread(() -> serve(server, base, art));
            // A daemon thread, so a serve call still sleeping cannot keep the JVM alive.
            serving.setDaemon(true);
            serving.start();
            RadioDataManager.instance = new RadioDataManager("{\"radios\":[{\"name\":\"Loopback FM\",\"link_radio\":\"" + base + "/live\"}]}");
            LayoutPlayerBinding player = launchPlaying().viewBinding.layoutPlayer;
            // Waits up to 100 rounds of 50 ms of real time plus 50 ms of looper time for the
            // artwork to become a bitmap not built from a resource (drawableRes then gives -1).
            // Real sleeping is needed because the server answers on its own thread, outside the
            // looper clock.
            for (int i = 0; i < 100 && !(player.imgArtwork.getDrawable() instanceof BitmapDrawable
                    && drawableRes(player.imgArtwork) == -1); i++) {
                Thread.sleep(50);
                host.advance(50);
            }
            // The stream title is split at " - ": the part after the dash becomes the title and
            // the part before it becomes the description.
            assertEquals("Night Tide", player.tvTitle.getText().toString());
            assertEquals("The Quays", player.tvDescription.getText().toString());
            assertEquals(base + "/art.png", PlayerManager.getInstance().getCurrentMetadata().artwork);
            Bitmap round = ((BitmapDrawable) player.imgArtwork.getDrawable()).getBitmap();
            // Shifting ARGB right by 24 keeps only the alpha. A transparent pixel near the corner
            // and an opaque one at the centre of the 96 px image show that it was cropped round.
            assertEquals(96, round.getWidth());
            assertEquals(0, round.getPixel(6, 6) >>> 24);
            assertEquals(0xFF, round.getPixel(48, 48) >>> 24);
        }
    }

    /** An ICY stream whose metadata names the title, the artist and the artwork, and the artwork. */
    private static void serve(ServerSocket server, String base, byte[] art) {
        while (!server.isClosed()) {
            try (Socket socket = server.accept(); OutputStream out = socket.getOutputStream()) {
                String request = new Scanner(socket.getInputStream(), "UTF-8").nextLine();
                // The artwork request gets a plain HTTP/1.0 reply. continue still closes the
                // socket through try-with-resources.
                if (request.contains("/art.png")) {
                    out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + art.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(art);
                    continue;
                }
                byte[] meta = ("StreamTitle='The Quays - Night Tide';StreamUrl='" + base + "/art.png';").getBytes(StandardCharsets.UTF_8);
                // The metadata is zero-padded to a multiple of 16. For example, 70 bytes become
                // (70 + 15) / 16 * 16 = 80.
                byte[] block = new byte[(meta.length + 15) / 16 * 16];
                System.arraycopy(meta, 0, block, 0, meta.length);
                // Sends 16 audio bytes, then one length byte counting 16-byte units (80 / 16 = 5
                // in the example), then the block.
                out.write("HTTP/1.0 200 OK\r\nicy-metaint: 16\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                out.write(new byte[16]);
                out.write(block.length / 16);
                out.write(block);
                out.flush();
                // Keeps the connection open so the stream does not end while the test waits.
                Thread.sleep(10_000);
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Item 1 sets a five-minute timer that reads 05:00, then 04:59 a second later. After another
     * 300 s it has run out, so playback stops and the countdown is hidden.
     */
    @Test
    public void sleepTimerCountsDownAndThenStopsPlayback() throws Exception {
        XSingleRadioMainActivity activity = launchPlaying();
        LayoutPlayerBinding player = activity.viewBinding.layoutPlayer;
        shadowOf(activity).clickMenuItem(R.id.action_sleep_mode);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        host.run();
        assertEquals(View.VISIBLE, player.tvSleepTimer.getVisibility());
        assertEquals("05:00", player.tvSleepTimer.getText().toString());
        host.advance(1000);
        assertEquals("04:59", player.tvSleepTimer.getText().toString());
        host.advance(300_000);
        assertFalse(XRadioPlayerService.isRunning());
        assertPlaying(player, false);
        assertEquals(View.INVISIBLE, player.tvSleepTimer.getVisibility());
    }

    /**
     * Item 0 turns the timer off, so after 400 s, past the five minutes, the countdown is hidden
     * at 00:00 and the station still plays.
     */
    @Test
    public void sleepTimerOffHidesTheTimerAndKeepsPlaying() throws Exception {
        XSingleRadioMainActivity activity = launchPlaying();
        LayoutPlayerBinding player = activity.viewBinding.layoutPlayer;
        activity.showSleepTimerDialog();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        activity.showSleepTimerDialog();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        host.advance(400_000);
        assertEquals(View.INVISIBLE, player.tvSleepTimer.getVisibility());
        assertEquals("00:00", player.tvSleepTimer.getText().toString());
        assertPlaying(player, true);
    }
}
