// Stand-in for the profile installer's diagnostics callback interface (outside code, not served here).
package profileinstall;

import java.io.Serializable;

public interface InstallDiagnostics {
    void reportInstallResult(int resultCode, Serializable result);

    void logCompressedProfile();
}
