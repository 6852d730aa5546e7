/*
 * Binds the list of AllApp entries into setting_horizontal_image rows, one per entry. Each row
 * shows an icon loaded with Picasso from Common.PreviewURL plus the entry's icon path, together
 * with the app name and short description. Taps on the icon or on the text_horizontal_image view
 * pass the entry's package name to Common.getApp. The icon size is worked out from the display
 * width, which is measured once in the constructor.
 */
package com.bralelio.penceel.exit.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralelio.penceel.R;
import com.bralelio.penceel.exit.services.AllApp;
import com.bralelio.penceel.exit.services.Common;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AllAppsAdapter extends RecyclerView.Adapter<AllAppsAdapter.MyviewHolder> {
    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView text_app_name;
        TextView textView, text_short_desc;
        ImageView imageView;

        public MyviewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
            text_app_name = (TextView) view.findViewById(R.id.text_app_name);
            textView = (TextView) view.findViewById(R.id.text_horizontal_image);
            text_short_desc = (TextView) view.findViewById(R.id.text_short_desc);
        }
    }
    /**
     * Kept by reference, so the row count follows the caller's list.
     */
    ArrayList<AllApp> doubleDataList;
    Context context;
    int displayWidth;
    Activity activity;
    /**
     * context must be an Activity, because the cast below throws ClassCastException for any other
     * Context; the width is measured once here and reused for every row.
     */
    public AllAppsAdapter(ArrayList<AllApp> doubleDataList, Context context) {
        this.doubleDataList = doubleDataList;
        this.context = context;
        activity = (Activity) this.context;
        displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.setting_horizontal_image, parent, false);
        return new MyviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyviewHolder holder, final int position) {
        try {
            // The request URL is the shared prefix joined directly to the icon path with no
            // separator added.
            Picasso.with(context).load(Common.PreviewURL+doubleDataList.get(position).getIcon()).into(holder.imageView);
            holder.text_app_name.setText(doubleDataList.get(position).getAppName());
            holder.text_short_desc.setText(doubleDataList.get(position).getShortDiscription());
            // The icon is a square 18% of the screen width. Multiplying before dividing keeps
            // integer precision: for 1080 px, 1080*18 = 19440, and 19440/100 gives 194 px.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(displayWidth*18/100,displayWidth*18/100);
            holder.imageView.setLayoutParams(params);
            // Each listener keeps the position from bind time, which is the entry it opens.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.getApp(context,doubleDataList.get(position).getPackageName());
                }
            });
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.getApp(context,doubleDataList.get(position).getPackageName());
                }
            });



        } catch (Exception e) {
            // A failure in any step is only printed, so the row keeps whatever was already set on
            // it.
            e.printStackTrace();
        }






    }

    @Override
    public int getItemCount() {
        return doubleDataList.size();
    }

}
