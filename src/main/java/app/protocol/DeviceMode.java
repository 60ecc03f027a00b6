/*
 * Lists the known speaker models with their advertised product id, model number, display name and
 * feature flags. A lookup from product id to model scans the constants in declaration order. The
 * picture getters return the same drawable for every model.
 */
package app.protocol;

import com.dalravik.yeahbox.R;

/**
 * The speaker models this app knows: the product id they advertise, their model number (value),
 * name, pictures and which features they have.
 */
public enum DeviceMode {
    S1(0x0101, 1, "Party Speaker S1", true, true, true),
    S2(0x0102, 2, "Party Speaker S2", true, true, true),
    S3(0x0103, 3, "Party Speaker S3", true, false, true),
    S4(0x0104, 4, "Party Speaker S4", false, true, false),
    S5(0x0105, 5, "Party Speaker S5", true, true, false);

    private final int productId;
    public final int value;
    private final String productName;
    private final boolean sound;
    private final boolean bass;
    private final boolean reverb;

    /**
     * The three flags are, in order, sound, bass and reverb. For example, S3 has sound and reverb
     * but no bass.
     */
    DeviceMode(int productId, int value, String productName, boolean sound, boolean bass, boolean reverb) {
        this.productId = productId;
        this.value = value;
        this.productName = productName;
        this.sound = sound;
        this.bass = bass;
        this.reverb = reverb;
    }

    /** The model advertising this product id, or null. */
    public static DeviceMode fromPid(int pid) {
        return fromProductId(pid);
    }

    /**
     * Scans values() linearly and the first match wins. For example, 0x0104 returns S4, while an
     * id no model advertises, such as 0x0200, yields null, so callers must handle a missing model.
     */
    public static DeviceMode fromProductId(int productId) {
        for (DeviceMode mode : values()) {
            if (mode.productId == productId) {
                return mode;
            }
        }
        return null;
    }

    public int getProductId() {
        return productId;
    }

    public int getValue() {
        return value;
    }

    public String getProductName() {
        return productName;
    }

    public int getImageResId() {
        return R.drawable.product_speaker;
    }

    public int getIconResId() {
        return R.drawable.icon_speaker;
    }

    public boolean hasSound() {
        return sound;
    }

    public boolean hasBass() {
        return bass;
    }

    public boolean hasReverb() {
        return reverb;
    }
}
