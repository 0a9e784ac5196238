/*
 * Static helpers that each build a TuiPopup, fill it with plain text lines or HTML, and call run()
 * on it. No popup is kept between calls.
 */
package ampere.util.io;

import ampere.tui.compound.TuiPopup;

import java.util.Vector;

/**
 * 
 * Shows messages, such as possible errors, in a popup
 * 
 */
public class ErrorMsg {

	
	
	/**
	 * Fills the popup through writeHtml instead of a text area. Its title comes from the argument.
	 */
	public static void writeHtml(String title, String button, String string) {

		TuiPopup err = new TuiPopup(title, "Ok", null, true);
		err.writeHtml(string);
		err.run();
	}


	/** writes string */
	public static void write(String string) {

		TuiPopup err = new TuiPopup("root", "Ok", null, true);
		err.writeTextArea("root", string);
		err.run();
	}

	/** writes string */
	public static void write(String title, String button, String string) {

		TuiPopup err = new TuiPopup(title, button, null, true);
		err.writeTextArea("root", string);
		err.run();
	}
	
	/** writes string */
	public static void write(Vector<String> vStrings) {

		// The popup here has title "root" and button label "scene", unlike the "Ok" of
		// write(String).
		TuiPopup err = new TuiPopup("root", "scene", null, true);
		err.writeTextArea("root", vStrings);
		err.run();
	}

	/** writes string */
	public static void write(String[] strings) {

		TuiPopup err = new TuiPopup("root", "scene", null, true);
		Vector<String> vStrings = new Vector<String>();
		// Copies the array into a Vector so the Vector form of writeTextArea can be used, as in
		// write(Vector). A null array throws on strings.length.
		for (int i=0; i<strings.length; i++) vStrings.addElement(strings[i]);
		err.writeTextArea("root", vStrings);
		err.run();
	}
}
