/*
 * Runs the photo editing screen. It loads a starting picture into photoEditorView and connects the
 * brush, eraser, text, emoji, sticker and filter tools to a PhotoEditor that draws over that
 * picture. The starting picture is chosen from the launching intent: a camera result Intent, a
 * gallery pick Intent, a file path, or else one of the bundled backgrounds at random. The activity
 * listens for tool, filter, panel and editor events and forwards each to photoEditor, setting
 * toolIcon to match the tool in use. Saving needs write permission and writes a new file, and the
 * back key first closes the filter strip, then asks before leaving.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.transition.ChangeBounds;
import android.support.transition.TransitionManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.playstudio.photoeditor.photocropper.R;
import com.ixrara.photoeditor.photocropper.BackgroundDialog;
import com.ixrara.photoeditor.photocropper.BaseActivity;
import com.ixrara.photoeditor.photocropper.BitmapCallback;
import com.ixrara.photoeditor.photocropper.EmojiDialog;
import com.ixrara.photoeditor.photocropper.EmojiListener;
import com.ixrara.photoeditor.photocropper.PhotoHelper;
import com.ixrara.photoeditor.photocropper.PropertiesChangeListener;
import com.ixrara.photoeditor.photocropper.PropertiesDialog;
import com.ixrara.photoeditor.photocropper.StickerDialog;
import com.ixrara.photoeditor.photocropper.TextEditorDialog;
import com.ixrara.photoeditor.photocropper.adsdk.AdPolicy;
import com.ixrara.photoeditor.photocropper.editor_classes.EditingToolsAdapter;
import com.ixrara.photoeditor.photocropper.editor_classes.EditorTool;
import com.ixrara.photoeditor.photocropper.editor_classes.FilterListener;
import com.ixrara.photoeditor.photocropper.editor_classes.FilterViewAdapter;
import com.ixrara.photoeditor.photocropper.editor_classes.PhotoEditor;
import com.ixrara.photoeditor.photocropper.editor_classes.PhotoEditorBuilder;
import com.ixrara.photoeditor.photocropper.editor_classes.PhotoEditorListener;
import com.ixrara.photoeditor.photocropper.editor_classes.PhotoEditorView;
import com.ixrara.photoeditor.photocropper.editor_classes.PhotoFilter;
import com.ixrara.photoeditor.photocropper.editor_classes.SaveSettings;
import com.ixrara.photoeditor.photocropper.editor_classes.SaveSettingsBuilder;
import com.ixrara.photoeditor.photocropper.editor_classes.ToolSelectedListener;
import com.ixrara.photoeditor.photocropper.editor_classes.ViewType;

import java.util.Random;

/**
 * Acts as the listener for its own buttons, the three panels, both adapters and the editor, so
 * every callback below reaches the same photoEditor and toolIcon.
 */
