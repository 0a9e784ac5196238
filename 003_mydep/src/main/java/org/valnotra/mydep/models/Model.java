/*
 * Holds the common data of a cell model: an outer sphere or ellipsoid sized in meters, an optional
 * nucleus, and bibliographic fields such as name, author, year and DOI. Subclasses supply the
 * type, cloning, complex values per wavelength and the derived values that computeValues refreshes
 * after each geometry setter. One column layout is used three ways: getModelFieldString gives its
 * header, save and saveArrayList write it, and setValues reads it back and returns any extra
 * columns to the caller. Legend support maps indices 0 to 9 onto static label, prefix, suffix and
 * selection arrays that are shared by every instance.
 */
package org.valnotra.mydep.models;

import ampere.util.string.Html;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import org.valnotra.mydep.Descripted;
import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.datas.CalculatedDatas;
import org.valnotra.mydep.datas.LegendField;
import org.valnotra.mydep.db.TableModelConstants;
import org.valnotra.mydep.primitives.Complex;

/**
 * cette class définit un objet Modèle et permet de gérer l'ensemble des methodes qui font appel au modèle
 * ancestor permet d'enregistrer la version initiale du modèle (après chargement).
 * L'objet est éditable ou non.
 *
 */
public abstract class Model implements Descripted {
	/**
	 * Column headers in the order that save, saveArrayList and setValues use: nine descriptive
	 * columns (0-8), four outer-size columns (9-12), then five nucleus columns (13-17) that are
	 * present only when nucleus is true.
	 */
	static String[] fields = {"name", "author", "year", "journal", "title", "doi", "remark","nucleus", "ellipse"
			, "r_ext (m)", "a_ext (m)", "b_ext (m)", "c_ext (m)", "ellipseLocked", "r_n (m)",  "a_n (m)", "b_n (m)", "c_n (m)"};

	/**
	 * Legend labels indexed 0 to 9; legendSelected, legendPrefixs and legendSuffixs use the same
	 * indices, so all four arrays must keep the same length and order.
	 */
	static String[] legendFields = { "model name", "<html>r<sub>ext</sub> (&mu;m)</html>",
			"<html>a<sub>ext</sub> (&mu;m)</html>", "<html>b<sub>ext</sub> (&mu;m)</html>", "<html>c<sub>ext</sub> (&mu;m)</html>",
			"<html>r<sub>n</sub> (&mu;m)</html>", "<html>a<sub>n</sub> (&mu;m)</html>", "<html>b<sub>n</sub> (&mu;m)</html>",
			"<html>c<sub>n</sub> (&mu;m)</html>", "orientation" };

	/**
	 * Static, so a legend selection made through any model changes it for every model; by default
	 * only the model name (index 0) is selected.
	 */
	static boolean[] legendSelected = { true, false, false, false, false, false, false, false, false, false };

	/**
	 * Each prefix and suffix is wrapped around the value in getLegendFieldsValue, so index 1 with
	 * r_ext = 3.3e-6 gives r_ext=, then 3.3, then a micrometre suffix.
	 */
	static String[] legendPrefixs = { "", "<html>r<sub>ext</sub>=</html>", "<html>a<sub>ext</sub>=</html>",
			"<html>b<sub>ext</sub>=</html>", "<html>c<sub>ext</sub>=</html>", "<html>r<sub>n</sub>=</html>",
			"<html>a<sub>n</sub>=</html>", "<html>b<sub>n</sub>=</html>", "<html>c<sub>n</sub>=</html>", "" };

	static String[] legendSuffixs = { "", "<html> &mu;m</html>", "<html> &mu;m</html>", "<html> &mu;m</html>", "<html> &mu;m</html>",
			"<html> &mu;m</html>", "<html> &mu;m</html>", "<html> &mu;m</html>", "<html> &mu;m</html>", "" };


	/**
	 * Indexed by the orientation field; getLegendFieldsValue reads it for legend index 9, and only
	 * when ellipse is true.
	 */
	String[] orientations={"randomly oriented","oriented along a","oriented along b", "oriented along c"};

