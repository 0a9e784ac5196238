/*
 * isOkToCompute returns null for a valid medium and a non-null result once the volume fraction
 * reaches 1.
 */
package org.valnotra.mydep.mediums;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class MediumTest {

	@Test
	void volumeFractionOfOneIsRefused() {
		Medium medium = new Medium(true);
		assertNull(medium.isOkToCompute());
		medium.setVolumeFraction(1);
		assertNotNull(medium.isOkToCompute());
	}
}
