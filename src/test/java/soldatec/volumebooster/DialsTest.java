/*
 * Fakes finger drags on HomeActivity's volume, bass and stereo dials under Robolectric and checks
 * what each sets: stream volume, effect strength and enabled state, label text and level image.
 * turn walks a finger round a dial's centre, and DialWheel maps 300 degrees onto a model's whole
 * range. So each 10-degree step moves the volume model 5 nicks and the bass or stereo model about
 * 33.
 */
package soldatec.volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soldatec.volumebooster.HomeActivityTest.effect;
import static soldatec.volumebooster.HomeActivityTest.text;

import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Virtualizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialsTest {
    private HomeActivity activity;

    @Before
    public void start() {
        // setup takes the activity from create to visible, so the dials are laid out and turn can
        // use their widths and heights.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Drags a finger round the dial's centre, from angle from to angle to, in 10-degree steps. */
    private void turn(int dialId, int from, int to) {
        View dial = activity.findViewById(dialId);
        // to must differ from from by a multiple of 10; otherwise angle never equals to + step and
        // the loop does not end.
        int step = to > from ? 10 : -10;
        for (int angle = from; angle != to + step; angle += step) {
            double radians = Math.toRadians(angle);
            // The point sits a quarter of the view's size from the centre. Screen y grows
            // downward, so a rising angle moves clockwise, which DialWheel counts as a forward
            // turn.
            float x = dial.getWidth() / 2f * (1 + (float) Math.cos(radians) / 2);
            float y = dial.getHeight() / 2f * (1 + (float) Math.sin(radians) / 2);
            // The first point is a DOWN, which clears any leftover degrees. The last is an UP,
            // which still counts its own 10 degrees.
            int action = angle == from ? MotionEvent.ACTION_DOWN : angle == to ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            HomeActivityTest.touch(dial, action, x, y);
        }
    }

    private int level(int imageId) {
        // Reads, through Robolectric's shadow, the resource id the image's current drawable was
        // created from.
        return shadowOf(((ImageView) activity.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void volumeDialSetsStreamVolume() {
        // From -90 to 10 is 100 degrees clockwise: 100 * 150 / 300 = 50 nicks, and the volume is
        // nicks / 10 = 5.
        turn(R.id.clwVolume, -90, 10);
        assertEquals("Volume: 5", text(activity, R.id.tvCirBottom2));
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void bassDialSetsStrengthAndLevelImage() {
        BassBoost bassBoost = effect(activity, "bassBoost");
        // 90 degrees * 1000 / 300 = 300. Each 10-degree step rounds to 33 or 34 nicks and carries
        // the remainder in pendingDegrees, so the total lands on 300.
        turn(R.id.clwBass, 0, 90);
        assertEquals(300, bassBoost.getRoundedStrength());
        assertTrue(bassBoost.getEnabled());
        assertEquals("Bass Sound : 300", text(activity, R.id.tvCirBottom));
        assertEquals(R.drawable.light_4, level(R.id.bassimage));
        // Turning back to strength 0 is expected to disable the effect and show light_0.
        turn(R.id.clwBass, 90, 0);
        assertFalse(bassBoost.getEnabled());
        assertEquals(R.drawable.light_0, level(R.id.bassimage));
    }

    @Test
    public void stereoDialSetsStrengthAndLevelImage() {
        Virtualizer virtualizer = effect(activity, "virtualizer");
        // From 180 to 300 is 120 degrees: 120 * 1000 / 300 = 400.
        turn(R.id.clwStereo, 180, 300);
        assertEquals(400, virtualizer.getRoundedStrength());
        assertTrue(virtualizer.getEnabled());
        assertEquals("Stereo : 400", text(activity, R.id.tvCirBottom1));
        assertEquals(R.drawable.light_5, level(R.id.stereoimage));
    }

    @Test
    public void dialsStopAtZeroAndTop() {
        // A full anticlockwise turn from 0 cannot go below 0.
        turn(R.id.clwVolume, 0, -360);
        assertEquals("Volume: 0", text(activity, R.id.tvCirBottom2));
        // 720 degrees would be 360 nicks, but the model stops at 150, so the label shows 15.
        turn(R.id.clwVolume, 0, 720);
        assertEquals("Volume: 15", text(activity, R.id.tvCirBottom2));
        // The stop stores no overshoot, so 60 degrees back drops 30 nicks at once, from 150 to
        // 120, and the label shows 12.
        turn(R.id.clwVolume, 0, -60);
        assertEquals("Volume: 12", text(activity, R.id.tvCirBottom2));
    }

    @Test
    public void levelImageByTenths() {
        ImageView image = activity.findViewById(R.id.bassimage);
        // Pins the mapping from value out of 1000 to image: 0 gives light_0, 99 gives light_1, 100
        // gives light_2 and 250 gives light_3. Both 899 and 900 give light_9, so light_9 is the
        // highest image.
        int[][] cases = {{0, R.drawable.light_0}, {99, R.drawable.light_1}, {100, R.drawable.light_2},
                {250, R.drawable.light_3}, {899, R.drawable.light_9}, {900, R.drawable.light_9}};
        for (int[] c : cases) {
            activity.setImage(1000, c[0], image);
            assertEquals("value " + c[0], c[1], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }
}