	// types :
	public static int HOMOGENEOUS_SPHERE = 1;
	public static int SINGLE_SHELL = 2;
	public static int TWO_SHELL = 3;
	public static int THREE_SHELL = 4;
	public static int FOUR_SHELL = 5;

	/**
	 * Values for the constructors' editable argument.
	 */
	public static boolean EDITABLE = true;
	public static boolean NO_EDITABLE = false;

	/**
	 * The model this one was loaded from. loadFrom sets it to the source model, while the copy
	 * constructor takes over the source's own ancestor.
	 */
	public Model ancestor = null;

	public String name;
	public String author;
	public String year;
	public String journal;
	public String title;
	public String doi;

	public String remark;
	public String userText;

	public boolean nucleus = false; // a nucleus is defined or not

	// external part
	public double r_ext = 3.3e-6;

	// ellipsoid external parameter :
	public boolean ellipse = false;
	/**
	 * When ellipse is false, setValues sets all three semi-axes to r_ext. When ellipse is true, it
	 * sets r_ext to their mean.
	 */
	public double a_ext = 3.3e-6;
	public double b_ext = 3.3e-6;
	public double c_ext = 3.3e-6;
	/**
	 * Index into orientations. sameAs and sameAsExcept compare it only for ellipsoid models.
	 */
	public int orientation = 0;


	// nucleus parameters
	public boolean ellipseLocked = true; // lock ellipse nucleus
	/**
	 * When ellipseLocked is true, b_n and c_n follow a_n using the outer ratios b_ext/a_ext and
	 * c_ext/a_ext (see setAn, setEllipseLocked, getBn and getCn).
	 */
	public double r_n = 0.7128;

	// nucleus ellipsoid :
	public double a_n = 0.7128;
	public double b_n = 0.7128;
	public double c_n = 0.7128;

	/**
	 * setModelValues assigns this array by reference, so a copy made with the copy constructor or
	 * loadFrom shares the same array as its source.
	 */
	boolean[] selectedLegendFiles = {true,true,false,false,false,false,false,false};

	int[] sorter;

	// dipole ellipsoid
	double[] ellipseCoefs = new double[4];

	// l'objet peut être éditer si editable = true
	protected boolean editable = false;

	// tool tip : auteur et année du model courant
	String tooltip;

	public CalculatedDatas datas = null;

	/**
	 * Both formats are built by init with Locale.US; getFormat needs them, so init must run before
	 * save, saveArrayList or getLegendFieldsValue.
	 */
	NumberFormat doubleFormat;
	NumberFormat scientificFormat;
	Complex[] results;

	public abstract int getType();

	public abstract Model clone();

	public abstract Complex[] getCm(double wl);

	/**
	 * Recomputes the subclass's derived values. Each geometry setter except setEllipseModel and
	 * setEllipseLocked calls it right after storing its value.
	 */
	public abstract void computeValues();

	public abstract String isOkToCompute();

	/**
	 * Called at the end of addFieldLegend so the subclass can add its own legend entries after the
	 * common ones.
	 */
	public abstract Vector<LegendField> addSubFieldLegend(Vector<LegendField> vLegendFields);

	public abstract String getSubLegendFieldsValue(int legendIndex);

	public abstract void setSubLegendFields(int legendIndex, boolean value);

	/**
	 * Receives every field key that setLegendFields does not recognise.
	 */
	public abstract void setSubLegendFields(String field, boolean value);

	/**
	 * Builds the header line for save. It joins the first 13 entries of fields, or all 18 when
	 * nucleus is true, each followed by a tab, so the header also ends in a tab.
	 */
	public String getModelFieldString() {
		int nbFields = 13;
		if (nucleus)
			nbFields = 18;

		String string = "";
		for (int i = 0; i < nbFields; i++)
			string = string.concat(fields[i] + '\t');
		return string;
	}

