/*
 * Holds a set of curves that share one x axis, and derives from them each curve's minimum and
 * maximum, the points where the R_CM curve crosses zero, and the values read at a chosen
 * frequency. The constructor stores the axis and display settings. Each addCurve call installs one
 * array under a type code and then reruns computeValues, which rescans every loaded curve. Each
 * zero crossing is located by computeCrossOver through the recursive dicho.
 * computeForCurrentFrequency finds the bracketing pair of points once with getXIndexFromValue and
 * applies it to every loaded curve through Interpolation.
 */
package org.valnotra.mydep.datas;

import ampere.graphic2d.objects.GCurveSpot;
import ampere.util.primitives.Tuple3d;

import java.awt.Color;
import java.util.Vector;

import org.valnotra.mydep.curves.CrossOver;

/**
 * Fills fields inherited from Datas; every curve array stored here must have the same length as
 * xValues, because the scans and the interpolation index them all with the same point numbers.
 */
public class ExternalDatas extends Datas {
    /**
     * Kept apart from userText so that getInitialName still returns the constructor's name after
     * setUserText has relabelled the data.
     */
    String datasName;

    public ExternalDatas(String datasName, double[] xValues, Color rcmColor, Color icmColor, Color zColor) throws Exception {
        // An empty axis is refused because computeValues and getXIndexFromValue both read
        // xValues[0] without checking the length.
        if (xValues==null || xValues.length == 0) {
            throw new Exception();
        }
        this.datasName = datasName;
        this.nbPoints = xValues.length;
        this.xValues = xValues;
        this.curveMode   = false;
        this.spotMode = true;
        this.spot = new  GCurveSpot(0, 10.F, 4.F);
        this.userText = datasName;

        this.legendSelected[2] = true;
        initDatas(rcmColor, icmColor, zColor);
    }

    /**
     * Lines and spots are switched independently, and the spot is always rebuilt with the same
     * sizes 10 and 4; only its type changes.
     */
    public void setCurveMode(boolean lines, boolean spots, int spotType) {
        this.curveMode  = lines;
        this.spotMode   = spots;
        this.spot = new GCurveSpot(spotType, 10.F, 4.F);
    }

    public void setUserText(String label) {
        this.userText = label;
    }

    public String getInitialName() {
        return datasName;
    }

    public String getUserText() {
        return userText;
    }

    /**
     * The array is stored by reference, so a later type code that is the same replaces the earlier
     * curve. A type code matching no branch stores nothing, but the statistics are still
     * recomputed.
     */
    public void addCurve(double[] newCurve, int type) throws Exception {
        if (newCurve.length != xValues.length) {
            throw new Exception();
        }
        if (type== Datas.R_CM_CURVE) {
            rcmValues       = newCurve;
        } else if (type== Datas.I_CM_CURVE) {
            icmValues       = newCurve;
        } else if (type== Datas.CEPSI_CURVE) {
            cepsiValues         = newCurve;
        } else if (type== Datas.CEPSI_MEDIUM_CURVE) {
            cepsiMediumValues   = newCurve;
        } else if (type== Datas.CEPSI_SUSP_CURVE) {
            cepsiSuspValues     = newCurve;
        } else if (type== Datas.EPSI_CURVE) {
            epsiValues         = newCurve;
        } else if (type== Datas.EPSI_MEDIUM_CURVE) {
            epsiMediumValues   = newCurve;
        } else if (type== Datas.EPSI_SUSP_CURVE) {
            epsiSuspValues     = newCurve;
        } else if (type== Datas.SIGMA_CURVE) {
            sigmaValues         = newCurve;
        } else if (type== Datas.SIGMA_MEDIUM_CURVE) {
            sigmaMediumValues   = newCurve;
        } else if (type== Datas.SIGMA_SUSP_CURVE) {
            sigmaSuspValues     = newCurve;
        } else if (type== Datas.Z_CURVE) {
            zValues       = newCurve;
        } else if (type== Datas.Z2_CURVE) {
            z2Values       = newCurve;
        }
        // Every add rescans all loaded curves, so each call costs one pass over nbPoints.
        computeValues();
    }

