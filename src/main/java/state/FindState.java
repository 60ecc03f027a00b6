/*
 * A fixed pair of constants for the byte. states lists them in code order, so states[code] returns
 * the matching constant for 0 and 1.
 */
package state;

/**
 * One side's find state as the speaker reports it in one byte: 0 idle, 1 sounding.
 */
public final class FindState {
    public static final FindState IDLE = new FindState((byte) 0, "IDLE");
    public static final FindState SOUNDING = new FindState((byte) 1, "SOUNDING");
    public static final FindState[] states = {IDLE, SOUNDING};

    public final byte code;
    private final String name;

    private FindState(byte code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
