/*
 * Names one sign-in client kind, holding an int set at construction.
 */
package app.auth.client;

/**
 * Names one sign-in client kind; instances are told apart by identity.
 */
public final class SignInOptions {
    public final int kind;

    public SignInOptions(int kind) {
        this.kind = kind;
    }
}
