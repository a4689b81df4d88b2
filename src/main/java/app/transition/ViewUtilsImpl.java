package app.transition;

/**
 * The view helpers that transitions share; ViewUtils holds the one in use.
 */
public class ViewUtilsImpl {
}
