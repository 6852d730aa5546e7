/*
 * Supplies twenty-four texture thumbnails to an adapter view, ic_start followed by sm1 to sm23,
 * reusing the blend_screen_bottom_filter row layout. Each getView call decodes the drawable into a
 * Bitmap and shows a 128 by 128 scaled copy, whether the row is new or recycled.
 */
package com.bralelio.penceel.BogaKhaa.ChodonIdli;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bralelio.penceel.R;

public class TextureAdapter extends BaseAdapter
{
    Context mContext;
    /**
     * Selected index kept for callers; 0 is the ic_start entry and the positions run from 0 to 23.
     */
    private int selectFilter = 0;
    // references to our images
    int[] img = {R.drawable.ic_start, R.drawable.sm1, R.drawable.sm2, R.drawable.sm3, R.drawable.sm4, R.drawable.sm5, R.drawable.sm6, R.drawable.sm7, R.drawable.sm8, R.drawable.sm9, R.drawable.sm10, R.drawable.sm11, R.drawable.sm12, R.drawable.sm13, R.drawable.sm14, R.drawable.sm15, R.drawable.sm16, R.drawable.sm17, R.drawable.sm18, R.drawable.sm19, R.drawable.sm20, R.drawable.sm21, R.drawable.sm22, R.drawable.sm23};


    public TextureAdapter(Context c)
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
        // The boxed drawable id at that position; an index outside 0 to 23 throws
        // ArrayIndexOutOfBoundsException.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.blend_screen_bottom_filter, null);
            holder = new EffectHolder();
            holder.filteredImg = (ImageView) convertView.findViewById(R.id.small_filter);
            convertView.setTag(holder);
        }
        else
        {
            holder = (EffectHolder) convertView.getTag();
        }
        // Decoded on every bind, recycled rows included, then scaled with filter false so pixels
        // are sampled without smoothing. For example, a 256 by 256 decoded bitmap ends up as 128
        // by 128 at half its resolution.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), img[position]);
        holder.filteredImg.setImageBitmap(Bitmap.createScaledBitmap(bmp, 128, 128, false));
        return convertView;
    }

    class EffectHolder
    {
        ImageView filteredImg;
    }
}
