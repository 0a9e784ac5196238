/*
 * Persists the settings of a MyDEP instance to its configuration file and reads them back.
 * saveConfig pulls values from MyDEP fields and from live style objects (fonts, colors,
 * BasicStroke dashes and widths) and writes one "key :value" line each through ConfigFile.
 * loadConfig reads lines, matches them against the same keys and stores the parsed values in MyDEP
 * fields. The getString overloads turn colors and arrays into text, and getStrings, getInts,
 * getFloats, getTabOfFloats, getColor and getFloat parse that text back, so a format change must
 * be made on both sides.
 */
package org.valnotra.mydep;

import ampere.util.file.ConfigFile;

import java.awt.BasicStroke;
import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Vector;

public class Config {
	/**
	 * Comment lines handed to each ConfigFile that saveConfig and loadConfig open.
	 */
	String[] header = {
			"// database : name of database",
			"// userdatabase : name of userdatabase",
			"// fontnames : name of fonts to offer in combo", 
			"// fontsizes : size of fonts to offer in combo",
			"// iconesize : size of icon (16,24,32,48,72,100,150,300,600)"};
	/**
	 * Owner whose fields are both the source for saveConfig and the destination for loadConfig; it
	 * is set once by the constructor.
	 */
	MyDEP mydep;
	
	Config(MyDEP mydep){
		this.mydep = mydep;
	}
	
