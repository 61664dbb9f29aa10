/*
 * Holds no members, and its private constructor stops any instance from being created.
 */
package app.buildinfo;

public final class ConstantsHolder {

  private ConstantsHolder() {
  }
}
