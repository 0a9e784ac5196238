/*
 * Particle model without a shell: its eleven numeric columns and a mode follow the columns of the
 * Model base, and its complex permittivity is one value used for the sphere and for all three
 * axes. Values come from text or SQL rows, from a copy or from loadFrom, and each of these paths
 * ends with computeValues, which refreshes the depolarisation coefficients from a_ext, b_ext and
 * c_ext. getValues and setValues fix the order of the eleven doubles shared by save,
 * saveArrayList, the row parser and sameValuesExcept. The legend selection flags are static, so
 * every instance shares them.
 */
package org.valnotra.mydep.models;

import ampere.util.string.Html;

import java.util.ArrayList;
import java.util.Vector;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.datas.EllipticIntegral;
import org.valnotra.mydep.datas.LegendField;
import org.valnotra.mydep.db.TableModelConstants;
import org.valnotra.mydep.primitives.Complex;

/**
 * Homogeneous particle without shell: sigma_p and epsilon_p, typed directly (mode 0) or sigma_p
 * computed by the panel from the surface conductances (modeKAndK) or from zeta (modeZetaAndK).
 */
public class HomogeneousSphere extends Model {

	/**
	 * Column order of save, saveArrayList, both String constructors and the homogeneousSphere
	 * table.
	 */
	static String[] childFields = new String[] {
	"sigma (S/m)",          // 0
	"epsilonr",             // 1
	"sigma_pbulk (S/m)",    // 2
	"ksi (S)",              // 3
	"ksd (S)",              // 4
	"zeta (V)",             // 5
	"lambda (m)",           // 6
	"t (K)",                // 7
	"celectro (mol/m3)",    // 8
	"uci (m2/V/s)",         // 9
	"va20 (Pa.s)",          // 10
	"mode"                  // 11
	};

	/**
	 * Index 0 is sigma_p and index 1 epsilon_p in all four legend arrays, as
	 * getSubLegendFieldsValue expects.
	 */
	static String[] subLegendFields = new String[] {
		"<html> &sigma;<sub>p</sub> (S/m)</html>",
		"<html> &epsilon;<sub>p</sub></html>",
	};

	/**
	 * Static: selecting a legend field for one sphere selects it for all spheres.
	 */
	static boolean[] subLegendSelected = new boolean[] { false, false };

	static String[] subLegendPrefixs = new String[] {
		"<html>&sigma;<sub>p</sub>=</html>",
		"<html>&epsilon;<sub>p</sub>=</html>",
	};

	static String[] subLegendSuffixs = new String[] { "<html> S/m</html>", "" };

	/**
	 * Mode codes besides 0, which means sigma_p is typed directly.
	 */
	public static int modeKAndK = 1;
	public static int modeZetaAndK = 2;

	/** 0: sigma_p typed directly, else modeKAndK or modeZetaAndK */
	public int mode = 0;

	/**
	 * Defaults for a new sphere; the row parser keeps them for empty cells.
	 */
	private double sigma_p = 1e-3,      // conductivity of the particle
			epsilonr_p = 2.55,          // relative permittivity of the particle
			sigma_pbulk = 0,            // bulk conductivity
			ksi = 0,                    // Stern layer conductance
			ksd = 0,                    // diffuse layer conductance
			zeta = 0.05,                // zeta potential (V)
			lambda = 0,                 // Debye length (m)
			t = 293.15,                 // temperature (K)
			celectro = 1,               // electrolyte concentration (mol/m3)
			uci = 7.6e-8,               // counterion mobility
			va20 = 1.002e-3;            // medium viscosity at 20°C

	public static String getFieldsString() {
		String string = "";
		// The first 13 base field names, then this class's twelve, each followed by a tab,
		// including the last.
		for (int i = 0; i < 13; i++)
			string = string.concat(fields[i] + '\t');
		for (int i = 0; i < childFields.length; i++)
			string = string.concat(childFields[i] + '\t');
		return string;
	}

	public HomogeneousSphere(boolean editable) {
		super(editable);
		computeValues();
	}

	public HomogeneousSphere(String string, boolean editable) throws Exception {
		this(string.split("\\t", -1), editable);
	}

