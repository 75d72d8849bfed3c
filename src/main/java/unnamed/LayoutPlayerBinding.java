/*
 * Binding for the player section. bind wraps a view that is already inflated and looks up each
 * child by id once, exposing the children as public final fields for the screen to fill and wire.
 * Because the lookups happen at bind time, an id missing from the layout leaves its field null
 * instead of failing at once.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.jalnonex.radio.R;
import com.warkiz.widget.IndicatorSeekBar;

/** View binding of item_single_radio_player.xml. */
public final class LayoutPlayerBinding implements ViewBinding {
    private final View rootView;
    public final View layoutContent;
    public final ImageView imgArtwork;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final View layoutFacebook;
    public final View layoutInstagram;
    public final View layoutTwitter;
    public final View layoutWebsite;
    public final Button btnFacebook;
    public final Button btnInstagram;
    public final Button btnTwitter;
    public final Button btnWebsite;
    public final Button btnShare;
    public final View layoutPlayControls;
    public final ImageButton fbPlay;
    public final EqualizerView equalizerView;
    public final TextView tvBufferInfo;
    public final LoadingIndicator progressLoading;
    public final TextView tvSleepTimer;
    public final ImageView imgVolumeMin;
    public final IndicatorSeekBar seekBarVolume;
    public final ImageView imgVolumeMax;

    /**
     * Private, so instances come only from bind.
     */
    private LayoutPlayerBinding(View rootView) {
        this.rootView = rootView;
        // layoutContent is the root itself, not a child, so changing it affects the whole player
        // section.
        layoutContent = rootView;
        imgArtwork = rootView.findViewById(R.id.img_artwork);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvDescription = rootView.findViewById(R.id.tv_description);
        layoutFacebook = rootView.findViewById(R.id.layout_facebook);
        layoutInstagram = rootView.findViewById(R.id.layout_instagram);
        layoutTwitter = rootView.findViewById(R.id.layout_twitter);
        layoutWebsite = rootView.findViewById(R.id.layout_website);
        btnFacebook = rootView.findViewById(R.id.btn_facebook);
        btnInstagram = rootView.findViewById(R.id.btn_instagram);
        btnTwitter = rootView.findViewById(R.id.btn_twitter);
        btnWebsite = rootView.findViewById(R.id.btn_website);
        btnShare = rootView.findViewById(R.id.btn_share);
        layoutPlayControls = rootView.findViewById(R.id.layout_play_controls);
        fbPlay = rootView.findViewById(R.id.fb_play);
        equalizerView = rootView.findViewById(R.id.equalizer_view);
        tvBufferInfo = rootView.findViewById(R.id.tv_buffer_info);
        progressLoading = rootView.findViewById(R.id.progress_loading);
        tvSleepTimer = rootView.findViewById(R.id.tv_sleep_timer);
        imgVolumeMin = rootView.findViewById(R.id.img_volume_min);
        // The volume bar is the third-party IndicatorSeekBar, not a framework SeekBar, so its
        // listener and setters follow that library.
        seekBarVolume = rootView.findViewById(R.id.seek_bar_volume);
        imgVolumeMax = rootView.findViewById(R.id.img_volume_max);
    }

    /**
     * The view passed in must be the player section's root, since every id is searched from it.
     */
    public static LayoutPlayerBinding bind(View rootView) {
        return new LayoutPlayerBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
