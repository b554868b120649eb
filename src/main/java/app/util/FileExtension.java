package app.util;

/**
 * The formats a cached network file can have, each with its file name extension.
 */
public enum FileExtension {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String extension;

    FileExtension(String extension) {
        this.extension = extension;
    }
}
