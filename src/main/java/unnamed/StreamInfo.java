/*
 * Reads ICY metadata from a stream over its own HTTP connection on a background thread and calls
 * the listener with parsed Metadata whenever the metadata text changes. read asks the server for
 * metadata and learns the audio interval from the icy-metaint header. It then loops, skipping that
 * many audio bytes and reading the length-prefixed metadata block that follows. stop sets a flag
 * and disconnects, which ends a blocking read, and the listener runs on the reader thread.
 */
package unnamed;

import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the ICY metadata that a stream carries, on its own thread, and reports each change of
 * title or artwork.
 */
public class StreamInfo {
    /**
     * Matches each key='value'; pair; the lazy value ends at the first quote followed by a
     * semicolon.
     */
    private static final Pattern FIELD = Pattern.compile("(\\w+)='(.*?)';");

    public static class Metadata {
        public final String title;
        public final String artist;
        public final String artwork;

        public Metadata(String title, String artist, String artwork) {
            this.title = title;
            this.artist = artist;
            this.artwork = artwork;
        }
    }

    public interface OnMetadataListener {
        void onMetadata(Metadata metadata);
    }

    private final String url;
    private final OnMetadataListener listener;
    /**
     * Volatile because stop runs on a different thread from read.
     */
    private volatile boolean stopped;
    private volatile HttpURLConnection connection;

    public StreamInfo(String url, OnMetadataListener listener) {
        this.url = url;
        this.listener = listener;
    }

    public void start() {
        new Thread(this::read, "stream-info").start();
    }

    public void stop() {
        stopped = true;
        HttpURLConnection current = connection;
        if (current != null) current.disconnect();
    }

    private void read() {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Icy-MetaData", "1");
            int interval = connection.getHeaderFieldInt("icy-metaint", 0);
            // A server that sends no icy-metaint header sends no metadata, so the thread ends at
            // once.
            if (interval <= 0) return;
            DataInputStream in = new DataInputStream(connection.getInputStream());
            byte[] audio = new byte[interval];
            String last = null;
            while (!stopped) {
                in.readFully(audio);
                // The length byte counts 16-byte units, so 0 means no metadata this time and 2
                // means a 32-byte block; the zero-byte padding is removed by trim.
                byte[] block = new byte[in.readUnsignedByte() * 16];
                in.readFully(block);
                String text = new String(block, StandardCharsets.UTF_8).trim();
                // Empty blocks and repeats of the last text are skipped, so the listener sees only
                // changes.
                if (block.length > 0 && !text.equals(last)) {
                    last = text;
                    listener.onMetadata(parse(text));
                }
            }
        } catch (IOException e) {
            // An exception caused by stop disconnecting is expected and isn't logged.
            if (!stopped) e.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** StreamTitle is "artist - title" (or a title alone); StreamUrl, when given, is the artwork. */
    static Metadata parse(String block) {
        String streamTitle = null;
        String streamUrl = null;
        Matcher matcher = FIELD.matcher(block);
        while (matcher.find()) {
            if (matcher.group(1).equals("StreamTitle")) streamTitle = matcher.group(2);
            if (matcher.group(1).equals("StreamUrl")) streamUrl = matcher.group(2);
        }
        String artist = null;
        String title = streamTitle;
        // Example: 'Artist X - Song Y' splits at the first " - " into artist Artist X and title
        // Song Y, both trimmed; without that separator the whole value is the title and artist
        // stays null.
        int dash = TextUtils.isEmpty(streamTitle) ? -1 : streamTitle.indexOf(" - ");
        if (dash >= 0) {
            artist = streamTitle.substring(0, dash).trim();
            title = streamTitle.substring(dash + 3).trim();
        }
        // An empty or absent StreamUrl counts as no artwork.
        return new Metadata(title, artist, TextUtils.isEmpty(streamUrl) ? null : streamUrl);
    }
}