public class EditImageActivity extends BaseActivity implements View.OnClickListener,
        PropertiesChangeListener, BitmapCallback, PhotoEditorListener,
        ToolSelectedListener, FilterListener, EmojiListener {
    private static final String TAG = EditImageActivity.class.getSimpleName();
    private RecyclerView toolsRecycler;
    private RecyclerView filterRecycler;
    /**
     * Created once in onCreate and reused, so a panel shown twice keeps its listener.
     */
    private PropertiesDialog drawPanel;
    private EmojiDialog emojiPanel;
    private StickerDialog stickerPanel;
    private PhotoEditorView photoEditorView;
    private TextView earningText;

    /**
     * Built in onCreate over photoEditorView, and each tool callback dereferences it, so those
     * callbacks rely on onCreate having run.
     */
    PhotoEditor photoEditor;
    /**
     * Shows the tool last used; onBackPressed clears it with resource 0 when it hides the filter
     * strip.
     */
    ImageView toolIcon;
    private Typeface fontTypeface;
    /**
     * Both adapters are built at field initialisation with this activity as their listener, before
     * onCreate attaches them to the recyclers.
     */
    private EditingToolsAdapter toolsAdapter = new EditingToolsAdapter(this);
    private FilterViewAdapter filterAdapter = new FilterViewAdapter(this);
    /**
     * Mirrors whether filterRecycler is shown; onBackPressed reads it to decide whether back only
     * hides the strip.
     */
    private boolean filterVisible;
    private RelativeLayout rootLayout;

    /**
     * Packs a camera or gallery result Intent under extra_image and its request code under
     * extra_comes_from. onCreate uses that code to decide how to read the Intent (52 reads a
     * Bitmap from its "data" extra, 53 resolves its uri to a path).
     */
    public static void launch(Activity context, int comesFrom, Intent data) {
        Intent intent = new Intent(context, EditImageActivity.class);
        intent.putExtra("extra_comes_from", comesFrom);
        intent.putExtra("extra_image", data);
        context.startActivity(intent);
    }

    /**
     * Reuses the extra_image key for a String but sets no extra_comes_from, so onCreate reads the
     * default 0 and takes the file path branch.
     */
    public static void launchWithPath(Activity context, String imagePath) {
        Intent intent = new Intent(context, EditImageActivity.class);
        intent.putExtra("extra_image", imagePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupAdActivity(R.layout.activity_edit_image, savedInstanceState);

        // The view lookups in initViews depend on the layout passed to setupAdActivity just above,
        // so this order must stay.
        initViews();

        fontTypeface = Typeface.createFromAsset(getAssets(), "beyond_wonderland.ttf");

        drawPanel = new PropertiesDialog();
        emojiPanel = new EmojiDialog();
        stickerPanel = new StickerDialog();
        // Each panel reports back to this activity, which forwards the choice to photoEditor.
        stickerPanel.setStickerListener(this);
        emojiPanel.setEmojiListener(this);
        drawPanel.setPropertiesChangeListener(this);
        LinearLayoutManager llmTools = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        toolsRecycler.setLayoutManager(llmTools);
        toolsRecycler.setAdapter(toolsAdapter);

        LinearLayoutManager llmFilter = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterRecycler.setLayoutManager(llmFilter);
        filterRecycler.setAdapter(filterAdapter);
        // photoEditor must exist before the intent is read below, because the picture is placed in
        // photoEditorView's source image, which the editor draws over.
        photoEditor = new PhotoEditorBuilder(this, photoEditorView)
                .setTextScalable(true)
                .build();
        photoEditor.setOnPhotoEditorListener(this);

        // Codes 52 and 53 match the camera and gallery request codes used in onClick and
        // onActivityResult. Both Intent branches expect the extra to be present.
        if (getIntent().getIntExtra("extra_comes_from", 0) == 52) {
            Intent data = getIntent().getParcelableExtra("extra_image");
            Bitmap image = (Bitmap) data.getExtras().get("data");
            showBitmap(image);
        } else if (getIntent().getIntExtra("extra_comes_from", 0) == 53) {
            Intent data = getIntent().getParcelableExtra("extra_image");
            Uri imageUri = data.getData();
            String imagePath = PhotoHelper.getFilePathFromUri(imageUri, this);
            // The gallery image is decoded through PhotoHelper.decodeSampledBitmap with the same
            // arguments as in onActivityResult, not with BitmapFactory as the path branch is.
            Bitmap image = PhotoHelper.decodeSampledBitmap(imagePath, 512, true);
            showBitmap(image);
        } else {
            String path = getIntent().getStringExtra("extra_image");
            if (!TextUtils.isEmpty(path)) {
                Bitmap image = BitmapFactory.decodeFile(path);
                showBitmap(image);
            } else {
                // nextInt(5) yields 0 to 4 and setBackground maps 0 to 1, so bg_1 is picked for
                // both 0 and 1 and bg_4 is the highest file used.
                int random = new Random().nextInt(5);
                setBackground(random);
            }
        }

        // Concatenating with "" turns the point count into the label text.
        earningText.setText(AdPolicy.getPoints(this) + "");

    }

    private void setBackground(int rand) {
        String URI_PREFIX = "file:///android_asset/";
        String url = URI_PREFIX + "bg_" + (rand == 0 ? 1 : rand) + ".jpg";
        PhotoHelper.loadUriImage(url, photoEditorView.getSource(), R.drawable.background);
    }


    /**
     * Binds the fields and routes every toolbar button and the points label to onClick.
     */
    private void initViews() {
        photoEditorView = findViewById(R.id.photoEditorView);
        toolIcon = findViewById(R.id.imgUsingTool);
        toolsRecycler = findViewById(R.id.rvConstraintTools);
        filterRecycler = findViewById(R.id.rvFilterView);
        rootLayout = findViewById(R.id.rootView);
        earningText = findViewById(R.id.earning_txt);

        ImageView imgUndo = findViewById(R.id.imgUndo);
        imgUndo.setOnClickListener(this);

        ImageView imgRedo = findViewById(R.id.imgRedo);
        imgRedo.setOnClickListener(this);

        ImageView imgCamera = findViewById(R.id.imgCamera);
        imgCamera.setOnClickListener(this);

        ImageView imgGallery = findViewById(R.id.imgGallery);
        imgGallery.setOnClickListener(this);

        findViewById(R.id.imgSave).setOnClickListener(this);

        ImageView imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(this);

        ImageView imgBg = findViewById(R.id.imgBg);
        imgBg.setOnClickListener(this);

        ImageView imgHistory = findViewById(R.id.imgHistory);
        imgHistory.setOnClickListener(this);

        earningText.setOnClickListener(this);

        ImageView imgRotate = findViewById(R.id.imgRotate);
        imgRotate.setOnClickListener(this);
    }

    /**
     * Opens the text editor prefilled with the tapped view's text and colour, and gives the
     * callback both this activity and addedView.
     */
    @Override
    public void onEditTextChange(View addedView, String text, int color) {
        TextEditorDialog.showWithText(this, text, color)
                .setOnTextEditorListener(new ViewTextCallback(this, addedView));

    }

    /**
     * The editor event callbacks below only log and change no state.
     */
    @Override
    public void onAddView(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onRemoveView(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onStartViewChange(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStopViewChange(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    /**
     * Request codes 52 (camera) and 53 (gallery) are the ones onActivityResult handles.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                onBackPressed();
                break;

            case R.id.imgSave:
                saveImage();
                break;

            case R.id.imgRotate:
                rotateImage();
                break;

            case R.id.imgCamera:
                startActivityForResult(new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE), 52);
                break;

            case R.id.imgGallery:
                // Without read permission nothing opens here; onPermissionResult opens the gallery
                // once the grant arrives.
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openGallery();
                }
                break;
            case R.id.imgUndo:
                photoEditor.undo();
                break;
            case R.id.imgRedo:
                photoEditor.redo();
                break;
            case R.id.imgHistory:
                startActivity(new Intent(this, PhotoViewActivity.class));
                break;
            case R.id.imgBg:
                BackgroundDialog.newInstance().show(getSupportFragmentManager(), "bg_dialog");
                break;
            case R.id.earning_txt:
                PhotoHelper.showMessageDialog(this, R.string.point_usages);
                break;
        }
    }

    /**
     * Picks from the external images collection under request 53, handled in onActivityResult.
     */
    private void openGallery() {
        startActivityForResult(new Intent(
                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 53);
    }

    /**
     * Does nothing without write permission; onPermissionResult calls it again once granted.
     * Loading is hidden here only when a call throws at once. Otherwise the outcome arrives
     * through SaveResultCallback.
     */
    @SuppressLint("MissingPermission")
    final void saveImage() {
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showLoading("Saving...");
            try {
                // Views are cleared after saving and transparency is kept in the written file.
                SaveSettings saveSettings = new SaveSettingsBuilder()
                        .setClearViewsEnabled(true)
                        .setTransparencyEnabled(true)
                        .build();
                // The millisecond timestamp gives each save its own file name.
                String imagePath = PhotoHelper.getShapeFilePath("Image-" + System.currentTimeMillis());
                photoEditor.saveAsFile(imagePath, saveSettings, new SaveResultCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
                hideLoading();
                showMessage(e.getMessage());
            }
        }
    }

    /**
     * Finishing after opening PhotoViewActivity means back from the gallery does not return to
     * this finished edit.
     */
    final void onSaveCompleted() {
        showMessage("Image Saved Successfully." + "Earn point 50");
        AdPolicy.addPoints(this);
        startActivity(new Intent(this, PhotoViewActivity.class));
        finish();
    }

    /**
     * Replaces only the base picture; added overlay views stay unless clearAllViews is called
     * first, as onActivityResult does.
     */
    public void showBitmap(Bitmap bitmap) {
        photoEditorView.getSource().setImageBitmap(bitmap);
    }

    /**
     * Needs the source drawable to be a BitmapDrawable. Each call turns the picture 90 degrees and
     * swaps its sides, so an 800x600 image becomes 600x800, and four calls bring back the first
     * orientation.
     */
    private void rotateImage() {
        Bitmap image = ((BitmapDrawable) photoEditorView.getSource().getDrawable()).getBitmap();

        Matrix matrix = new Matrix();
        matrix.postRotate(90);

        // The filter flag smooths the rotated pixels; the result is a new bitmap set in place of
        // the old one.
        Bitmap rotatedImg = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        photoEditorView.getSource().setImageBitmap(rotatedImg);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks leave the current picture and overlays untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 52:
                    // Overlays are cleared before the new picture is shown, so stickers and text
                    // from the old picture do not remain.
                    photoEditor.clearAllViews();
                    showBitmap((Bitmap) data.getExtras().get("data"));
                    break;
                case 53:
                    // Any failure to resolve or decode the gallery image is only printed; the
                    // overlays are already cleared but the old picture stays.
                    try {
                        photoEditor.clearAllViews();
                        String imagePath = PhotoHelper.getFilePathFromUri(data.getData(), this);
                        Bitmap image = PhotoHelper.decodeSampledBitmap(imagePath, 512, true);
                        showBitmap(image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Each brush setting also switches the tool icon to the brush, as any of the three can be the
     * first change made.
     */
    @Override
    public void onColorChanged(int color) {
        photoEditor.setBrushColor(color);
        toolIcon.setImageResource(R.drawable.ic_brush);
    }

    @Override
    public void onOpacityChanged(int opacity) {
        photoEditor.setOpacity(opacity);
        toolIcon.setImageResource(R.drawable.ic_brush);
    }

    @Override
    public void onBrushSizeChanged(int size) {
        photoEditor.setBrushSize(size);
        toolIcon.setImageResource(R.drawable.ic_brush);
    }

    @Override
    public void onEmojiClick(String emoji) {
        photoEditor.addEmoji(emoji);
        toolIcon.setImageResource(R.drawable.ic_insert_emoticon);
    }

    /**
     * The chosen bitmap is added as a movable overlay rather than replacing the picture.
     */
    @Override
    public void onBitmapSelected(Bitmap bitmap) {
        photoEditor.addImage(bitmap);
        toolIcon.setImageResource(R.drawable.ic_sticker);
    }

    /**
     * permission is the name that was asked for. Any grant other than READ_EXTERNAL_STORAGE is
     * taken as the write grant and retries the save.
     */
    @Override
    public void onPermissionResult(boolean allowed, String permission) {
        // A denied permission is ignored, so the button simply does nothing.
        if (allowed) {
            if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE))
                openGallery();
            else
                saveImage();
        }
    }

    /**
     * Each button gets its own listener object holding this activity.
     */
    private void showExitDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Are you want to exit without saving image ?");
        alertDialogBuilder.setPositiveButton("Save", new ConfirmClickListener(this));
        alertDialogBuilder.setNegativeButton("Cancel", new DismissClickListener(this));
        alertDialogBuilder.setNeutralButton("Discard", new FinishClickListener(this));
        alertDialogBuilder.create().show();
    }

    @Override
    public void onFilterSelected(PhotoFilter filter) {
        photoEditor.setFilterEffect(filter);
    }

    /**
     * BRUSH turns drawing mode on before showing its panel, and ERASER switches the brush to
     * erasing. FILTER only shows the strip, while onFilterSelected applies the effect. STICKER,
     * TEXT and EMOJI leave the icon alone until something is picked.
     */
    @Override
    public void onToolSelected(EditorTool tool) {
        switch (tool) {
            case STICKER:
                stickerPanel.show(getSupportFragmentManager(), stickerPanel.getTag());
                break;
            case TEXT:
                TextEditorDialog.show(this)
                        .setOnTextEditorListener(new EditTextCallback(this));
                break;
            case ERASER:
                photoEditor.brushEraser();
                toolIcon.setImageResource(R.drawable.ic_eraser);
                break;
            case FILTER:
                toolIcon.setImageResource(R.drawable.ic_photo_filter);
                setFilterVisible(true);
                break;
            case EMOJI:
                emojiPanel.show(getSupportFragmentManager(), emojiPanel.getTag());
                break;
            case BRUSH:
                photoEditor.setBrushDrawingMode(true);
                toolIcon.setImageResource(R.drawable.ic_brush);
                drawPanel.show(getSupportFragmentManager(), drawPanel.getTag());
                break;
        }
    }

    /**
     * Keeps filterVisible and the strip's visibility together, then animates layout bounds over
     * rootLayout for 350 ms with an anticipate-overshoot curve of tension 1.0.
     */
    void setFilterVisible(boolean visible) {
        this.filterVisible = visible;
        if (visible)
            filterRecycler.setVisibility(View.VISIBLE);
        else
            filterRecycler.setVisibility(View.GONE);

        ChangeBounds transition = new ChangeBounds();
        transition.setDuration(350L);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.beginDelayedTransition(rootLayout, transition);
    }

    /**
     * Back works in stages: a visible filter strip is hidden first, then a non-empty editor cache
     * brings up the exit dialog, and only otherwise does the screen finish.
     */
    @Override
    public void onBackPressed() {
        if (filterVisible) {
            setFilterVisible(false);
            toolIcon.setImageResource(0);
        } else if (!photoEditor.isCacheEmpty()) {
            showExitDialog();
        } else {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
