/*
 * Gives access to a named item's author, year, journal, title, DOI and remark.
 */
package org.valnotra.mydep;

public interface Descripted {
	public String getName();
	public String getAuthor();
	public String getYear();
	public String getJournal();
	public String getTitle();
	public String getDOI();
	public String getRemark();
}
