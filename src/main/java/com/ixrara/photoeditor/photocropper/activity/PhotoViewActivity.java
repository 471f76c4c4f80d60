/*
 * Shows the pictures of the pic_shape folder on external storage in a three-column grid and lets
 * the user add, open or delete them. Each resume reloads the list behind a storage permission
 * check. loadPhotos rebuilds photoPaths and photos, then UpdateAdapterTask hands photos to
 * PhotoAdapter. selectedPaths is static, so selections outlive this instance until cleared. Camera
 * and gallery results started from ImagePickerCallback go on to EditImageActivity. A tap with
 * nothing selected opens ImageFullViewActivity.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.playstudio.photoeditor.photocropper.R;
import com.ixrara.photoeditor.photocropper.BaseActivity;
import com.ixrara.photoeditor.photocropper.PathItem;
import com.ixrara.photoeditor.photocropper.PhotoAdapter;
import com.ixrara.photoeditor.photocropper.PhotoHelper;
import com.ixrara.photoeditor.photocropper.PhotoItemListener;
import com.ixrara.photoeditor.photocropper.adsdk.AdViewDialogFragment;

import java.io.File;
import java.util.ArrayList;

public class PhotoViewActivity extends BaseActivity implements
        View.OnClickListener, PhotoItemListener {
    /**
     * Read by GalleryScrollListener to find the last fully visible item, and by loadNextPage for
     * the item count.
     */
    GridLayoutManager layoutManager;
    /**
     * Starts at 0. GalleryScrollListener sets it to the last positive dy and resets it to -1 after
     * requesting a page.
     */
    int scrollDelta;
    private TextView selectedCountText;
    private TextView titleText;
    private ImageView deleteButton;
    PhotoAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Public and static, so it stays filled across activity instances until delete or an
     * empty-selection refresh clears it.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    private final String listTag = "PhotoList";
    /**
     * The list handed to the adapter. onItemClick treats index 0 as the ad tile and leaves it out
     * of the full view.
     */
    private ArrayList<PathItem> photos = new ArrayList<>();
    /**
     * Holds the path only while exactly one item is selected, otherwise empty.
     */
    private String selectedPath = "";


    /**
     * Reloading on every resume picks up files that changed while this screen was in the
     * background.
     */
    @Override
    public void onResume() {
        super.onResume();
        reloadPhotos();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_gallery_view);
        initViews();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.gallery_recycler_view);
        // Three columns per row.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        selectedCountText = findViewById(R.id.selected_count);
        titleText = findViewById(R.id.title_txt);
        deleteButton = findViewById(R.id.delete_btn);
        deleteButton.setOnClickListener(this);
        ImageView backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(new BackClickListener(this));
        findViewById(R.id.add_btn).setOnClickListener(this);

        recyclerView.addOnScrollListener(new GalleryScrollListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_btn:
                PhotoHelper.showAddPhotoSheet(this, new ImagePickerCallback(this));
                break;
            case R.id.delete_btn:
                // Each selected path is removed from photos and from disk. The shared selection is
                // then cleared, and the header and grid are refreshed.
                for (String s : selectedPaths) {
                    deleteImage(s);
                }
                selectedPaths.clear();
                updateSelectionUi();
                updateAdapter();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only successful results are handled. Codes 52 and 53 come from ImagePickerCallback and
        // are passed on unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 52:
                    EditImageActivity.launch(this, 52, intent);
                    break;
                case 53:
                    EditImageActivity.launch(this, 53, intent);
                    break;
            }
        }
    }

    /**
     * Removes every entry whose path matches ignoring case. For each match it deletes the file
     * and requests a media scan.
     */
    private void deleteImage(String path) {
        for (int i = 0, size = photos.size(); i < size; i++) {
            PathItem item = photos.get(i);
            if (item.getPath() != null && item.getPath().equalsIgnoreCase(path)) {
                photos.remove(item);
                new File(path).delete();
                PhotoHelper.scanMediaFile(this, path);
                // the list shrank, so stay on the same index
                i--;
                // Example: with three items and a match at index 1, i goes back to 1 and size
                // drops to 2, so the item that moved into index 1 is still checked.
                size--;
            }
        }
    }

    /**
     * Called by GalleryScrollListener when the last item is fully visible after a downward scroll.
     */
    final void loadNextPage() {
        int sz = layoutManager.getItemCount();
        loadPhotos(sz + 1, 10);
    }

    private void reloadPhotos() {
        loadPhotos(0, 10);
    }

    private void loadPhotos(int from, int count) {
        // Without write permission it asks for write, audio and read together under code 111, and
        // nothing is loaded until the result arrives.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE}, 111);
        } else {
            // Both lists are cleared so each load rebuilds them instead of appending.
            photoPaths.clear();
            photos.clear();
            // A missing or non-directory pic_shape folder leaves photoPaths empty.
            File folder = new File(Environment.getExternalStorageDirectory(), "pic_shape");
            if (folder.isDirectory()) {
                File[] files = folder.listFiles();
                // Walks the listing backwards, so the last entry listFiles returns comes first.
                // listFiles itself promises no order.
                for (int i = files.length - 1; i >= 0; i--) {
                    File file = files[i];
                    photoPaths.add(file.getAbsolutePath());
                }
            }
            PhotoHelper.addUniquePaths(photoPaths, photos);
            // The adapter update runs through runOnUiThread. Called on the UI thread, as from
            // onResume, it runs at once.
            runOnUiThread(new UpdateAdapterTask(this));
        }
    }

    /**
     * Scratch list of absolute file paths, rebuilt on every load.
     */
    ArrayList<String> photoPaths = new ArrayList<String>();

    /**
     * The first call creates the adapter and attaches it to the grid. Later calls reuse it, set
     * the same photos list again and redraw it with notifyDataSetChanged.
     */
    final void updateAdapter() {
        if (adapter == null) {
            adapter = new PhotoAdapter(this, this);
            adapter.setItems(photos);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(photos);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches the header between the title and the selection count with the delete button.
     * Example: two selected paths show "2" and leave selectedPath empty, while one shows "1" and
     * stores it in selectedPath.
     */
    public void updateSelectionUi() {
        if (selectedPaths.size() > 0) {
            titleText.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.VISIBLE);
            selectedCountText.setText("" + selectedPaths.size());
            deleteButton.setVisibility(View.VISIBLE);
            if (selectedPaths.size() == 1) {
                selectedPath = selectedPaths.get(0);
            } else {
                selectedPath = "";
            }
        } else {
            titleText.setVisibility(View.VISIBLE);
            selectedPath = "";
            selectedPaths.clear();
            selectedCountText.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemLongClick(int index, View view, String path) {
        // Shown at once; updateSelectionUi then hides it again if selectedPaths is empty.
        deleteButton.setVisibility(View.VISIBLE);
        updateSelectionUi();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int index, View view) {
        // While anything is selected, a tap only refreshes the selection UI. With nothing
        // selected, the tap opens the full view at that picture; the ad tile (index 0) is left out.
        if (selectedPaths.size() > 0) {
            updateSelectionUi();
            adapter.notifyDataSetChanged();
        } else {
            // Example: a tap at index 3 opens position 2 of a copy of photos from index 1 on,
            // which holds the same picture.
            ImageFullViewActivity.start(this, index - 1, new ArrayList<>(photos.subList(1, photos.size())), view);
        }
    }

    @Override
    public void onListChanged() {
        // Called through PhotoItemListener. It shows AdViewDialogFragment under the tag "ad_view".
        AdViewDialogFragment.newInstance(this).show(getSupportFragmentManager(), "ad_view");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        // grantResults[0] is for WRITE_EXTERNAL_STORAGE, the first permission requested under 111.
        // Only its grant triggers a reload.
        if (requestCode == 111 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            reloadPhotos();
        }
    }
}
