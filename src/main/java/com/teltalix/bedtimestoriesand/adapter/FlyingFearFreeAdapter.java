/*
 * Shows audio records as cards and lets callers search them by record name. The add, remove and
 * clear methods change the shown list `data`; filterItems is the search source and starts as the
 * same list object. A search swaps `data` for its result list. Binding fills the text fields,
 * loads the thumbnail through Glide with caching off, picks a FREE/Purchased/Locked label, and
 * alternates backgrounds. It also records the first measured card width in Constants.width1 so
 * that cards become square.
 */
package com.teltalix.bedtimestoriesand.adapter;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltalix.bedtimestoriesand.R;
import com.teltalix.bedtimestoriesand.interfaces.ItemClickListenerhypno;
import com.teltalix.bedtimestoriesand.responseModels.CommonDataResponse;
import com.teltalix.bedtimestoriesand.utils.Constants;
import com.teltalix.bedtimestoriesand.utils.Preferences;

import java.util.ArrayList;

/**
 * Clicks on a card are reported to the ItemClickListenerhypno with the bound record and position.
 */
public class FlyingFearFreeAdapter extends RecyclerView.Adapter<FlyingFearFreeAdapter.ViewHolder> implements Filterable {
    public Preferences pref;
    private final Context context;
    private LayoutInflater inflater;
    private ValueFilter valueFilter;
    private ItemClickListenerhypno listeneradapter;
    /**
     * The list the adapter displays; either the same object as filterItems or a search result
     * list.
     */
    private ArrayList<CommonDataResponse.Record> data = new ArrayList<>();
    /**
     * Search source. It aliases data from construction and again after addAll or an empty search,
     * so changes to data reach it whenever the two are the same object.
     */
    private ArrayList<CommonDataResponse.Record> filterItems;

