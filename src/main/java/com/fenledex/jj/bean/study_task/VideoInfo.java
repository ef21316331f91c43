/*
 * Video details held in public fields with matching getters and setters. The accessors add no
 * checks, so a setter call and a direct field write have the same effect.
 */
package com.fenledex.jj.bean.study_task;

public class VideoInfo {
    public String videoCapture;
    public String videoName;
    public String videoLector;
    public String videoDuration;
    /**
     * watched defaults to false until setWatched or a direct write changes it.
     */
    public boolean watched;

    public boolean isWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    public String getVideoCapture() {
        return videoCapture;
    }

    public void setVideoCapture(String videoCapture) {
        this.videoCapture = videoCapture;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoLector() {
        return videoLector;
    }

    public void setVideoLector(String videoLector) {
        this.videoLector = videoLector;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }
}
