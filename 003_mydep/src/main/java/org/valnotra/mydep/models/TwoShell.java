/*
 * Models a particle as a core inside two concentric shells, named cytoplasm, membrane and wall,
 * and turns eight layer properties into effective complex permittivities for a sphere and for each
 * axis of an ellipsoid. setValues, the parsing constructors and loadFrom all end in computeValues.
 * computeValues derives absolute permittivities, volume ratios and depolarization factors from the
 * layer thicknesses and from the outer dimensions held by Model. getCm then uses those cached
 * values at one angular frequency. save, saveArrayList and both parsing constructors use the same
 * eight-value order, and sameAsExcept and setSubLegendFields use the same short labels.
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
 * Extends Model with the eight layer values of a two-shell particle and with the geometry derived
 * from them. Those derived values go stale whenever a thickness or an outer dimension changes,
 * until computeValues runs again.
 */
public class TwoShell extends Model {
    /**
     * Column headers in the order in which save and saveArrayList write the values and in which
     * the constructors parse them.
     */
    static String childFields[] = {
        "sigma_cyto (S/m)",
        "epsilonr_cyto",
        "th_memb (m)",
        "sigma_memb (S/m)",
        "epsilon_memb",
        "th_wall (m)",
        "sigma_wall (S/m)",
        "epsilonr_wall"
    };

    /**
     * Legend labels indexed 0 to 7 in the same order as getSubLegendFieldsValue. The thickness
     * labels say nm because that method converts metres to nanometres.
     */
    String subLegendFields[] = {
        "<html> &sigma;<sub>cp</sub> (S/m)</html>",
        "<html> &epsilon;<sub>cp</sub></html>",
        "<html> th<sub>cm</sub> (nm)</html>",
        "<html> &sigma;<sub>cm</sub> (S/m)</html>",
        "<html> &epsilon;<sub>cm</sub></html>",
        "<html> th<sub>cw</sub> (nm)</html>",
        "<html> &sigma;<sub>cw</sub> (S/m)</html>",
        "<html> &epsilon;<sub>cw</sub></html>"
    };
    /**
     * Static, so a selection made through any TwoShell instance is seen by every other instance.
     */
    static boolean subLegendSelected[] = { false, false, false,
                                         false, false, false,
                                         false, false};

    static String subLegendPrefixs[] = { "<html> &sigma;<sub>cp</sub>=</html>",
                                       "<html> &epsilon;<sub>cp</sub>=</html>",
                                       "<html> th<sub>cm</sub>=</html>",
                                       "<html> &sigma;<sub>cm</sub>=</html>",
                                       "<html> &epsilon;<sub>cm</sub>=</html>",
                                       "<html> th<sub>cw</sub>=</html>",
                                       "<html> &sigma;<sub>cw</sub>=</html>",
                                       "<html> &epsilon;<sub>cw</sub>=</html>"
                                      };
    /**
     * Empty strings mark the dimensionless relative permittivities, which get no unit after the
     * value.
     */
    static String subLegendSuffixs[] = { "<html> S/m</html>",
                                       "",
                                       "<html> nm</html>",
                                       "<html> S/m</html>",
                                       "",
                                       "<html> nm</html>",
                                       "<html> S/m</html>",
                                       ""
                                     };
    // Semi-axes of the inner shells: a1, b1, c1 inside the wall, a2, b2, c2 inside the membrane
    double a1;
    double b1;
    double c1;
    double a2;
    double b2;
    double c2;
    /**
     * Defaults that apply until setValues, a parsing constructor or loadFrom replaces them.
     */
    private double sigma_cp = 0.06;
    private double epsilonr_cp = 50.0;
    private double th_cm = 0.008;
    private double sigma_cm = 0.00016;
    private double epsilonr_cm = 6.0;
    private double th_cw = 0.22;
    private double sigma_cw = 0.0025;
    private double epsilonr_cw = 60.0;

    /**
     * Absolute permittivities. They hold epsilon0 until computeValues or an Epsilonr setter
     * multiplies in the relative value.
     */
    private double epsilon_cp = MyDEP.epsilon0;
    private double epsilon_cm = MyDEP.epsilon0;
    private double epsilon_cw = MyDEP.epsilon0;

