/*
 * Keeps the list of downloaded audio files in one SQLite table, named by
 * DatabaseConstants.OfflineAudios, inside a database file whose folder the constructor works out.
 * createDataBase makes sure that file exists: when it is missing, a same-named asset is copied
 * over a freshly created file. The insert and lookup methods open the file through openDatabase,
 * except isDownloaded, which uses the helper's own readable handle. Each of them then calls
 * closeDataBase, which shuts both handles, so no call leaves a connection open for the next. Rows
 * are looked up by recordName without regard to case.
 */
package com.teltalix.bedtimestoriesand.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.teltalix.bedtimestoriesand.responseModels.OfflineRecords;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelper";
    private static final int DATABASE_VERSION = 1;
    // The constructor sets it to the folder of the file the helper itself opens.
    private static String DATABASE_PATH = "/data/data/com.teltalix.bedtimestoriesand/databases/";
    private static String DATABASE_NAME = "bedtimestories.db";

    /**
     * Set only by openDatabase and used by the insert, delete and list methods; it keeps its last
     * value when the file is missing.
     */
    private SQLiteDatabase myDataBase;

    private Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is an integer primary key, so SQLite assigns it; nothing makes audioId or recordName
        // unique, so saving the same audio twice gives two rows.
        db.execSQL("create table " + DatabaseConstants.OfflineAudios + " (id integer primary key, audioId integer,audioName text,recordName text,audioLink text,audioDesc text,inAppPlans text,audioTime text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops every saved row before recreating the empty table.
        db.execSQL("DROP TABLE IF EXISTS " + DatabaseConstants.OfflineAudios);
        onCreate(db);
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (dbExist) {
            // do nothing - database already exist
            Log.v(TAG, "db exists");
        } else {
            // By calling this method and empty database will be created into the default system path
            // of your application so we are goona be able to overwrite that database with our database.
            this.getReadableDatabase();
            try {
                // The helper's handle is closed before the file is overwritten; the asset
                // bedtimestories.db must exist in the app's assets.
                this.close();
                copyDataBase();
            } catch (IOException e) {
                // One retry; if it also fails, an Error is thrown instead of an IOException.
                try {
                    copyDataBase();
                } catch (IOException retryFailed) {
                    throw new Error("Error copying database");
                }
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() throws IOException {
        boolean checkDB = false;
        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            File dbfile = new File(myPath);

            // Only existence is tested, so an empty or damaged file still counts as present and is
            // never replaced.
            checkDB = dbfile.exists();
        } catch (SQLiteException e) {
            System.out.println("delete database file.");
        }
        return checkDB;
    }


    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     * */
    private void copyDataBase() throws IOException {
        String outFileName = DATABASE_PATH + DATABASE_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DATABASE_NAME);
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1,024-byte chunks until read reports end of stream; the output file is
        // replaced, not appended to.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myInput.close();
        myOutput.flush();
        myOutput.close();
    }
    public void db_delete() {
        // Removes only the file; it does not close myDataBase or the helper's handle.
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    public void openDatabase() throws SQLException {
        //Open the database
        String myPath = DATABASE_PATH + DATABASE_NAME;
        File file = new File(myPath);
        // When the file is absent nothing is opened, so createDataBase or a helper handle must
        // have made the file first.
        if (file.exists() && !file.isDirectory()) {
            myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        }
    }

    public synchronized void closeDataBase() throws SQLException {

        if (myDataBase != null)
            myDataBase.close();

        // Also closes any handle the helper opened, such as the one isDownloaded gets.
        super.close();

    }

    public void deleteData(String tableName)
    {
        // Uses myDataBase as left by openDatabase, so that must be called first; the table name
        // goes into the SQL as written.
        myDataBase.execSQL("DELETE FROM  "+ tableName);
    }

    public void addToOffline(int audioId, String audioName, String recordName, String audioLink, String audioDesc, String inAppPlans, String audioTime) {
        openDatabase();

        String query = "insert into " + DatabaseConstants.OfflineAudios +
                "(" + DatabaseConstants.audioId + "," + DatabaseConstants.audioName + "," + DatabaseConstants.recordName + "," +
                DatabaseConstants.audioLink + "," + DatabaseConstants.audioDesc + "," + DatabaseConstants.inAppPlans + "," + DatabaseConstants.audioTime + ")" +
                " values(?,?,?,?,?,?,?)";
        myDataBase.beginTransaction();
        Log.i(TAG, "addToOffline: " + query);
        try {
            // Values are bound to the ? marks, so quotes in names are stored as text. On any
            // exception the transaction ends without being marked successful, so it rolls back,
            // the error is only logged, and the caller is not told.
            myDataBase.execSQL(query, new Object[]{audioId, audioName, recordName, audioLink, audioDesc, inAppPlans, audioTime});
            myDataBase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "addToOffline: ", e);
        } finally {
            myDataBase.endTransaction();
            closeDataBase();
        }
    }

    public boolean isDownloaded(String recordName) {
        boolean downloaded = false;
        // Unlike the other readers this uses the helper's own handle, which closeDataBase then
        // closes.
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + DatabaseConstants.OfflineAudios;
        try {
            Cursor cursor = db.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String record = cursor.getString(cursor.getColumnIndex(DatabaseConstants.recordName));
                        // Case is ignored, e.g. Story1 matches story1; a null recordName argument
                        // throws inside the try when rows exist, and the result is then false.
                        if (recordName.equalsIgnoreCase(record)) {
                            downloaded = true;
                            break;
                        }
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            Log.e(TAG, "isDownloaded: ", e);
        } finally {
            closeDataBase();
        }
        return downloaded;
    }

    public ArrayList<OfflineRecords> getOfflineDownloads() {
        ArrayList<OfflineRecords> records = new ArrayList<>();
        openDatabase();
        String query = "select * from OfflineAudios";
        try {
            // An empty table gives an empty list; if a read fails partway, the rows read so far
            // are returned.
            Cursor cursor = myDataBase.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        OfflineRecords record = new OfflineRecords();
                        record.setAudioId(cursor.getInt(cursor.getColumnIndex(DatabaseConstants.audioId)));
                        record.setAudioName(cursor.getString(cursor.getColumnIndex(DatabaseConstants.audioName)));
                        record.setRecordName(cursor.getString(cursor.getColumnIndex(DatabaseConstants.recordName)));
                        record.setAudioLink(cursor.getString(cursor.getColumnIndex(DatabaseConstants.audioLink)));
                        record.setAudioDesc(cursor.getString(cursor.getColumnIndex(DatabaseConstants.audioDesc)));
                        record.setInAppPlans(cursor.getString(cursor.getColumnIndex(DatabaseConstants.inAppPlans)));
                        record.setAudioTime(cursor.getString(cursor.getColumnIndex(DatabaseConstants.audioTime)));
                        records.add(record);

                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            Log.e(TAG, "getOfflineDownloads: ", e);
        } finally {
            closeDataBase();
        }
        return records;
    }

    public OfflineRecords getDownloadedRecord(String recordname) {
        openDatabase();
        String query = "select * from " + DatabaseConstants.OfflineAudios;
        OfflineRecords record = null;
        try {
            Cursor cursor = myDataBase.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String name = cursor.getString(cursor.getColumnIndex(DatabaseConstants.recordName));
                        // The loop does not stop at a match, so with duplicate rows the last one
                        // read is returned; null means no match or an error.
                        if (recordname.equalsIgnoreCase(name)) {
                            record = new OfflineRecords();
                            record.setAudioId(cursor.getInt(cursor.getColumnIndex(DatabaseConstants.audioId)));
                            record.setAudioName(cursor.getString(cursor.getColumnIndex(DatabaseConstants.audioName)));
                            record.setRecordName(cursor.getString(cursor.getColumnIndex(DatabaseConstants.recordName)));
                            record.setAudioLink(cursor.getString(cursor.getColumnIndex(DatabaseConstants.audioLink)));
                            record.setAudioDesc(cursor.getString(cursor.getColumnIndex(DatabaseConstants.audioDesc)));
                            record.setInAppPlans(cursor.getString(cursor.getColumnIndex(DatabaseConstants.inAppPlans)));
                            record.setAudioTime(cursor.getString(cursor.getColumnIndex(DatabaseConstants.audioTime)));
                        }

                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            Log.e(TAG, "getDownloadedRecord: ", e);
        } finally {
            closeDataBase();
        }
        return record;
    }

}
