/*
 * Robolectric tests of the media cleaner pages, which write real files under external storage and
 * drive the pages through clicks. The pages are a picture-folder grid, one folder's pictures, a
 * video list, an audio list, a full-screen preview, and ImageLoader on its own. The @Before method
 * grants both storage permissions and fixes root, which every helper resolves paths against. Each
 * delete passes through a confirm dialog that confirmDialog accepts. Native graphics mode makes
 * Bitmap encode and decode real pixels, which picture() and the preview's width check depend on.
 */
package com.jalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvaren.booster.cleaner.pro.R;
import com.jalvaren.ui.StatsView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaCleanerTest {

    /**
     * External storage root, set again before each test.
     */
    private File root;

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        root = Environment.getExternalStorageDirectory();
    }

    /**
     * Writes that many zero bytes, creating any missing parent folders. This is enough for the
     * video and audio lists, which go by name and size here.
     */
    private File file(String path, int bytes) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * Always writes a 4x4 PNG, even when the name ends in .jpg. The preview test later expects a
     * decoded width of 4.
     */
    private File picture(String path) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the confirm button, found by its id in the SweetAlert library, on the most recent
     * dialog. It throws if no dialog was shown.
     */
    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    @Test
    public void foldersListWithCountsAndOpenTheirPictures() throws IOException {
        picture("DCIM/Camera/a.jpg");
        picture("DCIM/Camera/b.png");
        picture("Pictures/c.jpg");
        // A non-image file, which must not add to the Pictures count.
        file("Pictures/notes.txt", 10);

        StorageGrantActivity activity = Robolectric.buildActivity(StorageGrantActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.ee);
        TestSupport.idleUntil(() -> grid.getAdapter() != null);

        // Two folders: Camera at index 0 with two pictures, then Pictures with one, since
        // notes.txt is not counted.
        assertEquals(2, grid.getAdapter().getCount());
        View camera = grid.getAdapter().getView(0, null, grid);
        assertEquals("Camera", text(camera, R.id.p1));
        assertEquals("2", text(camera, R.id.ow));
        assertEquals("1", text(grid.getAdapter().getView(1, null, grid), R.id.ow));

        // Tapping lt on a folder opens PlainPresenterActivity with the folder's full path and
        // display name as extras.
        camera.findViewById(R.id.lt).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlainPresenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(root, "DCIM/Camera").getPath(), next.getStringExtra("dirPath"));
        assertEquals("Camera", next.getStringExtra("dirName"));
    }

    @Test
    public void deletingTwoSelectedPicturesRemovesExactlyThose() throws IOException {
        File first = picture("Pics/1.jpg");
        File kept = picture("Pics/2.jpg");
        File last = picture("Pics/3.jpg");
        // The page reads the folder from dirPath and its title from dirName.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlainPresenterActivity.class)
                .putExtra("dirPath", first.getParent()).putExtra("dirName", "Pics");
        PlainPresenterActivity activity = Robolectric.buildActivity(PlainPresenterActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.dv);
        TestSupport.idleUntil(() -> grid.getAdapter() != null);

        // The ko boxes at positions 0 and 2 select 1.jpg and 3.jpg, as the later asserts show, and
        // leave 2.jpg unselected.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.ko).performClick();
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.ko).performClick();
        TextView delete = activity.findViewById(R.id.p0);
        // The delete label ends with the selected count in the form "( 2 )".
        TestSupport.idleUntil(() -> delete.getText().toString().endsWith("( 2 )"));

        delete.performClick();
        confirmDialog();
        // The grid reloads after deletion and keeps a single picture.
        TestSupport.idleUntil(() -> grid.getAdapter().getCount() == 1);

        assertFalse(first.exists());
        assertFalse(last.exists());
        assertTrue(kept.exists());
        assertEquals(kept.getPath(), ((MediaEntry) grid.getAdapter().getItem(0)).getPath());
        // With nothing selected, the delete button stops taking clicks.
        assertFalse(delete.isClickable());
    }

    @Test
    public void videoRowTapDeletesOneAndDeleteTakesOnlyTheTickedRows() throws IOException {
        File tapped = file("Movies/a.mp4", 100);
        File second = file("Movies/b.mkv", 100);
        File third = file("Download/c.3gp", 100);
        Activity activity = Robolectric.buildActivity(StoragePermissionPromptActivity.class).setup().get();
        RecyclerView list = TestSupport.laidOutList(activity);
        // Three videos plus a header and a footer make five items.
        assertEquals(5, list.getAdapter().getItemCount());

        // Positions: header, Download/c.3gp, Movies/a.mp4, Movies/b.mkv, footer. A row tap asks first,
        // then deletes that file and its row.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The tap alone deletes nothing until the dialog is confirmed.
        assertTrue(tapped.exists());
        confirmDialog();
        // One row fewer: header, c.3gp, b.mkv and footer.
        TestSupport.idleUntil(() -> !tapped.exists() && list.getAdapter().getItemCount() == 4);
        assertTrue(second.exists());

        // Select all, then untick Download/c.3gp (position 1): only b.mkv is deleted.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lr).performClick();
        View delete = activity.findViewById(R.id.cs);
        TestSupport.idleUntil(() -> delete.getVisibility() == View.VISIBLE);
        // The list is laid out again so that the view holder at position 1 exists for the rows as
        // they now stand.
        TestSupport.laidOutList(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        confirmDialog();
        // Only the header, c.3gp and the footer remain.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 3);

        assertFalse(second.exists());
        assertTrue(third.exists());
    }

    @Test
    public void audioRowsShowTitleArtistAndModelSize() throws IOException {
        File song = file("Music/song.mp3", 2048);
        // Robolectric returns this metadata for this exact path. The untagged file gets none.
        ShadowMediaMetadataRetriever.addMetadata(song.getPath(), MediaMetadataRetriever.METADATA_KEY_TITLE, "Song");
        ShadowMediaMetadataRetriever.addMetadata(song.getPath(), MediaMetadataRetriever.METADATA_KEY_ARTIST, "Band");
        File untagged = file("Music/untagged.wav", 1024);
        Activity activity = Robolectric.buildActivity(StatsView.class).setup().get();
        RecyclerView list = TestSupport.laidOutList(activity);

        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // The label is title, underscore, artist. The asserts show the untagged file falls back to
        // its name without extension and "<unknown>" for the artist.
        assertEquals("Song_Band", text(row, R.id.p8));
        // 2048 / 1024 = 2.00, shown as "2.00KB".
        assertEquals("2.00KB", text(row, R.id.pi));
        assertEquals("untagged_<unknown>", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.p8));

        // A row tap asks first, then deletes that file and its row.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(untagged.exists());
        confirmDialog();
        // One row fewer after the confirmed deletion, with the tagged song still on disk.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertFalse(untagged.exists());
        assertTrue(song.exists());
    }

    @Test
    public void previewShowsThePictureAndATapCloses() throws IOException {
        File shown = picture("DCIM/shown.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullscreenActivity.class)
                .putExtra("picPath", shown.getPath());
        Activity activity = Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get();
        // The page root's first child is the PhotoView that shows the picture.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        PhotoView image = (PhotoView) page.getChildAt(0);
        // The image loads asynchronously, so the test waits for a BitmapDrawable before checking
        // its size.
        TestSupport.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(4, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        long now = SystemClock.uptimeMillis();
        // A down and up 50 ms apart at the same point form one tap.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        // Idling past the double-tap timeout lets the tap count as a single tap, which closes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageLoaderShowsTheErrorDrawableForAMissingFile() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.with(view.getContext()).load(new File(root, "missing.jpg"))
                .placeholder(R.drawable.g4).error(R.drawable.h2).into(view);
        // The placeholder is set synchronously by into(). The error drawable replaces it only
        // after the load of the missing file fails.
        assertEquals(R.drawable.g4, shadowOf(view.getDrawable()).getCreatedFromResId());

        TestSupport.idleUntil(() -> shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.h2);
    }
}