    /**
     * A single pass over the points that recomputes everything derived from the curves. A curve
     * that is still null leaves its min and max fields unchanged from before.
     */
    public void computeValues()
    {
        int        i_i_cm_min, i_i_cm_max;
        Vector vRcmCrossOver;

        double signe         = 0.0D;
        double oldRcmSigne   = 0.0D;
        double delta         = 0.0D;
        // These indices default to 0, so f_i_cm_min and f_i_cm_max are xValues[0] when icmValues
        // is null or when its extreme lies at point 0.
        i_i_cm_min = 0;
        i_i_cm_max = 0;
        vRcmCrossOver = new Vector();

        double freq1, freq2, r1, r2, i1, i2;

        for(int noPoint = 0; noPoint < this.nbPoints; noPoint++) {
            CrossOver crossOver;
            // Point 0 only seeds the running minimum and maximum for each curve; comparisons start
            // at point 1.
            if (noPoint == 0) {
                if (this.icmValues != null) {
                    this.i_cm_min      = this.icmValues[0];
                    this.i_cm_max      = this.icmValues[0];
                }

                if (this.rcmValues != null) {
                    this.r_cm_min     = this.rcmValues[0];
                    this.r_cm_max     = this.rcmValues[0];
                }

                if (this.epsiValues != null) {
                    this.epsi_min     = this.epsiValues[0];
                    this.epsi_max     = this.epsiValues[0];
                }

                if (this.epsiMediumValues != null) {
                    this.epsi_medium_min     = this.epsiMediumValues[0];
                    this.epsi_medium_max     = this.epsiMediumValues[0];
                }

                if (this.epsiSuspValues != null) {
                    this.epsi_susp_min     = this.epsiSuspValues[0];
                    this.epsi_susp_max     = this.epsiSuspValues[0];
                }

                if (this.sigmaValues != null) {
                    this.sigma_min     = this.sigmaValues[0];
                    this.sigma_max     = this.sigmaValues[0];
                }

                if (this.sigmaMediumValues != null) {
                    this.sigma_medium_min     = this.sigmaMediumValues[0];
                    this.sigma_medium_max     = this.sigmaMediumValues[0];
                }

                if (this.sigmaSuspValues != null) {
                    this.sigma_susp_min     = this.sigmaSuspValues[0];
                    this.sigma_susp_max     = this.sigmaSuspValues[0];
                }

                if (this.zValues != null) {
                    this.z_min     = this.zValues[0];
                    this.z_max     = this.zValues[0];
                }

                if (this.z2Values != null) {
                    this.z2_min     = this.z2Values[0];
                    this.z2_max     = this.z2Values[0];
                }

                // oldRcmSigne starts from point 0, so the first pair that can count as a
                // crossing is points 0 and 1.
                signe         = 0.0D;
                oldRcmSigne   = (this.rcmValues != null) ? this.rcmValues[0] : 0.0D;
                delta         = 0.0D;
                vRcmCrossOver = new Vector();
                continue;
            }

            if (this.icmValues != null) {
                // The comparisons are strict, so on ties the first index is kept: for icm = [3, 1,
                // 1], i_i_cm_min stays 1.
                if (this.i_cm_min > this.icmValues[noPoint]) {
                    this.i_cm_min = this.icmValues[noPoint];
                    i_i_cm_min       = noPoint;
                }

                if (this.i_cm_max < this.icmValues[noPoint]) {
                    this.i_cm_max = this.icmValues[noPoint];
                    i_i_cm_max       = noPoint;
                }
            }

            if (this.rcmValues != null) {
                if (this.r_cm_min > this.rcmValues[noPoint]) {
                    this.r_cm_min = this.rcmValues[noPoint];
                }

                if (this.r_cm_max < this.rcmValues[noPoint]) {
                    this.r_cm_max = this.rcmValues[noPoint];
                }
            }

            if (this.epsiValues != null) {
                if (this.epsi_min > this.epsiValues[noPoint]) {
                    this.epsi_min = this.epsiValues[noPoint];
                }

                if (this.epsi_max < this.epsiValues[noPoint]) {
                    this.epsi_max = this.epsiValues[noPoint];
                }
            }

            if (this.epsiMediumValues != null) {
                if (this.epsi_medium_min > this.epsiMediumValues[noPoint]) {
                    this.epsi_medium_min = this.epsiMediumValues[noPoint];
                }

                if (this.epsi_medium_max < this.epsiMediumValues[noPoint]) {
                    this.epsi_medium_max = this.epsiMediumValues[noPoint];
                }
            }

            if (this.epsiSuspValues != null) {
                if (this.epsi_susp_min > this.epsiSuspValues[noPoint]) {
                    this.epsi_susp_min = this.epsiSuspValues[noPoint];
                }

                if (this.epsi_susp_max < this.epsiSuspValues[noPoint]) {
                    this.epsi_susp_max = this.epsiSuspValues[noPoint];
                }
            }

            if (this.sigmaValues != null) {
                if (this.sigma_min > this.sigmaValues[noPoint]) {
                    this.sigma_min = this.sigmaValues[noPoint];
                }

                if (this.sigma_max < this.sigmaValues[noPoint]) {
                    this.sigma_max = this.sigmaValues[noPoint];
                }
            }

            if (this.sigmaMediumValues != null) {
                if (this.sigma_medium_min > this.sigmaMediumValues[noPoint]) {
                    this.sigma_medium_min = this.sigmaMediumValues[noPoint];
                }

                if (this.sigma_medium_max < this.sigmaMediumValues[noPoint]) {
                    this.sigma_medium_max = this.sigmaMediumValues[noPoint];
                }
            }

            if (this.sigmaSuspValues != null) {
                if (this.sigma_susp_min > this.sigmaSuspValues[noPoint]) {
                    this.sigma_susp_min = this.sigmaSuspValues[noPoint];
                }

                if (this.sigma_susp_max < this.sigmaSuspValues[noPoint]) {
                    this.sigma_susp_max   = this.sigmaSuspValues[noPoint];
                }
            }

            if (this.zValues != null) {
                if (this.z_min > this.zValues[noPoint]) {
                    this.z_min = this.zValues[noPoint];
                }

                if (this.z_max < this.zValues[noPoint]) {
                    this.z_max = this.zValues[noPoint];
                }
            }

            if (this.z2Values != null) {
                if (this.z2_min > this.z2Values[noPoint]) {
                    this.z2_min = this.z2Values[noPoint];
                }

                if (this.z2_max < this.z2Values[noPoint]) {
                    this.z2_max = this.z2Values[noPoint];
                }
            }

            // A sign change shows up as a negative product of consecutive values. For example, rcm
            // = [1, -2, 3] gives products -2 and -6, which is two crossings. A sample that is
            // exactly 0 makes both of its products 0, so a curve passing through an exact zero
            // records no crossing.
            if (this.rcmValues != null) {
                signe         = rcmValues[noPoint];
                delta         = signe * oldRcmSigne;

                if (delta < 0.0D) {
                    freq1 = this.xValues[noPoint - 1];
                    freq2 = this.xValues[noPoint];
                    r1 = this.rcmValues[noPoint - 1];
                    r2 = this.rcmValues[noPoint];
                    i1 = 0.0D;
                    i2 = 0.0D;

                    // Without icmValues the crossing's third coordinate is interpolated between
                    // zeros and comes out as 0.
                    if (this.icmValues != null) {
                        i1 = this.icmValues[noPoint - 1];
                        i2 = this.icmValues[noPoint];
                    }

                    crossOver = computeCrossOver(freq1, freq2, r1, r2, i1, i2);
                    vRcmCrossOver.addElement(crossOver);
                }

                oldRcmSigne   = signe;
            }
        }

        // The array holds one entry per detected crossing, in x order; it is empty when rcmValues
        // is null or never changes sign.
        this.r_cm_crossOvers  = new CrossOver[vRcmCrossOver.size()];
        vRcmCrossOver.copyInto(this.r_cm_crossOvers);
        this.f_i_cm_min = this.xValues[i_i_cm_min];
        this.f_i_cm_max = this.xValues[i_i_cm_max];
    }