	/**
	 * Adds legend entries that fit the current geometry. It always adds the name (0). A sphere
	 * adds r_ext (1), plus r_n (5) when there is a nucleus. An ellipsoid adds a, b, c ext (2-4),
	 * plus the nucleus axes (6-8) when there is one, then orientation (9). The subclass entries
	 * come last, and the same vector is returned.
	 */
	public Vector<LegendField> addFieldLegend(Vector<LegendField> vLegendFields) {
		vLegendFields.addElement(new LegendField(2, 0, legendSelected[0], legendFields[0]));
		if (!ellipse) {
			vLegendFields.addElement(new LegendField(2, 1, legendSelected[1], legendFields[1]));
			if (nucleus)
				vLegendFields.addElement(new LegendField(2, 5, legendSelected[5], legendFields[5]));
		} else {
			vLegendFields.addElement(new LegendField(2, 2, legendSelected[2], legendFields[2]));
			vLegendFields.addElement(new LegendField(2, 3, legendSelected[3], legendFields[3]));
			vLegendFields.addElement(new LegendField(2, 4, legendSelected[4], legendFields[4]));
			if (nucleus) {
				vLegendFields.addElement(new LegendField(2, 6, legendSelected[6], legendFields[6]));
				vLegendFields.addElement(new LegendField(2, 7, legendSelected[7], legendFields[7]));
				vLegendFields.addElement(new LegendField(2, 8, legendSelected[8], legendFields[8]));
			}
			vLegendFields.addElement(new LegendField(2, 9, legendSelected[9], legendFields[9]));

		}
		addSubFieldLegend(vLegendFields);
		return vLegendFields;
	}

	/**
	 * Converts meters to micrometres by dividing by 1e-6, so r_ext = 3.3e-6 becomes 3.3 and is
	 * shown as plain decimals. An index that does not match the geometry, such as 2 on a sphere,
	 * leaves the value empty, but the prefix and suffix are still added. An index outside 0 to 9
	 * throws at the legendPrefixs lookup.
	 */
	public String getLegendFieldsValue(int legendIndex) {
		String string = "";

		if (legendIndex == 0)
			string = name;
		else if (legendIndex == 1 && !ellipse)
			string = getFormat(this.r_ext / 1e-6);
		else if (legendIndex == 2 && ellipse)
			string = getFormat(this.a_ext / 1e-6);
		else if (legendIndex == 3 && ellipse)
			string = getFormat(this.b_ext / 1e-6);
		else if (legendIndex == 4 && ellipse)
			string = getFormat(this.c_ext / 1e-6);
		else if (legendIndex == 5 && !ellipse)
			string = getFormat(this.r_n / 1e-6);
		else if (legendIndex == 6 && ellipse)
			string = getFormat(this.a_n / 1e-6);
		else if (legendIndex == 7 && ellipse)
			string = getFormat(this.b_n / 1e-6);
		else if (legendIndex == 8 && ellipse)
			string = getFormat(this.c_n / 1e-6);
		else if (legendIndex == 9 && ellipse)
			string = orientations[orientation];

		string = Html.concatHtml(legendPrefixs[legendIndex], string, legendSuffixs[legendIndex]);
		return string;
	}

	/**
	 * Maps each field key to its legend index, so for example Rext sets index 1 and Orientation
	 * sets index 9. Keys that are not listed here are passed on to setSubLegendFields. The match
	 * is case-sensitive and the key must not be null.
	 */
	public void setLegendFields(String field, boolean value) {
		if (field.equals("Name"))
			legendSelected[0] = value;
		else if (field.equals("Rext"))
			legendSelected[1] = value;
		else if (field.equals("Aext"))
			legendSelected[2] = value;
		else if (field.equals("Bext"))
			legendSelected[3] = value;
		else if (field.equals("Cext"))
			legendSelected[4] = value;
		else if (field.equals("Rn"))
			legendSelected[5] = value;
		else if (field.equals("An"))
			legendSelected[6] = value;
		else if (field.equals("Bn"))
			legendSelected[7] = value;
		else if (field.equals("Cn"))
			legendSelected[8] = value;
		else if (field.equals("Orientation"))
			legendSelected[9] = value;
		else
			setSubLegendFields(field, value);
	}

