/*
 * Checks MyDEP.calculate against closed-form Clausius–Mossotti results for a homogeneous sphere,
 * and compares the two mixing formulas for a suspension. One window, built on the event thread
 * before any test, is shared by every test. The helpers build a medium and a sphere from plain
 * numbers, then run them over a 1 kHz to 1 GHz sweep. The tests read the resulting curves,
 * crossovers and values at one frequency.
 */
package org.valnotra.mydep.datas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.mediums.Medium;
import org.valnotra.mydep.models.HomogeneousSphere;
import org.valnotra.mydep.models.Model;
import org.valnotra.mydep.sweep.Sweep;

/**
 * Computations as the Calculate button runs them: MyDEP.calculate(medium, model, sweep, colours).
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class CalculatedDatasTest {
	static MyDEP mydep;

	/** The program starts in the working directory, which must hold a copy of 003_mydep/run. */
	@BeforeAll
	static void startProgram() throws Exception {
		// invokeAndWait blocks until the constructor has run on the event thread, so mydep is set
		// before the first test.
		SwingUtilities.invokeAndWait(() -> mydep = new MyDEP());
	}

	/**
	 * The third test passes computeType 0 for the result it calls Maxwell and 1 for the one it
	 * calls Hanai.
	 */
	static Medium medium(double sigma, double epsilonr, double fraction, int computeType) {
		Medium medium = new Medium(true);
		medium.setName("m");
		medium.setSigma(sigma);
		medium.setEpsilonr(epsilonr);
		medium.setVolumeFraction(fraction);
		medium.setComputeType(computeType);
		return medium;
	}

	static HomogeneousSphere sphere(double sigma, double epsilonr) {
		HomogeneousSphere sphere = new HomogeneousSphere(true);
		sphere.setModelValues("bead", "", "", "", "", "", "", "", true);
		sphere.setSigmap(sigma);
		sphere.setEpsilonrp(epsilonr);
		return sphere;
	}

	static CalculatedDatas calculate(Medium medium, Model model) throws Exception {
		// 1000 points from 1e3 to 1e9 Hz; the colours are passed just as the Calculate button
		// passes them.
		return (CalculatedDatas) mydep.calculate(medium, model, new Sweep(1e3, 1e9, 1000), Color.RED, Color.GREEN, Color.BLUE);
	}

	@Test
	void homogeneousSphereGivesTextbookClausiusMossotti() throws Exception {
		double sp = 0.1, ep = 2.55, sm = 0.01, em = 78;
		CalculatedDatas datas = calculate(medium(sm, em, 0, 0), sphere(sp, ep));
		// At the first point the conductivities rule: (0.1 - 0.01) / (0.1 + 0.02) = 0.75. At 1 GHz
		// the permittivities give (2.55 - 78) / (2.55 + 156) ≈ -0.476, checked with a looser
		// tolerance.
		assertEquals((sp - sm) / (sp + 2 * sm), datas.rcmValues[0], 1e-4);
		assertEquals((ep - em) / (ep + 2 * em), datas.rcmValues[datas.rcmValues.length - 1], 1e-3);
		double e0 = MyDEP.epsilon0;
		// Re[CM] is zero where this holds: sqrt(0.09 × 0.12 / (75.45 × 158.55)) ≈ 9.50e-4, divided
		// by ε0 and 2π, gives about 17 MHz.
		double fc = Math.sqrt((sp - sm) * (sp + 2 * sm) / ((em - ep) * (ep + 2 * em))) / e0 / (2 * Math.PI);
		assertEquals(1, datas.r_cm_crossOvers.length);
		assertEquals(fc, datas.r_cm_crossOvers[0].x, fc * 1e-4);
		// The value computed at the crossover frequency itself must vanish.
		datas.computeForCurrentFrequency(fc);
		assertEquals(0, datas.r_cm_current, 1e-4);
	}

	@Test
	void crossoverBetweenTheFirstTwoFrequenciesIsFound() throws Exception {
		// a coarse sweep of 1 MHz, 31.6 MHz and 1 GHz: the bead's crossover, near 17 MHz, lies between the first two
		CalculatedDatas datas = (CalculatedDatas) mydep.calculate(medium(0.01, 78, 0, 0), sphere(0.1, 2.55), new Sweep(1e6, 1e9, 3),
				Color.RED, Color.GREEN, Color.BLUE);
		// The sweep points are 1e6, about 3.162e7 and 1e9 Hz, so 3.2e7 is just above the second
		// point. A crossover strictly inside that interval shows the code interpolates between
		// points.
		assertEquals(1, datas.r_cm_crossOvers.length);
		assertTrue(datas.r_cm_crossOvers[0].x > 1e6 && datas.r_cm_crossOvers[0].x < 3.2e7, "" + datas.r_cm_crossOvers[0].x);
	}

	@Test
	void maxwellAndHanaiMixingPartAsTheFractionGrows() throws Exception {
		// Relative gap between the two formulas' suspension conductivity at the first sweep point,
		// for each volume fraction.
		double[] gap = new double[2];
		double[] fractions = { 0.01, 0.4 };
		for (int i = 0; i < 2; i++) {
			double maxwell = calculate(medium(0.01, 78, fractions[i], 0), sphere(1, 2.55)).sigmaSuspValues[0];
			double hanai = calculate(medium(0.01, 78, fractions[i], 1), sphere(1, 2.55)).sigmaSuspValues[0];
			gap[i] = Math.abs(hanai - maxwell) / maxwell;
		}
		assertTrue(gap[0] < 1e-3, "dilute suspensions agree: " + gap[0]);
		assertTrue(gap[1] > 0.05, "dense suspensions differ: " + gap[1]);
	}
}
