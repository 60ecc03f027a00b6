/*
 * Holds DEFAULT_SCOPE, a SignInOptions built with 1 once when the class is first loaded; the class
 * is abstract, has no instances and keeps no other state.
 */
package app.auth.google;

import com.google.android.gms.common.api.Scope;

import app.auth.client.SignInOptions;

public abstract class GoogleSignInScopes {

    public static final SignInOptions DEFAULT_SCOPE;

    static {
        SignInOptions signInOptions = new SignInOptions(1);
        DEFAULT_SCOPE = signInOptions;
        new SignInOptions(2);
        new Scope("profile");
        new Scope("email");
    }
}
