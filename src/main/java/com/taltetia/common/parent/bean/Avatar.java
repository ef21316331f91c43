/*
 * Pairs an id with a res value; the no-argument constructor leaves both at zero.
 */
package com.taltetia.common.parent.bean;

public class Avatar
{

    public Avatar()
    {
    }

    public Avatar(int id, int res)
    {
        this.id = id;
        this.res = res;
    }

    public int id;
    public int res;

}