    // r1OnR0_cube computed with r_ext, th_cw, r2OnR1_cube computed with r_ext, th_cw, th_cm
    private double r1OnR0_cube = 1.0;
    private double r2OnR1_cube = 1.0;
    
    // depolarization factors of the inner ellipsoids along x, y, z
    double a_2_x;
    double a_1_x;

    double a_2_y;
    double a_1_y;

    double a_2_z;
    double a_1_z;
    
    // a1OnA0_cube, a2OnA1_cube are reals for an ellipsoidal inclusion.
    // a1OnA0_cube is computed with a_ext, b_ext, c_ext, th_cw
    double a1OnA0_cube;  
    // a2OnA1_cube is computed with a_ext, b_ext, c_ext, th_cw, th_cm
    double a2OnA1_cube;  

    /**
     * Complex permittivities of each layer and of the combined layers. getCm overwrites them on
     * every call.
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

    // intermediate values used by getCm
    Complex cp0;
    Complex cp1;
    Complex cp2;

    /**
     * Joins the parent's static fields and then childFields. Each entry is followed by a tab, so
     * the result ends with a tab.
     */
    public static String getFieldsString() {
    	String r = "";
        int i;
        for (i=0; i < fields.length; i++) {
            r = r.concat(fields[i] + '\t');
        }
        r = r.concat(getChildFieldsString());
    	return r;
    }

    public static String getChildFieldsString() {
    	String r = "";
        int i;
        for (i=0; i < childFields.length; i++) {
            r = r.concat(childFields[i] + '\t');
        }
    	return r;
    }

    /**
     * Appends one LegendField per sub-legend label and passes its index i. That index is the one
     * getSubLegendFieldsValue and setSubLegendFields(int) use for the same entry.
     */
    public Vector<LegendField> addSubFieldLegend(Vector<LegendField> legendFields) {
        int i;


        for (i=0; i < subLegendFields.length; i++) {
            legendFields.addElement(new LegendField(3, i, subLegendSelected[i],
                                                   subLegendFields[i]));
        } // for (i=0; i < subLegendFields.length; i++)
        return legendFields;
    }
    
    /**
     * Thicknesses are divided by 1.0e-9 to show nanometres, so 8.0e-9 m is formatted as 8. For an
     * index outside 0 to 7, r stays empty and the prefix array lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getSubLegendFieldsValue(int i) {
        String r = "";
        if (i == 0) {
            r = getFormat(sigma_cp);
        }
        else if (i == 1) {
            r = getFormat(epsilonr_cp);
        }
        else if (i == 2) {
            r = getFormat(th_cm/1.0e-9);
        }
        else if (i == 3) {
            r = getFormat(sigma_cm);
        }
        else if (i == 4) {
            r = getFormat(epsilonr_cm);
        }
        else if (i == 5) {
            r = getFormat(th_cw/1.0e-9);
        }
        else if (i == 6) {
            r = getFormat(sigma_cw);
        }
        else if (i == 7) {
            r = getFormat(epsilonr_cw);
        }
        r = Html.concatHtml(subLegendPrefixs[i],r,subLegendSuffixs[i]);
        return r;
    }

    public void setSubLegendFields(int ind, boolean b) {
        subLegendSelected[ind] = b;
    }
    

    /**
     * Uses the same labels as sameAsExcept. An unrecognised label leaves every flag unchanged.
     */
    public void setSubLegendFields(String shortLabel, boolean b) {
        if (shortLabel.equals("Sigmacp")) {
            subLegendSelected[0] = b;
        }
        else if (shortLabel.equals("Epsilonrcp")) {
            subLegendSelected[1] = b;
        }
        else if (shortLabel.equals("Thcm")) {
            subLegendSelected[2] = b;
        }
        else if (shortLabel.equals("Sigmacm")) {
            subLegendSelected[3] = b;
        }
        else if (shortLabel.equals("Epsilonrcm")) {
            subLegendSelected[4] = b;
        }
        else if (shortLabel.equals("Thcw")) {
            subLegendSelected[5] = b;
        }
        else if (shortLabel.equals("Sigmacw")) {
            subLegendSelected[6] = b;
        }
        else if (shortLabel.equals("Epsilonrcw")) {
            subLegendSelected[7] = b;
        }

    }

