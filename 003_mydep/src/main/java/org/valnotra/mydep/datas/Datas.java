/*
 * Base for one calculated result for a given medium and model. It holds the Re(CM) and Im(CM)
 * curves and the eps*, epsi and sigma curves for equivalent, medium and suspension, plus two Z
 * curves, with their per-point arrays, value ranges, current values and Re(CM) cross-overs.
 * Subclasses supply computeForCurrentFrequency and fill these fields, and a CalculatedDatasGroup
 * reads the cross-overs and swept value of each member. The legend is built from LegendField
 * entries whose level selects prefix, suffix and user text, medium fields, model fields or model
 * sub-fields. Changing it on one member applies it to its whole group.
 */
package org.valnotra.mydep.datas;

import ampere.graphic2d.objects.GCurveSpot;
import ampere.util.graphic.Tools;
import ampere.util.string.Html;

import java.awt.Color;
import java.util.Vector;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.curves.ChooseLegend;
import org.valnotra.mydep.curves.CrossOver;
import org.valnotra.mydep.curves.MydepCurve;
import org.valnotra.mydep.curves.MydepSpot;
import org.valnotra.mydep.mediums.Medium;
import org.valnotra.mydep.models.Model;
import org.valnotra.mydep.primitives.Complex;

public abstract class Datas {

	/**
	 * Static, so shared by every Datas. _setLegendFields writes level-0 selections back into
	 * legendSelected, and each later initDatas starts its prefix, suffix and user-text fields from
	 * those choices.
	 */
	static String[]			legendFields				= { "prefix", "suffix", "user text" };
	static boolean[]		legendSelected				= { true, false, false };

	public CalculatedDatasGroup	datasGroup					= null;
	public Vector<LegendField>	vLegendFields				= new Vector<>();
	public Model	model						= null;
	public Medium	medium						= null;
	public String				userText					= null;

	Complex						cUnit						= new Complex(1, 0);
	double						kappa						= 10000;

	Complex						cm							= null;
	Complex						c_epsi_susp					= null;
	Complex						c_epsi_medium				= null;
	Complex						c_epsi_equiv				= null;
	Complex						cp1							= null;
	Complex						cp2							= null;
	Complex						cp3							= null;
	Complex						cmx							= null;
	Complex						cmy							= null;
	Complex						cmz							= null;

	/**
	 * Curve ids used by getCurve and getCurveType. They run from 0 to 12, matching nbCurves.
	 */
	public static int			R_CM_CURVE					= 0;
	public static int			I_CM_CURVE					= 1;
	public static int			CEPSI_CURVE					= 2;
	public static int			CEPSI_MEDIUM_CURVE			= 3;
	public static int			CEPSI_SUSP_CURVE			= 4;
	public static int			EPSI_CURVE					= 5;
	public static int			EPSI_MEDIUM_CURVE			= 6;
	public static int			EPSI_SUSP_CURVE				= 7;
	public static int			SIGMA_CURVE					= 8;
	public static int			SIGMA_MEDIUM_CURVE			= 9;
	public static int			SIGMA_SUSP_CURVE			= 10;
	public static int			Z_CURVE						= 11;
	public static int			Z2_CURVE					= 12;
	public int nbCurves = 13;
	public MydepCurve r_cm_curve;
	public MydepCurve i_cm_curve;
	public MydepCurve cepsi_curve;
	public MydepCurve cepsi_medium_curve;
	public MydepCurve cepsi_susp_curve;
	public MydepCurve epsi_curve;
	public MydepCurve epsi_medium_curve;
	public MydepCurve epsi_susp_curve;
	public MydepCurve sigma_curve;
	public MydepCurve sigma_medium_curve;
	public MydepCurve sigma_susp_curve;
	public MydepCurve z_curve;
	public MydepCurve z2_curve;
	public MydepSpot spot1;
	public MydepSpot spot2;

	public boolean curveMode = true;
	public boolean spotMode = false;

	public GCurveSpot spot = new GCurveSpot(GCurveSpot.CROSS, 10f, 4f);

