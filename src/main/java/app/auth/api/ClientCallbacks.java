package app.auth.api;

/**
 * Told about a sign-in client's connection.
 */
public interface ClientCallbacks {
}
