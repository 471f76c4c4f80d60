/*
 * Drives the full-screen picture viewer through its real pager and buttons, building it from an
 * intent of PathItem extras the same way the gallery does. Each test calls open first. open writes
 * pictures through PhotoViewActivityTest.pictures and keeps them in files, so assertions compare
 * captions and paths against the order the viewer received. The tests cover the position label,
 * caption and date while paging, the edit and share hand-offs, confirmed deletion (including a
 * file that vanished meanwhile), page removal at the ends, bar animation timing and the back
 * button. InstantScanner replaces the media scanner only for the share test, so its completion
 * callback runs at once.
 */
package com.ixrara.photoeditor.photocropper.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.ixrara.photoeditor.photocropper.PathItem;
import com.ixrara.photoeditor.photocropper.PhotoHelper;
import com.playstudio.photoeditor.photocropper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/** The full view's jobs and rules, through its real buttons and pager. */
@RunWith(RobolectricTestRunner.class)
public class ImageFullViewActivityTest {
    /**
     * Set by open; index i here is pager page i, because the PathItem list is built in this order.
     */
    private File[] files;

    /** Opens the viewer on n pictures at position, as the gallery does. */
    private ImageFullViewActivity open(int n, int position) throws Exception {
        files = PhotoViewActivityTest.pictures(n);
        ArrayList<PathItem> items = new ArrayList<>();
        for (File file : files) {
            PathItem item = new PathItem();
            item.setPath(file.getAbsolutePath());
            items.add(item);
        }
        // The viewer reads the list under image_path and the start page under image_position.
        // setup() runs create, start and resume, so views exist and are laid out before any click.
        Intent intent = new Intent().putExtra("image_path", items).putExtra("image_position", position);
        return Robolectric.buildActivity(ImageFullViewActivity.class, intent).setup().get();
    }

    private static String text(ImageFullViewActivity viewer, int id) {
        return ((TextView) viewer.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPositionCaptionAndDateAndSwipingUpdatesThem() throws Exception {
        // Labels are one-based: page index 2 of three shows "3 of 3". setCurrentItem goes through
        // the page-change path, which rewrites the label, the caption from the file name, and the
        // date that PhotoHelper.formatDateTime builds from lastModified.
        ImageFullViewActivity viewer = open(3, 0);
        assertEquals("1 of 3", text(viewer, R.id.tv_selected));
        assertEquals(files[0].getName(), text(viewer, R.id.caption_text));
        viewer.viewPager.setCurrentItem(2);
        assertEquals("3 of 3", text(viewer, R.id.tv_selected));
        assertEquals(files[2].getName(), text(viewer, R.id.caption_text));
        assertEquals(PhotoHelper.formatDateTime(files[2].lastModified()), text(viewer, R.id.tv_time));
    }

    @Test
    public void editOpensEditorOnThatFile() throws Exception {
        // Opened on page index 1, so the editor must get files[1]'s absolute path under
        // extra_image, not the first picture's.
        ImageFullViewActivity viewer = open(2, 1);
        viewer.findViewById(R.id.imb_edit).performClick();
        Intent editor = shadowOf(viewer).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(files[1].getAbsolutePath(), editor.getStringExtra("extra_image"));
    }

    @Test
    public void deleteAsksThenRemovesFileAndPage() throws Exception {
        ImageFullViewActivity viewer = open(3, 0);
        // The remove button only asks; the file must survive until the dialog's right button
        // confirms.
        viewer.findViewById(R.id.imb_remove).performClick();
        assertTrue(files[0].exists());
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        // After confirming, the count drops from 3 to 2 and the label is recomputed at index 0 as
        // "1 of 2".
        assertFalse(files[0].exists());
        assertEquals(2, viewer.viewPager.getAdapter().getCount());
        assertEquals("1 of 2", text(viewer, R.id.tv_selected));
    }

    @Test
    public void confirmingDeleteOfMissingFileChangesNothing() throws Exception {
        ImageFullViewActivity viewer = open(2, 0);
        viewer.findViewById(R.id.imb_remove).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The file disappears between asking and confirming. Confirming must still close the
        // dialog but leave both pages and the label untouched.
        files[0].delete();
        dialog.findViewById(R.id.right_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1 of 2", text(viewer, R.id.tv_selected));
        assertEquals(2, viewer.viewPager.getAdapter().getCount());
    }

    @Test
    public void removingLastPageStepsBackAndOnlyPageCloses() throws Exception {
        // Trace: at index 2 of 3, removal steps back to index 1 and shows "2 of 2". Removing index
        // 1 of 2 leaves files[0] shown. Removing that only page finishes the activity instead of
        // showing an empty pager.
        ImageFullViewActivity viewer = open(3, 2);
        viewer.removeCurrentImage();
        assertEquals("2 of 2", text(viewer, R.id.tv_selected));
        assertEquals(1, viewer.viewPager.getCurrentItem());
        viewer.removeCurrentImage();
        assertFalse(viewer.isFinishing());
        assertEquals(files[0].getName(), text(viewer, R.id.caption_text));
        viewer.removeCurrentImage();
        assertTrue(viewer.isFinishing());
    }

    /** The system scanner, which reports each file scanned at once. */
    @Implements(MediaScannerConnection.class)
    public static class InstantScanner {
        /**
         * Answers synchronously with the first path only and a null Uri, so work waiting on the
         * scan completes before performClick returns.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types,
                MediaScannerConnection.OnScanCompletedListener callback) {
            callback.onScanCompleted(paths[0], null);
        }
    }

    /**
     * The shared stream must be a content Uri whose authority is the package name plus ".provider"
     * and whose path ends in pic_shape and the file name.
     */
    @Test
    @Config(shadows = InstantScanner.class)
    public void shareStartsChooserWithProviderUri() throws Exception {
        ImageFullViewActivity viewer = open(2, 1);
        viewer.findViewById(R.id.imb_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(viewer.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("pic_shape/" + files[1].getName()));
        // Called with a null second argument and the application context, the helper still starts
        // a chooser. Because it starts from the application, the check reads the application's
        // shadow, not the activity's.
        PhotoHelper.shareImageFile(files[0].getAbsolutePath(), null, viewer.getApplicationContext());
        chooser = shadowOf(viewer.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    public void barsHideAfterOpeningAndTapsShowAndHideThem() throws Exception {
        ImageFullViewActivity viewer = open(1, 0);
        // The measured bar height is the hidden offset: hidden means translationY equals minus
        // this height.
        float height = viewer.actionBar.getHeight();
        assertTrue(height > 0);
        // With no touch at all, 1100 ms of main-looper time must leave the bar fully hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(-height, viewer.actionBar.getTranslationY(), 0.1);
        // Each tap on the current page toggles the bar. The first tap brings it back to offset 0
        // within 600 ms, and the second hides it again.
        viewer.viewPager.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, viewer.actionBar.getTranslationY(), 0.1);
        viewer.viewPager.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(-height, viewer.actionBar.getTranslationY(), 0.1);
    }

    @Test
    public void backCloses() throws Exception {
        ImageFullViewActivity viewer = open(1, 0);
        viewer.findViewById(R.id.im_back).performClick();
        assertTrue(viewer.isFinishing());
    }
}
