// Stand-in for the animation library's value type that a keyframe can be copied from (outside code, not served here).
package d1;

public final class c_2 {
}
