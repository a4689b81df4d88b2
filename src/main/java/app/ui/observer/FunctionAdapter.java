package app.ui.observer;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

// Wraps a function object so it can be handed over as a listener.
public final class FunctionAdapter implements AppBarConfiguration.OnNavigateUpListener {
    /**
     * Holds the wrapped function; onNavigateUp answers with its result.
     */
    public final Function0<Boolean> function;

    public FunctionAdapter(Function0<Boolean> function) {
      this.function = function;
    }

    @Override
    public boolean onNavigateUp() {
      return function.invoke();
    }
  }
