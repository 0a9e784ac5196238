/*
 * Stores and reads the application's model, medium and infos records in an SQLite file through the
 * inherited connection and table cache. createEmptyMyDepDatabase builds the schema from
 * CREATE_TABLES_MYDEP_QUERY, isDatabaseValid checks that each expected table exists with the
 * expected column count, and getVersion reads the highest stored version from infos or the older
 * version table. The save methods bind list values to prepared INSERT statements in column order.
 * saveModel and saveInfos then call updateTables so later reads through getTable see the new rows.
 */
package org.valnotra.mydep.db;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.valnotra.mydep.Infos;
import org.valnotra.mydep.mediums.Medium;
import org.valnotra.mydep.models.Model;

public class MyDepDatabase extends SQLiteDatabase {
    /**
     * One statement per table: singleShell, twoShell, threeShell, fourShell, homogeneousSphere,
     * medium and infos, each with an autoincrement id as its first column. Apart from year and
     * databaseVersion, values are VARCHAR text defaulting to an empty string, which matches the
     * save methods binding "" for absent values.
     */
    public static final String[] CREATE_TABLES_MYDEP_QUERY = {"CREATE TABLE singleShell (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name VARCHAR (255) NOT NULL, author VARCHAR (255) NOT NULL, year INT NOT NULL, journal VARCHAR (255) NOT NULL, title VARCHAR (500) NOT NULL, doi VARCHAR (500) NOT NULL, remark VARCHAR (500) NOT NULL DEFAULT \"\", nucleus VARCHAR NOT NULL, ellipse VARCHAR NOT NULL, r_ext VARCHAR NOT NULL DEFAULT \"\", a_ext VARCHAR NOT NULL DEFAULT \"\", b_ext VARCHAR NOT NULL DEFAULT \"\", c_ext VARCHAR NOT NULL DEFAULT \"\", sigma_cyto VARCHAR NOT NULL DEFAULT \"\", epsilonr_cyto VARCHAR NOT NULL DEFAULT \"\", electrical_model VARCHAR NOT NULL DEFAULT \"\", th_memb VARCHAR NOT NULL DEFAULT \"\", sigma_memb VARCHAR NOT NULL DEFAULT \"\", epsilonr_memb VARCHAR NOT NULL DEFAULT \"\", gcm VARCHAR NOT NULL DEFAULT \"\", ccm VARCHAR NOT NULL DEFAULT \"\");",
            "CREATE TABLE twoShell (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR (255) NOT NULL, author VARCHAR (255) NOT NULL, year INT NOT NULL, journal VARCHAR (255) NOT NULL, title VARCHAR (500) NOT NULL, doi VARCHAR (500) NOT NULL, remark VARCHAR (500) NOT NULL DEFAULT \"\", nucleus VARCHAR NOT NULL, ellipse VARCHAR NOT NULL, r_ext VARCHAR NOT NULL DEFAULT \"\", a_ext VARCHAR NOT NULL DEFAULT \"\", b_ext VARCHAR NOT NULL DEFAULT \"\", c_ext VARCHAR NOT NULL DEFAULT \"\", sigma_cyto VARCHAR NOT NULL DEFAULT \"\", epsilonr_cyto VARCHAR NOT NULL DEFAULT \"\", th_memb VARCHAR NOT NULL DEFAULT \"\", sigma_memb VARCHAR NOT NULL DEFAULT \"\", epsilonr_memb VARCHAR NOT NULL DEFAULT \"\", th_wall VARCHAR NOT NULL DEFAULT \"\", sigma_wall VARCHAR NOT NULL DEFAULT \"\", epsilonr_wall VARCHAR NOT NULL DEFAULT \"\");",
            "CREATE TABLE threeShell (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR (255) NOT NULL, author VARCHAR (255) NOT NULL, year INT NOT NULL, journal VARCHAR (255) NOT NULL, title VARCHAR (500) NOT NULL, doi VARCHAR (500) NOT NULL, remark VARCHAR (500) NOT NULL DEFAULT \"\", nucleus VARCHAR NOT NULL, ellipse VARCHAR NOT NULL DEFAULT \"\", r_ext VARCHAR NOT NULL DEFAULT \"\", a_ext VARCHAR NOT NULL DEFAULT \"\", b_ext VARCHAR NOT NULL DEFAULT \"\", c_ext VARCHAR NOT NULL DEFAULT \"\", locked VARCHAR NOT NULL DEFAULT \"\", r_n VARCHAR NOT NULL DEFAULT \"\", a_n VARCHAR NOT NULL DEFAULT \"\", b_n VARCHAR NOT NULL DEFAULT \"\", c_n VARCHAR NOT NULL DEFAULT \"\", sigma_np VARCHAR NOT NULL DEFAULT \"\", epsilonr_np VARCHAR NOT NULL DEFAULT \"\", th_ne VARCHAR NOT NULL DEFAULT \"\", sigma_ne VARCHAR NOT NULL DEFAULT \"\", epsilonr_ne VARCHAR NOT NULL DEFAULT \"\", sigma_cyto VARCHAR NOT NULL DEFAULT \"\", epsilonr_cyto VARCHAR NOT NULL DEFAULT \"\", th_memb VARCHAR NOT NULL DEFAULT \"\", sigma_memb VARCHAR NOT NULL DEFAULT \"\", epsilonr_memb VARCHAR NOT NULL DEFAULT \"\");",

            "CREATE TABLE fourShell (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR (255) NOT NULL, author VARCHAR (255) NOT NULL, year INT NOT NULL, journal VARCHAR (255) NOT NULL, title VARCHAR (500) NOT NULL, doi VARCHAR (500) NOT NULL, remark VARCHAR (500) NOT NULL DEFAULT \"\", nucleus VARCHAR NOT NULL, ellipse VARCHAR NOT NULL, r_ext VARCHAR NOT NULL DEFAULT \"\", a_ext VARCHAR NOT NULL DEFAULT \"\", b_ext VARCHAR NOT NULL DEFAULT \"\", c_ext VARCHAR DEFAULT \"\" NOT NULL, locked VARCHAR NOT NULL DEFAULT \"\", r_n VARCHAR DEFAULT \"\" NOT NULL, a_n VARCHAR DEFAULT \"\" NOT NULL, b_n VARCHAR NOT NULL DEFAULT \"\", c_n VARCHAR NOT NULL DEFAULT \"\", sigma_np VARCHAR NOT NULL DEFAULT \"\", epsilonr_np VARCHAR NOT NULL DEFAULT \"\", th_ne VARCHAR NOT NULL DEFAULT \"\", sigma_ne VARCHAR NOT NULL DEFAULT \"\", epsilonr_ne VARCHAR NOT NULL DEFAULT \"\", sigma_cyto VARCHAR NOT NULL DEFAULT \"\", epsilonr_cyto VARCHAR NOT NULL DEFAULT \"\", th_memb VARCHAR NOT NULL DEFAULT \"\", sigma_memb VARCHAR NOT NULL DEFAULT \"\", epsilonr_memb VARCHAR NOT NULL DEFAULT \"\", th_wall VARCHAR DEFAULT \"\" NOT NULL, sigma_wall VARCHAR NOT NULL DEFAULT \"\", epsilonr_wall VARCHAR NOT NULL DEFAULT \"\");",

            "CREATE TABLE homogeneousSphere (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR (255) NOT NULL, author VARCHAR (255) NOT NULL, year INT NOT NULL, journal VARCHAR (255) NOT NULL, title VARCHAR (500) NOT NULL, doi VARCHAR (500) NOT NULL, remark VARCHAR (500) NOT NULL DEFAULT \"\", nucleus VARCHAR NOT NULL, ellipse VARCHAR NOT NULL, r_ext VARCHAR DEFAULT \"\" NOT NULL, a_ext VARCHAR DEFAULT \"\" NOT NULL, b_ext VARCHAR NOT NULL DEFAULT \"\", c_ext VARCHAR NOT NULL DEFAULT \"\", sigma VARCHAR NOT NULL DEFAULT \"\", epsilonr VARCHAR NOT NULL DEFAULT \"\", sigma_pbulk VARCHAR DEFAULT \"\" NOT NULL, ksi VARCHAR NOT NULL DEFAULT \"\", ksd VARCHAR NOT NULL DEFAULT \"\", zeta VARCHAR NOT NULL DEFAULT \"\", lambda VARCHAR NOT NULL DEFAULT \"\", t VARCHAR NOT NULL DEFAULT \"\", celectro VARCHAR NOT NULL DEFAULT \"\", uci VARCHAR NOT NULL DEFAULT \"\", va20 VARCHAR NOT NULL DEFAULT \"\", mode VARCHAR DEFAULT \"\" NOT NULL);",

            "CREATE TABLE medium (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR (255) NOT NULL, remark VARCHAR (500) NOT NULL DEFAULT \"\", sigma VARCHAR NOT NULL DEFAULT \"\", epsilon VARCHAR NOT NULL DEFAULT \"\", volumeFraction VARCHAR NOT NULL DEFAULT \"\", computeType VARCHAR NOT NULL DEFAULT \"\");\n",
            "CREATE TABLE infos (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,databaseVersion INT NOT NULL);"};

