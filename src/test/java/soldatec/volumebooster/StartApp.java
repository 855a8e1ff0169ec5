/*
 * Walks the decor view depth-first, printing one line for each visible view with an app resource
 * id, then draws the whole tree into an ARGB bitmap and writes it out as a PNG.
 */
package soldatec.volumebooster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts HomeActivity in its host, Robolectric, prints what its screen shows and saves a picture
 * of it as target/home.png. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setup lays the window out, which gives the decor view the nonzero size createBitmap
        // needs; a zero width or height makes it throw.
        View screen = Robolectric.buildActivity(HomeActivity.class).setup().get().getWindow().getDecorView();
        print(screen);
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/home.png");
    }

    private static void print(View view) {
        // Returning here skips an invisible or gone view together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Keeps only ids whose top byte is 0x7f, the package id Android gives an app's own
        // resources, so framework ids and views without ids print nothing.
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
            // CompoundButton is tested before TextView because it is a TextView subclass, so a
            // switch prints on or off rather than its label. ProgressBar also covers SeekBar bars,
            // which print their progress.
            String shows = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "on" : "off")
                    : view instanceof TextView ? ((TextView) view).getText().toString()
                    : view instanceof ProgressBar ? String.valueOf(((ProgressBar) view).getProgress()) : "";
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + shows);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
