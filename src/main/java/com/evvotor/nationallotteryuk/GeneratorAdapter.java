package com.evvotor.nationallotteryuk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the same game rows as LottoAdapter, each with freshly drawn numbers in place of the
 * draw's balls. A tap on a game's row or its button draws that game's numbers again.
 */
public class GeneratorAdapter extends LottoAdapter {

    /**
     * Implemented by the screen that hosts the generator.
     */
    public interface Callback {
    }

    private final List<Draw> mDraws = new ArrayList<>();

    public GeneratorAdapter(boolean inner, int adTemplate) {
        super(inner, adTemplate);
        setCallback(gameId -> {
            for (Draw draw : mDraws) {
                if (gameId.equals(draw.getGameId())) {
                    generateNumbers(draw);
                }
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public void addItems(List<Object> drawList) {
        for (Object item : drawList) {
            if (item instanceof Draw) {
                mDraws.add((Draw) item);
                generateNumbers((Draw) item);
            }
        }
        super.addItems(drawList);
    }

    /**
     * Writes as many distinct numbers as the draw has balls, each within ballMin..ballMax, over
     * its balls.
     */
    private static void generateNumbers(Draw draw) {
        List<Integer> numbers = new ArrayList<>();
        for (int number = draw.getBallMin(); number <= draw.getBallMax(); number++) {
            numbers.add(number);
        }
        Collections.shuffle(numbers);
        String[] balls = draw.getBalls();
        for (int i = 0; i < balls.length; i++) {
            balls[i] = String.valueOf(numbers.get(i));
        }
    }
}
