/*
 * Stopping at 1e8 spreads 7 points over 5 decades in 6 equal steps, so each ratio is 10^(5/6) ≈
 * 6.81. Angular frequency is 2πf.
 */
package org.valnotra.mydep.sweep;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SweepTest {

	@Test
	void frequenciesRunLogSpacedFromStartToStop() {
		Sweep sweep = new Sweep(1e3, 1e9, 7);
		sweep.setStop(1e8);
		double[] f = sweep.getFrequencies();
		double[] w = sweep.getAngularFrequencies();
		assertEquals(7, f.length);
		assertEquals(1e3, f[0], 1e-9);
		assertEquals(1e8, f[6], 1e-3);
		for (int i = 1; i < f.length; i++) {
			assertEquals(Math.pow(10, 5. / 6.), f[i] / f[i - 1], 1e-12);
			assertEquals(2 * Math.PI * f[i], w[i], 1e-6);
		}
	}
}
