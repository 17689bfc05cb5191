/*
 * Supplies a Gallery with images from an array of drawable resource ids. The count and the items
 * come straight from that array, and each position's id is simply its index. getView reuses a
 * recycled ImageView when one is given, or else builds a new full-size one, and then sets the
 * image for that position.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Adapter of the sign-in screen's image Gallery: one image per drawable id, scaled to fit.
 */
public class GalleryImageAdapter extends BaseAdapter {

    private final Context mContext;
    private final Integer[] mImageIds;

    public GalleryImageAdapter(Context context, Integer[] imageIds) {
        this.mContext = context;
        this.mImageIds = imageIds;
    }

    @Override
    public int getCount() {
        return mImageIds.length;
    }

    @Override
    public Object getItem(int position) {
        return mImageIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A convertView that is not an ImageView, including null, is not used. So the layout
        // params, FIT_CENTER and the adjusted bounds are applied once per created view, and a
        // reused view only has its image swapped.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setAdjustViewBounds(true);
        }
        imageView.setImageResource(mImageIds[position]);
        return imageView;
    }
}
