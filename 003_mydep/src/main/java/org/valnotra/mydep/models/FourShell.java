/*
 * Models a particle made of five nested regions: an inner core (np), then the layers ne, cp, cm
 * and an outer layer cw. It turns each region's conductivity, relative permittivity and thickness
 * into effective complex permittivities, one for a sphere and one for each of the three axes of an
 * ellipsoid. Parameters arrive through the constructors, setValues, loadFrom or the per-field
 * setters. computeValues then derives absolute permittivities, the radii and semi-axes of every
 * interface, their volume ratios and the ellipsoidal depolarization factors, and getCm reads that
 * cached geometry for one angular frequency. The 13 values are saved and parsed in one fixed
 * order, while a separate 13-entry order drives the legend text and the static selection flags
 * shared by all instances.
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

public class FourShell extends Model
{
	/**
	 * Column headers for the 13 values, in the order save, saveArrayList and the string
	 * constructors use; getChildFieldsString joins them with tabs.
	 */
	static String[] childFields =
	 {"sigma_np (S/m)", "epsilonr_np", "th_ne (m)", "sigma_ne (S/m)", "epsilon_ne",
	    "sigma_cyto (S/m)", "epsilonr_cyto", "th_memb (m)", "sigma_memb (S/m)",
	    "epsilonr_memb", "th_wall (m)", "sigma_wall (S/m)", "epsilonr_wall"
	 };

	/**
	 * Legend labels indexed 0 to 12, in an order different from save: the cp pair, the np pair,
	 * then thickness, sigma and epsilon for cm, ne and cw. The selection flags, prefixes, suffixes
	 * and the indices in getSubLegendFieldsValue and setSubLegendFields all follow this order.
	 */
	static String[] subLegendFields = {"<html> &sigma;<sub>cp</sub> (S/m)</html>","<html> &epsilon;<sub>cp</sub></html>",
		"<html> &sigma;<sub>np</sub> (S/m)</html>","<html> &epsilon;<sub>np</sub></html>",
		"<html>th<sub>cm</sub> (nm)</html>", "<html> &sigma;<sub>cm</sub> (S/m)</html>", "<html> &epsilon;<sub>cm</sub></html>",
		"<html>th<sub>ne</sub> (nm)</html>", "<html> &sigma;<sub>ne</sub> (S/m)</html>", "<html> &epsilon;<sub>ne</sub></html>",
		"<html>th<sub>cw</sub> (nm)</html>", "<html> &sigma;<sub>cw</sub> (S/m)</html>", "<html> &epsilon;<sub>cw</sub></html>",
	};
	
	/**
	 * Static, so a selection made through any instance applies to every FourShell; one flag per
	 * entry of subLegendFields.
	 */
	static boolean[] subLegendSelected = {false,false,false,false,false,false,false,false,false,false,false,false,false};
	
	/**
	 * Text placed before a value in getSubLegendFieldsValue, in the same index order as
	 * subLegendFields.
	 */
	static String[] subLegendPrefixs = {"<html> &sigma;<sub>cp</sub>=</html>","<html> &epsilon;<sub>cp</sub>=</html>",
		"<html> &sigma;<sub>np</sub>=</html>","<html> &epsilon;<sub>np</sub>=</html>",
		"<html>th<sub>cm</sub>=</html>", "<html> &sigma;<sub>cm</sub>=</html>", "<html> &epsilon;<sub>cm</sub>=</html>",
		"<html>th<sub>ne</sub>=</html>", "<html> &sigma;<sub>ne</sub>=</html>", "<html> &epsilon;<sub>ne</sub>=</html>",
		"<html>th<sub>cw</sub>=</html>", "<html> &sigma;<sub>cw</sub>=</html>", "<html> &epsilon;<sub>cw</sub>=</html>",
	};

	/**
	 * Unit text placed after the value. Thickness entries say nm because getSubLegendFieldsValue
	 * divides those values by 1e-9, and the relative permittivities have no unit.
	 */
	static String[] subLegendSuffixs = {"<html> S/m</html>","","<html> S/m</html>","",
		"<html> nm</html>", "<html> S/m</html>", "",
		"<html> nm</html>", "<html> S/m</html>", "",
		"<html> nm</html>", "<html> S/m</html>", ""
	};
	/**
	 * Semi-axes of the interfaces, set by computeValues: index 1 is inside cw, 2 is inside cm, 3
	 * is the base class's a_n/b_n/c_n, and 4 is that minus th_ne; a, b and c are the three axes.
	 */
	double a1;
	double b1;
	double c1;
	double a2;
	double b2;
	double c2;
	double a3;
	double b3;
	double c3;
	double a4;
	double b4;
	double c4;

	/**
	 * Base class headers followed by this class's 13, matching the column layout of save.
	 */
	public String getFieldsString()
	{
		String string = getModelFieldString();
		string = string.concat(getChildFieldsString());
		return string;
	}

	public String getChildFieldsString()
	{
		String string = "";
		// Every header, the last included, is followed by a tab.
		for (int i=0; i<childFields.length; i++) 
			string = string.concat(childFields[i] + '\t');

		return string;
	}

	@Override
	public Vector <LegendField> addSubFieldLegend(Vector <LegendField> vLegendFields)
	{
		// Adds one LegendField per label, carrying its index and its current shared selection
		// flag; the vector passed in is changed and then returned.
		for(int i=0;i<subLegendFields.length;i++){
			vLegendFields.addElement(new LegendField(3,i,subLegendSelected[i],subLegendFields[i]));
		}
		return vLegendFields;
	}

	@Override
	public String getSubLegendFieldsValue(int legendIndex)
	{
		String string="";
		// Indices 0 and 1 are handled by this first chain and 2 to 12 by the second. Any other
		// index leaves the string empty and then fails on the prefix array lookup below.
		if(legendIndex==0){
			string = getFormat(sigma_cp);
		}else if(legendIndex==1){
			string = getFormat(epsilonr_cp);
		}

		if(legendIndex==2){
			string = getFormat(sigma_np);
		}else if(legendIndex==3){
			string = getFormat(epsilonr_np);
		}else if(legendIndex==4){
			// Thicknesses are shown in nanometres: a stored 8e-9 divides to about 8 before
			// formatting.
			string = getFormat(th_cm/1e-9);
		}else if(legendIndex==5){
			string = getFormat(sigma_cm);
		}else if(legendIndex==6){
			string = getFormat(epsilonr_cm);
		}else if(legendIndex==7){
			string = getFormat(th_ne/1e-9);
		}else if(legendIndex==8){
			string = getFormat(sigma_ne);
		}else if(legendIndex==9){
			string = getFormat(epsilonr_ne);
		}else if(legendIndex==10){
			string = getFormat(th_cw/1e-9);
		}else if(legendIndex==11){
			string = getFormat(sigma_cw);
		}else if(legendIndex==12){
			string = getFormat(epsilonr_cw);
		}
		// Wraps the formatted number with the prefix and suffix of the same index; index 4, for
		// example, gives the th_cm label, the value and the nm unit.
		string = Html.concatHtml(subLegendPrefixs[legendIndex],string,subLegendSuffixs[legendIndex]);
		return string;
	}
	
	@Override
	public void setSubLegendFields(int legendIndex,boolean selected){
		// No range check: an index outside 0 to 12 throws ArrayIndexOutOfBoundsException.
		subLegendSelected[legendIndex] = selected;
	}

	@Override
	public void setSubLegendFields(String field,boolean selected){
		// These names match those used by sameAsExcept; an unknown name changes nothing.
		if(field.equals("Sigmacp")){
			subLegendSelected[0] = selected;
		}else if(field.equals("Epsilonrcp")){
			subLegendSelected[1] = selected;
		}
		else if(field.equals("Sigmanp")){
			subLegendSelected[2] = selected;
		}else if(field.equals("Epsilonrnp")){
			subLegendSelected[3] = selected;
		}else if(field.equals("Thcm")){
			subLegendSelected[4] = selected;
		}else if(field.equals("Sigmacm")){
			subLegendSelected[5] = selected;
		}else if(field.equals("Epsilonrcm")){
			subLegendSelected[6] = selected;
		}else if(field.equals("Thne")){
			subLegendSelected[7] = selected;
		}else if(field.equals("Sigmane")){
			subLegendSelected[8] = selected;
		}else if(field.equals("Epsilonrne")){
			subLegendSelected[9] = selected;
		}else if(field.equals("Thcw")){
			subLegendSelected[10] = selected;
		}else if(field.equals("Sigmacw")){
			subLegendSelected[11] = selected;
		}else if(field.equals("Epsilonrcw")){
			subLegendSelected[12] = selected;
		}
	}

	@Override
	public String save()
	{
		// Appends the 13 values after the base class's, each followed by a tab. This order (np,
		// ne, cp, cm, cw) must match the string constructors and childFields, not the legend
		// order.
		String string = super.save();
		string = string.concat(getFormat(sigma_np) + '\t');
		string = string.concat(getFormat(epsilonr_np) + '\t');
		string = string.concat(getFormat(th_ne) + '\t');
		string = string.concat(getFormat(sigma_ne) + '\t');
		string = string.concat(getFormat(epsilonr_ne) + '\t');
		string = string.concat(getFormat(sigma_cp) + '\t');
		string = string.concat(getFormat(epsilonr_cp) + '\t');
		string = string.concat(getFormat(th_cm) + '\t');
		string = string.concat(getFormat(sigma_cm) + '\t');
		string = string.concat(getFormat(epsilonr_cm) + '\t');
		string = string.concat(getFormat(th_cw) + '\t');
		string = string.concat(getFormat(sigma_cw) + '\t');
		string = string.concat(getFormat(epsilonr_cw) + '\t');
		return string;
	}

	/**
	 * Default parameters, kept by the editable-only constructor until values are set; these
	 * initializers run after the super call and before the rest of any constructor body.
	 */
	private double sigma_np = 2.04;
	private double epsilonr_np = 120;

	private double th_ne = .04;
	private double sigma_ne = .0111;
	private double epsilonr_ne = 106;

	private double sigma_cp = 1.31;
	private double epsilonr_cp = 60;

	private double th_cm = 0.008;
	private double sigma_cm = 2.5e-7;
	private double epsilonr_cm = 6;

	private double th_cw = .22;
	private double sigma_cw = 2.5e-3;
	private double epsilonr_cw = 60;

	/**
	 * Absolute permittivities, each one epsilonr times MyDEP.epsilon0. They start at epsilon0 and
	 * are refreshed by computeValues and by each epsilonr setter.
	 */
	private double epsilon_np = MyDEP.epsilon0;
	private double epsilon_ne = MyDEP.epsilon0;

	private double epsilon_cp = MyDEP.epsilon0;
	private double epsilon_cm = MyDEP.epsilon0;
	private double epsilon_cw = MyDEP.epsilon0;

	/**
	 * Cube of inner over outer radius for each pair of spherical interfaces, filled by
	 * computeValues and used in the sphere branch of getCm; 1.0 until computeValues first runs.
	 */
	private double r1OnR0_cube = 1.0;
	private double r2OnR1_cube = 1.0;
	private double r3OnR2_cube = 1.0;
	private double r4OnR3_cube = 1.0;

	// a_4_x is parameter representing depolarizing strength for ellipsoid 4

	double a_4_x;
	double a_3_x;
	double a_2_x;
	double a_1_x;

	/**
	 * The same factors along y and z; each is the product of the three semi-axes over 3, times an
	 * RD value computed in computeValues.
	 */
	double a_4_y;
	double a_3_y;
	double a_2_y;
	double a_1_y;

	double a_4_z;
	double a_3_z;
	double a_2_z;
	double a_1_z;

	/**
	 * Product of the three semi-axes of the inner surface over that of the outer one, the
	 * ellipsoidal counterpart of the radius cubes.
	 */
	double a1OnA0_cube;
	double a2OnA1_cube;
	double a3OnA2_cube;
	double a4OnA3_cube;

	/**
	 * Working values of getCm, overwritten on every call. c_epsilon_0 to 4 are the per-region
	 * complex permittivities; c_epsilon_34 and its siblings are results after inner regions are
	 * folded into the next shell, with _x, _y and _z for each ellipsoid axis.
	 */
	Complex c_epsilon_0;
	Complex c_epsilon_1;
	Complex c_epsilon_01;
	Complex c_epsilon_01_x;
	Complex c_epsilon_01_y;
	Complex c_epsilon_01_z;
	Complex c_epsilon_2;
	Complex c_epsilon_12;
	Complex c_epsilon_12_x;
	Complex c_epsilon_12_y;
	Complex c_epsilon_12_z;
	Complex c_epsilon_3;
	Complex c_epsilon_23;
	Complex c_epsilon_23_x;
	Complex c_epsilon_23_y;
	Complex c_epsilon_23_z;
	Complex c_epsilon_4;
	Complex c_epsilon_34;
	Complex c_epsilon_34_x;
	Complex c_epsilon_34_y;
	Complex c_epsilon_34_z;

	/**
	 * Scratch terms reused by every folding step in getCm.
	 */
	Complex cp0;
	Complex cp1;
	Complex cp2;

	/**
	 * Leaves the derived fields at their initial values (epsilon0 permittivities, ratios of 1.0,
	 * factors of zero) until setValues, computeValues or a thickness setter runs.
	 */
	public FourShell(boolean editable)
	{
		super(editable);
	}

	public FourShell(String[] strings, boolean editable) throws Exception
	{
		super(editable);
		// The base class consumes its own leading entries, and the array it returns is indexed
		// from 0 for this class's 13 values in save order. A non-numeric entry throws
		// NumberFormatException and a short array throws ArrayIndexOutOfBoundsException.
		strings = super.setValues(strings);
		sigma_np = Double.parseDouble(strings[0]);
		epsilonr_np = Double.parseDouble(strings[1]);

		th_ne = Double.parseDouble(strings[2]);
		sigma_ne = Double.parseDouble(strings[3]);
		epsilonr_ne = Double.parseDouble(strings[4]);

		sigma_cp = Double.parseDouble(strings[5]);
		epsilonr_cp = Double.parseDouble(strings[6]);

		th_cm = Double.parseDouble(strings[7]);
		sigma_cm = Double.parseDouble(strings[8]);
		epsilonr_cm = Double.parseDouble(strings[9]);

		th_cw = Double.parseDouble(strings[10]);
		sigma_cw = Double.parseDouble(strings[11]);
		epsilonr_cw = Double.parseDouble(strings[12]);

		// Derives permittivities and geometry from the parsed values, which also depends on the
		// base dimensions set by super.setValues.
		computeValues();
	}

	public FourShell(String string, boolean editable) throws Exception
	{
		super(editable);
		// Splits tab-joined text such as save produces; String.split drops the trailing empty
		// string left by the final tab.
		String[] strings = string.split("\\t");
		strings = super.setValues(strings);
		sigma_np = Double.parseDouble(strings[0]);
		epsilonr_np = Double.parseDouble(strings[1]);

		th_ne = Double.parseDouble(strings[2]);
		sigma_ne = Double.parseDouble(strings[3]);
		epsilonr_ne = Double.parseDouble(strings[4]);

		sigma_cp = Double.parseDouble(strings[5]);
		epsilonr_cp = Double.parseDouble(strings[6]);

		th_cm = Double.parseDouble(strings[7]);
		sigma_cm = Double.parseDouble(strings[8]);
		epsilonr_cm = Double.parseDouble(strings[9]);

		th_cw = Double.parseDouble(strings[10]);
		sigma_cw = Double.parseDouble(strings[11]);
		epsilonr_cw = Double.parseDouble(strings[12]);

		computeValues();
	}

	public FourShell(FourShell fourShell, boolean editable)
	{
		super(fourShell, editable);
		// setValues already runs computeValues after copying the 13 values.
		setValues(fourShell.sigma_np, fourShell.epsilonr_np, fourShell.th_ne, fourShell.sigma_ne,
		 fourShell.epsilonr_ne, fourShell.sigma_cp, fourShell.epsilonr_cp, fourShell.th_cm,
		 fourShell.sigma_cm, fourShell.epsilonr_cm, fourShell.th_cw, fourShell.sigma_cw, fourShell.epsilonr_cw);
		computeValues();
	}

	public FourShell clone()
	{
		// Copies through the copy constructor, keeping this instance's editable flag.
		return new FourShell(this, editable);
	}
	@Override
	public void loadFrom(Model model)
	{
		// Base fields are loaded first, so the computeValues run inside setValues uses the new
		// dimensions. The cast throws ClassCastException if model is another Model type.
		super.loadFrom(model);
		FourShell fourShell = (FourShell)model;
		setValues(fourShell.sigma_np, fourShell.epsilonr_np, fourShell.th_ne, fourShell.sigma_ne,
		 fourShell.epsilonr_ne, fourShell.sigma_cp, fourShell.epsilonr_cp, fourShell.th_cm,
		 fourShell.sigma_cm, fourShell.epsilonr_cm, fourShell.th_cw, fourShell.sigma_cw, fourShell.epsilonr_cw);
	}

	/**
	 * Parameter order here (np, ne, then cyto, memb and wall for cp, cm and cw) is the save order.
	 */
	public void setValues(double sigma_np, double epsilonr_np,
	 double th_ne, double sigma_ne, double epsilonr_ne,
	 double sigma_cyto, double epsilonr_cyto, double th_memb, double sigma_memb,
	 double epsilonr_memb, double th_wall, double sigma_wall, double epsilonr_wall)
	{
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

		this.th_cw = th_wall;
		this.sigma_cw = sigma_wall;
		this.epsilonr_cw = epsilonr_wall;

		// Needed because th_ne, th_cm and th_cw change the interface geometry.
		computeValues();
	}

	public void computeValues()
	{
		epsilon_np = epsilonr_np * MyDEP.epsilon0;
		epsilon_ne = epsilonr_ne * MyDEP.epsilon0;
		epsilon_cp = epsilonr_cp * MyDEP.epsilon0;
		epsilon_cm = epsilonr_cm * MyDEP.epsilon0;
		epsilon_cw = epsilonr_cw * MyDEP.epsilon0;

		// Radii from the outside in: r1 removes th_cw from r_ext, r2 removes th_cm, r3 is r_n and
		// r4 is r_n minus th_ne. For example, r_ext 10, th_cw 1, th_cm 0.5, r_n 6 and th_ne 0.5
		// give 9, 8.5, 6 and 5.5.
		double r1 = r_ext - th_cw;
		double r2 = r1 - th_cm;
		double r3 = r_n;
		double r4 = r3 - th_ne;

		a1 = a_ext - th_cw;
		a2 = a1  - th_cm;
		a3 = a_n;
		a4 = a3  - th_ne;

		b1 = b_ext - th_cw;
		b2 = b1  - th_cm;
		b3 = b_n;
		b4 = b3  - th_ne;

		c1 = c_ext - th_cw;
		c2 = c1  - th_cm;
		c3 = c_n;
		c4 = c3  - th_ne;

		// Volume ratio of each sphere to the one around it; with the radii above, r1OnR0_cube =
		// 729/1000 = 0.729. A zero radius in a denominator yields Infinity or NaN rather than an
		// exception.
		r1OnR0_cube = r1 * r1 * r1 / (r_ext * r_ext * r_ext);
		r2OnR1_cube = r2 * r2 * r2 / (r1 * r1 * r1);
		r3OnR2_cube = r3 * r3 * r3 / (r2 * r2 * r2);
		r4OnR3_cube = r4 * r4 * r4 / (r3 * r3 * r3);

		// Ellipsoidal counterparts: the product of the three semi-axes, inner over outer.
		a1OnA0_cube = (a1 * b1 * c1) / (a_ext * b_ext * c_ext);
		a2OnA1_cube = (a2 * b2 * c2) / (a1 * b1 * c1);
		a3OnA2_cube = (a3 * b3 * c3) / (a2 * b2 * c2);
		a4OnA3_cube = (a4 * b4 * c4) / (a3 * b3 * c3);

		// Depolarization factor of surface 4 along x: abc/3 times EllipticIntegral.RD. The squared
		// semi-axis of that direction is passed last and the other two squares first; y and z
		// rotate which square comes last.
		double int_4_x = EllipticIntegral.RD((c4 * c4),(b4 * b4),(a4 * a4));
		a_4_x = a4 * b4 * c4 / 3.0 * int_4_x;

		double int_4_y = EllipticIntegral.RD((a4 * a4),(c4 * c4),(b4 * b4));
		a_4_y = a4 * b4 * c4 / 3.0 * int_4_y;

		double int_4_z = EllipticIntegral.RD((b4 * b4),(a4 * a4),(c4 * c4));
		a_4_z = a4 * b4 * c4 / 3.0 * int_4_z;

		double int_3_x = EllipticIntegral.RD((c3 * c3),(b3 * b3),(a3 * a3));
		a_3_x = a3 * b3 * c3 / 3.0 * int_3_x;

		double int_3_y = EllipticIntegral.RD((a3 * a3),(c3 * c3),(b3 * b3));
		a_3_y = a3 * b3 * c3 / 3.0 * int_3_y;

		double int_3_z = EllipticIntegral.RD((b3 * b3),(a3 * a3),(c3 * c3));
		a_3_z = a3 * b3 * c3 / 3.0 * int_3_z;

		double int_2_x = EllipticIntegral.RD((c2 * c2),(b2 * b2),(a2 * a2));
		a_2_x = a2 * b2 * c2 / 3.0 * int_2_x;

		double int_2_y = EllipticIntegral.RD((a2 * a2),(c2 * c2),(b2 * b2));
		a_2_y = a2 * b2 * c2 / 3.0 * int_2_y;

		double int_2_z = EllipticIntegral.RD((b2 * b2),(a2 * a2),(c2 * c2));
		a_2_z = a2 * b2 * c2 / 3.0 * int_2_z;

		double int_1_x = EllipticIntegral.RD((c1 * c1),(b1 * b1),(a1 * a1));
		a_1_x = a1 * b1 * c1 / 3.0 * int_1_x;

		double int_1_y = EllipticIntegral.RD((a1 * a1),(c1 * c1),(b1 * b1));
		a_1_y = a1 * b1 * c1 / 3.0 * int_1_y;

		double int_1_z = EllipticIntegral.RD((b1 * b1),(a1 * a1),(c1 * c1));
		a_1_z = a1 * b1 * c1 / 3.0 * int_1_z;

		// The outer surface's factors go into the base class's ellipseCoefs at indices 1 to 3 for
		// x, y and z; getCm uses them in the outermost step.
		double int_0_x = EllipticIntegral.RD((c_ext * c_ext),(b_ext * b_ext),(a_ext * a_ext));
		ellipseCoefs[1] = (a_ext * b_ext * c_ext) / 3.0 * int_0_x;

		double int_0_y = EllipticIntegral.RD((a_ext * a_ext),(c_ext * c_ext),(b_ext * b_ext));
		ellipseCoefs[2] = (a_ext * b_ext * c_ext) / 3.0 * int_0_y;

		double int_0_z = EllipticIntegral.RD((b_ext * b_ext),(a_ext * a_ext),(c_ext * c_ext));
		ellipseCoefs[3] = (a_ext * b_ext * c_ext) / 3.0 * int_0_z;

		// Index 0 holds 1/3, the depolarization factor of a sphere.
		ellipseCoefs[0] = 1.0 / 3.0;
	}

	/**
	 * Fills the shared results array for one angular frequency: index 0 is the sphere result, and
	 * 1 to 3 are the ellipsoid along x, y and z. The same array object is overwritten on the next
	 * call, and an angularFreq of zero divides the conductivities by zero.
	 */
	public Complex[] getCm(double angularFreq)
	{
		// Complex permittivity of each region: epsilon as the real part and minus sigma over the
		// angular frequency as the imaginary part. Index 4 is the innermost region and 0 the
		// outermost.
		c_epsilon_4 = new Complex(epsilon_np, (-sigma_np / angularFreq));
		c_epsilon_3 = new Complex(epsilon_ne, (-sigma_ne / angularFreq));
		c_epsilon_2 = new Complex(epsilon_cp, (-sigma_cp / angularFreq));
		c_epsilon_1 = new Complex(epsilon_cm, (-sigma_cm / angularFreq));
		c_epsilon_0 = new Complex(epsilon_cw, (-sigma_cw / angularFreq));

		// Folds region 4 into shell 3. cp0 is their difference; cp1 and cp2 both start from
		// c_epsilon_4.add(2.0, c_epsilon_3), then add or subtract cp0 weighted by 2·r4OnR3_cube
		// and r4OnR3_cube. Shell 3 times cp1/cp2 becomes the combined inner value.
		cp0 = c_epsilon_4.sub(c_epsilon_3);
		cp1 = c_epsilon_4.add(2.0, c_epsilon_3).add(2.0 * r4OnR3_cube, cp0);
		cp2 = c_epsilon_4.add(2.0, c_epsilon_3).sub(r4OnR3_cube, cp0);

		c_epsilon_34 = c_epsilon_3.multiply(cp1.divide(cp2));

		// Same fold one level out, with the combined value now acting as the core. The order must
		// stay inside-out because each step feeds the next.
		cp0 = c_epsilon_34.sub(c_epsilon_2);
		cp1 = c_epsilon_34.add(2.0, c_epsilon_2).add(2.0 * r3OnR2_cube, cp0);
		cp2 = c_epsilon_34.add(2.0, c_epsilon_2).sub(r3OnR2_cube, cp0);

		c_epsilon_23 = c_epsilon_2.multiply(cp1.divide(cp2));

		cp0 = c_epsilon_23.sub(c_epsilon_1);
		cp1 = c_epsilon_23.add(2.0, c_epsilon_1).add(2.0 * r2OnR1_cube, cp0);
		cp2 = c_epsilon_23.add(2.0, c_epsilon_1).sub(r2OnR1_cube, cp0);

		c_epsilon_12 = c_epsilon_1.multiply(cp1.divide(cp2));

		// The last fold uses r1OnR0_cube, the ratio of the surface inside cw to the outer surface,
		// and gives the effective permittivity of the whole particle.
		cp0 = c_epsilon_12.sub(c_epsilon_0);
		cp1 = c_epsilon_12.add(2.0, c_epsilon_0).add(2.0 * r1OnR0_cube, cp0);
		cp2 = c_epsilon_12.add(2.0, c_epsilon_0).sub(r1OnR0_cube, cp0);

		c_epsilon_01 = c_epsilon_0.multiply(cp1.divide(cp2));

		results[0] = c_epsilon_01;

		// Ellipsoid along x: the same inside-out folds, but weighted by the depolarization factors
		// of the inner surface (a_4_x) and the outer one (a_3_x) and the semi-axis product ratio,
		// in place of the fixed 2 and the radius cube.
		cp0 = c_epsilon_4.sub(c_epsilon_3);
		cp1 = c_epsilon_3.add(a_4_x, cp0).add(a4OnA3_cube * (1.0 - a_3_x), cp0);
		cp2 = c_epsilon_3.add(a_4_x, cp0).sub(a4OnA3_cube * a_3_x, cp0);

		c_epsilon_34_x = c_epsilon_3.multiply(cp1.divide(cp2));

		cp0 = c_epsilon_34_x.sub(c_epsilon_2);
		cp1 = c_epsilon_2.add(a_3_x, cp0).add(a3OnA2_cube * (1.0 - a_2_x), cp0);
		cp2 = c_epsilon_2.add(a_3_x, cp0).sub(a3OnA2_cube * a_2_x, cp0);

		c_epsilon_23_x = c_epsilon_2.multiply(cp1.divide(cp2));

		cp0 = c_epsilon_23_x.sub(c_epsilon_1);
		cp1 = c_epsilon_1.add(a_2_x, cp0).add(a2OnA1_cube * (1.0 - a_1_x), cp0);
		cp2 = c_epsilon_1.add(a_2_x, cp0).sub(a2OnA1_cube * a_1_x, cp0);

		c_epsilon_12_x = c_epsilon_1.multiply(cp1.divide(cp2));

		cp0 = c_epsilon_12_x.sub(c_epsilon_0);
		// In the outermost step the outer surface is the external one, so its factor comes from
		// ellipseCoefs[1] rather than from an a_ field.
		cp1 = c_epsilon_0.add(a_1_x, cp0).add(a1OnA0_cube * (1.0 - ellipseCoefs[1]), cp0);
		cp2 = c_epsilon_0.add(a_1_x, cp0).sub(a1OnA0_cube * ellipseCoefs[1], cp0);

		c_epsilon_01_x = c_epsilon_0.multiply(cp1.divide(cp2));

		results[1] = c_epsilon_01_x;

		// Repeats the x chain with the y factors; only the factors and the ellipseCoefs index
		// change.
		cp0 = c_epsilon_4.sub(c_epsilon_3);
		cp1 = c_epsilon_3.add(a_4_y, cp0).add(a4OnA3_cube * (1.0 - a_3_y), cp0);
		cp2 = c_epsilon_3.add(a_4_y, cp0).sub(a4OnA3_cube * a_3_y, cp0);

		c_epsilon_34_y = c_epsilon_3.multiply(cp1.divide(cp2));

		cp0 = c_epsilon_34_y.sub(c_epsilon_2);
		cp1 = c_epsilon_2.add(a_3_y, cp0).add(a3OnA2_cube * (1.0 - a_2_y), cp0);
		cp2 = c_epsilon_2.add(a_3_y, cp0).sub(a3OnA2_cube * a_2_y, cp0);

		c_epsilon_23_y = c_epsilon_2.multiply(cp1.divide(cp2));

		cp0 = c_epsilon_23_y.sub(c_epsilon_1);
		cp1 = c_epsilon_1.add(a_2_y, cp0).add(a2OnA1_cube * (1.0 - a_1_y), cp0);
		cp2 = c_epsilon_1.add(a_2_y, cp0).sub(a2OnA1_cube * a_1_y, cp0);

		c_epsilon_12_y = c_epsilon_1.multiply(cp1.divide(cp2));

		cp0 = c_epsilon_12_y.sub(c_epsilon_0);
		cp1 = c_epsilon_0.add(a_1_y, cp0).add(a1OnA0_cube * (1.0 - ellipseCoefs[2]), cp0);
		cp2 = c_epsilon_0.add(a_1_y, cp0).sub(a1OnA0_cube * ellipseCoefs[2], cp0);

		c_epsilon_01_y = c_epsilon_0.multiply(cp1.divide(cp2));

		results[2] = c_epsilon_01_y;

		// Again for z, with ellipseCoefs[3] in the last step.
		cp0 = c_epsilon_4.sub(c_epsilon_3);
		cp1 = c_epsilon_3.add(a_4_z, cp0).add(a4OnA3_cube * (1.0 - a_3_z), cp0);
		cp2 = c_epsilon_3.add(a_4_z, cp0).sub(a4OnA3_cube * a_3_z, cp0);

		c_epsilon_34_z = c_epsilon_3.multiply(cp1.divide(cp2));

		cp0 = c_epsilon_34_z.sub(c_epsilon_2);
		cp1 = c_epsilon_2.add(a_3_z, cp0).add(a3OnA2_cube * (1.0 - a_2_z), cp0);
		cp2 = c_epsilon_2.add(a_3_z, cp0).sub(a3OnA2_cube * a_2_z, cp0);

		c_epsilon_23_z = c_epsilon_2.multiply(cp1.divide(cp2));

		cp0 = c_epsilon_23_z.sub(c_epsilon_1);
		cp1 = c_epsilon_1.add(a_2_z, cp0).add(a2OnA1_cube * (1.0 - a_1_z), cp0);
		cp2 = c_epsilon_1.add(a_2_z, cp0).sub(a2OnA1_cube * a_1_z, cp0);

		c_epsilon_12_z = c_epsilon_1.multiply(cp1.divide(cp2));

		cp0 = c_epsilon_12_z.sub(c_epsilon_0);
		cp1 = c_epsilon_0.add(a_1_z, cp0).add(a1OnA0_cube * (1.0 - ellipseCoefs[3]), cp0);
		cp2 = c_epsilon_0.add(a_1_z, cp0).sub(a1OnA0_cube * ellipseCoefs[3], cp0);

		c_epsilon_01_z = c_epsilon_0.multiply(cp1.divide(cp2));

		results[3] = c_epsilon_01_z;

		return results;
	}

	/**
	 * Checks the base fields first, then each of the 13 values by exact double equality, so values
	 * that differ only by rounding count as different.
	 */
	public boolean sameAs(Model model)
	{
		if(!super.sameAs(model))return false;
		FourShell fourShell = (FourShell) model;
		if(sigma_np != fourShell.sigma_np)return false;
		if(epsilonr_np != fourShell.epsilonr_np)return false;

		if(th_ne != fourShell.th_ne)return false;
		if(sigma_ne != fourShell.sigma_ne)return false;
		if(epsilonr_ne != fourShell.epsilonr_ne)return false;

		if(sigma_cp != fourShell.sigma_cp)return false;
		if(epsilonr_cp != fourShell.epsilonr_cp)return false;

		if(th_cm != fourShell.th_cm)return false;
		if(sigma_cm != fourShell.sigma_cm)return false;
		if(epsilonr_cm != fourShell.epsilonr_cm)return false;

		if(th_cw != fourShell.th_cw)return false;
		if(sigma_cw != fourShell.sigma_cw)return false;
		if(epsilonr_cw != fourShell.epsilonr_cw)return false;

		return true;
	}
	
	/**
	 * Like sameAs, except that the one field named by exceptName may differ; the names match
	 * setSubLegendFields. A name matching no field makes it as strict as sameAs for these 13
	 * values.
	 */
	public boolean sameAsExcept(Model model,String exceptName){
		if(!super.sameAsExcept(model,exceptName))return false;
		FourShell fourShell = (FourShell)model;
		if (sigma_cp != fourShell.sigma_cp && !exceptName.equals("Sigmacp")) return false;
		if (epsilonr_cp != fourShell.epsilonr_cp && !exceptName.equals("Epsilonrcp")) return false;
		if (sigma_np != fourShell.sigma_np && !exceptName.equals("Sigmanp")) return false;
		if (epsilonr_np != fourShell.epsilonr_np && !exceptName.equals("Epsilonrnp")) return false;
		if (th_cm != fourShell.th_cm && !exceptName.equals("Thcm")) return false;
		if (sigma_cm != fourShell.sigma_cm && !exceptName.equals("Sigmacm")) return false;
		if (epsilonr_cm != fourShell.epsilonr_cm && !exceptName.equals("Epsilonrcm")) return false;
		if (th_ne != fourShell.th_ne && !exceptName.equals("Thne")) return false;
		if (sigma_ne != fourShell.sigma_ne && !exceptName.equals("Sigmane")) return false;
		if (epsilonr_ne != fourShell.epsilonr_ne && !exceptName.equals("Epsilonrne")) return false;
		if (th_cw != fourShell.th_cw && !exceptName.equals("Thcw")) return false;
		if (sigma_cw != fourShell.sigma_cw && !exceptName.equals("Sigmacw")) return false;
		if (epsilonr_cw != fourShell.epsilonr_cw && !exceptName.equals("Epsilonrcw")) return false;
		
		return true;
	}
	
	public FourShell getAncestor(){
		// Narrows the base class's ancestor to FourShell; the cast throws if that ancestor is some
		// other Model type.
		return (FourShell) super.getAncestor();
	}

	/**
	 * Conductivities are read directly by getCm, so their setters need no recomputation.
	 */
	public void setSigmacp(double sigma_cp)
	{
		this.sigma_cp = sigma_cp;
	}

	public double getSigmacp()
	{
		return sigma_cp;
	}

	/**
	 * Updates the absolute permittivity at once, so getCm sees the change without computeValues.
	 */
	public void setEpsilonrcp(double epsilonr_cp)
	{
		this.epsilonr_cp = epsilonr_cp;
		this.epsilon_cp = epsilonr_cp * MyDEP.epsilon0;
	}

	public double getEpsilonrcp()
	{
		return epsilonr_cp;
	}

	public double getEpsiloncp()
	{
		return epsilon_cp;
	}


	public void setSigmanp(double sigma_np)
	{
		this.sigma_np = sigma_np;
	}

	public double getSigmanp()
	{
		return sigma_np;
	}

	public void setEpsilonrnp(double epsilonr_np)
	{
		this.epsilonr_np = epsilonr_np;
		this.epsilon_np = epsilonr_np * MyDEP.epsilon0;
	}

	public double getEpsilonrnp()
	{
		return epsilonr_np;
	}

	public double getEpsilonnp()
	{
		return epsilon_np;
	}


	/**
	 * A thickness change moves the interfaces, so the geometry and depolarization factors are
	 * recomputed.
	 */
	public void setThcm(double th_cm)
	{
		this.th_cm = th_cm;
		computeValues();
	}

	public double getThcm()
	{
		return th_cm;
	}


	public void setSigmacm(double sigma_cm)
	{
		this.sigma_cm = sigma_cm;
	}

	public double getSigmacm()
	{
		return sigma_cm;
	}

	public void setEpsilonrcm(double epsilonr_cm)
	{
		this.epsilonr_cm = epsilonr_cm;
		this.epsilon_cm = epsilonr_cm * MyDEP.epsilon0;
	}

	public double getEpsilonrcm()
	{
		return epsilonr_cm;
	}

	public double getEpsiloncm()
	{
		return epsilon_cm;
	}


	public void setThne(double th_ne)
	{
		this.th_ne = th_ne;
		computeValues();
	}

	public double getThne()
	{
		return th_ne;
	}


	public void setSigmane(double sigma_ne)
	{
		this.sigma_ne = sigma_ne;
	}

	public double getSigmane()
	{
		return sigma_ne;
	}

	public void setEpsilonrne(double epsilonr_ne)
	{
		this.epsilonr_ne = epsilonr_ne;
		this.epsilon_ne = epsilonr_ne * MyDEP.epsilon0;
	}

	public double getEpsilonrne()
	{
		return epsilonr_ne;
	}

	public double getEpsilonne()
	{
		return epsilon_ne;
	}


	public void setThcw(double th_cw)
	{
		this.th_cw = th_cw;
		computeValues();
	}

	public double getThcw()
	{
		return th_cw;
	}

	public void setSigmacw(double sigma_cw)
	{
		this.sigma_cw = sigma_cw;
	}

	public double getSigmacw()
	{
		return sigma_cw;
	}

	public void setEpsilonrcw(double epsilonr_cw)
	{
		this.epsilonr_cw = epsilonr_cw;
		this.epsilon_cw = epsilonr_cw * MyDEP.epsilon0;
	}

	public double getEpsilonrcw()
	{
		return epsilonr_cw;
	}

	public double getEpsiloncw()
	{
		return epsilon_cw;
	}

	public int getType()
	{
		return FOUR_SHELL;
	}

	/**
	 * Returns null when every check passes, otherwise the HTML message of the first failure; the
	 * base class's checks run first.
	 */
	public String isOkToCompute()
	{
		String errorMessage = _isOkToCompute();
		if(errorMessage != null)return errorMessage;

		// Conductivities and relative permittivities must lie within MyDEP's min and max, ends
		// included; thicknesses have only a lower bound.
		if(sigma_np < MyDEP.sigmaMin || sigma_np > MyDEP.sigmaMax)
			return "<html>&sigma;<sub>np</sub> value is out of range</html>";
		if(epsilonr_np < MyDEP.epsilonMin || epsilonr_np > MyDEP.epsilonMax)
			return "<html>&epsilon;<sub>np</sub> value is out of range</html>";

		if(th_ne < MyDEP.thMin)
			return "<html>th<sub>ne</sub> value is out of range</html>";
		if(sigma_ne < MyDEP.sigmaMin || sigma_ne > MyDEP.sigmaMax)
			return "<html>&sigma;<sub>ne</sub> value is out of range</html>";
		if(epsilonr_ne < MyDEP.epsilonMin || epsilonr_ne > MyDEP.epsilonMax)
			return "<html>&epsilon;<sub>ne</sub> value is out of range</html>";

		if(sigma_cp < MyDEP.sigmaMin || sigma_cp > MyDEP.sigmaMax)
			return "<html>&sigma;<sub>cp</sub> value is out of range</html>";
		if(epsilonr_cp < MyDEP.epsilonMin || epsilonr_cp > MyDEP.epsilonMax)
			return "<html>&epsilon;<sub>cp</sub> value is out of range</html>";

		if(th_cm < MyDEP.thMin)
			return "<html>th<sub>cm</sub> value is out of range</html>";
		if(sigma_cm < MyDEP.sigmaMin || sigma_cm > MyDEP.sigmaMax)
			return "<html>&sigma;<sub>cm</sub> value is out of range</html>";
		if(epsilonr_cm < MyDEP.epsilonMin || epsilonr_cm > MyDEP.epsilonMax)
			return "<html>&epsilon;<sub>cm</sub> value is out of range</html>";

		if(th_cw < MyDEP.thMin)
			return "<html>th<sub>cw</sub> value is out of range</html>";
		if(sigma_cw < MyDEP.sigmaMin || sigma_cw > MyDEP.sigmaMax)
			return "<html>&sigma;<sub>cw</sub> value is out of range</html>";
		if(epsilonr_cw < MyDEP.epsilonMin || epsilonr_cw > MyDEP.epsilonMax)
			return "<html>&epsilon;<sub>cw</sub> value is out of range</html>";

		// The outer size must strictly exceed r_n plus all three thicknesses. For example, r_n 6
		// with thicknesses 0.5, 0.5 and 1 needs r_ext above 8, so 8 itself is rejected. For an
		// ellipsoid, each of a, b and c is checked.
		if(!ellipse){
			if(r_n + th_cm + th_ne + th_cw >= r_ext)
				return "<html>r<sub>ext</sub> should be greater than r<sub>n</sub> + th<sub>ne</sub> + th<sub>cm</sub> + th<sub>cw</sub></html>";
		}else{
			if(a_n + th_cm + th_ne + th_cw >= a_ext)
				return "<html>a<sub>ext</sub> should be greater than a<sub>n</sub> + th<sub>ne</sub> + th<sub>cm</sub> + th<sub>cw</sub></html>";
			if(b_n + th_cm + th_ne + th_cw >= b_ext)
				return "<html>b<sub>ext</sub> should be greater than b<sub>n</sub> + th<sub>ne</sub> + th<sub>cm</sub> + th<sub>cw</sub></html>";
			if(c_n + th_cm + th_ne + th_cw >= c_ext)
				return "<html>c<sub>ext</sub> should be greater than c<sub>n</sub> + th<sub>ne</sub> + th<sub>cm</sub> + th<sub>cw</sub></html>";
		}
		return null;
	}

	public ArrayList<String> saveArrayList()
	{
		// The same 13 values in the same order as save, as separate list entries without tabs.
		ArrayList<String> list=super.saveArrayList();
		list.add(getFormat(sigma_np));
		list.add(getFormat(epsilonr_np));
		list.add(getFormat(th_ne));
		list.add(getFormat(sigma_ne));
		list.add(getFormat(epsilonr_ne));
		list.add(getFormat(sigma_cp));
		list.add(getFormat(epsilonr_cp));
		list.add(getFormat(th_cm));
		list.add(getFormat(sigma_cm));
		list.add(getFormat(epsilonr_cm));
		list.add(getFormat(th_cw));
		list.add(getFormat(sigma_cw));
		list.add(getFormat(epsilonr_cw));
		return list;
	}

	/**
	 * Table layout constant paired with the FOUR_SHELL type returned by getType.
	 */
	public TableModelConstants getTableModel(){
		return TableModelConstants.FOUR_SHELL;
	}

}