    /**
     * Appends the eight layer values after the parent's fields, each followed by a tab. The order
     * matches what the String constructor parses back.
     */
    public String save() {
        String r = super.save();
        r = r.concat(getFormat(sigma_cp)+'\t');
        r = r.concat(getFormat(epsilonr_cp)+'\t');
        r = r.concat(getFormat(th_cm)+'\t');
        r = r.concat(getFormat(sigma_cm)+'\t');
        r = r.concat(getFormat(epsilonr_cm)+'\t');
        r = r.concat(getFormat(th_cw)+'\t');
        r = r.concat(getFormat(sigma_cw)+'\t');
        r = r.concat(getFormat(epsilonr_cw)+'\t');
        return r;

    }

    public TwoShell(boolean editable) {
        super(editable);
    }

    /**
     * The parent's setValues consumes its own leading entries. The array it returns must start
     * with the eight values in save order. A non-numeric entry throws NumberFormatException, and
     * fewer than eight entries throw ArrayIndexOutOfBoundsException.
     */
    public TwoShell(String s, boolean editable) throws Exception {
        super(editable);
        String v[] = s.split("\\t");
        v = super.setValues(v);
        sigma_cp = Double.parseDouble(v[0]);
        epsilonr_cp = Double.parseDouble(v[1]);
        th_cm = Double.parseDouble(v[2]);
        sigma_cm = Double.parseDouble(v[3]);
        epsilonr_cm = Double.parseDouble(v[4]);
        th_cw = Double.parseDouble(v[5]);
        sigma_cw = Double.parseDouble(v[6]);
        epsilonr_cw = Double.parseDouble(v[7]);
        computeValues();
    }
    
    /**
     * setValues already ends in computeValues, so the geometry is derived from the copied outer
     * dimensions.
     */
    public TwoShell(TwoShell ts, boolean editable) {
        super(ts, editable);
        setValues(ts.sigma_cp,ts.epsilonr_cp,ts.th_cm,ts.sigma_cm,ts.epsilonr_cm,
                  ts.th_cw,ts.sigma_cw,ts.epsilonr_cw);
        computeValues();
    }

    public TwoShell clone() {
        return new TwoShell(this,editable);
    }

    /**
     * Load values from parent into this model.
     */
    public void loadFrom(Model parent) {
        // The parent loads first, so when setValues calls computeValues it already sees the
        // parent's outer dimensions.
        super.loadFrom(parent);
        TwoShell p = (TwoShell) parent;
        setValues(p.sigma_cp,p.epsilonr_cp,p.th_cm,p.sigma_cm,p.epsilonr_cm,
                  p.th_cw,p.sigma_cw,p.epsilonr_cw);
        
    }

    /**
     * Every geometric quantity depends on both thicknesses, so computeValues must run after all
     * eight values are assigned.
     */
    public void setValues(double sigma_cyto, double epsilonr_cyto, double th_memb, double sigma_memb,
                             double epsilonr_memb, double th_wall, double sigma_wall, 
                             double epsilonr_wall) {
        this.sigma_cp = sigma_cyto;
        this.epsilonr_cp = epsilonr_cyto;
        this.th_cm = th_memb;
        this.sigma_cm = sigma_memb;
        this.epsilonr_cm = epsilonr_memb;
        this.th_cw = th_wall;
        this.sigma_cw = sigma_wall;
        this.epsilonr_cw = epsilonr_wall;
        computeValues();
    }

