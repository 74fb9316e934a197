/*
 * Number generator screen that fetches draws as JSON with Volley, parses them with Gson into a
 * list shared with its fragment, and shows them in a GeneratorFragment that is replaced on each
 * successful load. onCreate starts the first request with the full loading overlay. The fragment's
 * pull-to-refresh and the error dialog's Retry button both call requestJsonObject again. Every
 * request stamps requestStart, and both setLoading and the failure paths measure from it, so the
 * indicators stay up for at least loading_delay. A parse or network failure shows a bottom-sheet
 * dialog whose Retry repeats the request for the same game id.
 */
package com.evvotor.nationallotteryuk;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.evvotor.nationallotteryuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Generator extends AppCompatActivity implements GeneratorAdapter.Callback {

    /**
     * This is the current fragment, replaced by loadMenu after every successful response. It is
     * null before the first one, and in that case setRefreshing does nothing.
     */
    private GeneratorFragment generatorFragment;
    private final List<Object> mLottoItems = new ArrayList<>();
    /**
     * Fixed at 0, so every request started from this screen asks for the all-games URL, and the
     * fragment chooses the false adapter flag.
     */
    private final int gameId = 0;
    /**
     * Both failure paths share this field, and the delayed runnable shows whichever dialog the
     * field holds when it runs.
     */
    private CFAlertDialog.Builder builder;
    private RequestQueue queue;
    /**
     * Minimum time in ms that the loading indicators stay up, counted from requestStart.
     */
    private final long loading_delay = 1000L;
    /**
     * Restamped at the start of each request, before any response can arrive, because setLoading
     * and the failure delays subtract it from the current time.
     */
    private Date requestStart;

    public List<Object> getLottoItems() {
        return mLottoItems;
    }

    public int getGameId() {
        return gameId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generator_main);

        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Number generator");
            getSupportActionBar().setElevation(50f);
        }

        // First load with the overlay. No fragment exists yet, so the setRefreshing(true) call
        // inside requestJsonObject has no effect here.
        requestJsonObject(true, false, gameId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow behaves like Back, and the event still falls through to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs only after a successful parse, and the new fragment reads the refilled list in its
     * onCreateView. commitAllowingStateLoss lets a response that arrives after the activity has
     * saved its state go through without an IllegalStateException.
     */
    private void loadMenu() {

        generatorFragment = new GeneratorFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, generatorFragment);
        transaction.commitAllowingStateLoss();
        setLoading();
    }

    private void setRefreshing(boolean refreshing) {
        if (generatorFragment == null) {
            return;
        }
        generatorFragment.setRefreshing(refreshing);
    }

    /**
     * requestStart must already be set by requestJsonObject. A response after 300 ms hides the
     * spinner after another 700 ms. After 1500 ms the refresh stops at once, but the overlay still
     * waits another full 1000 ms.
     */
    private void setLoading() {
        // Time elapsed since requestStart. Exactly 1000 ms goes to the else branch, with a delay
        // of zero.
        long diff = new Date().getTime() - requestStart.getTime();
        if (diff > loading_delay) {
            setRefreshing(false);
            new Handler().postDelayed(CommonUtils::hideLoading, loading_delay);
        } else {
            new Handler().postDelayed(() -> {
                setRefreshing(false);
                CommonUtils.hideLoading();
            }, loading_delay - diff);
        }
    }

    /**
     * Starts one GET for draws. showLoading adds the full-screen overlay, and showLoadingBar uses
     * the loading bar instead of hiding the loading indicators (Retry passes true). selectedGameId
     * must not be null, because it is unboxed for the comparison.
     */
    public void requestJsonObject(Boolean showLoading, Boolean showLoadingBar, Integer selectedGameId) {
        requestStart = new Date();
        if (!showLoadingBar) {
            CommonUtils.hideLoading();
            setRefreshing(true);
        } else {
            CommonUtils.showLoadingBar();
            setRefreshing(true);
        }

        if (showLoading) {
            CommonUtils.showLoading(this);
        }

        // One Volley queue, made on the first request, serves all of this screen's requests.
        if (queue == null)
            queue = Volley.newRequestQueue(this);
        String mainUrl;
        // For example, id 7 requests DRAWS_URL + "game/7", while 0 or any negative id requests
        // DRAWS_URL + "all".
        if (selectedGameId > 0)
            mainUrl = BuildConfig.DRAWS_URL + "game/" + selectedGameId;
        else
            mainUrl = BuildConfig.DRAWS_URL + "all";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, mainUrl,
                response -> {
                    try {
                        Gson gson = new GsonBuilder().create();
                        // A body that is not a JSON array of draw objects throws
                        // JsonSyntaxException, which is handled below. Gson ignores unknown keys
                        // and leaves fields null for keys that are missing.
                        Draw[] result = gson.fromJson(response, Draw[].class);
                        // Cleared in place, not reassigned, because the fragments hold this same
                        // list through getLottoItems(). A refresh therefore replaces the entries
                        // instead of appending to them, and one that fails to parse keeps them.
                        if (mLottoItems.size() > 0) {
                            mLottoItems.clear();
                        }
                        mLottoItems.addAll(Arrays.asList(result));
                        loadMenu();
                    } catch (JsonSyntaxException e) {
                        // The raw response body goes to the Crashlytics log together with the
                        // exception.
                        FirebaseCrashlytics.getInstance().log(response);
                        FirebaseCrashlytics.getInstance().recordException(e);
                        // While CommonUtils reports loading, the dialog cannot be cancelled, so
                        // Retry is the only way out. Otherwise Back or a tap outside dismisses it.
                        if (CommonUtils.isLoading()) {
                            builder = new CFAlertDialog.Builder(this)
                                    .setCancelable(false)
                                    .setDialogStyle(CFAlertDialog.CFAlertStyle.BOTTOM_SHEET)
                                    .setTitle(getString(R.string.error_dialog_title))
                                    .setMessage(getString(R.string.error_dialog_message))
                                    .addButton(getString(R.string.error_dialog_button_retry), -1, -1, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialog, which) -> {
                                        dialog.dismiss();
                                        // Retry repeats the same game id, showing the loading bar
                                        // instead of the overlay.
                                        requestJsonObject(false, true, selectedGameId);
                                    });
                        } else {
                            builder = new CFAlertDialog.Builder(this)
                                    .setCancelable(true)
                                    .setDialogStyle(CFAlertDialog.CFAlertStyle.BOTTOM_SHEET)
                                    .setTitle(getString(R.string.error_dialog_title))
                                    .setMessage(getString(R.string.error_dialog_message))
                                    .addButton(getString(R.string.error_dialog_button_retry), -1, -1, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialog, which) -> {
                                        dialog.dismiss();
                                        requestJsonObject(false, true, selectedGameId);
                                    });
                        }

                        // Holds the dialog back until loading_delay has passed since requestStart.
                        // A failure at 250 ms waits 750 ms, and after 1000 ms the delay is
                        // negative, which Handler treats as zero.
                        long diff = new Date().getTime() - requestStart.getTime();
                        new Handler().postDelayed(() -> {
                            CommonUtils.hideLoadingBar();

                            setRefreshing(false);

                            try {
                                // A failure to show the dialog is logged instead of propagating
                                // out of the Handler callback.
                                builder.show();
                            } catch (Exception error) {
                                FirebaseCrashlytics.getInstance().log(error.getLocalizedMessage());
                                FirebaseCrashlytics.getInstance().recordException(error);
                            }
                        }, loading_delay - diff);
                    }
                },
                error -> {
                    // Network or HTTP error. The dialog choice and timing match the parse failure,
                    // the item list is left as it was, and nothing is logged unless showing the
                    // dialog fails.
                    if (CommonUtils.isLoading()) {
                        builder = new CFAlertDialog.Builder(this)
                                .setCancelable(false)
                                .setDialogStyle(CFAlertDialog.CFAlertStyle.BOTTOM_SHEET)
                                .setTitle(getString(R.string.error_dialog_title))
                                .setMessage(getString(R.string.error_dialog_message))
                                .addButton(getString(R.string.error_dialog_button_retry), -1, -1, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialog, which) -> {
                                    dialog.dismiss();
                                    requestJsonObject(false, true, selectedGameId);
                                });
                    } else {
                        builder = new CFAlertDialog.Builder(this)
                                .setCancelable(true)
                                .setDialogStyle(CFAlertDialog.CFAlertStyle.BOTTOM_SHEET)
                                .setTitle(getString(R.string.error_dialog_title))
                                .setMessage(getString(R.string.error_dialog_message))
                                .addButton(getString(R.string.error_dialog_button_retry), -1, -1, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialog, which) -> {
                                    dialog.dismiss();
                                    requestJsonObject(false, true, selectedGameId);
                                });
                    }

                    long diff = new Date().getTime() - requestStart.getTime();
                    new Handler().postDelayed(() -> {
                        CommonUtils.hideLoadingBar();

                        setRefreshing(false);

                        try {
                            builder.show();
                        } catch (Exception showError) {
                            FirebaseCrashlytics.getInstance().log(showError.getLocalizedMessage());
                            FirebaseCrashlytics.getInstance().recordException(showError);
                        }
                    }, loading_delay - diff);
                });

        // Volley runs the request off the main thread and delivers both callbacks on it, so they
        // can touch views and create Handlers on the main looper.
        queue.add(stringRequest);
    }

    /**
     * Always 0 here. The fragment passes it straight to the GeneratorAdapter constructor.
     */
    public int getAdSize() {
        return 0;
    }
}
