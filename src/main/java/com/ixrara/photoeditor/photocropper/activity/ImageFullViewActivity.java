/*
 * Shows a list of saved pictures full screen in a swipeable pager. start sends the list and the
 * starting index as extras and animates the tapped view in as a shared element. position is the
 * current index into items, and updateInfo and removeCurrentImage both read it. adapter.paths
 * holds the same paths as items in the same order, so a removal must be made in both. The
 * on-screen controls get a HideControlsTask posted 500 ms after creation.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.playstudio.photoeditor.photocropper.R;
import com.ixrara.photoeditor.photocropper.ExtendedViewPager;
import com.ixrara.photoeditor.photocropper.ImagePagerAdapter;
import com.ixrara.photoeditor.photocropper.PhotoHelper;
import com.ixrara.photoeditor.photocropper.PathItem;

import java.util.ArrayList;

public class ImageFullViewActivity extends AppCompatActivity {
    private final String TAG = "DrawImageScreen";
    ImageView backButton;
    ImageView removeButton;
    ImageView shareButton;
    TextView selectedText;
    TextView captionText;
    TextView timeText;
    ExtendedViewPager viewPager;
    RelativeLayout actionBar;
    RelativeLayout bottomPanel;
    ArrayList<PathItem> items = new ArrayList<>();
    ImagePagerAdapter adapter;
    int position;

    /**
     * items travels as a Serializable extra. The tapped view becomes the "profile_image" shared
     * element on JELLY_BEAN and later; older versions start without the animation.
     */
    public static void start(Activity activity, int position, ArrayList<PathItem> items, View view) {
        Intent intent = new Intent(activity, ImageFullViewActivity.class);
        intent.putExtra("image_path", items);
        intent.putExtra("image_position", position);
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "profile_image");
        // start the new activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_image_view);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        backButton = findViewById(R.id.im_back);
        removeButton = findViewById(R.id.imb_remove);
        shareButton = findViewById(R.id.imb_share);
        selectedText = findViewById(R.id.tv_selected);
        timeText = findViewById(R.id.tv_time);
        viewPager = findViewById(R.id.view_pager);
        captionText = findViewById(R.id.caption_text);
        actionBar = findViewById(R.id.action_bar);
        bottomPanel = findViewById(R.id.bottom_panel);

        Bundle extras = getIntent().getExtras();
        // Without extras, items stays empty and position stays 0.
        if (extras != null) {
            items = (ArrayList<PathItem>) extras.getSerializable("image_path");
            position = extras.getInt("image_position");
            // The counter is one-based, so position 2 in a list of 10 reads "3 of 10".
            selectedText.setText(position + 1 + " of " + items.size());
        }
        // Only the path strings go to the pager adapter, while captions and dates stay in items
        // for updateInfo.
        if (items.size() > 0) {
            ArrayList<String> paths = new ArrayList<>();
            for (PathItem item : items) {
                paths.add(item.getPath());
            }
            adapter = new ImagePagerAdapter(paths, new ImageFullBarsToggler(this));
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(position);
        }
        updateInfo();
        viewPager.setOnPageChangeListener(new ImageFullPageChangeListener(this));
        backButton.setOnClickListener(new ImageFullCloseClickListener(this));

        findViewById(R.id.imb_edit).setOnClickListener(new ImageFullEditClickListener(this));
        removeButton.setOnClickListener(new DeleteClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        // Runs HideControlsTask 500 ms after creation.
        new Handler().postDelayed(new HideControlsTask(this), 500);
    }

    /**
     * With only one picture left, the screen closes instead of showing an empty pager. After
     * deleting the last page it steps back one, so with 5 items at position 4 it shows "4 of 4" at
     * position 3. From any other page the index stays, so at position 2 the picture formerly at 3
     * moves into view.
     */
    final void removeCurrentImage() {
        if (items.size() > 1) {
            int newPosition = position;
            if (position == items.size() - 1)
                newPosition -= 1;
            // The same index is removed from adapter.paths and from items, keeping the two lists
            // aligned.
            adapter.paths.remove(position);
            items.remove(position);
            position = newPosition;
            if (items.size() > 0) {
                selectedText.setText(position + 1 + " of " + items.size());
                adapter.notifyDataSetChanged();
                // The adapter is set again so the pager rebuilds its pages before jumping to the
                // new position.
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(position);
                updateInfo();
            } else
                finish();
        } else
            finish();
    }

    /**
     * position must be a valid index into items. The caption and formatted date come from the
     * PathItem at that position.
     */
    final void updateInfo() {
        PathItem item = items.get(position);
        captionText.setText(item.getCaption());
        timeText.setText(PhotoHelper.formatDateTime(item.getDate()));
    }
}
