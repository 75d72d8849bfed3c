// Stand-in for the loading-indicator library: a framework ProgressBar that shows and hides.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadingIndicator extends ProgressBar {

    public LoadingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
