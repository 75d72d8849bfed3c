// Stand-in for the ad network's banner: a plain view that marks where the banner sits; no network.
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class BannerView extends TextView {

    public BannerView(Context context) {
        super(context);
        setText("Banner");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF455A64);
        setTextColor(0xFFFFFFFF);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }
}
