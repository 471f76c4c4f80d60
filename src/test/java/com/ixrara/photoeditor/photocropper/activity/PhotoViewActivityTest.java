/*
 * Exercises the gallery screen. The gallery asks for storage permission before listing anything,
 * then fills a grid whose cell 0 is an ad tile, followed by the pictures in pic_shape. The static
 * pictures helper is shared with the full-view test. setUp clears the static selectedPaths so a
 * selection from an earlier test cannot carry over. open grants both permissions, builds the
 * activity and idles the main looper so loading posted there has finished. cell idles again before
 * each lookup, because findViewHolderForAdapterPosition returns null for a position not yet laid
 * out, and .itemView would then throw.
 */
package com.ixrara.photoeditor.photocropper.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrara.photoeditor.photocropper.adsdk.AdViewDialogFragment;
import com.playstudio.photoeditor.photocropper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The gallery's jobs, through its real grid and buttons. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {
    /**
     * Both permissions are granted or reported together.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private File[] files;

    /** Writes n pictures into pic_shape; returns them in the order the gallery lists them. */
    static File[] pictures(int n) throws Exception {
        // Each call writes p0.png to p(n-1).png as blank 8 by 8 PNGs, replacing files of the same
        // name.
        File dir = new File(Environment.getExternalStorageDirectory(), "pic_shape");
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".png"))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The result holds every file in the folder, not only the n just written. It is listFiles
        // order reversed, so a listing [p0, p1] becomes [p1, p0].
        File[] listed = dir.listFiles();
        File[] newestFirst = new File[listed.length];
        for (int i = 0; i < listed.length; i++) newestFirst[i] = listed[listed.length - 1 - i];
        return newestFirst;
    }

    @Before
    public void setUp() throws Exception {
        PhotoViewActivity.selectedPaths.clear();
        // Two pictures give a grid of three cells: the ad tile, then files[0] at cell 1 and
        // files[1] at cell 2.
        files = pictures(2);
    }

    private PhotoViewActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        PhotoViewActivity gallery = Robolectric.buildActivity(PhotoViewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    private static View cell(PhotoViewActivity gallery, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = gallery.findViewById(R.id.gallery_recycler_view);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void asksForStorageThenListsPicturesAfterAdTile() {
        // Without permissions the gallery requests them with code 111 and builds no adapter yet.
        PhotoViewActivity gallery = Robolectric.buildActivity(PhotoViewActivity.class).setup().get();
        assertEquals(111, shadowOf(gallery).getLastRequestedPermission().requestCode);
        assertNull(gallery.adapter);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Feeds the grant back by hand, as the system would after the dialog.
        gallery.onRequestPermissionsResult(111, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // Three items: the ad tile at position 0 with view type 3, then the pictures. photoPaths
        // leaves the tile out, so its index 0 is files[0].
        assertEquals(3, gallery.adapter.getItemCount());
        assertEquals(3, gallery.adapter.getItemViewType(0));
        assertEquals(files[0].getAbsolutePath(), gallery.photoPaths.get(0));
        assertEquals(files[1].getAbsolutePath(), gallery.photoPaths.get(1));
    }

    @Test
    public void longPressSelectsTapsToggleAndDeleteRemovesFiles() {
        PhotoViewActivity gallery = open();
        // A long press on the first picture enters selection mode: count 1, delete button shown,
        // title hidden, check mark on the cell.
        cell(gallery, 1).performLongClick();
        assertEquals("1", text(gallery, R.id.selected_count));
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.delete_btn).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.title_txt).getVisibility());
        assertEquals(View.VISIBLE, cell(gallery, 1).findViewById(R.id.checkView).getVisibility());
        // In selection mode a tap toggles the cell rather than opening the viewer, which is why no
        // activity has started.
        cell(gallery, 2).performClick();
        assertEquals("2", text(gallery, R.id.selected_count));
        cell(gallery, 2).performClick();
        assertEquals("1", text(gallery, R.id.selected_count));
        assertEquals(View.GONE, cell(gallery, 2).findViewById(R.id.checkView).getVisibility());
        assertNull(shadowOf(gallery).getNextStartedActivity());
        // Selects cell 2 again, then deletes both. Only the ad tile remains, the shared set is
        // emptied, both files are gone and the header returns to the title.
        cell(gallery, 2).performClick();
        gallery.findViewById(R.id.delete_btn).performClick();
        assertEquals(1, gallery.adapter.getItemCount());
        assertTrue(PhotoViewActivity.selectedPaths.isEmpty());
        assertFalse(files[0].exists() || files[1].exists());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.title_txt).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.delete_btn).getVisibility());
    }

    @Test
    public void addOpensSheetAndGalleryPickOpensEditor() throws Exception {
        PhotoViewActivity gallery = open();
        // The add button opens a sheet. Its gallery card starts a pick with code 53, and a file
        // Uri result starts EditImageActivity with that same code in extra_comes_from.
        gallery.findViewById(R.id.add_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_card).performClick();
        IntentForResult pick = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(53, pick.requestCode);
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(files[0])));
        Intent editor = shadowOf(gallery).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(53, editor.getIntExtra("extra_comes_from", 0));
    }

    @Test
    public void tapOpensFullViewAtThatPicture() {
        PhotoViewActivity gallery = open();
        // Cell 2 is the second picture, so the viewer opens at index 1 and shows "2 of 2" with
        // files[1]'s name.
        cell(gallery, 2).performClick();
        Intent full = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImageFullViewActivity.class.getName(), full.getComponent().getClassName());
        ImageFullViewActivity viewer = Robolectric.buildActivity(ImageFullViewActivity.class, full).setup().get();
        assertEquals("2 of 2", text(viewer, R.id.tv_selected));
        assertEquals(files[1].getName(), text(viewer, R.id.caption_text));
    }

    @Test
    public void adTileOpensFullScreenAdDialogWhoseBackCloses() {
        PhotoViewActivity gallery = open();
        // Cell 0 is the ad tile. Its click shows a DialogFragment tagged ad_view whose window
        // width is -1, the value of MATCH_PARENT.
        cell(gallery, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AdViewDialogFragment ad = (AdViewDialogFragment) gallery.getSupportFragmentManager().findFragmentByTag("ad_view");
        assertTrue(ad.getDialog().isShowing());
        assertEquals(-1, ad.getDialog().getWindow().getAttributes().width);
        // Back must remove the fragment once the looper runs the pending transaction.
        ad.getView().findViewById(R.id.back_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(gallery.getSupportFragmentManager().findFragmentByTag("ad_view"));
    }
}
