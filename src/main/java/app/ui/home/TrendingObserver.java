/*
 * Drives the trending section of PopularFragment from a stream of paged-list states. On success it
 * submits the list to trendingAdapter and hides loading. On error it hides loading and shows the
 * empty view and a toast. While loading, it shows the spinner unless the state already carries an
 * empty list.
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

public final class TrendingObserver implements Observer<DetailState<PagedList<DataMovieTVEntity>>> {
    public final PopularFragment fragment;

    public TrendingObserver(PopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(DetailState<PagedList<DataMovieTVEntity>> listDetailState) {
        if (listDetailState != null) {
            Status status = listDetailState.status;
            if (status == Status.SUCCESS) {
                // A success state with no data is ignored, so the loading indicator keeps its
                // current state.
                if (listDetailState.data == null) {
                    return;
                }
                PagedListAdapter adapter = fragment.trendingAdapter;
                if (adapter != null) {
                    // The list is submitted first and loading is hidden afterwards, only when the
                    // adapter exists.
                    adapter.submitList(listDetailState.data);
                    fragment.showLoading(false);
                    return;
                }
                // Throws when the fragment has not yet set trendingAdapter, so this observer must
                // be attached after the adapter is created.
                Intrinsics.throwUninitializedPropertyAccessException("trendingAdapter");
                throw null;
            } else if (status == Status.ERROR) {
                fragment.showLoading(false);
                fragment.showEmptyView(true);
                Toast.makeText(fragment.requireContext(), "Popular: Failed to get Data", Toast.LENGTH_SHORT).show();
            } else if (status == Status.LOADING) {
                PagedList<DataMovieTVEntity> pagedList = listDetailState.data;
                Integer size = pagedList == null ? null : Integer.valueOf(pagedList.size());
                // With null data or a non-empty list, for example 20 cached items, the spinner
                // shows and the empty view hides. A list of size 0 only hides the spinner and
                // leaves the empty view as it was.
                if (size == null || size.intValue() != 0) {
                    fragment.showLoading(true);
                    fragment.showEmptyView(false);
                    return;
                }
                fragment.showLoading(false);
            }
        }
    }
}
