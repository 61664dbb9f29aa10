package mvp;

/**
 * The view side of a screen's contract: the screen that receives its presenter's results.
 */
public interface BaseView {
}
