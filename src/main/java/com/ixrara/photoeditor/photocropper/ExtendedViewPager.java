/*
 * Adds nothing to ViewPager. The two-argument constructor is the one the layout inflater calls
 * when the pager is declared in XML.
 */
package com.ixrara.photoeditor.photocropper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The full view's pager; a plain ViewPager that can be declared in XML.
 */
public class ExtendedViewPager extends ViewPager {
    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
