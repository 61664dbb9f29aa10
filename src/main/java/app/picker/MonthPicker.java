/*
 * Contract for a month picker that tracks a selected month alongside the current one.
 */
package app.picker;

public interface MonthPicker {
    int getCurrentMonth();

    int getSelectedMonth();

    void setSelectedMonth(int month);
}
