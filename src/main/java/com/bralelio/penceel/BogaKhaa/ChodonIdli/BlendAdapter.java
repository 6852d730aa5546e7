/*
 * Supplies sixteen thumbnails to an adapter view, ic_start first and prev1 to prev15 after it,
 * each in an inflated blend_screen_bottom_filter row. Recycled rows carry their ImageView in an
 * EffectHolder tag, so each row looks it up only once.
 */
package com.bralelio.penceel.BogaKhaa.ChodonIdli;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bralelio.penceel.R;

public class BlendAdapter extends BaseAdapter
{
    Context mContext;
    /**
     * Index chosen by callers; it starts at 0, which is the ic_start entry.
     */
    private int selectFilter = 0;
    // references to our images
    int[] img = {R.drawable.ic_start, R.drawable.prev1, R.drawable.prev2, R.drawable.prev3, R.drawable.prev4, R.drawable.prev5, R.drawable.prev6, R.drawable.prev7, R.drawable.prev8, R.drawable.prev9, R.drawable.prev10, R.drawable.prev11, R.drawable.prev12, R.drawable.prev13, R.drawable.prev14, R.drawable.prev15};


    public BlendAdapter(Context c)
    {
        mContext = c;
    }

    public void setSelectFilter(int index)
    {
        selectFilter = index;
    }

    public int getSelectFilter()
    {
        return selectFilter;
    }


    public int getCount()
    {
        return img.length;
    }

    public Object getItem(int position)
    {
        // Returns the drawable resource id boxed as an Integer, while getItemId returns the
        // position itself, so position 3 gives prev3's id and item id 3.
        return img[position];
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        EffectHolder holder;
        if (convertView == null)
        {
            // Inflated without a parent; the holder tag set below lets a recycled view skip
            // findViewById on later calls.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.blend_screen_bottom_filter, null);
            holder = new EffectHolder();
            holder.filteredImg = (ImageView) convertView.findViewById(R.id.small_filter);
            convertView.setTag(holder);
        }
        else
        {
            holder = (EffectHolder) convertView.getTag();
        }

        holder.filteredImg.setImageResource(img[position]);
        return convertView;
    }

    class EffectHolder
    {
        ImageView filteredImg;
    }
}
