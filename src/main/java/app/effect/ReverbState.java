/*
 * Mutable holder of the four reverb values as plain ints, with no range checks; toString prints
 * them in constructor order, for example ReverbState(3, 5, 2, 1).
 */
package app.effect;

/**
 * The speaker's reverberation: the four values of command 13.
 */
public final class ReverbState {
    public int level;
    public int roomSize;
    public int decay;
    public int damping;

    public ReverbState(int level, int roomSize, int decay, int damping) {
        this.level = level;
        this.roomSize = roomSize;
        this.decay = decay;
        this.damping = damping;
    }

    @Override
    public String toString() {
        return "ReverbState(" + level + ", " + roomSize + ", " + decay + ", " + damping + ")";
    }
}
