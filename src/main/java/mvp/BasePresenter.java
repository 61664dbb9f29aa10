/*
 * Every lifecycle hook is an empty default, so an implementation compiles with none of them
 * overridden, and a screen may call any of them.
 */
package mvp;

/**
 * The presenter side of a screen's contract. The screens and base classes tell their presenter
 * when it is attached to and detached from its view, each under its own name; a presenter
 * overrides the ones it acts on.
 */
public interface BasePresenter {

    default void attach() {
    }

    default void detach() {
    }

    default void onAttach() {
    }

    default void onDetach() {
    }

    default void onStart() {
    }

    default void detachView() {
    }

    default void clear() {
    }

    default void unsubscribe() {
    }
}
