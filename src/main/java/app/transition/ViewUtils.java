package app.transition;

public final class ViewUtils {
    public static final ViewUtilsImpl impl = new ViewUtilsImpl();

    private ViewUtils() {
    }
}
