/*
 * RecyclerView adapter for stories saved on the device. addAll swaps in a new list, and each bound
 * row shows that record's name, description and time. A tap passes the record and its position to
 * the OfflineItemClickLictener given at construction. The rows reuse the item_video_list layout
 * with its lock label hidden.
 */
package com.teltalix.bedtimestoriesand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltalix.bedtimestoriesand.R;
import com.teltalix.bedtimestoriesand.interfaces.OfflineItemClickLictener;
import com.teltalix.bedtimestoriesand.responseModels.OfflineRecords;

import java.util.ArrayList;

/**
 * Lists downloaded stories in item_video_list rows; a tap hands the record to the listener.
 */
public class FlyingFearFreeOfflineAdapter extends RecyclerView.Adapter<FlyingFearFreeOfflineAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final OfflineItemClickLictener listener;
    /**
     * The adapter owns its list and copies entries from callers, so later changes to the caller's
     * list don't reach the rows until addAll runs again.
     */
    private final ArrayList<OfflineRecords> data = new ArrayList<>();

    public FlyingFearFreeOfflineAdapter(Context context, OfflineItemClickLictener listener) {
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final OfflineRecords record = data.get(position);
        holder.tvVideoName.setText(record.getAudioName());
        holder.tvVideoTag.setText(record.getAudioDesc());
        holder.tvVideoTime.setText(record.getAudioTime());
        // The lambda captures the record and position at bind time, so the listener gets the row
        // as it was last bound.
        holder.itemView.setOnClickListener(view -> listener.itemClicked(record, position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The old entries are cleared before copying. Passing an empty list empties the view, and
     * notifyDataSetChanged redraws every row.
     */
    public void addAll(ArrayList<OfflineRecords> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvVideoName;
        TextView tvVideoTag;
        TextView tvVideoTime;

        ViewHolder(View view) {
            super(view);
            tvVideoName = view.findViewById(R.id.tvVideoName);
            tvVideoTag = view.findViewById(R.id.tvVideoTag);
            tvVideoTime = view.findViewById(R.id.tvVideoTime);
            // The shared row layout carries a lock/unlock label, and offline rows always hide it.
            view.findViewById(R.id.tv_lockUnlock).setVisibility(View.GONE);
        }
    }
}
