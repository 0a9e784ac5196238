package org.valnotra.mydep;

import java.util.ArrayList;

import org.valnotra.mydep.db.TableModelConstants;

/**
 * Informations stored with a database: its version number (-1 when unknown).
 */
public class Infos {
    public int databaseVersion = -1;

    public void setNoVersion(int noVersion) {
        this.databaseVersion = noVersion;
    }

    /**
     * Loads a row of the infos table, id dropped: [databaseVersion].
     */
    public void loadInfos(String[] strings) throws Exception {
        this.databaseVersion = Integer.parseInt(strings[0]);
    }

    public ArrayList<String> saveArrayList() {
        ArrayList<String> list = new ArrayList<String>();
        list.add(String.valueOf(databaseVersion));
        return list;
    }

    public TableModelConstants getTableModel() {
        return TableModelConstants.INFOS;
    }
}
