// Stand-in for the sessions library's local settings interface (outside code, not served here).
package sessionconfig;

import coroutines.Continuation;
import time.TimeSpan;

public interface SettingsProvider {
    Boolean getSessionsEnabled();

    Double getSamplingRate();

    TimeSpan getRestartTimeout();

    Object provideValue(Continuation continuation);
}
