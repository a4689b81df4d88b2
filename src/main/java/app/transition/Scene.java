package app.transition;

/**
 * A scene that a root can be in; TransitionManager reads the root's current one from its
 * transition_current_scene tag.
 */
public class Scene {
}
