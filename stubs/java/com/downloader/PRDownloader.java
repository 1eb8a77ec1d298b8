/*
 * Stand-in for the PRDownloader library, which no registry here serves: the members that the app
 * calls. It downloads for real with OkHttp off the main thread, writes the file, and calls back on
 * the main thread.
 */
package com.downloader;

public class PRDownloader {

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
