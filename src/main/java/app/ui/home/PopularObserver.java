package app.ui.home;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import app.state.DetailState;
import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.ui.home.PopularFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a paged-list state to the popular list UI by status ordinal: 0 submits data, 1 shows an
 * error toast, 2 shows loading.
 */
public final class PopularObserver implements Observer<DetailState<PagedList<DataMovieTVEntity>>> {
    public final PopularFragment fragment;

    public PopularObserver(PopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(DetailState<PagedList<DataMovieTVEntity>> listDetailState) {
        PopularFragment fragment = this.fragment;
        // A null state is ignored and leaves the current UI unchanged.
        if (listDetailState == null) {
            return;
        }
        int ordinal = listDetailState.status.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return;
                }
                fragment.showLoading(true);
                return;
            }
            fragment.showLoading(false);
            // The toast says "Trending" although this observer feeds the popular adapter.
            Toast.makeText(fragment.requireContext(), "Trending: Failed to get Data", Toast.LENGTH_SHORT).show();
            return;
        }

        fragment.showLoading(false);
        PagedListAdapter adapter = fragment.popularAdapter;
        if (adapter != null) {
            adapter.submitList(listDetailState.data);
        } else {
            // Submitting before the fragment sets popularAdapter ends here with an
            // uninitialized-property exception.
            Intrinsics.throwUninitializedPropertyAccessException("popularAdapter");
            throw null;
        }
    }
}