	/**
	 * Writes the settings in a fixed order, with empty lines between groups. database,
	 * userDatabase, the export files and the optional comma lists are skipped when null, and
	 * grid1Style and grid2Style are skipped when absent. The other style objects and
	 * sweepPanel.sweep are used directly, so they must exist before this is called.
	 */
	void saveConfig(){
		ConfigFile file = new ConfigFile (mydep.configFile, header);
		if(file!=null){ 
			// Every write below happens between openReadWrite and closeReadWrite.
			file.openReadWrite();
			String string;

			if(mydep.database!=null) file.write("database :"+mydep.database);
			if(mydep.userDatabase!=null) file.write("userDatabase :"+mydep.userDatabase);

			// getString returns null for a null or empty array, so these keys are left out rather
			// than written with no value.
			if((string=getString(mydep.fontNames))!=null) 	file.write("fontNames :"+string);
			if((string=getString(mydep.fontSizes))!=null)	file.write("fontSizes :"+string);

			if((string=getString(mydep.lineWidths))!=null) 	file.write("lineWidths :"+string);
			// The dash names are stored under the key lineTypes, which loadConfig maps back to
			// dashNames.
			if((string=getString(mydep.dashNames))!=null)	file.write("lineTypes :"+string);
			// lineDashs is a table of dash patterns, encoded by getString(float[][]) with an empty
			// field between patterns.
			if((string=getString(mydep.lineDashs))!=null)	file.write("lineDashs :"+string);

			file.write("");
			// Unlike the other array overloads, getString(float[]) returns an empty string for a
			// null or empty array. curveDash is then written with no value, and getFloats reads
			// that back as null.
			if((string=getString(mydep.curveDash))!=null)	file.write("curveDash :"+string);
			if((string=String.valueOf(mydep.curveWidth))!=null)	file.write("curveWidth :"+string);
			if((string=String.valueOf(mydep.curveWidthSelected))!=null) file.write("curveWidth2 :"+string);

			file.write("");
			// The grid font is taken from unitsFont. loadConfig puts it into unitsFontName, the
			// same field that the unitsFont key fills, so whichever of the two keys comes later in
			// the file sets it.
			file.write("gridFont :"+mydep.unitsFont.getName());
			file.write("gridFontSize :"+mydep.unitsFont.getSize());
			
			if(mydep.grid1Style!=null){
				file.write("grid1Color :"+getString(mydep.grid1Style.normalLineColor));
				// The stroke is cast to BasicStroke to reach its dash array and width; any other
				// Stroke type raises a ClassCastException here.
				BasicStroke grid1Stroke = (BasicStroke)((BasicStroke)mydep.grid1Style.normalStroke);
				file.write("grid1Dash :"+getString(grid1Stroke.getDashArray()));
				file.write("grid1Width :"+String.valueOf(grid1Stroke.getLineWidth()));
			}
			
			if(mydep.grid2Style!=null){
				file.write("grid2Color :"+getString(mydep.grid2Style.normalLineColor));
				BasicStroke bStroke = (BasicStroke)((BasicStroke)mydep.grid2Style.normalStroke);
				file.write("grid2Dash :"+getString(bStroke.getDashArray()));
				file.write("grid2Width :"+String.valueOf(bStroke.getLineWidth()));
			}
			
			file.write("unitsFont :"+mydep.unitsStyle.font.getName());
			file.write("unitsFontSize :"+mydep.unitsStyle.font.getSize());
			
			file.write("labelFont :"+mydep.labelStyle.font.getName());
			file.write("labelFontSize :"+mydep.labelStyle.font.getSize());

			file.write("");
			file.write("baselineColor :"+getString(mydep.baselineStyle.normalLineColor));
			BasicStroke baseLineStroke1 = (BasicStroke)((BasicStroke)mydep.baselineStyle.normalStroke);
			// Only the selected stroke's width is saved, as baselineWidth2.
			BasicStroke baselineStroke2 = (BasicStroke)((BasicStroke)mydep.baselineStyle.selectedStroke);
			file.write("baselineDash :"+getString(baseLineStroke1.getDashArray()));
			file.write("baselineWidth :"+String.valueOf(baseLineStroke1.getLineWidth()));
			file.write("baselineWidth2 :"+String.valueOf(baselineStroke2.getLineWidth()));
			
			file.write("frequencyColor :"+getString(mydep.frequencyStyle.normalLineColor));
			BasicStroke frequencyStroke1 = (BasicStroke)((BasicStroke)mydep.frequencyStyle.normalStroke);
			BasicStroke frequencyStroke2 = (BasicStroke)((BasicStroke)mydep.frequencyStyle.selectedStroke);
			file.write("frequencyDash :"+getString(frequencyStroke1.getDashArray()));
			file.write("frequencyWidth :"+String.valueOf(frequencyStroke1.getLineWidth()));
			file.write("frequencyWidth2 :"+String.valueOf(frequencyStroke2.getLineWidth()));
			
			file.write("");
			file.write("legendFont :"+mydep.legendStyle.font.getName());
			file.write("legendFontSize :"+mydep.legendStyle.font.getSize());
			// Fill mode is saved as opacity and draw mode as frame, written as "true" or "false"
			// so that Boolean.parseBoolean can read them back.
			file.write("legendOpacity :"+ String.valueOf(mydep.legendStyle.isFillMode()));
			file.write("legendColor :"+getString(mydep.legendStyle.normalLineColor));
			file.write("legendBackground :"+getString(mydep.legendStyle.normalFillColor));
			file.write("legendHAnchor :"+String.valueOf(mydep.legendHAnchor));
			file.write("legendVAnchor :"+String.valueOf(mydep.legendVAnchor));
						
			file.write("annotationFont :"+mydep.annotationStyle.font.getName());
			file.write("annotationFontSize :"+mydep.annotationStyle.font.getSize());
			file.write("annotationFrame :"+ String.valueOf(mydep.annotationStyle.isDrawMode()));
			file.write("annotationOpacity :"+ String.valueOf(mydep.annotationStyle.isFillMode()));
			file.write("annotationColor :"+getString(mydep.annotationStyle.normalLineColor));
			file.write("annotationBackground :"+getString(mydep.annotationStyle.normalFillColor));
			file.write("annotationHAnchor :"+String.valueOf(mydep.annotationHAnchor));
			file.write("annotationVAnchor :"+String.valueOf(mydep.annotationVAnchor));
			file.write("annotationMargins :"+getString(mydep.annotationMargins));
			file.write("annotationRotation :"+mydep.annotationRotation);

			// The point count is read from the live sweep, but on load it is restored into
			// mydep.nbPoints, not into the sweep.
			file.write("nbPoints :"+ String.valueOf(mydep.sweepPanel.sweep.getNbPoints()));
			file.write("nbPointsCurve :"+ String.valueOf(mydep.nbPointsCurve));

			file.write("iconeSize :"+ String.valueOf(mydep.menuIconeSize));
			file.write("ihmIconeSize :"+ String.valueOf(mydep.ihmIconeSize));
			
			file.write("exportOrientation :"+String.valueOf(mydep.exportOrientation));
			file.write("exportWidth :"+String.valueOf(mydep.exportWidth));
			file.write("exportHeight :"+String.valueOf(mydep.exportHeight));
			file.write("exportResolution :"+String.valueOf(mydep.exportResolution));
			file.write("exportFileFormat :"+mydep.exportFileFormat);
			file.write("exportScaleSaved :"+String.valueOf(mydep.exportScaleSaved));
			if(mydep.exportIhmFile!=null) file.write("exportIhmFile :"+mydep.exportIhmFile.getAbsolutePath());
			if(mydep.exportGraphFile!=null) file.write("exportGraphFile :"+mydep.exportGraphFile.getAbsolutePath());

			file.write("nbIncrementsAsami :"+String.valueOf(mydep.nbIncrementsAsami));

			file.closeReadWrite();
		}
	}
	
