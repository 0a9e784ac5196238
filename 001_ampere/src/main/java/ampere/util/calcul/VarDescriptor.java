/*
 * Describes one displayable variable: its name, unit, component count (`type`), optional time
 * steps or frequency, display bounds, and a loader holding per-node values. The constructors copy
 * the time array and size the per-node buffer from the loader's node count, while `update` and
 * `mergeMinMax` replace or widen the bounds. `getResult` uses the step set by `setStep` and the
 * absolute type to select rows of the loader table. It reduces them to one float per node (scalar,
 * modulus, argument, component or formula result), optionally animates them with the cosine and
 * sine of a pulse, and applies `valAbs` last. The two arrays it returns are the fields `valLoc`
 * and `minMaxLoc` themselves, so each call overwrites what the previous call returned.
 */
package ampere.util.calcul;

import ampere.util.primitives.Tuple2f;

/**
 * Le but de cette classe est de décrire les variables du projet
 */
public class VarDescriptor {

    public String name;
    public String comment;
    public String unit;
    /**
     * Its absolute value is the number of loader rows per time step (1, 2, 3, 4 and 6 have
     * branches in `getResult`); a negative type also makes `isTimeDependant` return true even
     * without `temps`.
     */
    public int type;
    public double freq;
    /**
     * Copied in the main constructor but shared by reference after `update(VarDescriptor)`.
     */
    public double[] temps;
    public Formule formule = null;
    public Deformation deformation = null;

    public boolean minMaxAuto = false;
    /**
     * Reference bounds; `getResult` and `getMinMax` read the `*Used` copies below, which are reset
     * from these in the constructor and `update`, and overwritten by `setMinMax`.
     */
    public float valMinModule, valMaxModule;
    public float valMinArgument, valMaxArgument;
    public float valMinModuleUsed, valMaxModuleUsed;
    public float valMinArgumentUsed, valMaxArgumentUsed;
    public boolean valAbs = false;
    public boolean freqAnim = false;
    public boolean tempAnim = false;
    public boolean formuleEnabled = false;
    public DataLoader2 dataLoader;
    /**
     * Four entries: [0] and [1] are the display bounds taken from the `*Used` fields, [2] and [3]
     * are the actual minimum and maximum over the nodes for the current call.
     */
    float[] minMaxLoc = new float[4];
    /**
     * One value per node; reallocated only in the constructor and in `update(VarDescriptor)`, from
     * `nbNodes`.
     */
    float[] valLoc;
    int nbNodes = 0;
    /**
     * When true, the next `mergeMinMax` replaces the bounds instead of widening them, then clears
     * the flag.
     */
    boolean reinitialised;
    public boolean updated = false;
    /**
     * Time step index; `getResult` multiplies it by the row count per step to find the first row
     * to read.
     */
    private int step = 0;

    /**
     * No time array and a frequency of 0, so `getResult` takes its pulse from the caller's
     * `freq_value`.
     */
    public VarDescriptor(String name, String comment, String unit, int type, DataLoader2 dataLoader, float valMinModule, float valMaxModule, float valMinArgument, float valMaxArgument) {
        this(name, comment, unit, type, 0, null, null, dataLoader, valMinModule, valMaxModule, valMinArgument, valMaxArgument);
    }

    public VarDescriptor(String name, String comment, String unit, int type, double[] temps, DataLoader2 dataLoader, float valMinModule, float valMaxModule, float valMinArgument, float valMaxArgument) {
        this(name, comment, unit, type, 0, temps, null, dataLoader, valMinModule, valMaxModule, valMinArgument, valMaxArgument);
    }

    public VarDescriptor(String name, String comment, String unit, int type, double freq, DataLoader2 dataLoader, float valMinModule, float valMaxModule, float valMinArgument, float valMaxArgument) {
        this(name, comment, unit, type, freq, null, null, dataLoader, valMinModule, valMaxModule, valMinArgument, valMaxArgument);
    }

    public VarDescriptor(String name, String comment, String unit, int type, double[] temps, double freq, DataLoader2 dataLoader, float valMinModule, float valMaxModule, float valMinArgument, float valMaxArgument) {
        this(name, comment, unit, type, freq, temps, null, dataLoader, valMinModule, valMaxModule, valMinArgument, valMaxArgument);
    }

