package org.valnotra.mydep.datas;

import java.awt.Color;
import java.util.Vector;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.curves.CrossOver;
import org.valnotra.mydep.mediums.Medium;
import org.valnotra.mydep.models.Model;
import org.valnotra.mydep.primitives.Complex;
import org.valnotra.mydep.sweep.Sweep;

/**
 * Contains all datas calculated from an ellipsoid model and a suspending medium.
 * Inherits from Datas class. 
 * Values are computed by the computeValues() method.
 */

public class CalculatedDatas extends Datas {
		
	/** orientation mode of the ellipse model, used to select the polarizability */
	int mode = 0;
	/** volume fraction */
	double vol_fract = 0.0;
	/** rad ext ^3 */
	public double rextCube;
	/** product of the three ellipse semi-axes */
	public double abc;
	/** frequencies in Hz */
	public double[] freqs;
	/** angular frequencies */
	public double[] angularFreqs;	
	/** ellipse coefficients given by the model */
	public double[] ellipseCoef;
	
	public String userText;
	
	public boolean caculated = false;
	
	/**
	 * Empty constructor.
	 */
	public CalculatedDatas() {
		// A one-element zero array keeps freqs non-null for a set that was never computed.
		freqs = new double[1];
		freqs[0] = 0.0;
	}
	
	/**
	 * Initializes all datas from given model, medium and sweep.
	 * calls computeValues and computes curves arrays.
	 * @param model from which everything is calculated
	 * @param medium defining conductivity and permittivity of medium
	 * @param sweep defining frequencies and number of points. 
	 * @param colorFc_p color passed to initDatas
	 * @param colorBc_p color passed to initDatas
	 * @param colorTf_p color passed to initDatas
	 */
	public CalculatedDatas(Model model, Medium medium,
			Sweep sweep, Color colorFc_p, Color colorBc_p, Color colorTf_p) {
		// Order matters: init must supply model, medium, nbPoints and angularFreqs, and
		// ellipseCoef must be set before computeValues, because computeValue indexes ellipseCoef.
		init(model, medium, sweep, colorFc_p, colorBc_p, colorTf_p);
		ellipseCoef = model.getCoef();
		computeValues(medium);
	}
	
	/**
	 * Initialize model, medium and freqs arrays.
	 */
	void init(Model model_p, Medium medium_p,
			Sweep sweep_p, Color colorFc_p, Color colorBc_p, Color colorTf_p) {
		// store copies of model and medium
		model = model_p.clone();
		medium = medium_p.clone();
		// The cloned model points back to this data set, not to the caller's model.
		model.datas = this;
		freqs = sweep_p.getFrequencies();
		nbPoints = sweep_p.getNbPoints();
		angularFreqs = sweep_p.getAngularFrequencies();
		rextCube = Math.pow(model_p.getRext(), 3);
		abc = model_p.getAext()*model_p.getBext()*model_p.getCext();
		userText = model_p.userText;
		initDatas(colorFc_p,colorBc_p,colorTf_p);
        vLegendFields = model_p.addFieldLegend(vLegendFields);        
        vLegendFields = medium_p.addFieldLegend(vLegendFields);        
	}
	
	/**
	 * @return name of the model
	 */
	@Override
	public String getInitialName() {
		return model.name;
	}

	/**
	 * @return user text of the model
	 */
	@Override
	public String getUserText() {
		return model.getUserText();
	}