    /**
     * Nothing here checks that the shells fit inside the outer body. If th_cm + th_cw reaches
     * r_ext, r2 becomes zero or negative and the ratios go to zero, infinity or NaN without
     * throwing. isOkToCompute is where those cases are rejected.
     */
    public void computeValues() {
        epsilon_cp = epsilonr_cp * MyDEP.epsilon0;
        epsilon_cm = epsilonr_cm * MyDEP.epsilon0;
        epsilon_cw = epsilonr_cw * MyDEP.epsilon0;

        // Example: with r_ext = 5, th_cw = 1 and th_cm = 1, r1 = 4 and r2 = 3. That gives
        // r1OnR0_cube = 64/125 = 0.512 and r2OnR1_cube = 27/64 ≈ 0.42.
        double r1 = r_ext - th_cw;
        double r2 = r1 - th_cm;
        a1 = a_ext - th_cw;
        a2 = a1 - th_cm;
        b1 = b_ext - th_cw;
        b2 = b1 - th_cm;
        c1 = c_ext - th_cw;
        c2 = c1 - th_cm;

        r1OnR0_cube = r1*r1*r1 / (r_ext * r_ext * r_ext);
        r2OnR1_cube = r2*r2*r2 / (r1*r1*r1);

        // For an ellipsoid the volume ratio is the product of the three semi-axes, which reduces
        // to the cube ratio when all axes are equal.
        a1OnA0_cube = (a1 * b1 * c1) / (a_ext * b_ext * c_ext);
        a2OnA1_cube = (a2 * b2 * c2) / (a1 * b1 * c1);

        // Depolarization factor along an axis = (abc/3)·RD(p², q², s²). Carlson's RD is symmetric
        // in its first two arguments, so the third must be the square of the axis in question. For
        // a sphere of radius r, RD(r², r², r²) = r⁻³, so each factor is exactly 1/3.
        double int_2_x = EllipticIntegral.RD(c2*c2, b2*b2, a2*a2);
        a_2_x = ((a2 * b2 * c2) / 3.0) * int_2_x;
        double int_2_y = EllipticIntegral.RD(a2*a2, c2*c2, b2*b2);
        a_2_y = ((a2 * b2 * c2) / 3.0) * int_2_y;
        double int_2_z = EllipticIntegral.RD(b2*b2, a2*a2, c2*c2);
        a_2_z = ((a2 * b2 * c2) / 3.0) * int_2_z;

        double int_1_x = EllipticIntegral.RD(c1*c1, b1*b1, a1*a1);
        a_1_x = ((a1 * b1 * c1) / 3.0) * int_1_x;
        double int_1_y = EllipticIntegral.RD(a1*a1, c1*c1, b1*b1);
        a_1_y = ((a1 * b1 * c1) / 3.0) * int_1_y;
        double int_1_z = EllipticIntegral.RD(b1*b1, a1*a1, c1*c1);
        a_1_z = ((a1 * b1 * c1) / 3.0) * int_1_z;

        double int_0_x = EllipticIntegral.RD(c_ext*c_ext, b_ext*b_ext, a_ext*a_ext);
        ellipseCoefs[1] = ((a_ext * b_ext * c_ext) / 3.0) * int_0_x;
        double int_0_y = EllipticIntegral.RD(a_ext*a_ext, c_ext*c_ext, b_ext*b_ext);
        ellipseCoefs[2] = ((a_ext * b_ext * c_ext) / 3.0) * int_0_y;
        double int_0_z = EllipticIntegral.RD(b_ext*b_ext, a_ext*a_ext, c_ext*c_ext);
        ellipseCoefs[3] = ((a_ext * b_ext * c_ext) / 3.0) * int_0_z;

        // 1/3 is the sphere's depolarization factor. ellipseCoefs[1..3] hold the outer body's x, y
        // and z factors.
        ellipseCoefs[0] = 1.0/3.0;
    }


