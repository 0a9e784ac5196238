/*
 * Holds the parameters of a suspending medium and converts them to and from a six-cell row (name,
 * remark, sigma, epsilonr, volume fraction, mixing rule). Numbers are written through getFormat,
 * which picks scientific or plain notation in US format so the text constructors can parse them
 * back. The legend arrays are static and shared by every instance: setLegendFields changes the
 * selection for all media, and getLegendFieldsValue builds the text for one of the four legend
 * entries. An ancestor reference records the medium a copy was loaded from, and sameAs compares
 * everything but the remark.
 */
package org.valnotra.mydep.mediums;

import ampere.util.string.Html;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.datas.LegendField;

/**
 * Suspending medium: conductivity sigma (S/m), relative permittivity epsilonr, volume fraction of
 * the particles and the mixing rule (computeType 0 Maxwell, otherwise Hanai).
 * Saved columns follow the medium table: name, remark, sigma, epsilon (relative), volumeFraction,
 * computeType.
 */
public class Medium {
	/**
	 * Column headers for the text format, in the same order as saveArrayList.
	 */
	static String[] fields = { "name", "remark", "sigma (S/m)", "epsilonr", "volumeFraction", "computeType" };

	/**
	 * Legend level 1. Static like the model legends, so a selection applies to every medium.
	 */
	static String[] legendFields = { "medium name", "<html>&sigma;<sub>m</sub> (S/m)</html>",
			"<html>&epsilon;<sub>m</sub></html>", "<html>&phi; (volume fraction)</html>" };
	/**
	 * Shared by all instances: changing one entry affects the legend of every medium.
	 */
	static boolean[] legendSelected = { false, false, false, false };
	static String[] legendPrefixs = { "", "<html>&sigma;<sub>m</sub>=</html>", "<html>&epsilon;<sub>m</sub>=</html>",
			"<html>&phi;=</html>" };
	static String[] legendSuffixs = { "", "<html> S/m</html>", "", "" };


	/**
	 * The medium this one was loaded from; null unless loadFrom or the copy constructor sets it.
	 */
	public Medium ancestor = null;
	public String name = "";
	public String remark = "";
	/**
	 * Defaults are sigma 0.01 S/m, epsilonr 78, no particles, and rule 0.
	 */
	double sigma = 0.01;
	double epsilonr = 78;
	double volumeFraction = 0;
	int computeType = 0;
	protected boolean editable = false;

	/**
	 * Built by init with US symbols, so the decimal separator is always a dot whatever the default
	 * locale.
	 */
	NumberFormat scientificFormat;
	NumberFormat doubleFormat;

	public static String getFieldsString() {
		String string = "";
		for (int i = 0; i < fields.length; i++)
			string = string.concat(fields[i] + '\t');
		return string;
	}

	public Medium(boolean editable) {
		this.editable = editable;
		init();
	}

	public Medium(Medium medium, boolean editable) {
		this(editable);
		// Copies the source's ancestor, not the source itself; loadFrom instead makes the source
		// the ancestor.
		setValues(medium);
		this.ancestor = medium.ancestor;
	}

	/** Text database line, tab separated. */
	public Medium(String line, boolean editable) throws Exception {
		// The -1 limit keeps trailing empty cells, so an empty remark still takes its own
		// position; save ends with a tab, which only adds an empty seventh cell that is ignored.
		this(line.split("\\t", -1), editable);
	}

	/** SQL row without id, or the cells of a text line. */
	public Medium(String[] strings, boolean editable) throws Exception {
		this(editable);
		name = strings[0];
		remark = strings[1];
		sigma = Double.parseDouble(strings[2]);
		epsilonr = Double.parseDouble(strings[3]);
		volumeFraction = Double.parseDouble(strings[4]);
		// Fewer than six cells throws ArrayIndexOutOfBoundsException, and a bad number throws
		// NumberFormatException; the rule value is trimmed, the doubles are parsed as they are.
		computeType = Integer.parseInt(strings[5].trim());
	}

	void init() {
		scientificFormat = NumberFormat.getInstance(Locale.US);
		if (scientificFormat instanceof DecimalFormat)
			((DecimalFormat) scientificFormat).applyPattern("0.0#####E0");
		doubleFormat = NumberFormat.getInstance(Locale.US);
		if (doubleFormat instanceof DecimalFormat)
			((DecimalFormat) doubleFormat).applyPattern("0.0#####");
	}

	String getFormat(double val) {
		// Example: 0.01 gives "1.0E-2", 2e7 gives "2.0E7", 78 gives "78.0" and 0 gives "0.0";
		// values at or below 0.1, except 0, and values above 1e6 use the scientific pattern.
		if ((val <= 0.1 && val != 0) || val > 1e6)
			return scientificFormat.format(val);
		return doubleFormat.format(val);
	}

