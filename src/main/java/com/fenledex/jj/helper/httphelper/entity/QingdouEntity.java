/*
 * Stores an id, a rule name and two int amounts, all supplied through the constructor and
 * changeable through setters. Equality and hashing use only the id, so two instances with the same
 * id count as one in sets and as map keys.
 */
package com.fenledex.jj.helper.httphelper.entity;

public class QingdouEntity{
    private int id;
    private String rulename;
    private int qingdou;
    private int jindou;

    /**
     * There is no no-argument constructor, so every instance must be given all four values up
     * front.
     */
    public QingdouEntity(int id, String rulename, int qingdou, int jindou) {
        this.id = id;
        this.rulename = rulename;
        this.qingdou = qingdou;
        this.jindou = jindou;
    }

    public int getId() {
        return id;
    }

    /**
     * Changing the id of an object already held in a HashSet, or used as a HashMap key, leaves it
     * in the wrong bucket because hashCode returns the id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getRulename() {
        return rulename;
    }

    public void setRulename(String rulename) {
        this.rulename = rulename;
    }

    public int getQingdou() {
        return qingdou;
    }

    public void setQingdou(int qingdou) {
        this.qingdou = qingdou;
    }

    public int getJindou() {
        return jindou;
    }

    public void setJindou(int jindou) {
        this.jindou = jindou;
    }

    /**
     * Two entities are equal when their ids match; rulename, qingdou and jindou are ignored. A
     * null or non-QingdouEntity argument is not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof QingdouEntity){
            QingdouEntity temp = (QingdouEntity) obj;
            return id == temp.id;
        }else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Agrees with equals: two objects with id 7 are equal and both hash to 7, whatever their
        // other fields hold.
        return id;
    }
}
