/*
 * Filter picker for the image in AppState.FinalBitmap, which onCreateView loads into a GPU view.
 * It builds a list of filter titles in the same order as the filters list, so a tapped position
 * picks the matching FilterItem, and FilterTools turns it into a filter on the view. The header
 * button captures the rendered output and passes it to saveImageToSD, which writes the file and
 * then replaces AppState.FinalBitmap with the captured bitmap before starting the next activity.
 */
package com.bralelio.penceel.Chichi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bralelio.penceel.Bewarsi.MukliMuchkonduKutko;
import com.bralelio.penceel.Bhadhava.FilterList;
import com.bralelio.penceel.Bhadhava.FilterItem;
import com.bralelio.penceel.FilterTools;
import com.bralelio.penceel.HaramJada.AppState;
import com.bralelio.penceel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * The step after an editor: shows AppState.FinalBitmap with FilterList's filter list. A tap applies
 * that filter; the header button saves the result as a JPEG under JPhotoArtist/Gallery and opens
 * the final screen. FrameFilterFragment and ShapeFilterFragment are this step for the frame and shape editors.
 */
public class FilterFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the image and the filter tapped last. If nothing was tapped, capture() in onClick
     * returns the image with no filter.
     */
    GPUImageView MainGPUImageView;
    List<FilterItem> filters;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_fragment, container, false);
        TextView txtHeaderName = (TextView) view.findViewById(R.id.txtHeaderName);
        txtHeaderName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/the unseen.ttf"));
        view.findViewById(R.id.imgButtonImage).setOnClickListener(this);

        MainGPUImageView = (GPUImageView) view.findViewById(R.id.MainGPUImageView);
        MainGPUImageView.setImage(AppState.FinalBitmap);

        filters = FilterList.getInst().getLocalFilters();
        List<String> titles = new ArrayList<>();
        // The titles keep the order of filters, so adapter index i matches filters.get(i) in the
        // click listener below.
        for (FilterItem filter : filters) {
            titles.add(filter.getTitle());
        }
        HListView filter_list = (HListView) view.findViewById(R.id.filter_list);
        filter_list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        filter_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Each tap replaces the previous filter; filters are not stacked.
                MainGPUImageView.setFilter(FilterTools.createFilterForType(getActivity(), filters.get(position)));
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        try {
            // nextInt(4000001) gives 0 to 4000000, so names run from photox_1000000.jpg to
            // photox_5000000.jpg. A repeated name overwrites the earlier file.
            saveImageToSD(MainGPUImageView.capture(), "photox_" + (1000000 + new Random().nextInt(4000001)) + ".jpg");
        } catch (InterruptedException | IOException e) {
            // On failure the error is only logged, and the screen stays open without navigating.
            e.printStackTrace();
        }
    }

    /**
     * Writes the JPEG at quality 100, hands the bitmap to the final screen through
     * AppState.FinalBitmap with the file's path as "FinalURI", and closes the editor.
     */
    void saveImageToSD(Bitmap bmp, String filename) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "JPhotoArtist/Gallery");
        // The result of mkdirs is ignored. If the folder is missing, opening the stream throws an
        // IOException, which reaches onClick's catch.
        folder.mkdirs();
        File file = new File(folder, filename);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            // The stream is closed in finally, so it is released even if compress throws.
            out.close();
        }
        Log.e("Success", "Final Image Saved - " + filename);

        // This is set after the write, so the next screen receives the filtered capture rather
        // than the unfiltered image loaded in onCreateView.
        AppState.FinalBitmap = bmp;
        Intent intFinal = new Intent(getActivity(), MukliMuchkonduKutko.class);
        intFinal.putExtra("FinalURI", file.getPath());
        startActivity(intFinal);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
        getActivity().finish();
    }
}
