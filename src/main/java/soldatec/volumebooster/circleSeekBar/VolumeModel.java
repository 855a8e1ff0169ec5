package soldatec.volumebooster.circleSeekBar;

/** Position of the volume dial, 0..150: the music stream volume, position / 10. */
public class VolumeModel extends DialModel<VolumeModel.Listener> {

    public interface Listener {
        void onDialPositionChanged(VolumeModel model, int nick);
    }

    /**
     * A top of 150 gives stream volumes 0..15 at a tenth of the position.
     */
    public VolumeModel() {
        super(150);
    }

    @Override
    void tell(Listener listener, int nicks) {
        listener.onDialPositionChanged(this, nicks);
    }
}