    /**
     * Packs the bracketing samples into dicho's argument order and wraps the located point in a
     * CrossOver.
     */
    CrossOver computeCrossOver(double freq1, double freq2, double r1, double r2, double i1, double i2)
    {
        double      x0, y0, z0;
        double      x2, y2, z2;
        Tuple3d t3d;
        boolean     sens;
        CrossOver   crossOver;

        x0 = freq1;
        x2 = freq2;
        y0 = r1;
        y2 = r2;
        z0 = i1;
        z2 = i2;
        t3d = this.dicho(x0,x2,y0,y2,z0,z2);
        // Because the caller only passes pairs whose product is negative, r2 > r1 means the curve
        // rises from negative to positive.
        sens  = r2 > r1;
        crossOver = new CrossOver(t3d.x, t3d.y, t3d.z, sens);
        return crossOver;
    }

    // Bisection search for the point where y changes sign between x0 and x2
    Tuple3d dicho(double x0, double x2, double y0, double y2, double z0, double z2) {
        double        x1, y1, z1;

        // y and z at the midpoint are averaged from the endpoints rather than read from data, so
        // the search converges on the zero of the straight line between the two samples.
        x1     = (x0 + x2) / 2.D;
        y1   = (y0 + y2) / 2.D;
        z1 = (z0 + z2) / 2.D;
        // Recursion stops once the interval is narrower than 1e-6 or the midpoint y is within 1e-4
        // of zero, so the depth is about log2(width / 1e-6).
        if (x2 - x0 < 1.E-006D) {
            return new Tuple3d(x1, y1, z1);
         }
        if (Math.abs(y1) < 1.E-004D) {
            return new Tuple3d(x1, y1, z1);
        }
         // The half whose ends still differ in sign is kept. For x0=0, x2=1, y0=-1, y2=3, the
         // first midpoint has y1=1, so x2 becomes 0.5. The next midpoint gives x1=0.25, y1=0, and
         // that point is returned.
         if ((y0 * y1) < 0.D) {
            x2     = x1;
            y2 = y1;
             z2 = z1;
        } else {
            x0     = x1;
            y0 = y1;
            z0 = z1;
        }
        return this.dicho(x0, x2, y0, y2, z0, z2);
    }

