/*
 * Binds the list of CommonAllApp entries into setting_vertical_image items for the horizontal
 * strip. Each item loads its icon with Picasso from Common.PreviewURL plus the entry's icon path.
 * The icon is a square sized from the static SettingActivity.displayWidth, so that width must be
 * set before binding. Taps on the icon or its label pass the entry's package name to
 * Common.getApp.
 */
package com.bralelio.penceel.exit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralelio.penceel.R;
import com.bralelio.penceel.exit.SettingActivity;
import com.bralelio.penceel.exit.services.Common;
import com.bralelio.penceel.exit.services.CommonAllApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WithoutBannerAdapter extends
        RecyclerView.Adapter<WithoutBannerAdapter.MyViewHolder> {
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageview);
            textView = (TextView) view.findViewById(R.id.text_vertival_image);
        }
    }

    /**
     * Kept by reference rather than copied, so getItemCount follows the caller's list.
     */
    ArrayList<CommonAllApp> horizontalList;
    Context context;

    public WithoutBannerAdapter(ArrayList<CommonAllApp> horizontalList, Context context) {
        this.horizontalList = horizontalList;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.setting_vertical_image, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            Picasso.with(context).load(Common.PreviewURL+horizontalList.get(position).getIcon()).into(holder.imageView);
            // The square side is 22% of the screen width: for 1080 px, 1080*22 = 23760, and
            // integer division by 100 gives 237 px. A width still at 0 would give a zero-size
            // icon.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((SettingActivity.displayWidth * 22 / 100), (SettingActivity.displayWidth * 22 / 100));
            holder.imageView.setLayoutParams(params);
            // Both listeners keep the position from bind time and open the same entry.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.getApp(context, horizontalList.get(position).getPackageName());
                }
            });
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.getApp(context, horizontalList.get(position).getPackageName());
                }
            });
        } catch (Exception e) {
            // Any failure while binding is only printed, so the item keeps its earlier content.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The count equals the list size, so an empty list shows no items.
        return horizontalList.size();
    }


}
