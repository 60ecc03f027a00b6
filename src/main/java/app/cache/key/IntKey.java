package app.cache.key;

import cache.CacheKeyBase;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import util.HashUtil;

public final class IntKey implements CacheKeyBase {

    public final int intValue;
    public final CacheKeyBase key;

    public IntKey(int intValue, CacheKeyBase key) {
        this.intValue = intValue;
        this.key = key;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        key.updateDigest(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(intValue).array());
    }

    public boolean equals(Object object) {
        if (object instanceof IntKey) {
            IntKey intKey = (IntKey) object;
            return this.intValue == intKey.intValue && this.key.equals(intKey.key);
        }
        return false;
    }

    /**
     * Combines the same two fields that equals compares.
     */
    public int hashCode() {
        return HashUtil.combine(this.intValue, this.key);
    }
}
