/*
 * Shows a list of strings as tappable tabs in a RecyclerView and highlights the tab that equals
 * the tab value stored in PreditSesstion. Each holder inflates my_adapter and forwards taps on its
 * text view, with the row position, to a listener set through setOnItemClickListener. The adapter
 * keeps no selection of its own; the stored tab value is read again at each bind, so a change
 * shows only once rows are rebound.
 */
package com.evtara.AppData;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtara.MatchUtils.PreditSesstion;
import com.evtara.R;

import java.util.List;

public class MapAdapter extends RecyclerView.Adapter<MapAdapter.MyViewHolder> {
    List<String> stringList;
    Activity activity;
    String titleSt;
    /**
     * Matching ignores case, e.g. a stored value of "cricket" highlights a row reading "Cricket";
     * that row gets the selected background at 0.8 alpha and returns early, every other row the
     * plain one at 0.6.
     */
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        String str = this.stringList.get(i);
        myViewHolder.tvTab.setText(str);
        if (PreditSesstion.getInstance(this.activity).getTabValue().equalsIgnoreCase(str)) {
            myViewHolder.tvTab.setBackgroundResource(R.drawable.tab_bg_selected);
            myViewHolder.tvTab.setAlpha(0.8f);
            return;
        }
        myViewHolder.tvTab.setBackgroundResource(R.drawable.tab_bg);
        myViewHolder.tvTab.setAlpha(0.6f);
    }

    public MapAdapter(Activity activity, List<String> list) {
        this.stringList = list;
        this.activity = activity;
        this.titleSt = PreditSesstion.getInstance(activity).getTabValue();
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_adapter, viewGroup, false));
    }

    public int getItemCount() {
        return this.stringList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTab;
        public MyViewHolder(View view) {
            super(view);
            this.tvTab = view.findViewById(R.id.tv_cricket);
            this.tvTab.setOnClickListener(this);
        }

        public void onClick(View view) {
            // Taps before a listener is set are dropped; the position may be
            // RecyclerView.NO_POSITION (-1) if the row is no longer bound.
            if (MapAdapter.this.itemClickListener != null) {
                MapAdapter.this.itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public long getItemId(int i) {
        return i;
    }

    public int getItemViewType(int i) {
        return i;
    }
}
