/*
 * Runs a live search over the models of the five model panels. Each edit of the text field and
 * each change of the field combo reruns search, which clears the result list and refills it by
 * testing every loaded model with matches. The combo index chooses which model string is compared,
 * with 0 meaning all of them. Results show their type, author and year, coloured by whether the
 * model is editable. Selecting a result switches the owner's tab to the model's type and loads the
 * model into that panel.
 */
package org.valnotra.mydep.db;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.models.Model;

/**
 * Dialog searching the loaded models by their name and reference. Picking a
 * result selects the model's tab and loads the model.
 *
 */
@SuppressWarnings("serial")
public class SearchPanel extends JDialog {

	/**
	 * Index i above 0 selects the model string at position i - 1 of the array built in matches, so
	 * the two orders must stay aligned; "Name" (1) compares getName and "Remark" (7) compares
	 * getRemark.
	 */
	private static final String[] FIELDS = {"All fields", "Name", "Author", "Year", "Journal", "Title", "DOI", "Remark"};

	private MyDEP mydep;
	private JTextField jTextFieldSearch = new JTextField(25);
	private JComboBox<String> jComboBoxField = new JComboBox<String>(FIELDS);
	private DefaultListModel<IndexedModel> results = new DefaultListModel<IndexedModel>();
	private JList<IndexedModel> jListResults = new JList<IndexedModel>(results);
	private JLabel jLabelCount = new JLabel(" ");

	public SearchPanel(MyDEP owner, String title, boolean modal) {
		super(owner, title, modal);
		this.mydep = owner;

		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel("Search:"));
		top.add(jTextFieldSearch);
		top.add(new JLabel("in"));
		top.add(jComboBoxField);

		jListResults.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jListResults.setCellRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				IndexedModel item = (IndexedModel) value;
				Model m = item.getModel();
				// The label text is the item's own toString, its type in brackets, then author and
				// year, with null shown as empty.
				super.getListCellRendererComponent(list, item + "  [" + item.getModelTypeToString() + "]  " + text(m.getAuthor()) + " "
						+ text(m.getYear()), index, isSelected, cellHasFocus);
				if (!isSelected) {
					// Colour is set only when the row is unselected, so the selection colours stay
					// readable.
					setForeground(m.isEditable() ? Charles.UNVALIDATED_COLOR : Charles.VALIDATED_COLOR);
				}
				return this;
			}
		});
		jListResults.addListSelectionListener(e -> {
			// Events fired while the selection is still moving are ignored, and so is the null
			// selection that appears when search clears the list.
			if (!e.getValueIsAdjusting() && jListResults.getSelectedValue() != null) {
				showModel(jListResults.getSelectedValue());
			}
		});
		JScrollPane scroll = new JScrollPane(jListResults);
		scroll.setPreferredSize(new Dimension(520, 300));

		// All three document events rerun the search, so typing, deleting and pasting all refresh
		// the results at once.
		jTextFieldSearch.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				search();
			}

			public void removeUpdate(DocumentEvent e) {
				search();
			}

			public void changedUpdate(DocumentEvent e) {
				search();
			}
		});
		jComboBoxField.addActionListener(e -> search());

		JPanel content = new JPanel(new BorderLayout(5, 5));
		content.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		content.add(top, BorderLayout.NORTH);
		content.add(scroll, BorderLayout.CENTER);
		content.add(jLabelCount, BorderLayout.SOUTH);
		setContentPane(content);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(owner);
		// The first search runs with an empty query, which every model matches because
		// contains("") is true, so the dialog opens listing all loaded models.
		search();
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	/**
	 * The models of the five tabs, in tab order. The index is the model's position in its panel.
	 */
	private List<IndexedModel> getLoadedModels() {
		List<IndexedModel> list = new ArrayList<IndexedModel>();
		// Panels are scanned in the order homogeneous, single, two, three and four shells, the
		// same order as the cases in showModel.
		Model[][] all = {mydep.getHomogeneousSpheresPanel().getHomogeneousSpheres(), mydep.getSingleShellPanel().getSingleShells(),
				mydep.getTwoShellPanel().getTwoShells(), mydep.getThreeShellPanel().getThreeShells(),
				mydep.getFourShellPanel().getFourShells()};
		for (Model[] models : all) {
			// A panel with no model array adds nothing.
			if (models != null) {
				for (int i = 0; i < models.length; i++) {
					list.add(new IndexedModel(models[i], i));
				}
			}
		}
		return list;
	}

	private boolean matches(Model m, String query) {
		String[] values = {m.getName(), m.getAuthor(), m.getYear(), m.getJournal(), m.getTitle(), m.getDOI(), m.getRemark()};
		int field = jComboBoxField.getSelectedIndex();
		for (int i = 0; i < values.length; i++) {
			// Example: with "Year" chosen (index 3), only i = 2, the year string, is tested; a
			// null string counts as empty and matches only an empty query.
			if ((field == 0 || field == i + 1) && text(values[i]).toLowerCase(Locale.ROOT).contains(query)) {
				return true;
			}
		}
		return false;
	}

	private void search() {
		// The query is trimmed and lower-cased with Locale.ROOT, matching how matches lower-cases
		// the model strings.
		String query = jTextFieldSearch.getText().trim().toLowerCase(Locale.ROOT);
		results.clear();
		for (IndexedModel item : getLoadedModels()) {
			if (matches(item.getModel(), query)) {
				results.addElement(item);
			}
		}
		jLabelCount.setText(results.size() + " model(s) found");
	}

	private void showModel(IndexedModel item) {
		// The tab is selected first, then the model is loaded into the panel for the same type; a
		// type outside 0 to 4 loads nothing.
		mydep.getTabs().setSelectedIndex(item.getModelTypeToInt());
		switch (item.getModelTypeToInt()) {
			case 0 :	mydep.getHomogeneousSpheresPanel().loadModelInIhm(item.getModel());
						break;
			case 1 :	mydep.getSingleShellPanel().loadModelInIhm(item.getModel());
						break;
			case 2 :	mydep.getTwoShellPanel().loadModelInIhm(item.getModel());
						break;
			case 3 :	mydep.getThreeShellPanel().loadModelInIhm(item.getModel());
						break;
			case 4 :	mydep.getFourShellPanel().loadModelInIhm(item.getModel());
						break;
			default:	break;
		}
	}
}
