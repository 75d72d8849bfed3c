// Stand-in for the equalizer-view library: three bars whose heights move while it animates.
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class EqualizerView extends View {
    private final Paint paint = new Paint();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
    private boolean animating;

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF80CBC4);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> invalidate());
    }

    public void setAnimationDuration(long duration) {
        animator.setDuration(duration);
    }

    public void animateBars() {
        animating = true;
        if (!animator.isStarted()) animator.start();
    }

    public void stopBars() {
        animating = false;
        animator.cancel();
        invalidate();
    }

    public boolean isAnimating() {
        return animating;
    }

    private float barHeight(int bar) {
        float phase = (Float) animator.getAnimatedValue();
        return 0.2f + 0.8f * (float) Math.abs(Math.sin(phase + bar * 1.3f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() / 5f;
        for (int bar = 0; bar < 3; bar++) {
            float top = getHeight() * (1 - barHeight(bar));
            canvas.drawRect(bar * 2 * width, top, bar * 2 * width + width, getHeight(), paint);
        }
    }
}
