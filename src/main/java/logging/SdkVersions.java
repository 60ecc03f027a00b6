package logging;

import app.coroutine.context.Context2;

/** Context addition, as app.compat.SdkVersions.combine does it. */
public final class SdkVersions {
    private SdkVersions() {
    }

    public static Context2 plus(Context2 base, Context2 context) {
        return app.compat.SdkVersions.combine(base, context);
    }
}
