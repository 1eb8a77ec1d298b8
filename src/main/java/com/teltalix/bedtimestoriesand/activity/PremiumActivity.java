/*
 * Runs the premium purchase screen. On creation it binds its views, takes a single-plan product id
 * from the launching intent and, if a connection is available, shows a progress dialog. After a
 * 3-second delay it dismisses the dialog and fills the two price labels from stored preferences,
 * but only if readyToPurchase is true by then. Without a connection it shows the no-internet
 * dialog instead. Clicks on the six bound clickable views go to one handler, which logs and
 * returns while readyToPurchase is false.
 */
package com.teltalix.bedtimestoriesand.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltalix.bedtimestoriesand.R;
import com.teltalix.bedtimestoriesand.baseclass.BaseActivity;
import com.teltalix.bedtimestoriesand.utils.Utils;
import com.teltalix.bedtimestoriesand.widget.DButton;
import com.teltalix.bedtimestoriesand.widget.DTextView;

import java.util.ArrayList;

public class PremiumActivity extends BaseActivity {

    /**
     * Preference key under which setData reads the lifetime all-content price.
     */
    private static final String IN_APP_FOREVER = "in_app_forever";
    private static final String MERCHANT_ID = null;


    @BindView(R.id.txtMenuOne)
    DTextView txtMenuOne;

    @BindView(R.id.btn_purchase)
    DButton btnPurchase;

    @BindView(R.id.tv_restore_purchase)
    DTextView tv_restore_purchase;

    @BindView(R.id.tv_unlockContentTitle)
    DTextView tvUnlockContentTitle;

    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.tv_one_lifetime)
    DTextView tvOneLifetime;
    @BindView(R.id.txt_single_unlock)
    DTextView txtSingleUnlock;
    @BindView(R.id.tv_single_price)
    DTextView tv_single_price;
    @BindView(R.id.cl_bestValue)
    ConstraintLayout cl_bestValue;
    @BindView(R.id.iv_crown)
    ImageView ivCrown;
    @BindView(R.id.tv_all_lifetime)
    DTextView tvAllLifetime;
    @BindView(R.id.txt_all_unlock)
    DTextView txtAllUnlock;
    @BindView(R.id.tv_all_price)
    DTextView tvAllPrice;
    @BindView(R.id.cl_PopularValue)
    ConstraintLayout cl_PopularValue;
    private static final String LICENSE_KEY = null;

    @BindView(R.id.tv_not_now)
    DTextView tvNotNow;

    @BindView(R.id.imgBack)
    ImageView imgBack;
    /**
     * Null when the launching intent carries no "single_plan_productId" extra; setData uses it as
     * the preference key for the single-plan price.
     */
    String productId;
    ArrayList<String> listofPurchases;

    /**
     * Starts false and gates both the delayed price display and the click handler.
     */
    private boolean readyToPurchase = false;
    private String purschaseProductId;
    /**
     * Taken from the runtime class, so a subclass would log under its own simple name.
     */
    private String TAG = this.getClass().getSimpleName();
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        ButterKnife.bind(this);
        // Must be set before checkConnection and showDialog below, which both receive it.
        context = this;

        if (getIntent() != null) {
            productId = getIntent().getStringExtra("single_plan_productId");
            purschaseProductId = productId;
        }
        if (Utils.checkConnection(context)) {
            initializeBillingProcess();
            // The no-argument Handler posts to the looper of the thread running onCreate, so the
            // runnable runs on the main thread 3000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // When the flag is still false at that moment, the dialog is left showing and
                    // no prices are filled.
                    if (readyToPurchase) {
                        dismissDialog();
                        setData();
                    }
                }
            }, 3000);
        } else {
            showNoInternetDialog();
        }
    }

    private void setData() {
        // Each label shows the preference stored under a product id: the intent's id for the
        // single plan and IN_APP_FOREVER for the lifetime plan.
        tv_single_price.setText("" + pref.getString(productId));
        tvAllPrice.setText("" + pref.getString(IN_APP_FOREVER));
    }

    public void initializeBillingProcess() {
        // Shows the progress dialog that the delayed runnable in onCreate dismisses.
        showDialog(context);

    }

    @OnClick({R.id.btn_purchase, R.id.tv_restore_purchase, R.id.cl_bestValue, R.id.cl_PopularValue, R.id.imgBack, R.id.tv_not_now})
    public void onViewClicked(View view) {

        // The clicked view is not inspected before this check, so every bound view is blocked
        // alike until billing is ready.
        if (!readyToPurchase) {
            Log.i(TAG, "Billing not initialized.");
            return;
        }

    }

}