	/**
	 * For each line, assigns the first key that matches and moves on. It fills plain MyDEP fields
	 * such as grid1Color or baselineWidth1 and does not rebuild the style objects that saveConfig
	 * reads from. Keys missing from the file leave their fields unchanged.
	 */
	void loadConfig(){
		ConfigFile file = new ConfigFile (mydep.configFile, header);
		if(file!=null){ 
			file.openReadWrite();
			
			String line;
			String string;
			while((line=file.read())!=null){
				// Any parse failure on a line (a number format error, a rejected list or a bad
				// color) is caught at the end of this try. That line is ignored and the loop goes
				// on with the next one.
				try{
					// The checks run in this order, and each continue stops at the first hit, so
					// when one key could match a line meant for another, the earlier check wins.
					if((string=file.contains(line, "database :"))!=null) {
						mydep.database = string;
						continue;
					}

					if((string=file.contains(line, "userDatabase :"))!=null) {
						mydep.userDatabase = string;
						continue;
					}

					if((string=file.contains(line, "fontNames :"))!=null) {
						mydep.fontNames = getStrings(string);
						continue;
					}

					if((string=file.contains(line, "fontSizes :"))!=null) {
						mydep.fontSizes = getInts(string);
						continue;
					}

					if((string=file.contains(line, "lineWidths :"))!=null) {
						mydep.lineWidths = getFloats(string);
						continue;
					}

					if((string=file.contains(line, "lineTypes :"))!=null) {
						mydep.dashNames = getStrings(string);
						continue;
					}

					if((string=file.contains(line, "lineDashs :"))!=null) {
						mydep.lineDashs = getTabOfFloats(string);
						continue;
					}

					if((string=file.contains(line, "curveDash :"))!=null) {
						mydep.curveDash = getFloats(string);
						continue;
					}

					if((string=file.contains(line, "curveWidth :"))!=null) {
						mydep.curveWidth = getFloat(string);
						continue;
					}

					if((string=file.contains(line, "curveWidth2 :"))!=null) {
						// The single saved selected width sets both the selected and the rollover
						// width.
						mydep.curveWidthSelected = mydep.curveWidthRollover=getFloat(string);
						continue;
					}

					if((string=file.contains(line, "gridFont :"))!=null) {
						mydep.unitsFontName = string;
						continue;
					}

					if((string=file.contains(line, "gridFontSize :"))!=null) {
						mydep.unitsFontSize = Integer.parseInt(string);
						continue;
					}
					
					if((string=file.contains(line, "grid1Color :"))!=null) {
						mydep.grid1Color =getColor(string);
						continue;
					}
					
					if((string=file.contains(line, "grid1Dash :"))!=null) {
						mydep.grid1Dash = getFloats(string);
						continue;
					}
					
					if((string=file.contains(line, "grid1Width :"))!=null) {
						mydep.grid1Width = getFloat(string);
						continue;
					}
					

					
					if((string=file.contains(line, "grid2Color :"))!=null) {
						mydep.grid2Color =getColor(string);
						continue;
					}
					
					if((string=file.contains(line, "grid2Dash :"))!=null) {
						mydep.grid2Dash = getFloats(string);
						continue;
					}
					
					if((string=file.contains(line, "grid2Width :"))!=null) {
						mydep.grid2Width = getFloat(string);
						continue;
					}
					
					if((string=file.contains(line, "unitsFont :"))!=null) {
						mydep.unitsFontName = string;
						continue;
					}
					
					if((string=file.contains(line, "unitsFontSize :"))!=null) {
						mydep.unitsFontSize = Integer.parseInt(string);
						continue;
					}
					
					if((string=file.contains(line, "labelFont :"))!=null) {
						mydep.labelFontName = string;
						continue;
					}
					
					if((string=file.contains(line, "labelFontSize :"))!=null) {
						mydep.labelFontSize = Integer.parseInt(string);
						continue;
					}
					
					if((string=file.contains(line, "baselineColor :"))!=null) {
						mydep.baselineColor = getColor(string);
						continue;
					}
					
					if((string=file.contains(line, "baselineDash :"))!=null) {
						mydep.baselineDash = getFloats(string);
						continue;
					}
					
					if((string=file.contains(line, "baselineWidth :"))!=null) {
						mydep.baselineWidth1=getFloat(string);
						continue;
					}
					
					if((string=file.contains(line, "baselineWidth2 :"))!=null) {
						mydep.baselineWidth2 = getFloat(string);
						continue;
					}

					if((string=file.contains(line, "frequencyColor :"))!=null) {
						mydep.frequencyColor = getColor(string);
						continue;
					}
					
					if((string=file.contains(line, "frequencyDash :"))!=null) {
						mydep.frequencyDash = getFloats(string);
						continue;
					}
					
					if((string=file.contains(line, "frequencyWidth :"))!=null) {
						mydep.frequencyWidth1=getFloat(string);
						continue;
					}
					
					if((string=file.contains(line, "frequencyWidth2 :"))!=null) {
						mydep.frequencyWidth2 = getFloat(string);
						continue;
					}
					
					if((string=file.contains(line, "legendFont :"))!=null) {
						mydep.legendFontName = string;
						continue;
					}
					
					if((string=file.contains(line, "legendFontSize :"))!=null) {
						mydep.legendFontSize = Integer.parseInt(string);
						continue;
					}

					if((string=file.contains(line, "legendHAnchor :"))!=null) {
						mydep.legendHAnchor = Integer.parseInt(string);
						continue;
					}
					
					if((string=file.contains(line, "legendVAnchor :"))!=null) {
						mydep.legendVAnchor = Integer.parseInt(string);
						continue;
					}
					
					if((string=file.contains(line, "legendOpacity :"))!=null) {
						mydep.legendOpacity = Boolean.parseBoolean(string);
						continue;
					}
					
					if((string=file.contains(line, "legendColor :"))!=null) {
						mydep.legendColor = getColor(string);
						continue;
					}
					
					if((string=file.contains(line, "legendBackground :"))!=null) {
						mydep.legendBackground = getColor(string);
						continue;
					}
					
					if((string=file.contains(line, "annotationFont :"))!=null) {
						mydep.gAnnotationFontName = string;
						continue;
					}

					if((string=file.contains(line, "annotationFontSize :"))!=null) {
						mydep.gAnnotationFontSize = Integer.parseInt(string);
						continue;
					}

					if((string=file.contains(line, "annotationFrame :"))!=null) {
						mydep.annotationFrame = Boolean.parseBoolean(string);
						continue;
					}
					
					if((string=file.contains(line, "annotationOpacity :"))!=null) {
						mydep.annotationOpacity = Boolean.parseBoolean(string);
						continue;
					}
					
					if((string=file.contains(line, "annotationColor :"))!=null) {
						mydep.annotationColor = getColor(string);
						continue;
					}
					
					if((string=file.contains(line, "annotationBackground :"))!=null) {
						mydep.annotationBackground = getColor(string);
						continue;
					}
					
					if((string=file.contains(line, "annotationHAnchor :"))!=null) {
						mydep.annotationHAnchor = Integer.parseInt(string);
						continue;
					}
					
					if((string=file.contains(line, "annotationVAnchor :"))!=null) {
						mydep.annotationVAnchor = Integer.parseInt(string);
						continue;
					}
					
					if((string=file.contains(line, "annotationMargins :"))!=null) {
						mydep.annotationMargins = getInts(string);
						continue;
					}

					if((string=file.contains(line, "annotationRotation :"))!=null) {
						mydep.annotationRotation = Double.parseDouble(string);
						continue;
					}

					if((string=file.contains(line, "nbPoints :"))!=null) {
						mydep.nbPoints = Integer.parseInt(string);
						continue;
					}

					if((string=file.contains(line, "nbPointsCurve :"))!=null) {
						mydep.nbPointsCurve = Integer.parseInt(string);
						continue;
					}

					if((string=file.contains(line, "iconeSize :"))!=null) {
						mydep.menuIconeSize = Integer.parseInt(string);
						continue;
					}

					if((string=file.contains(line, "ihmIconeSize :"))!=null) {
						mydep.ihmIconeSize = Integer.parseInt(string);
						continue;
					}
					
					if((string=file.contains(line, "exportOrientation :"))!=null) {
						mydep.exportOrientation = Integer.parseInt(string);
						continue;
					}
					
					if((string=file.contains(line, "exportWidth :"))!=null) {
						mydep.exportWidth = Float.parseFloat(string);
						continue;
					}
					if((string=file.contains(line, "exportHeight :"))!=null) {
						mydep.exportHeight = Float.parseFloat(string);
						continue;
					}
					if((string=file.contains(line, "exportResolution :"))!=null) {
						mydep.exportResolution = Float.parseFloat(string);
						continue;
					}
					
					if((string=file.contains(line, "exportFileFormat :"))!=null) {
						mydep.exportFileFormat = string;
						continue;
					}
					
					if((string=file.contains(line, "exportScaleSaved :"))!=null) {
						mydep.exportScaleSaved = Boolean.parseBoolean(string);
						continue;
					}

					// Paths are saved with getAbsolutePath, so the File is rebuilt from an
					// absolute path.
					if((string=file.contains(line, "exportIhmFile :"))!=null) {
						mydep.exportIhmFile = new File(string);
						continue;
					}

					if((string=file.contains(line, "exportGraphFile :"))!=null) {
						mydep.exportGraphFile = new File(string);
						continue;
					}

					if((string=file.contains(line, "nbIncrementsAsami :"))!=null) {
						mydep.nbIncrementsAsami = Integer.parseInt(string);
						continue;
					}

				}catch(Exception exception){
				}
			}
			
			file.closeReadWrite();
		}
	}
	
