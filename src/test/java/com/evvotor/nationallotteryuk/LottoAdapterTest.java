/*
 * Checks how LottoAdapter binds draw rows without a running screen. rows parses small JSON
 * snippets with Gson and adds them to one adapter. shown and templates each bind a position into
 * the one shared holder before reading it, so anything a previous binding left behind shows up in
 * the result. Visibilities come back as a string of V and -, and ball templates as resource entry
 * names.
 */
package com.evvotor.nationallotteryuk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of a draw row, each row bound in turn into one holder, as a scrolled list recycles it.
 */
@RunWith(RobolectricTestRunner.class)
public class LottoAdapterTest {

    private final LottoAdapter adapter = new LottoAdapter(false, 0);
    private LottoAdapter.ViewHolder holder;

    private void rows(String... draws) {
        List<Object> items = new ArrayList<>();
        for (String draw : draws) {
            items.add(new Gson().fromJson(draw, Draw.class));
        }
        adapter.addItems(items);
        // The holder is made once the items are in, from a bare FrameLayout parent and view type
        // 0, which gives a draw-row holder as the cast requires.
        holder = (LottoAdapter.ViewHolder) adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
    }

    private String shown(int position, View... views) {
        adapter.onBindViewHolder(holder, position);
        StringBuilder shown = new StringBuilder();
        for (View view : views) {
            // One character per view, in argument order: V for VISIBLE, and - for both INVISIBLE
            // and GONE, so "--V" means only the last view shows.
            shown.append(view.getVisibility() == View.VISIBLE ? 'V' : '-');
        }
        return shown.toString();
    }

    private String templates(int position) {
        adapter.onBindViewHolder(holder, position);
        StringBuilder templates = new StringBuilder();
        for (ImageView template : new ImageView[]{holder.ball5Template, holder.ball6Template, holder.ball7Template}) {
            // A template with no drawable gives id 0 and prints as none. Otherwise the shadow
            // tells which resource the drawable was created from.
            int id = template.getDrawable() == null ? 0 : shadowOf(template.getDrawable()).getCreatedFromResId();
            templates.append(id == 0 ? "none" : template.getResources().getResourceEntryName(id)).append(' ');
        }
        return templates.toString().trim();
    }

    @Test
    public void ballCountShowsFramesSixToEight() {
        rows("{balls: ['1','2','3','4','5','6','7','8']}", "{balls: ['1','2','3','4','5','6','7']}",
                "{balls: ['1','2','3','4','5','6']}", "{balls: ['1','2','3','4','5']}");
        // One of frames six to eight shows for each ball beyond five: eight balls show all three,
        // seven show six and seven, six show only six, and five show none.
        assertEquals("VVV", shown(0, holder.ball6Frame, holder.ball7Frame, holder.ball8Frame));
        assertEquals("VV-", shown(1, holder.ball6Frame, holder.ball7Frame, holder.ball8Frame));
        assertEquals("V--", shown(2, holder.ball6Frame, holder.ball7Frame, holder.ball8Frame));
        assertEquals("---", shown(3, holder.ball6Frame, holder.ball7Frame, holder.ball8Frame));
    }

    @Test
    public void separatorStandsAtItsPositionOnly() {
        rows("{ballSeparatorPosition: '6'}", "{ballSeparatorPosition: '5'}", "{ballSeparatorPosition: '4'}",
                "{ballSeparatorPosition: '3'}");
        assertEquals("--V", shown(0, holder.separator_after_4, holder.separator_after_5, holder.separator_after_6));
        assertEquals("-V-", shown(1, holder.separator_after_4, holder.separator_after_5, holder.separator_after_6));
        assertEquals("V--", shown(2, holder.separator_after_4, holder.separator_after_5, holder.separator_after_6));
        // Position 3 has no separator view of its own, so none of the three shows.
        assertEquals("---", shown(3, holder.separator_after_4, holder.separator_after_5, holder.separator_after_6));
    }

    @Test
    public void titleSetsBonusTemplatesOverTheColoursAndAnUnknownColourLeavesThem() {
        rows("{title: 'Lotto', ballColor: 'lotto'}", "{title: 'Euromillions', ballColor: 'euromillions'}",
                "{title: 'Thunderball', ballColor: 'thunderball'}", "{title: 'Lotto Hotpicks', ballColor: 'Lotto'}",
                "{title: 'Set for Life', ballColor: 'setforlife'}");
        // The title decides which templates are bonus ones: Lotto marks the seventh, Euromillions
        // the sixth and seventh, and Thunderball and Set for Life the sixth.
        assertEquals("ball_lotto_template_regular ball_lotto_template_regular ball_lotto_template_bonus", templates(0));
        assertEquals("ball_euromillions_template_regular ball_euromillions_template_bonus ball_euromillions_template_bonus",
                templates(1));
        assertEquals("ball_thunderball_template_regular ball_thunderball_template_bonus ball_thunderball_template_regular",
                templates(2));
        // A capital L makes 'Lotto' an unknown colour, so this row keeps exactly what position 2
        // left in the shared holder. The expected value depends on position 2 having been bound
        // just before.
        assertEquals("ball_thunderball_template_regular ball_thunderball_template_bonus ball_thunderball_template_regular",
                templates(3));
        assertEquals("ball_setforlife_template_regular ball_setforlife_template_bonus ball_setforlife_template_regular",
                templates(4));
    }
}
