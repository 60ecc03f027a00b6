/*
 * Holds each release's profile version stamp as four bytes: three ASCII digit characters followed
 * by a zero byte. The arrays are public and mutable.
 */
package app.profile;

/**
 * The version stamps of the ART profile format, per Android release.
 */
public final class ProfileVersions {
    public static final byte[] api24 = {'0', '0', '1', 0};
    public static final byte[] api26 = {'0', '0', '5', 0};
    public static final byte[] api27 = {'0', '0', '9', 0};
    public static final byte[] api28 = {'0', '1', '0', 0};
    public static final byte[] api31 = {'0', '1', '5', 0};

    private ProfileVersions() {
    }
}
