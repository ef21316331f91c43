package com.fenledex.jj.other.poetry.bean;

/**
 * Posted by BottomFragmentDialog when a setting is picked: type 0 recite level, 1 text size;
 * level is the picked index.
 */
public class PoetSettingChangedEvent {

    public int type;
    public int level;

    public PoetSettingChangedEvent(int type, int level) {
        this.type = type;
        this.level = level;
    }
}
