package org.valnotra.mydep.db;

/**
 * The tables of a MyDEP database, with their columns as created by
 * MyDepDatabase.CREATE_TABLES_MYDEP_QUERY. The id column comes first.
 *
 */
public enum TableModelConstants {
	SINGLE_SHELL("singleShell", true, "sigma_cyto", "epsilonr_cyto", "electrical_model", "th_memb", "sigma_memb", "epsilonr_memb", "gcm", "ccm"),
	TWO_SHELL("twoShell", true, "sigma_cyto", "epsilonr_cyto", "th_memb", "sigma_memb", "epsilonr_memb", "th_wall", "sigma_wall", "epsilonr_wall"),
	THREE_SHELL("threeShell", true, "locked", "r_n", "a_n", "b_n", "c_n", "sigma_np", "epsilonr_np", "th_ne", "sigma_ne", "epsilonr_ne",
			"sigma_cyto", "epsilonr_cyto", "th_memb", "sigma_memb", "epsilonr_memb"),
	FOUR_SHELL("fourShell", true, "locked", "r_n", "a_n", "b_n", "c_n", "sigma_np", "epsilonr_np", "th_ne", "sigma_ne", "epsilonr_ne",
			"sigma_cyto", "epsilonr_cyto", "th_memb", "sigma_memb", "epsilonr_memb", "th_wall", "sigma_wall", "epsilonr_wall"),
	HOMOGENEOUS_SPHERE("homogeneousSphere", true, "sigma", "epsilonr", "sigma_pbulk", "ksi", "ksd", "zeta", "lambda", "t", "celectro", "uci", "va20", "mode"),
	MEDIUM("medium", false, "id", "name", "remark", "sigma", "epsilon", "volumeFraction", "computeType"),
	INFOS("infos", false, "id", "databaseVersion");

	/**
	 * Columns shared by the five model tables, id included (a nested class, as the constants
	 * cannot read a static field of the enum while they are built).
	 */
	private static final class Model {
		static final String[] FIELDS = {"id", "name", "author", "year", "journal", "title", "doi", "remark", "nucleus", "ellipse",
				"r_ext", "a_ext", "b_ext", "c_ext"};
	}

	private final String tableName;
	private final String[] fields;

	/**
	 * A model table starts with the shared model columns, followed by its own.
	 */
	TableModelConstants(String tableName, boolean modelTable, String... ownFields) {
		this.tableName = tableName;
		String[] first = modelTable ? Model.FIELDS : new String[0];
		this.fields = new String[first.length + ownFields.length];
		System.arraycopy(first, 0, fields, 0, first.length);
		System.arraycopy(ownFields, 0, fields, first.length, ownFields.length);
	}

	/**
	 * All column names, "id" first.
	 */
	public String[] getFields() {
		return fields.clone();
	}

	public String[] getFieldsNoId() {
		return java.util.Arrays.copyOfRange(fields, 1, fields.length);
	}

	/**
	 * Column count, id included.
	 */
	public int size() {
		return fields.length;
	}

	/**
	 * The SQL table name.
	 */
	@Override
	public String toString() {
		return tableName;
	}
}
