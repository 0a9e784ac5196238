/*
 * Models a particle as a cytoplasm wrapped in one membrane shell and turns its parameters into an
 * effective complex permittivity. The membrane is described either by thickness, conductivity and
 * permittivity or, in the electrical model, by a conductance and a capacitance per area. Setters,
 * the copy constructors and the parsers store parameters and call computeValues, which caches
 * permittivities, volume ratios and per-axis ellipsoid factors; getCm then reads those caches at
 * each angular frequency. save, saveArrayList and the two parsing constructors share one
 * eight-column layout after the superclass columns.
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

@SuppressWarnings("deprecation")
public class SingleShell extends Model {

	/**
	 * Column names of this class's persisted values; index i here is the position of strings[i]
	 * read by the parsing constructors and written by save and saveArrayList.
	 */
	static String[] childFields = new String[] { 
	"sigma_cyto (S/m)",             // 0
	"epsilonr_cyto",                // 1
	"electrical model",             // 2
	"th_memb (m)",                  // 3
	"sigma_memb (S/m)",             // 4
	"epsilon_memb",                 // 5
	"gcm (S/m2)",                   // 6
	"ccm (F/m2)"                    // 7
	};
	
	String[] subLegendFields = new String[] { 
		"<html> &sigma;<sub>cp</sub> (S/m)</html>",
		"<html> &epsilon;<sub>cp</sub></html>",
		"<html> th<sub>cm</sub> (nm)</html>",
		"<html> &sigma;<sub>cm</sub> (S/m)</html>",
		"<html> &epsilon;<sub>cm</sub></html>",
		"<html> G<sub>cm</sub> (S/m<sup>2</sup>)</html>",
		"<html> C<sub>cm</sub> (mF/m<sup>2</sup>)</html>",
	};

	/**
	 * Static, so the selection flags set through setSubLegendFields are shared by every
	 * SingleShell instance, not kept per model.
	 */
	static boolean[] subLegendSelected = new boolean[] {
		false, false, false, false, false, false, false,
	}; 

	static String[] subLegendPrefixs = new String[] {
		"<html>&sigma;<sub>cp</sub>=</html>",
		"<html>&epsilon;<sub>cp</sub>=</html>",
		"<html> th<sub>cm</sub>=</html>",
		"<html> &sigma;<sub>cm</sub>=</html>",
		"<html> &epsilon;<sub>cm</sub>=</html>",
		"<html> G<sub>cm</sub>=</html>",
		"<html> C<sub>cm</sub>=</html>",
	};

	static String[] subLegendSuffixs= new String[] {
		"<html> S/m</html>",
		"",
		"<html> nm</html>",
		"<html> S/m</html>",
		"",
		"<html> S/m<sup>2</sup></html>",
		"<html> mF/m<sup>2</sup></html>",
	};

	boolean[] selectedChild = new boolean[] {
			false, false, false, false, false, false, false,
	}; 
	
	/**
	 * Inner semi-axes of the ellipsoid, each outer semi-axis minus th_cm, set by computeValues.
	 */
	double a1, b1, c1;
	private double sigma_cp = 0.1,     // sigma of the cytoplasm  
            epsilonr_cp = 50,    // relative permittivity of the cytoplasm (no units)
            th_cm = 0,           // membrane thickness

            sigma_cm = 0,        // membrane sigma
            epsilonr_cm = 0;     // membrane relative permittivity

    boolean electricalModel = false;
	private double gcm = 0.0,
            ccm = 0.0;

	private double epsilon_cm = MyDEP.epsilon0;
	private double epsilon_cyto = MyDEP.epsilon0;
	
	/**
	 * Stays 1 while th_cm is 0, for example in the electrical model parsed from text where th_cm
	 * is never read.
	 */
	private double r1OnR0_cube = 1; // (r0 - th_memb)^3/r0^3
	/**
	 * Per-axis factors of the inner ellipsoid and the inner-to-outer volume ratio, cached by
	 * computeValues for getCm.
	 */
	double a_1_x, a_1_y, a_1_z;
	double a1OnA0_cube;
	Complex c_epsilon_0;
	Complex c_epsilon_1;
	Complex c_epsilon_01;
	Complex cp0, cp1, cp2;
	/**
	 * Cleared by setValues and set by the two convert methods; nothing else in this class reads
	 * it.
	 */
	boolean converted = false;

	/**
	 * Joins the superclass field names and this class's column names, each followed by a tab,
	 * giving the header matching the save layout.
	 */
	public static String getFieldsString(){
		String string = "";
		for (int i=0;i<fields.length;i++)
			string = string.concat(fields[i]+'\t');
		string = string.concat(getChildFieldsString());
		return string;
	}

	public static String getChildFieldsString(){
		String string = "";
		for (int i=0;i<childFields.length;i++)
			string = string.concat(childFields[i]+'\t');
		return string;
	}

	/**
	 * Always adds the two cytoplasm entries in legend group 3, then only the entries that fit the
	 * current mode: indices 2 to 4 for the classical membrane, 5 and 6 for the electrical one.
	 */
	@Override
	public Vector<LegendField> addSubFieldLegend(Vector<LegendField> vLegendFields) {
	    vLegendFields.addElement(new LegendField(3, 0, 
	    		subLegendSelected[0], 
	    		subLegendFields[0]));
	    vLegendFields.addElement(new LegendField(3, 1, 
	    		subLegendSelected[1], 
	    		subLegendFields[1]));
	    if (!electricalModel) {
	    	vLegendFields.addElement(new LegendField(3, 2, 
	    			subLegendSelected[2], 
	    			subLegendFields[2]));
	    	vLegendFields.addElement(new LegendField(3, 3, 
	    			subLegendSelected[3], 
	    			subLegendFields[3]));
	    	vLegendFields.addElement(new LegendField(3, 4, 
	    			subLegendSelected[4], 
	    			subLegendFields[4]));
	    } else {
	    	vLegendFields.addElement(new LegendField(3, 5, 
	    			subLegendSelected[5], 
	    			subLegendFields[5]));
	    	vLegendFields.addElement(new LegendField(3, 6, 
	    			subLegendSelected[6], 
	    			subLegendFields[6]));
	    }
		return vLegendFields;
	}
	
	public void setSubLegendFields(int legendIndex, boolean selected) {
		subLegendSelected[legendIndex] = selected;
	}
	
	/**
	 * Maps the names also used by sameAsExcept to flag indices; any other name leaves every flag
	 * unchanged.
	 */
	public void setSubLegendFields(String field, boolean selected) {
		if (field.equals("Sigmacp"))
    		subLegendSelected[0] = selected;
    	else if (field.equals("Epsilonrcp"))
    		subLegendSelected[1] = selected;
    	else if (field.equals("Thcm"))
    		subLegendSelected[2] = selected;
    	else if (field.equals("Sigmacm"))
    		subLegendSelected[3] = selected;
    	else if (field.equals("Epsilonrcm"))
    		subLegendSelected[4] = selected;
    	else if (field.equals("Gcm"))
    		subLegendSelected[5] = selected;
    	else if (field.equals("Ccm"))
    		subLegendSelected[6] = selected;
	}
	
	/**
	 * Formats the value in the unit the legend shows: th_cm of 5e-9 m becomes 5 (nm) and ccm of
	 * 0.01 F/m2 becomes 10 (mF/m2). An index outside 0 to 6 fails on the prefix array.
	 */
	public String getSubLegendFieldsValue(int legendIndex) {
		String string = "";
		if (legendIndex == 0)
			string = getFormat(sigma_cp);
		else if (legendIndex == 1)
			string = getFormat(epsilonr_cp);
		else if (legendIndex == 2)
			string = getFormat(th_cm/(double)1e-9);
		else if (legendIndex == 3)
			string = getFormat(sigma_cm);
		else if (legendIndex == 4)
			string = getFormat(epsilonr_cm);
		else if (legendIndex == 5)
			string = getFormat(gcm);
		else if (legendIndex == 6)
			string = getFormat(ccm/(double) 1e-3);
		string = Html.concatHtml(subLegendPrefixs[legendIndex], 
				string, 
				subLegendSuffixs[legendIndex]);
		return string;
	}
	
	/**
	 * Appends exactly eight tab-terminated columns after the superclass text; the columns of the
	 * unused mode stay empty so positions never shift.
	 */
	public String save(){
		String string = super.save();

		string = string.concat(getFormat(sigma_cp)+'\t');
		string = string.concat(getFormat(epsilonr_cp)+'\t');

		// Classical example: 0.1, 50, false, th, sigma, eps, then two empty columns; electrical:
		// 0.1, 50, true, three empty columns, gcm, ccm.
		if (!electricalModel){
			string = string.concat(String.valueOf(electricalModel)+'\t');
			string = string.concat(getFormat(th_cm)+'\t');
			string = string.concat(getFormat(sigma_cm)+'\t');
			string = string.concat(getFormat(epsilonr_cm)+'\t');
			string = string.concat("\t");
			string = string.concat("\t");
		}else{
			string = string.concat(String.valueOf(electricalModel)+'\t');
			string = string.concat("\t");
			string = string.concat("\t");
			string = string.concat("\t");
			string = string.concat(getFormat(gcm)+'\t');
			string = string.concat(getFormat(ccm)+'\t');
		}
		return string;
	}

	public SingleShell(boolean editable) {
		super(editable);
	}
	
	/**
	 * Parses the text written by save; the superclass consumes its own columns first.
	 */
	public SingleShell(String string, boolean editable) throws Exception{
		super(editable);
		// The -1 limit keeps trailing empty strings, so the empty columns of either mode still
		// count as entries and indexes 6 and 7 exist.
		String strings[] = string.split("\\t", -1);
		// The returned array starts at this class's first column, which is why the reads below
		// begin at index 0.
		strings = super.setValues(strings);

		sigma_cp = Double.parseDouble(strings[0]);
		epsilonr_cp = Double.parseDouble(strings[1]);

		// Boolean.parseBoolean gives false for anything but "true", so an unexpected flag text
		// falls back to the classical columns.
		electricalModel = Boolean.parseBoolean(strings[2]);
		if (!electricalModel){
			th_cm = Double.parseDouble(strings[3]);
			sigma_cm = Double.parseDouble(strings[4]);
			epsilonr_cm = Double.parseDouble(strings[5]);
		}else{
			gcm = Double.parseDouble(strings[6]);
			ccm = Double.parseDouble(strings[7]);
		}
		computeValues();
	}

	/**
	 * Copies through setValues so the derived values are rebuilt from the source's raw parameters
	 * rather than copied.
	 */
	public SingleShell(SingleShell singleShell, boolean editable) {
		super(singleShell, editable);
		setValues(
				singleShell.sigma_cp,     // sigma of the cytoplasm. 
				singleShell.epsilonr_cp,  // relative permittivity of the cytoplasm. No units.
				singleShell.electricalModel,
				singleShell.th_cm,
				singleShell.sigma_cm,
				singleShell.epsilonr_cm,
				singleShell.gcm,
				singleShell.ccm
				);
		computeValues();
	}
	
    @Override
	public SingleShell clone() {
		return new SingleShell(this, editable);
	}
	
	@Override
	public void loadFrom(Model model) {
		super.loadFrom(model);
		SingleShell singleShell = (SingleShell) model;
			setValues(
				singleShell.sigma_cp,     // sigma of the cytoplasm. 
				singleShell.epsilonr_cp,  // relative permittivity of the cytoplasm. No units.
				singleShell.electricalModel,
				singleShell.th_cm,
				singleShell.sigma_cm,
				singleShell.epsilonr_cm,
				singleShell.gcm,
				singleShell.ccm
				);
	}

	/**
	 * Stores all eight raw parameters regardless of mode, then rebuilds every cached value;
	 * converted is reset after the recompute.
	 */
	public void setValues(double sigma_cyto, 
			double epsilonr_cyto,
			boolean electricalModel,
			double th_memb, 
			double sigma_memb,
			double epsilonr_memb,
			double gcm,
			double ccm) {
		this.sigma_cp = sigma_cyto;
		this.epsilonr_cp = epsilonr_cyto;
		this.electricalModel = electricalModel;
		this.th_cm = th_memb;
		this.sigma_cm = sigma_memb;
		this.epsilonr_cm = epsilonr_memb;
		this.gcm = gcm;
		this.ccm = ccm;
		computeValues();
		converted = false;
	}

	/**
	 * Must run after any change of the outer size, th_cm or the permittivities, since getCm only
	 * reads these caches.
	 */
	@Override
	public void computeValues(){
		epsilon_cyto = epsilonr_cp*MyDEP.epsilon0;
		epsilon_cm = epsilonr_cm*MyDEP.epsilon0;
		// With r_ext 5e-6 m and th_cm 5e-9 m, r1 is 4.995e-6 m and the cubed ratio is 0.999^3,
		// about 0.997.
		double r1 = r_ext - th_cm;
		a1 = a_ext - th_cm;
		b1 = b_ext - th_cm;
		c1 = c_ext - th_cm;
		r1OnR0_cube = r1*r1*r1/(r_ext*r_ext*r_ext);
		a1OnA0_cube = a1*b1*c1/(a_ext*b_ext*c_ext);
		// Each axis factor is abc/3 times Carlson's RD with that axis's squared semi-axis last;
		// for a sphere RD(x,x,x) is x^(-3/2), so every factor reduces to 1/3.
		double   int_1_x  = EllipticIntegral.RD(c1*c1, b1*b1, a1*a1);
		a_1_x = a1*b1*c1/3 * int_1_x;
		double   int_1_y  = EllipticIntegral.RD(a1*a1, c1*c1, b1*b1);
		a_1_y = a1*b1*c1/3 * int_1_y;
		double   int_1_z  = EllipticIntegral.RD(b1*b1, a1*a1, c1*c1);
		a_1_z = a1*b1*c1/3 * int_1_z;
		double   int_0_x  = EllipticIntegral.RD(c_ext*c_ext, b_ext*b_ext, a_ext*a_ext);
		// Outer-ellipsoid factors go into the superclass array at indices 1 to 3; index 0 holds
		// the sphere's value 1/3.
		ellipseCoefs[1] = a_ext*b_ext*c_ext/3 * int_0_x;
		double   int_0_y  = EllipticIntegral.RD(a_ext*a_ext, c_ext*c_ext, b_ext*b_ext);
		ellipseCoefs[2] = a_ext*b_ext*c_ext/3 * int_0_y;
		double   int_0_z  = EllipticIntegral.RD(b_ext*b_ext, a_ext*a_ext, c_ext*c_ext);
		ellipseCoefs[3] = a_ext*b_ext*c_ext/3 * int_0_z;
		ellipseCoefs[0] = 1.0/3.0;
	}

	/**
	 * Returns the shared results array: index 0 for the spherical cell and 1 to 3 for the
	 * ellipsoid along x, y and z. The array and the cp fields are overwritten on each call.
	 */
	public Complex[] getCm(double angularFreq){
		// complexe epsilon de la cellule
		c_epsilon_1 = new Complex(epsilon_cyto, -sigma_cp/angularFreq);
		c_epsilon_0 = new Complex(epsilon_cm, -sigma_cm/angularFreq);

		// complexe epsilon de la cellule isotrope
		if (!electricalModel){
			// Classical sphere: numerator and denominator combine the cytoplasm, twice the
			// membrane value and their difference weighted by the cubed radius ratio.
			cp0 = c_epsilon_1.sub(c_epsilon_0);
			cp1 = c_epsilon_1.add(2, c_epsilon_0).add(2*r1OnR0_cube, cp0);
			cp2 = c_epsilon_1.add(2, c_epsilon_0).sub(  r1OnR0_cube, cp0);
			c_epsilon_01 = c_epsilon_0.multiply(cp1.divide(cp2));
		}else{
			// Electrical sphere: the membrane term (ccm - j gcm/omega) scaled by r_ext is combined
			// with the cytoplasm as product over sum.
			cp0 = new Complex(ccm, -gcm/angularFreq).multiply(r_ext);
			cp1 = cp0.multiply(c_epsilon_1);
			cp2 = cp0.add(c_epsilon_1);
			c_epsilon_01 = cp1.divide(cp2);
		}
		results[0] = c_epsilon_01;

		// complexe epsilon(x) de la cellule elliposidale
		cp0 = c_epsilon_1.sub(c_epsilon_0);
		cp1 = c_epsilon_0.add(a_1_x, cp0).add(a1OnA0_cube*(1-ellipseCoefs[1]), cp0);
		cp2 = c_epsilon_0.add(a_1_x, cp0).sub(a1OnA0_cube*  ellipseCoefs[1], cp0);
		results[1] = c_epsilon_0.multiply(cp1.divide(cp2));

		// complexe epsilon(y) de la cellule elliposidale
		cp0 = c_epsilon_1.sub(c_epsilon_0);
		cp1 = c_epsilon_0.add(a_1_y, cp0).add(a1OnA0_cube*(1-ellipseCoefs[2]), cp0);
		cp2 = c_epsilon_0.add(a_1_y, cp0).sub(a1OnA0_cube*  ellipseCoefs[2], cp0);
		results[2] = c_epsilon_0.multiply(cp1.divide(cp2));

		// complexe epsilon(z) de la cellule elliposidale
		cp0 = c_epsilon_1.sub(c_epsilon_0);
		cp1 = c_epsilon_0.add(a_1_z, cp0).add(a1OnA0_cube*(1-ellipseCoefs[3]), cp0);
		cp2 = c_epsilon_0.add(a_1_z, cp0).sub(a1OnA0_cube*  ellipseCoefs[3], cp0);
		results[3] = c_epsilon_0.multiply(cp1.divide(cp2));

		return results;
	}

	/**
	 * Gives gcm = sigma_cm/th_cm and ccm = epsilon_cm/th_cm; sigma_cm 1e-6 S/m with th_cm 5e-9 m
	 * gives gcm 200 S/m2. A th_cm of 0 divides by zero.
	 */
	void convertToElectricalModel() {
		if (!electricalModel){
			gcm = sigma_cm/th_cm;
			ccm = epsilon_cm/th_cm;
		}
		converted = true;
	}

	/**
	 * Reverse of the electrical conversion, multiplying by th_cm and keeping epsilonr_cm in step
	 * with epsilon_cm.
	 */
	void convertToClassicalModel() {
		if (electricalModel){
			sigma_cm = gcm*th_cm;
			epsilon_cm = ccm*th_cm;
			epsilonr_cm = epsilon_cm/MyDEP.epsilon0;
		}
		converted = true;
	}

	/**
	 * Compares every raw parameter exactly, including those of the inactive mode.
	 */
	public boolean sameAs(Model model){
		if (!super.sameAs(model)) return false;
		SingleShell singleShell = (SingleShell)model;
		if (sigma_cp != singleShell.sigma_cp) return false;
		if (epsilonr_cp != singleShell.epsilonr_cp) return false;
		if (th_cm != singleShell.th_cm) return false;
		if (sigma_cm != singleShell.sigma_cm) return false;
		if (epsilonr_cm != singleShell.epsilonr_cm) return false;
		if (electricalModel != singleShell.electricalModel) return false;
		if (gcm != singleShell.gcm) return false;
		if (ccm != singleShell.ccm) return false;
		return true;
	}

	/**
	 * Only the five classical parameters can be excused by name; the mode flag, gcm and ccm must
	 * always match.
	 */
	public boolean sameAsExcept(Model model, String exceptName) {
		if (!super.sameAsExcept(model, exceptName)) return false;
		SingleShell singleShell = (SingleShell)model;
		if (sigma_cp != singleShell.sigma_cp && !exceptName.equals("Sigmacp")) return false;
		if (epsilonr_cp != singleShell.epsilonr_cp && !exceptName.equals("Epsilonrcp")) return false;
		if (th_cm != singleShell.th_cm && !exceptName.equals("Thcm")) return false;
		if (sigma_cm != singleShell.sigma_cm && !exceptName.equals("Sigmacm")) return false;
		if (epsilonr_cm != singleShell.epsilonr_cm && !exceptName.equals("Epsilonrcm")) return false;
		if (electricalModel != singleShell.electricalModel) return false;
		if (gcm != singleShell.gcm) return false;
		if (ccm != singleShell.ccm) return false;
		return true;
	}
	
	// -- get
	public SingleShell getAncestor(){
		return (SingleShell) ((SingleShell)super.getAncestor());
	}

	// -- set	
	public void setElectricalModel(boolean electricalModel) {
		this.electricalModel = electricalModel;
	}	
	
	public void setSigmacp(double sigma_cp) {
		this.sigma_cp = sigma_cp;
	}

	public double getSigmacp() {
		return sigma_cp;
	}

	/**
	 * Keeps epsilon_cyto in step without a full recompute, as getCm reads epsilon_cyto directly.
	 */
	public void setEpsilonrcp(double epsilonr_cp) {
		this.epsilonr_cp = epsilonr_cp;
		epsilon_cyto = epsilonr_cp*MyDEP.epsilon0;
	}

	public double getEpsilonrcp() {
		return epsilonr_cp;
	}

	public double getEpsiloncp() {
		return epsilon_cyto;
	}

	/**
	 * Thickness changes the inner geometry, so all cached ratios and factors are recomputed here.
	 */
	public void setThcm(double th_memb) {
		this.th_cm = th_memb;
		computeValues();
	}

	public double getThcm() {
		return th_cm;
	}

	/**
	 * getCm reads sigma_cm directly, so no recompute is needed after this setter.
	 */
	public void setSigmacm(double sigma_memb) {
		this.sigma_cm = sigma_memb;
	}

	public double getSigmacm() {
		return sigma_cm;
	}

	public void setEpsilonrcm(double epsilonr_memb) {
		this.epsilonr_cm = epsilonr_memb;
		epsilon_cm = epsilonr_memb*MyDEP.epsilon0;
	}
	/**
	 * Sets the absolute membrane permittivity and derives the relative one to keep both fields
	 * consistent.
	 */
	public void setEpsiloncm(double epsilon_cm) {
		this.epsilon_cm = epsilon_cm;
		epsilonr_cm = epsilon_cm/MyDEP.epsilon0;
	}

	public double getEpsilonrcm() {
		return epsilonr_cm;
	}
	public double getEpsiloncm() {
		return epsilon_cm;
	}

	public void setGCm(double gcm) {
		this.gcm = gcm;
	}

	public double getGCm() {
		return gcm;
	}

	public void setCCm(double ccm) {
		this.ccm = ccm;
	}
	public double getCCm() {
		return ccm;
	}

	public boolean isElectricalModel(){
		return electricalModel;
	}
	
	public int getType() {
		return SINGLE_SHELL;
	}

	/**
	 * Returns null when the model can be computed, otherwise the first failing check's HTML
	 * message; the superclass checks run first.
	 */
	@Override
	public String isOkToCompute() {		
        String message = _isOkToCompute();
		if (message!= null) return message;
		
		if ( sigma_cp < MyDEP.sigmaMin || sigma_cp > MyDEP.sigmaMax ) 
			return "<html>&sigma;<sub>cp</sub> value is out of range</html>";
        
		if ( epsilonr_cp < MyDEP.epsilonMin || epsilonr_cp > MyDEP.epsilonMax ) 
			return "<html>&epsilon;<sub>cp</sub> value is out of range</html>";
        
		if ( th_cm < MyDEP.thMin ) 
			return "<html>th<sub>cm</sub> value is out of range</html>";
		// The membrane must be thinner than the outer radius, or than each of the three semi-axes
		// for an ellipse, so the inner size stays positive.
		if (!ellipse) {
			if ( th_cm >= r_ext ) 
				return "<html>r<sub>ext</sub> should be greater than th<sub>cm</sub></html>";
        } else {
			if ( th_cm >= a_ext ) 
				return "<html>a<sub>ext</sub> should be greater than th<sub>cm</sub></html>";
			if ( th_cm >= b_ext ) 
				return "<html>b<sub>ext</sub> should be greater than th<sub>cm</sub></html>";
        	if (th_cm >= c_ext) {
        		return "<html>c<sub>ext</sub> should be greater than th<sub>cm</sub></html>";        		
        	}
        }
        if ( sigma_cm < MyDEP.sigmaMin || sigma_cm > MyDEP.sigmaMax ) 
			return "<html>&sigma;<sub>cm</sub> value is out of range</html>";
        
		if ( epsilonr_cm < MyDEP.epsilonMin || epsilonr_cm > MyDEP.epsilonMax ) 
			return "<html>&epsilon;<sub>cm</sub> value is out of range</html>";

		if ( electricalModel && gcm < 0 ) 
			return "<html>g<sub>cm</sub> value is out of range</html>";
		if ( electricalModel && ccm < 0 ) 
			return "<html>c<sub>cm</sub> value is out of range</html>";
		return null;
	}
	
	public String toString(){
		return getName();
	}

	public TableModelConstants getTableModel() {
		return TableModelConstants.SINGLE_SHELL;
	}

	/**
	 * Same eight columns and empty placeholders as save, as list entries instead of tab-joined
	 * text.
	 */
	public ArrayList<String> saveArrayList() {
		ArrayList<String> list = super.saveArrayList();
		list.add(getFormat(sigma_cp));
		list.add(getFormat(epsilonr_cp));
		if (!electricalModel){
			list.add(String.valueOf(electricalModel));
			list.add(getFormat(th_cm));
			list.add(getFormat(sigma_cm));
			list.add(getFormat(epsilonr_cm));
			list.add("");
			list.add("");
		}else{
			list.add(String.valueOf(electricalModel));
			list.add("");
			list.add("");
			list.add("");
			list.add(getFormat(gcm));
			list.add(getFormat(ccm));
		}
		return list;
	}

	/**
	 * Array form of the parsing constructor; the strings must already be split, keeping empty
	 * entries for the unused mode.
	 */
	public SingleShell(String[] strings, boolean editable) throws Exception {
		super(editable);
		strings = super.setValues(strings);

		sigma_cp = Double.parseDouble(strings[0]);
		epsilonr_cp = Double.parseDouble(strings[1]);

		electricalModel = Boolean.parseBoolean(strings[2]);
		if (!electricalModel){
			th_cm = Double.parseDouble(strings[3]);
			sigma_cm = Double.parseDouble(strings[4]);
			epsilonr_cm = Double.parseDouble(strings[5]);
		}else{
			gcm = Double.parseDouble(strings[6]);
			ccm = Double.parseDouble(strings[7]);
		}
		computeValues();
	}

}
