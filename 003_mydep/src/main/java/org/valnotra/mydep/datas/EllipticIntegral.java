package org.valnotra.mydep.datas;

/**
 * Carlson's symmetric elliptic integral of the second kind, used for the depolarisation factors
 * of ellipsoids: L = abc/3 * RD(., ., axis^2) with the axis along the field last.
 */
public class EllipticIntegral {

	/**
	 * RD(x,y,z) = 3/2 * integral from 0 to infinity of dt / ((t+x)^1/2 (t+y)^1/2 (t+z)^3/2),
	 * computed by the duplication algorithm. x, y >= 0 (at most one zero), z > 0.
	 */
	public static double RD(double x, double y, double z) {
		double sum = 0, fac = 1;
		double mu = (x + y + 3 * z) / 5;
		double q = Math.pow(4 / 1e-16, 1. / 6.) * Math.max(Math.abs(mu - x), Math.max(Math.abs(mu - y), Math.abs(mu - z)));
		while (fac * q >= Math.abs(mu)) {
			double sx = Math.sqrt(x), sy = Math.sqrt(y), sz = Math.sqrt(z);
			double lambda = sx * sy + sx * sz + sy * sz;
			sum += fac / (sz * (z + lambda));
			fac *= 0.25;
			x = 0.25 * (x + lambda);
			y = 0.25 * (y + lambda);
			z = 0.25 * (z + lambda);
			mu = 0.25 * (mu + lambda);
		}
		double dx = (mu - x) / mu, dy = (mu - y) / mu, dz = -(dx + dy) / 3;
		double e2 = dx * dy - 6 * dz * dz;
		double e3 = (3 * dx * dy - 8 * dz * dz) * dz;
		double e4 = 3 * (dx * dy - dz * dz) * dz * dz;
		double e5 = dx * dy * dz * dz * dz;
		double series = 1 - 3 * e2 / 14 + e3 / 6 + 9 * e2 * e2 / 88 - 3 * e4 / 22 - 9 * e2 * e3 / 52 + 3 * e5 / 26;
		return 3 * sum + fac * series / (mu * Math.sqrt(mu));
	}
}
