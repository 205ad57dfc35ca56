/*
 * Remaps animation progress so motion is fast at both ends and slowest around the midpoint, where
 * output is 0.5.
 */
package com.wellalio.fitnessapp.spotProgressBarDialog;

import android.view.animation.Interpolator;

/**
 * HesitateInterpolator is used to create a hesitation change.
 *
 */
class HesitateInterpolator implements Interpolator {

	/**
	 * 0.5
	 */
	private static double POW = 0.5;

	@Override
	public float getInterpolation(float input) {
		// Example: input 0.125 gives sqrt(0.25)*0.5 = 0.25, and the upper half mirrors this around
		// (0.5, 0.5).
		return input < 0.5 ? 
				(float)Math.pow(input * 2, POW)*0.5f : 
					(float)Math.pow((1 - input) * 2, POW)*(-0.5f) + 1;
	}
}
