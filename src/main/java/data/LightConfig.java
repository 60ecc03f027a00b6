/*
 * Holds the list of light effects, each a shown name and the int value of that effect.
 */
package data;

import java.util.List;

/**
 * The light effects a speaker offers, read from res/raw/light.json.
 */
public final class LightConfig {
    public List<Entry> effects;

    /** One effect: the text shown and the effect's byte (LightEffect.value). */
    public static final class Entry {
        public String name;
        public int value;
    }
}
