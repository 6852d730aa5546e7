/*
 * Lists saved .jpg files as a three-column grid of thumbnails and opens a tapped one on the final
 * screen. onCreate fills the files list once and sorts it newest first. It then attaches
 * WorkAdapter, which reads that same list by position. A tap goes through openFinal, which decodes
 * the whole file into AppState.FinalBitmap and then starts MukliMuchkonduKutko with the file's
 * path. Back restarts the home activity instead of returning.
 */
package com.bralelio.penceel.Bewarsi;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralelio.penceel.HaramJada.AppState;
import com.bralelio.penceel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * My Work: a grid of the JPEGs saved under JPhotoArtist/Gallery, newest first. A tap opens the
 * final screen on that file.
 */
public class SaakThikaMuchapp extends AppCompatActivity {
    final ArrayList<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);
        // listFiles returns null when the folder is missing or cannot be read, hence the check.
        // The grid is then empty.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "JPhotoArtist/Gallery").listFiles();
        if (saved != null) {
            for (File file : saved) {
                // Only the exact lowercase ".jpg" suffix counts. Files ending in ".JPG" or ".jpeg"
                // are left out.
                if (file.getName().endsWith(".jpg")) {
                    files.add(file);
                }
            }
        }
        // Comparing b before a puts larger lastModified values first, so files stamped 200 and 100
        // end up in the order 200, 100.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.MyWorkRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new WorkAdapter());
    }

    void openFinal(File file) {
        // This decodes without options, so the bitmap is full size. It must be set before
        // startActivity, because the final screen reads it in onCreate.
        AppState.FinalBitmap = BitmapFactory.decodeFile(file.getPath());
        Intent intent = new Intent(this, MukliMuchkonduKutko.class);
        intent.putExtra("FinalURI", file.getPath());
        startActivity(intent);
    }

    /**
     * HomeFragment closed the home screen to open this one, so Back opens it again.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, SooleMaga.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    class WorkAdapter extends RecyclerView.Adapter<WorkAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_list_item1, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final File file = files.get(position);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Thumbnails are decoded at a quarter of the width and height, so a 1080x1080 file
            // becomes 270x270, one sixteenth of the pixels.
            options.inSampleSize = 4;
            holder.image.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFinal(file);
                }
            });
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView image;

            Holder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.AddIcon);
            }
        }
    }
}