	/**
	 * Locates the frequency where the real part of Clausius-Mossotti
	 * crosses zero between two sweep points.
	 * @param freq1
	 * @param freq2
	 * @param r1
	 * @param r2
	 * @return crossOver
	 */
	CrossOver computeCrossOver(double freq1, double freq2, double r1, double r2) {
		double x0 = freq1;
		double x2 = freq2;
		double y0 = r1;
		double y2 = r2;
		double x = dicho(x0, x2, y0, y2);
		// The values stored in the crossover come from element 0 of the model's getCm result, not
		// from the cm field that dicho leaves behind.
		Complex[] cm = model.getCm(x*Math.PI*2);
		// sens is true when the real part rises across the crossing.
		boolean sens = r2 > r1;
		CrossOver crossOver;
		if(!model.isEllipse()) {
			crossOver = new CrossOver(x, cm[0].real, cm[0].imag, sens);
		} else {
			crossOver = new CrossOver(x, cm[0].real, cm[0].imag, sens);
		}
		return crossOver;
	}

	/**
	 * Recursive bisection on the real part of Clausius-Mossotti.
	 * @return frequency of the zero crossing
	 */
	double dicho(double x0, double x2, double y0, double y2) {
		// Precondition: y0 and y2 have opposite signs. Each call halves the interval, so a 1e6 Hz
		// interval takes about 40 calls to fall under the 1e-6 Hz limit.
		double x1 = (x0 + x2)/2;
		if(x2 - x0 < 1e-6)
			return x1;
		double w = x1*Math.PI*2;
		Complex[] epsilons = model.getCm(w);
		// This overwrites the shared fields cm, c_epsi_equiv, cp1 and cp2.
		computeValue(w, mode, epsilons);
		double y1 = cm.real;
		if(Math.abs(y1) < 1e-4)
			return x1;
		// Keep the half whose ends still differ in sign.
		if(y0*y1 < 0) {
			x2 = x1; y2 = y1;
		} else {
			x0 = x1; y0 = y1;
		}
		return dicho(x0, x2, y0, y2);
	}
		