	public double				r_cm_min;						// min Value of Re(CM)
	public double				r_cm_max;						// max Value of Re(CM)
	public double				i_cm_min;						// min Value of Im(CM)
	public double				i_cm_max;						// max Value of Im(CM)
	/**
	 * These ranges default to 0..1; the Re and Im CM ranges above have no initializer and start at
	 * 0.
	 */
	public double				cepsi_min					= 0;	// min Value of eps* Equivalent
	public double				cepsi_max					= 1;	// max Value of eps* Equivalent
	public double				cepsi_medium_min			= 0;	// min Value of eps* Medium
	public double				cepsi_medium_max			= 1;	// max Value of eps* Medium
	public double				cepsi_susp_min				= 0;
	public double				cepsi_susp_max				= 1;
	public double				epsi_min					= 0;
	public double				epsi_max					= 1;
	public double				epsi_medium_min				= 0;
	public double				epsi_medium_max				= 1;
	public double				epsi_susp_min				= 0;
	public double				epsi_susp_max				= 1;
	public double				sigma_min					= 0;
	public double				sigma_max					= 1;
	public double				sigma_medium_min			= 0;
	public double				sigma_medium_max			= 1;
	public double				sigma_susp_min				= 0;
	public double				sigma_susp_max				= 1;
	public double				z_min						= 0;
	public double				z_max						= 1;
	public double				z2_min						= 0;
	public double				z2_max						= 1;

	/**
	 * CalculatedDatasGroup.computeCurves reads at most the first two entries of this array.
	 */
	public CrossOver[]			r_cm_crossOvers;				// cross-over points
	public double				f_i_cm_min;						// frequency for minimum of Im(CM)
	public double				f_i_cm_max;						// frequency for maximum of Im(CM)

	public int					nbPoints;
	public double[]				xValues;						// array of frequencies
	public double[]				rcmValues;						// array of Re(CM)
	public double[]				icmValues;						// array of Im(CM)
	public double[]				cepsiValues;
	public double[]				cepsiMediumValues;
	public double[]				cepsiSuspValues;
	public double[]				epsiValues;
	public double[]				epsiMediumValues;
	public double[]				epsiSuspValues;
	public double[]				sigmaValues;
	public double[]				sigmaMediumValues;
	public double[]				sigmaSuspValues;
	public double[]				zValues;
	public double[]				z2Values;
	public double				r_cm_current;
	public double				i_cm_current;
	public double				cepsi_current;
	public double				cepsi_medium_current;
	public double				cepsi_susp_current;
	public double				epsi_current;
	public double				epsi_medium_current;
	public double				epsi_susp_current;
	public double				sigma_current;
	public double				sigma_medium_current;
	public double				sigma_susp_current;
	public double				z_current;
	public double				z2_current;
	public double				f_dep;
	public double				torque_rot;

	public String				idString;

	public Color				color1A						= null;
	public Color				color2A						= null;
	public Color				color3A						= null;
	public Color				color1B						= null;
	public Color				color2B						= null;
	public Color				color3B						= null;

	public boolean				legendVisible				= true;

	public Datas() {
	}

	public String getInitialName() {
		return "";
	}

	public abstract void computeForCurrentFrequency(double frequency_current);

	public String getUserText() {
		return "";
	}

	/**
	 * Maps a parameter family (0 CM, 1 eps*, 2 epsi, 3 sigma) and a curve number to a curve id.
	 * Curve number 0 is equivalent, 1 medium and 2 suspension; CM has only 0 for Re and 1 for Im.
	 * Any other pair gives -1. Example: (2, 1) gives EPSI_MEDIUM_CURVE, which is 6. The Z curves
	 * are never returned here.
	 */
	static public int getCurveType(int paramType, int noCurve) {
		int type = -1;
		if (paramType == 0) {
			if (noCurve == 0) {
				type = R_CM_CURVE;
			} else if (noCurve == 1) {
				type = I_CM_CURVE;
			}
		} else if (paramType == 1) {
			if (noCurve == 0) {
				type = CEPSI_CURVE;
			} else if (noCurve == 1) {
				type = CEPSI_MEDIUM_CURVE;
			} else if (noCurve == 2) {
				type = CEPSI_SUSP_CURVE;
			}
		} else if (paramType == 2) {
			if (noCurve == 0) {
				type = EPSI_CURVE;
			} else if (noCurve == 1) {
				type = EPSI_MEDIUM_CURVE;
			} else if (noCurve == 2) {
				type = EPSI_SUSP_CURVE;
			}
		} else if (paramType == 3) {
			if (noCurve == 0) {
				type = SIGMA_CURVE;
			} else if (noCurve == 1) {
				type = SIGMA_MEDIUM_CURVE;
			} else if (noCurve == 2) {
				type = SIGMA_SUSP_CURVE;
			}
		}
		return type;
	}

