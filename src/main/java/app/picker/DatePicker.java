/*
 * Contract for a day picker holding a year, month and selected day, settable together or
 * separately.
 */
package app.picker;

public interface DatePicker {
    int getCurrentDay();

    int getMonth();

    int getSelectedDay();

    int getYear();

    void setDate(int year, int month);

    void setMonth(int month);

    void setSelectedDay(int day);

    void setYear(int year);
}
