/*
 * Names of the offline table and its columns; DatabaseHelper builds its queries and reads its
 * cursors with these, so they must match the columns in its create statement.
 */
package com.teltalix.bedtimestoriesand.database;

public class DatabaseConstants {
    public static String OfflineAudios = "OfflineAudios";
    public static String id = "id";
    public static String audioId = "audioId";
    public static String audioName = "audioName";
    public static String recordName = "recordName";
    public static String audioLink = "audioLink";
    public static String audioDesc = "audioDesc";
    public static String inAppPlans = "inAppPlans";
    public static String audioTime = "audioTime";
}