	public HomogeneousSphere(String[] strings, boolean editable) throws Exception {
		super(editable);
		// Judging by the indexes used below, the returned array starts at this class's first
		// column, so index 11 is mode.
		strings = super.setValues(strings);
		double[] values = getValues();
		// mode-dependent cells may be empty: they keep their default value
		for (int i = 0; i < values.length; i++)
			if (!strings[i].trim().equals(""))
				values[i] = Double.parseDouble(strings[i]);
		setValues(values);
		if (!strings[11].trim().equals(""))
			mode = Integer.parseInt(strings[11].trim());
		computeValues();
	}

	public HomogeneousSphere(HomogeneousSphere sphere, boolean editable) {
		super(sphere, editable);
		// Values go through the array copy; mode is not in that array and is copied separately.
		setValues(sphere.getValues());
		mode = sphere.mode;
		computeValues();
	}

	@Override
	public HomogeneousSphere clone() {
		return new HomogeneousSphere(this, editable);
	}

	@Override
	public void loadFrom(Model model) {
		super.loadFrom(model);
		// A model of another type fails here with a ClassCastException.
		HomogeneousSphere sphere = (HomogeneousSphere) model;
		setValues(sphere.getValues());
		mode = sphere.mode;
		computeValues();
	}

	/** the eleven numeric columns in saved order */
	double[] getValues() {
		return new double[] { sigma_p, epsilonr_p, sigma_pbulk, ksi, ksd, zeta, lambda, t, celectro, uci, va20 };
	}

	void setValues(double[] v) {
		sigma_p = v[0]; epsilonr_p = v[1]; sigma_pbulk = v[2]; ksi = v[3]; ksd = v[4]; zeta = v[5];
		lambda = v[6]; t = v[7]; celectro = v[8]; uci = v[9]; va20 = v[10];
	}

	@Override
	public String save() {
		// Each value is written with getFormat and a trailing tab, then mode as an integer, in the
		// column order of childFields.
		String string = super.save();
		for (double value : getValues())
			string = string.concat(getFormat(value) + '\t');
		return string.concat(String.valueOf(mode) + '\t');
	}

	@Override
	public ArrayList<String> saveArrayList() {
		ArrayList<String> list = super.saveArrayList();
		for (double value : getValues())
			list.add(getFormat(value));
		list.add(String.valueOf(mode));
		return list;
	}

	/**
	 * Outer depolarisation factors as the shelled models: the last RD argument is the squared
	 * semi-axis along the field.
	 */
	@Override
	public void computeValues() {
		// Entries 1 to 3 are the factors along a, b and c. For a sphere a = b = c, RD(a², a², a²)
		// = a⁻³, so each entry is a³/3 · a⁻³ = 1/3, the same as entry 0.
		double abc3 = a_ext * b_ext * c_ext / 3;
		ellipseCoefs[1] = abc3 * EllipticIntegral.RD(c_ext * c_ext, b_ext * b_ext, a_ext * a_ext);
		ellipseCoefs[2] = abc3 * EllipticIntegral.RD(a_ext * a_ext, c_ext * c_ext, b_ext * b_ext);
		ellipseCoefs[3] = abc3 * EllipticIntegral.RD(b_ext * b_ext, a_ext * a_ext, c_ext * c_ext);
		// Depolarization factor of a sphere.
		ellipseCoefs[0] = 1.0 / 3.0;
	}

	/**
	 * Complex permittivity of the particle, the same for the sphere and the three axes since
	 * there is no shell to fold.
	 */
	@Override
	public Complex[] getCm(double angularFreq) {
		// Permittivity epsilon0·epsilon_r − i·sigma/omega; with sigma_p 1e-3 S/m and omega 2π·1000
		// rad/s the imaginary part is about −1.59e-7. Every slot of results refers to this one
		// Complex object.
		Complex c_epsilon_p = new Complex(epsilonr_p * MyDEP.epsilon0, -sigma_p / angularFreq);
		for (int i = 0; i < results.length; i++)
			results[i] = c_epsilon_p;
		return results;
	}

