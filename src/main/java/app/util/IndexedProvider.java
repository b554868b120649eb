package app.util;

import android.content.Context;

import java.io.File;

import inject.Provider;

/**
 * Gives the folder under which uploaded session events are kept, in the files of the Context
 * that the context provider gives.
 */
public final class IndexedProvider implements Provider {
    public final Provider context;

    public IndexedProvider(int ignored, Provider config, Provider context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return new File(((Context) context.get()).getFilesDir(), "uploads");
    }
}
