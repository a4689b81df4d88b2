/*
 * Drives the popular list section of PopularFragment from a stream of paged-list states. Each
 * state either toggles the fragment's loading indicator, shows a short failure toast, or hands the
 * page list to the fragment's popular adapter.
 */
package app.ui.home;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import app.state.DetailState;
import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.ui.home.PopularFragment;
import com.belvelin.jetmovie.vo.Status;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a paged-list state to the popular list UI by status: SUCCESS submits data, ERROR shows an
 * error toast, LOADING shows loading.
 */
public final class PopularObserver implements Observer<DetailState<PagedList<DataMovieTVEntity>>> {
    public final PopularFragment fragment;

    public PopularObserver(PopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(DetailState<PagedList<DataMovieTVEntity>> listDetailState) {
        // A null state is ignored and the UI stays as it was. A status other than SUCCESS, ERROR
        // or LOADING is also ignored by the checks below.
        if (listDetailState == null) {
            return;
        }
        Status status = listDetailState.status;
        if (status != Status.SUCCESS) {
            if (status != Status.ERROR) {
                if (status != Status.LOADING) {
                    return;
                }
                fragment.showLoading(true);
                return;
            }
            fragment.showLoading(false);
            Toast.makeText(fragment.requireContext(), "Trending: Failed to get Data", Toast.LENGTH_SHORT).show();
            return;
        }

        // Loading is hidden before the list is submitted, so the spinner goes away even when the
        // submitted list is null or empty.
        fragment.showLoading(false);
        PagedListAdapter adapter = fragment.popularAdapter;
        if (adapter != null) {
            adapter.submitList(listDetailState.data);
        } else {
            // The fragment must create popularAdapter before this observer receives a SUCCESS
            // state; otherwise this call throws.
            Intrinsics.throwUninitializedPropertyAccessException("popularAdapter");
            throw null;
        }
    }
}
