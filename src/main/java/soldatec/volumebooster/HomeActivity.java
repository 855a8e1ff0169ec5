/*
 * Runs an audio-effects screen that drives an Equalizer, a BassBoost and a Virtualizer, all
 * attached to audio session 0, from five vertical sliders, three dial wheels and a list of preset
 * labels. Slider moves set band levels directly. When only one slider differs from the last
 * snapshot, the new shape is saved to the "optionsEq" preferences and the label switches to the
 * custom option. Presets and the saved shape are applied through updateTypes, which suppresses
 * that saving. On play-button release or the back key, the snapshot plus the bass and stereo
 * values go back to the caller with result code 2. An interstitial ad is scheduled three seconds
 * after each resume until one has been dismissed.
 */
package soldatec.volumebooster;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import soldatec.volumebooster.arcProgress.ArcProgress;
import soldatec.volumebooster.circleSeekBar.BassModel;
import soldatec.volumebooster.circleSeekBar.BassWheel;
import soldatec.volumebooster.circleSeekBar.StereoModel;
import soldatec.volumebooster.circleSeekBar.StereoWheel;
import soldatec.volumebooster.circleSeekBar.VolumeModel;
import soldatec.volumebooster.circleSeekBar.VolumeWheel;

/**
 * Registers itself as listener on the three dial models and as click handler for every preset
 * label, so all dial and preset events arrive in the methods below.
 */
public class HomeActivity extends Activity  implements VolumeModel.Listener,
        BassModel.Listener,StereoModel.Listener, View.OnClickListener {

    Button btnPlay;
    /**
     * Last bass dial value; it stays at 1000 until the bass dial reports, and it is returned to
     * the caller as "bass".
     */
    int bass = 1000;
    /**
     * Placeholder bounds that onCreate replaces with the equalizer's band level range before any
     * slider callback can use them.
     */
    private int max_level = 100;
    private int min_level = 0;
    VerticalSeekBar verBarEqualizer1;
    VerticalSeekBar verBarEqualizer2;
    VerticalSeekBar verBarEqualizer3;
    VerticalSeekBar verBarEqualizer4;
    VerticalSeekBar verBarEqualizer5;
    /**
     * Static, so these three levels are shared by every instance of this activity in the process,
     * not held per screen.
     */
    private  static int volumeLevel;
    private  static int bassLevel;
    private  static int stereoLevel;
    private BassBoost bassBoost;
    private Virtualizer virtualizer;
    /**
     * p1..p5 are the last seen slider progresses. Each slider callback compares them with the
     * current positions to see which slider moved, then refreshes them; they are returned as
     * e1..e5. stereo mirrors the stereo dial, starting at 1000.
     */
    int p1=2375,p2=1875,p3=1500,p4=1875,p5=2375,stereo=1000;
    private Equalizer eq = null;
    public boolean isChecked = true;
    private TextView tvNormal, tvRock, tvPop, tvLatin, tvDance, tvKim, tvHiphop, tvOld, tvPlane, tvOptions;
    private SwitchCompat toggleButton;
    private RelativeLayout rlChoseTypes;
    private LinearLayout lnTypes;
    private TextView tvEqTypes;
    /**
     * False only while updateTypes moves the sliders, so progress changes made by a preset do not
     * overwrite the saved custom shape.
     */
    boolean isUpdate = true;
    public boolean isVisible = false;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private InterstitialAd interstitialAdFB;
    private boolean adDismissed = false;
    private boolean isResume;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Priority 0 on audio session 0 attaches the equalizer to the global output mix rather
        // than to one player.
        eq = new Equalizer(0, 0);
        eq.setEnabled(true);
        pref = getApplicationContext().getSharedPreferences(
                "optionsEq", Context.MODE_PRIVATE);
        editor = pref.edit();

        toggleButton = findViewById(R.id.tgEqualizer);
        toggleButton.setChecked(true);
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps isChecked, the enabled state of the equalizer and ProjectMangement.check
                // (1 for on, 0 for off) in step with the switch on every tap.
                isChecked = toggleButton.isChecked();
                eq.setEnabled(toggleButton.isChecked());
                if (isChecked) {
                    ProjectMangement.check = 1;
                    Toast.makeText(getApplicationContext(), "ON", Toast.LENGTH_LONG).show();
                } else {
                    ProjectMangement.check = 0;
                    Toast.makeText(getApplicationContext(), "OFF", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Both effects also use session 0; they are released in onDestroy together with the
        // equalizer.
        bassBoost = new BassBoost(0, 0);
        virtualizer = new Virtualizer(0, 0);

        if (null != eq) {
            eq.setEnabled(true);
            // The range, in millibels, becomes min_level and max_level, which every slider
            // callback uses to scale its progress into a band level.
            short[] bandLevelRange = eq.getBandLevelRange();
            min_level = bandLevelRange[0];
            max_level = bandLevelRange[1];
        }

        StereoWheel clwStereo = findViewById(R.id.clwStereo);
        // Start listening the events from Dial Model
        clwStereo.getModel().addListener(this);

        VolumeWheel clwVolume = findViewById(R.id.clwVolume);

        BassWheel clwBass = findViewById(R.id.clwBass);
        clwBass.getModel().addListener(this);
        clwVolume.getModel().addListener(this);

        tvEqTypes = findViewById(R.id.tvEqTypes);

        lnTypes = findViewById(R.id.lnTypes);
        // The preset list starts hidden, matching isVisible = false; the settings row toggles it
        // and the flag together.
        lnTypes.setVisibility(View.GONE);
        rlChoseTypes = findViewById(R.id.rlSetting);
        rlChoseTypes.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                if (isVisible) {
                    lnTypes.setVisibility(View.GONE);
                    isVisible = false;
                } else {
                    lnTypes.setVisibility(View.VISIBLE);
                    isVisible = true;
                }

            }
        });
        lnTypes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lnTypes.setVisibility(View.GONE);
            }
        });
