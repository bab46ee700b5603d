/*
 * Paging source factory for series lists: each invoke asks the repository's series DAO for a
 * paging source and returns it as is.
 */
package unnamed;

import androidx.paging.PagingSource;

import solvotor.pro.data.entity.SeriesEntity;
import solvotor.pro.data.repository.SeriesRepository;

import kotlin.jvm.functions.Function0;

public final class SeriesListSupplier implements Function0<PagingSource<Integer, SeriesEntity>> {
    public final SeriesRepository repository;
    public final int kind;

    public SeriesListSupplier(SeriesRepository repository, int access) {
        kind = access;
        this.repository = repository;
    }

    @Override
    public final PagingSource<Integer, SeriesEntity> invoke() {
        // Kind 0 selects recently added series; every other kind selects top-rated series.
        switch (kind) {
            case 0:
                return repository.seriesDao.getRecentlyAddedSeries();
            default:
                return repository.seriesDao.getTopRatedSeries();
        }
    }
}
