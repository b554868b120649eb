// Stand-in for the Kotlin continuation interface (outside code, not served here).
package coroutines;

public interface Continuation {
    void resumeWith(Object result);
}