	@Override
	public String isOkToCompute() {
		// The base checks run first; here both bounds are accepted as in range.
		String message = _isOkToCompute();
		if (message != null) return message;
		if (sigma_p < MyDEP.sigmaMin || sigma_p > MyDEP.sigmaMax)
			return "<html>&sigma;<sub>p</sub> value is out of range</html>";
		if (epsilonr_p < MyDEP.epsilonMin || epsilonr_p > MyDEP.epsilonMax)
			return "<html>&epsilon;<sub>p</sub> value is out of range</html>";
		return null;
	}

	@Override
	public Vector<LegendField> addSubFieldLegend(Vector<LegendField> vLegendFields) {
		for (int i = 0; i < subLegendFields.length; i++)
			vLegendFields.addElement(new LegendField(3, i, subLegendSelected[i], subLegendFields[i]));
		return vLegendFields;
	}

	@Override
	public String getSubLegendFieldsValue(int legendIndex) {
		// Index 0 formats sigma_p and any other index epsilon_p, but the prefix and suffix lookups
		// accept only 0 or 1.
		String string = getFormat(legendIndex == 0 ? sigma_p : epsilonr_p);
		return Html.concatHtml(subLegendPrefixs[legendIndex], string, subLegendSuffixs[legendIndex]);
	}

	@Override
	public void setSubLegendFields(int legendIndex, boolean value) {
		subLegendSelected[legendIndex] = value;
	}

	@Override
	public void setSubLegendFields(String field, boolean value) {
		// Names other than these two change nothing.
		if (field.equals("Sigmap"))
			subLegendSelected[0] = value;
		else if (field.equals("Epsilonrp"))
			subLegendSelected[1] = value;
	}

	@Override
	public boolean sameAs(Model model) {
		return super.sameAs(model) && sameValuesExcept((HomogeneousSphere) model, "");
	}

	@Override
	public boolean sameAsExcept(Model model, String exceptName) {
		return super.sameAsExcept(model, exceptName) && sameValuesExcept((HomogeneousSphere) model, exceptName);
	}

	/** exact comparison of the own columns, sigma_p excused by "Sigmap", epsilon_p by "Epsilonrp" */
	boolean sameValuesExcept(HomogeneousSphere sphere, String exceptName) {
		// Values are compared with exact double equality; "Sigmap" excuses only index 0,
		// "Epsilonrp" only index 1, and mode must always match.
		double[] v = getValues(), w = sphere.getValues();
		for (int i = 0; i < v.length; i++)
			if (v[i] != w[i] && !(i == 0 && exceptName.equals("Sigmap")) && !(i == 1 && exceptName.equals("Epsilonrp")))
				return false;
		return mode == sphere.mode;
	}

	@Override
	public HomogeneousSphere getAncestor() {
		// The base ancestor is cast back to this type.
		return (HomogeneousSphere) super.getAncestor();
	}

	@Override
	public int getType() {
		return HOMOGENEOUS_SPHERE;
	}

	@Override
	public TableModelConstants getTableModel() {
		return TableModelConstants.HOMOGENEOUS_SPHERE;
	}

	@Override
	public String toString() {
		return getName();
	}

	// -- get / set
	public double getSigmap() { return sigma_p; }
	public void setSigmap(double sigma_p) { this.sigma_p = sigma_p; }
	public double getEpsilonrp() { return epsilonr_p; }
	public void setEpsilonrp(double epsilonr_p) { this.epsilonr_p = epsilonr_p; }
	public double getSigmapbulk() { return sigma_pbulk; }
	public void setSigmapbulk(double sigma_pbulk) { this.sigma_pbulk = sigma_pbulk; }
	public double getKsi() { return ksi; }
	public void setKsi(double ksi) { this.ksi = ksi; }
	public double getKsd() { return ksd; }
	public void setKsd(double ksd) { this.ksd = ksd; }
	public double getZeta() { return zeta; }
	public void setZeta(double zeta) { this.zeta = zeta; }
	public double getLambda() { return lambda; }
	public void setLambda(double lambda) { this.lambda = lambda; }
	public double getT() { return t; }
	public void setT(double t) { this.t = t; }
	public double getCelectro() { return celectro; }
	public void setCelectro(double celectro) { this.celectro = celectro; }
	public double getUci() { return uci; }
	public void setUci(double uci) { this.uci = uci; }
	public double getVa20() { return va20; }
	public void setVa20(double va20) { this.va20 = va20; }
}
