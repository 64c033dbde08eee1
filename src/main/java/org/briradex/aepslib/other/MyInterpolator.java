package org.briradex.aepslib.other;

import android.view.animation.Interpolator;

/**
 * Bounce interpolator for the receipt status animation: a cosine wave of the given frequency whose
 * amplitude decays exponentially, ending at 1.
 */
public class MyInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public MyInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
