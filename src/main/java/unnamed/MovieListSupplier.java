/*
 * Supplier that queries one of two movie lists from the repository's DAO each time it is invoked.
 */
package unnamed;

import solvotor.pro.data.repository.MovieRepository;

import kotlin.jvm.functions.Function0;

public final class MovieListSupplier implements Function0 {
    public final MovieRepository repository;
    public final int action;

    public MovieListSupplier(MovieRepository repository, int action) {
        this.action = action;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        // Action 0 returns recently added movies; every other value returns top-rated ones.
        switch (this.action) {
            case 0:
                return this.repository.movieDao.getRecentlyAddedMovies();
            default:
                return this.repository.movieDao.getTopRatedMovies();
        }
    }
}
