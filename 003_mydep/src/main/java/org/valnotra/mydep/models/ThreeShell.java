/*
 * Models a particle made of an outer cm layer around three nested regions (cp, ne, np). Each
 * region has a conductivity and a relative permittivity. From these the code builds
 * frequency-dependent complex values for a sphere and for the x, y and z axes of an ellipsoid.
 * computeValues caches the ratios and coefficients that depend on geometry, so it must run after
 * any change to a radius, semi-axis or thickness and before getCm, which folds the innermost
 * region outward one shell at a time. save and saveArrayList write the ten values in one fixed
 * order, and the constructors read them back in that order.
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

public class ThreeShell extends Model {

	/**
	 * Column headers for this class's ten stored values, in the order save writes them and the
	 * constructors parse them; the cyto entries hold the cp values and the memb entries hold the
	 * cm values.
	 */
	static String[] childFields = { "sigma_np (S/m)", "epsilonr_np",
			"th_ne (m)", "sigma_ne (S/m)", "epsilon_ne", "sigma_cyto (S/m)",
			"epsilonr_cyto", "th_memb (m)", "sigma_memb (S/m)", "epsilonr_memb" };

	/**
	 * Builds the base header names followed by childFields, with a tab after every name, so the
	 * result ends with a tab; for example, names a and b give "a\tb\t".
	 */
	public static String getFieldsString() {
		String string = "";
		for (int i = 0; i < fields.length; i++) {
			string = string.concat(fields[i] + '\t');
		}
		string = string.concat(getChildFieldsString());
		return string;
	}

	public static String getChildFieldsString() {
		String string = "";
		for (int i = 0; i < childFields.length; i++) {
			string = string.concat(childFields[i] + '\t');
		}
		return string;
	}

	/**
	 * Legend labels indexed 0 to 9 in cp, np, cm, ne order, which differs from the storage order
	 * in childFields; getSubLegendFieldsValue and setSubLegendFields rely on this index order.
	 */
	static String[] subLegendFields = { "<html> &sigma;<sub>cp</sub> (S/m)</html>",
			"<html> &epsilon;<sub>cp</sub></html>",
			"<html> &sigma;<sub>np</sub> (S/m)</html>",
			"<html> &epsilon;<sub>np</sub></html>",
			"<html>th<sub>cm</sub> (nm)</html>",
			"<html> &sigma;<sub>cm</sub> (S/m)</html>",
			"<html> &epsilon;<sub>cm</sub></html>",
			"<html>th<sub>ne</sub> (nm)</html>",
			"<html> &sigma;<sub>ne</sub> (S/m)</html>",
			"<html> &epsilon;<sub>ne</sub></html>" };

	/**
	 * Static, so toggling a legend entry on one ThreeShell changes it for every instance.
	 */
	static boolean[] subLegendSelected = { false, false, false, false, false,
			false, false, false, false, false };

	/**
	 * The prefixes and the suffixes below line up index for index with subLegendFields; an empty
	 * suffix marks a value that has no unit.
	 */
	static String[] subLegendPrefixs = { "<html> &sigma;<sub>cp</sub>=</html>",
			"<html> &epsilon;<sub>cp</sub>=</html>",
			"<html> &sigma;<sub>np</sub>=</html>",
			"<html> &epsilon;<sub>np</sub>=</html>",
			"<html>th<sub>cm</sub>=</html>",
			"<html> &sigma;<sub>cm</sub>=</html>",
			"<html> &epsilon;<sub>cm</sub>=</html>",
			"<html>th<sub>ne</sub>=</html>",
			"<html> &sigma;<sub>ne</sub>=</html>",
			"<html> &epsilon;<sub>ne</sub>=</html>" };

	static String[] subLegendSuffixs = { "<html> S/m</html>", "",
			"<html> S/m</html>", "", "<html> nm</html>", "<html> S/m</html>",
			"", "<html> nm</html>", "<html> S/m</html>", "" };

	/**
	 * Also static and shared by all instances, with one flag per childFields entry.
	 */
	static boolean[] selectedChild = { false, false, false, false, false,
			false, false, false, false, false };

	@Override
	public Vector<LegendField> addSubFieldLegend(Vector<LegendField> v) {
		// Each LegendField carries its position i, which is the index later passed back to
		// getSubLegendFieldsValue and setSubLegendFields(int).
		for (int i = 0; i < subLegendFields.length; i++) {
			v.addElement(new LegendField(3, i,
					subLegendSelected[i], subLegendFields[i]));
		}
		return v;
	}

	@Override
	public String getSubLegendFieldsValue(int index) {
		// Any index outside 0 to 9 leaves this empty, and the array lookups below then throw
		// ArrayIndexOutOfBoundsException.
		String subString = "";
		if (index == 0) {
			subString = getFormat(sigma_cp);
		} else if (index == 1) {
			subString = getFormat(epsilonr_cp);
		} else if (index == 2) {
			subString = getFormat(sigma_np);
		} else if (index == 3) {
			subString = getFormat(epsilonr_np);
		} else if (index == 4) {
			// Converts the stored thickness into the nm shown in the suffix; for example, th_cm =
			// 8e-9 gives 8.
			subString = getFormat(th_cm / 1e-9);
		} else if (index == 5) {
			subString = getFormat(sigma_cm);
		} else if (index == 6) {
			subString = getFormat(epsilonr_cm);
		} else if (index == 7) {
			subString = getFormat(th_ne / 1e-9);
		} else if (index == 8) {
			subString = getFormat(sigma_ne);
		} else if (index == 9) {
			subString = getFormat(epsilonr_ne);
		}

		// Wraps the formatted number between the HTML prefix and suffix for the same index, so the
		// result reads as label, value and unit.
		subString = Html.concatHtml(subLegendPrefixs[index], subString,
				subLegendSuffixs[index]);

		return subString;
	}

	@Override
	public void setSubLegendFields(int index, boolean b) {
		// Index order is the legend order from subLegendFields, not the storage order.
		subLegendSelected[index] = b;
	}

	@Override
	public void setSubLegendFields(String field, boolean b) {
		// Keys are the setter names without "set"; an unrecognised key leaves every flag
		// unchanged, and the same keys are accepted by sameAsExcept.
		if (field.equals("Sigmacp")) {
			subLegendSelected[0] = b;
		} else if (field.equals("Epsilonrcp")) {
			subLegendSelected[1] = b;
		} else if (field.equals("Sigmanp")) {
			subLegendSelected[2] = b;
		} else if (field.equals("Epsilonrnp")) {
			subLegendSelected[3] = b;
		} else if (field.equals("Thcm")) {
			subLegendSelected[4] = b;
		} else if (field.equals("Sigmacm")) {
			subLegendSelected[5] = b;
		} else if (field.equals("Epsilonrcm")) {
			subLegendSelected[6] = b;
		} else if (field.equals("Thne")) {
			subLegendSelected[7] = b;
		} else if (field.equals("Sigmane")) {
			subLegendSelected[8] = b;
		} else if (field.equals("Epsilonrne")) {
			subLegendSelected[9] = b;
		}
	}

	@Override
	public String save() {
		String lines;
		// The base class's columns come first, then this class's ten values, each ending in a tab,
		// in the order both parsing constructors expect.
		lines = super.save();
		lines = lines.concat(getFormat(sigma_np) + '\t');
		lines = lines.concat(getFormat(epsilonr_np) + '\t');
		lines = lines.concat(getFormat(th_ne) + '\t');
		lines = lines.concat(getFormat(sigma_ne) + '\t');
		lines = lines.concat(getFormat(epsilonr_ne) + '\t');
		lines = lines.concat(getFormat(sigma_cp) + '\t');
		lines = lines.concat(getFormat(epsilonr_cp) + '\t');
		lines = lines.concat(getFormat(th_cm) + '\t');
		lines = lines.concat(getFormat(sigma_cm) + '\t');
		lines = lines.concat(getFormat(epsilonr_cm) + '\t');

		return lines;
	}

	public ThreeShell(boolean editable) {
		super(editable);
	}

	public ThreeShell(String string, boolean editable) throws Exception {
		super(editable);
		// Java's split drops trailing empty strings, so fewer than ten of this class's values
		// after the base columns ends in ArrayIndexOutOfBoundsException; a non-numeric value
		// throws NumberFormatException.
		String fields[] = string.split("\\t");
		// The array returned by the base class is indexed from 0 for this class's values, so the
		// base class must have consumed its own columns.
		fields = super.setValues(fields);
		sigma_np = Double.parseDouble(fields[0]);
		epsilonr_np = Double.parseDouble(fields[1]);
		th_ne = Double.parseDouble(fields[2]);
		sigma_ne = Double.parseDouble(fields[3]);
		epsilonr_ne = Double.parseDouble(fields[4]);
		sigma_cp = Double.parseDouble(fields[5]);
		epsilonr_cp = Double.parseDouble(fields[6]);
		th_cm = Double.parseDouble(fields[7]);
		sigma_cm = Double.parseDouble(fields[8]);
		epsilonr_cm = Double.parseDouble(fields[9]);
		// Recomputes the cached absolute permittivities and geometry ratios, because the parsed
		// values would otherwise sit beside the field defaults.
		computeValues();
	}

	public ThreeShell(ThreeShell threeShell, boolean editable) {
		super(threeShell, editable);
		// Copies the base geometry together with all ten layer values; setValues already
		// recomputes the caches.
		setValues(threeShell.ellipseLocked, threeShell.r_n, threeShell.a_n,
				threeShell.b_n, threeShell.c_n, threeShell.sigma_np,
				threeShell.epsilonr_np, threeShell.th_ne, threeShell.sigma_ne,
				threeShell.epsilonr_ne, threeShell.sigma_cp,
				threeShell.epsilonr_cp, threeShell.th_cm, threeShell.sigma_cm,
				threeShell.epsilonr_cm);
		computeValues();
	}

	@Override
	public ThreeShell clone() {
		// Copies through the copy constructor, so the caches are rebuilt rather than shared.
		return new ThreeShell(this, editable);
	}

	@Override
	public void loadFrom(Model model) {
		super.loadFrom(model);
		// The model must be a ThreeShell, or the cast throws ClassCastException after the base
		// state has already been loaded.
		ThreeShell threeShell = (ThreeShell) model;
		setValues(threeShell.ellipseLocked, threeShell.r_n, threeShell.a_n,
				threeShell.b_n, threeShell.c_n, threeShell.sigma_np,
				threeShell.epsilonr_np, threeShell.th_ne, threeShell.sigma_ne,
				threeShell.epsilonr_ne, threeShell.sigma_cp,
				threeShell.epsilonr_cp, threeShell.th_cm, threeShell.sigma_cm,
				threeShell.epsilonr_cm);
	}

	public void setValues(boolean ellipseLocked, double r_n, double a_n,
			double b_n, double c_n, double sigma_np, double epsilonr_np,
			double th_ne, double sigma_ne, double epsilonr_ne,
			double sigma_cyto, double epsilonr_cyto, double th_memb,
			double sigma_memb, double epsilonr_memb) {

		// Parameter names map as cyto to cp and memb to cm; all fields are set before
		// computeValues so the caches reflect one consistent state.
		this.ellipseLocked = ellipseLocked;

		this.r_n = r_n;
		this.a_n = a_n;
		this.b_n = b_n;
		this.c_n = c_n;
		this.sigma_np = sigma_np;
		this.epsilonr_np = epsilonr_np;
		this.th_ne = th_ne;
		this.sigma_ne = sigma_ne;
		this.epsilonr_ne = epsilonr_ne;
		this.sigma_cp = sigma_cyto;
		this.epsilonr_cp = epsilonr_cyto;
		this.th_cm = th_memb;
		this.sigma_cm = sigma_memb;
		this.epsilonr_cm = epsilonr_memb;
		computeValues();
	}

	@Override
	public void computeValues() {
		// The absolute permittivities read by getCm are refreshed here; the epsilon setters also
		// keep them current on their own.
		epsilon_np = epsilonr_np * MyDEP.epsilon0;
		epsilon_ne = epsilonr_ne * MyDEP.epsilon0;
		epsilon_cp = epsilonr_cp * MyDEP.epsilon0;
		epsilon_cm = epsilonr_cm * MyDEP.epsilon0;

		// Spherical radii from outside in: r_1 is the inner edge of the cm layer, r_2 the outer
		// edge of the ne shell and r_3 its inner edge. For example, r_n = 5 and th_ne = 1 give r_3
		// = 4.
		double r_3 = r_n - th_ne, r_2 = r_n, r_1 = r_ext - th_cm;
		a1 = a_ext - th_cm;
		b1 = b_ext - th_cm;
		c1 = c_ext - th_cm;
		a2 = a_n;
		b2 = b_n;
		c2 = c_n;
		a3 = a2 - th_ne;
		b3 = b2 - th_ne;
		c3 = c2 - th_ne;

		// Cube ratios of consecutive radii; with r_3 = 4 and r_2 = 5, r3OnR2_cube = 64/125 =
		// 0.512.
		r1OnR0_cube = r_1 * r_1 * r_1 / (r_ext * r_ext * r_ext);
		r2OnR1_cube = r_2 * r_2 * r_2 / (r_1 * r_1 * r_1);
		r3OnR2_cube = r_3 * r_3 * r_3 / (r_2 * r_2 * r_2);

		// The ellipsoid counterpart uses the product of the three semi-axes; a_ext = 10, b_ext =
		// 8, c_ext = 6 with th_cm = 1 gives 9*7*5/480 = 0.65625.
		a1OnA0_cube = (a1 * b1 * c1) / (a_ext * b_ext * c_ext);
		a2OnA1_cube = (a2 * b2 * c2) / (a1 * b1 * c1);
		a3OnA2_cube = (a3 * b3 * c3) / (a2 * b2 * c2);

		// depolarization factors along x, y and z for each ellipsoidal interface
		double int3_x, int3_y, int3_z;
		// The third argument to RD is the squared semi-axis of the direction being computed, and
		// the result is scaled by the product of the semi-axes over three.
		int3_x = EllipticIntegral.RD(c3 * c3, b3 * b3, a3 * a3);
		a_3_x = a3 * b3 * c3 / 3 * int3_x;
		int3_y = EllipticIntegral.RD(a3 * a3, c3 * c3, b3 * b3);
		a_3_y = a3 * b3 * c3 / 3 * int3_y;
		int3_z = EllipticIntegral.RD(b3 * b3, a3 * a3, c3 * c3);
		a_3_z = a3 * b3 * c3 / 3 * int3_z;

		double int2_x, int2_y, int2_z;
		int2_x = EllipticIntegral.RD(c2 * c2, b2 * b2, a2 * a2);
		a_2_x = a2 * b2 * c2 / 3 * int2_x;
		int2_y = EllipticIntegral.RD(a2 * a2, c2 * c2, b2 * b2);
		a_2_y = a2 * b2 * c2 / 3 * int2_y;
		int2_z = EllipticIntegral.RD(b2 * b2, a2 * a2, c2 * c2);
		a_2_z = a2 * b2 * c2 / 3 * int2_z;

		double int1_x, int1_y, int1_z;
		int1_x = EllipticIntegral.RD(c1 * c1, b1 * b1, a1 * a1);
		a_1_x = a1 * b1 * c1 / 3 * int1_x;
		int1_y = EllipticIntegral.RD(a1 * a1, c1 * c1, b1 * b1);
		a_1_y = a1 * b1 * c1 / 3 * int1_y;
		int1_z = EllipticIntegral.RD(b1 * b1, a1 * a1, c1 * c1);
		a_1_z = a1 * b1 * c1 / 3 * int1_z;

		double int0_x, int0_y, int0_z;
		int0_x = EllipticIntegral.RD(c_ext * c_ext, b_ext * b_ext, a_ext
				* a_ext);
		// The outer surface's coefficients go into the inherited ellipseCoefs at indices 1 to 3,
		// one per axis, matching results[1] to results[3].
		ellipseCoefs[1] = a_ext * b_ext * c_ext / 3 * int0_x;
		int0_y = EllipticIntegral.RD(a_ext * a_ext, c_ext * c_ext, b_ext
				* b_ext);
		ellipseCoefs[2] = a_ext * b_ext * c_ext / 3 * int0_y;
		int0_z = EllipticIntegral.RD(b_ext * b_ext, a_ext * a_ext, c_ext
				* c_ext);
		ellipseCoefs[3] = a_ext * b_ext * c_ext / 3 * int0_z;

		// Index 0 is a fixed one third and is not used by the axis chains in getCm.
		ellipseCoefs[0] = 1.0 / 3;
	}

	/**
	 * Semi-axes of the inner interfaces: set 1 is inside the cm layer, set 2 is the nucleus
	 * outline and set 3 is inside the ne shell.
	 */
	double a1, b1, c1, a2, b2, c2, a3, b3, c3;

	@Override
	public Complex[] getCm(double w) {
		// Each region becomes a complex value with the permittivity as its real part and minus
		// conductivity over w as its imaginary part; w = 0 makes the imaginary part infinite, or
		// NaN when the conductivity is zero.
		c_epsilon_3 = new Complex(epsilon_np, -sigma_np / w);
		c_epsilon_2 = new Complex(epsilon_ne, -sigma_ne / w);
		c_epsilon_1 = new Complex(epsilon_cp, -sigma_cp / w);
		c_epsilon_0 = new Complex(epsilon_cm, -sigma_cm / w);

		// The innermost fold combines np with the ne shell through r3OnR2_cube, giving one
		// equivalent value for everything inside r_2.
		cp0 = c_epsilon_3.sub(c_epsilon_2);
		cp1 = c_epsilon_3.add(2, c_epsilon_2).add(2 * r3OnR2_cube, cp0);
		cp2 = c_epsilon_3.add(2, c_epsilon_2).sub(r3OnR2_cube, cp0);
		c_epsilon_23 = c_epsilon_2.multiply(cp1.divide(cp2));

		// That equivalent value is then folded into the cp region with r2OnR1_cube, and the result
		// into cm with r1OnR0_cube. The order must run from inside out, because each step consumes
		// the previous result.
		cp0 = c_epsilon_23.sub(c_epsilon_1);
		cp1 = c_epsilon_23.add(2, c_epsilon_1).add(2 * r2OnR1_cube, cp0);
		cp2 = c_epsilon_23.add(2, c_epsilon_1).sub(r2OnR1_cube, cp0);
		c_epsilon_12 = c_epsilon_1.multiply(cp1.divide(cp2));

		cp0 = c_epsilon_12.sub(c_epsilon_0);
		cp1 = c_epsilon_12.add(2, c_epsilon_0).add(2 * r1OnR0_cube, cp0);
		cp2 = c_epsilon_12.add(2, c_epsilon_0).sub(r1OnR0_cube, cp0);
		c_epsilon_01 = c_epsilon_0.multiply(cp1.divide(cp2));
		// The spherical result goes into slot 0 of the inherited results array, which is filled in
		// place rather than newly allocated.
		results[0] = c_epsilon_01;

		// The x-axis chain repeats the three folds, but weights each fold with the axis
		// coefficients of the shell's inner and outer interfaces instead of fixed numbers; the
		// outermost fold uses ellipseCoefs[1].
		cp0 = c_epsilon_3.sub(c_epsilon_2);
		cp1 = c_epsilon_2.add(a_3_x, cp0).add(a3OnA2_cube * (1 - a_2_x), cp0);
		cp2 = c_epsilon_2.add(a_3_x, cp0).sub(a3OnA2_cube * a_2_x, cp0);
		c_epsilon_23_x = c_epsilon_2.multiply(cp1.divide(cp2));
		cp0 = c_epsilon_23_x.sub(c_epsilon_1);
		cp1 = c_epsilon_1.add(a_2_x, cp0).add(a2OnA1_cube * (1 - a_1_x), cp0);
		cp2 = c_epsilon_1.add(a_2_x, cp0).sub(a2OnA1_cube * a_1_x, cp0);
		c_epsilon_12_x = c_epsilon_1.multiply(cp1.divide(cp2));
		cp0 = c_epsilon_12_x.sub(c_epsilon_0);
		cp1 = c_epsilon_0.add(a_1_x, cp0).add(a1OnA0_cube
				* (1 - ellipseCoefs[1]), cp0);
		cp2 = c_epsilon_0.add(a_1_x, cp0).sub(
				a1OnA0_cube * ellipseCoefs[1], cp0);
		c_epsilon_01_x = c_epsilon_0.multiply(cp1.divide(cp2));
		results[1] = c_epsilon_01_x;

		// The y-axis chain is identical except that it uses the y coefficients and
		// ellipseCoefs[2].
		cp0 = c_epsilon_3.sub(c_epsilon_2);
		cp1 = c_epsilon_2.add(a_3_y, cp0).add(a3OnA2_cube * (1 - a_2_y), cp0);
		cp2 = c_epsilon_2.add(a_3_y, cp0).sub(a3OnA2_cube * a_2_y, cp0);
		c_epsilon_23_y = c_epsilon_2.multiply(cp1.divide(cp2));
		cp0 = c_epsilon_23_y.sub(c_epsilon_1);
		cp1 = c_epsilon_1.add(a_2_y, cp0).add(a2OnA1_cube * (1 - a_1_y), cp0);
		cp2 = c_epsilon_1.add(a_2_y, cp0).sub(a2OnA1_cube * a_1_y, cp0);
		c_epsilon_12_y = c_epsilon_1.multiply(cp1.divide(cp2));
		cp0 = c_epsilon_12_y.sub(c_epsilon_0);
		cp1 = c_epsilon_0.add(a_1_y, cp0).add(a1OnA0_cube
				* (1 - ellipseCoefs[2]), cp0);
		cp2 = c_epsilon_0.add(a_1_y, cp0).sub(
				a1OnA0_cube * ellipseCoefs[2], cp0);
		c_epsilon_01_y = c_epsilon_0.multiply(cp1.divide(cp2));
		results[2] = c_epsilon_01_y;

		// The z-axis chain uses the z coefficients and ellipseCoefs[3].
		cp0 = c_epsilon_3.sub(c_epsilon_2);
		cp1 = c_epsilon_2.add(a_3_z, cp0).add(a3OnA2_cube * (1 - a_2_z), cp0);
		cp2 = c_epsilon_2.add(a_3_z, cp0).sub(a3OnA2_cube * a_2_z, cp0);
		c_epsilon_23_z = c_epsilon_2.multiply(cp1.divide(cp2));
		cp0 = c_epsilon_23_z.sub(c_epsilon_1);
		cp1 = c_epsilon_1.add(a_2_z, cp0).add(a2OnA1_cube * (1 - a_1_z), cp0);
		cp2 = c_epsilon_1.add(a_2_z, cp0).sub(a2OnA1_cube * a_1_z, cp0);
		c_epsilon_12_z = c_epsilon_1.multiply(cp1.divide(cp2));
		cp0 = c_epsilon_12_z.sub(c_epsilon_0);
		cp1 = c_epsilon_0.add(a_1_z, cp0).add(a1OnA0_cube
				* (1 - ellipseCoefs[3]), cp0);
		cp2 = c_epsilon_0.add(a_1_z, cp0).sub(
				a1OnA0_cube * ellipseCoefs[3], cp0);
		c_epsilon_01_z = c_epsilon_0.multiply(cp1.divide(cp2));
		results[3] = c_epsilon_01_z;
		return results;
	}

	/**
	 * Caches filled by computeValues: the per-axis coefficients of the three inner interfaces and
	 * the semi-axis product ratios between consecutive interfaces.
	 */
	double a_3_x, a_2_x, a_1_x, a_3_y, a_2_y, a_1_y, a_3_z, a_2_z, a_1_z,

	a1OnA0_cube, a2OnA1_cube, a3OnA2_cube;

	/**
	 * Intermediate complex values from the last getCm call; they are overwritten on every call and
	 * kept as fields.
	 */
	Complex c_epsilon_0, c_epsilon_1, c_epsilon_01, c_epsilon_01_x,
			c_epsilon_01_y, c_epsilon_01_z;
	Complex c_epsilon_2, c_epsilon_12, c_epsilon_12_x, c_epsilon_12_y,
			c_epsilon_12_z;
	Complex c_epsilon_3, c_epsilon_23, c_epsilon_23_x, c_epsilon_23_y,
			c_epsilon_23_z;

	Complex cp0, cp1, cp2;

	@Override
	public boolean sameAs(Model model) {
		// Doubles are compared with !=, so a NaN in any field makes the two models unequal, and a
		// model that is not a ThreeShell makes the cast throw.
		if (!super.sameAs(model))
			return false;
		ThreeShell threeshell = (ThreeShell) model;
		if (sigma_np != threeshell.sigma_np)
			return false;
		if (epsilonr_np != threeshell.epsilonr_np)
			return false;
		if (th_ne != threeshell.th_ne)
			return false;
		if (sigma_ne != threeshell.sigma_ne)
			return false;
		if (epsilonr_ne != threeshell.epsilonr_ne)
			return false;
		if (sigma_cp != threeshell.sigma_cp)
			return false;
		if (epsilonr_cp != threeshell.epsilonr_cp)
			return false;
		if (th_cm != threeshell.th_cm)
			return false;
		if (sigma_cm != threeshell.sigma_cm)
			return false;
		if (epsilonr_cm != threeshell.epsilonr_cm)
			return false;
		return true;
	}

	@Override
	public boolean sameAsExcept(Model model, String exception) {
		if (!super.sameAsExcept(model, exception))
			return false;
		ThreeShell threeshell = (ThreeShell) model;
		// Only the field whose key equals exception may differ; the keys are the same strings
		// setSubLegendFields accepts.
		if ((sigma_cp != threeshell.sigma_cp) && (!exception.equals("Sigmacp")))
			return false;
		if ((epsilonr_cp != threeshell.epsilonr_cp)
				&& (!exception.equals("Epsilonrcp")))
			return false;
		if ((sigma_np != threeshell.sigma_np) && (!exception.equals("Sigmanp")))
			return false;
		if ((epsilonr_np != threeshell.epsilonr_np)
				&& (!exception.equals("Epsilonrnp")))
			return false;
		if ((th_cm != threeshell.th_cm) && (!exception.equals("Thcm")))
			return false;
		if ((sigma_cm != threeshell.sigma_cm) && (!exception.equals("Sigmacm")))
			return false;
		if ((epsilonr_cm != threeshell.epsilonr_cm)
				&& (!exception.equals("Epsilonrcm")))
			return false;
		if ((th_ne != threeshell.th_ne) && (!exception.equals("Thne")))
			return false;
		if ((sigma_ne != threeshell.sigma_ne) && (!exception.equals("Sigmane")))
			return false;
		if ((epsilonr_ne != threeshell.epsilonr_ne)
				&& (!exception.equals("Epsilonrne")))
			return false;
		return true;
	}

	@Override
	public ThreeShell getAncestor() {
		return (ThreeShell)(ThreeShell) super.getAncestor();
	}

	/**
	 * Default layer values; the epsilon_ fields start at epsilon0 and hold epsilonr times epsilon0
	 * only after computeValues or the matching setter runs.
	 */
	private double sigma_np = 2.04d, epsilonr_np = 120d, th_ne = 0.04d,
			sigma_ne = 0.0111d, epsilonr_ne = 106d, sigma_cp = 1.31d,
			epsilonr_cp = 60.0d, th_cm = 0.008d, sigma_cm = 0.00000025d,
			epsilonr_cm = 6.0d, epsilon_np = MyDEP.epsilon0,
			epsilon_ne = MyDEP.epsilon0, epsilon_cp = MyDEP.epsilon0,
			epsilon_cm = MyDEP.epsilon0;

	/**
	 * Placeholder ratios of 1.0 until computeValues replaces them from the geometry.
	 */
	private double r1OnR0_cube = 1.0, r2OnR1_cube = 1.0, r3OnR2_cube = 1.0;

	/**
	 * Conductivity setters skip computeValues because no cached value depends on conductivity;
	 * getCm reads the conductivities directly.
	 */
	public void setSigmacp(double d) {
		sigma_cp = d;
	}

	public double getSigmacp() {
		return sigma_cp;
	}

	/**
	 * Updates the cached absolute permittivity at once, so no full recompute is needed.
	 */
	public void setEpsilonrcp(double d) {
		epsilonr_cp = d;
		epsilon_cp = epsilonr_cp * MyDEP.epsilon0;
	}

	public double getEpsilonrcp() {
		return epsilonr_cp;
	}

	public double getEpsiloncp() {
		return epsilon_cp;
	}

	public void setSigmanp(double d) {
		sigma_np = d;
	}

	public double getSigmanp() {
		return sigma_np;
	}

	public void setEpsilonrnp(double d) {
		epsilonr_np = d;
		epsilon_np = epsilonr_np * MyDEP.epsilon0;
	}

	public double getEpsilonrnp() {
		return epsilonr_np;
	}

	public double getEpsilonnp() {
		return epsilon_np;
	}

	/**
	 * Thickness changes the radii, semi-axes, ratios and coefficients, so the whole cache is
	 * rebuilt.
	 */
	public void setThcm(double d) {
		th_cm = d;
		computeValues();
	}

	public double getThcm() {
		return th_cm;
	}

	public void setSigmacm(double d) {
		sigma_cm = d;
	}

	public double getSigmacm() {
		return sigma_cm;
	}

	public void setEpsilonrcm(double d) {
		epsilonr_cm = d;
		epsilon_cm = epsilonr_cm * MyDEP.epsilon0;
	}

	public double getEpsilonrcm() {
		return epsilonr_cm;
	}

	public double getEpsiloncm() {
		return epsilon_cm;
	}

	/**
	 * Same as setThcm: the ne thickness feeds r_3 and the third set of semi-axes.
	 */
	public void setThne(double d) {
		th_ne = d;
		computeValues();
	}

	public double getThne() {
		return th_ne;
	}

	public void setSigmane(double d) {
		sigma_ne = d;
	}

	public double getSigmane() {
		return sigma_ne;
	}

	public void setEpsilonrne(double d) {
		epsilonr_ne = d;
		epsilon_ne = epsilonr_ne * MyDEP.epsilon0;
	}

	public double getEpsilonrne() {
		return epsilonr_ne;
	}

	public double getEpsilonne() {
		return epsilon_ne;
	}

	@Override
	public int getType() {
		return Model.THREE_SHELL;
	}

	@Override
	public String isOkToCompute() {
		String error;

		// The base checks run first; the first failing check decides which message is returned,
		// and null means every check passed.
		error = _isOkToCompute();
		if (error != null) {
			return error;
		}

		if (sigma_np < MyDEP.sigmaMin || sigma_np > MyDEP.sigmaMax) {
			return "<html>&sigma;<sub>np</sub> value is out of range</html>";
		}
		if (epsilonr_np < MyDEP.epsilonMin || epsilonr_np > MyDEP.epsilonMax) {
			return "<html>&epsilon;<sub>np</sub> value is out of range</html>";
		}
		// Thicknesses are checked only against a lower bound.
		if (th_ne < MyDEP.thMin) {
			return "<html>th<sub>ne</sub> value is out of range</html>";
		}
		if (sigma_ne < MyDEP.sigmaMin || sigma_ne > MyDEP.sigmaMax) {
			return "<html>&sigma;<sub>ne</sub> value is out of range</html>";
		}
		if (epsilonr_ne < MyDEP.epsilonMin || epsilonr_ne > MyDEP.epsilonMax) {
			return "<html>&epsilon;<sub>ne</sub> value is out of range</html>";
		}
		if (sigma_cp < MyDEP.sigmaMin || sigma_cp > MyDEP.sigmaMax) {
			return "<html>&sigma;<sub>cp</sub> value is out of range</html>";
		}
		if (epsilonr_cp < MyDEP.epsilonMin || epsilonr_cp > MyDEP.epsilonMax) {
			return "<html>&epsilon;<sub>cp</sub> value is out of range</html>";
		}
		if (th_cm < MyDEP.thMin) {
			return "<html>th<sub>cm</sub> value is out of range</html>";
		}
		if (sigma_cm < MyDEP.sigmaMin || sigma_cm > MyDEP.sigmaMax) {
			return "<html>&sigma;<sub>cm</sub> value is out of range</html>";
		}
		if (epsilonr_cm < MyDEP.epsilonMin || epsilonr_cm > MyDEP.epsilonMax) {
			return "<html>&epsilon;<sub>cm</sub> value is out of range</html>";
		}
		if (!ellipse) {
			// Rejects equality as well; for example, r_n = 5, th_ne = 1, th_cm = 1 and r_ext = 7
			// fails because 7 >= 7.
			if (r_n + th_cm + th_ne >= r_ext) {
				return "<html>r<sub>ext</sub> should be greater than r<sub>n</sub> + th<sub>ne</sub> + th<sub>cm</sub> </html>";
			}
		} else {
			// In ellipse mode, each of the three semi-axes must pass the same rule independently.
			if (a_n + th_cm + th_ne >= a_ext) {
				return "<html>a<sub>ext</sub> should be greater than a<sub>n</sub> + th<sub>ne</sub> + th<sub>cm</sub> </html>";
			}
			if (b_n + th_cm + th_ne >= b_ext) {
				return "<html>b<sub>ext</sub> should be greater than b<sub>n</sub> + th<sub>ne</sub> + th<sub>cm</sub> </html>";
			}
			if (c_n + th_cm + th_ne >= c_ext) {
				return "<html>c<sub>ext</sub> should be greater than c<sub>n</sub> + th<sub>ne</sub> + th<sub>cm</sub> </html>";
			}
		}
		return null;
	}

	@Override
	public ArrayList<String> saveArrayList() {
		ArrayList<String> v = new ArrayList<String>();
		v = super.saveArrayList();
		// Appends the ten values in the same order as save, after the base entries.
		v.add(getFormat(sigma_np));
		v.add(getFormat(epsilonr_np));
		v.add(getFormat(th_ne));
		v.add(getFormat(sigma_ne));
		v.add(getFormat(epsilonr_ne));
		v.add(getFormat(sigma_cp));
		v.add(getFormat(epsilonr_cp));
		v.add(getFormat(th_cm));
		v.add(getFormat(sigma_cm));
		v.add(getFormat(epsilonr_cm));
		return v;
	}

	@Override
	public TableModelConstants getTableModel() {
		return TableModelConstants.THREE_SHELL;
	}

	/**
	 * Empty strings in the first two positions keep the np defaults. The other eight values must
	 * parse, or NumberFormatException is thrown before computeValues runs.
	 */
	public ThreeShell(String[] fields, boolean editable) throws Exception {
		super(editable);
		fields = super.setValues(fields);
		if (!fields[0].equals(""))
			sigma_np = Double.parseDouble(fields[0]);
		if (!fields[1].equals(""))
			epsilonr_np = Double.parseDouble(fields[1]);
		th_ne = Double.parseDouble(fields[2]);
		sigma_ne = Double.parseDouble(fields[3]);
		epsilonr_ne = Double.parseDouble(fields[4]);
		sigma_cp = Double.parseDouble(fields[5]);
		epsilonr_cp = Double.parseDouble(fields[6]);
		th_cm = Double.parseDouble(fields[7]);
		sigma_cm = Double.parseDouble(fields[8]);
		epsilonr_cm = Double.parseDouble(fields[9]);
		computeValues();
	}

}
