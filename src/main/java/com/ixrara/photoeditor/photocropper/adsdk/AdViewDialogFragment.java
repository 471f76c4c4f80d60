/*
 * Full-screen dialog showing an animated image and a medium-rectangle banner, closed with a back
 * button. onCreateView inflates the layout, loads the image with Glide, adds the banner and binds
 * the back button through ButterKnife. onStart posts FragmentWindowSizer to stretch the window to
 * the screen, and onDestroyView releases the binding.
 */
package com.ixrara.photoeditor.photocropper.adsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.playstudio.photoeditor.photocropper.R;
import com.ixrara.photoeditor.photocropper.App;

public class AdViewDialogFragment extends DialogFragment {
    Unbinder unbinder;

    public static AdViewDialogFragment newInstance(Activity activity) {
        return new AdViewDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_full_ad, viewGroup, false);
        GlideDrawableImageViewTarget imageTarget = new GlideDrawableImageViewTarget(view.findViewById(R.id.gif_image_view));
        try {
            // The memory cache is skipped for this image, so each new view decodes it again.
            Glide.with(App.getContext()).load(R.drawable.giphy_1).skipMemoryCache(true).into(imageTarget);
        } catch (Exception e) {
            // the animated image is left out when it cannot be loaded
        }
        addAdView(view.findViewById(R.id.ad_container));
        // The unbinder is kept for onDestroyView; unbinding twice throws, so there must be exactly
        // one unbind per bind.
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick
    void onClick(View view) {
        // Only the back button reaches this method, through the generated binding.
        if (view.getId() == R.id.back_btn) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style must be set here, before the dialog is created, for the no-title theme to take
        // effect.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);
    }

    private void addAdView(LinearLayout linearLayout) {
        AdView adView = new AdView(getContext());
        adView.setAdUnitId(getString(R.string.BANNAR_ID));
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new FragmentBannerAdListener(this, linearLayout));
        linearLayout.addView(adView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posting runs the sizing on a later pass of the main loop, after super.onStart has shown
        // the dialog.
        new Handler().post(new FragmentWindowSizer(this));
    }

    @Override
    public void onDestroyView() {
        this.unbinder.unbind();
        super.onDestroyView();
    }
}
