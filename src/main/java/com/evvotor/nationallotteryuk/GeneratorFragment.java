/*
 * Shows the Generator activity's draws in a pull-to-refresh RecyclerView. Each time the view is
 * created, the fragment reads the activity's shared item list and passes it to a new
 * GeneratorAdapter. A pull starts a request on the activity without the overlay, and on success
 * the activity replaces this fragment with a new one. The activity drives the refresh spinner
 * through setRefreshing.
 */
package com.evvotor.nationallotteryuk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.evvotor.nationallotteryuk.utils.DividerItemDecoration;

import java.util.List;

public class GeneratorFragment extends Fragment {

    private PullRefreshLayout mPullRefresh = null;
    private List<Object> mRecyclerViewItems;
    private Generator activity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, and onCreate runs once per instance. onCreateView
        // therefore looks the activity and its item list up again for each new activity.
        setRetainInstance(true);
        activity = (Generator) getActivity();

        if (activity != null) {
            mRecyclerViewItems = activity.getLottoItems();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        activity = (Generator) getActivity();
        mRecyclerViewItems = activity.getLottoItems();

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(null);

        //pull to refresh
        mPullRefresh = view.findViewById(R.id.pullRefreshLayout);
        // Refreshes without the overlay or the loading bar. Generator's id is fixed at 0, so this
        // request is always for all games.
        mPullRefresh.setOnRefreshListener(() -> activity.requestJsonObject(false, false, activity.getGameId()));

        recyclerView.setHasFixedSize(true); //this will help to keep the view fixed and no resizing will be issued
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Divider line
        Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_drawable);
        recyclerView.addItemDecoration(new DividerItemDecoration(divider));

        GeneratorAdapter lottoAdapter;
        // Generator always returns 0 here, so this screen takes the false branch.
        if(activity.getGameId() > 0)
            lottoAdapter = new GeneratorAdapter(true, activity.getAdSize());
        else
            lottoAdapter = new GeneratorAdapter(false, activity.getAdSize());

        // The adapter gets the list as it stands when the view is built. A refresh builds a new
        // fragment instead of updating this adapter.
        lottoAdapter.addItems(mRecyclerViewItems);
        recyclerView.setAdapter(lottoAdapter);

        return view;
    }

    /**
     * Turning off predictive item animations makes RecyclerView skip its pre-layout pass. An
     * IndexOutOfBoundsException during layout is swallowed, so that layout pass ends early instead
     * of crashing the app.
     */
    static class CustomLinearLayoutManager extends LinearLayoutManager {

        CustomLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException ignored) {
            }
        }
    }

    /**
     * Does nothing until onCreateView has run, as when the activity calls it right after queuing a
     * new fragment.
     */
    public void setRefreshing(boolean refreshing) {
        if(mPullRefresh != null)
            mPullRefresh.setRefreshing(refreshing);
    }
}