    /**
     * Binary search that assumes x is ascending and returns the pair of points around value plus
     * the fraction between them. For x = [1, 2, 4, 8] and value 5 the bracket narrows to indices 2
     * and 3, giving frac (5-4)/(8-4) = 0.25.
     */
    public Interpolation getXIndexFromValue(double[] x, double value) {
        int index0 = 0;
        int index1 = 0;
        int index2 = x.length-1;
        while ((index2-index0) > 1) {
            index1  = (index0 + index2) / 2;
            double vIndex1 = x[index1];
            if (value < vIndex1) {
                index2     = index1;
            } else if (value > vIndex1) {
                index0     = index1;
            } else {
                // On an exact hit the bracket starts at that point, so the interpolation gives its
                // value.
                index0 = index1;
                break;
            }
        }
        // For a value outside the axis the bracket stays at the first or last pair, so frac falls
        // below 0 or above 1 and Interpolation extrapolates linearly.
        double frac = (value-x[index0]) / (x[index2] - x[index0]);
        Interpolation itl = new Interpolation(index0,index2,frac);
        return itl;
    }

    /**
     * One bracket lookup serves all curves because they share xValues. Current values of curves
     * that are still null keep their earlier contents.
     */
    public void computeForCurrentFrequency(double frequency) {
        Interpolation itl = this.getXIndexFromValue(this.xValues, frequency);
        if (this.rcmValues!=null) {
            r_cm_current = itl.get(this.rcmValues);
        }
        if (this.icmValues!=null) {
            i_cm_current = itl.get(this.icmValues);
        }
        if (this.epsiValues!=null) {
            this.epsi_current = itl.get(this.epsiValues);
        }
        if (this.epsiMediumValues!=null) {
            this.epsi_medium_current = itl.get(this.epsiMediumValues);
        }
        if (this.epsiSuspValues!=null) {
            this.epsi_susp_current = itl.get(this.epsiSuspValues);
        }
        if (this.sigmaValues!=null) {
            this.sigma_current = itl.get(this.sigmaValues);
        }
        if (this.sigmaMediumValues!=null) {
            this.sigma_medium_current = itl.get(this.sigmaMediumValues);
        }
        if (this.sigmaSuspValues!=null) {
            this.sigma_susp_current = itl.get(this.sigmaSuspValues);
        }
        if (this.zValues!=null) {
            this.z_current = itl.get(this.zValues);
        }
        if (this.z2Values!=null) {
            this.z2_current = itl.get(this.z2Values);
        }
    }
}