	/**
	 * Writes straight into the shared static array, with no check of the index.
	 */
	public void setLegendFields(int legendIndex, boolean value) {
		legendSelected[legendIndex] = value;
	}

	// renvoi la liste des valeurs du model séparé par des tabulations
	public String save() {
		String string = new String(name + '\t');
		string = string.concat(author + '\t');
		string = string.concat(String.valueOf(year) + '\t');
		string = string.concat(journal + '\t');
		string = string.concat(title + '\t');
		string = string.concat(doi + '\t');
		string = string.concat(remark + '\t');
		string = string.concat(String.valueOf(nucleus) + '\t');
		string = string.concat(String.valueOf(ellipse) + '\t');

		// Either r_ext or the three semi-axes are written, and the other slots are left empty. The
		// slot positions must stay fixed because setValues reads them by index.
		if (!ellipse) {
			string = string.concat(getFormat(r_ext) + '\t');
			string = string.concat("" + '\t');
			string = string.concat("" + '\t');
			string = string.concat("" + '\t');
		} else {
			string = string.concat("" + '\t');
			string = string.concat(getFormat(a_ext) + '\t');
			string = string.concat(getFormat(b_ext) + '\t');
			string = string.concat(getFormat(c_ext) + '\t');
		}

		// When the nucleus is locked, b_n and c_n are left empty because setValues rebuilds them
		// from a_n and the outer ratios.
		if (nucleus) {
			string = string.concat(String.valueOf(ellipseLocked) + '\t');
			if (!ellipse) {
				string = string.concat(getFormat(r_n) + '\t');
				string = string.concat("" + '\t');
				string = string.concat("" + '\t');
				string = string.concat("" + '\t');
			} else {
				string = string.concat("" + '\t');
				string = string.concat(getFormat(a_n) + '\t');
				if (!ellipseLocked) {
					string = string.concat(getFormat(b_n) + '\t');
					string = string.concat(getFormat(c_n) + '\t');
				} else {
					string = string.concat("" + '\t');
					string = string.concat("" + '\t');
				}
			}
		}
		return string;
	}

	/**
	 * Every other field keeps its declared default value. init builds the number formats and the
	 * results array.
	 */
	public Model(boolean editable) {
		this.editable = editable;
		init();
	}

	/**
	 * Copies all fields through setModelValues with the new editable flag, but takes
	 * model.ancestor rather than model itself as the ancestor. The datas, results and ellipseCoefs
	 * fields are not copied, and init builds new formats and a new results array.
	 */
	public Model(Model model, boolean editable) {
		// copie du modèle
		this.ancestor = model.ancestor;
		this.setModelValues(model.name, model.author, model.year, model.journal, model.title, model.doi, model.remark, model.userText, editable,
				model.ellipse, model.nucleus, model.r_ext, model.a_ext, model.b_ext, model.c_ext, model.ellipseLocked, model.r_n, model.a_n,
				model.b_n, model.c_n, model.orientation, model.selectedLegendFiles);
		init();
	}

	// ====================================================================================
	void init() {
		// Four slots; they are filled elsewhere.
		this.results = new Complex[4];

		scientificFormat = NumberFormat.getInstance(Locale.US);
		// If the platform gives something other than a DecimalFormat, the pattern is skipped and
		// the default number formatting is used.
		if (scientificFormat instanceof DecimalFormat) {
			((DecimalFormat) scientificFormat).applyPattern("0.0#####E0");
		}

		doubleFormat = NumberFormat.getInstance(Locale.US);
		if (doubleFormat instanceof DecimalFormat) {
			((DecimalFormat) doubleFormat).applyPattern("0.0#####");
		}

	}

	// ====================================================================================
	// copie toutes les informations du model donné, qui devient l'ancêtre
	public void loadFrom(Model model) {
		// Unlike the copy constructor, this records the source model itself as the ancestor and
		// copies its editable flag. It does not call computeValues afterwards.
		this.ancestor = model;
		this.setModelValues(model.name, model.author, model.year, model.journal, model.title, model.doi, model.remark, model.userText,
				model.editable, model.ellipse, model.nucleus, model.r_ext, model.a_ext, model.b_ext, model.c_ext, model.ellipseLocked,
				model.r_n, model.a_n, model.b_n, model.c_n, model.orientation, model.selectedLegendFiles);

	}

