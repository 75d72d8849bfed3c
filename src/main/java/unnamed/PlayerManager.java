package unnamed;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.jalnonex.radio.model.RadioModel;

import java.util.ArrayList;

/**
 * The one player of the app: the playlist, the radio that plays, the stream's metadata and the
 * framework MediaPlayer that the player service drives.
 */
public class PlayerManager {
    private static final PlayerManager instance = new PlayerManager();

    private ArrayList<RadioModel> playlist;
    private RadioModel currentRadio;
    private StreamInfo.Metadata currentMetadata;
    private MediaPlayer mediaPlayer;
    private boolean prepared;

    public static PlayerManager getInstance() {
        return instance;
    }

    public void setPlaylist(ArrayList<RadioModel> playlist) {
        this.playlist = playlist;
    }

    public RadioModel getCurrentRadio() {
        return currentRadio;
    }

    /** Refuses a radio without a stream link; the metadata of another radio is dropped. */
    public boolean setCurrentRadio(RadioModel radio) {
        if (radio == null || TextUtils.isEmpty(radio.getLinkRadio())) return false;
        if (radio != currentRadio) currentMetadata = null;
        currentRadio = radio;
        return true;
    }

    public StreamInfo.Metadata getCurrentMetadata() {
        return currentMetadata;
    }

    public void setCurrentMetadata(StreamInfo.Metadata metadata) {
        currentMetadata = metadata;
    }

    /** Releases any earlier player and gives a new one. */
    public MediaPlayer newPlayer() {
        release();
        mediaPlayer = new MediaPlayer();
        return mediaPlayer;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public boolean isPrepared() {
        return mediaPlayer != null && prepared;
    }

    public boolean isPlaying() {
        return isPrepared() && mediaPlayer.isPlaying();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
