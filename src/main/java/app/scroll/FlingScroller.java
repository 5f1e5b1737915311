/*
 * Computes fling and programmatic scroll targets on two axes. A static block samples two cubic
 * curves into SPLINE_POSITION and SPLINE_TIME, 101 entries each, and derives DECELERATION_RATE.
 * The constructor builds deceleration and gravity constants from screen density and the system
 * scroll friction. fling turns a velocity into a duration, a distance and clamped end coordinates,
 * and when flywheel is set it can first add the velocity left over from an unfinished scroll.
 * startScroll records a target and duration. Both set finished to false; only the constructor sets
 * it to true.
 */
package app.scroll;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class FlingScroller {
    /**
     * Entry i holds the curve value sampled at i/100, and entry 100 is set to exactly 1.
     */
    public static final float[] SPLINE_POSITION = new float[101];
    public static final float[] SPLINE_TIME = new float[101];
    public static final float DECELERATION_RATE;
    private static final float ALPHA = 0.35f;
    private static final float INFLEXION = 0.35f;
    private static final float START_TENSION = 0.5f;
    private static final float END_TENSION = 1.0f;
    /**
     * P1 is 0.175 and P2 is 0.35; they are the inner control values of the curve inverted in the
     * first loop.
     */
    private static final float P1 = START_TENSION * INFLEXION;
    private static final float P2 = 1.0f - END_TENSION * (1.0f - INFLEXION);
    private static final int NB_SAMPLES = 100;

    static {
        // These are declared outside the loop and never reset, so each bisection starts at the
        // previous sample's answer. That works because alpha rises with i and both curves never
        // decrease, so the answer can only move right.
        float x_min = 0.0f;
        float y_min = 0.0f;
        for (int i = 0; i < NB_SAMPLES; i++) {
            // Sample targets run 0, 0.01, … 0.99.
            final float alpha = (float) i / NB_SAMPLES;

            float x_max = 1.0f;
            float x, tx, coef;
            while (true) {
                // Bisection until the curve is within 1e-5 of alpha. For example, alpha 0.5 first
                // tries x 0.5: coef is 0.75 and tx is 0.75*(0.5*0.175+0.5*0.35)+0.125 = 0.3219,
                // which is below 0.5, so x_min becomes 0.5.
                x = x_min + (x_max - x_min) / 2.0f;
                coef = 3.0f * x * (1.0f - x);
                tx = coef * ((1.0f - x) * P1 + x * P2) + x * x * x;
                if (Math.abs(tx - alpha) < 1E-5) break;
                if (tx > alpha) x_max = x;
                else x_min = x;
            }
            // Evaluates the second curve, with control values START_TENSION and 1, at the x just
            // found.
            SPLINE_POSITION[i] = coef * ((1.0f - x) * START_TENSION + x) + x * x * x;

            float y_max = 1.0f;
            float y, dy;
            // The roles swap here: this loop solves the second curve for alpha and then evaluates
            // the first curve at the result.
            while (true) {
                y = y_min + (y_max - y_min) / 2.0f;
                coef = 3.0f * y * (1.0f - y);
                dy = coef * ((1.0f - y) * START_TENSION + y) + y * y * y;
                if (Math.abs(dy - alpha) < 1E-5) break;
                if (dy > alpha) y_max = y;
                else y_min = y;
            }
            SPLINE_TIME[i] = coef * ((1.0f - y) * P1 + y * P2) + y * y * y;
        }
        // The loop stops at index 99, so the endpoint is set to exactly 1 instead of a bisection
        // estimate.
        SPLINE_POSITION[NB_SAMPLES] = SPLINE_TIME[NB_SAMPLES] = 1.0f;

        // ln(0.78)/ln(0.9) is about 2.358; fling uses it in the exponents 1/(rate-1), about 0.736,
        // and rate/(rate-1), about 1.736.
        DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));
    }

    /**
     * The constructor uses this interpolator when it is given a null interpolator.
     */
    public static final class ViscousFluidInterpolator implements Interpolator {

        // This controls the viscous fluid effect (how much of it).
        private static final float VISCOUS_FLUID_SCALE = 8.0f;

        public static final float VISCOUS_FLUID_NORMALIZE;
        public static final float VISCOUS_FLUID_OFFSET;

        static {
            // Scales the curve so that input 1 maps to 1: viscousFluid(1) is about 0.99942, so v
            // is about 1.00058 and the offset comes out near 0.
            final float v = 1.0f / viscousFluid(1.0f);
            VISCOUS_FLUID_NORMALIZE = v;
            VISCOUS_FLUID_OFFSET = 1.0f - v * viscousFluid(1.0f);
        }

        public static float viscousFluid(float x) {
            float y;
            // Input is scaled by 8, so inputs below 0.125 take the first branch and larger ones
            // take the exponential branch.
            x *= ViscousFluidInterpolator.VISCOUS_FLUID_SCALE;
            if (x < 1.0f) {
                y = x - (1.0f - (float) Math.exp(-x));
            } else {
                // When x is 1, exp(1 - x) is 1, so y equals start; as x grows, y rises toward
                // start + 0.63212055.
                float start = 0.36787945f;

                y = 1.0f - (float) Math.exp(1.0f - x);
                y = start + y * 0.63212055f;
            }
            return y;
        }

        @Override
        public float getInterpolation(float input) {
            final float interpolated = VISCOUS_FLUID_NORMALIZE * viscousFluid(input);
            // The offset is added only to positive values, so input 0 still returns exactly 0.
            if (interpolated > 0) {
                return interpolated + VISCOUS_FLUID_OFFSET;
            }
            return interpolated;
        }
    }

    public boolean finished;

    /**
     * The start offset and final offset for Scroller
     */
    public int finalX;
    public int finalY;
    public int startY;
    public int startX;

    /**
     * The minX, maxX, minY and maxY bounds for the edge of FlingScroller
     */
    public int maxX;
    public int minX;
    public int minY;
    public int maxY;

    /**
     * Read once from ViewConfiguration; fling multiplies it by gravity to get the divisor sp.
     */
    public final float scrollFriction;

    public final Interpolator interpolator;
    /**
     * Used only in fling's flywheel branch, to estimate how much an earlier scroll has slowed. For
     * example, density 2 and friction 0.015 give 320*386.0878*0.015, about 1853.
     */
    public final float flingDeceleration;
    public final boolean flywheel;

    /**
     * With density 2 this is 320*386.0878*0.84, about 103780.
     */
    public final float gravity;
    public float initialVelocity;
    public int velocityX;
    public int velocityY;
    public float currVelocity;

    private static final int MODE_ON_FLING = 1;
    private static final int MODE_ON_START = 0;
    /**
     * MODE_ON_FLING after fling and MODE_ON_START after startScroll; the flywheel branch picks its
     * velocity estimate by this value.
     */
    public int mode;

    public long startTime;
    public float startXf;
    public float startYf;
    public int duration;//fling / start Scroll 时长

    /**
     * fling stores signum(speed) times the total distance here, so the value is a distance in
     * pixels and is never negative.
     */
    public int velocity;
    /**
     * Set only by startScroll. A duration of 0 makes it infinite, because this is float division.
     */
    public float durationInv;

    public FlingScroller(
        Context ctx,
        DecelerateInterpolator interpolator,
        boolean flywheel
    ) {
        finished = true;
        scrollFriction = ViewConfiguration.getScrollFriction();
        // The parameter is typed DecelerateInterpolator, so any non-null argument is one; null
        // falls back to the viscous curve.
        if (interpolator == null) {
            this.interpolator = new ViscousFluidInterpolator();
        } else {
            this.interpolator = interpolator;
        }

        // pixels per inch
        final float ppid = ctx.getResources().getDisplayMetrics().density * 160.0f;
        // 386.0878 = earth gravity in inches per second squared
        flingDeceleration = ppid * 386.0878f * ViewConfiguration.getScrollFriction();

        this.flywheel = flywheel;
        this.gravity = ppid * 386.0878f * 0.84f;
    }

    public void fling(
        int startX,
        int startY,
        int velocityX,
        int velocityY,
        int maxX,
        int maxY
    ) {
        // A fling during an unfinished fling adds the current velocity when the direction is the same
        if (flywheel && !finished) {
            // Estimated speed of the scroll still running when this fling starts.
            final float velocity;
            if (MODE_ON_FLING == mode) {
                velocity = currVelocity;
            } else {
                // In start mode the speed is taken as decaying linearly. For example, an initial
                // 3000 with deceleration 1853 after 500 ms gives 3000 - 1853*500/2000, about 2537.
                final float elapsed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
                velocity = initialVelocity - flingDeceleration * elapsed / 2000.0f;
            }

            // Splits that speed along the previous start-to-final direction. If that direction has
            // zero length, the division gives NaN, the sign test below fails, and the new
            // velocities are kept as given.
            final float delta_X = (float) (this.finalX - this.startX);
            final float delta_Y = (float) (this.finalY - this.startY);
            final float hyp = (float) Math.hypot(delta_X, delta_Y);
            final float vel_X = delta_X / hyp * velocity;
            final float vel_Y = delta_Y / hyp * velocity;

            local:
            {
                // Any axis whose sign differs skips the boost. Math.signum returns 0 for 0, so a
                // zero axis matches only a zero.
                if (Math.signum((float) velocityX) != Math.signum(vel_X) || Math.signum((float) velocityY) != Math.signum(vel_Y)) {
                    break local;
                }
                velocityX = (int) (velocityX + vel_X);
                velocityY = (int) (velocityY + vel_Y);
            }
        }

        mode = MODE_ON_FLING;
        finished = false;

        double totalDistance;

        // Speed is the length of the velocity vector, so v_init is never negative.
        initialVelocity = (float) Math.hypot(velocityX, velocityY);
        final float v_init = initialVelocity;
        final float split = 0.35f * Math.abs(v_init);
        final float sp = scrollFriction * gravity;
        final double deAccelDist = split / sp;
        // Equals deAccelDist^(1/(rate-1)) seconds, turned into milliseconds. For example, speed
        // 4000, density 2 and friction 0.015 give sp about 1557 and deAccelDist about 0.899, for a
        // duration of about 924 ms. A zero speed takes the log of 0 and yields a duration of 0.
        final double de_log = Math.exp(Math.log(deAccelDist) / (DECELERATION_RATE - 1.0));
        duration = (int) (1000.0 * de_log);
        startTime = AnimationUtils.currentAnimationTimeMillis();

        this.startX = startX;
        this.startY = startY;

        // With zero speed both factors default to 1, but the distance is 0 then, so the end point
        // equals the start.
        final float cos = v_init == 0 ? 1.0f : velocityX / v_init;
        final float sin = v_init != 0 ? velocityY / v_init : 1.0f;

        // sp * (ALPHA*speed/sp)^(rate/(rate-1)). In the 4000 example that is 1557 * 0.899^1.736,
        // about 1295 pixels; speed 0 gives 0.
        totalDistance = Math.exp(DECELERATION_RATE / (DECELERATION_RATE - 1.0)
            * Math.log(ALPHA * Math.abs(v_init) / sp)) * sp;

        this.velocity = (int) (Math.signum(v_init) * totalDistance);
        // The lower bounds are always reset to 0, so a fling can never end at a negative
        // coordinate.
        minX = 0;
        this.maxX = maxX;
        this.minY = 0;
        this.maxY = maxY;
        // For example, start 100, cos 1, distance 1295 and maxX 1000 give 1395, clamped to 1000.
        // The minimum is applied last, so a negative max yields 0.
        finalX = (int) Math.round(cos * totalDistance);
        finalX += startX;
        finalX = Math.min(finalX, this.maxX);
        finalX = Math.max(finalX, this.minX);
        finalY = (int) Math.round(totalDistance * sin);
        finalY += startY;
        finalY = Math.min(finalY, this.maxY);
        finalY = Math.max(finalY, this.minY);
    }

    public void startScroll(
        int finalX,
        int finalY,
        int duration
    ) {
        // Start coordinates are reset to 0 whatever the current position is, and the start floats
        // are set to the target values.
        mode = MODE_ON_START;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        startX = 0;
        startY = 0;
        this.finalX = finalX;
        this.finalY = finalY;
        startXf = finalX;
        startYf = finalY;
        durationInv = 1.0f / duration;
    }
}
