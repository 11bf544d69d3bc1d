/*
 * Feeds a RecyclerView a list of station names, one bulleted text row per entry. The item count
 * follows whatever list setStations last stored, onCreateViewHolder inflates a row layout, and
 * onBindViewHolder writes the name at the given position into it.
 */
package com.oblevel.queqhospitalsolution.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblevel.queqhospitalsolution.R;

import java.util.ArrayList;
import java.util.List;

public class StationNameAdapter extends RecyclerView.Adapter {
    private List<String> stations = new ArrayList();

    static class StationViewHolder extends RecyclerView.ViewHolder {
        StationViewHolder(View view) {
            super(view);
        }

        /**
         * Looks up the text view on every bind and adds a bullet prefix, so "A" shows as "• A".
         */
        void setStationName(String name) {
            ((TextView) itemView.findViewById(R.id.tvPastStationName)).setText("• " + name);
        }
    }

    @Override
    public int getItemCount() {
        return this.stations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof StationViewHolder) {
            ((StationViewHolder) viewHolder).setStationName(this.stations.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.station_name_item, parent, false));
    }

    void setStations(List<String> list) {
        // Stores the given list itself and does not notify observers, so the view updates only
        // after a separate notify call.
        this.stations = list;
    }
}
