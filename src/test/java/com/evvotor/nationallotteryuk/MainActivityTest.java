/*
 * End-to-end tests of the launcher screen against the draws server that AppTest starts. They cover
 * the first load, one game's draws and Back, pull-to-refresh, a failed request, a body that is not
 * draws, and native ads among the rows. Each test steps the main looper with waitFor until rows or
 * a dialog appear, then idles so the delayed hiding of the indicators can run.
 */
package com.evvotor.nationallotteryuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evvotor.nationallotteryuk.utils.CommonUtils;
import com.google.android.ads.nativetemplates.TemplateView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.util.List;

public class MainActivityTest extends AppTest {

    /**
     * Also used by GeneratorTest. The one-second idle matches loading_delay, so the returned
     * screen shows its six draws with no indicators up.
     */
    static MainActivity startLoaded() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> rows(activity).size() == 6);
        idleFor(1000);
        return activity;
    }

    /**
     * Also the app's start command (see README): prints the rows and writes target/screen.png.
     */
    @Test
    public void latestResults() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // After create alone the overlay is already up, because onCreate calls requestJsonObject
        // with showLoading true before any answer arrives.
        assertTrue(CommonUtils.isLoading());
        MainActivity activity = controller.start().resume().visible().get();
        waitFor(() -> rows(activity).size() == 6 && !CommonUtils.isLoading());

        List<LottoAdapter.ViewHolder> rows = rows(activity);
        for (LottoAdapter.ViewHolder row : rows) {
            System.out.println(describe(row));
        }
        screenshot(activity, "target/screen.png");
        assertEquals(6, rows.size());
        assertEquals("Lotto | Sat 12 Dec 2026 | [4, 5, 10, 21, 26, 42, 59]", describe(rows.get(0)));
        assertEquals(View.VISIBLE, rows.get(0).separator_after_6.getVisibility());
        assertEquals(R.drawable.ball_lotto_template_bonus, shadowOf(rows.get(0).ball7Template.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_lotto, shadowOf(rows.get(0).thumbnailLogo.getDrawable()).getCreatedFromResId());
        assertEquals("Euro Hotpicks", rows.get(5).titleTextView.getText().toString());
    }

    @Test
    public void tappingARowShowsThatGamesDrawsAndBackReturns() throws Exception {
        MainActivity activity = startLoaded();
        rows(activity).get(1).itemView.performClick();
        // The second row is Euromillions, so onGameClick sets gameId and reloads. rows counts only
        // draw rows, so this waits for that game's three draws.
        waitFor(() -> rows(activity).size() == 3);
        List<LottoAdapter.ViewHolder> rows = rows(activity);
        assertEquals("Euromillions | Sat 12 Dec 2026 | [4, 7, 24, 35, 38, 4, 9]", describe(rows.get(0)));
        assertEquals("Euromillions | Sat 28 Nov 2026", describe(rows.get(2)).substring(0, 30));
        // In a game's list the first row shows the thumbnail frame, the second hides it and the
        // third also hides its title.
        assertEquals(View.VISIBLE, rows.get(0).thumbnailFrame.getVisibility());
        assertEquals(View.GONE, rows.get(1).thumbnailFrame.getVisibility());
        assertEquals(View.GONE, rows.get(2).titleTextView.getVisibility());

        activity.onBackPressed();
        waitFor(() -> rows(activity).size() == 6);
        // Back with gameId above 0 resets it to 0 and reloads all games instead of finishing the
        // activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pullToRefreshReloadsWithoutTheOverlay() throws Exception {
        MainActivity activity = startLoaded();
        Files.writeString(data, Files.readString(data).replace("Sat 12 Dec 2026", "Sat 19 Dec 2026"));
        pull(activity);
        assertFalse(CommonUtils.isLoading());
        waitFor(() -> rows(activity).get(0).drawDate.getText().toString().equals("Sat 19 Dec 2026"));
    }

    @Test
    public void failedLoadShowsAnErrorDialogWhoseRetryLoads() throws Exception {
        // With the server down the first request fails. The error dialog then comes up while
        // onCreate's overlay is still up, so isLoading is true and the dialog cannot be cancelled.
        stopServer();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(activity.getString(R.string.error_dialog_title),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty());

        startServer();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Retry calls requestJsonObject(false, true, ...) against the restarted server. The
        // overlay left by the failed first load is taken down only once the draws arrive and
        // setLoading's delay has passed.
        waitFor(() -> rows(activity).size() == 6);
        idleFor(1000);
        assertFalse(CommonUtils.isLoading());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aBodyThatIsNotDrawsShowsACancellableDialogAfterARefresh() throws Exception {
        MainActivity activity = startLoaded();
        serveABodyThatIsNotDraws();
        pull(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // A pull puts up no overlay, so isLoading is false and the dialog can be cancelled. The
        // body is logged before the exception is recorded, so the first log entry holds it.
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg.contains("\"balls\":4"));
    }

    @Test
    public void nativeAdsShowAmongTheDraws() throws Exception {
        MainActivity activity = startLoaded();
        // With six draws and two ads, offset is 6 / 2 + 1 = 4. The first ad goes in at index 1,
        // and the second at index 5 of the now seven items, so the second child is an ad and the
        // third is a draw again.
        View adRow = list(activity).getChildAt(1);
        assertTrue(adRow instanceof TemplateView);
        assertEquals("Sample ad 1", ((TextView) ((TemplateView) adRow).getChildAt(0)).getText().toString());
        assertTrue(list(activity).getChildViewHolder(list(activity).getChildAt(2)) instanceof LottoAdapter.ViewHolder);
    }
}
