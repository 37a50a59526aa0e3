/*
 * Holds one video's id, URL, name and time as plain bean properties, with the implicit no-argument
 * constructor and a setter per field, so a Firestore document can be mapped onto it by property
 * name.
 */
package com.torvofen.earnTreasure.DataModals;

import java.util.Date;

/**
 * One video from the Videos collection. Any field may be null.
 */
public class VideoDataModal {
    private String videoId, videoUrl, videoName;
    private Date timeStamp;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Date timeStamp) {
        this.timeStamp = timeStamp;
    }
}
