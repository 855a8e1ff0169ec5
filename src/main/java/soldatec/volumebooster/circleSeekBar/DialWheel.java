package soldatec.volumebooster.circleSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The round dial that the volume, bass and stereo wheels share. A finger dragged round its centre
 * turns it: SWEEP degrees clockwise move the model from 0 to its top, anticlockwise back. It draws
 * a disc with a mark at the model's position, from lower left (0) round to lower right (top).
 */
public abstract class DialWheel extends View {
    /**
     * Degrees of turn for the whole range. The other 60 degrees sit at the foot of the disc.
     */
    private static final double SWEEP = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double lastAngle;
    private double pendingDegrees;

    DialWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract DialModel<?> getModel();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Finger angle about the centre, from -180 to 180 degrees, growing clockwise because
        // screen y runs down.
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch drops any fraction left over from the last one.
            pendingDegrees = 0;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            // Degrees turned clockwise since the last event, taken the short way round.
            pendingDegrees += (angle - lastAngle + 540) % 360 - 180;
            DialModel<?> model = getModel();
            // Whole nicks in the pending turn: with top 150, 10 degrees gives 5; with top 1000, it
            // gives round(33.3) = 33.
            int nicks = (int) Math.round(pendingDegrees * model.getTop() / SWEEP);
            if (nicks != 0) {
                model.rotate(nicks);
                // Only the degrees spent on nicks are taken off, so the remainder carries to the
                // next event. Degrees pushed past an end are spent too, so turning back works at
                // once.
                pendingDegrees -= nicks * SWEEP / model.getTop();
                invalidate();
            }
        }
        lastAngle = angle;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setColor(0xFF37474F);
        canvas.drawCircle(cx, cy, r, paint);
        DialModel<?> model = getModel();
        // Position 0 sits at 120 degrees (lower left) and top at 420, that is 60 degrees (lower
        // right).
        double mark = Math.toRadians(120 + SWEEP * model.getCurrentNick() / model.getTop());
        paint.setColor(0xFFFFC107);
        canvas.drawCircle(cx + (float) Math.cos(mark) * r * 0.7f, cy + (float) Math.sin(mark) * r * 0.7f, r * 0.15f, paint);
    }
}
