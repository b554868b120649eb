// Stand-in for the Kotlin cancellable continuation interface (outside code, not served here).
package continuations;

import coroutines.Continuation;

public interface ResumableContinuation extends Continuation {
    boolean cancel(Throwable cause);
}
