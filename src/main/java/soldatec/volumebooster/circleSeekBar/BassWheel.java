package soldatec.volumebooster.circleSeekBar;

import android.content.Context;
import android.util.AttributeSet;

/** The bass dial; turning it moves its BassModel. */
public class BassWheel extends DialWheel {
    /**
     * Each wheel makes its own model; listeners are added through getModel.
     */
    private final BassModel model = new BassModel();

    public BassWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public BassModel getModel() {
        return model;
    }
}