	/**
	 * Computes all values for all frequencies. This is the main method for frequency sweep.
	 * @param medium
	 */
	void computeValues(Medium medium) {
		int noPoint;
		/** builds vRcm of crossOvers */
		double signe = 0;
		double oldRcmSigne = 0;
		double delta = 0;
		int i_i_cm_min = 0;
		int i_i_cm_max = 0;
		Vector<CrossOver> vRcmCrossOver = new Vector<CrossOver>();

		// Spheres always use mode 0. For ellipses the orientation picks the epsilons and
		// ellipseCoef index, and orientation 0 means the three-axis average.
		mode = 0;
		if(model.ellipse)
			mode = model.orientation;

		vol_fract = medium.getVolumeFraction();

		idString = getLegend(null, null);
		xValues = new double[nbPoints];
		double[] rcm = new double[nbPoints];
		double[] icm = new double[nbPoints];
		double[] epsi = new double[nbPoints];
		double[] cepsi_medium = new double[nbPoints];
		double[] cepsi_susp = new double[nbPoints];
		double[] cepsi = new double[nbPoints];
		double[] epsi_medium = new double[nbPoints];
		double[] epsi_susp = new double[nbPoints];
		double[] sigma = new double[nbPoints];
		double[] sigma_medium = new double[nbPoints];
		double[] sigma_susp = new double[nbPoints];
		
		double[] z = new double[nbPoints];
		double[] z2 = new double[nbPoints];

		for (noPoint = 0 ; noPoint < nbPoints ; noPoint++) {
			double w = angularFreqs[noPoint]; 
			Complex[] epsilons = model.getCm(w);
			computeValue(w,mode, epsilons);
			rcm[noPoint] = cm.real;
			icm[noPoint] = cm.imag;
			cepsi[noPoint] = c_epsi_equiv.mod()/MyDEP.epsilon0;
			cepsi_medium[noPoint] = c_epsi_medium.mod()/MyDEP.epsilon0;
			epsi[noPoint] = c_epsi_equiv.real/MyDEP.epsilon0;
			epsi_medium[noPoint] = c_epsi_medium.real/MyDEP.epsilon0;
			// Complex permittivity is eps - j*sigma/w, so the conductivity is -imag*w.
			sigma[noPoint] = -c_epsi_equiv.imag*w;
			sigma_medium[noPoint] = -c_epsi_medium.imag*w;
			
			//Mixing
			// Classical Maxwell mixing rule for suspensions	
			if (medium.getComputeType() == 0) {
				cp1 = cUnit.add(2.0*vol_fract,cm);
				cp2 = cUnit.sub(vol_fract,cm);
				c_epsi_susp = c_epsi_medium.multiply(cp1).divide(cp2);
			} else {
				// General Maxwell mixing rule for suspensions, valid for any concentration
				int nIter = MyDEP.mydep.nbIncrementsAsami;	// Number of iterations and particle concentration increments
				/** initialisation */
			 	c_epsi_susp = new Complex(c_epsi_medium);
				// This runs nIter+1 times. nIter must be positive and vol_fract below 1, otherwise
				// the denominator reaches zero. Example: nIter 10 and vol_fract 0.5 give alpha
				// 0.05 at n=0 and 0.1 at n=10.
				for (int n=0; n<=nIter; n++) {
					double alpha = vol_fract/(nIter-n*vol_fract);
					cp1 = c_epsi_equiv.sub(c_epsi_susp);
					cp2 = c_epsi_susp.multiply(3,cp1);
					cp3 = c_epsi_equiv.add(2.0, c_epsi_susp);
					// Each pass adds a concentration increment, using the current suspension as
					// the new host.
					c_epsi_susp = c_epsi_susp.add(cp2.multiply(alpha).divide(cp3));
				}			
			}
			
			cepsi_susp[noPoint] = c_epsi_susp.mod()/MyDEP.epsilon0;
			epsi_susp[noPoint] = c_epsi_susp.real/MyDEP.epsilon0;
			sigma_susp[noPoint] = -c_epsi_susp.imag*w;
			
			cp2 = new Complex(medium.getSigma(), 
					medium.getEpsilon()*w).multiply(kappa);
			z[noPoint] = cUnit.divide(cp2).mod();

			// This uses the absolute real permittivity, not the value divided by epsilon0.
			cp2 = new Complex(sigma_susp[noPoint], 
					c_epsi_susp.real*w).multiply(kappa);
			z2[noPoint] = cUnit.divide(cp2).mod();
			
			// The first point seeds every min and max, so the comparisons work whatever the sign.
			// It also resets the crossover search.
			if(noPoint == 0) {
				i_cm_min = icm[0];  i_cm_max = icm[0];
				r_cm_min = rcm[0];		 r_cm_max = rcm[0];
				cepsi_min = cepsi[0];  cepsi_max = cepsi[0];
				cepsi_medium_min = cepsi_medium[0];  cepsi_medium_max = cepsi_medium[0];
				cepsi_susp_min = cepsi_susp[0];  cepsi_susp_max = cepsi_susp[0];
				epsi_min = epsi[0];  epsi_max = epsi[0];
				epsi_medium_min = epsi_medium[0];  epsi_medium_max = epsi_medium[0];
				epsi_susp_min = epsi_susp[0];  epsi_susp_max = epsi_susp[0];
				sigma_min = sigma[0]; sigma_max = sigma[0];
				sigma_medium_min = sigma_medium[0]; sigma_medium_max = sigma_medium[0];
				sigma_susp_min = sigma_susp[0]; sigma_susp_max = sigma_susp[0];
				z_min = z[0]; z_max = z[0];
				z2_min = z2[0]; z2_max = z2[0];

				signe = 0;  oldRcmSigne = rcm[0];  delta = 0;				
				vRcmCrossOver = new Vector<CrossOver>();				
			} else {	
				// Strict comparisons keep the first index on ties. The index gives f_i_cm_min at
				// the end.
				if(i_cm_min > icm[noPoint]) {
					i_cm_min = icm[noPoint];
					i_i_cm_min = noPoint;
				}
				if(i_cm_max < icm[noPoint]) {
					i_cm_max = icm[noPoint];
						i_i_cm_max = noPoint;

				}
				if(r_cm_min > rcm[noPoint]) r_cm_min = rcm[noPoint];
				if(r_cm_max < rcm[noPoint]) r_cm_max = rcm[noPoint];
				
				if(cepsi_min > cepsi[noPoint]) cepsi_min = cepsi[noPoint];
				if(cepsi_max < cepsi[noPoint]) cepsi_max = cepsi[noPoint];
				if(cepsi_medium_min > cepsi_medium[noPoint]) cepsi_medium_min = cepsi_medium[noPoint];
				if(cepsi_medium_max < cepsi_medium[noPoint]) cepsi_medium_max = cepsi_medium[noPoint];
				if(cepsi_susp_min > cepsi_susp[noPoint]) cepsi_susp_min = cepsi_susp[noPoint];
				if(cepsi_susp_max < cepsi_susp[noPoint]) cepsi_susp_max = cepsi_susp[noPoint];
				
				if(epsi_min > epsi[noPoint]) epsi_min = epsi[noPoint];
				if(epsi_max < epsi[noPoint]) epsi_max = epsi[noPoint];
				if(epsi_medium_min > epsi_medium[noPoint]) epsi_medium_min = epsi_medium[noPoint];
				if(epsi_medium_max < epsi_medium[noPoint]) epsi_medium_max = epsi_medium[noPoint];
				if(epsi_susp_min > epsi_susp[noPoint]) epsi_susp_min = epsi_susp[noPoint];
				if(epsi_susp_max < epsi_susp[noPoint]) epsi_susp_max = epsi_susp[noPoint];
				
				if(sigma_min > sigma[noPoint]) sigma_min = sigma[noPoint];
				if(sigma_max < sigma[noPoint]) sigma_max = sigma[noPoint];
				if(sigma_medium_min > sigma_medium[noPoint]) sigma_medium_min = sigma_medium[noPoint];
				if(sigma_medium_max < sigma_medium[noPoint]) sigma_medium_max = sigma_medium[noPoint];
				if(sigma_susp_min > sigma_susp[noPoint]) sigma_susp_min = sigma_susp[noPoint];
				if(sigma_susp_max < sigma_susp[noPoint]) sigma_susp_max = sigma_susp[noPoint];
				
				if(z_min > z[noPoint]) z_min = z[noPoint];
				if(z_max < z[noPoint]) z_max = z[noPoint];
				if(z2_min > z2[noPoint]) z2_min = z2[noPoint];
				if(z2_max < z2[noPoint]) z2_max = z2[noPoint];

				// oldRcmSigne starts from point 0, so a sign change between points 0 and 1 is
				// recorded too. A sample exactly at zero makes delta 0, and no crossing is
				// recorded at that point.
				signe = rcm[noPoint];
				delta = signe*oldRcmSigne;
				if(delta < 0) {
					// This runs after the point's values are stored, because dicho overwrites cm
					// and the other shared fields.
					CrossOver crossOver = computeCrossOver(freqs[noPoint-1], freqs[noPoint], 
							rcm[noPoint-1], rcm[noPoint]);
					vRcmCrossOver.addElement(crossOver);
				}
				oldRcmSigne = signe;
			}			
		}
		// The array is empty when no crossing was found.
		r_cm_crossOvers = new CrossOver[vRcmCrossOver.size()];
		vRcmCrossOver.copyInto(r_cm_crossOvers);

		f_i_cm_min = freqs[i_i_cm_min];
		f_i_cm_max = freqs[i_i_cm_max];
		
		//**** values for curves. Maximum nbPoints to increase speed in graph
		/** to computes increment for remove same points */
		int nbPointsCurve = nbPoints;
		double factor = 1;
		// Curves are thinned to about nbPointsCurve samples. Example: 1000 points with a limit of
		// 250 give factor 4 and indices 0, 4, ..., 996, so the last frequency can be dropped.
		if(nbPoints > MyDEP.mydep.nbPointsCurve) {
			factor = nbPoints/MyDEP.mydep.nbPointsCurve;
			if(factor < 1) factor = 1;
			nbPointsCurve = (int)(nbPoints/factor);
		}
		xValues = new double[nbPointsCurve];
		rcmValues = new double[nbPointsCurve];
		icmValues = new double[nbPointsCurve];
		cepsiValues = new double[nbPointsCurve];
		cepsiSuspValues = new double[nbPointsCurve];
		cepsiMediumValues = new double[nbPointsCurve];
		
		epsiValues = new double[nbPointsCurve];
		epsiSuspValues = new double[nbPointsCurve];
		epsiMediumValues = new double[nbPointsCurve];
		
		sigmaValues = new double[nbPointsCurve];
		sigmaMediumValues = new double[nbPointsCurve];
		sigmaSuspValues = new double[nbPointsCurve];
		
		zValues = new double[nbPointsCurve];
		z2Values = new double[nbPointsCurve];
		for(int i = 0 ; i < nbPointsCurve ; i++) {
			int index;
			// factor*i stays below nbPoints because i < nbPoints/factor.
			index = (int)(factor*i);
			xValues[i] = freqs[index];
			rcmValues[i] = rcm[index];
			icmValues[i] = icm[index];
			cepsiValues[i] = cepsi[index];
			cepsiMediumValues[i] = cepsi_medium[index];
			cepsiSuspValues[i] = cepsi_susp[index];
			epsiValues[i] = epsi[index];
			epsiMediumValues[i] = epsi_medium[index];
			epsiSuspValues[i] = epsi_susp[index];
			sigmaValues[i] = sigma[index];
			sigmaMediumValues[i] = sigma_medium[index];
			sigmaSuspValues[i] = sigma_susp[index];
			zValues[i] = z[index];
			z2Values[i] = z2[index];
		}
	}
	
