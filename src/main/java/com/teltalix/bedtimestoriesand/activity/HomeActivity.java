/*
 * Shows a two-column grid of audio records, taken from the record API when a connection exists or
 * from downloaded records in the local database when it does not, and puts non-free records behind
 * in-app plans. onCreate works in a set order: it registers the rate-dialog receiver, requests
 * storage permission, picks the adapter, calls the API and then sets up billing. Tapping a record
 * opens a player screen or the plan dialog. Purchases and restores go through the billing
 * processor, and a restore that finds a plan sets the preference flag that itemClicked reads to
 * unlock every record. The bottom-bar actions are dispatched by onViewClicked.
 */
package com.teltalix.bedtimestoriesand.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltalix.bedtimestoriesand.R;
import com.teltalix.bedtimestoriesand.adapter.FlyingFearFreeAdapter;
import com.teltalix.bedtimestoriesand.adapter.FlyingFearFreeOfflineAdapter;
import com.teltalix.bedtimestoriesand.baseclass.BaseActivity;
import com.teltalix.bedtimestoriesand.interfaces.ItemClickListenerhypno;
import com.teltalix.bedtimestoriesand.interfaces.OfflineItemClickLictener;
import com.teltalix.bedtimestoriesand.responseModels.CommonDataResponse;
import com.teltalix.bedtimestoriesand.responseModels.CommonRequest;
import com.teltalix.bedtimestoriesand.responseModels.OfflineRecords;
import com.teltalix.bedtimestoriesand.responseModels.StopSmokingResponse;
import com.teltalix.bedtimestoriesand.utils.Constants;
import com.teltalix.bedtimestoriesand.utils.Utils;
import com.teltalix.bedtimestoriesand.v3.BillingProcessor;
import com.teltalix.bedtimestoriesand.v3.SkuDetails;
import com.teltalix.bedtimestoriesand.v3.TransactionDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity {

    /**
     * Request code that comes back in onRequestPermissionsResult so the storage permission answer
     * can be recognised.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Store listings for the plans, filled in onBillingInitialized; showCustomDialog checks each
     * for null and shows fixed price text when one is missing.
     */
    private SkuDetails monthlyPlan;
    private SkuDetails yearlyPlan;
    private SkuDetails foreverPlan;
    /**
     * Created only in initializeBillingProcess, which onCreate calls only when a connection
     * exists. Purchase clicks, restore and onActivityResult all go through it.
     */
    private BillingProcessor bp;
    private static final String MERCHANT_ID = null;
    private static final String LICENSE_KEY = null;
    /**
     * Product IDs for the billing processor. The forever plan is read as a one-time purchase,
     * while the monthly and yearly plans are read as subscriptions.
     */
    private static final String IN_APP_FOREVER = "plan_forever";
    private static final String IN_APP_MONTHLY = "plan_month";
    private static final String IN_APP_YEARLY = "plan_year";
    private ArrayList<StopSmokingResponse.Records> listArray;
    private Context context;
    /**
     * Gets every record from each successful API response appended to it; nothing in this class
     * clears it.
     */
    private ArrayList<CommonDataResponse.Record> allRecords = new ArrayList<>();
    private FlyingFearFreeAdapter flyingFearFreeAdapter;
    /**
     * Created only when initRecyclerView sees no connection; the offline branch of callApi fills
     * it.
     */
    private FlyingFearFreeOfflineAdapter offlineRecordsAdapter;
    private CommonDataResponse commonDataResponse;
    /**
     * Rebuilt on each restore from owned products followed by owned subscriptions.
     */
    private ArrayList<String> listofPurchases;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Opens the offline player for a record already stored on the device and passes the record as
     * JSON under the "record" extra.
     */
    private OfflineItemClickLictener offlineItemClickListener = new OfflineItemClickLictener() {
        @Override
        public void itemClicked(OfflineRecords record, int position) {
            log.LOGI("Position: " + position);
            Intent intent = new Intent(context, OfflinePlayAudioActivity.class);
            intent.putExtra("record", gsonUtils.toJson(record));
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        context = HomeActivity.this;

        // Registered here and unregistered in onDestroy, so the rate prompt can only fire while
        // this activity exists.
        registerReceiver(receiver, new IntentFilter(Constants.SendRateDialog));
        // Passes the stored launch time, or 0 when none has been saved yet.
        Constants.checkTimeToShowRateDialog(context, pref.getLong(Constants.APPLaunchTime, 0), pref);


        // Runtime permission checks exist only from API 23; earlier versions grant manifest
        // permissions at install time.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!checkPermission()) {
                requestPermission();
            }
        }

        // Must run before callApi. The offline branch of callApi fills offlineRecordsAdapter,
        // which initRecyclerView creates only when it sees no connection.
        initRecyclerView();
        Constants.getDimensionOfDisplay(this);

        callApi();
        if (Utils.checkConnection(context)) {
            // Billing is set up only when online; an offline launch gets the no-internet dialog
            // instead.
            initializeBillingProcess();
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * On the rate broadcast, saves the current time as the launch time before showing the dialog.
     * The next onCreate therefore passes this moment to checkTimeToShowRateDialog.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pref.putLong(Constants.APPLaunchTime, System.currentTimeMillis());
            showRateDialog();
        }
    };

    public void initializeBillingProcess() {
        bp = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productPackageName, TransactionDetails ptd) {
                // Only the three plan IDs finish this screen. Sending the launching intent back
                // with RESULT_OK lets a caller that started it for a result see the purchase. Any
                // other product only gets the toast.
                if (productPackageName.equalsIgnoreCase(IN_APP_FOREVER) || productPackageName.equalsIgnoreCase(IN_APP_MONTHLY) || productPackageName.equalsIgnoreCase(IN_APP_YEARLY)) {
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();

                }
                // Runs for every purchase, including after finish() has been called above.
                showToast("onProductPurchased: " + productPackageName, false);
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                showToast("onBillingError: " + errorCode, false);
            }

            @Override
            public void onBillingInitialized() {
                // Monthly and yearly are fetched as subscription listings and forever as a
                // purchase listing; showCustomDialog reads all three for prices.
                monthlyPlan = bp.getSubscriptionListingDetails(IN_APP_MONTHLY);
                yearlyPlan = bp.getSubscriptionListingDetails(IN_APP_YEARLY);
                foreverPlan = bp.getPurchaseListingDetails(IN_APP_FOREVER);
            }

            @Override
            public void onPurchaseHistoryRestored() {
                // Only logs the restored history. In this class, only restorePurchase sets the
                // plan flag.
                for (String sku : bp.listOwnedProducts())
                    Log.d("onPurchaseRestored", "Owned Managed Product: " + sku);
                for (String sku : bp.listOwnedSubscriptions())
                    Log.d("onPurchaseRestored", "Owned Subscription: " + sku);
            }
        });
    }

    private void requestPermission() {
        // When the user has already declined once, a toast points them to App Settings instead of
        // asking again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults means the request was interrupted, so it counts as denied.
                // Either way the result is only logged.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can use local drive .");

                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");

                }
                break;
        }
    }

    /**
     * Called only on API 23 and up, because of the guard in onCreate.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Builds the plan picker. Each row starts a billing purchase, whose outcome comes back through
     * onActivityResult and then onProductPurchased.
     */
    private void showCustomDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_dialog);
        // Transparent window background, so only the layout's own shape shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        LinearLayout llMonthly = dialog.findViewById(R.id.llMonthly);
        TextView tvMonthlyPrice = dialog.findViewById(R.id.tvMonthlyPrice);
        LinearLayout llYearly = dialog.findViewById(R.id.llYearly);
        TextView tvYearPrice = dialog.findViewById(R.id.tvYearPrice);
        LinearLayout llLifeTime = dialog.findViewById(R.id.llLifeTime);
        TextView tvLifetimePrice = dialog.findViewById(R.id.tvLifetimePrice);
        TextView tvRestore = dialog.findViewById(R.id.tvRestore);

        // Store prices appear once billing has initialized; before that, the fixed fallback texts
        // are shown.
        if (monthlyPlan != null) {
            tvMonthlyPrice.setText(monthlyPlan.priceText);
        } else {
            tvMonthlyPrice.setText("$ 5.99");
        }

        if (yearlyPlan != null) {
            tvYearPrice.setText(yearlyPlan.priceText);
        } else {
            tvYearPrice.setText("$ 59.99");
        }

        if (foreverPlan != null) {
            tvLifetimePrice.setText(foreverPlan.priceText);
        } else {
            tvLifetimePrice.setText("$ 129.99");
        }
        ivClose.setOnClickListener(view -> dialog.dismiss());

        llMonthly.setOnClickListener(v -> bp.purchase(HomeActivity.this, IN_APP_MONTHLY));
        llYearly.setOnClickListener(v -> bp.purchase(HomeActivity.this, IN_APP_YEARLY));
        llLifeTime.setOnClickListener(v -> bp.purchase(HomeActivity.this, IN_APP_FOREVER));
        // The dialog is passed along so restorePurchase can close it when nothing is owned.
        tvRestore.setOnClickListener(v -> {
            restorePurchase(dialog);
        });

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the first chance at every result; only results it does not
        // handle reach the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Restore Purchase
     */
    private void restorePurchase(Dialog dialog) {
        // Collects owned products and subscriptions, then sets IS_LIFETIME_PLAN_PURCHASED if any
        // of them is one of the three plan IDs. itemClicked treats that flag as unlocking every
        // record, so an owned plan_month alone is enough.
        if (Utils.checkConnection(context)) {
            listofPurchases = new ArrayList<>();
            for (String sku : bp.listOwnedProducts()) {
                log.LOGD("Owned Managed Product: " + sku);
                listofPurchases.add(sku);
            }
            for (String sku : bp.listOwnedSubscriptions()) {
                log.LOGD("Owned Managed Product: " + sku);
                listofPurchases.add(sku);
            }

            // A non-empty list returns RESULT_OK even when none of its entries is a plan, and the
            // dialog stays open in that branch. The dialog is dismissed only when nothing is
            // owned.
            if (listofPurchases != null && listofPurchases.size() > 0) {
                if (listofPurchases.contains(IN_APP_FOREVER) || listofPurchases.contains(IN_APP_MONTHLY) || listofPurchases.contains(IN_APP_YEARLY)) {
                    pref.putBoolean(Constants.IS_LIFETIME_PLAN_PURCHASED, true);
                    showToast("Your purchase plan is restored", false);
                }
                setResult(RESULT_OK, getIntent());
            } else {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showToast("Nothing to Restore", false);
            }

        } else {
            showNoInternetDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }

    /**
     * Initialize RecyclerView
     */
    private void initRecyclerView() {
        // Two columns. Fixed size tells the RecyclerView that adapter changes do not change its
        // own bounds.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Connectivity is checked once here, so the adapter type stays the same for the life of
        // this activity even if the network changes later.
        if (Utils.checkConnection(context)) {
            flyingFearFreeAdapter = new FlyingFearFreeAdapter(context, itemClickListener);
            recyclerView.setAdapter(flyingFearFreeAdapter);
        } else {
            offlineRecordsAdapter = new FlyingFearFreeOfflineAdapter(context, offlineItemClickListener);
            recyclerView.setAdapter(offlineRecordsAdapter);
        }
    }

    /**
     * A record plays if its isFree value is 1 or the plan flag is set. Downloaded records open the
     * offline player from the database copy, and the rest stream through PlayAudioActivity with
     * the API record as JSON. Any other isFree value without the flag opens the plan dialog.
     */
    private ItemClickListenerhypno itemClickListener = new ItemClickListenerhypno() {
        @Override
        public void itemClicked(CommonDataResponse.Record record, int position) {
            CommonDataResponse.Record.Fields fields = record.getFields();
            fields.getInAppPlans();

            if (fields.getIsFree().getValue() == 1 || pref.getBoolean(Constants.IS_LIFETIME_PLAN_PURCHASED, false)) {

                String recordId = record.getRecordName();

                boolean isDownloaded = databaseHelper.isDownloaded(recordId);

                // If a record is marked downloaded but its stored copy comes back null, the tap
                // does nothing.
                if (isDownloaded) {
                    OfflineRecords offline = databaseHelper.getDownloadedRecord(recordId);
                    if (offline != null) {
                        log.LOGI("Position: " + position);
                        Intent intent = new Intent(context, OfflinePlayAudioActivity.class);
                        intent.putExtra("record", gsonUtils.toJson(offline));
                        startActivity(intent);
                    }
                } else {
                    log.LOGI("Position: " + position);
                    Intent intent = new Intent(context, PlayAudioActivity.class);
                    intent.putExtra("record", gsonUtils.toJson(record));
                    startActivity(intent);
                }

            } else if (fields.getIsFree().getValue() == 0) {
                if (pref.getBoolean(Constants.IS_LIFETIME_PLAN_PURCHASED, false)) {
                    showCustomDialog();
                } else {
                    showCustomDialog();
                }
            } else {
                showCustomDialog();
            }
        }
    };


    /**
     * CallApi
     */
    private void callApi() {
        // Online path: shows a progress dialog and posts the request for the FlyingFearFreeAudio
        // records. Both callbacks dismiss the dialog before doing anything else.
        if (Utils.checkConnection(context)) {
            showDialog(context);
            CommonRequest request = createRequest(Constants.FlyingFearFreeAudio);
            requestAPI.postRecordRequest(Constants.ckAPIToken, request).enqueue(new Callback<CommonDataResponse>() {
                @Override
                public void onResponse(Call<CommonDataResponse> call, Response<CommonDataResponse> response) {
                    dismissDialog();
                    if (response.isSuccessful()) {
                        commonDataResponse = response.body();

                        log.LOGI(" Response => " + gsonUtils.toJson(commonDataResponse));
                        // Elements are copied into allRecords before fillSortData sorts the
                        // response list, so allRecords keeps the order the server sent.
                        allRecords.addAll(commonDataResponse.getRecords());

                        fillSortData(flyingFearFreeAdapter, commonDataResponse);


                    } else {
                        // An unsuccessful HTTP response shows its status message; a network
                        // failure below shows the exception message.
                        showToast(response.message(), true);
                    }
                }

                @Override
                public void onFailure(Call<CommonDataResponse> call, Throwable t) {
                    dismissDialog();
                    log.LOGE(t.getMessage(), t);
                    showToast(t.getMessage(), true);
                }
            });
        } else {
            // Offline path: every downloaded record goes to offlineRecordsAdapter, and a null list
            // shows "No data found." instead.
            ArrayList<OfflineRecords> offlineDownloadsRecords = databaseHelper.getOfflineDownloads();
            if (offlineDownloadsRecords != null) {
                offlineRecordsAdapter.addAll(offlineDownloadsRecords);
                showToast("Please check your internet connection.", true);
            } else {
                showToast("No data found.", true);
            }
        }
    }


    /**
     * Sort records by ID, then put free records first
     */
    private void fillSortData(FlyingFearFreeAdapter adapter, CommonDataResponse commonDataResponse) {
        // Both passes sort the response's own list in place, and lists of 0 or 1 records skip
        // sorting. Collections.sort is stable, so the second pass (isFree descending) keeps ID
        // order within each group. Example: IDs 3, 1, 2 with only ID 2 free become 1, 2, 3 after
        // the first pass and 2, 1, 3 after the second.
        ArrayList<CommonDataResponse.Record> list = commonDataResponse.getRecords();
        if (commonDataResponse != null && list.size() > 1) {
            Collections.sort(list, new Comparator<CommonDataResponse.Record>() {
                @Override
                public int compare(CommonDataResponse.Record first, CommonDataResponse.Record second) {
                    // Compares with < and > instead of subtracting, so overflow can never flip the
                    // sign of the result.
                    return first.getFields().getID().getValue() < second.getFields().getID().getValue() ? -1
                            : first.getFields().getID().getValue() > second.getFields().getID().getValue() ? 1 : 0;
                }
            });
        }
        if (commonDataResponse != null && list.size() > 1) {
            Collections.sort(list, new Comparator<CommonDataResponse.Record>() {
                @Override
                public int compare(CommonDataResponse.Record first, CommonDataResponse.Record second) {
                    return first.getFields().getIsFree().getValue() > second.getFields().getIsFree().getValue() ? -1
                            : first.getFields().getIsFree().getValue() < second.getFields().getIsFree().getValue() ? 1 : 0;
                }
            });
        }
        adapter.addAll(list);
    }


    /**
     * Bottom-bar clicks arrive here through the view binding, with one case for each bound view
     * ID.
     */
    @OnClick({R.id.lay_rate, R.id.lay_mindt, R.id.lay_share, R.id.tv_download, R.id.lay_mail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_rate:
                showRateDialog();
                break;
            case R.id.lay_mindt:
                redirectMindTApp();
                break;
            case R.id.lay_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Shares a Play Store link built from this app's package name as plain text.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sendIntent, "send"));
                break;
            case R.id.tv_download:
                startActivity(new Intent(this, DownloadActivity.class));
                break;
            case R.id.lay_mail:
                final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                emailIntent.setType("text/html");
                // Limits the intent to the Gmail app package, so only that app is offered in the
                // chooser.
                emailIntent.setPackage("com.google.android.gm");
                startActivity(Intent.createChooser(emailIntent, "Send mail"));
                break;

        }
    }

    /**
     * Redirect to Playstore to download the apps
     */
    private void redirectMindTApp() {
        // Tries the market: URI first. If no installed app handles it, the
        // ActivityNotFoundException falls back to the web URL for the same listing.
        Uri uri = Uri.parse("market://details?id=com.Mindtastik.app");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Opens the store in its own task and keeps it out of this app's back stack.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.Mindtastik.app")));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Null when initRecyclerView chose the offline adapter; otherwise the bound rows are
        // redrawn each time this screen comes back to the front.
        if (flyingFearFreeAdapter != null) {
            flyingFearFreeAdapter.notifyDataSetChanged();
        }
    }
}
