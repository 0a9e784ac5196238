package org.valnotra.mydep.sweep;

import org.valnotra.mydep.curves.FCursor;

/**
 * Frequency sweep from f_start to f_stop with nbPoints log-spaced frequencies. The VarDescriptor
 * half (min, max and cursor frequency, units Hz to GHz) is the one of the frequency cursor.
 */
public class Sweep extends FCursor {
	int nbPoints;

	/**
	 * The cursor starts at the geometric middle of the range.
	 */
	public Sweep(double fStart, double fStop, int nbPoints) {
		super(Math.sqrt(fStart * fStop), fStart, fStop);
		this.nbPoints = nbPoints;
	}

	public void setStart(double fStart) {
		setValueMin(fStart);
	}

	public void setStop(double fStop) {
		setValueMax(fStop);
	}

	public int getNbPoints() {
		return nbPoints;
	}

	public void setNbPoints(int nbPoints) {
		this.nbPoints = nbPoints;
	}

	/**
	 * f_i = f_start * (f_stop/f_start)^(i/(nbPoints-1)), a new array on each call.
	 */
	public double[] getFrequencies() {
		double[] freqs = new double[nbPoints];
		double ratio = getValueMax() / getValueMin();
		for (int i = 0; i < nbPoints; i++)
			freqs[i] = nbPoints > 1 ? getValueMin() * Math.pow(ratio, i / (double) (nbPoints - 1)) : getValueMin();
		return freqs;
	}

	public double[] getAngularFrequencies() {
		double[] w = getFrequencies();
		for (int i = 0; i < w.length; i++)
			w[i] *= 2 * Math.PI;
		return w;
	}
}