    public VarDescriptor(String name, String comment, String unit, int type, double freq, Formule formule, float valMinModule, float valMaxModule, float valMinArgument, float valMaxArgument) {
        this(name, comment, unit, type, freq, null, formule, null, valMinModule, valMaxModule, valMinArgument, valMaxArgument);
    }

    /**
     * With a null loader, `nbNodes` stays 0 and `valLoc` is an empty array.
     */
    public VarDescriptor(String name, String comment, String unit, int type, double freq, double[] temps, Formule formule, DataLoader2 dataLoader, float valMinModule, float valMaxModule, float valMinArgument, float valMaxArgument) {
        this.name = name;
        this.comment = comment;
        this.unit = unit;
        this.type = type;
        this.freq = freq;
        this.formule = formule;
        this.valMinModule = valMinModule;
        this.valMaxModule = valMaxModule;
        this.valMinArgument = valMinArgument;
        this.valMaxArgument = valMaxArgument;
        this.dataLoader = dataLoader;
        // The copy keeps later changes to the caller's array from shifting this variable's time
        // steps.
        if (temps != null) {
            this.temps = new double[temps.length];
            System.arraycopy(temps, 0, this.temps, 0, temps.length);
        }
        // The bounds in use start equal to the reference bounds.
        valMinModuleUsed = this.valMinModule;
        valMaxModuleUsed = this.valMaxModule;
        valMinArgumentUsed = this.valMinArgument;
        valMaxArgumentUsed = this.valMaxArgument;
        if (dataLoader != null) {
            nbNodes = dataLoader.getNbNodes();
        }
        valLoc = new float[nbNodes];
    }

    /**
     * Goes through the formula constructor, so the clone has no loader, no time array and zero
     * nodes. Display flags such as `valAbs` are not carried over, and `formuleEnabled` stays false
     * even when `formule` is set, because `setFormule` is not called.
     */
    public VarDescriptor getClone() {
        return new VarDescriptor(name, comment, unit, type, freq, formule, valMinModule, valMaxModule, valMinArgument, valMaxArgument);
    }

    /**
     * Only the argument bounds in use are taken; `valMinArgument` and `valMaxArgument` themselves
     * keep their old values. `valLoc` is resized to the new loader's node count.
     */
    public void update(VarDescriptor descriptor) {
        this.valMinModule = descriptor.valMinModule;
        this.valMaxModule = descriptor.valMaxModule;
        this.valMinModuleUsed = descriptor.valMinModule;
        this.valMaxModuleUsed = descriptor.valMaxModule;
        this.valMinArgumentUsed = descriptor.valMinArgument;
        this.valMaxArgumentUsed = descriptor.valMaxArgument;
        this.minMaxAuto = descriptor.minMaxAuto;
        this.type = descriptor.type;
        this.dataLoader = descriptor.dataLoader;
        this.dataLoader = descriptor.dataLoader;
        this.temps = descriptor.temps;
        if (dataLoader != null) {
            nbNodes = dataLoader.getNbNodes();
        }
        valLoc = new float[nbNodes];
        updated = true;
    }

    /**
     * Unlike the other `update`, this leaves `nbNodes` and `valLoc` sized for the previous loader.
     */
    public void update(DataLoader2 dataLoader, float valMinModule, float valMaxModule, float valMinArgument, float valMaxArgument) {
        this.valMinModule = valMinModule;
        this.valMaxModule = valMaxModule;
        this.valMinModuleUsed = valMinModule;
        this.valMaxModuleUsed = valMaxModule;
        this.valMinArgumentUsed = valMinArgument;
        this.valMaxArgumentUsed = valMaxArgument;
        this.dataLoader = dataLoader;
        updated = true;
    }

