/*
 * Ten-band equaliser presets, each with a send byte and ten levels; POP, for one, lifts the middle
 * bands from 10 to 14.
 */
package data;

/**
 * The EQ presets: the byte each is sent as (index; the custom sets are 101 and 102) and its ten
 * band values, 0 to 20 with 10 flat.
 */
public enum EqPreset {
    NORMAL(0, new int[]{10, 10, 10, 10, 10, 10, 10, 10, 10, 10}),
    POP(1, new int[]{8, 10, 12, 14, 14, 12, 10, 9, 8, 8}),
    JAZZ(2, new int[]{13, 12, 10, 12, 8, 8, 10, 12, 13, 14}),
    /**
     * The names mix cases, so valueOf needs them exactly: "country", not "COUNTRY".
     */
    country(3, new int[]{11, 12, 12, 10, 9, 10, 12, 13, 12, 11}),
    slow_song(4, new int[]{12, 11, 10, 10, 11, 12, 12, 11, 10, 9}),
    classical(5, new int[]{14, 13, 12, 10, 10, 10, 11, 12, 13, 14}),
    voice(6, new int[]{7, 8, 9, 12, 15, 15, 12, 9, 8, 7}),
    bass(7, new int[]{16, 15, 14, 12, 10, 10, 10, 10, 10, 10}),
    CUSTOM(101, new int[]{10, 10, 10, 10, 10, 10, 10, 10, 10, 10}),
    CUSTOM2(102, new int[]{10, 10, 10, 10, 10, 10, 10, 10, 10, 10});

    public final int index;
    /**
     * Each array is one shared, writable instance per constant, so a change shows wherever that
     * preset is used.
     */
    public final int[] values;

    EqPreset(int index, int[] values) {
        this.index = index;
        this.values = values;
    }
}
