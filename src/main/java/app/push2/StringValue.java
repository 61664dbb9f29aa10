/*
 * An immutable holder of a single String. The no-argument constructor stores an empty string.
 */
package app.push2;

public final class StringValue {
    public final String value;

    public StringValue() {
        this("");
    }

    public StringValue(String value) {
        this.value = value;
    }
}
