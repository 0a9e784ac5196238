/*
 * Holds an ordered list of name/value properties and moves it to and from a line-based text file
 * at path. readFile turns each line into a property by splitting at the assigner, and writeFile
 * writes name, assigner and value on each line. An empty path makes every file method do nothing.
 * Lookups by name scan the list and return the first match. Duplicates are possible because adding
 * never checks names.
 */
package org.valnotra.mydep.db;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Pattern;

public class IniFile {

    private java.util.List<IniProperty> datas;
    private String assigner;
    private String path;
    private String commentMarker = ";";

    /**
     * Builds a new list of new IniProperty objects, so adding to or removing from the copy leaves
     * the original list unchanged; a null path becomes empty.
     */
    public IniFile(IniFile ini) {

        datas = new java.util.ArrayList<>(ini.getPropertyCount());
        for (IniProperty ip : ini.getProperties()) {
            datas.add(new IniProperty(ip));
        }

        if(ini.getPath() != null) {
            path = ini.getPath();
        } else {
            path = "";
        }

        assigner = ini.getAssigner();
        commentMarker = ini.getCommentMarker();

    }

    public IniFile() {
        datas = new java.util.ArrayList<>();
        assigner = "=";
        path = "";
    }

    /**
     * Keeps the caller's list itself, so changes made by either side are seen by both. A null path
     * becomes empty, and the comment marker stays ";".
     */
    public IniFile(java.util.List<IniProperty> data, String assigner, String path) {

        this.datas = data;
        this.assigner = assigner;

        if (path != null) {
            this.path = path;
        } else {
            this.path = "";
        }

    }

    public IniFile(java.util.ArrayList<IniProperty> data, String assigner, String path,
            String commentMarker) {

        this.datas = data;
        this.assigner = assigner;
        this.path = path;
        this.commentMarker = commentMarker;

    }

    public IniFile(String assigner, String path) {

        datas = new java.util.ArrayList<>();
        this.assigner = assigner;
        this.path = path;

    }

    public java.util.List<IniProperty> getProperties() {
        return datas;
    }

    public IniProperty getProperty(int index) {
        return datas.get(index);
    }

    public boolean isPropertyExisting(String str) {

        for (int i = 0; i < datas.size(); i++) {
            if (str.equals(datas.get(i).getPropertyName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns null when no property has this name. When names repeat, the earliest entry wins.
     */
    public IniProperty getProperty(String str) {

        for (int i = 0; i < datas.size(); i++) {
            if (str.equals(datas.get(i).getPropertyName())) {
                return datas.get(i);
            }
        }

        return null;
    }

    public void setProperties(java.util.List<IniProperty> data) {

        this.datas = data;

    }

    public void addProperty(IniProperty prop) {

        datas.add(prop);

    }

    public void addProperty(String variable, String value) {

        datas.add(new IniProperty(variable, value));

    }

    public String getAssigner() {
        return assigner;
    }

    public void setAssigner(String assigner) {

        this.assigner = assigner;

    }

    public String getPath() {
        return path;
    }

    /**
     * A null path is ignored, and the previous path is kept.
     */
    public void setPath(String path) {

        if (path != null) {
            this.path = path;
        }

    }

    public void clearProperties() {

        datas.clear();

    }

    /**
     * With append false, the file is truncated even when there are no properties, which leaves it
     * empty.
     */
    public void writeFile(boolean append) throws IOException {
        if (!"".equals(path)) {
            try (BufferedWriter bw = new BufferedWriter(new FileWriter(path, append))) {
                if (datas.size() > 0) {

                    for (IniProperty ip : datas) {
                        bw.write(ip.getPropertyName() + assigner + ip.getValue());
                        bw.newLine();
                    }

                }
            }
        }
    }

    public void clearFile() throws IOException {
        if (!"".equals(path)) {
            try (BufferedWriter bw = new BufferedWriter(new FileWriter(path))) {
                bw.write("");
            }
        }
    }

    /**
     * Writes to the caller's writer and leaves it open, so comments can be mixed into output the
     * caller controls.
     */
    public void writeComment(BufferedWriter bw, String comment) throws IOException {
        bw.write(commentMarker + comment);
        bw.newLine();
    }

    public void writeComment(String comment) throws IOException {

        if (!"".equals(path)) {
            try (BufferedWriter bw = new BufferedWriter(new FileWriter(path, true))) {
                bw.write(commentMarker + comment);
                bw.newLine();
            }
        }

    }

    /**
     * With clear false, the properties read are added after the existing ones, so an existing
     * entry with the same name shadows the new one in getProperty.
     */
    public void readFile(boolean clear) throws IOException, NullPointerException {

        if (clear) {
            clearProperties();
        }

        if (!"".equals(path)) {
            try (BufferedReader br = new BufferedReader(new FileReader(path))) {
                String str = "";
                while ((str = br.readLine()) != null) {
                    // Lines without the assigner are skipped, and so are lines beginning with the
                    // marker. A marker after leading spaces does not count, and names and values
                    // are not trimmed, so "a = b" gives the name "a " and the value " b".
                    if (str.contains(assigner) && (!str.startsWith(commentMarker))) {
                        // Split at the first assigner only, so "a=b=c" gives name "a" and value
                        // "b=c", and "a=" gives an empty value.
                        String[] datas = str.split(Pattern.quote(assigner), 2);
                        this.datas.add(new IniProperty(datas[0], datas[1]));
                    }
                }
            }
        }
    }

    public String getCommentMarker() {
        return commentMarker;
    }

    public void setCommentMarker(String commentMarker) {
        this.commentMarker = commentMarker;
    }

    /**
     * Used by the copy constructor to size the new list.
     */
    public int getPropertyCount() {
        return datas.size();
    }
}
