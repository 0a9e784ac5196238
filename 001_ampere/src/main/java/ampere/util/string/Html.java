/*
 * Joins or trims strings in which a leading <html> marks text wrapped in <html>...</html>, and
 * keeps at most one wrapper on the result. Each method unwraps every wrapped input, works on the
 * bare text, and then wraps the result once if any input had been wrapped. Plain inputs pass
 * through unchanged. The concat overloads differ only in how many pieces they join, in argument
 * order.
 */
package ampere.util.string;

public class Html {

    /**
     * @param prefixe    String
     * @param suffixe    String
     * @return           String
     */
    public static String concatHtml(String prefixe, String suffixe) {
        // Set when any part is wrapped, so a mix of plain and wrapped parts still gives one
        // wrapped result; for example "<html>a</html>" and "b" give "<html>ab</html>".
        boolean html=false;
        if(prefixe.startsWith("<html>")) {
            html=true;
            // Cuts six leading and seven trailing characters, the lengths of <html> and </html>.
            prefixe=prefixe.substring(6,prefixe.length()-7);
        }
        if(suffixe.startsWith("<html>")) {
            html=true;
            suffixe=suffixe.substring(6,suffixe.length()-7);
        }
        String text=prefixe.concat(suffixe);
        if(html) {
            text="<html>".concat(text).concat("</html>");
        }
        return text;
    }

    /**
     * @param prefixe    String
     * @param fixe       String
     * @param suffixe    String
     * @return           String
     */
    public static String concatHtml(String prefixe, String fixe, String suffixe) {
        // The same unwrap, join and rewrap steps as the two-part form, applied to three parts.
        boolean html=false;
        if(prefixe.startsWith("<html>")) {
            html=true;
            prefixe=prefixe.substring(6,prefixe.length()-7);
        }
        if(fixe.startsWith("<html>")) {
            html=true;
            fixe=fixe.substring(6,fixe.length()-7);
        }
        if(suffixe.startsWith("<html>")) {
            html=true;
            suffixe=suffixe.substring(6,suffixe.length()-7);
        }
        String text=prefixe.concat(fixe).concat(suffixe);
        if(html) {
            text="<html>".concat(text).concat("</html>");
        }
        return text;
    }

    /**
     * @param prefixe    String
     * @param fixe       String
     * @param milieu     String
     * @param suffixe    String
     * @return           String
     */
    public static String concatHtml(String prefixe, String fixe, String milieu, String suffixe) {
        // Four parts, joined in the order prefixe, fixe, milieu, suffixe.
        boolean html=false;
        if(prefixe.startsWith("<html>")) {
            html=true;
            prefixe=prefixe.substring(6,prefixe.length()-7);
        }
        if(fixe.startsWith("<html>")) {
            html=true;
            fixe=fixe.substring(6,fixe.length()-7);
        }
        if(milieu.startsWith("<html>")) {
            html=true;
            milieu=milieu.substring(6,milieu.length()-7);
        }
        if(suffixe.startsWith("<html>")) {
            html=true;
            suffixe=suffixe.substring(6,suffixe.length()-7);
        }
        String text=prefixe.concat(fixe).concat(milieu).concat(suffixe);
        if(html) {
            text="<html>".concat(text).concat("</html>");
        }
        return text;
    }

    /**
     * @param suffixe    String
     * @param text       String
     * @return           String
     */
    public static String removeSuffixHtml(String text, String suffixe) {
        boolean html=false;
        if(text.startsWith("<html>")) {
            html=true;
            text=text.substring(6,text.length()-7);
        }
        // The suffix is matched against the unwrapped text, so it must not include </html>;
        // "<html>ab</html>" with suffix "b" gives "<html>a</html>".
        if(text.endsWith(suffixe)) {
            // Only one occurrence is removed; text without the suffix comes back with its wrapping
            // kept.
            text = text.substring(0,text.length()-suffixe.length());
        }
        if(html) {
            text="<html>".concat(text).concat("</html>");
        }
        return text;
    }

    /**
     * @param prefixe    String
     * @param text       String
     * @return           String
     */
    public static String removePrefixHtml(String text, String prefixe) {
        boolean html=false;
        if(text.startsWith("<html>")) {
            html=true;
            text=text.substring(6,text.length()-7);
        }
        // As with the suffix, prefixe is compared after unwrapping, and at most one copy is
        // dropped.
        if(text.startsWith(prefixe)) {
            text = text.substring(prefixe.length(),text.length());
        }
        if(html) {
            text="<html>".concat(text).concat("</html>");
        }
        return text;
    }

}
