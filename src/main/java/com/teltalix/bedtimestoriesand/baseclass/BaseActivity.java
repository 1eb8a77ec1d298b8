/*
 * Base for the app's screens. onCreate makes a logger tagged with the concrete class name, the
 * preferences wrapper and a DatabaseHelper whose createDataBase runs at once, and then a fresh
 * RequestAPI. Subclasses must call super.onCreate before using these fields. The class also holds
 * one progress dialog at a time, built by showDialog and closed by dismissDialog, plus a toast
 * helper, a no-internet alert and a rating prompt.
 */
package com.teltalix.bedtimestoriesand.baseclass;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.teltalix.bedtimestoriesand.RetrofitApiCall.RequestAPI;
import com.teltalix.bedtimestoriesand.RetrofitApiCall.RetrofitClient;
import com.teltalix.bedtimestoriesand.database.DatabaseHelper;
import com.teltalix.bedtimestoriesand.responseModels.CommonRequest;
import com.teltalix.bedtimestoriesand.utils.Constants;
import com.teltalix.bedtimestoriesand.utils.LogUtils;
import com.teltalix.bedtimestoriesand.utils.Preferences;

import java.io.IOException;

/**
 * Gives every screen its logger, JSON, preferences, database and records service, and the dialogs
 * and toasts they share.
 */
public class BaseActivity extends Activity {
    protected LogUtils log;
    /**
     * Gson is built with the object, so it can be used even before onCreate runs.
     */
    protected Gson gsonUtils = new Gson();
    protected Preferences pref;
    protected DatabaseHelper databaseHelper;
    protected RequestAPI requestAPI;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag is the runtime subclass's simple name. For example, logs from the player screen
        // appear under "PlayAudioActivity".
        log = new LogUtils(getClass().getSimpleName());
        pref = new Preferences(this);
        databaseHelper = new DatabaseHelper(this);
        try {
            // If this fails, the error is only logged and the screen goes on with the same helper
            // object.
            databaseHelper.createDataBase();
        } catch (IOException e) {
            log.LOGE("createDataBase", e);
        }
        // Each screen builds its own RequestAPI on whatever Services.SERVER_URL holds at this
        // moment.
        requestAPI = RetrofitClient.getRequestAPI();
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Only the record type varies; the zone is always Constants.defaultZone.
     */
    public CommonRequest createRequest(String recordType) {
        return new CommonRequest(recordType, Constants.defaultZone);
    }

    public void showDialog(Context context) {
        // Any dialog still showing is closed before the field is overwritten, so the field never
        // loses track of a visible dialog.
        dismissDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        // Back cannot close the dialog; it stays up until dismissDialog runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissDialog() {
        // The null check lets dismissDialog run before any dialog has been shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String message, boolean isLong) {
        Toast.makeText(this, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * The OK button has no listener, so a tap only closes the alert.
     */
    public void showNoInternetDialog() {
        new AlertDialog.Builder(this)
                .setTitle("No internet connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Asks to rate the app; Rate opens its store page, in the store app or else on the web.
     */
    public void showRateDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Rate us")
                .setMessage("Enjoying the stories? Please rate the app.")
                .setPositiveButton("Rate", (dialog, which) -> {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
