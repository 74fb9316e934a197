/*
 * Tests the number generator. Opened from the main screen's menu, it shows the same six games with
 * generated numbers, and a refresh whose body cannot be parsed still holds the six items loaded
 * first. GeneratorAdapter is also checked on its own for the range rule and for a tap redrawing a
 * single game. The first two tests run against the draws server that AppTest starts.
 */
package com.evvotor.nationallotteryuk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GeneratorTest extends AppTest {

    @Test
    public void menuOpensTheGeneratorWithFreshNumbersForEveryGame() throws Exception {
        MainActivity main = MainActivityTest.startLoaded();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // MainActivity.onCreateOptionsMenu adds a single item, the generator entry, so item 0 is
        // that entry.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        Generator generator = Robolectric.buildActivity(Generator.class, intent).setup().get();
        assertEquals("Number generator", generator.getSupportActionBar().getTitle().toString());
        waitFor(() -> rows(generator).size() == 6);

        List<List<Integer>> shown = new ArrayList<>();
        List<List<Integer>> served = new ArrayList<>();
        for (LottoAdapter.ViewHolder row : rows(generator)) {
            shown.add(balls(row));
        }
        for (LottoAdapter.ViewHolder row : rows(main)) {
            served.add(balls(row));
        }
        // The lists are compared row by row in order, so this fails only if all six rows show
        // exactly the served numbers.
        assertNotEquals(served, shown);
        Draw[] draws = new Gson().fromJson(Files.readString(data), Draw[].class);
        for (int i = 0; i < 6; i++) {
            Draw draw = draws[i];
            assertEquals(draw.getTitle(), rows(generator).get(i).titleTextView.getText().toString());
            // The numbers are distinct: a set of the shown numbers has the draw's ball count only
            // if no number repeats.
            assertEquals(draw.getBalls().length, new HashSet<>(shown.get(i)).size());
            for (int number : shown.get(i)) {
                assertTrue(number >= draw.getBallMin() && number <= draw.getBallMax());
            }
        }

        shadowOf(generator).clickMenuItem(android.R.id.home);
        assertTrue(generator.isFinishing());
        assertNull(shadowOf(generator).getNextStartedActivity());
    }

    @Test
    public void aRefreshWhoseBodyIsNotDrawsKeepsTheDraws() throws Exception {
        Generator generator = Robolectric.setupActivity(Generator.class);
        waitFor(() -> rows(generator).size() == 6);
        // Lets the first load's delayed hiding of the indicators run before the refresh starts.
        idleFor(1000);
        serveABodyThatIsNotDraws();
        pull(generator);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(6, generator.getLottoItems().size());
    }

    @Test
    public void aRangeAsWideAsTheBallsGivesEachNumberOnceAndATapRedrawsOnlyThatGame() {
        // With ballMin 3 and ballMax 7 the range holds exactly five numbers for five balls, so the
        // shuffle can only lay out 3 to 7 in some order, which the set comparison below checks.
        Draw narrow = new Gson().fromJson("{gameId: 1, balls: ['0','0','0','0','0'], ballMin: 3, ballMax: 7}", Draw.class);
        Draw wide = new Gson().fromJson("{gameId: 2, balls: ['0','0','0','0','0','0'], ballMin: 1, ballMax: 59}", Draw.class);
        GeneratorAdapter adapter = new GeneratorAdapter(false, 0);
        adapter.addItems(Arrays.asList(narrow, wide));
        assertEquals(Set.of("3", "4", "5", "6", "7"), Set.of(narrow.getBalls()));

        String[] narrowBefore = narrow.getBalls().clone();
        String[] wideBefore = wide.getBalls().clone();
        LottoAdapter.ViewHolder row = (LottoAdapter.ViewHolder) adapter.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Position 1 is the wide draw with gameId 2. The narrow draw must stay unchanged, while
        // the wide draw's six numbers from 1..59 change unless the shuffle happens to return the
        // same order.
        adapter.onBindViewHolder(row, 1);
        row.itemView.performClick();
        assertArrayEquals(narrowBefore, narrow.getBalls());
        assertFalse(Arrays.equals(wideBefore, wide.getBalls()));
    }
}