	/**
	 * Computes results from an angular frequency and given polarizabilities.
	 * KEEP this method with mode. Call specifics computations for ellipsoids.
	 * @param angularFreq
	 * @param mode used to choose the desired polarizability.
	 * @param epsilons permittivities given by the model
	 */
	void computeValue(double angularFreq, int mode, Complex[] epsilons) {
		// At angularFreq 0 the imaginary part becomes infinite, or NaN if sigma is 0.
		c_epsi_medium = new Complex(medium.getEpsilon(), 
				-medium.getSigma()/angularFreq);
		
		// orientation 0: average over the three axes
		if(model.ellipse && 
				model.orientation == 0) {
			cp1 = (epsilons[1]).sub(c_epsi_medium);
			cp2 = c_epsi_medium.add(ellipseCoef[1],cp1);
			// The per-axis 1/3 belongs to the ellipsoid Clausius-Mossotti factor. The 1/3 at the
			// end of this branch averages the three axes.
			cmx = cp1.divide(cp2).multiply(0.3333333333333333);
			
			cp1 = (epsilons[2]).sub(c_epsi_medium);
			cp2 = c_epsi_medium.add(ellipseCoef[2],cp1);
			cmy = cp1.divide(cp2).multiply(0.3333333333333333);
			
			cp1 = (epsilons[3]).sub(c_epsi_medium);
			cp2 = c_epsi_medium.add(ellipseCoef[3],cp1);
			cmz = cp1.divide(cp2).multiply(0.3333333333333333);
			
			c_epsi_equiv = epsilons[1].add(
					epsilons[2].add(epsilons[3]))
					.multiply(0.3333333333333333);
			cm = (cmx.add(cmy).add(cmz)).multiply(0.3333333333333333);
		} else {
			// epsilons and ellipseCoef must have an element at index mode. The averaged branch
			// needs indices 1 to 3.
			cp1 = (epsilons[mode]).sub(c_epsi_medium);
			cp2 = c_epsi_medium.add(ellipseCoef[mode],cp1);
			c_epsi_equiv = epsilons[mode];
			// With a coefficient of 1/3 this reduces to the sphere form (eps_p - eps_m)/(eps_p + 2
			// eps_m).
			cm = cp1.divide(cp2).multiply(0.3333333333333333);
		}
	}
	
