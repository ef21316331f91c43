/*
 * Holds one page region as four float edges (track_left, track_top, track_right, track_bottom), a
 * track_austart and track_auend pair of floats, a genre string, a text string and an mp3 file
 * name. Each value has a plain getter and setter with no checks or side effects.
 */
package com.fenledex.jj.helper.httphelper.Subject.diandu;

public class DianDuDetail {
    /**
     * Unset floats stay 0.0f and unset strings stay null. Setters store whatever they are given,
     * so nothing keeps left below right, top below bottom, or austart below auend.
     */
    private float track_auend;
    private float track_austart;
    private float track_bottom;
    private String track_genre;
    private float track_left;
    private float track_right;
    private float track_top;
    private String track_txt;

    public float getTrack_auend() {
        return track_auend;
    }

    public void setTrack_auend(float track_auend) {
        this.track_auend = track_auend;
    }

    public float getTrack_austart() {
        return track_austart;
    }

    public void setTrack_austart(float track_austart) {
        this.track_austart = track_austart;
    }


    public float getTrack_bottom() {
        return track_bottom;
    }

    public void setTrack_bottom(float track_bottom) {
        this.track_bottom = track_bottom;
    }

    public String getTrack_genre() {
        return track_genre;
    }

    public void setTrack_genre(String track_genre) {
        this.track_genre = track_genre;
    }

    public float getTrack_left() {
        return track_left;
    }

    public void setTrack_left(float track_left) {
        this.track_left = track_left;
    }

    public float getTrack_right() {
        return track_right;
    }

    public void setTrack_right(float track_right) {
        this.track_right = track_right;
    }

    public float getTrack_top() {
        return track_top;
    }

    public void setTrack_top(float track_top) {
        this.track_top = track_top;
    }

    public String getTrack_txt() {
        return track_txt;
    }

    public void setTrack_txt(String track_txt) {
        this.track_txt = track_txt;
    }


    /**
     * Although it is declared apart from the track_ fields, it is an ordinary field of the same
     * object and stays null until setMp3_file is called.
     */
    private String mp3_file;

    public String getMp3_file() {
        return mp3_file;
    }

    public void setMp3_file(String mp3_file) {
        this.mp3_file = mp3_file;
    }

}
