// Stand-in for the material library's bottom sheet callback (outside code, not served here).
package E1;

public final class n_2 {
    public final p_2 sheet;

    public n_2(p_2 sheet) {
        this.sheet = sheet;
    }
}