	/**
	 * Computes all values for the given frequency.<br>
	 * Redundant with computeValues method, but this method
	 *  is called frequently.
	 */
	@Override
	public void computeForCurrentFrequency(double frequency) {
		/** recompute values */
		double w = frequency*Math.PI*2;
		Complex[] epsilons = model.getCm(w);
		// This relies on mode and vol_fract from the last computeValues run.
		computeValue(w,mode, epsilons);
		// This local shadows the field and holds the same value that computeValue just set.
		Complex c_epsi_medium = new Complex(medium.getEpsilon(), 
				-medium.getSigma()/w);
		r_cm_current = cm.real;
		i_cm_current = cm.imag;
		cepsi_current = c_epsi_equiv.mod()/MyDEP.epsilon0;
		cepsi_medium_current = c_epsi_medium.mod()/MyDEP.epsilon0;
		epsi_current = c_epsi_equiv.real/MyDEP.epsilon0;
		epsi_medium_current = c_epsi_medium.real/MyDEP.epsilon0;
		sigma_current = -c_epsi_equiv.imag*w;
		sigma_medium_current = -c_epsi_medium.imag*w;
		
		//Mixing Maxwell
		if (medium.getComputeType() == 0) {
			//Classical Maxwell mixing rule for suspensions		
			cp1 = cUnit.add(2.0*vol_fract,cm);
			cp2 = cUnit.sub(vol_fract, cm);
			c_epsi_susp = c_epsi_medium.multiply(cp1).divide(cp2);
		} else {
			// General Maxwell mixing rule for suspensions, valid for any concentration
			int nIter = MyDEP.mydep.nbIncrementsAsami;	// Number of iterations and particle concentration increments
			/** initialisation */
			c_epsi_susp = new Complex(c_epsi_medium);
			for (int n=0; n<=nIter; n++) {
				double alpha = vol_fract/(nIter-n*vol_fract);
				cp1 = c_epsi_equiv.sub(c_epsi_susp);
				cp2 = c_epsi_susp.multiply(3,cp1);
				cp3 = c_epsi_equiv.add(2.0, c_epsi_susp);
				c_epsi_susp = c_epsi_susp.add(cp2.multiply(alpha).divide(cp3));
			}			
		}	
		
		cepsi_susp_current = c_epsi_susp.mod()/MyDEP.epsilon0;
		epsi_susp_current = c_epsi_susp.real/MyDEP.epsilon0;
		sigma_susp_current = -c_epsi_susp.imag*w;
		
		//Fdep
		if(model.ellipse) {
			// Ellipses scale by the semi-axis product, spheres by the cubed external radius. The
			// torque uses the imaginary part with twice the factor and opposite sign.
			f_dep = 2*Math.PI*abc*medium.getEpsilon()*cm.real;
			torque_rot = -2*2*Math.PI*abc*medium.getEpsilon()*cm.imag;
		} else {
			f_dep = 2*Math.PI*rextCube*medium.getEpsilon()*cm.real;
			torque_rot = -2*2*Math.PI*rextCube*medium.getEpsilon()*cm.imag;
		}
		// z = (1/kappa)*1/Y with Y = admittance = (sigma+j*w*epsi)
		cp2 = new Complex(medium.getSigma(), 
				medium.getEpsilon()*w).multiply(kappa);
		z_current = cUnit.divide(cp2).mod();

		cp2 = new Complex(sigma_susp_current, 
				c_epsi_susp.real*w).multiply(kappa);
		z2_current = cUnit.divide(cp2).mod();
	}
}