	// ====================================================================================
	// permet de charger les valeurs du model (name,author...) à partir de la liste
	// strings préalablement remplie. Si la liste est trop courte on leve une
	// erreur. Renvoi les valeurs restantes de la liste strings.
	public String[] setValues(String[] strings) throws Exception {

		// The first check, for fewer than 10 columns, lets the code read columns 7 and 8 (nucleus
		// and ellipse) before the full count is known. The second check then requires 13 columns,
		// or 18 when there is a nucleus. Because the parseDouble calls below are not caught, text
		// that is not a number makes them throw NumberFormatException.
		if (strings.length < 10)
			throw new Exception();

		this.name = strings[0];
		this.author = strings[1];
		this.year = strings[2];
		this.journal = strings[3];
		this.title = strings[4];
		this.doi = strings[5];
		this.remark = strings[6];
		// userText is not part of the saved columns, so it is always reset here.
		this.userText = "";
		this.nucleus = Boolean.parseBoolean(strings[7]);
		this.ellipse = Boolean.parseBoolean(strings[8]);

		int nbFields = 13;
		if (this.nucleus)
			nbFields = 18;
		if (strings.length < nbFields)
			throw new Exception();

		// !! ellipsoid test
		if (!ellipse) {
			this.r_ext = Double.parseDouble(strings[9]);
			this.a_ext = this.r_ext;
			this.b_ext = this.r_ext;
			this.c_ext = this.r_ext;
		} else {
			this.a_ext = Double.parseDouble(strings[10]);
			this.b_ext = Double.parseDouble(strings[11]);
			this.c_ext = Double.parseDouble(strings[12]);
			this.r_ext = (this.a_ext + this.b_ext + this.c_ext) / 3.;
		}

		if (this.nucleus) {
			this.ellipseLocked = Boolean.parseBoolean(strings[13]);
			if (!ellipse) {
				this.r_n = Double.parseDouble(strings[14]);
				this.a_n = this.r_n;
				this.b_n = this.r_n;
				this.c_n = this.r_n;
			} else {
				this.a_n = Double.parseDouble(strings[15]);
				if (!ellipseLocked) {
					this.b_n = Double.parseDouble(strings[16]);
					this.c_n = Double.parseDouble(strings[17]);
				} else {
					// Rebuilds the locked nucleus axes from the outer shape. For example, with
					// a_ext=4e-6, b_ext=2e-6, c_ext=2e-6 and a_n=1e-6, this gives b_n=0.5e-6,
					// c_n=0.5e-6 and r_n=(1+0.5+0.5)/3 ≈ 0.667e-6. If a_ext is zero, the ratios
					// become infinite or NaN.
					double rapb = b_ext / a_ext;
					double rapc = c_ext / a_ext;
					this.b_n = a_n * rapb;
					this.c_n = a_n * rapc;
				}
				this.r_n = (this.a_n + this.b_n + this.c_n) / 3.;
			}
		}

		tooltip = new String(author + " (" + String.valueOf(year) + ")");

		// Returns the columns after the common block, for example 2 columns when 20 are given and
		// nucleus is true, so that the caller can parse the subclass's own values.
		String[] newStrings = new String[strings.length - nbFields];
		for (int i = 0; i < strings.length - nbFields; i++) {
			newStrings[i] = strings[nbFields + i];
		}
		return newStrings;
	}

