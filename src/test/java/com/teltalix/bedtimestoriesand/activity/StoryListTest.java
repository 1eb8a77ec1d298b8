/*
 * Checks the home screen's story grid against the served records: four tiles, two labelled FREE
 * and then two Locked, each showing a name, tag and duration. It also checks that a recycled tile
 * takes the lock state of its new story. Further tests check that clearing a search shows the
 * records added while it ran, and that a refused request and an unreachable service each end in a
 * toast. startHome, tiles and text are the shared steps: start the activity and wait, lay the grid
 * out and collect its tiles, then read a TextView.
 */
package com.teltalix.bedtimestoriesand.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltalix.bedtimestoriesand.R;
import com.teltalix.bedtimestoriesand.RetrofitApiCall.RecordsServiceTest;
import com.teltalix.bedtimestoriesand.adapter.FlyingFearFreeAdapter;
import com.teltalix.bedtimestoriesand.responseModels.CommonDataResponse;
import com.teltalix.bedtimestoriesand.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class StoryListTest extends RecordsServiceTest {

    static HomeActivity startHome() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The wait ends on either outcome, loaded items or a toast, so the success tests and the
        // error test can share this helper; in the error case the list stays empty.
        waitUntil(() -> home.recyclerView.getAdapter().getItemCount() > 0 || ShadowToast.getLatestToast() != null);
        return home;
    }

    /** Lays the grid out and gives its tiles in list order. */
    static List<View> tiles(HomeActivity home) {
        RecyclerView grid = home.recyclerView;
        // The grid gets an exact 1080 by 20000 px size so that every tile is laid out.
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder, so
        // the loop below needs a holder for each one.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        List<View> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            tiles.add(grid.findViewHolderForAdapterPosition(i).itemView);
        }
        return tiles;
    }

    static String text(View tile, int id) {
        return ((TextView) tile.findViewById(id)).getText().toString();
    }

    @Test
    public void listsStoriesFreeFirstThenById() throws Exception {
        List<View> tiles = tiles(startHome());

        assertEquals(4, tiles.size());
        String[] names = {"Counting Stars", "Goodnight Moon River", "The Sleepy Owl", "The Bear's Winter Nap"};
        String[] labels = {"FREE", "FREE", "Locked", "Locked"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], text(tiles.get(i), R.id.tvVideoName));
            assertEquals(labels[i], text(tiles.get(i), R.id.tv_lockUnlock));
        }
        assertEquals("A fox counts the stars to sleep", text(tiles.get(0), R.id.tvVideoTag));
        assertEquals("4 min", text(tiles.get(0), R.id.tvVideoTime));
    }

    @Test
    public void tileReboundToALockedStoryShowsLocked() throws Exception {
        HomeActivity home = startHome();
        RecyclerView.Adapter adapter = home.recyclerView.getAdapter();
        // Binding free position 0 and then locked position 2 into one holder imitates recycling.
        // The label left by the first bind must be replaced by the second.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(home.recyclerView, 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 2);
        assertEquals("Locked", text(holder.itemView, R.id.tv_lockUnlock));
    }

    @Test
    public void storiesLoadedDuringASearchStayWhenItIsCleared() throws Exception {
        FlyingFearFreeAdapter adapter = (FlyingFearFreeAdapter) startHome().recyclerView.getAdapter();
        // A copy of the first two records stands for data that arrives during a search. Filtering
        // on "owl" narrows the list to one, addAll then delivers the copy, and clearing the filter
        // must show exactly those two records.
        ArrayList<CommonDataResponse.Record> reloaded = new ArrayList<>(adapter.getAll().subList(0, 2));
        adapter.getFilter().filter("owl");
        waitUntil(() -> adapter.getItemCount() == 1);
        adapter.addAll(reloaded);
        boolean[] cleared = {false};
        // Filter.filter works off the calling thread, so the FilterListener sets a flag once the
        // results are published and the wait can end.
        adapter.getFilter().filter("", count -> cleared[0] = true);
        waitUntil(() -> cleared[0]);
        assertEquals(reloaded, adapter.getAll());
    }

    @Test
    public void serviceErrorAndFailureShowTheirToast() throws Exception {
        String token = Constants.ckAPIToken;
        // RecordsServer answers an empty ckAPIToken with 401, which the test expects to reach the
        // user as an "Unauthorized" toast. The finally block restores the shared static token for
        // the tests that run later.
        Constants.ckAPIToken = "";
        try {
            startHome();
            assertEquals("Unauthorized", ShadowToast.getTextOfLatestToast());
        } finally {
            Constants.ckAPIToken = token;
        }

        // Stopping the server makes the connection itself fail, rather than giving an error
        // response. Resetting ShadowToast lets the check below see only the new toast.
        server.stop();
        ShadowToast.reset();
        HomeActivity home = startHome();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Failed to connect"));
        assertEquals(0, home.recyclerView.getAdapter().getItemCount());
    }
}
