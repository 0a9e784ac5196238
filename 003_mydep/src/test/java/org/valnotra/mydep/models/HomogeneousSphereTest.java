/*
 * getCoef gives depolarisation factors: 1/3 for every entry when the axes are equal. With the
 * ellipse model and 5:2:2 axes, l[1] follows the long axis and l[2], l[3] are equal.
 */
package org.valnotra.mydep.models;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HomogeneousSphereTest {

	@Test
	void depolarisationFactorsAreAThirdForASphereAndSumToOne() {
		HomogeneousSphere sphere = new HomogeneousSphere(true);
		sphere.setAext(2e-6);
		sphere.setBext(2e-6);
		sphere.setCext(2e-6);
		for (double coef : sphere.getCoef())
			assertEquals(1. / 3., coef, 1e-12);
		sphere.setEllipseModel(true);
		sphere.setAext(5e-6);
		double[] l = sphere.getCoef();
		// prolate spheroid 5:2:2, closed form of the factor along the long axis
		assertEquals(0.135146308, l[1], 1e-8);
		assertEquals(l[2], l[3], 1e-12);
		assertEquals(1, l[1] + l[2] + l[3], 1e-12);
	}
}
