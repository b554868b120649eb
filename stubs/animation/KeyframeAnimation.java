// Stand-in for the animation library's keyframe animation (outside code, not served here).
package animation;

import java.util.List;

public class KeyframeAnimation {
    public final List keyframes;

    public KeyframeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }
}
