package soldatec.volumebooster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar that stands upright: 0 at the bottom, max at the top. It is measured and drawn as a
 * plain SeekBar turned a quarter, and a finger dragged up and down moves the progress, which the
 * OnSeekBarChangeListener hears of as with any SeekBar.
 */
@SuppressLint("AppCompatCustomView")
public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width and height are passed swapped so the plain SeekBar lays its track along the view's
        // height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with the specs swapped and the result swapped back, so the upright view's
        // height is the bar's length.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Turned a quarter anticlockwise and shifted back into view, so the bar's left end (0)
        // lands at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar does not take the touch, so it passes to the views behind.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Screen y runs downward, so it is flipped. With max 3000, a touch a quarter down
                // gives 3000 - 750 = 2250.
                setProgressAndThumb(getMax() - (int) (getMax() * event.getY() / getHeight()));
                break;
        }
        return true;
    }

    /** Sets the progress and moves the thumb to match; the listener hears of the change. */
    public synchronized void setProgressAndThumb(int progress) {
        setProgress(progress);
        // Calls onSizeChanged again so the thumb is placed anew for the new progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
