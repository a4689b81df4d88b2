package app.glide;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.movie.repository.MovieTvRepository;
import app.ui.detail.observer.DetailViewModel;
import app.ui.home.GenreViewModel;
import app.watchlist.WatchListViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * @variable instance
     * @TYPE ViewModelFactory
     */
    public static volatile ViewModelFactory instance;

    public final MovieTvRepository dataRepository;

    /**
     * @variable companion
     * @TYPE Companion
     * @concent mengatur sebagai companion object pada aplikasi ini
     */
    public static final Companion companion = new Companion();

    /**
     * @constructor , Repository
     * @FUNCTION Membuat Object dari ViewModelFactory berdasarkan data yang sudah di Provide
     *           dari sisi Repository
     */
    public ViewModelFactory(MovieTvRepository dataRepository) {
        this.dataRepository = dataRepository;
    }

    /**
     * @FUNCTION membuat ViewModel sesuai kelas yang diminta
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");

            T viewModel;
            // isAssignableFrom also matches a requested supertype, so order decides which class
            // answers it.
            if (modelClass.isAssignableFrom(GenreViewModel.class)) {
                viewModel = (T) new GenreViewModel(this.dataRepository);
            } else if (modelClass.isAssignableFrom(DetailViewModel.class)) {
                viewModel = (T) new DetailViewModel(this.dataRepository);
            } else {
                if (!modelClass.isAssignableFrom(WatchListViewModel.class)) {
                    throw new Throwable(Intrinsics.stringPlus("Unknown ViewModel class: ", modelClass.getName()));
                }
                viewModel = (T) new WatchListViewModel(this.dataRepository);
            }

            return viewModel;
        } catch (Throwable throwable) {
            // Any Throwable, including the unknown-class one, leaves unchanged and undeclared.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Companion Object
     */
    public static final class Companion {

        public Companion() {
        }

        /**@FUNCTION mengambil instance dari viewmodel
         * @return nilai return dari getInstance adalah sebuah ViewModelFactory
         */
        public final ViewModelFactory getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            ViewModelFactory instance = ViewModelFactory.instance;
            // Double-checked locking: the volatile field lets later calls skip the lock, and the
            // second read stops two threads that both saw null from making two factories.
            if (instance == null) {
                synchronized (this) {
                    instance = ViewModelFactory.instance;
                    if (instance == null) {
                        // Only the first context builds the repository; later contexts are checked
                        // for null but not used.
                        instance = new ViewModelFactory(RepositoryProviderKt.provideRepository(context));
                        ViewModelFactory.instance = instance;
                    }
                }
            }

            return instance;
        }
    }

}
