/*
 * Runnable that bridges a Future to a coroutine: it blocks on get, then resumes the continuation
 * with the value, or cancels or fails it depending on what was thrown. Ids 0 and 1 run the same
 * steps, and other ids throw NullPointerException.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlinx.coroutines.CancellableContinuation;

public final class FutureResumeTask implements Runnable {
    public final int id;
    public final Object continuation;
    public final Object future;

    public FutureResumeTask(int id, Object continuation, Object future) {
        this.id = id;
        this.continuation = continuation;
        this.future = future;
    }

    @Override
    public final void run() {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                try {
                    o.y.d target = (CancellableContinuation) this.continuation;
                    Future source = (b.f.c.a.a.a) this.future;
                    // Future.get blocks the running thread until the future finishes, so the
                    // thread running this task waits until then; a throw from resumeWith also
                    // lands in the catch below.
                    target.resumeWith(source.get());
                } catch (Throwable th) {
                    // The cause is unwrapped so a failure wrapped by get reaches the continuation
                    // directly; for example, an ExecutionException around an IOException passes
                    // the IOException, while a throwable with no cause passes itself.
                    Throwable cause = th.getCause();
                    if (cause == null) {
                        cause = th;
                    }
                    // The test is on the thrown object, not its cause: a CancellationException
                    // cancels the continuation, and anything else resumes it with a0.b.z.a.a0
                    // applied to the cause.
                    if (th instanceof CancellationException) {
                        ((CancellableContinuation) this.continuation).cancel(cause);
                    } else {
                        ((CancellableContinuation) this.continuation).resumeWith(a0.b.z.a.a0(cause));
                    }
                }
            } else {
                throw null;
            }
        } else {
            try {
                o.y.d target = (CancellableContinuation) this.continuation;
                Future source = (b.f.c.a.a.a) this.future;
                target.resumeWith(source.get());
            } catch (Throwable th2) {
                Throwable cause2 = th2.getCause();
                if (cause2 == null) {
                    cause2 = th2;
                }
                if (th2 instanceof CancellationException) {
                    ((CancellableContinuation) this.continuation).cancel(cause2);
                } else {
                    ((CancellableContinuation) this.continuation).resumeWith(a0.b.z.a.a0(cause2));
                }
            }
        }
    }
}
