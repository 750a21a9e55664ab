/*
 * Fills a grid with app entries. Each cell shows the entry's name and an icon loaded by Glide, and
 * a tap opens the store listing for the entry's package name through an ACTION_VIEW intent. The
 * adapter keeps the list it was given rather than a copy, so changes to that list appear only
 * after the adapter is notified.
 */
package com.evtara.AppData;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evtara.R;

import java.util.ArrayList;

public class AdapterGrid extends RecyclerView.Adapter<AdapterGrid.ViewHolder> {

    ArrayList<GridModel> gridModels = new ArrayList<>();
    private Context context;

    public AdapterGrid(Context ctx, ArrayList<GridModel> gridModels) {
        context = ctx;
        // This replaces the empty list from the field initializer; a null argument would make
        // getItemCount throw.
        this.gridModels = gridModels;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtName;
        private ImageView imgLogo;
        RelativeLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtname);
            imgLogo = itemView.findViewById(R.id.imglogo);
            itemLayout=itemView.findViewById(R.id.lin1);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapyter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int i) {
        final GridModel item = gridModels.get(i);
        holder.txtName.setText(item.getAname());
        // The selected state lets a TextView with marquee ellipsizing scroll a long name.
        holder.txtName.setSelected(true);

        Glide.with(context).load(item.getAicon()).into(holder.imgLogo);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry at the bound position i is read again at click time, so the list must
                // still hold that index when the cell is tapped.
                String pname = gridModels.get(i).getApackageName();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pname)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return gridModels.size();
    }
}