    /**
     * Forms each layer's complex permittivity as ε − jσ/ω, so omega = 0 makes the imaginary parts
     * infinite. results is a field rather than a new array, so each call overwrites the entries an
     * earlier caller received.
     */
    public Complex[] getCm(double omega) {

        c_epsilon_2 = new Complex(epsilon_cp, (-sigma_cp/omega));
        c_epsilon_1 = new Complex(epsilon_cm, (-sigma_cm/omega));
        c_epsilon_0 = new Complex(epsilon_cw, (-sigma_cw/omega));

        // sphere: results[0]
        cp0 = c_epsilon_2.sub(c_epsilon_1);
        // Reading add(k, z) and sub(k, z) as adding or subtracting k·z gives ε12 = ε1·(ε2 + 2ε1 +
        // 2γ(ε2 − ε1)) / (ε2 + 2ε1 − γ(ε2 − ε1)), where γ = r2OnR1_cube. With γ = 0 this reduces
        // to ε1.
        cp1 = c_epsilon_2.add(2.0,c_epsilon_1).add(2.0*r2OnR1_cube,cp0);
        cp2 = c_epsilon_2.add(2.0,c_epsilon_1).sub(r2OnR1_cube,cp0);
        c_epsilon_12 = c_epsilon_1.multiply(cp1.divide(cp2));
            
        // The same step is repeated outward: the core-plus-membrane result acts as the inner
        // medium inside the wall, weighted by r1OnR0_cube.
        cp0 = c_epsilon_12.sub(c_epsilon_0);
        cp1 = c_epsilon_12.add(2.0,c_epsilon_0).add(2.0*r1OnR0_cube,cp0);
        cp2 = c_epsilon_12.add(2.0,c_epsilon_0).sub(r1OnR0_cube,cp0);

        c_epsilon_01 = c_epsilon_0.multiply(cp1.divide(cp2));
        results[0] = c_epsilon_01;

        // ellipsoid: results[1..3]
        // x
        cp0 = c_epsilon_2.sub(c_epsilon_1);
        // Same layering as the sphere, but it uses the inner ellipsoid's factor a_2_x and the
        // enclosing one's a_1_x. With every factor at 1/3, multiplying through by 3 turns this
        // into the sphere formula above.
        cp1 = c_epsilon_1.add(a_2_x,cp0).add(a2OnA1_cube*(1.0 - a_1_x),cp0);
        cp2 = c_epsilon_1.add(a_2_x,cp0).sub(a2OnA1_cube*a_1_x,cp0);

        c_epsilon_12_x = c_epsilon_1.multiply(cp1.divide(cp2));

        // Wall step along x: it uses the outer body's x factor ellipseCoefs[1].
        cp0 = c_epsilon_12_x.sub(c_epsilon_0);
        cp1 = c_epsilon_0.add(a_1_x,cp0).add(a1OnA0_cube*(1.0 - ellipseCoefs[1]),cp0);
        cp2 = c_epsilon_0.add(a_1_x,cp0).sub(a1OnA0_cube*ellipseCoefs[1],cp0);

        c_epsilon_01_x = c_epsilon_0.multiply(cp1.divide(cp2));
        results[1] = c_epsilon_01_x;

        // y
        cp0 = c_epsilon_2.sub(c_epsilon_1);
        // y axis: the same two steps with the y factors and ellipseCoefs[2].
        cp1 = c_epsilon_1.add(a_2_y,cp0).add(a2OnA1_cube*(1.0 - a_1_y),cp0);
        cp2 = c_epsilon_1.add(a_2_y,cp0).sub(a2OnA1_cube*a_1_y,cp0);

        c_epsilon_12_y = c_epsilon_1.multiply(cp1.divide(cp2));

        cp0 = c_epsilon_12_y.sub(c_epsilon_0);
        cp1 = c_epsilon_0.add(a_1_y,cp0).add(a1OnA0_cube*(1.0 - ellipseCoefs[2]),cp0);
        cp2 = c_epsilon_0.add(a_1_y,cp0).sub(a1OnA0_cube*ellipseCoefs[2],cp0);

        c_epsilon_01_y = c_epsilon_0.multiply(cp1.divide(cp2));
        results[2] = c_epsilon_01_y;

        // z
        cp0 = c_epsilon_2.sub(c_epsilon_1);
        // z axis: the same two steps with the z factors and ellipseCoefs[3].
        cp1 = c_epsilon_1.add(a_2_z,cp0).add(a2OnA1_cube*(1.0 - a_1_z),cp0);
        cp2 = c_epsilon_1.add(a_2_z,cp0).sub(a2OnA1_cube*a_1_z,cp0);

        c_epsilon_12_z = c_epsilon_1.multiply(cp1.divide(cp2));

        cp0 = c_epsilon_12_z.sub(c_epsilon_0);
        cp1 = c_epsilon_0.add(a_1_z,cp0).add(a1OnA0_cube*(1.0 - ellipseCoefs[3]),cp0);
        cp2 = c_epsilon_0.add(a_1_z,cp0).sub(a1OnA0_cube*ellipseCoefs[3],cp0);

        c_epsilon_01_z = c_epsilon_0.multiply(cp1.divide(cp2));
        results[3] = c_epsilon_01_z;
        return results;
    }


