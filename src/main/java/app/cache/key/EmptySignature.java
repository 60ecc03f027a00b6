package app.cache.key;

import cache.CacheKeyBase;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKeyBase {

    public static final EmptySignature EMPTY = new EmptySignature();

    /**
     * Adds no bytes, so the digest stays unchanged.
     */
    @Override
    public void updateDigest(MessageDigest messageDigest) {
    }

    public String toString() {
        return "EmptySignature";
    }
}
