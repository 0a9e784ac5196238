package org.valnotra.mydep.mediums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.valnotra.mydep.MyDEP;

class MediumTest {

	@Test
	void savedLineLoadsBackAndPermittivityIsAbsolute() throws Exception {
		Medium medium = new Medium(true);
		medium.setName("KCl");
		medium.setSigma(0.05);
		medium.setEpsilonr(80);
		medium.setVolumeFraction(0.2);
		medium.setComputeType(1);
		Medium loaded = new Medium(medium.save(), false);
		assertTrue(loaded.sameAs(medium));
		assertEquals(80 * MyDEP.epsilon0, loaded.getEpsilon(), 1e-20);
		assertNull(loaded.isOkToCompute());
		loaded.setVolumeFraction(1);
		assertNotNull(loaded.isOkToCompute());
	}
}
