/*
 * Finishes the HomeActivity it holds when run, so a Handler or thread can close the screen later.
 */
package com.ixrara.photoeditor.photocropper.activity;

class HomeFinishRunnable implements Runnable {
    final HomeActivity home;

    HomeFinishRunnable(HomeActivity homeActivity) {
        this.home = homeActivity;
    }

    @Override
    public void run() {
        this.home.finish();
    }
}
