// Stand-in for the animation library's composition (outside code, not served here): its start
// frame l and end frame m.
package W0;

public final class j_2 {
    public final float l;
    public final float m;

    public j_2(float l, float m) {
        this.l = l;
        this.m = m;
    }
}
