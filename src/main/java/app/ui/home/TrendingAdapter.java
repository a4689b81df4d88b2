/*
 * Renders paged movie and TV entities as trending slides, each showing a backdrop image, title,
 * numeric rating, star rating and first genre. onCreateViewHolder inflates the slide layout,
 * checks that every required child view exists and builds a binding. onBindViewHolder fills those
 * views from the entity and sets a listener that opens the detail screen. The diff callback
 * matches items across page lists by id.
 */
package app.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MovieItemBinding;
import com.belvelin.jetmovie.R;
import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.bumptech.glide.Glide;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TrendingAdapter extends PagedListAdapter<DataMovieTVEntity, TrendingAdapter.TrendingViewHolder> {

    /**
     * One stateless callback instance serves every adapter.
     */
    public final static TrendingDiffCallback DIFF_CALLBACK = new TrendingDiffCallback();

    /**
     * As an inner class, each holder keeps a reference to its enclosing adapter.
     */
    public final class TrendingViewHolder extends RecyclerView.ViewHolder {

        public final MovieItemBinding binding;

        public TrendingViewHolder(MovieItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public TrendingAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public TrendingAdapter.TrendingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_slider_home, parent, false);
        // missingId is advanced before each lookup so that it names the view that failed. For
        // example, if the rating bar is absent, the poster and layout lookups succeed, missingId
        // is left at rb_ratingFeatured, and the exception reports that resource.
        int missingId = R.id.iv_slide_home;
        AppCompatImageView poster = view.findViewById(R.id.iv_slide_home);
        if (poster != null) {
            missingId = R.id.ll_slide_home;
            LinearLayout slideLayout = view.findViewById(R.id.ll_slide_home);
            if (slideLayout != null) {
                missingId = R.id.rb_ratingFeatured;
                AppCompatRatingBar rating = view.findViewById(R.id.rb_ratingFeatured);
                if (rating != null) {
                    missingId = R.id.tv_genreFeatured;
                    TextView genre = view.findViewById(R.id.tv_genreFeatured);
                    if (genre != null) {
                        missingId = R.id.tv_ratingFeatured;
                        TextView ratingText = view.findViewById(R.id.tv_ratingFeatured);
                        if (ratingText != null) {
                            missingId = R.id.tv_titleFeatured;
                            TextView title = view.findViewById(R.id.tv_titleFeatured);
                            if (title != null) {
                                MovieItemBinding binding = new MovieItemBinding((ConstraintLayout) view, poster,
                                        slideLayout, rating, title, ratingText, genre);
                                return new TrendingViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull TrendingViewHolder holder, int position) {
        DataMovieTVEntity trending = getItem(position);
        // Placeholder rows that are not loaded yet come back as null and are skipped.
        if (trending != null) {
            // The slide uses the backdrop path rather than the poster path that the poster adapter
            // uses.
            String imageUrl = "https://image.tmdb.org/t/p/w500" + trending.getBackDropPath();
            Glide.with(holder.itemView.getContext()).load(imageUrl)
                    .error(R.drawable.ic_broken_image)
                    .placeholder(R.drawable.ic_no_image)
                    .into(holder.binding.poster);
            TextView titleView = holder.binding.title;
            String name = trending.getName();
            // The name is used when present, otherwise the title; if both are null, setText(null)
            // leaves the view empty.
            if (name == null) {
                name = trending.getTitle();
            }
            titleView.setText(name);
            holder.binding.ratingText.setText(String.valueOf(trending.getVote()));
            TextView genreView = holder.binding.genre;
            String genre = trending.getGenre();
            // Shows only the first comma-separated genre, so "Action,Drama" shows "Action". A
            // genre with no comma is shown whole, and a null genre clears the text.
            genreView.setText(genre == null ? null : CollectionsKt.first(StringsKt.split(genre, new String[]{","}, false, 0)));
            RatingBar ratingBar = holder.binding.rating;
            Double vote = trending.getVote();
            // checkNotNull throws a NullPointerException for a null vote, so every bound entity
            // must carry one.
            Intrinsics.checkNotNull(vote);
            // The vote is passed to the bar unscaled, so 7.5 sets a rating of 7.5 within whatever
            // range the layout gives the bar.
            ratingBar.setRating((float) vote.doubleValue());
            // A new listener on each bind keeps the click tied to the entity now shown in this
            // recycled holder.
            holder.itemView.setOnClickListener(new TrendingClickListener(holder, trending));
        }
    }

    final static class TrendingDiffCallback extends DiffUtil.ItemCallback<DataMovieTVEntity> {

        @Override
        public boolean areItemsTheSame(DataMovieTVEntity oldItem, DataMovieTVEntity newItem) {
            // Items are the same when their ids are; contents compare the whole entity.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(DataMovieTVEntity oldItem, DataMovieTVEntity newItem) {
            // Compares whole entities with their own equals, so a field change on the same id
            // rebinds that row.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }
}