	// ====================================================================================
	// Initialisation de toutes les valeurs (utiliser lors de la copie d'un model
	// ancetre)
	public void setModelValues(String name, String author, String year, String journal, String title, String doi, String remark,
			String userText, boolean editable, boolean ellipse, boolean nucleus, double r_ext, double a_ext, double b_ext, double c_ext,
			boolean ellipselocked, double r_n, double a_n, double b_n, double c_n, int orientation, boolean[] selected) {
		// new String(...) throws NullPointerException on a null argument, so every text value
		// except year must be non-null. The tooltip is built from the author and year arguments.
		this.name = new String(name);
		this.author = new String(author);
		this.year = year;
		this.journal = new String(journal);
		this.title = new String(title);
		this.doi = new String(doi);
		this.remark = new String(remark);
		this.userText = new String(userText);
		this.editable = editable;
		this.ellipse = ellipse;
		this.nucleus = nucleus;
		this.r_ext = r_ext;
		this.a_ext = a_ext;
		this.b_ext = b_ext;
		this.c_ext = c_ext;
		this.ellipseLocked = ellipselocked;
		this.r_n = r_n;
		this.a_n = a_n;
		this.b_n = b_n;
		this.c_n = c_n;
		this.orientation = orientation;
		// Stores the caller's array itself rather than a copy.
		this.selectedLegendFiles = selected;

		tooltip = new String(author + " (" + String.valueOf(year) + ")");

	}

	// ====================================================================================
	// Initialisation des principales valeurs du model (privilégier plus haut)
	public void setModelValues(String name, String author, String year, String journal, String title, String doi, String remark,
			String userText, boolean editable) {
		// Sets only the descriptive fields and the editable flag. Geometry, the nucleus and the
		// legend selection keep their current values, and computeValues is not called.
		this.name = new String(name);
		this.author = new String(author);
		this.year = year;
		this.journal = new String(journal);
		this.title = new String(title);
		this.doi = new String(doi);
		this.remark = new String(remark);
		this.userText = new String(userText);
		this.editable = editable;

		tooltip = new String(author + " (" + String.valueOf(year) + ")");
	}

	// ====================================================================================
	// donne la valeur en notation scientifique si valeur minimum ou maximal
	String getFormat(double val) {
		String formater = "";
		if (val <= 0.1 || val > 1e6)
			formater = scientificFormat.format(val);
		else {
			formater = doubleFormat.format(val);
		}
		return formater;
	}

	// ====================================================================================
	public boolean sameAs(Model otherModel) {
		// Compares doubles with exact equality. For spheres, only the name, r_ext and the ellipse
		// flag are compared. For ellipsoids, the outer axes and orientation are also compared, and
		// the nucleus axes too when this model has a nucleus.
		if (!this.name.equals(otherModel.name))
			return false;
		else if (this.r_ext != otherModel.r_ext)
			return false;
		else if (this.ellipse != otherModel.ellipse)
			return false;
		else {
			if (this.ellipse) {
				if (this.a_ext != otherModel.a_ext)
					return false;
				else if (this.b_ext != otherModel.b_ext)
					return false;
				else if (this.c_ext != otherModel.c_ext)
					return false;
				if (this.nucleus) {
					if (this.a_n != otherModel.a_n)
						return false;
					else if (this.b_n != otherModel.b_n)
						return false;
					else if (this.c_n != otherModel.c_n)
						return false;
				}
				if (this.orientation != otherModel.orientation)
					return false;
			}
		}
		return true;
	}

	// ====================================================================================
	// comme sameAs, en ignorant la variable nommée
	public boolean sameAsExcept(Model otherModel, String variable) {
		// Uses the same key strings as setLegendFields. A difference in the named value is
		// ignored, so sameAsExcept(other, "Aext") still returns true when only a_ext differs.
		if (!this.name.equals(otherModel.name))
			return false;
		else if ((this.r_ext != otherModel.r_ext) && (!variable.equals("Rext")))
			return false;
		else if (this.ellipse != otherModel.ellipse)
			return false;
		else {
			if (this.ellipse) {
				if (this.a_ext != otherModel.a_ext && !variable.equals("Aext"))
					return false;
				else if (this.b_ext != otherModel.b_ext && !variable.equals("Bext"))
					return false;
				else if (this.c_ext != otherModel.c_ext && !variable.equals("Cext"))
					return false;
				if (this.nucleus) {
					if (this.a_n != otherModel.a_n && !variable.equals("An"))
						return false;
					else if (this.b_n != otherModel.b_n && !variable.equals("Bn"))
						return false;
					else if (this.c_n != otherModel.c_n && !variable.equals("Cn"))
						return false;
				}
				if (this.orientation != otherModel.orientation)
					return false;
			}
		}
		return true;
	}