    /**
     * Widens this variable's bounds to cover another's. For example, module [0, 5] merged with
     * [-2, 3] gives [-2, 5]; right after reinitialisation it would simply become [-2, 3].
     */
    public void mergeMinMax(VarDescriptor varDescriptor) {
        if (reinitialised) {
            valMinModule = varDescriptor.valMinModule;
            valMaxModule = varDescriptor.valMaxModule;
            valMinArgument = varDescriptor.valMinArgument;
            valMaxArgument = varDescriptor.valMaxArgument;
        } else {
            if (varDescriptor.valMinModule < valMinModule) {
                valMinModule = varDescriptor.valMinModule;
            }
            if (varDescriptor.valMaxModule > valMaxModule) {
                valMaxModule = varDescriptor.valMaxModule;
            }
            if (varDescriptor.valMinArgument < valMinArgument) {
                valMinArgument = varDescriptor.valMinArgument;
            }
            if (varDescriptor.valMaxArgument > valMaxArgument) {
                valMaxArgument = varDescriptor.valMaxArgument;
            }
        }
        // The loader receives the same `reinitialised` flag, so the flag is cleared only after
        // this call.
        if (dataLoader != null) {
            dataLoader.mergeMinMax(varDescriptor.dataLoader, reinitialised);
        }
        // On reprend la formule de varDescriptor si aucune formule n'est encore definie
        if (formule == null && varDescriptor.formule != null) {
            formule = varDescriptor.formule;
        }
        if (reinitialised) {
            reinitialised = false;
        }
    }

    /**
     * Returns the index of the step nearest the requested time by comparing it with midpoints
     * between consecutive steps. With `temps` {0, 1, 2} and 0.6: the midpoint 0.5 is below 0.6 and
     * 1.5 is not, so the result is 1. A time past the last midpoint gives the last index, and an
     * empty array gives 0.
     */
    public int computeNoPasDeTemps(double pasDeTemps) {
        int noPasDeTemps = 0;
        for (int i = 0; i < temps.length; i++) {
            if (i == temps.length - 1) {
                noPasDeTemps = temps.length - 1;
                break;
            }
            double temps1 = (temps[i] + temps[i + 1]) / 2.;
            if (temps1 >= pasDeTemps) {
                noPasDeTemps = i;
                break;
            }
        }
        return noPasDeTemps;
    }

    /**
     * Returns 0 when there is no time array; otherwise the first step's time.
     */
    public double getMinStepTime() {
        double time = 0;
        if (temps != null) {
            time = temps[0];
        }
        return time;
    }

