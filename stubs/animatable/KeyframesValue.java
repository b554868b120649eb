// Stand-in for the animation library's animatable value interface (outside code, not served here).
package animatable;

import animation.KeyframeAnimation;

import java.util.List;

public interface KeyframesValue {
    KeyframeAnimation createEntries();

    List getItems();

    boolean isSingleCachedItem();
}