	/**
	 * Encodes only the red, green and blue components, as 0x followed by six lowercase hex digits;
	 * e.g. Color(255,128,0) gives "0xff8000". Alpha is not written, and a null color gives null.
	 */
	String getString(Color color){
		String string=null;

			if(color!=null){
				int red=color.getRed();
				int green=color.getGreen();
				int blue=color.getBlue();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				PrintStream printStream = new PrintStream(out);
				// %02x pads each component to two digits (10 becomes "0a"), so a result always has
				// eight characters.
				printStream.printf("0x%02x%02x%02x", red,green,blue);
				string = out.toString();
			}
		
		return (string);
	}
	
	/**
	 * Joins the array with commas, e.g. {"Serif","Dialog"} gives "Serif,Dialog". It returns null
	 * for a null or empty array, so the caller can skip the key.
	 */
	String getString(String [] strings){
		String string = null;		
		
		if(strings!=null){
			if(strings.length>0){
				string = strings[0];
				for(int i=1;i<strings.length;i++){
					string = string.concat("," + strings[i]);
				}
			}
		}
		
		return (string);
	}
	
	/**
	 * Joins ints the same way, e.g. {8,10,12} gives "8,10,12"; a null or empty array gives null.
	 */
	String getString(int [] ints){
		String string = null;		
		
		if(ints!=null){
			if(ints.length>0){
				string = String.valueOf(ints[0]);
				for(int i=1;i<ints.length;i++){
					string = string.concat( "," + String.valueOf(ints[i]));
				}
			}
		}
		
		return (string);
	}
	
