/*
 * Drives PublishTrendActivity end to end. open() logs in and starts the screen. The helpers fill
 * in text, or add pictures through the add cell's chooser dialog and Robolectric's result
 * delivery. send() taps send and waits until the activity finishes with RESULT_OK. newestTrend()
 * then reads back through TrendManager what the server stored. The last test checks how a pasted
 * smiley code is drawn in the text box.
 */
package com.test.kindergarten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.test.kindergarten.logic.TrendManager;
import com.test.kindergarten.model.BabyTrendModel;
import com.test.kindergarten.model.FileModel;
import com.test.kindergarten.ui.activitys.PublishTrendActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/** Publishing a trend from its screen, and the smileys of its text box. */
public class PublishTrendTest extends BackendTestCase {

    private PublishTrendActivity open() {
        login();
        return startActivity(PublishTrendActivity.class, new Intent().putExtra("title", R.string.publish_trend));
    }

    private void send(PublishTrendActivity activity) {
        activity.findViewById(R.id.send_btn).performClick();
        // Publishing runs asynchronously, and the activity finishing is the only sign that it
        // succeeded.
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The newest trend of the class's baby show, as the server lists it. */
    @SuppressWarnings("unchecked")
    private BabyTrendModel newestTrend() {
        Answer answer = new Answer();
        new TrendManager(app).getBabyShowsList(answer);
        // The list arrives unchecked under "result_data" in the answer's result map.
        return ((List<BabyTrendModel>) await(answer).result.get("result_data")).get(0);
    }

    @Test
    public void textTrendIsPublishedAndListed() {
        PublishTrendActivity activity = open();
        ((EditText) activity.findViewById(R.id.trend_content_edit)).setText("小明今天学会了折纸");
        send(activity);

        BabyTrendModel trend = newestTrend();
        assertEquals("小明今天学会了折纸", trend.getDynamicContent());
        // A trend with text only is stored with type 0, while the picture test below expects type
        // 1.
        assertEquals(0, trend.getDynamicType());
        assertEquals("王小明", trend.getBabynam());
        assertTrue(trend.getAttachmentList().isEmpty());
    }

    @Test
    public void photosFromCameraAndGalleryAreUploadedCompressed() throws Exception {
        PublishTrendActivity activity = open();
        // Switching to picture mode shows the grid whose last cell adds media.
        activity.findViewById(R.id.image_trend).performClick();
        GridView grid = activity.findViewById(R.id.grid_media);

        // Dialog item 1 is the camera and item 0 the gallery, as pickFromGallery uses it.
        Intent camera = choosePhoto(activity, grid, 1);
        // The camera intent names its output file in EXTRA_OUTPUT. The test writes the PNG there
        // itself and returns no data intent, just as a camera app would.
        writePng(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        pickFromGallery(activity, grid);
        // Two pictures plus the add cell give 3.
        assertEquals(3, grid.getAdapter().getCount());
        send(activity);

        BabyTrendModel trend = newestTrend();
        assertEquals(1, trend.getDynamicType());
        assertEquals(2, trend.getAttachmentList().size());
        for (FileModel file : trend.getAttachmentList()) {
            // The attachment's local file path is the key to the uploaded bytes in the backend's
            // file store.
            byte[] data = backend.store.file(file.getLocalFilePath());
            // the PNGs were sent as the JPEGs that compressImage made
            assertEquals("jpg", file.getFileType());
            // The first two bytes, read big-endian, must equal the JPEG start-of-image marker.
            assertEquals(0xFFD8, (data[0] & 0xFF) << 8 | data[1] & 0xFF);
        }
    }

    @Test
    public void aTapBesideThePlusOfARecycledPictureCellRemovesNoPicture() throws Exception {
        PublishTrendActivity activity = open();
        activity.findViewById(R.id.image_trend).performClick();
        GridView grid = activity.findViewById(R.id.grid_media);
        pickFromGallery(activity, grid);
        // The picture cell at position 0 is rendered first so that its view can be reused.
        View picture = grid.getAdapter().getView(0, null, grid);
        // Passing the picture's view as convertView for position 1, the add cell, makes the
        // adapter rebind a recycled view. A click on that view's root must leave the one picture
        // and the add cell in place.
        grid.getAdapter().getView(1, picture, grid).performClick();
        assertEquals(2, grid.getAdapter().getCount());
    }

    /** Chooses the gallery from the add cell and hands back a picture picked there. */
    private void pickFromGallery(PublishTrendActivity activity, GridView grid) throws Exception {
        Intent gallery = choosePhoto(activity, grid, 0);
        File picked = new File(app.getFilesDir(), "picked.png");
        writePng(picked);
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    private Intent choosePhoto(PublishTrendActivity activity, GridView grid, int which) {
        // The add cell is always the last item, so its position is count minus one.
        int add = grid.getAdapter().getCount() - 1;
        grid.getAdapter().getView(add, null, grid).findViewById(R.id.iv_media_add).performClick();
        // The chooser is the latest AlertDialog, and clickOnItem picks the camera or gallery
        // entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        // The returned intent must be passed back to receiveResult so the activity can match the
        // result to its request.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static void writePng(File file) throws Exception {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(5, 5, 0xFF8800);
        ImageIO.write(image, "png", file);
    }

    @Test
    public void emptyContentIsRefused() {
        PublishTrendActivity activity = open();
        // The first send is in text mode and the second in picture mode with no pictures. Both are
        // refused, which gives two toasts.
        activity.findViewById(R.id.send_btn).performClick();
        activity.findViewById(R.id.image_trend).performClick();
        activity.findViewById(R.id.send_btn).performClick();

        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("动态内容不能为空", latestToast());
        assertFalse(activity.isFinishing());
        // No publish request reached the backend.
        assertFalse(backend.dispatchLog().contains("releasebabydt"));
    }

    @Test
    public void pastedSmileyCodeBecomesAPicture() {
        PublishTrendActivity activity = open();
        EditText box = activity.findViewById(R.id.trend_content_edit);
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText("好[微笑]");
        // Pasting through the context menu item runs the box's own paste handling rather than
        // setting the text directly.
        box.onTextContextMenuItem(android.R.id.paste);

        Editable text = box.getText();
        DynamicDrawableSpan[] spans = text.getSpans(0, text.length(), DynamicDrawableSpan.class);
        // The characters stay unchanged. Only one drawable span is added, starting at index 1,
        // right after the first character and at the bracketed code.
        assertEquals("好[微笑]", text.toString());
        assertEquals(1, spans.length);
        assertEquals(1, text.getSpanStart(spans[0]));
    }
}
