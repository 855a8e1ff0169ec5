package soldatec.volumebooster.circleSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * What the three dials share: a position ("nick") between 0 and top, and the listeners told of
 * each change with the number of nicks it moved.
 */
public abstract class DialModel<L> {
    private final int top;
    private int currentNick;
    private final List<L> listeners = new ArrayList<>();

    DialModel(int top) {
        this.top = top;
    }

    public int getTop() {
        return top;
    }

    public int getCurrentNick() {
        return currentNick;
    }

    public void addListener(L listener) {
        listeners.add(listener);
    }

    /** Moves the position by nicks, stopping at 0 and top, and tells the listeners. */
    public void rotate(int nicks) {
        // Clamped to 0..top, so a turn past either end moves only as far as that end.
        int next = Math.max(0, Math.min(top, currentNick + nicks));
        int moved = next - currentNick;
        // When nothing moved, for example when pushing against an end, no listener is told.
        if (moved != 0) {
            currentNick = next;
            for (L listener : listeners) {
                tell(listener, moved);
            }
        }
    }

    abstract void tell(L listener, int nicks);
}
