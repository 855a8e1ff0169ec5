/*
 * Runs HomeActivity through Robolectric and checks its start-up state, how it hands settings back
 * when leaving, the equalizer switch and the delayed interstitial. Its static helpers bars, text,
 * effect and touch are shared with DialsTest and EqualizerTest, which build their own activity the
 * same way.
 */
package soldatec.volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void start() {
        // The controller is kept so the interstitial checks can pause and resume the same activity
        // later.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Returns the five bars' progress values in band order, slider_1 first.
     */
    static int[] bars(HomeActivity activity) {
        int[] ids = {R.id.slider_1, R.id.slider_2, R.id.slider_3, R.id.slider_4, R.id.slider_5};
        int[] progress = new int[5];
        for (int i = 0; i < 5; i++) {
            progress[i] = ((SeekBar) activity.findViewById(ids[i])).getProgress();
        }
        return progress;
    }

    static String text(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity's own effect (eq, bassBoost or virtualizer): on SDK 35 Robolectric does not list them. */
    static <T> T effect(HomeActivity activity, String field) {
        try {
            // The field name must match the activity's private field exactly. A wrong name throws
            // NoSuchFieldException, which becomes an AssertionError carrying the cause.
            Field effect = HomeActivity.class.getDeclaredField(field);
            effect.setAccessible(true);
            // The cast is unchecked, so a caller whose T does not match the field's type gets a
            // ClassCastException where it assigns the result.
            return (T) effect.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with no modifier keys. dispatchTouchEvent
        // passes the event through any OnTouchListener before onTouchEvent.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void startsOnNormalBarsWithListHiddenAndSwitchOn() {
        // Normal's offsets, 875, 375, 0, 375 and 875, plus 1500. Each label shows its bar's
        // progress minus 1500.
        assertEquals("[2375, 1875, 1500, 1875, 2375]", java.util.Arrays.toString(bars(activity)));
        assertEquals("875 375 0 375 875", text(activity, R.id.tvEq) + " " + text(activity, R.id.tvEq1) + " "
                + text(activity, R.id.tvEq2) + " " + text(activity, R.id.tvEq3) + " " + text(activity, R.id.tvEq4));
        assertEquals(View.GONE, activity.findViewById(R.id.lnTypes).getVisibility());
        assertTrue(((CompoundButton) activity.findViewById(R.id.tgEqualizer)).isChecked());
        assertTrue(((Equalizer) effect(activity, "eq")).getEnabled());
    }

    @Test
    public void releasingPlayHandsBackBarsBassAndStereo() {
        View play = activity.findViewById(R.id.play);
        // A DOWN only swaps the button background; the activity must not finish until the UP.
        touch(play, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(R.drawable.ibtn_play1, shadowOf(play.getBackground()).getCreatedFromResId());
        assertFalse(activity.isFinishing());
        touch(play, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(R.drawable.ibtn_play2, shadowOf(play.getBackground()).getCreatedFromResId());
        assertHandedBack();
    }

    @Test
    public void backKeyHandsBackTheSame() {
        // A single ACTION_DOWN of the back key is enough to hand back and finish.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertHandedBack();
    }

    private void assertHandedBack() {
        assertTrue(activity.isFinishing());
        // Result code 2 with extras e1 to e5 equal to the bars in order. The default -1 makes a
        // missing extra fail.
        assertEquals(2, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        int[] bars = bars(activity);
        for (int i = 0; i < 5; i++) {
            assertEquals(bars[i], result.getIntExtra("e" + (i + 1), -1));
        }
        // The dials are never turned here, yet bass and stereo are expected to come back as 1000.
        assertEquals(1000, result.getIntExtra("bass", -1));
        assertEquals(1000, result.getIntExtra("stereo", -1));
    }

    @Test
    public void switchTurnsEqualizerOffAndOn() {
        View toggle = activity.findViewById(R.id.tgEqualizer);
        // Each click flips the equalizer's enabled state, ProjectMangement.check and the toast
        // text together.
        toggle.performClick();
        assertFalse(((Equalizer) effect(activity, "eq")).getEnabled());
        assertEquals(0, ProjectMangement.check);
        assertEquals("OFF", ShadowToast.getTextOfLatestToast());
        toggle.performClick();
        assertTrue(((Equalizer) effect(activity, "eq")).getEnabled());
        assertEquals(1, ProjectMangement.check);
        assertEquals("ON", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialShowsOnceThreeSecondsAfterResume() {
        // Robolectric's main looper is paused, so idleFor moves its clock 3 seconds on and runs
        // the tasks posted with delays up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A shown interstitial is seen as a log line tagged InterstitialAd whose message is
        // "shown: " followed by the fb_interstitial2 string.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals("shown: " + activity.getString(R.string.fb_interstitial2),
                ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
        // A second pause, resume and 3-second wait adds no log line, so the interstitial shows at
        // most once per activity.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void leavingWithinThreeSecondsShowsNoInterstitialUntilResumed() {
        // Pausing before the 3 seconds run out means nothing is shown.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
        // Resuming starts a fresh 3-second wait that does end in one showing.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
