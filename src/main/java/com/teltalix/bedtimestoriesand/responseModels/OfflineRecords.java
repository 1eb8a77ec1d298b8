/*
 * Plain holder for one row of the offline table. DatabaseHelper fills each field from the cursor
 * column of the same name, and callers read the values back through the getters. audioLink holds
 * the saved file's path. The text fields may hold a single space when DownloadManager had no value
 * for them.
 */
package com.teltalix.bedtimestoriesand.responseModels;

public class OfflineRecords {
    /**
     * Stays 0 for a row saved from a record that had no ID.
     */
    private int audioId;
    private String audioName;
    private String recordName;
    private String audioLink;
    private String audioDesc;
    private String inAppPlans;
    private String audioTime;

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getAudioLink() {
        return audioLink;
    }

    public void setAudioLink(String audioLink) {
        this.audioLink = audioLink;
    }

    public String getAudioDesc() {
        return audioDesc;
    }

    public void setAudioDesc(String audioDesc) {
        this.audioDesc = audioDesc;
    }

    public String getInAppPlans() {
        return inAppPlans;
    }

    public void setInAppPlans(String inAppPlans) {
        this.inAppPlans = inAppPlans;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }
}
