package app.movie.repository;

import static com.belvelin.jetmovie.TestSupport.repository;
import static com.belvelin.jetmovie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.state.DetailState;

import com.belvelin.jetmovie.TestSupport;
import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.vo.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startApp();
    }

    private static <T> DetailState<T> observeUntilSuccess(LiveData<DetailState<T>> live) {
        List<DetailState<T>> states = new ArrayList<>();
        live.observeForever(states::add);
        waitUntil(() -> !states.isEmpty() && states.get(states.size() - 1).status == Status.SUCCESS
                && states.get(states.size() - 1).data != null);
        return states.get(states.size() - 1);
    }

    @Test
    public void trendingListIsFetchedFromPageOneAndStored() {
        MovieTvRepository repository = repository();
        DetailState<PagedList<DataMovieTVEntity>> state = observeUntilSuccess(new TrendingResource(repository, repository.appExecutors).result);
        waitUntil(() -> state.data.size() == 10);
        assertEquals("Iron Harbor", state.data.get(0).getTitle());
        assertEquals("Harbor Lights", state.data.get(1).getName());
    }
}
