/*
 * Holds the items of one table row in order. It has a copy constructor that copies each item and
 * an index lookup that returns null when the index is out of range.
 */
package org.valnotra.mydep.db;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection of items from a table row.
 *
 */
public class Row {

	private List<RowItem> items;

	public Row(ArrayList<RowItem> items) {
		this.items = new ArrayList<RowItem>(items);
	}

	public Row(Row row) {
		// Each RowItem is copied through its copy constructor, so changes to the copy do not reach
		// the source row's items.
		items = new ArrayList<RowItem>(row.getItemsCount());
		for (RowItem item : row.getItems()) {
			items.add(new RowItem(item));
		}
	}

	public Row() {
		items = new ArrayList<RowItem>();
	}

	public List<RowItem> getItems() {
		return items;
	}

	public String[] toStringArray() {
		String[] stritems = null;
		try {
			stritems = new String[items.size()];
			for (int i = 0; i < items.size(); i++) {
				stritems[i] = items.get(i).toString();
			}
		} catch (Exception e) {

		}
		return stritems;
	}

	public void setItems(List<RowItem> items) {
		// The given list is stored as it is, not copied, so later changes to it show up in this
		// row.
		this.items = items;
	}

	public RowItem getItem(int index) {
		if (index >= 0 && index < this.items.size()) {
			return this.items.get(index);
		} else {
			return null;
		}
	}

	public void addItem(RowItem item) {
		items.add(item);
	}

	public int getItemsCount() {
		return items.size();
	}
}
