package com.evvotor.nationallotteryuk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading indicators that the screens share: a full-screen overlay over the activity, holding
 * the loading bar that shows while a request runs.
 */
public class CommonUtils {

    private static FrameLayout loadingOverlay;
    private static ProgressBar loadingBar;

    /**
     * Puts the overlay, with its loading bar showing, over the activity that context is.
     */
    public static void showLoading(Context context) {
        hideLoading();
        loadingBar = new ProgressBar(context);
        loadingOverlay = new FrameLayout(context);
        loadingOverlay.setBackgroundColor(Color.WHITE);
        // Taps on the overlay don't reach the screen below it.
        loadingOverlay.setClickable(true);
        loadingOverlay.addView(loadingBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((Activity) context).addContentView(loadingOverlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes the overlay away; does nothing when none is up.
     */
    public static void hideLoading() {
        if (loadingOverlay != null) {
            ((ViewGroup) loadingOverlay.getParent()).removeView(loadingOverlay);
            loadingOverlay = null;
            loadingBar = null;
        }
    }

    public static boolean isLoading() {
        return loadingOverlay != null;
    }

    /**
     * Shows the loading bar on the overlay again; does nothing when no overlay is up.
     */
    public static void showLoadingBar() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    public static void hideLoadingBar() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }
}
