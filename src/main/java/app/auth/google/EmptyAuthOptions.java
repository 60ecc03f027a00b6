/*
 * Client options that carry no settings, shared through the single INSTANCE. Equality and hashing
 * are built so that every instance counts as the same value: equals accepts any EmptyAuthOptions,
 * and hashCode hashes a fixed array. Any two instances can therefore stand in for one another as
 * map or set keys.
 */
package app.auth.google;


import java.util.Arrays;
import java.util.Objects;

import app.auth.api.ClientOptions;

public final class EmptyAuthOptions implements ClientOptions {
    public static final EmptyAuthOptions INSTANCE = new EmptyAuthOptions();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyAuthOptions)) {
            return false;
        }
        return Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null);
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[9];
        Boolean bool = Boolean.FALSE;
        objArr[0] = bool;
        objArr[1] = bool;
        objArr[2] = null;
        objArr[3] = bool;
        objArr[4] = bool;
        objArr[5] = null;
        objArr[6] = null;
        objArr[7] = null;
        objArr[8] = null;
        return Arrays.hashCode(objArr);
    }
}
