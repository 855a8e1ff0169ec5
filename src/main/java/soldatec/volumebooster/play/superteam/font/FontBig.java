/*
 * A TextView that swaps in a typeface loaded from the app's assets in each of its three
 * constructors. It therefore gets the font whether it is created in code or inflated from XML,
 * with or without a default style attribute.
 */
package soldatec.volumebooster.play.superteam.font;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class FontBig extends TextView {
    public FontBig(Context context) {
        super(context);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "UTM BryantLG_B.ttf");
        setTypeface(tf);
    }

    public FontBig(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "UTM BryantLG_B.ttf");
        setTypeface(tf);
    }

    public FontBig(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "UTM BryantLG_B.ttf");
        setTypeface(tf);
    }


    /**
     * Only calls TextView's own drawing, so rendering is unchanged.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