	// ====================================================================================
	public boolean isEditable() {
		return editable;
	}

	// ====================================================================================
	public Model getAncestor() {
		return ancestor;
	}

	// ====================================================================================
	public void setName(String name) {
		this.name = name;
	}

	// ====================================================================================
	@Override
	public String getName() {
		return name;
	}

	// ====================================================================================
	public String toString() {
		return name;
	}

	// ====================================================================================
	public void setAuthor(String author) {
		this.author = author;
	}

	// ====================================================================================
	@Override
	public String getAuthor() {
		return author;
	}

	// ====================================================================================
	public void setYear(String year) {
		this.year = year;
	}

	// ====================================================================================
	public String getYear() {
		return year;
	}

	// ====================================================================================
	public void setJournal(String journal) {
		this.journal = journal;
	}

	// ====================================================================================
	@Override
	public String getJournal() {
		return journal;
	}

	// ====================================================================================
	public void setTitle(String title) {
		this.title = title;
	}

	// ====================================================================================
	@Override
	public String getTitle() {
		return title;
	}

	// ====================================================================================
	public void setDoi(String doi) {
		this.doi = doi;
	}

	// ====================================================================================
	@Override
	public String getDOI() {
		return doi;
	}

	// ====================================================================================
	public String getUserText() {
		return userText;
	}

	// ====================================================================================
	public void setUserText(String text) {
		this.userText = text;
	}

	// ====================================================================================
	public void setRemark(String remark) {
		this.remark = remark;
	}

	// ====================================================================================
	public String getRemark() {
		return remark;
	}

	// ====================================================================================
	public void setRext(double rext) {
		this.r_ext = rext;
		computeValues();
	}

	// ====================================================================================
	public void setRn(double rn) {
		this.r_n = rn;
		computeValues();
	}

	/**
	 * When the nucleus is locked, b_n and c_n are rescaled to keep the outer proportions. For
	 * example, with a_ext=4, b_ext=2 and c_ext=3 µm, setAn(2e-6) gives b_n=1e-6 and c_n=1.5e-6.
	 * The rescaling happens before computeValues so the subclass sees consistent axes.
	 */
	public void setAn(double a) {
		this.a_n = a;
		// Si ellipse locked
		if (ellipseLocked) {
			double rapb = b_ext / a_ext;
			this.b_n = a_n * rapb;

			double rapc = c_ext / a_ext;
			this.c_n = a_n * rapc;
		}
		computeValues();
	}

	/**
	 * The value is stored even when the nucleus is locked, but getBn then returns the ratio-based
	 * value instead, and setAn or setEllipseLocked(true) will overwrite it.
	 */
	public void setBn(double b) {
		this.b_n = b;
		computeValues();
	}

	public void setCn(double c) {
		this.c_n = c;
		computeValues();
	}

	/**
	 * Only the flag changes. computeValues is not called, and r_ext and the semi-axes are not
	 * brought into line.
	 */
	public void setEllipseModel(boolean et) {
		ellipse = et;
	}

	// ====================================================================================
	public void setAext(double a) {
		this.a_ext = a;
		computeValues();
	}

	// ====================================================================================
	public void setBext(double a) {
		this.b_ext = a;
		computeValues();
	}

	// ====================================================================================
	public void setCext(double a) {
		this.c_ext = a;
		computeValues();
	}

	// ====================================================================================
	public boolean isEllipse() {
		return ellipse;
	}

	// ====================================================================================
	public double[] getCoef() {
		return ellipseCoefs;
	}

	// ====================================================================================
	public double getRext() {
		return r_ext;
	}

	// ====================================================================================
	public double getAext() {
		return a_ext;
	}

	// ====================================================================================
	public double getBext() {
		return b_ext;
	}

