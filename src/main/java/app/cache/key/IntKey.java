/*
 * A Glide cache key that combines another key with an int, so the same wrapped key can yield a
 * distinct cache entry for each int value.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

public final class IntKey implements Key {

    public final int intValue;
    public final Key key;

    public IntKey(int intValue, Key key) {
        this.intValue = intValue;
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
        // The wrapped key's bytes come first, then the int as four big-endian bytes; for example,
        // 1 adds 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(intValue).array());
    }

    public boolean equals(Object object) {
        if (object instanceof IntKey) {
            IntKey intKey = (IntKey) object;
            return this.intValue == intKey.intValue && this.key.equals(intKey.key);
        }
        return false;
    }

    public int hashCode() {
        return Util.hashCode(this.key, this.intValue);
    }
}
