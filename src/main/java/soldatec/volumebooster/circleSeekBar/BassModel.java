/*
 * Binds the shared dial model to BassModel listeners: a range of 0 to 1000, and tell hands each
 * nonzero move to one listener.
 */
package soldatec.volumebooster.circleSeekBar;

/** Position of the bass dial, 0..1000: the BassBoost strength. */
public class BassModel extends DialModel<BassModel.Listener> {

    public interface Listener {
        void onDialPositionChanged(BassModel model, int nick);
    }

    public BassModel() {
        super(1000);
    }

    @Override
    void tell(Listener listener, int nicks) {
        listener.onDialPositionChanged(this, nicks);
    }
}