	/**
	 * Adds the three level-0 fields (index 0 prefix, 1 suffix, 2 user text) with the current
	 * static selections. It then picks colours: a null colour takes a new one from MyDEP.mydep,
	 * and each B colour is the opposite of its A colour.
	 */
	void initDatas(Color color1, Color color2, Color color3) {
		vLegendFields.addElement(new LegendField(0, 0, legendSelected[0], legendFields[0]));
		vLegendFields.addElement(new LegendField(0, 1, legendSelected[1], legendFields[1]));
		vLegendFields.addElement(new LegendField(0, 2, legendSelected[2], legendFields[2]));

		if (color1 == null) {
			color1A = MyDEP.mydep.getNewColor();
		} else {
			color1A = color1;
		}
		color1B = Tools.getOppositeColor(color1A);
		if (color2 == null) {
			color2A = MyDEP.mydep.getNewColor();
		} else {
			color2A = color2;
		}
		color2B = Tools.getOppositeColor(color2A);
		if (color3 == null) {
			color3A = MyDEP.mydep.getNewColor();
		} else {
			color3A = color3;
		}
		color3B = Tools.getOppositeColor(color3A);
	}

	/**
	 * Built with null prefix and suffix, which getLegend skips, so the id holds only user text and
	 * medium and model fields.
	 */
	public void updateId() {
		idString = getLegend(null, null);
	}

	public String getLegend(String preffix, String suffix) {
		return getLegend(preffix, suffix, -1);
	}

	/**
	 * A select of -1 takes every selected field; 1, 2 or 3 keeps level 0 plus only medium, model
	 * or model sub-fields. Each non-empty part is followed by ", ", the last separator is removed
	 * and two spaces are appended, so parts appear in list order separated by commas.
	 */
	public String getLegend(String preffix, String suffix, int select) {
		String s = "";
		for (int i = 0; i < vLegendFields.size(); i++) {
			String s1 = "";
			LegendField legendField = (LegendField) vLegendFields.elementAt(i);
			if (legendField.selected) {
				if (legendField.level == 0) {
					if (legendField.index == 0) {
						s1 = preffix;
					} else if (legendField.index == 1) {
						s1 = suffix;
					} else if (legendField.index == 2) {
						s1 = userText;
					}
				} else if (legendField.level == 1) {
					if (select == -1 || select == 1) {
						if (medium != null)
							s1 = medium.getLegendFieldsValue(legendField.index);
					}
				} else if (legendField.level == 2) {
					if (select == -1 || select == 2) {
						if (model != null)
							s1 = model.getLegendFieldsValue(legendField.index);
					}
				} else if (legendField.level == 3) {
					if (select == -1 || select == 3) {
						if (model != null)
							s1 = model.getSubLegendFieldsValue(legendField.index);
					}
				}
				if (s1 != null && !s1.equals("")) {
					s = Html.concatHtml(s, s1);
					s = Html.concatHtml(s, ", ");
				}
			}
		}
		s = Html.removeSuffixHtml(s, ", ");
		s = Html.concatHtml(s, "  ");
		return s;
	}

	/**
	 * When the Datas is in a group, the new fields are applied to every member and each id is
	 * rebuilt, keeping legends consistent across the group. A lone Datas updates only itself.
	 */
	public void setLegendFields(ChooseLegend setLegend) {
		if (datasGroup != null) {
			Vector<Datas> vDatas_ = datasGroup.vDatas;
			for (int i = 0; i < vDatas_.size(); i++) {
				Datas datas = (Datas) vDatas_.elementAt(i);
				datas._setLegendFields(setLegend);
				datas.updateId();
			}
		} else {
			_setLegendFields(setLegend);
			updateId();
		}
	}

