/*
 * Covers playback and downloads from start to end. The play helper registers a 500 ms clip for the
 * link and starts a player activity. playing reads the private mediaPlayer by reflection.
 * saveDownload copies a sample file into the download folder and records it in the database. The
 * tests walk a free story from streaming and pausing, through download, to opening offline. They
 * also cover the downloads list, empty and filled, and starting with no network, which lists saved
 * stories.
 */
package com.teltalix.bedtimestoriesand.activity;

import static com.teltalix.bedtimestoriesand.activity.StoryListTest.startHome;
import static com.teltalix.bedtimestoriesand.activity.StoryListTest.text;
import static com.teltalix.bedtimestoriesand.activity.StoryListTest.tiles;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.teltalix.bedtimestoriesand.R;
import com.teltalix.bedtimestoriesand.RetrofitApiCall.RecordsServiceTest;
import com.teltalix.bedtimestoriesand.adapter.FlyingFearFreeOfflineAdapter;
import com.teltalix.bedtimestoriesand.database.DatabaseHelper;
import com.teltalix.bedtimestoriesand.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PlayDownloadTest extends RecordsServiceTest {

    /** Starts a player for the intent; the host's MediaPlayer is told the audio's length first. */
    private static <T extends PlayAudioActivity> T play(Class<T> player, Intent intent, String audioLink) {
        // MediaInfo(500, 0) means a 500 ms clip with no preparation delay, so prepareAsync can
        // complete when the looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioLink), new ShadowMediaPlayer.MediaInfo(500, 0));
        T activity = Robolectric.buildActivity(player, intent).setup().get();
        // Idling runs the onPrepared callback, which starts playback.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean playing(PlayAudioActivity player) {
        // mediaPlayer is private to PlayAudioActivity, so reflection is used to read it.
        return ((MediaPlayer) ReflectionHelpers.getField(player, "mediaPlayer")).isPlaying();
    }

    private static File saveDownload(Context context) throws Exception {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        databaseHelper.createDataBase();
        // The file goes into the same folder that Utils.getRootDirPath gives the app, which is
        // also where real downloads are saved.
        File file = new File(Utils.getRootDirPath(context), "sleepy-owl.wav");
        Files.copy(Paths.get("stubs/records-service/media/sleepy-owl.wav"), file.toPath());
        // The third argument, "STORY-OWL-1", is the record name, and the file path is stored as
        // the link the offline player will open.
        databaseHelper.addToOffline(1, "The Sleepy Owl", "STORY-OWL-1", file.getPath(), "An owl", "plan_forever", "5 min");
        return file;
    }

    @Test
    public void freeStoryPlaysDownloadsAndThenOpensOffline() throws Exception {
        HomeActivity home = startHome();
        tiles(home).get(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayAudioActivity.class.getName(), intent.getComponent().getClassName());

        // The link is built the same way as the story record's AudioLink on this server, so the
        // registered media info matches what play() sets as the data source.
        PlayAudioActivity player = play(PlayAudioActivity.class, intent, server.url() + "media/counting-stars.wav");
        assertEquals("Counting Stars", player.tvAudioName.getText().toString());
        // Playback starts without a tap because the prepared listener calls playOrPause.
        assertTrue(playing(player));
        player.tvPlayPause.performClick();
        // A second toggle pauses, so isPlaying turns false.
        assertFalse(playing(player));

        player.tvDownload.performClick();
        DatabaseHelper databaseHelper = new DatabaseHelper(player);
        // The download runs off the main thread, so the test polls the database flag for this
        // record name until it turns true.
        waitUntil(() -> databaseHelper.isDownloaded("story-stars-3"));
        // The saved file is named after the link's last path segment and must match the served
        // file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/records-service/media/counting-stars.wav")),
                Files.readAllBytes(Paths.get(Utils.getRootDirPath(player), "counting-stars.wav")));
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast());

        tiles(home).get(0).performClick();
        // Once the story is downloaded, the same tile opens the offline player instead of
        // streaming.
        assertEquals(OfflinePlayAudioActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadsScreenListsSavedStoriesAndPlaysTheFile() throws Exception {
        DownloadActivity empty = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // With no rows in the database, the no-data view is shown.
        assertEquals(View.VISIBLE, empty.ll_nodata.getVisibility());

        File file = saveDownload(RuntimeEnvironment.getApplication());
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        assertEquals(View.GONE, downloads.ll_nodata.getVisibility());
        // The RecyclerView lays out no children until it is measured and laid out, so the test
        // does both before reading row 0.
        downloads.recyclerView.measure(0, 0);
        downloads.recyclerView.layout(0, 0, 1080, 1920);
        View row = downloads.recyclerView.getChildAt(0);
        assertEquals("The Sleepy Owl", text(row, R.id.tvVideoName));
        row.performClick();

        // The offline player gets the local file path as its audio link, and media info is
        // registered for that path.
        OfflinePlayAudioActivity player = play(OfflinePlayAudioActivity.class, shadowOf(downloads).getNextStartedActivity(), file.getPath());
        assertEquals("The Sleepy Owl", player.tvAudioName.getText().toString());
        // The offline player hides the download label, so its download handler cannot run.
        assertEquals(View.GONE, player.tvDownload.getVisibility());
        assertTrue(playing(player));

        // The back icon finishes the downloads screen.
        downloads.ivBack.performClick();
        assertTrue(downloads.isFinishing());
    }

    @Test
    public void offlineStartListsDownloads() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the app's connection check report no connection.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        saveDownload(context);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Without a connection, home lists the downloaded stories from the database with the
        // offline adapter.
        assertTrue(home.recyclerView.getAdapter() instanceof FlyingFearFreeOfflineAdapter);
        assertEquals(1, home.recyclerView.getAdapter().getItemCount());
        assertTrue(ShadowToast.showedToast("Please check your internet connection."));
        boolean noInternetShown = false;
        // Every shown dialog is checked, not only the latest, so the test passes whatever order
        // the dialogs opened in.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            noInternetShown |= dialog instanceof AlertDialog && dialog.isShowing()
                    && "No internet connection".equals(shadowOf((AlertDialog) dialog).getTitle().toString());
        }
        assertTrue(noInternetShown);
    }
}
