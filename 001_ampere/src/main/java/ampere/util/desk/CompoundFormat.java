package ampere.util.desk;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

/**
 * Zero and magnitudes in [gapMin, gapMax) use format1, all other values use format2. Parsing
 * always uses format1. Example: with gaps 0.01 and 1000, 5 takes format1, while 0.001 and 1e6 take
 * format2.
 */
public class CompoundFormat extends NumberFormat
{
/** variables d'instance */
  
	NumberFormat format1, format2;
	double gapMin, gapMax;
	
	public CompoundFormat(NumberFormat format1, NumberFormat format2, double gapMin, double gapMax) {
		
		super();
		
		this.format1= format1;
		this.format2= format2;
		this.gapMin= gapMin;
		this.gapMax= gapMax;
	
	}
    
	public StringBuffer format(double d, StringBuffer sb, FieldPosition fp) {

 		// d égal à 0!!
 		if (d==0) return format1.format(d, sb, fp);
 		// valeur absolue supérieure à gapMin et inférieure à gapMax on prend le 1
 		else if (d >= gapMin && d < gapMax || d <= -gapMin && d > -gapMax) return format1.format(d, sb, fp);
 		// sinon le second
		else return format2.format(d, sb, fp);
	}

	public StringBuffer format(long l, StringBuffer sb, FieldPosition fp) {
		
 		// l égal à 0!!
 		if (l==0) return format1.format(l, sb, fp);
 		// valeur absolue supérieure à gapMin et inférieure à gapMax on prend le 1
 		else if (l >= gapMin && l < gapMax || l <= -gapMin && l > -gapMax) return format1.format(l, sb, fp);
 		// sinon le second
		else return format2.format(l, sb, fp);
	}

	public Number parse(String str, ParsePosition pos) {
		
		return format1.parse(str, pos);
	}
}
