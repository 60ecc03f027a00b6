/*
 * An immutable light colour with value equality. Its hash packs the three channels into one int.
 */
package app.color;

/**
 * A light colour; each channel 0 to 255 (a byte from the speaker is read unsigned).
 */
public final class RgbColor {
    public final int red;
    public final int green;
    public final int blue;

    public RgbColor(int red, int green, int blue) {
        // Masking keeps only the low byte. A signed byte of -1 becomes 255 and an int of 256
        // becomes 0.
        this.red = red & 0xFF;
        this.green = green & 0xFF;
        this.blue = blue & 0xFF;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RgbColor && ((RgbColor) o).red == red && ((RgbColor) o).green == green
                && ((RgbColor) o).blue == blue;
    }

    @Override
    public int hashCode() {
        // The channels occupy separate bytes, so distinct colours always get distinct hashes. For
        // example, (1, 2, 3) gives 0x010203.
        return (red << 16) | (green << 8) | blue;
    }

    @Override
    public String toString() {
        return "RgbColor(" + red + ", " + green + ", " + blue + ")";
    }
}
