/*
 * Lists the offline downloads stored in the local database in a two-column grid, or shows a
 * no-data panel when there are none. onCreate binds the views, builds the adapter and then loads
 * the list once. Tapping an item opens OfflinePlayAudioActivity with that record passed as a
 * gsonUtils.toJson string.
 */
package com.teltalix.bedtimestoriesand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltalix.bedtimestoriesand.R;
import com.teltalix.bedtimestoriesand.adapter.FlyingFearFreeOfflineAdapter;
import com.teltalix.bedtimestoriesand.baseclass.BaseActivity;
import com.teltalix.bedtimestoriesand.interfaces.OfflineItemClickLictener;
import com.teltalix.bedtimestoriesand.responseModels.OfflineRecords;

import java.util.ArrayList;

public class DownloadActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    private FlyingFearFreeOfflineAdapter offlineRecordsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        // Must follow setContentView, because the bindings look views up in the inflated layout;
        // until then recyclerView and ll_nodata are null.
        ButterKnife.bind(this);

        // The adapter has to exist before loadDownloads, because loadDownloads adds items to
        // offlineRecordsAdapter.
        initRecyclerView();
        loadDownloads();
    }

    /**
     * ivBack is the only view wired to this handler, so any other id would fall through and do
     * nothing.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // The listener field is set by its initializer before onCreate runs, so it is already
        // non-null when passed here.
        offlineRecordsAdapter = new FlyingFearFreeOfflineAdapter(DownloadActivity.this, offlineItemClickListener);
        recyclerView.setAdapter(offlineRecordsAdapter);
    }

    private OfflineItemClickLictener offlineItemClickListener = new OfflineItemClickLictener() {
        @Override
        public void itemClicked(OfflineRecords records, int position) {
            // The position is only logged; the player gets everything it needs from the record.
            log.LOGI("Position: "+position);
            Intent intent = new Intent(DownloadActivity.this, OfflinePlayAudioActivity.class);
            // The record travels as a single string extra under the key "record".
            intent.putExtra("record",gsonUtils.toJson(records));
            startActivity(intent);
        }
    };

    /**
     * Three outcomes: null gives the no-data panel plus a toast, an empty list gives the panel
     * with no toast, and a list of, say, 3 items fills the grid and hides the panel.
     */
    private void loadDownloads() {
        ArrayList<OfflineRecords> offlineRecordsArrayList = databaseHelper.getOfflineDownloads();
        if (offlineRecordsArrayList != null) {
            if (offlineRecordsArrayList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                ll_nodata.setVisibility(View.VISIBLE);
            } else {
                // Since this method runs only from onCreate, the adapter receives the list once
                // per activity instance.
                offlineRecordsAdapter.addAll(offlineRecordsArrayList);
                recyclerView.setVisibility(View.VISIBLE);
                ll_nodata.setVisibility(View.GONE);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            ll_nodata.setVisibility(View.VISIBLE);
            // Only a null result shows the toast; an empty list shows the panel silently.
            showToast("No data found.", true);
        }
    }
}
