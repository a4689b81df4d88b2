/*
 * Marker interface with no members, implemented by MovieTvRepository.
 */
package app.movie.repository;

public interface Repository {

}
