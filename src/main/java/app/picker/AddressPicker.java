/*
 * Contract for a picker exposing the selected province, city and area, with a reset.
 */
package app.picker;

public interface AddressPicker {
    void reset();

    String getArea();

    String getCity();

    String getProvince();
}