	/**
	 * Replaces the field list and user text, then pushes each selection to where it is stored.
	 * Level 0 goes into the static defaults, level 1 into the medium and levels 2 and 3 into the
	 * model; a null medium or model is skipped.
	 */
	public void _setLegendFields(ChooseLegend setLegend) {
		vLegendFields = setLegend.getLegendFields();
		userText = setLegend.getUserText();
		if (model != null)
			model.setUserText(setLegend.getUserText());
		for (int i = 0; i < vLegendFields.size(); i++) {
			LegendField legendField = (LegendField) vLegendFields.elementAt(i);
			if (legendField.level == 0) {
				legendSelected[legendField.index] = legendField.selected;
			} else if (legendField.level == 1) {
				if (medium != null) {
					medium.setLegendFields(legendField.index, legendField.selected);
				}
			} else if (legendField.level == 2) {
				if (model != null) {
					model.setLegendFields(legendField.index, legendField.selected);
				}
			} else if (legendField.level == 3) {
				if (model != null) {
					model.setSubLegendFields(legendField.index, legendField.selected);
				}
			}
		}
	}

	/**
	 * Compares the other Datas's medium and model by content, not by identity.
	 */
	public boolean sameAs(Datas datas) {
		return sameAs(datas.medium, datas.model);
	}

	/**
	 * Two null models or two null media count as equal, but one null against a non-null does not.
	 * Models must also be of the same class before model.sameAs is asked, so different model
	 * subclasses never match.
	 */
	public boolean sameAs(Medium medium1, Model model1) {
		if (model != null) {
			if (model1 == null)
				return false;
			if (model.getClass() != model1.getClass())
				return false;
			if (!model.sameAs(model1))
				return false;
		} else if (model1 != null)
			return false;
		if (medium != null) {
			if (medium1 == null)
				return false;
			if (!medium.sameAs(medium1))
				return false;
		} else if (medium1 != null)
			return false;
		return true;
	}

	/**
	 * Clears the model's back-reference to this Datas; the model itself stays assigned here.
	 */
	public void destroy() {
		if (model != null) {
			model.datas = null;
		}
	}

	public void setLegendVisible(boolean b) {
		legendVisible = b;
	}

	public double getCurrent_r_cm() {
		return r_cm_current;
	}

	public double getCurrent_i_cm() {
		return i_cm_current;
	}

	public double getCurrent_epsi() {
		return epsi_current;
	}

	public double getCurrent_epsi_medium() {
		return epsi_medium_current;
	}

	public double getCurrent_epsi_susp() {
		return epsi_susp_current;
	}

	public double getCurrent_cepsi() {
		return cepsi_current;
	}

	public double getCurrent_cepsi_medium() {
		return cepsi_medium_current;
	}

	public double getCurrent_cepsi_susp() {
		return cepsi_susp_current;
	}

	public double getCurrent_sigma() {
		return sigma_current;
	}

	public double getCurrent_sigma_medium() {
		return sigma_medium_current;
	}

	public double getCurrent_sigma_susp() {
		return sigma_susp_current;
	}

	public double getCurrent_z() {
		return z_current;
	}

	public double getCurrent_z2() {
		return z2_current;
	}

	public double getCurrent_f_dep() {
		return f_dep;
	}

	public double getCurrent_torque() {
		return torque_rot;
	}

	/**
	 * Returns null for any id outside the constants above.
	 */
	MydepCurve getCurve(int no) {
		if (no == R_CM_CURVE)
			return r_cm_curve;
		else if (no == I_CM_CURVE)
			return i_cm_curve;
		else if (no == CEPSI_CURVE)
			return cepsi_curve;
		else if (no == CEPSI_MEDIUM_CURVE)
			return cepsi_medium_curve;
		else if (no == CEPSI_SUSP_CURVE)
			return cepsi_susp_curve;
		else if (no == EPSI_CURVE)
			return epsi_curve;
		else if (no == EPSI_MEDIUM_CURVE)
			return epsi_medium_curve;
		else if (no == EPSI_SUSP_CURVE)
			return epsi_susp_curve;
		else if (no == SIGMA_CURVE)
			return sigma_curve;
		else if (no == SIGMA_MEDIUM_CURVE)
			return sigma_medium_curve;
		else if (no == SIGMA_SUSP_CURVE)
			return sigma_susp_curve;
		else if (no == Z_CURVE)
			return z_curve;
		else if (no == Z2_CURVE)
			return z2_curve;
		return null;
	}

	/**
	 * Any number other than 0, including negatives, gives spot2.
	 */
	MydepSpot getSpot(int no) {
		if (no == 0)
			return spot1;
		else
			return spot2;
	}

}