    /**
     * Compares with exact double equality, so values that differ only in their last bit count as
     * different.
     */
    public boolean sameAs(Model m) {
        if (! super.sameAs(m)) return false;
        TwoShell t = (TwoShell) m;
        if (this.sigma_cp != t.sigma_cp) return false;
        if (this.epsilonr_cp != t.epsilonr_cp) return false;
        if (this.th_cm != t.th_cm) return false;
        if (this.sigma_cm != t.sigma_cm) return false;
        if (this.epsilonr_cm != t.epsilonr_cm) return false;
        if (this.th_cw != t.th_cw) return false;
        if (this.sigma_cw != t.sigma_cw) return false;
        if (this.epsilonr_cw != t.epsilonr_cw) return false;
        return true;  
    }

    /**
     * Each check is skipped only for the field whose label equals fieldName. The labels match
     * those in setSubLegendFields.
     */
    public boolean sameAsExcept(Model m, String fieldName) {
        if (! super.sameAsExcept(m, fieldName)) return false;
        TwoShell t = (TwoShell) m;
        if (this.sigma_cp != t.sigma_cp  && (! fieldName.equals("Sigmacp"))) return false;
        if (this.epsilonr_cp != t.epsilonr_cp && (! fieldName.equals("Epsilonrcp"))) return false;
        if (this.th_cm != t.th_cm && (! fieldName.equals("Thcm"))) return false;
        if (this.sigma_cm != t.sigma_cm && (! fieldName.equals("Sigmacm"))) return false;
        if (this.epsilonr_cm != t.epsilonr_cm && (! fieldName.equals("Epsilonrcm"))) return false;
        if (this.th_cw != t.th_cw && (! fieldName.equals("Thcw"))) return false;
        if (this.sigma_cw != t.sigma_cw && (! fieldName.equals("Sigmacw"))) return false;
        if (this.epsilonr_cw != t.epsilonr_cw && (! fieldName.equals("Epsilonrcw"))) return false;
        return true;  
    }
        
    public TwoShell getAncestor() {
        return (TwoShell) super.getAncestor();
    }

