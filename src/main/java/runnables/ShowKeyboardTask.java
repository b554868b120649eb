package runnables;

import app.ads.ControlClickListener;

/**
 * Shows the keyboard on the save dialog's comment field.
 */
public final class ShowKeyboardTask implements Runnable {
    public final ControlClickListener listener;

    public ShowKeyboardTask(ControlClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.focusAndShowKeyboard(listener.activity.editorExtra);
    }
}