	/**
	 * Joins floats the same way, e.g. {4,2} gives "4.0,2.0", but a null or empty array gives ""
	 * instead of null.
	 */
	String getString(float [] floats){
		String string = "";		
		
		if(floats!=null){
			if(floats.length>0){
				string = String.valueOf(floats[0]);
				for(int i=1;i<floats.length;i++){
					string = string.concat("," + String.valueOf(floats[i]));
				}
			}
		}
		
		return (string);
	}
	
	/**
	 * Writes each value of a pattern followed by a comma and puts one more comma between patterns,
	 * so an empty field marks a boundary. E.g. {{3,1},null,{2,2}} gives "3.0,1.0,,,2.0,2.0,": the
	 * null pattern adds only its separator, and getTabOfFloats reads that back as a null entry. It
	 * returns null for a null or empty table.
	 */
	String getString(float[][] floats){
		String string = null;
		int nb=0;
		
		if(floats!=null){
			if(floats.length>0){
				string="";
				for(int i=0;i<floats.length;i++){
					// nb counts the patterns already emitted, so no separator goes before the
					// first one.
					if(nb>0)
						string = string.concat(",");
					float dash[] = floats[i];
					if(dash!=null){
						for(int j=0;j<dash.length;j++){
							string = string.concat(String.valueOf(dash[j])+",");
						}
					}
					nb++;
				}
			}
		}
		
		return (string);
	}
	
