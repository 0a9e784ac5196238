/*
 * Menu item that takes its text, action command and listener at construction, so one listener can
 * dispatch on the command.
 */
package ampere.util.desk;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class GuiMenuItem extends JMenuItem {

	public GuiMenuItem( String title , String command, ActionListener listener) {
		super( title);
		addActionListener( listener);
		setActionCommand( command);
	}

}
