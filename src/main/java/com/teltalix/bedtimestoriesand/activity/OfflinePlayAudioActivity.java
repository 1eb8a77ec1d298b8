package com.teltalix.bedtimestoriesand.activity;

import android.view.View;

import com.teltalix.bedtimestoriesand.responseModels.OfflineRecords;

/**
 * Plays a downloaded story, the "record" extra (JSON of OfflineRecords), from its local file.
 */
public class OfflinePlayAudioActivity extends PlayAudioActivity {

    @Override
    protected void showRecord(String json) {
        OfflineRecords record = gsonUtils.fromJson(json, OfflineRecords.class);
        tvDownload.setVisibility(View.GONE);
        play(record.getAudioName(), record.getAudioLink());
    }
}
