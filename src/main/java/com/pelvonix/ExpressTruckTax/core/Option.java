/*
 * A name, data, path and File entry that sorts case-insensitively by name, for example in sorted
 * collections.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.io.File;

public class Option implements Comparable<Option> {
    private String name;
    private String data;
    private String path;
    private File fileobj;

    /**
     * Stores the arguments as given. Nothing is checked, so fileobj or name may be null.
     */
    public Option(String n, String d, String p, File fileobj) {
        name = n;
        data = d;
        path = p;
        this.fileobj = fileobj;
    }

    public File getFileobj() {
        return fileobj;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    public String getPath() {
        return path;
    }

    // Case-insensitive ordering by name
    @Override
    public int compareTo(Option o) {
        // A null name on this object throws IllegalArgumentException, and a null name on the other
        // object throws NullPointerException. With the default locale, "apple" against "Banana"
        // compares "apple" with "banana" and returns a negative number, so apple sorts first.
        if (this.name != null)
            return this.name.toLowerCase().compareTo(o.getName().toLowerCase());
        else
            throw new IllegalArgumentException();
    }
}
