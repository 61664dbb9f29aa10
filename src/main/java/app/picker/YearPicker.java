/*
 * Contract for a year picker with a settable start and end range and a selected year.
 */
package app.picker;

public interface YearPicker {
    int getCurrentYear();

    int getSelectedYear();

    int getYearEnd();

    int getYearStart();

    void setSelectedYear(int year);

    void setYearEnd(int end);

    void setYearRange(int start, int end);

    void setYearStart(int start);
}
