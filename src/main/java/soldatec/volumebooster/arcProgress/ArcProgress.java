/*
 * Draws a 270-degree track arc and, over it, a second arc whose sweep is progress out of MAX, then
 * writes the number centred at the bottom. setProgress stores the value and invalidate schedules
 * onDraw to repaint with it.
 */
package soldatec.volumebooster.arcProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An arc filled in proportion to its progress out of MAX, the volume dial's top, with the value
 * written in the gap at its foot.
 */
public class ArcProgress extends View {
    private static final int MAX = 150;
    private static final float SWEEP = 270;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke width is inset from each edge because a stroke is centred on the oval's
        // outline, so this keeps the whole line inside the view.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFCFD8DC);
        // Canvas angles run clockwise from three o'clock, so starting at 135 and sweeping 270 runs
        // from lower left over the top to lower right, leaving a 90-degree gap at the bottom for
        // the text.
        canvas.drawArc(oval, 135, SWEEP, false, paint);
        paint.setColor(0xFF1E88E5);
        // Example: progress 75 sweeps 270 * 75 / 150 = 135 degrees, ending at 270, straight up.
        canvas.drawArc(oval, 135, SWEEP * progress / MAX, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF212121);
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, getHeight() - inset, paint);
    }
}
