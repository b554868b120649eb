// Stand-in for the animation library's animation of static keyframes (outside code, not served here).
package animation;

import java.util.List;

public final class IndexedKeyframeAnimation extends KeyframeAnimation {
    public IndexedKeyframeAnimation(int ignored, List keyframes) {
        super(keyframes);
    }
}
