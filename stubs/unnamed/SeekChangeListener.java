// Stand-in for the IndicatorSeekBar library's listener.
package unnamed;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.SeekParams;

public interface SeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