	void setValues(Medium medium) {
		name = medium.name;
		remark = medium.remark;
		sigma = medium.sigma;
		epsilonr = medium.epsilonr;
		volumeFraction = medium.volumeFraction;
		computeType = medium.computeType;
	}

	@Override
	public Medium clone() {
		// The copy keeps this medium's editable flag and its ancestor.
		return new Medium(this, editable);
	}

	/** copies all values of the given medium, which becomes the ancestor */
	public void loadFrom(Medium medium) {
		setValues(medium);
		// Unlike the copy constructor, the editable flag is taken from the source too.
		editable = medium.editable;
		ancestor = medium;
	}

	public Medium getAncestor() {
		return ancestor;
	}

	public String save() {
		String string = "";
		for (String s : saveArrayList())
			string = string.concat(s + '\t');
		return string;
	}

	public ArrayList<String> saveArrayList() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(name);
		list.add(remark);
		list.add(getFormat(sigma));
		list.add(getFormat(epsilonr));
		list.add(getFormat(volumeFraction));
		list.add(String.valueOf(computeType));
		return list;
	}

	/** returns null when the medium can be used, else an html message */
	public String isOkToCompute() {
		// Bounds come from MyDEP; the volume fraction must lie in [0, 1).
		if (sigma < MyDEP.sigmaMin || sigma > MyDEP.sigmaMax)
			return "<html>&sigma;<sub>m</sub> value is out of range</html>";
		if (epsilonr < MyDEP.epsilonMin || epsilonr > MyDEP.epsilonMax)
			return "<html>&epsilon;<sub>m</sub> value is out of range</html>";
		if (volumeFraction < 0 || volumeFraction >= 1)
			return "<html>volume fraction value is out of range</html>";
		return null;
	}

	public boolean sameAs(Medium medium) {
		return sameAsExcept(medium, "");
	}

	/** as sameAs, ignoring the named field ("Sigma" or "Epsilonr") */
	public boolean sameAsExcept(Medium medium, String fieldName) {
		// The remark is never compared; an empty fieldName compares every other field, and a name
		// that is not "Sigma" or "Epsilonr" ignores nothing.
		if (!name.equals(medium.name)) return false;
		if (sigma != medium.sigma && !fieldName.equals("Sigma")) return false;
		if (epsilonr != medium.epsilonr && !fieldName.equals("Epsilonr")) return false;
		if (volumeFraction != medium.volumeFraction) return false;
		if (computeType != medium.computeType) return false;
		return true;
	}

	public Vector<LegendField> addFieldLegend(Vector<LegendField> vLegendFields) {
		for (int i = 0; i < legendFields.length; i++)
			vLegendFields.addElement(new LegendField(1, i, legendSelected[i], legendFields[i]));
		return vLegendFields;
	}

	public String getLegendFieldsValue(int legendIndex) {
		String string = "";
		if (legendIndex == 0)
			string = name;
		else if (legendIndex == 1)
			string = getFormat(sigma);
		else if (legendIndex == 2)
			string = getFormat(epsilonr);
		else if (legendIndex == 3)
			string = getFormat(volumeFraction);
		// The index must be 0 to 3, since it also selects the prefix and suffix entries.
		return Html.concatHtml(legendPrefixs[legendIndex], string, legendSuffixs[legendIndex]);
	}

	public void setLegendFields(int legendIndex, boolean value) {
		legendSelected[legendIndex] = value;
	}

	public void setLegendFields(String field, boolean value) {
		// Only "Sigma" and "Epsilonr" are recognised; any other name leaves the selection
		// unchanged.
		if (field.equals("Sigma"))
			legendSelected[1] = value;
		else if (field.equals("Epsilonr"))
			legendSelected[2] = value;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public double getSigma() {
		return sigma;
	}

	public void setSigma(double sigma) {
		this.sigma = sigma;
	}

	public double getEpsilonr() {
		return epsilonr;
	}

	public void setEpsilonr(double epsilonr) {
		this.epsilonr = epsilonr;
	}

	/** absolute permittivity (F/m) */
	public double getEpsilon() {
		// Relative permittivity times the vacuum permittivity held in MyDEP.
		return epsilonr * MyDEP.epsilon0;
	}

	public double getVolumeFraction() {
		return volumeFraction;
	}

	public void setVolumeFraction(double volumeFraction) {
		this.volumeFraction = volumeFraction;
	}

	public int getComputeType() {
		return computeType;
	}

	public void setComputeType(int computeType) {
		this.computeType = computeType;
	}

	public String toString() {
		return name;
	}
}