    public FlyingFearFreeAdapter(Context context, ItemClickListenerhypno listeneradapter) {
        this.context = context;
        this.listeneradapter = listeneradapter;
        this.filterItems = data;
        inflater = LayoutInflater.from(context);
        pref = new Preferences(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_video_list, parent, false));
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Width is measured once for the whole process: while Constants.width1 is 0, every bound
        // holder registers a listener, and each one that fires writes its own measured width.
        if (Constants.width1 == 0) {
            holder.ll_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call so it runs once; before API 16
                    // the removal method had a different name.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        holder.ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        holder.ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    // For example, a measured width of 320 px makes ll_main 320 by 320 and sets
                    // width1 to 320, which later ViewHolder constructors apply directly.
                    holder.width = holder.ll_main.getMeasuredWidth();
                    Log.e("TAG", "onGlobalLayout:::::::: " + holder.width);

                    ViewGroup.LayoutParams layoutParams = holder.ll_main.getLayoutParams();
                    layoutParams.width = holder.width;
                    layoutParams.height = holder.width;

                    Constants.width1 = holder.width;

                    holder.ll_main.setLayoutParams(layoutParams);
                }
            });
        }

        // Even positions get bg_2 with a red label and odd positions get bg_1 with an accent
        // label; the lock branch below then sets its own colour.
        if (position % 2 == 0) {
            holder.llItem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_2));
            holder.tv_lockUnlock.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.llItem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_1));
            holder.tv_lockUnlock.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }

        // position indexes the current `data`, which after a search is the filtered result list.
        final CommonDataResponse.Record record = data.get(position);
        CommonDataResponse.Record.Fields field = record.getFields();

        // Missing fields show a single space, so a recycled holder never keeps the previous
        // record's text.
        if (field.getAudioName() != null) {
            holder.tvVideoName.setText(field.getAudioName().getValue());
        } else holder.tvVideoName.setText(" ");

        if (field.getAudioDesc() != null) {
            holder.tvVideoTag.setText(field.getAudioDesc().getValue());
        } else holder.tvVideoTag.setText(" ");

        if (field.getLength() != null) {
            holder.tvVideoTime.setText(field.getLength().getValue());
        } else holder.tvVideoTime.setText(" ");

        String image = "";
        CommonDataResponse.Record.Fields.AudioImage videoThumbImage = field.getAudioImage();
        if (videoThumbImage != null) {
            image = videoThumbImage.getValue();
        }
        // Memory and disk caching are both off, so every bind loads the image again; dontAnimate
        // shows it with no transition.
        Glide.with(context)
                .load(image)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.iv_backiamge);


        field.getInAppPlans();
        // Free takes precedence over the lifetime-purchase flag, which takes precedence over
        // Locked. Only the Locked branch sets the label's visibility.
        if (field.getIsFree().getValue() == 1) {
            holder.tv_lockUnlock.setText("FREE");
            holder.tv_lockUnlock.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else if (pref.getBoolean(Constants.IS_LIFETIME_PLAN_PURCHASED, false)) {
                holder.tv_lockUnlock.setText("Purchased");
                holder.tv_lockUnlock.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
        else {
            holder.tv_lockUnlock.setText("Locked");
            holder.tv_lockUnlock.setVisibility(View.VISIBLE);
            holder.tv_lockUnlock.setTextColor(context.getResources().getColor(R.color.red));
        }
        // The record and position are captured as they were at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listeneradapter.itemClicked(record, position);
            }
        });
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused for every later search.
        if (valueFilter == null) {

            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    /**
     * Removes from the shown list and redraws everything; an out-of-range position throws from
     * ArrayList.
     */
    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * True when at least one record is shown.
     */
    public boolean checkSize() {

        return data.size() > 0;
    }




    /**
     * Replaces the filter's source list and shows it whole. Passing the list returned by getAll()
     * while no search is shown empties it first and leaves the adapter empty.
     */
    public void addAll(ArrayList<CommonDataResponse.Record> data) {
        // After a search, data is a separate result list; re-pointing it to filterItems makes the
        // new items replace the search source and shows the full list again.
        this.data = this.filterItems;
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is shown, so during a search the record goes only into the result
     * list.
     */
    public void add(CommonDataResponse.Record data) {
        this.data.add(data);
        notifyDataSetChanged();
    }


    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<CommonDataResponse.Record> getAll() {
        return this.data;
    }

    private boolean isAudioPurchased(String productId){
        return false;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvVideoName)
        TextView tvVideoName;
        @BindView(R.id.tvVideoTag)
        TextView tvVideoTag;
        @BindView(R.id.tvVideoTime)
        TextView tvVideoTime;
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.tv_lockUnlock)
        TextView tv_lockUnlock;
        @BindView(R.id.iv_iconPlay)
        ImageView iv_iconPlay;
        @BindView(R.id.ll_main)
        FrameLayout ll_main;
        /**
         * Set in the layout listener to the measured width of ll_main.
         */
        int width = 0;
        int height = 0;
        @BindView(R.id.iv_backiamge)
        RoundedImageView iv_backiamge;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Holders created once width1 is known are squared here; earlier ones are squared by
            // the layout listener in onBindViewHolder.
            if (Constants.width1 != 0) {
                ViewGroup.LayoutParams layoutParams = ll_main.getLayoutParams();
                layoutParams.width = (int) Constants.width1;
                layoutParams.height = (int) Constants.width1;
                ll_main.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * android.widget.Filter runs performFiltering on a worker thread and publishResults on the
     * main thread.
     */
    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // Case-insensitive substring match on the record name made by upper-casing both sides;
            // for example "moon" matches "Full Moon Tale".
            if (charSequence != null && charSequence.length() > 0) {

                ArrayList<CommonDataResponse.Record> filterList = new ArrayList<CommonDataResponse.Record>();
                for (int i = 0; i < filterItems.size(); i++) {

                    if ((filterItems.get(i).getRecordName().toUpperCase())
                            .contains(charSequence.toString().toUpperCase())) {
                        filterList.add(filterItems.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = filterItems.size();
                // An empty or null query returns the source list object itself, so data aliases
                // filterItems again afterwards.
                results.values = filterItems;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The values are always the ArrayList that performFiltering built or the source list
            // itself, so the unchecked cast holds.
            data = (ArrayList<CommonDataResponse.Record>) results.values;
            notifyDataSetChanged();

        }
    }
}
