/*
 * Starts a job in a scope without waiting for it. The completion passed to the job carries the
 * scope's context and ignores the result. The job then runs on the calling thread, or goes to the
 * dispatcher stored under the interceptor key of that context.
 */
package launching;

import app.coroutine.context.CoroutineContext;
import app.coroutine.context.Resumable;
import app.interceptor.InterceptorKey;

import coroutine.CoroutineDispatcher;

import scopes.CoroutineScopes;

import work.constraints.WorkConstraintsTrackerJob;

/** Starts a job in the scope, through the scope's dispatcher when it has one. */
public final class JobLauncher {
    private JobLauncher() {
    }

    public static void launch(CoroutineScopes scope, WorkConstraintsTrackerJob job) {
        CoroutineContext context = scope.context;
        // Only getContext matters here; any result the job reports is dropped.
        Resumable completion = new Resumable() {
            @Override
            public void resumeWith(Object result) {
            }

            @Override
            public CoroutineContext getContext() {
                return context;
            }
        };
        Runnable start = () -> job.invoke(scope, completion);
        // Whatever interceptor the context holds is cast to CoroutineDispatcher, so another
        // interceptor type throws here.
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) context.get(InterceptorKey.INSTANCE);
        // With no dispatcher, the job starts synchronously, before launch returns.
        if (dispatcher == null) {
            start.run();
        } else {
            dispatcher.dispatch(context, start);
        }
    }
}
