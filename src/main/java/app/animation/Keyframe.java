package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

/**
 * Holds a start value and an end value, together with the frame at which the animation between
 * them starts and the frame at which it ends. The interpolators map the progress between the
 * start frame and the end frame to the progress between the start value and the end value.
 *
 * @param <T> the value type of this keyframe
 */
public class Keyframe<T> {
    /**
     * The composition's start and end frames are used only in the progress formulas below.
     */
    public final LottieComposition composition;
    public final T startValue;
    public T endValue;

    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    public final float startFrame;
    public Float endFrame;

    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;

    public int startValueInt = 784923401;
    public int endValueInt = 784923401;

    // Float.MIN_VALUE marks a progress that has not been computed yet.
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF pathStartPoint = null;
    public PointF pathEndPoint = null;

    /**
     * Uses one interpolator for both axes; the x and y interpolators stay null.
     */
    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Uses separate x and y interpolators. endFrame is null, so getEndProgress returns 1 once a
     * composition is set.
     */
    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator,
                    float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * With no composition, getStartProgress returns 0 and getEndProgress returns 1, so the
     * keyframe spans the whole animation. The casts to T are unchecked and cannot fail here.
     */
    public Keyframe(d1.c_2 start, d1.c_2 end) {
        this.composition = null;
        this.startValue = (T) start;
        this.endValue = (T) end;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Creates a keyframe whose start value and end value are the same.
     */
    public Keyframe(T value) {
        // A null composition makes the progress 0 to 1 whatever the frames are.
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Computed once and cached in endProgress. Example with composition frames 0 to 100:
     * startFrame 25 and endFrame 75 give 0.25 + 50 / 100 = 0.75.
     */
    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (endProgress == Float.MIN_VALUE) {
            // A null endFrame means the keyframe lasts until the end, so the progress is 1.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                endProgress = getStartProgress() +
                        ((endFrame - startFrame)
                                / (composition.getEndFrame() - composition.getStartFrame()));
            }
        }
        return endProgress;
    }

    /**
     * Returns the startProgress of this keyframe in the entire animation.
     */
    public final float getStartProgress() {
        // Cached after the first call. With composition frames 0 to 100 and startFrame 25 the
        // result is 0.25.
        if (composition == null) {
            return 0f;
        } else if (startProgress == Float.MIN_VALUE) {
            // This local shadows the startFrame field; the field is read as this.startFrame.
            float startFrame = composition.getStartFrame();
            startProgress = (this.startFrame - startFrame) / (composition.getEndFrame() - startFrame);
        }
        return startProgress;
    }

    /**
     * True only when all three interpolators are null, as set by the last two constructors.
     */
    public final boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
