/*
 * A public class with no fields or methods.
 */
package app.push2;

public class PushPlaceholder {
}