	/**
	 * Reads the format of getString(float[][]). Empty fields are kept, the one left by the final
	 * comma is skipped, and a leading or trailing empty field yields a null group. E.g. 4.0,2.0,,1.0,
	 * is read as 4.0, 2.0, "", 1.0 and gives {{4,2},{1}}. Fewer than two fields is rejected.
	 */
	float[][] getTabOfFloats(String string) throws Exception{
		if(string==null) throw new Exception();
		if(string.equals("")) throw new Exception();
		
		// The -1 limit keeps trailing empty strings so empty fields stay in place. The count is
		// then cut by one when the text ends with a comma, which drops the field after the last
		// comma.
		String[] values=string.split(",", -1);
		int nbValues = values.length;
		if(string.endsWith(",")) nbValues--;
		if(nbValues<=1) throw new Exception();
		
		try{
			float[] dash = null;
			// Values of the current pattern are buffered here. A pattern of more than ten values
			// overflows the buffer with an ArrayIndexOutOfBoundsException, which the
			// NumberFormatException handler below does not convert.
			float[] t_dash = new float[10];
			Vector<float[]> vDashes = new Vector<float[]>();
			int no=0;
			for(int i =0;i<nbValues;i++){
				if(values[i].equals("")){// debut d'un nouveau tracé discontinu
					if(no!=0){	// il y avait un tracé discontinu précédent
						dash = new float[no];
						for(int j=0; j<no; j++){
							dash[j]=t_dash[j];
						}
					}
					// When an empty field arrives with nothing buffered, dash is still null, which
					// is how consecutive commas produce a null pattern.
					vDashes.addElement(dash);
					dash = null;
					no=0;
				}else{
					t_dash[no++] = Float.parseFloat(values[i]);
				}
			}
			if(no!=0){	// il y avait un tracé discontinu précédent
				dash = new float[no];
				for(int j=0; j<no; j++){
					dash[j]=t_dash[j];
				}
			}
			// The last pattern is added even without a closing empty field. It is null when the
			// text ended right after a boundary.
			vDashes.addElement(dash);

			float[][] dashes = new float[vDashes.size()][];
			vDashes.copyInto(dashes);
			
			return dashes;
		}catch(NumberFormatException e){
			throw new Exception();
		}
	}

