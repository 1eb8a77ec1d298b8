/*
 * Plays one story's audio and offers to save it for offline play. onCreate binds the three labels,
 * wires their clicks and hands the "record" extra to showRecord, which subclasses override to
 * parse a different JSON shape. Every path then meets in play, which prepares a MediaPlayer in the
 * background and starts it when ready. The record field is set only by this class's showRecord,
 * and download reads it; the offline subclass hides the download label instead.
 */
package com.teltalix.bedtimestoriesand.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.teltalix.bedtimestoriesand.R;
import com.teltalix.bedtimestoriesand.baseclass.BaseActivity;
import com.teltalix.bedtimestoriesand.responseModels.CommonDataResponse;
import com.teltalix.bedtimestoriesand.utils.DownloadManager;
import com.teltalix.bedtimestoriesand.utils.Utils;

import java.io.IOException;

/**
 * Plays the story of the "record" extra (JSON of CommonDataResponse.Record) from its AudioLink,
 * and downloads it for offline play.
 */
public class PlayAudioActivity extends BaseActivity {
    protected TextView tvAudioName;
    protected TextView tvPlayPause;
    protected TextView tvDownload;
    private MediaPlayer mediaPlayer;
    /**
     * The parsed record, kept so that a later tap on download can read its AudioLink value.
     */
    private CommonDataResponse.Record record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_audio);
        tvAudioName = findViewById(R.id.tvAudioName);
        tvPlayPause = findViewById(R.id.tvPlayPause);
        tvDownload = findViewById(R.id.tvDownload);
        tvPlayPause.setOnClickListener(view -> playOrPause());
        tvDownload.setOnClickListener(view -> download());
        // This runs last because showRecord, through play, writes to the labels found above.
        showRecord(getIntent().getStringExtra("record"));
    }

    protected void showRecord(String json) {
        // Fields missing from the JSON stay null in Gson, so the chained
        // getFields().getAudioName().getValue() calls need each key present.
        record = gsonUtils.fromJson(json, CommonDataResponse.Record.class);
        play(record.getFields().getAudioName().getValue(), record.getFields().getAudioLink().getValue());
    }

    /**
     * Shows the name and starts the audio once it is prepared; play/pause waits for that.
     */
    protected void play(String name, String audioLink) {
        tvAudioName.setText(name);
        // The label stays disabled until onPrepared, so playOrPause cannot reach a MediaPlayer
        // that is still preparing.
        tvPlayPause.setEnabled(false);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(player -> {
            tvPlayPause.setEnabled(true);
            // Right after prepare, isPlaying is false, so this call takes the start branch and the
            // label reads "Pause".
            playOrPause();
        });
        try {
            mediaPlayer.setDataSource(audioLink);
            // prepareAsync returns at once; the listener set above does the rest later on the main
            // thread.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            log.LOGE("play", e);
            showToast(e.getMessage(), true);
        }
    }

    private void playOrPause() {
        // The label names the next action: "Play" while paused, and "Pause" while playing.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            tvPlayPause.setText("Play");
        } else {
            mediaPlayer.start();
            tvPlayPause.setText("Pause");
        }
    }

    private void download() {
        String audioLink = record.getFields().getAudioLink().getValue();
        // The saved file is named after the link's last path segment. For example,
        // "…/media/counting-stars.wav" becomes counting-stars.wav in the root download folder. The
        // DownloadManager is only constructed here, with the database helper and record, and the
        // object is not kept.
        new DownloadManager(this, audioLink, Utils.getRootDirPath(this), Uri.parse(audioLink).getLastPathSegment(), databaseHelper, record);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after super.onDestroy, freeing it each time the screen closes.
        mediaPlayer.release();
    }
}
