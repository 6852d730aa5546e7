/*
 * Supplies one ViewPager page per WithBanner entry, inflated from setting_slide. Each page loads
 * the promo banner into the image view and the app icon into the image1 view, with the launcher
 * icon as placeholder and error image. The icon is a bottom-left square sized from
 * SettingActivity.displayWidth. Tapping the banner passes the package name to Common.getApp. The
 * page view itself is the key object, so isViewFromObject compares by equality and destroyItem
 * removes that view from the container.
 */
package com.bralelio.penceel.exit.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bralelio.penceel.R;
import com.bralelio.penceel.exit.SettingActivity;
import com.bralelio.penceel.exit.services.Common;
import com.bralelio.penceel.exit.services.WithBanner;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WithBannerPagerAdapter extends PagerAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<WithBanner> images;

	public WithBannerPagerAdapter(Context context,
			ArrayList<WithBanner> images) {
		this.context = context;
		this.images = images;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the view returned by instantiateItem, so it can be removed directly.
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, final int position) {
		View imageLayout = null;
		try {
			imageLayout = inflater.inflate(R.layout.setting_slide, view, false);

			final ImageView image = (ImageView) imageLayout
					.findViewById(R.id.image);
			final ImageView imageView = (ImageView) imageLayout
					.findViewById(R.id.image1);

			// The icon side is 20% of the screen width: for 1080 px, 1080*20/100 gives 216 px,
			// placed 20 px from the left and bottom edges.
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					(SettingActivity.displayWidth * 20 / 100),
					(SettingActivity.displayWidth * 20 / 100));
			layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
			layoutParams.setMargins(20, 0, 0, 20);

			imageView.setLayoutParams(layoutParams);

			Picasso.with(context).load(Common.PreviewURL+images.get(position).getPromoBanner())
					.placeholder(
							context.getResources().getDrawable(R.drawable.ic_launcher))
					.error(context.getResources().getDrawable(R.drawable.ic_launcher))
					.into(image);

			Picasso.with(context).load(Common.PreviewURL+images.get(position).getIcon())
					.placeholder(
							context.getResources().getDrawable(R.drawable.ic_launcher))
					.error(context.getResources().getDrawable(R.drawable.ic_launcher))
					.into(imageView);

			// Index 0 puts the new page at the front of the container's child list.
			view.addView(imageLayout, 0);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// position is captured at creation, so each page opens its own entry.
					Common.getApp(context, images.get(position).getPackageName());

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays null if inflation threw; otherwise the page view is returned as its own key.
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}
}
