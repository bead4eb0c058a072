package cn.symedor.brivirel.newsolution.ui.album;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.controller.AlbumEditeManage;
import cn.symedor.brivirel.newsolution.ui.album.picturecontroler.PictureEditActivity;
import cn.symedor.brivirel.start.QueryOnlyProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat's album lists the phone's pictures; the chosen one goes back to the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionApplication.class)
public class IdentifyAlbumActivityTest {

    /** The phone's media store: one picture, and an older picture and a video only when one is set. */
    public static class MediaStoreRows extends QueryOnlyProvider {
        static String picture;
        static String olderPicture;
        static String video;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.toString().contains("video")) {
                MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_ADDED,
                        MediaStore.Video.Media.DURATION, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT});
                if (video != null) {
                    // The media store has not filled in the video's duration.
                    rows.addRow(new Object[]{video, 1700000100L, null, 1920, 1080});
                }
                return rows;
            }
            MatrixCursor rows = new MatrixCursor(projection);
            rows.addRow(new Object[]{picture, "slab.jpg", 1700000000L, "image/jpeg", 4L, 640, 480, 1L});
            if (olderPicture != null) {
                rows.addRow(new Object[]{olderPicture, "rebar.jpg", 1600000000L, "image/jpeg", 4L, 640, 480, 2L});
            }
            return rows;
        }
    }

    @After
    public void tearDown() {
        MediaStoreRows.olderPicture = null;
        MediaStoreRows.video = null;
        AlbumEditeManage.getInstance().setSendList(new ArrayList<>());
        AlbumEditeManage.getInstance().setChoosedList(new ArrayList<>());
    }

    @Test
    public void choosesAPictureForTheChat() throws Exception {
        File picture = jpeg("slab");
        MediaStoreRows.picture = picture.getPath();
        IdentifyAlbumActivity album = openAlbum(1);
        RecyclerView grid = album.findViewById(R.id.rv_album);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_selected).performClick();
        Button finish = album.findViewById(R.id.btn_finish);
        assertEquals("完成(1/9)", finish.getText().toString());

        finish.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertEquals(picture.getPath(), AlbumEditeManage.getInstance().getSendList().get(0).getResLocalPath());
    }

    @Test
    public void theSecondFolderEntryShowsThatFoldersPicturesWhenThereIsNoVideo() throws Exception {
        File picture = jpeg("slab");
        MediaStoreRows.picture = picture.getPath();
        IdentifyAlbumActivity album = openAlbum(1);
        RecyclerView grid = album.findViewById(R.id.rv_album);
        album.findViewById(R.id.tv_more).performClick();
        PopupWindow folders = shadowOf(album.getApplication()).getLatestPopupWindow();
        RecyclerView entries = folders.getContentView().findViewById(R.id.rv_album_pop);
        entries.measure(0, 0);
        entries.layout(0, 0, 1080, 900);
        entries.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void aVideoWithoutADurationStillFillsTheAlbum() throws Exception {
        File picture = jpeg("slab");
        MediaStoreRows.picture = picture.getPath();
        File video = File.createTempFile("pour", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        MediaStoreRows.video = video.getPath();
        IdentifyAlbumActivity album = openAlbum(2);
        RecyclerView grid = album.findViewById(R.id.rv_album);
    }

    @Test
    public void anOlderChosenPictureOpensInThePreviewWithItsCheckShown() throws Exception {
        File picture = jpeg("slab");
        File older = jpeg("rebar");
        MediaStoreRows.picture = picture.getPath();
        MediaStoreRows.olderPicture = older.getPath();
        IdentifyAlbumActivity album = openAlbum(2);
        RecyclerView grid = album.findViewById(R.id.rv_album);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_selected).performClick();
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_selected).performClick();
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlyt_album_item_view).performClick();

        Intent opened = shadowOf(album).getNextStartedActivityForResult().intent;
        PictureEditActivity preview = Robolectric.buildActivity(PictureEditActivity.class, opened).setup().get();
        assertTrue(preview.findViewById(R.id.iv_choose_or_delete).isSelected());
    }

    /** A picture file that starts and ends as a JPEG does. */
    private static File jpeg(String prefix) throws Exception {
        File picture = File.createTempFile(prefix, ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        return picture;
    }

    /** The album opened over the media store's rows, once its grid holds that many. */
    private static IdentifyAlbumActivity openAlbum(int rows) throws Exception {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreRows());
        IdentifyAlbumActivity album = Robolectric.buildActivity(IdentifyAlbumActivity.class).setup().get();
        RecyclerView grid = album.findViewById(R.id.rv_album);
        runMainLooperUntil(() -> grid.getAdapter().getItemCount() == rows);
        return album;
    }
}
