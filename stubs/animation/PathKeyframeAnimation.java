// Stand-in for the animation library's animation along interpolated keyframes (outside code, not served here).
package animation;

import java.util.List;

public final class PathKeyframeAnimation extends KeyframeAnimation {
    public PathKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