	/**
	 * Splits a comma list; an empty string gives null, matching an absent array on save. split
	 * drops trailing empty strings, so text made only of commas yields no elements and is
	 * rejected. "Serif" alone gives a one-element array.
	 */
	String[] getStrings(String string) throws Exception{
		if(string==null) throw new Exception();
		if(string.equals("")) return null;
		
		String[] values=string.split(",");
		if(values.length<=0) throw new Exception();
		
		return values;
	}
	
	/**
	 * Parses the 0x form written by getString(Color) with Integer.decode, which also accepts
	 * decimal, # and leading-zero octal. new Color(int) uses only the low 24 bits and gives an
	 * opaque color; e.g. "0xff8000" decodes to 16744448 and gives Color(255,128,0). An empty
	 * string gives null.
	 */
	Color getColor(String string) throws Exception{
		if(string==null) throw new Exception();
		if(string.equals("")) return null;
		
		try{
			int value = Integer.decode(string);
		
			return new Color(value);
		} catch (NumberFormatException e){
			throw new Exception();
		}
	}
	
	
	/**
	 * Needs at least two comma-separated values: "8,10" gives {8,10}, while "12" alone throws, and
	 * the caller's catch then leaves the field unchanged. Any entry that is not an integer also
	 * throws.
	 */
	int[] getInts(String string) throws Exception{
		if(string==null) throw new Exception();
		if(string.equals("")) return null;
		
		String[] values=string.split(",");
		if(values.length<=1) throw new Exception();
		
		int[] ints=new int[values.length];
		
		try{
			for(int i =0;i<values.length;i++){
				ints[i]=Integer.parseInt(values[i]);
			}
			
			return ints;
		}catch(NumberFormatException e){
			throw new Exception();
		}
	}

	/**
	 * Applies the same rules as getInts to floats: "4,2" gives {4.0,2.0}, "4" throws, and an empty
	 * string gives null.
	 */
	float[] getFloats(String string) throws Exception{
		if(string==null) throw new Exception();
		if(string.equals("")) return null;
		
		String[] values=string.split(",");
		if(values.length<=1) throw new Exception();
		
		float[] floats=new float[values.length];
		
		try{
			for(int i =0;i<values.length;i++){
				floats[i]=Float.parseFloat(values[i]);
			}
			
			return floats;
		}catch(NumberFormatException e){
			throw new Exception();
		}
	}

	/**
	 * Parses one float; unlike the list parsers, it rejects an empty string instead of mapping it
	 * to null.
	 */
	float getFloat(String string) throws Exception{
		if(string==null) throw new Exception();
		if(string.equals("")) throw new Exception();
		
		try{
			float width = Float.parseFloat(string);
			return width;
		}catch(NumberFormatException e){
			throw new Exception();
		}
	}

}
