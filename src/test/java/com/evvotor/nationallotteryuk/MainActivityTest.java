package com.evvotor.nationallotteryuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvotor.nationallotteryuk.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class MainActivityTest extends AppTest {

    /**
     * Also the app's start command (see README): prints the rows and writes target/screen.png.
     */
    @Test
    public void latestResults() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(CommonUtils.isLoading());
        waitFor(() -> rows(activity).size() > 0);
        assertTrue(CommonUtils.isLoading());
        idleFor(1000);
        assertFalse(CommonUtils.isLoading());

        List<LottoAdapter.ViewHolder> rows = rows(activity);
        for (LottoAdapter.ViewHolder row : rows) {
            System.out.println(describe(row));
        }
        screenshot(activity, "target/screen.png");
        assertEquals(6, rows.size());
    }
}
