/*
 * Binds the shared dial model to StereoModel listeners: a range of 0 to 1000, and tell hands each
 * nonzero move to one listener.
 */
package soldatec.volumebooster.circleSeekBar;

/** Position of the stereo dial, 0..1000: the Virtualizer strength. */
public class StereoModel extends DialModel<StereoModel.Listener> {

    public interface Listener {
        void onDialPositionChanged(StereoModel model, int nick);
    }

    public StereoModel() {
        super(1000);
    }

    @Override
    void tell(Listener listener, int nicks) {
        listener.onDialPositionChanged(this, nicks);
    }
}
