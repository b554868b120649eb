// Stand-in for a widget library's state listener interface (outside code, not served here).
package widget;

public interface StateListener {
    void onLoadError(int error);
}
