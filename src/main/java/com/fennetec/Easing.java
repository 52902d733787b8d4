/*
 * Stateless float curves: each takes a progress or time x with a period or exponent p.
 */
package com.fennetec;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

/**
 * The game's shared easing and wave curves.
 */
public final class Easing {

	/**
	 * The shared easing curve: bounce-out on progress t, clamped to 0..1, so it ends at 1.
	 */
	public static float bounceOut(float t) {
		return Interpolation.bounceOut.apply(MathUtils.clamp(t, 0f, 1f));
	}

	/**
	 * Triangle wave of period p: 0 at x = 0, 1 at half a period, back to 0 at p.
	 */
	public static float triangle(float x, float p) {
		// The saw value s goes through 1 - |2s - 1|, so s = 0.25 gives 0.5 and s = 0.5 gives 1.
		return 1f - Math.abs(2f * saw(x, p) - 1f);
	}

	/**
	 * Saw wave of period p: rises from 0 towards 1, then drops back to 0 at every multiple of p.
	 */
	public static float saw(float x, float p) {
		// Example: x = 2.5, p = 1 gives f = 2.5, minus floor 2, which is 0.5. A negative x still
		// lands in 0..1 because floor rounds down: -0.25 gives 0.75.
		float f = x / p;
		return f - (float) Math.floor(f);
	}

	/**
	 * Elastic-out easing with oscillation period p: 0 at x = 0, settling on 1.
	 */
	public static float elasticOut(float x, float p) {
		// At x = 0 the sine is sin(-pi/2) = -1 and the factor is 1, giving 0.
		return (float) (Math.pow(2, -10 * x) * Math.sin((x - p / 4) * (2 * Math.PI) / p)) + 1f;
	}

	/**
	 * Power curve for the pulse: x raised to p.
	 */
	public static float power(float x, float p) {
		return (float) Math.pow(x, p);
	}
}
