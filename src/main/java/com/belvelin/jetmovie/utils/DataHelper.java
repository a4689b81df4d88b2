package com.belvelin.jetmovie.utils;

import com.belvelin.jetmovie.data.source.local.entity.GenreEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The genres loaded so far (movie and tv), for naming the genre ids of list items.
 */
public final class DataHelper {
    /**
     * Iteration in getGenreNames works on a snapshot, so genres added from another thread
     * meanwhile do not throw. The list may hold one genre twice when it comes from both the movie
     * and tv lists.
     */
    public static final List<GenreEntity> genres = new CopyOnWriteArrayList<>();

    /**
     * The names of the given genre ids that are known, in the ids' order, joined by ", ".
     */
    public static String getGenreNames(List<Integer> genreIds) {
        List<String> names = new ArrayList<>();
        if (genreIds != null) {
            for (Integer id : genreIds) {
                for (GenreEntity genre : genres) {
                    if (id != null && genre.getId() == id) {
                        names.add(genre.getName());
                        // Takes the first match, so an id listed twice gives one name.
                        break;
                    }
                }
            }
        }
        return String.join(", ", names);
    }
}
