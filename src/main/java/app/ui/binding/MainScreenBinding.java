/*
 * Keeps references to the main screen's root layout, bottom navigation bar and toolbar. All three
 * are public final fields, set once in the constructor and never replaced. getRoot returns the
 * root layout that was passed in, the same object as rootView.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final Toolbar toolbar;

  public MainScreenBinding(@NonNull ConstraintLayout rootView,
                          @NonNull AppBarLayout mainAppbar, @NonNull FragmentContainerView container,
                          @NonNull BottomNavigationView bottomNav, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
