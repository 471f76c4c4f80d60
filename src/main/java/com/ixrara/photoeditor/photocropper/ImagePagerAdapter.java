/*
 * Supplies the full view's pager with one ImageView per path. Each view is created when the pager
 * asks for it and removed when the pager drops it. All pages share one controlsVisible flag, so a
 * tap on any page toggles the same state and calls show or hide.
 */
package com.ixrara.photoeditor.photocropper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.playstudio.photoeditor.photocropper.R;

import java.util.ArrayList;

/**
 * One page per picture path. A tap on a page toggles the controls through the callback; they start
 * hidden, because the viewer hides them shortly after it opens.
 */
public class ImagePagerAdapter extends PagerAdapter {
    public final ArrayList<String> paths;
    final VisibilityCallback callback;
    boolean controlsVisible = false;

    public ImagePagerAdapter(ArrayList<String> paths, VisibilityCallback callback) {
        this.paths = paths;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page object, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new PageTapListener(this));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PhotoHelper.loadImageWithVisibility(paths.get(position), imageView, R.drawable.background, null);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView from instantiateItem, so removing it undoes the addView made
        // there.
        container.removeView((View) object);
    }
}
