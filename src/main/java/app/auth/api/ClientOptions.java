package app.auth.api;

/**
 * Options handed to a sign-in client when it is built.
 */
public interface ClientOptions {
}