    /**
     * Conductivities are read directly in getCm, so their setters do not need computeValues.
     */
    public void setSigmacp(double scp) { this.sigma_cp = scp; }
    public double getSigmacp() { return sigma_cp; }
    /**
     * Keeps epsilon_cp in step here, so computeValues is not needed for a permittivity change.
     */
    public void setEpsilonrcp(double epr) { this.epsilonr_cp = epr; epsilon_cp = epr * MyDEP.epsilon0;}
    public double getEpsilonrcp() { return epsilonr_cp; }
    public double getEpsilon_cp() { return epsilon_cp; }
     // modify TH
    public void setThcm(double th){ th_cm = th; computeValues(); }
    public double getThcm() { return th_cm; }
    public void setSigmacm(double sp){ this.sigma_cm = sp; }
    public double getSigmacm() { return sigma_cm; }
    public void setEpsilonrcm(double epr){ this.epsilonr_cm = epr; epsilon_cm = epr * MyDEP.epsilon0; }
    public double getEpsilonrcm() { return epsilonr_cm; }
    public double getEpsiloncm() { return epsilon_cm; }
     // modify TH
    public void setThcw(double th){ this.th_cw = th; computeValues(); }
    public double getThcw() { return th_cw; }
    public void setSigmacw(double ss){ this.sigma_cw = ss; }
    public double getSigmacw() { return sigma_cw; }
    public void setEpsilonrcw(double er){ this.epsilonr_cw = er; epsilon_cw = er * MyDEP.epsilon0; }
    public double getEpsilonrcw() { return epsilonr_cw; }
    public double getEpsiloncw() { return epsilon_cw; }
    public int getType() {
        return Model.TWO_SHELL;
    }
    /**
     * Runs the parent's checks first and returns the first failing message, or null when every
     * check passes. Thicknesses have only a lower bound. The geometric test below is what keeps
     * the inner radii positive.
     */
    public String isOkToCompute() {
        String s = _isOkToCompute();
        if (s != null) return s;
        if (th_cm < MyDEP.thMin) return "<html>th<sub>cm</sub> value is out of range</html>";
        if (sigma_cm < MyDEP.sigmaMin || sigma_cm > MyDEP.sigmaMax)
        return "<html>&sigma;<sub>cm</sub> value is out of range</html>";
        if (epsilonr_cm < MyDEP.epsilonMin || epsilonr_cm > MyDEP.epsilonMax)
        return "<html>&epsilon;<sub>cm</sub> value is out of range</html>";
        if (sigma_cp < MyDEP.sigmaMin || sigma_cp > MyDEP.sigmaMax)
        return "<html>&sigma;<sub>cp</sub> value is out of range</html>";
        if (epsilonr_cp < MyDEP.epsilonMin || epsilonr_cp > MyDEP.epsilonMax)
        return "<html>&epsilon;<sub>cp</sub> value is out of range</html>";
        if (th_cw < MyDEP.thMin) return "<html>th<sub>cw</sub> value is out of range</html>";
        if (sigma_cw < MyDEP.sigmaMin || sigma_cw > MyDEP.sigmaMax)
        return "<html>&sigma;<sub>cw</sub> value is out of range</html>";
        if (epsilonr_cw < MyDEP.epsilonMin || epsilonr_cw > MyDEP.epsilonMax)
            return "<html>&epsilon;<sub>cw</sub> value is out of range</html>";
        if (! ellipse) {
            // Example: r_ext = 1.0e-6, th_cw = 0.22e-6 and th_cm = 8e-9 pass, leaving an inner
            // radius of 0.772e-6.
            if (th_cm + th_cw >= r_ext)
                return "<html>r<sub>ext</sub> should be greater than th<sub>cm</sub> " +
                        "and th<sub>cw</sub></html>";
        }
        else { // ellipse
            // Each semi-axis must exceed the combined thickness, otherwise a2, b2 or c2 in
            // computeValues would be zero or negative.
            if (th_cm + th_cw >= a_ext)
                return "<html>a<sub>ext</sub> should be greater than th<sub>cm</sub> " +
                        "and th<sub>cw</sub></html>";
            if (th_cm + th_cw >= b_ext)
                return "<html>b<sub>ext</sub> should be greater than th<sub>cm</sub> " +
                        "and th<sub>cw</sub></html>";
            if (th_cm + th_cw >= c_ext)
                return "<html>c<sub>ext</sub> should be greater than th<sub>cm</sub> " +
                        "and th<sub>cw</sub></html>";
        }
        return null;
    }

    /**
     * Same values and order as save, as a list without tab separators.
     */
    public ArrayList<String> saveArrayList() {
        ArrayList<String> r = super.saveArrayList();
        r.add(getFormat(sigma_cp));
        r.add(getFormat(epsilonr_cp));
        r.add(getFormat(th_cm));
        r.add(getFormat(sigma_cm));
        r.add(getFormat(epsilonr_cm));
        r.add(getFormat(th_cw));
        r.add(getFormat(sigma_cw));
        r.add(getFormat(epsilonr_cw));
        return r;
    }

    public TableModelConstants getTableModel() {
        return TableModelConstants.TWO_SHELL;
    }

    /**
     * Same parsing as the String constructor, for values that are already split.
     */
    public TwoShell(String v[], boolean editable) throws Exception {
        super(editable);
        v = super.setValues(v);
        sigma_cp = Double.parseDouble(v[0]);
        epsilonr_cp = Double.parseDouble(v[1]);
        th_cm = Double.parseDouble(v[2]);
        sigma_cm = Double.parseDouble(v[3]);
        epsilonr_cm = Double.parseDouble(v[4]);
        th_cw = Double.parseDouble(v[5]);
        sigma_cw = Double.parseDouble(v[6]);
        epsilonr_cw = Double.parseDouble(v[7]);
        computeValues();
    }


}
