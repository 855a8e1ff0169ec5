/*
 * Exercises HomeActivity's five equalizer bars and preset list under Robolectric. RangedEqualizer
 * gives the equalizer a band-level range of -1000 to 2000, so bar progress maps to real levels.
 * Each check follows a value from a bar or preset click through to the Equalizer band level, the
 * label beside the bar and the custom offsets kept in the optionsEq preferences.
 */
package soldatec.volumebooster;

import static org.junit.Assert.assertEquals;
import static soldatec.volumebooster.HomeActivityTest.bars;
import static soldatec.volumebooster.HomeActivityTest.effect;
import static soldatec.volumebooster.HomeActivityTest.text;

import android.content.SharedPreferences;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Optional;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EqualizerTest.RangedEqualizer.class)
public class EqualizerTest {
    /**
     * Slider and label ids are index-aligned by band, from band 0 to band 4.
     */
    private static final int[] SLIDERS = {R.id.slider_1, R.id.slider_2, R.id.slider_3, R.id.slider_4, R.id.slider_5};
    private static final int[] LABELS = {R.id.tvEq, R.id.tvEq1, R.id.tvEq2, R.id.tvEq3, R.id.tvEq4};
    private HomeActivity activity;

    /** An equalizer whose band levels range over [-1000, 2000] millibels, where Robolectric's is [0, 0]. */
    @Implements(Equalizer.class)
    public static class RangedEqualizer extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // Effect parameters are keyed by their id as bytes. Only the level-range query is
            // answered here, with the two shorts -1000 and 2000; every other query goes to
            // Robolectric's own default.
            if (parameter.equals(ByteBuffer.wrap(AudioEffect.intToByteArray(Equalizer.PARAM_LEVEL_RANGE)))) {
                return Optional.of(ByteBuffer.wrap(AudioEffect.concatArrays(
                        AudioEffect.shortToByteArray((short) -1000), AudioEffect.shortToByteArray((short) 2000))));
            }
            return super.getDefaultParameter(parameter);
        }
    }

    @Before
    public void start() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private SeekBar slider(int band) {
        return activity.findViewById(SLIDERS[band]);
    }

    private SharedPreferences saved() {
        // Mode 0 is MODE_PRIVATE. The activity keeps custom offsets in this file under the keys
        // one to five.
        return activity.getSharedPreferences("optionsEq", 0);
    }

    @Test
    public void eachBarSetsItsBandAndLabel() {
        Equalizer eq = effect(activity, "eq");
        for (int band = 0; band < 5; band++) {
            // Expected band level is progress plus the lowest level, -1000, and the label is
            // progress minus 1500. Example for band 2: progress 1200 gives level 200 and label
            // -300.
            slider(band).setProgress(600 + 300 * band);
            assertEquals(-1000 + 600 + 300 * band, eq.getBandLevel((short) band));
            assertEquals(String.valueOf(600 + 300 * band - 1500), text(activity, LABELS[band]));
        }
    }

    @Test
    public void barFollowsFingerUpright() {
        View bar = slider(0);
        // A touch a quarter of the way down sets progress to max - max * 0.25, which is 2250 with
        // a max of 3000.
        HomeActivityTest.touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() * 0.25f);
        HomeActivityTest.touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() * 0.25f);
        assertEquals(2250, slider(0).getProgress());
        // Band level is 2250 - 1000 = 1250, and the label is 2250 - 1500 = 750.
        assertEquals(1250, ((Equalizer) effect(activity, "eq")).getBandLevel((short) 0));
        assertEquals("750", text(activity, R.id.tvEq));
    }

    @Test
    public void oneBarAloneSavesCustomOffsets() {
        // Moving one bar by hand switches the preset label to Options and saves all five offsets
        // as progress minus 1500. The four untouched bars keep Normal's 875, 375, 0 and 375/875
        // values, and bar 2 at 2000 saves 500.
        slider(1).setProgress(2000);
        assertEquals("Options", text(activity, R.id.tvEqTypes));
        assertEquals(875, saved().getInt("one", 0));
        assertEquals(500, saved().getInt("two", 0));
        // The default -1 makes a missing key fail, so 0 must actually have been written.
        assertEquals(0, saved().getInt("three", -1));
        assertEquals(375, saved().getInt("four", 0));
        assertEquals(875, saved().getInt("five", 0));
    }

    @Test
    public void settingShowsAndHidesPresetList() {
        View list = activity.findViewById(R.id.lnTypes);
        // Each click on the setting row toggles the preset list, and clicking the list itself
        // hides it again.
        activity.findViewById(R.id.rlSetting).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        activity.findViewById(R.id.rlSetting).performClick();
        assertEquals(View.GONE, list.getVisibility());
        activity.findViewById(R.id.rlSetting).performClick();
        list.performClick();
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void presetsMoveAllBarsWithoutOverwritingCustomOffsets() {
        // One row of band offsets per preset, in the same order as presets. Each bar is expected
        // at its offset plus 1500.
        int[][] offsets = {{875, 375, 0, 375, 875}, {-125, 625, 1125, 500, -250}, {-125, 625, 1125, 500, -250},
                {1137, 750, -500, 375, 1500}, {1375, 0, 1125, 1000, 500}, {-125, 625, 1125, 500, -250},
                {1125, 500, 0, 500, 1175}, {1125, 750, -250, 1000, 1000}, {1125, 750, -250, 1000, 1000}};
        int[] presets = {R.id.tvNormal, R.id.tvRock, R.id.tvPop, R.id.tvLatin, R.id.tvDance, R.id.tvKim,
                R.id.tvHiphop, R.id.tvOld, R.id.tvPlane};
        // Saves a custom offset of 1000 - 1500 = -500 for band five before any preset is chosen.
        slider(4).setProgress(1000);
        for (int i = 0; i < presets.length; i++) {
            // The list is reopened each time because choosing a preset hides it.
            activity.findViewById(R.id.rlSetting).performClick();
            activity.findViewById(presets[i]).performClick();
            int[] expected = offsets[i].clone();
            for (int band = 0; band < 5; band++) {
                expected[band] += 1500;
            }
            assertEquals(Arrays.toString(expected), Arrays.toString(bars(activity)));
            assertEquals(text(activity, presets[i]), text(activity, R.id.tvEqTypes));
            assertEquals(View.GONE, activity.findViewById(R.id.lnTypes).getVisibility());
        }
        // After all nine presets the saved band-five offset is still -500, so presets move the
        // bars without writing the custom offsets.
        assertEquals(-500, saved().getInt("five", 0));
        activity.findViewById(R.id.tvOptions).performClick();
        // Options restores the saved offsets, 875, 375, 0, 375 and -500, each plus 1500.
        assertEquals("[2375, 1875, 1500, 1875, 1000]", Arrays.toString(bars(activity)));
        assertEquals("Options", text(activity, R.id.tvEqTypes));
    }

    @Test
    public void optionsWithNothingSavedIsFlat() {
        activity.findViewById(R.id.tvOptions).performClick();
        // With no keys saved every offset reads as 0, so each bar sits at 1500.
        assertEquals("[1500, 1500, 1500, 1500, 1500]", Arrays.toString(bars(activity)));
    }
}
