/*
 * Starts one file download as soon as it is constructed, using the PRDownloader library, and shows
 * short toasts on start, completion and failure. When the download completes and a DatabaseHelper
 * was given, the record's fields are written as a row through addToOffline, which lets
 * isDownloaded and getOfflineDownloads find the file later. Progress is only logged, and the pause
 * and cancel callbacks do nothing.
 */
package com.teltalix.bedtimestoriesand.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.teltalix.bedtimestoriesand.database.DatabaseHelper;
import com.teltalix.bedtimestoriesand.responseModels.CommonDataResponse;

public class DownloadManager {
    private static final String TAG = "DownloadManager";
    String url;
    String directoryPath;
    String fileName;
    String imageName;
    Context context;
    DatabaseHelper databaseHelper;
    public DownloadManager(final Context context, final String url, final String directoryPath, final String fileName, final DatabaseHelper databaseHelper, final CommonDataResponse.Record record) {
        this.context = context;
        this.url = url;
        this.directoryPath = directoryPath;
        this.fileName = fileName;
        this.databaseHelper = databaseHelper;
        // The download begins here in the constructor, so creating the object is the only call
        // needed.
        PRDownloader.download(url, directoryPath, fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        Toast.makeText(context, "Download started...", Toast.LENGTH_SHORT).show();
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        Log.i(TAG, "onProgress: " + progress);
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Toast.makeText(context, "Download complete", Toast.LENGTH_SHORT).show();
                        Log.i(TAG, "onDownloadComplete: ");
                        // Without a helper the file is kept but no row is saved, so isDownloaded
                        // will not see it; record and its getFields() must be non-null here.
                        // Missing fields fall back to 0 for the ID and a single space for text.
                        // The saved path is built from Utils.getRootDirPath and fileName, not from
                        // directoryPath, so it points at the file only when the two folders agree.
                        if (databaseHelper != null)
                            databaseHelper.addToOffline(record.getFields().getID() != null ? record.getFields().getID().getValue() : 0,
                                    record.getFields().getAudioName() != null ? record.getFields().getAudioName().getValue() : " ",
                                    record.getRecordName(),
                                    Utils.getRootDirPath(context) + "/" + fileName,
                                    record.getFields().getAudioDesc() != null ? record.getFields().getAudioDesc().getValue() : " ",
                                    record.getFields().getInAppPlans() != null ? record.getFields().getInAppPlans().getValue() : " ",
                                    record.getFields().getLength() != null ? record.getFields().getLength().getValue() : " ");

                    }

                    // Errors, pauses and cancels save no row. Only an error shows a message.
                    @Override
                    public void onError(com.downloader.Error error) {
                        Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();

                    }
                });
    }

}