    public double getMaxStepTime() {
        double time = 0;
        if (temps != null) {
            time = temps[temps.length - 1];
        }
        return time;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public double getFreq() {
        return freq;
    }

    /**
     * Bounds for display. With `valAbs` set, negative values are flipped: a module range of [-4,
     * 2] becomes 4 and 2, and since the max is then below the min, the min is lowered to 2, giving
     * (2, 2).
     */
    public Tuple2f getMinMax() {
        float valMinLoc = valMinModuleUsed;
        float valMaxLoc = valMaxModuleUsed;
        if (valAbs) {
            if (valMinLoc < 0) {
                valMinLoc = -valMinLoc;
            }
            if (valMaxLoc < 0) {
                valMaxLoc = -valMaxLoc;
            }
        }

        if (valMaxLoc < valMinLoc) {
            valMinLoc = valMaxLoc;
        }
        return new Tuple2f(valMinLoc, valMaxLoc);
    }

    /**
     * False only for a non-negative type with no time array.
     */
    public boolean isTimeDependant() {
        if (type >= 0 && temps == null) {
            return false;
        }
        return true;
    }

    public void setMinMax(float valMin, float valMax) {
        valMinModuleUsed = valMin;
        valMaxModuleUsed = valMax;
    }

    public void _setMinMaxAuto(boolean minMaxAuto) {
        this.minMaxAuto = minMaxAuto;
    }

    public boolean isMinMaxAuto() {
        return minMaxAuto;
    }

    public boolean isFormule() {
        return formuleEnabled;
    }

    public Formule getFormule() {
        return formule;
    }

    /**
     * Keeps `formuleEnabled`, which `isFormule` reports, in step with whether a formula is set;
     * assigning the public field directly bypasses this.
     */
    public void setFormule(Formule formule) {
        this.formule = formule;
        if (formule != null) {
            formuleEnabled = true;
        } else {
            formuleEnabled = false;
        }
    }

    public void setDeformation(Deformation deformation) {
        this.deformation = deformation;
    }

    public Deformation getDeformation() {
        return deformation;
    }

    public boolean isValAbs() {
        return valAbs;
    }

    public void setValAbs(boolean valAbs) {
        this.valAbs = valAbs;
    }

    public void _setFreqAnim(boolean freqAnim) {
        this.freqAnim = freqAnim;
    }

    public boolean isFreqAnim() {
        return freqAnim;
    }

    public void _setTempAnim(boolean tempAnim) {
        this.tempAnim = tempAnim;
    }

    public boolean isTempAnim() {
        return tempAnim;
    }

    /**
     * Counted from the first row of the loader's table at call time, not from the cached
     * `nbNodes`.
     */
    public int getNbNodes() {
        return dataLoader.getValues()[0].length;
    }

    /**
     * Methode centrale utilisée par n'importe quelle classe d'affichage, elle permet d'obtenir le resultat a afficher pour tous les noeuds pour un etat donne
     * @param flag : pour un vecteur, 0 module, 1 argument, 2 composante x, 3 composante y
     * @return un tableau contenant les valeurs aux noeuds et les bornes min/max
     */
    public float[][] getResult(int flag, boolean freqEnabled, double freq_value, double freq_time) {

        float[][] results = new float[2][];
        // Each branch below multiplies this step index by its row count to find the rows for the
        // step.
        int noStep = getStep();
        int noTab;
        int index0, index1, card;
        float coswt = 1.0f, sinwt = 0.0f;

        float[][] tabValObj;

        tabValObj = dataLoader.getValues();

        if (tabValObj != null) {
            // Defaults to 2π·`freq_value`; a variable with its own frequency uses
            // 2π·`freq_time`·`freq` instead. For example, `freq` 50 and `freq_time` 0.005 give
            // π/2, so cos is 0 and sin is 1.
            double pulse = (2. * Math.PI) * freq_value;
            if (freq != 0.) {
                pulse = 2. * Math.PI * freq_time * freq;
            }

            // Without both flags, cos stays 1 and sin stays 0, so any phase term vanishes.
            if ((freqEnabled) && (freqAnim)) {
                coswt = (float) Math.cos(pulse);
                sinwt = (float) Math.sin(pulse);
            }

            // Utilisation d'une formule
            if (formule != null) {
                // The formula fills `valLoc` and `minMaxLoc` from rows `index0` to `index1`. With
                // type 3 and step 2, `card` is 3 and the rows run from 6 up to 9.
                minMaxLoc[0] = valMinModuleUsed;
                minMaxLoc[1] = valMaxModuleUsed;

                card = Math.abs(type);
                index0 = card * noStep;
                index1 = index0 + card;

                formule.compute(tabValObj, index0, index1, valLoc, minMaxLoc, freqAnim, pulse, freqEnabled);

            } // scalaire
            else if ((type == 1) || (type == -1)) {

                // On fixe les bornes des valeurs issues du calcul
                minMaxLoc[0] = valMinModuleUsed;
                minMaxLoc[1] = valMaxModuleUsed;
                // On charge le tableau des valeurs a envoyer a l'affichage
                for (int j = 0; j < nbNodes; j++) {
                    // Scalars use one row per step, so the step index is the row index.
                    valLoc[j] = tabValObj[noStep][j];
                }

                // The extremes are taken before the cosine scaling, so they describe the amplitude
                // rather than the animated snapshot.
                minMaxLoc[2] = Calcul.minFloat(valLoc);
                minMaxLoc[3] = Calcul.maxFloat(valLoc);

                if ((freqAnim) && (freqEnabled)) {
                    for (int j = 0; j < nbNodes; j++) {
                        valLoc[j] = valLoc[j] * coswt;
                    }
                }
            } // vecteur a deux composantes
            else if ((type == 2) || (type == -2)) {

                // Two rows per step, x then y: step 3 reads rows 6 and 7.
                noTab = 2 * noStep;
                // On fixe les bornes des valeurs issues du calcul
                minMaxLoc[0] = valMinModuleUsed;
                minMaxLoc[1] = valMaxModuleUsed;
                // A flag other than 0 to 3 leaves `valLoc` with whatever the previous call put
                // there.
                if (flag == 0) {
                    // On charge le tableau des valeurs a envoyer a l'affichage
                    for (int j = 0; j < nbNodes; j++) {
                        valLoc[j] = (float) Math.sqrt((tabValObj[noTab][j]) * (tabValObj[noTab][j]) + (tabValObj[noTab + 1][j]) * (tabValObj[noTab + 1][j]));
                    }
                } else {
                    if (flag == 1) {
                        // On fixe les bornes des valeurs issues du calcul
                        minMaxLoc[0] = valMinArgumentUsed;
                        minMaxLoc[1] = valMaxArgumentUsed;

                        // On charge le tableau des valeurs a envoyer a l'affichage
                        for (int j = 0; j < nbNodes; j++) {
                            // The angle comes from sin 2θ = 2xy/(x²+y²), so θ lies in [-π/4, π/4].
                            // For example, x = 1 and y = 1 give sin 2θ = 1 and θ = π/4. A zero
                            // vector yields 0 instead of dividing by zero.
                            double denom = (tabValObj[noTab][j]) * (tabValObj[noTab][j]) + (tabValObj[noTab + 1][j]) * (tabValObj[noTab + 1][j]);
                            double sin2Theta = (denom == 0.) ? 0. : 2. * tabValObj[noTab][j] * tabValObj[noTab + 1][j] / denom;
                            valLoc[j] = (float) (Math.asin(sin2Theta) / 2.);
                        }
                    } // flag = 2 the x component
                    else if (flag == 2) {
                        for (int j = 0; j < nbNodes; j++) {
                            valLoc[j] = tabValObj[noTab][j];
                        }
                    } // flag = 3 the y component
                    else if (flag == 3) {
                        for (int j = 0; j < nbNodes; j++) {
                            valLoc[j] = tabValObj[noTab + 1][j];
                        }
                    }
                }

                minMaxLoc[2] = Calcul.minFloat(valLoc);
                minMaxLoc[3] = Calcul.maxFloat(valLoc);

                if ((freqAnim) && (freqEnabled)) {
                    for (int j = 0; j < nbNodes; j++) {
                        // Animation replaces whatever the flag selected with the real part of (x +
                        // iy)·e^{iωt}, i.e. x·cos − y·sin.
                        valLoc[j] = (tabValObj[noTab][j]) * coswt - (tabValObj[noTab + 1][j]) * (sinwt);
                    }

                    // The animated value swings around zero, so both bound pairs are mirrored into
                    // [-max, max].
                    minMaxLoc[0] = -minMaxLoc[1];
                    minMaxLoc[2] = -minMaxLoc[3];
                }
            } // vecteur a trois composantes, calcul reel du module
            else if ((type == 3) || (type == -3)) {
                // Three rows per step; the modulus is the Euclidean norm of x, y and z.
                noTab = 3 * noStep;
                // On fixe les bornes des valeurs issues du calcul
                minMaxLoc[0] = valMinModuleUsed;
                minMaxLoc[1] = valMaxModuleUsed;
                // On charge le tableau des valeurs a envoyer a l'affichage
                for (int j = 0; j < nbNodes; j++) {
                    float xcomp = tabValObj[noTab + 0][j];
                    float ycomp = tabValObj[noTab + 1][j];
                    float zcomp = tabValObj[noTab + 2][j];
                    valLoc[j] = (float) Math.sqrt(xcomp * xcomp + ycomp * ycomp + zcomp * zcomp);
                }
                minMaxLoc[2] = Calcul.minFloat(valLoc);
                minMaxLoc[3] = Calcul.maxFloat(valLoc);

                if ((freqAnim) && (freqEnabled)) {
                    for (int j = 0; j < nbNodes; j++) {
                        valLoc[j] = valLoc[j] * coswt;
                    }

                    minMaxLoc[0] = -minMaxLoc[1];
                    minMaxLoc[2] = -minMaxLoc[3];
                }
            } // moyenne de deux valeurs complexes (parties reelles et imaginaires)
            else if ((type == 4) || (type == -4)) {
                // Four rows per step hold two complex values (real, imaginary), averaged with
                // equal weights. For example, (1, 0) and (0, 1) average to (0.5, 0.5), with
                // modulus about 0.707.
                float coef1 = 0.5f;
                float coef2 = 0.5f;
                noTab = 4 * noStep;
                // On fixe les bornes des valeurs issues du calcul
                minMaxLoc[0] = valMinModuleUsed;
                minMaxLoc[1] = valMaxModuleUsed;
                // On charge le tableau des valeurs a envoyer a l'affichage

                for (int j = 0; j < nbNodes; j++) {
                    float pReel = coef1 * tabValObj[noTab][j] + coef2 * tabValObj[noTab + 2][j];
                    float pImag = coef1 * tabValObj[noTab + 1][j] + coef2 * tabValObj[noTab + 3][j];

                    valLoc[j] = (float) Math.sqrt(pReel * pReel + pImag * pImag);
                }

                minMaxLoc[2] = Calcul.minFloat(valLoc);
                minMaxLoc[3] = Calcul.maxFloat(valLoc);

                // partie reelle et imaginaire
                if ((freqAnim) && (freqEnabled)) {
                    for (int j = 0; j < nbNodes; j++) {
                        // The real part of each complex value rotated by ωt, then averaged with
                        // the same weights.
                        valLoc[j] = coef1 * (tabValObj[noTab][j] * coswt - tabValObj[noTab + 1][j] * sinwt) + coef2 * (tabValObj[noTab + 2][j] * coswt - tabValObj[noTab + 3][j] * sinwt);
                    }

                    minMaxLoc[0] = -minMaxLoc[1];
                    minMaxLoc[2] = -minMaxLoc[3];
                }
            } //type 6 = norme 2 sur 3 dimensions complexes
            else if ((type == 6) || (type == -6)) {
                // Six rows per step hold three complex components; the modulus is the square root
                // of the sum of their squared magnitudes.
                noTab = 6 * noStep;
                // On fixe les bornes des valeurs issues du calcul
                minMaxLoc[0] = valMinModuleUsed;
                minMaxLoc[1] = valMaxModuleUsed;
                // On charge le tableau des valeurs a envoyer a l'affichage

                for (int j = 0; j < nbNodes; j++) {
                    float xcomp = (tabValObj[noTab + 0][j] * tabValObj[noTab + 0][j] + tabValObj[noTab + 1][j] * tabValObj[noTab + 1][j]);
                    float ycomp = (tabValObj[noTab + 2][j] * tabValObj[noTab + 2][j] + tabValObj[noTab + 3][j] * tabValObj[noTab + 3][j]);
                    float zcomp = (tabValObj[noTab + 4][j] * tabValObj[noTab + 4][j] + tabValObj[noTab + 5][j] * tabValObj[noTab + 5][j]);

                    valLoc[j] = (float) Math.sqrt(xcomp + ycomp + zcomp);
                }

                minMaxLoc[2] = Calcul.minFloat(valLoc);
                minMaxLoc[3] = Calcul.maxFloat(valLoc);

                // partie reelle et imaginaire
                if ((freqAnim) && (freqEnabled)) {
                    // Each component's real part at the current phase is combined into a norm, so
                    // values stay non-negative and the bounds are not mirrored here, unlike the
                    // other animated branches.
                    for (int j = 0; j < nbNodes; j++) {
                        float xcomp = tabValObj[noTab + 0][j] * coswt - tabValObj[noTab + 1][j] * sinwt;
                        float ycomp = tabValObj[noTab + 2][j] * coswt - tabValObj[noTab + 3][j] * sinwt;
                        float zcomp = tabValObj[noTab + 4][j] * coswt - tabValObj[noTab + 5][j] * sinwt;

                        valLoc[j] = (float) Math.sqrt(xcomp * xcomp + ycomp * ycomp + zcomp * zcomp);
                    }
                }
            }
            // Applied after every branch, including the formula. Values and both bound pairs are
            // made non-negative, the max is raised to at least the flipped min, then the min is
            // set to 0. For example, bounds [-5, 3] become 5 and 3, the max becomes 5, and the
            // result is [0, 5].
            if (valAbs) {
                for (int j = 0; j < valLoc.length; j++) {
                    if (valLoc[j] < 0) {
                        valLoc[j] = -valLoc[j];
                    }
                }

                if (minMaxLoc[0] < 0) {
                    minMaxLoc[0] = -minMaxLoc[0];
                }

                if (minMaxLoc[1] < 0) {
                    minMaxLoc[1] = -minMaxLoc[1];
                }

                if (minMaxLoc[0] > minMaxLoc[1]) {
                    minMaxLoc[1] = minMaxLoc[0];
                }

                minMaxLoc[0] = 0f;
                if (minMaxLoc[2] < 0) {
                    minMaxLoc[2] = -minMaxLoc[2];
                }

                if (minMaxLoc[3] < 0) {
                    minMaxLoc[3] = -minMaxLoc[3];
                }

                if (minMaxLoc[2] > minMaxLoc[3]) {
                    minMaxLoc[3] = minMaxLoc[2];
                }

                minMaxLoc[2] = 0f;
            }
        }
        // The fields are returned as they are, not copied, so a caller keeping results across
        // calls must copy them; a null table returns the previous contents unchanged.
        results[0] = valLoc;
        results[1] = minMaxLoc;
        return results;
    }
}