//Code for equalizer
        verBarEqualizer1 = findViewById(R.id.slider_1);
        // The same callback shape repeats for each slider: set its band, save the shape if it
        // alone moved, refresh the snapshot, then show the offset from the midpoint.
        verBarEqualizer1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // change the current position
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Progress is scaled linearly over 0..3000 into the band range. For example, if
                // the range were -1500..1500, progress 2375 would give -1500 + 3000 * 2375 / 3000
                // = 875 mB.
                eq.setBandLevel((short) 0,
                        (short) (min_level
                                + (max_level - min_level)
                                * verBarEqualizer1.getProgress()
                                / 3000));
                if (isUpdate) {
                    // Saving happens only when this slider differs from its snapshot and the other
                    // four still match theirs, that is a single user drag. The other four are read
                    // through their fields, so all five sliders are assigned before any slider can
                    // change.
                    if (p1 != verBarEqualizer1.getProgress() && (p2 == verBarEqualizer2.getProgress() && p3 == verBarEqualizer3.getProgress() && p4 == verBarEqualizer4.getProgress() && p5 == verBarEqualizer5.getProgress())) {
                        Log.e("Log", p2 + " " + verBarEqualizer2.getProgress());
                        setOptions();
                        tvEqTypes.setText(tvOptions.getText());
                    }
                }
                // The snapshot is refreshed after the comparison; refreshing it first would make
                // the changed-slider test always fail.
                p1 = verBarEqualizer1.getProgress();
                p2 = verBarEqualizer2.getProgress();
                p3 = verBarEqualizer3.getProgress();
                p4 = verBarEqualizer4.getProgress();
                p5 = verBarEqualizer5.getProgress();
                ((TextView) findViewById(R.id.tvEq))
                        .setText(String.valueOf(p1 - 1500));
            }

            // Notification that the user has started a touch gesture.
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Notification that the user has finished a touch gesture
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        verBarEqualizer2 = findViewById(R.id.slider_2);
        verBarEqualizer2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // change the current position
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Same scaling as the first slider, applied to band 1; the intermediate level is
                // logged before it is set.
                int level = min_level + (max_level - min_level) * verBarEqualizer2.getProgress() / 3000;
                Log.e("NEW2", level + "");
                eq.setBandLevel((short) 1, (short) level);
                if (isUpdate) {
                    // Band 1 saves only when it is the sole slider that differs from the snapshot.
                    if (p1 == verBarEqualizer1.getProgress() && p2 != verBarEqualizer2.getProgress() && p3 == verBarEqualizer3.getProgress() && p4 == verBarEqualizer4.getProgress() && p5 == verBarEqualizer5.getProgress()) {

                        setOptions();
                        tvEqTypes.setText(tvOptions.getText());
                    }
                }
                p1 = verBarEqualizer1.getProgress();
                p2 = verBarEqualizer2.getProgress();
                p3 = verBarEqualizer3.getProgress();
                p4 = verBarEqualizer4.getProgress();
                p5 = verBarEqualizer5.getProgress();
                ((TextView) findViewById(R.id.tvEq1))
                        .setText(String.valueOf(p2 - 1500));
            }

            // Notification that the user has started a touch gesture.
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Notification that the user has finished a touch gesture
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        verBarEqualizer3 = findViewById(R.id.slider_3);
        verBarEqualizer3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // change the current position
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Band 2 uses the same progress-to-millibel scaling over 0..3000.
                eq.setBandLevel((short) 2,
                        (short) (min_level
                                + (max_level - min_level)
                                * verBarEqualizer3.getProgress()
                                / 3000));
                if (isUpdate) {
                    if (p1 == verBarEqualizer1.getProgress() && p2 == verBarEqualizer2.getProgress() && p3 != verBarEqualizer3.getProgress() && p4 == verBarEqualizer4.getProgress() && p5 == verBarEqualizer5.getProgress()) {

                        setOptions();
                        tvEqTypes.setText(tvOptions.getText());
                    }
                }
                p1 = verBarEqualizer1.getProgress();
                p2 = verBarEqualizer2.getProgress();
                p3 = verBarEqualizer3.getProgress();
                p4 = verBarEqualizer4.getProgress();
                p5 = verBarEqualizer5.getProgress();
                ((TextView) findViewById(R.id.tvEq2))
                        .setText(String.valueOf(p3 - 1500));
            }

            // Notification that the user has started a touch gesture.
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Notification that the user has finished a touch gesture
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        verBarEqualizer4 = findViewById(R.id.slider_4);
        verBarEqualizer4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // change the current position
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Band 3 uses the same scaling.
                eq.setBandLevel((short) 3,
                        (short) (min_level
                                + (max_level - min_level)
                                * verBarEqualizer4.getProgress()
                                / 3000));
                if (isUpdate) {
                    if (p1 == verBarEqualizer1.getProgress() && p2 == verBarEqualizer2.getProgress() && p3 == verBarEqualizer3.getProgress() && p4 != verBarEqualizer4.getProgress() && p5 == verBarEqualizer5.getProgress()) {

                        setOptions();
                        tvEqTypes.setText(tvOptions.getText());
                    }
                }
                p1 = verBarEqualizer1.getProgress();
                p2 = verBarEqualizer2.getProgress();
                p3 = verBarEqualizer3.getProgress();
                p4 = verBarEqualizer4.getProgress();
                p5 = verBarEqualizer5.getProgress();
                ((TextView) findViewById(R.id.tvEq3))
                        .setText(String.valueOf(p4 - 1500));
            }

            // Notification that the user has started a touch gesture.
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Notification that the user has finished a touch gesture
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        verBarEqualizer5 = findViewById(R.id.slider_5);
        verBarEqualizer5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // change the current position
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Band 4, the last of the five, uses the same scaling.
                eq.setBandLevel((short) 4,
                        (short) (min_level
                                + (max_level - min_level)
                                * verBarEqualizer5.getProgress()
                                / 3000));
                if (isUpdate) {
                    if (p1 == verBarEqualizer1.getProgress() && p2 == verBarEqualizer2.getProgress() && p3 == verBarEqualizer3.getProgress() && p4 == verBarEqualizer4.getProgress() && p5 != verBarEqualizer5.getProgress()) {
                        setOptions();
                        tvEqTypes.setText(tvOptions.getText());
                    }
                }
                p1 = verBarEqualizer1.getProgress();
                p2 = verBarEqualizer2.getProgress();
                p3 = verBarEqualizer3.getProgress();
                p4 = verBarEqualizer4.getProgress();
                p5 = verBarEqualizer5.getProgress();

                ((TextView) findViewById(R.id.tvEq4))
                        .setText(String.valueOf(p5 - 1500));
            }

            // Notification that the user has started a touch gesture.
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Notification that the user has finished a touch gesture
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //End code for eqalizer
        //Code for play equalization
        btnPlay = findViewById(R.id.play);
        // Returning true consumes every touch event, so the button's look and the return-to-caller
        // step are driven only by press and release here.
        btnPlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btnPlay.setBackgroundResource(R.drawable.ibtn_play1);
                        break;
                    case MotionEvent.ACTION_UP:
                        btnPlay.setBackgroundResource(R.drawable.ibtn_play2);

                        // The extras are added to the intent that started this activity, and that
                        // same object is passed back as the result.
                        Intent returnIntent = getIntent();
                        returnIntent.putExtra("e1", p1);
                        returnIntent.putExtra("e2", p2);
                        returnIntent.putExtra("e3", p3);
                        returnIntent.putExtra("e4", p4);
                        returnIntent.putExtra("e5", p5);
                        returnIntent.putExtra("bass", bass);
                        returnIntent.putExtra("stereo", stereo);

                        // The caller receives result code 2 with the five slider progresses and
                        // the bass and stereo values; onKeyDown sends the same data for the back
                        // key.
                        setResult(2, returnIntent);
                        finish();
                        break;

                }
                return true;

            }
        });
        //end code for play equalization

        //Code for option of seekbar
        tvDance = findViewById(R.id.tvDance);
        tvDance.setOnClickListener(this);
        tvHiphop = findViewById(R.id.tvHiphop);
        tvHiphop.setOnClickListener(this);
        tvKim = findViewById(R.id.tvKim);
        tvKim.setOnClickListener(this);
        tvLatin = findViewById(R.id.tvLatin);
        tvLatin.setOnClickListener(this);
        tvNormal= findViewById(R.id.tvNormal);
        tvNormal.setOnClickListener(this);
        tvOld = findViewById(R.id.tvOld);
        tvOld.setOnClickListener(this);
        tvOptions = findViewById(R.id.tvOptions);
        tvOptions.setOnClickListener(this);
        tvPop = findViewById(R.id.tvPop);
        tvPop.setOnClickListener(this);
        tvPlane = findViewById(R.id.tvPlane);
        tvPlane.setOnClickListener(this);
        tvRock= findViewById(R.id.tvRock);
        tvRock.setOnClickListener(this);
        //End code for option of seekbar
    }

    // Event is fired if value is returned when user manipulate with the dial
    @Override
    public void onDialPositionChanged(VolumeModel model, int nick) {

        // The dial value is stored and drawn on the arc as-is, but the screen text and the stream
        // volume use it divided by ten with integer division, so nick 73 gives volume 7.
        volumeLevel = model.getCurrentNick();
        ArcProgress mArcProgress = findViewById(R.id.arcVolume);
        mArcProgress.setProgress(model.getCurrentNick());
        TextView display = findViewById(R.id.tvCirBottom2);
        display.setText("Volume: " + volumeLevel / 10);
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // Flag 0 changes the music stream volume without showing the system volume UI.
            am.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel / 10, 0);
        }
    }

    /**
     * Picks one of ten light images by which tenth of max the value falls in. With max 1000 and
     * value 450, the checks against 100, 200, 300 and 400 fail and 450 < 500 selects light_5. A
     * value of 0 selects light_0, and values at or above nine tenths of max leave the image as it
     * is.
     */
    public void setImage(int max, int value, ImageView img) {
        if (value == 0) {
            img.setImageResource(R.drawable.light_0);
        } else if (value < max / 10) {
            img.setImageResource(R.drawable.light_1);
        } else if (value < max * 2 / 10) {
            img.setImageResource(R.drawable.light_2);
        } else if (value < max * 3 / 10) {
            img.setImageResource(R.drawable.light_3);
        } else if (value < max * 4 / 10) {
            img.setImageResource(R.drawable.light_4);
        } else if (value < max * 5 / 10) {
            img.setImageResource(R.drawable.light_5);
        } else if (value < max * 6 / 10) {
            img.setImageResource(R.drawable.light_6);
        } else if (value < max * 7 / 10) {
            img.setImageResource(R.drawable.light_7);
        } else if (value < max * 8 / 10) {
            img.setImageResource(R.drawable.light_8);
        } else if (value < max * 9 / 10) {
            img.setImageResource(R.drawable.light_9);
        }
    }
    @Override
    public void onDialPositionChanged(BassModel model, int nick) {
        bassLevel = model.getCurrentNick();
        // The effect is switched on only for a positive level, so a dial at zero disables bass
        // boost. The value is cast to short before it is used as the strength.
        bassBoost.setEnabled(bassLevel>0);
        bassBoost.setStrength((short) bassLevel);
        TextView display = findViewById(R.id.tvCirBottom);
        display.setText("Bass Sound : "+ bassLevel);
        ImageView ivBass = findViewById(R.id.bassimage);
        // A scale of 1000 is assumed for the bass dial when choosing the light image.
        setImage(1000, bassLevel, ivBass);
        bass = bassLevel;
    }

    @Override
    public void onDialPositionChanged(StereoModel model, int nick) {
        stereoLevel = model.getCurrentNick();
        // As with bass, the virtualizer runs only for a positive level, and the dial value becomes
        // its strength.
        virtualizer.setEnabled(stereoLevel>0);
        virtualizer.setStrength((short) stereoLevel);
        TextView stereoTxt = findViewById(R.id.tvCirBottom1);
        stereoTxt.setText("Stereo : "+stereoLevel);
        ImageView ivStereo = findViewById(R.id.stereoimage);
        setImage(1000,stereoLevel,ivStereo);
        stereo=stereoLevel;
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvDance:
                // Preset values are offsets from the slider midpoint; updateTypes adds 1500 to
                // each, so Dance band 1 becomes progress 2875. Every preset branch also hides the
                // list and shows the chosen label.
                updateTypes(1375,0,1125,1000,500);
                lnTypes.setVisibility(View.GONE);
                tvEqTypes.setText(tvDance.getText());

                break;
            case R.id.tvHiphop:
                updateTypes(1125,500,0,500,1175);
                tvEqTypes.setText(tvHiphop.getText());
                lnTypes.setVisibility(View.GONE);
                break;
            case R.id.tvKim:
                // Kim, Pop and Rock apply identical offsets, and Old and Plane also share theirs.
                updateTypes(-125,625,1125,500,-250);
                tvEqTypes.setText(tvKim.getText());
                lnTypes.setVisibility(View.GONE);
                break;
            case R.id.tvLatin:
                updateTypes(1137,750,-500,375,1500);
                tvEqTypes.setText(tvLatin.getText());
                lnTypes.setVisibility(View.GONE);
                break;
            case R.id.tvNormal:
                updateTypes(875,375,0,375,875);
                tvEqTypes.setText(tvNormal.getText());
                lnTypes.setVisibility(View.GONE);
                break;
            case R.id.tvOld:
                updateTypes(1125,750,-250,1000,1000);
                tvEqTypes.setText(tvOld.getText());
                lnTypes.setVisibility(View.GONE);
                break;
            case R.id.tvOptions:
                tvEqTypes.setText(tvOptions.getText());
                // Loads the offsets last written by setOptions; any missing key defaults to 0,
                // which puts that slider at the midpoint.
                updateTypes(pref.getInt("one", 0),pref.getInt("two", 0),pref.getInt("three", 0),pref.getInt("four", 0),pref.getInt("five", 0));
                lnTypes.setVisibility(View.GONE);
                break;
            case R.id.tvPlane:
                updateTypes(1125,750,-250,1000,1000);
                tvEqTypes.setText(tvPlane.getText());
                lnTypes.setVisibility(View.GONE);
                break;
            case R.id.tvPop:
                updateTypes(-125,625,1125,500,-250);
                tvEqTypes.setText(tvPop.getText());
                lnTypes.setVisibility(View.GONE);
                break;
            case R.id.tvRock:
                updateTypes(-125,625,1125,500,-250);
                tvEqTypes.setText(tvRock.getText());
                lnTypes.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Adds the 1500 midpoint to each offset. isUpdate is cleared for the duration, so slider
     * callbacks raised meanwhile still set band levels but skip the save to preferences.
     */
    public synchronized void updateTypes(int band1, int band2, int band3, int band4, int band5) {
        isUpdate = false;
        verBarEqualizer1.setProgressAndThumb(1500 + band1);
        verBarEqualizer2.setProgressAndThumb(1500 + band2);
        verBarEqualizer3.setProgressAndThumb(1500 + band3);
        verBarEqualizer4.setProgressAndThumb(1500 + band4);
        verBarEqualizer5.setProgressAndThumb(1500 + band5);
        isUpdate = true;
    }
    public void setOptions() {
        // Clearing and committing first means the file briefly holds no keys before the five new
        // offsets are written and committed.
        editor.clear();
        editor.commit();
        // Stored as offsets from 1500, which is the form updateTypes expects when the custom
        // option is chosen.
        editor.putInt("one", verBarEqualizer1.getProgress() - 1500);
        editor.putInt("two", verBarEqualizer2.getProgress() - 1500);
        editor.putInt("three", verBarEqualizer3.getProgress() - 1500);
        editor.putInt("four", verBarEqualizer4.getProgress() - 1500);
        editor.putInt("five", verBarEqualizer5.getProgress() - 1500);
        editor.commit();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ends the screen with the same result as releasing the play button and
        // consumes the event; other keys take the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent returnIntent = getIntent();
            returnIntent.putExtra("e1", p1);
            returnIntent.putExtra("e2", p2);
            returnIntent.putExtra("e3", p3);
            returnIntent.putExtra("e4", p4);
            returnIntent.putExtra("e5", p5);
            returnIntent.putExtra("bass", bass);
            returnIntent.putExtra("stereo", stereo);

            setResult(2, returnIntent);

            finish();
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a pending timed ad so it cannot appear after the screen leaves the foreground;
        // onResume schedules it again.
        handler.removeCallbacks(showAdRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all three effect engines when the activity is destroyed; none of them is used
        // after this.
        eq.release();
        bassBoost.release();
        virtualizer.release();
    }

    @Override
    public void onBackPressed() {
        // Delegates to the default back handling without adding anything.
        super.onBackPressed();
    }


    /**
     * A new ad object is created each time the activity resumes. After the ad is dismissed, the
     * pending show is cancelled and adDismissed blocks further timed shows.
     */
    private void loadFBInterstitialAd() {
        interstitialAdFB = new InterstitialAd(HomeActivity.this, getResources().getString(R.string.fb_interstitial2));
        // Set listeners for the Interstitial Ad
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Starts loading the next ad right away, then cancels any pending timed show.
                interstitialAdFB.loadAd();
                handler.removeCallbacks(showAdRunnable);
                adDismissed = true;

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAdFB.loadAd();
    }

    private void showFBInterstitial() {
        // Does nothing when no ad object exists yet or loading has not finished.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            // Ad is loaded and ready to be displayed
            interstitialAdFB.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadFBInterstitialAd();
        // The ad is shown 3 seconds after resume until one has been dismissed; pausing first
        // cancels it. If the ad is not loaded by then, showFBInterstitial does nothing.
        if (!adDismissed){
            // Posting happens on each resume, so the runnable can be queued more than once if
            // resumes occur without a pause between them.
            handler.postDelayed(showAdRunnable, 3000);
        }

    }

    /**
     * Created while the activity is being constructed, so it posts to the looper of that thread.
     */
    Handler handler=new Handler();

    /**
     * A single runnable instance, so removeCallbacks in onPause and after dismissal can cancel
     * exactly what onResume posted.
     */
    Runnable showAdRunnable=new Runnable() {
        @Override
        public void run() {
            showFBInterstitial();
        }
    };
}
