package F;

import app.ads.ControlClickListener;

/**
 * Shows the keyboard on the save dialog's comment field.
 */
public final class a_2 implements Runnable {
    public final ControlClickListener listener;

    public a_2(ControlClickListener listener, int ignored) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.focusAndShowKeyboard(listener.activity.editorExtra);
    }
}
