/*
 * Gives DialWheel its model: one StereoModel per wheel, made with the view, which the touch
 * handling turns and onDraw reads back.
 */
package soldatec.volumebooster.circleSeekBar;

import android.content.Context;
import android.util.AttributeSet;

/** The stereo dial; turning it moves its StereoModel. */
public class StereoWheel extends DialWheel {
    private final StereoModel model = new StereoModel();

    public StereoWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public StereoModel getModel() {
        return model;
    }
}
