/*
 * Drives paging for the gallery grid. onScrolled records downward movement in the activity's
 * scrollDelta. A scroll-state change with the last item fully visible then calls loadNextPage,
 * once per downward scroll.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.support.v7.widget.RecyclerView;

class GalleryScrollListener extends RecyclerView.OnScrollListener {
    final PhotoViewActivity activity;

    GalleryScrollListener(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            activity.scrollDelta = dy;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        boolean loadMore = activity.layoutManager.findLastCompletelyVisibleItemPosition() == activity.adapter.getItemCount() - 1;
        if (loadMore) {
            if (activity.scrollDelta > 0) {
                // Setting -1 before loading means another downward scroll must set a positive
                // delta before the next page is requested.
                activity.scrollDelta = -1;
                activity.loadNextPage();
            }
        }
    }
}
