/*
 * Shows one preview image per frame and, on a tap, records the chosen frame before handing control
 * to SooleMaga. The public constructor copies only each FrameItem's preview resource into previews
 * and fixes cat at 2. The package-private constructor leaves previews empty. The stored pip id is
 * the row position, which matches the frame's index in the list the previews were copied from.
 */
package com.bralelio.penceel.SnuSnu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralelio.penceel.BhosadPappu.FrameItem;
import com.bralelio.penceel.Bewarsi.SooleMaga;
import com.bralelio.penceel.HaramJada.AppPreferences;
import com.bralelio.penceel.R;

import java.util.ArrayList;

/**
 * The frames grid. A tap stores the frame's position as the pip id and starts the gallery pick
 * for the frame editor (Cat 2).
 */
public class FramePreviewAdapter extends RecyclerView.Adapter<FramePreviewAdapter.MyViewHolder> {
    final ArrayList<Integer> previews = new ArrayList<>();
    private final int cat;
    private final AppPreferences appPrefs;

    /**
     * Takes no frames, so getItemCount() returns 0 until previews is filled.
     */
    FramePreviewAdapter(Context context, int cat) {
        this.cat = cat;
        appPrefs = new AppPreferences(context);
    }

    public FramePreviewAdapter(Context context, ArrayList<FrameItem> frames) {
        this(context, 2);
        for (FrameItem frame : frames) {
            previews.add(frame.getPreview());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_list_item1, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.imageViewIcon.setImageResource(previews.get(position));
        holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored as text: row 3 gives "3", which the frame editor later parses back into
                // an index into FrameShapeLists.arrayList.
                appPrefs.setPipId("" + position);
                // Both static fields are set before pickFromGallery() is called.
                SooleMaga.Cat = cat;
                SooleMaga.counter = 1;
                SooleMaga.pickFromGallery();
            }
        });
    }

    @Override
    public int getItemCount() {
        return previews.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageViewIcon = (ImageView) itemView.findViewById(R.id.AddIcon);
        }
    }
}