	// ====================================================================================
	public double getCext() {
		return c_ext;
	}

	// ====================================================================================
	public double getRn() {
		return r_n;
	}

	// ====================================================================================
	public double getAn() {
		return a_n;
	}

	// ====================================================================================
	public double getBn() {

		// While the nucleus is locked, the result comes from a_n and the current outer ratio
		// rather than from the stored b_n, so it follows later changes to a_ext or b_ext.
		if (ellipseLocked) {
			double rapb = b_ext / a_ext;
			return a_n * rapb;
		} else
			return b_n;
	}

	// ====================================================================================
	public double getCn() {
		if (ellipseLocked) {
			double rapc = c_ext / a_ext;
			return a_n * rapc;
		} else
			return c_n;
	}

	// ====================================================================================
	public void setEllipseLocked(boolean b) {
		// Locking rescales b_n and c_n at once from a_n and the outer ratios. Unlocking keeps the
		// current values. computeValues is not called in either case.
		this.ellipseLocked = b;

		if (b) {
			double rapb = b_ext / a_ext;
			b_n = a_n * rapb;

			double rapc = c_ext / a_ext;
			c_n = a_n * rapc;
		}
	}

	// ====================================================================================
	public String getTooltip() {
		return tooltip;
	}

	// ====================================================================================
	public String _isOkToCompute() {
		// Checks the active outer dimensions, then the nucleus ones, against the same
		// MyDEP.r_extMin minimum. It returns the HTML message for the first value below that
		// minimum, or null when all of them pass. Upper limits are not checked.
		if (!ellipse) {

			if (r_ext < MyDEP.r_extMin)
				return "<html>r<sub>ext</sub> value is out of range</html>";
		}
		else {
			if (a_ext < MyDEP.r_extMin)
				return "<html>a<sub>ext</sub> value is out of range</html>";
			if (b_ext < MyDEP.r_extMin)
				return "<html>b<sub>ext</sub> value is out of range</html>";
			if (c_ext < MyDEP.r_extMin)
				return "<html>c<sub>ext</sub> value is out of range</html>";
		}

		if (nucleus) {
			if (!ellipse) {

				if (r_n < MyDEP.r_extMin)
					return "<html>r<sub>n</sub> value is out of range</html>";
			}
			else {
				if (a_n < MyDEP.r_extMin)
					return "<html>a<sub>n</sub> value is out of range</html>";
				if (b_n < MyDEP.r_extMin)
					return "<html>b<sub>n</sub> value is out of range</html>";
				if (c_n < MyDEP.r_extMin)
					return "<html>c<sub>n</sub> value is out of range</html>";
			}

		}

		return null;
	}

	// ====================================================================================
	public abstract TableModelConstants getTableModel();

	// ====================================================================================
	public ArrayList<String> saveArrayList() {
		// Gives the same 13 or 18 columns as save, in the same order and with the same empty
		// slots, as list entries instead of tab-joined text.
		ArrayList<String> list = new ArrayList<String>();

		list.add(name);
		list.add(author);
		list.add(String.valueOf(year));
		list.add(journal);
		list.add(title);
		list.add(doi);
		list.add(remark);
		list.add(String.valueOf(nucleus));

		list.add(String.valueOf(ellipse));

		if (!ellipse) {
			list.add(getFormat(r_ext));
			list.add("");
			list.add("");
			list.add("");
		}

		else {
			list.add("");
			list.add(getFormat(a_ext));
			list.add(getFormat(b_ext));
			list.add(getFormat(c_ext));
		}

		if (nucleus) {
			list.add(String.valueOf(ellipseLocked));

			if (!ellipse) {
				list.add(getFormat(r_n));
				list.add("");
				list.add("");
				list.add("");
			} else {
				list.add("");
				list.add(getFormat(a_n));
				if (!ellipseLocked) {
					list.add(getFormat(b_n));
					list.add(getFormat(c_n));
				} else {
					list.add("");
					list.add("");
				}
			}
		}

		return list;
	}

	// ====================================================================================
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	// ====================================================================================
}
