package com.evvotor.nationallotteryuk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.evvotor.nationallotteryuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The launcher screen. Fetches the latest draw of every game, or all draws of the game whose row
 * was tapped, into mLottoItems, places native ads among them and shows them in a freshly created
 * LottoFragment. Its loading follows the same flow as Generator.
 */
public class MainActivity extends AppCompatActivity implements LottoAdapter.Callback {

    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";
    private static final int NUMBER_OF_ADS = 2;

    private LottoFragment lottoFragment;
    private final List<Object> mLottoItems = new ArrayList<>();
    private final List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    /**
     * 0 shows the latest draw of every game; a game's id shows that game's draws.
     */
    private int gameId = 0;
    private final long loading_delay = 1000L;
    private Date requestStart;
    private RequestQueue queue;

    public List<Object> getLottoItems() {
        return mLottoItems;
    }

    public int getGameId() {
        return gameId;
    }

    public int getAdSize() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        requestJsonObject(true, false, gameId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.number_generator);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, Generator.class));
        return true;
    }

    /**
     * A tap on a row or on its More results button shows that game's draws.
     */
    @Override
    public void onGameClick(Integer selectedGameId) {
        gameId = selectedGameId;
        requestJsonObject(true, false, gameId);
    }

    /**
     * From a game's draws, Back returns to the latest results of all games.
     */
    @Override
    public void onBackPressed() {
        if (gameId > 0) {
            gameId = 0;
            requestJsonObject(true, false, gameId);
        } else {
            super.onBackPressed();
        }
    }

    private void loadMenu() {
        lottoFragment = new LottoFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, lottoFragment);
        transaction.commitAllowingStateLoss();
        setLoading();
    }

    private void setRefreshing(boolean refreshing) {
        if (lottoFragment == null) {
            return;
        }
        lottoFragment.setRefreshing(refreshing);
    }

    /**
     * The indicators stay up at least loading_delay from requestStart, as in Generator.
     */
    private void setLoading() {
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

    public void requestJsonObject(Boolean showLoading, Boolean showLoadingBar, Integer selectedGameId) {
        requestStart = new Date();
        if (!showLoadingBar) {
            CommonUtils.hideLoading();
        } else {
            CommonUtils.showLoadingBar();
        }
        setRefreshing(true);

        if (showLoading) {
            CommonUtils.showLoading(this);
        }

        // One Volley queue, made on the first request, serves all of this screen's requests.
        if (queue == null)
            queue = Volley.newRequestQueue(this);
        String mainUrl;
        if (selectedGameId > 0)
            mainUrl = BuildConfig.DRAWS_URL + "game/" + selectedGameId;
        else
            mainUrl = BuildConfig.DRAWS_URL + "all";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, mainUrl,
                response -> {
                    try {
                        Gson gson = new GsonBuilder().create();
                        Draw[] result = gson.fromJson(response, Draw[].class);
                        // Cleared in place: the fragments hold this same list.
                        mLottoItems.clear();
                        mLottoItems.addAll(Arrays.asList(result));
                        loadMenu();
                        loadNativeAds();
                    } catch (JsonSyntaxException e) {
                        FirebaseCrashlytics.getInstance().log(response);
                        FirebaseCrashlytics.getInstance().recordException(e);
                        showErrorDialog(selectedGameId);
                    }
                },
                error -> {
                    FirebaseCrashlytics.getInstance().recordException(error);
                    showErrorDialog(selectedGameId);
                });

        queue.add(stringRequest);
    }

    /**
     * While the full overlay is up, the dialog cannot be cancelled, so the user has to retry;
     * Retry loads again with the loading bar.
     */
    private void showErrorDialog(Integer selectedGameId) {
        CFAlertDialog.Builder builder = new CFAlertDialog.Builder(this)
                .setCancelable(!CommonUtils.isLoading())
                .setDialogStyle(CFAlertDialog.CFAlertStyle.BOTTOM_SHEET)
                .setTitle(getString(R.string.error_dialog_title))
                .setMessage(getString(R.string.error_dialog_message))
                .addButton(getString(R.string.error_dialog_button_retry), -1, -1, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialog, which) -> {
                    dialog.dismiss();
                    requestJsonObject(false, true, selectedGameId);
                });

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
    }

    /**
     * Loads native ads and, once all have arrived, places them among the draws and shows the list
     * again, since the fragment's adapter holds a copy of it.
     */
    private void loadNativeAds() {
        mNativeAds.clear();
        AdLoader adLoader = new AdLoader.Builder(this, AD_UNIT_ID)
                .forUnifiedNativeAd(ad -> {
                    mNativeAds.add(ad);
                    if (mNativeAds.size() == NUMBER_OF_ADS) {
                        int offset = mLottoItems.size() / NUMBER_OF_ADS + 1;
                        int index = 1;
                        for (UnifiedNativeAd nativeAd : mNativeAds) {
                            mLottoItems.add(Math.min(index, mLottoItems.size()), nativeAd);
                            index += offset;
                        }
                        loadMenu();
                    }
                }).build();
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }
}
