package app.util;

import com.airbnb.lottie.utils.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * Wraps one connection; closing this wrapper disconnects that connection.
 */
public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    // Returns null for a 2xx response, otherwise a message made of the status line and the error body.
    public final String readErrorMessage() {
        try {
            // Integer division maps every status from 200 to 299 to 2.
            if (connection.getResponseCode() / 100 == 2) {
                return null;
            }
        } catch(IOException e) {
            // the failure is reported below
        }

        try {
            HttpURLConnection httpURLConnection = connection;
            // If the status read failed above, this call is made again and its IOException ends in
            // the catch below.
            String errorMessage = "Unable to fetch " + httpURLConnection.getURL() + ". Failed with " + httpURLConnection.getResponseCode() + "\n";
            InputStream errorStream = httpURLConnection.getErrorStream();
            // A redirect, or an error without a body, has no error stream: the status line alone
            // is returned.
            if (errorStream == null) {
                return errorMessage;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder builder = new StringBuilder();
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line).append('\n');
                }
            } finally {
                try {
                    // A failing close is swallowed so the body already read is still returned.
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            errorMessage += builder.toString();
            return errorMessage;
        } catch (IOException e) {
            Logger.warning("get error failed ", e);
            // Returns the exception message instead of a status line, which may be null.
            return e.getMessage();
        }
    }

    @Override
    public final void close() {
        connection.disconnect();
    }
}
