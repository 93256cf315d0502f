/*
 * Supplies the slide-show pages. Count and content are read from Data's banner list on every call,
 * not copied. Each page is a fresh ImageView that Picasso fills from SERVER_IMAGE_UPFOLDER plus
 * the banner's image name, resized to the fixed banner size.
 */
package com.example.imac.sporttv.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.imac.sporttv.Data;
import com.squareup.picasso.Picasso;

public class AdvAdapter extends PagerAdapter {
    private final Context context;

    public AdvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return Data.getBannersSlideShowAdvChannel().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        // The banner's image is a name appended to the folder URL, unlike list rows, whose image
        // is a full URL.
        Picasso.with(context).load(Data.SERVER_IMAGE_UPFOLDER + Data.getBannersSlideShowAdvChannel().get(position).image)
                .resize(Data.SlideShowBannerSizeWidth, Data.SlideShowBannerSizeHeight).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes exactly the view instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
