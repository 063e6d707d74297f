/*
 * Plain value holder for a field's id and name; the no-argument constructor leaves id 0 and name
 * null.
 */
package com.dormevo.finance.library.bean;

public class Field {

    private long id;
    private String name;

    public Field() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Field [id=" + id + ", name=" + name + "]";
    }

    public Field(long id, String name) {
        super();
        this.id = id;
        this.name = name;
    }

}
