/*
 * Drives a three-segment indeterminate linear progress animation. An ObjectAnimator moves the
 * fraction from 0 to 1 every 333 ms and repeats forever. On each frame, setFraction recomputes the
 * segment boundaries, shifts the colors if a new cycle began, and redraws the drawable. Each
 * repeat moves colorIndex on through the spec's indicator colors and raises restartPending, which
 * shiftColorHistory consumes once per cycle.
 */
package app.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Property;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.Arrays;

public final class LinearIndeterminateAnimator extends DrawingDelegate {
    /**
     * Bridges ObjectAnimator to this class: writes go through setFraction, so every animated value
     * also updates segments, colors and the drawable.
     */
    public static final Property ANIMATION_FRACTION = new Property(Float.class, "animationFraction") {
        
        public Float getValue(LinearIndeterminateAnimator progress) {
            return LinearIndeterminateAnimator.getAnimationFraction(progress);
        }

        
        public void setValue(LinearIndeterminateAnimator object, Float value) {
            object.setFraction(value.floatValue());
        }

        @Override 
        public Object get(Object progress) {
            return getValue((LinearIndeterminateAnimator) progress);
        }

        @Override 
        public void set(Object progress, Object value) {
            setValue((LinearIndeterminateAnimator) progress, (Float) value);
        }
    };

    /**
     * Created lazily by createAnimator and reused by later start calls; it stays null until the
     * first start, which is why cancel checks it.
     */
    public ObjectAnimator animator;
    public FastOutSlowInInterpolator interpolator;
    public float fraction;
    /**
     * Index into spec.indicatorColors of the color the next shift pushes to the front; resetState
     * sets it to 1 because index 0 already fills every slot.
     */
    public int colorIndex = 1;
    public final BaseProgressIndicatorSpec spec;

    /**
     * Set by each repeat and by resetState, and cleared after one color shift, so colors move at
     * most once per cycle.
     */
    public boolean restartPending;

    public LinearIndeterminateAnimator(LinearProgressIndicatorSpec linearProgressIndicatorSpec) {
        super(3);
        this.spec = linearProgressIndicatorSpec;
        this.interpolator = new FastOutSlowInInterpolator();
    }

    public static int getColorIndex(LinearIndeterminateAnimator progress) {
        return progress.colorIndex;
    }

    /**
     * The repeat listener uses these static accessors to change this instance's state; each setter
     * returns the value it stored.
     */
    public static int setColorIndex(LinearIndeterminateAnimator progress, int index) {
        progress.colorIndex = index;
        return index;
    }

    public static BaseProgressIndicatorSpec getSpec(LinearIndeterminateAnimator progress) {
        return progress.spec;
    }

    public static boolean setRestartPending(LinearIndeterminateAnimator progress, boolean isRestartPending) {
        progress.restartPending = isRestartPending;
        return isRestartPending;
    }

    public static float getAnimationFraction(LinearIndeterminateAnimator progress) {
        return progress.getFraction();
    }

    @Override 
    public void cancel() {
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    @Override 
    public void reset() {
        resetState();
    }

    @Override 
    public void registerAnimationCallback(Animatable2Compat.AnimationCallback animationCallback) {
    }

    @Override 
    public void clearCallbacks() {
    }

    @Override 
    public void start() {
        // createAnimator must run first so animator is non-null for start; resetState then fills
        // every color slot with the first indicator color before any frame runs.
        createAnimator();
        resetState();
        this.animator.start();
    }

    @Override 
    public void stop() {
    }

    public final float getFraction() {
        return this.fraction;
    }

    public final void createAnimator() {
        if (this.animator == null) {
            this.animator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0.0f, 1.0f);
            this.animator.setDuration(333);
            // A null interpolator makes ValueAnimator use linear timing, so any easing comes only
            // from interpolator in updateSegments.
            this.animator.setInterpolator(null);
            // A count of -1 (ValueAnimator.INFINITE) loops until cancel is called; stop does
            // nothing.
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new AnimatorListenerAdapter() { 
                @Override 
                public void onAnimationRepeat(Animator animator) {
                    super.onAnimationRepeat(animator);
                    LinearIndeterminateAnimator linearIndeterminateAnimator = LinearIndeterminateAnimator.this;
                    // Wraps around the color list: with four colors the index runs 1, 2, 3, 0, 1.
                    LinearIndeterminateAnimator.setColorIndex(linearIndeterminateAnimator, (LinearIndeterminateAnimator.getColorIndex(linearIndeterminateAnimator) + 1) % LinearIndeterminateAnimator.getSpec(LinearIndeterminateAnimator.this).indicatorColors.length);
                    LinearIndeterminateAnimator.setRestartPending(LinearIndeterminateAnimator.this, true);
                }
            });
        }
    }

    // Pushes the next indicator color in front once a new cycle has started.
    public final void shiftColorHistory() {
        // Shifts only after a repeat or reset, and only while the second boundary is below 1.0;
        // the three slots keep a history with the newest color at index 0.
        if (this.restartPending && this.segmentPositions[3] < 1.0f) {
            int[] colors = this.colors;
            colors[2] = colors[1];
            colors[1] = colors[0];
            // Blends the color with the drawable's current alpha, so fading the drawable fades the
            // segments too.
            colors[0] = MaterialColors.compositeARGBWithAlpha(this.spec.indicatorColors[this.colorIndex], this.drawable.getAlpha());
            this.restartPending = false;
        }
    }

    public void resetState() {
        this.restartPending = true;
        this.colorIndex = 1;
        Arrays.fill(this.colors, MaterialColors.compositeARGBWithAlpha(this.spec.indicatorColors[0], this.drawable.getAlpha()));
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
        // Turns the fraction back into milliseconds within the 333 ms cycle, e.g. 0.5 gives (int)
        // 166.5 = 166.
        updateSegments((int) (fraction * 333.0f));
        shiftColorHistory();
        this.drawable.invalidateSelf();
    }

    // Places the two inner segment boundaries from the interpolated cycle progress.
    public final void updateSegments(int playtime) {
        // Writes the six positions as 0, p1, p1, p3, p3, 1; p3 uses the same segment fraction plus
        // a fixed offset before interpolation.
        float[] fArr = this.segmentPositions;
        fArr[0] = 0.0f;
        float segmentFraction = getSegmentFraction(playtime, 0, 667);
        float[] fArr2 = this.segmentPositions;
        fArr2[1] = this.interpolator.getInterpolation(segmentFraction);
        fArr2[2] = fArr2[1];
        float[] fArr3 = this.segmentPositions;
        fArr3[3] = this.interpolator.getInterpolation(segmentFraction + 0.49925038f);
        fArr3[4] = fArr3[3];
        fArr3[5] = 1.0f;
    }
}
