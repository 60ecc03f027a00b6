/*
 * Mutable holder whose public fields can be updated one part at a time; toString lists effect,
 * mode and colour through each part's own toString.
 */
package app.effect;

import app.color.RgbColor;

/**
 * The speaker's light: effect, mode and colour.
 */
public final class LightState {
    public LightEffect effect;
    public LightMode mode;
    public RgbColor color;

    public LightState(LightEffect effect, LightMode mode, RgbColor color) {
        this.effect = effect;
        this.mode = mode;
        this.color = color;
    }

    @Override
    public String toString() {
        return "LightState(" + effect + ", " + mode + ", " + color + ")";
    }
}
