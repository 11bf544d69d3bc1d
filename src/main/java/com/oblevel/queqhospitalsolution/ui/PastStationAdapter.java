/*
 * Displays a list of station names in a RecyclerView, one bulleted row each. Both the row count
 * and each row's text come from pastStationList. setPastStationList swaps the list reference, and
 * the getter returns that same live list, so changes made through it change what is shown. The
 * setter itself issues no change notification.
 */
package com.oblevel.queqhospitalsolution.ui;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblevel.queqhospitalsolution.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PastStationAdapter extends RecyclerView.Adapter {

    public final static String TAG = PastStationAdapter.class.getSimpleName();

    private Context appContext;

    public PastStationAdapter() {

    }

    /**
     * Starts empty, so getItemCount is 0 until a list is set. The list must not be set to null,
     * because getItemCount calls size() on it.
     */
    private List<String> pastStationList = new ArrayList<String>();

    public List<String> getPastStationList() {
        return pastStationList;
    }

    void setPastStationList(List<String> pastStationList) {
        this.pastStationList = pastStationList;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row gets its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.station_name_item, parent, false);
        return new PastStationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates PastStationViewHolder, so this check passes for
        // every holder of this adapter.
        if (holder instanceof PastStationViewHolder) {
            PastStationViewHolder vh = (PastStationViewHolder) holder;
            vh.bindView(pastStationList.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return pastStationList.size();
    }

    class PastStationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvPastStationName)
        TextView tvStationName;

        PastStationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindView(String stationName) {
            // Prefixes a bullet and a space, so "Radiology" is shown as "• Radiology".
            String sName = "\u2022 " + stationName;
            tvStationName.setText(sName);
        }

    }

}
