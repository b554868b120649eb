// Stand-in for a widget library's progress listener interface (outside code, not served here).
package widget;

public interface ProgressListener {
    void onProgressUpdate(int index, float progress);

    void onProgress(int progress);
}
