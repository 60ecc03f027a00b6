/*
 * Callbacks for receiving a sign-in result and the notice that the user signed out.
 */
package app.auth.google;

import app.auth.api.ClientCallbacks;
import app.auth.result.SignInResult;

public interface SignInListener extends ClientCallbacks {
    void onSignInResult(SignInResult result);

    void onSignOut();
}
