/*
 * Reward entry with a qingdou value, a name and an id. Equality and hash use the id alone, so
 * rewards with the same id match in sets and list lookups even if their names differ.
 */
package com.taltetia.common.task.bean;

public class Reward {
    public int qingdou;
    public String name;
    public int id;
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Reward reward = (Reward) obj;
        return id == reward.id;
    }
    @Override
    public int hashCode() {
        return id;
    }
}
