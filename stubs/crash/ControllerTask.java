// Stand-in for the crash library's task that sends cached reports once settings arrive (outside code, not served here).
package crash;

public final class ControllerTask {
    public final Object controller;

    public ControllerTask(Object controller) {
        this.controller = controller;
    }
}
