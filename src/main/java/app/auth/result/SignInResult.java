package app.auth.result;

/**
 * The outcome of one sign-in.
 */
public interface SignInResult {
}
