/*
 * Identity mapping from a stored enum int to its ordinal: ordinal(3) is 3.
 */
package enums;

/**
 * Enum values kept as ints: a value's ordinal is the int itself.
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(int value) {
        return value;
    }
}
