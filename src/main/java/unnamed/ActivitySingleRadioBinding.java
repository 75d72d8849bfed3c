/*
 * Binding for the single-radio screen. inflate creates the layout without a parent, and the
 * constructor looks up the background image, the ads container and the player section, wrapping
 * the player section in LayoutPlayerBinding. getRoot returns the inflated view, which the base
 * activity passes to setContentView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.jalnonex.radio.R;

/** View binding of activity_single_radio.xml. */
public final class ActivitySingleRadioBinding implements ViewBinding {
    private final View rootView;
    public final ImageView imgBackground;
    public final FrameLayout layoutAds;
    public final LayoutPlayerBinding layoutPlayer;

    private ActivitySingleRadioBinding(View rootView) {
        this.rootView = rootView;
        imgBackground = rootView.findViewById(R.id.img_background);
        layoutAds = rootView.findViewById(R.id.layout_ads);
        layoutPlayer = LayoutPlayerBinding.bind(rootView.findViewById(R.id.layout_player));
    }

    public static ActivitySingleRadioBinding inflate(LayoutInflater inflater) {
        return new ActivitySingleRadioBinding(inflater.inflate(R.layout.activity_single_radio, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