    public MyDepDatabase() {
        super();
    }

    public MyDepDatabase(String filepath) {
        super(filepath);
        // Fills the inherited table cache from the file at construction; isDatabaseValid and
        // getVersion read that cache.
        super.updateTables();
    }

    public MyDepDatabase(MyDepDatabase db) {
        super(db);
    }

    /**
     * Needs a current table cache. Names are checked against TableModelConstants first, then the
     * column count of each cached table, except the table at position 6 of tables, which is not
     * field-checked.
     */
    public boolean isDatabaseValid() {
        if (!checkValidTablesName())
            return false;
        System.out.println("tables names ok");
        for (int i = 0; i < tables.size(); i++) {
            if (i==6)
                continue;
            if (!checkValidFields(tables.get(i)))
                return false;

        }
        System.out.println("fields ok");

        return true;
    }

    /**
     * Succeeds only when every TableModelConstants name exists as a table. A missing infos table
     * is tolerated if the older version table exists, so files that predate infos still pass. Any
     * exception while checking counts as invalid.
     */
    private boolean checkValidTablesName() {
        try {
            for (TableModelConstants n : TableModelConstants.values()) {
                if (!existsTable(n.toString())) {
                    if(n.toString().equals("infos"))
                    {

                        if(existsTable("version"))
                        {
                            continue;
                        }
                    }
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean checkValidFields(Table table) {
        TableModelConstants model = null;
        try {
            // The older version table has no TableModelConstants entry, so it is accepted without
            // a column check.
            if (table.getName().equals("version")) {
                int i = 1;
                return true;
            }
            // Finds the constant whose name equals the table name; a table matching none is
            // invalid.
            for (TableModelConstants n : TableModelConstants.values()) {
                if (table.getName().equals(n.toString())) {
                    model = n;
                    break;
                }
            }
            if (model == null) {
                return false;
            }
            // Only the number of columns is compared, not their names or types, so a table with
            // renamed columns but the same count passes.
            if (table.getFieldRow().getItemsCount() != model.size()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void deleteEntry(int index, TableModelConstants table) throws Exception {
        // Binds index as the single parameter of the DELETE statement that SQLQueryBuilder builds
        // for the table; try-with-resources closes the statement even if execution fails.
        try (PreparedStatement pstmt = preparedStatementQuery(SQLQueryBuilder.delete(table.toString()))) {
            pstmt.setInt(1, index);
            pstmt.execute();
        }
    }

    public String[] loadTable(int index, TableModelConstants table, boolean keepId) throws Exception {
        // Reads the row at position index of the cached table and returns its values as strings.
        // With keepId false the first item, which is the id column in every schema here, is
        // removed from the Row built on this line before conversion.
        Row row = new Row(this.getTable(table.toString()).getRow(index));
        if (!keepId) {
            row.getItems().remove(0);
        }
        return row.toStringArray();
    }

    /**
     * Inserts one row into the model's table. Without overwrite the first field, id, is left out
     * so SQLite assigns the next autoincrement id. With overwrite the id column is written too, so
     * saveArrayList must then supply the id as its first value. In both cases values are matched
     * to columns by position.
     */
    public void saveModel(Model model, boolean overwrite) throws Exception {
        List<String> data = model.saveArrayList();
        List<String> list = new ArrayList<>(Arrays.asList(model.getTableModel().getFields()));
        if (!overwrite)
            list.remove(0);

        try (PreparedStatement pstmt = preparedStatementQuery(SQLQueryBuilder.insertValue(model.getTableModel().toString(), list))) {
            // Each placeholder gets data[i] when it is present and non-empty, otherwise an empty
            // string, so no column is bound to null. Example: three columns with data ["a", null]
            // bind "a", "", "".
            for (int i = 0; i < list.size(); i++) {
                if (data.size()<=i)
                    pstmt.setString(i + 1, "");
                else if (data.get(i)!= null && !data.get(i).isEmpty()) {
                    pstmt.setString(i + 1, data.get(i));
                }
                else{
                    pstmt.setString(i + 1, "");
                }

            }
            pstmt.executeUpdate();
        }
        // Refreshes the cache so getTable and loadTable see the inserted row.
        updateTables();
    }

    /**
     * Always inserts a new medium row whose id SQLite assigns.
     */
    public void saveMedium(Medium medium) throws Exception {
        List<String> data = medium.saveArrayList();
        List<String> list = new ArrayList<>(Arrays.asList(TableModelConstants.MEDIUM.getFieldsNoId()));
        // The value count must equal the medium column count without id; otherwise a bare
        // Exception is thrown before any statement is prepared.
        if (data.size() != list.size())
            throw new Exception();
        try (PreparedStatement pstmt = preparedStatementQuery(SQLQueryBuilder.insertValue(TableModelConstants.MEDIUM.toString(), TableModelConstants.MEDIUM.getFieldsNoId()))) {
            for (int i = 0; i < list.size(); i++) {
                if (data.size()<=i)
                    pstmt.setString(i + 1, "");
                else if (data.get(i)!= null && !data.get(i).isEmpty()) {
                    pstmt.setString(i + 1, data.get(i));
                }
                else{
                    pstmt.setString(i + 1, "");
                }
            }
            pstmt.executeUpdate();
        }
    }

    /**
     * Inserts a row into infos after bringing older files up to date: infos is created if absent
     * and the legacy version table is dropped.
     */
    public void saveInfos(Infos infos, boolean overwrite) throws Exception {
        List<String> data = infos.saveArrayList();
        List<String> list = new ArrayList<>(Arrays.asList(infos.getTableModel().getFields()));
        if (!overwrite)
            list.remove(0);
        // Both schema changes ignore SQLException, so a failed CREATE or DROP only shows up later
        // if the INSERT fails. The name checks read the table cache, so it must be current when
        // this is called.
        if (!getTablesNameToString().contains("infos")) {
            String s = "CREATE TABLE infos (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,databaseVersion INT NOT NULL);";
            try (Statement st = conn.createStatement()) {
                st.execute(s);
            } catch (SQLException e) {
                String error = e.getMessage();
            }
        }
        if (getTablesNameToString().contains("version")) {
            String s = "DROP TABLE version";
            try (Statement st = conn.createStatement()) {
                st.execute(s);
            } catch (SQLException e) {
                String error = e.getMessage();
            }
        }
        // Column list and value binding follow the same rule as saveModel: with overwrite false
        // the id is omitted and assigned by SQLite.
        try (PreparedStatement pstmt = preparedStatementQuery(SQLQueryBuilder.insertValue(TableModelConstants.INFOS.toString(), list))) {
            for (int i = 0; i < list.size(); i++) {
                if (data.size()<=i)
                    pstmt.setString(i + 1, "");
                else if (data.get(i)!= null && !data.get(i).isEmpty()) {
                    pstmt.setString(i + 1, data.get(i));
                }
                else{
                    pstmt.setString(i + 1, "");
                }

            }
            pstmt.executeUpdate();
        }
        // Refreshes the cache so getVersion reads the new version row.
        updateTables();
    }

    public void saveMediums(Medium[] mediums, boolean overwrite) throws Exception {
        // Inserts each medium in array order through saveMedium. If one throws, the loop stops and
        // rows already executed are not undone here.
        for (Medium medium : mediums) {
            saveMedium(medium);
        }
    }

    public void saveMediums(List<Medium> mediums, boolean overwrite) throws Exception {
        for (Medium medium : mediums) {
            saveMedium(medium);
        }
    }


    public void saveModels(Model[] models, boolean overwrite) throws Exception {
        // Saves each model in turn with the same overwrite flag; a failure stops at that model.
        for (Model model : models) {
            saveModel(model, overwrite);
        }
    }

    public void saveModels(List<? extends Model> models, boolean overwrite) throws Exception {
        for (Model model : models) {
            saveModel(model, overwrite);
        }
    }

    public void createEmptyMyDepDatabase() {
        // Needs an open conn. Opening a PrintWriter on path creates the file or truncates it to
        // zero length before the schema is built.
        try {
            PrintWriter pw = new PrintWriter(path);
            pw.close();

            // Each CREATE runs in its own statement and its SQLException is ignored, so a table
            // that already exists does not stop the remaining ones from being created. An
            // IOException when opening the file skips all of them without any report.
            for (String s : CREATE_TABLES_MYDEP_QUERY) {
                try {
                    try (Statement st = conn.createStatement()) {
                        st.execute(s);
                    }
                } catch (SQLException e) {
                    String error = e.getMessage();
                }
            }
        } catch (IOException e) {

        }
    }

    public int getVersion()
    {
        // Returns -1 when the database fails isDatabaseValid or has neither version table.
        // Otherwise it returns the largest version found over all rows.
        int version = -1;
        if(isDatabaseValid())
        {
            try {
                if(existsTable("infos"))
                {
                    // In infos the version is item 1, after id. For example, rows holding 3 and 5
                    // give 5.
                    for(Row r:getTable("infos").getRows())
                    {
                        int currentVer = Integer.parseInt(r.getItem(1).getValue());
                        if(currentVer > version)
                        {
                            version = currentVer;
                        }
                    }
                }
                else if(existsTable("version"))
                {
                    // The older version table stores the number in its first item.
                    for(Row r : getTable("version").getRows())
                    {
                        int currentVer = Integer.parseInt(r.getItem(0).getValue());
                        if(currentVer > version)
                        {
                            version = currentVer;
                        }
                    }
                }
            } catch (Exception e) {
                // A value that does not parse stops the scan, and the largest version read before
                // it is returned.
                System.out.println("couldn't read version");
            }
        }
        return version;
    }



}
