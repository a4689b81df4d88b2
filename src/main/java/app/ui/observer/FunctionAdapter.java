package app.ui.observer;

// Wraps a function object so it can be handed over as a listener.
public final class FunctionAdapter implements b.r.x.c_2.b_2 {
    /**
     * Holds the wrapped function; nothing in this class ever calls it.
     */
    public final d.s.a.a_2 function;

    public FunctionAdapter(d.s.a.a_2 function) {
      this.function = function;
    }
  }
