/*
 * Hands out the registry already held by the given Glide instance; nothing is built here.
 */
package registry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.util.List;

/**
 * Builds Glide's registry once the modules are known.
 */
public final class RegistryFactory {
    /**
     * Private constructor, so only the static method is used.
     */
    private RegistryFactory() {
    }

    /** The registry of glide; the library modules have registered their components in it. */
    public static Registry createRegistry(Glide glide, List modules) {
        return glide.getRegistry();
    }
}
