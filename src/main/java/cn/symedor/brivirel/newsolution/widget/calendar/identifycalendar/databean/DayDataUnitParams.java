/*
 * Holds one calendar cell: its Gregorian date, weekday, lunar indices and four display flags.
 * Instances can be changed through setters and are normally assembled by the nested Builder, which
 * copies each staged value into a new object at build time. CalendarDateManage builds 42 of them
 * per page and sets every lunar index to 0.
 */
package cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.databean;

public class DayDataUnitParams {
    private int day; // 日
    /**
     * 0-based like Calendar.MONTH when filled by CalendarDateManage; day above is the 1-based day
     * of the month.
     */
    private int month; // 月
    private int year; // 年
    /**
     * 1 for Monday to 7 for Sunday, as produced by CalendarDateManage.getDayOfWeekByDate.
     */
    private int weekIndex; // 星期
    private int dayLunarIndex;  // 农历日
    private int monthLunarIndex; // 农历月
    private int yearLunarIndex; // 农历年
    /**
     * True for weekIndex 6 or 7 when built by CalendarDateManage.
     */
    private boolean isWeedkend;
    /**
     * Set when the cell's time falls between today's start and end milliseconds.
     */
    private boolean isChoosed;
    private boolean isCurrentDay; // 是否是当天
    private boolean isCurrentMonth; // 是否是本月

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        isCurrentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return isCurrentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        isCurrentDay = currentDay;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public boolean isWeedkend() {
        return isWeedkend;
    }

    public void setWeedkend(boolean weedkend) {
        isWeedkend = weedkend;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getWeekIndex() {
        return weekIndex;
    }

    public void setWeekIndex(int weekIndex) {
        this.weekIndex = weekIndex;
    }

    public int getDayLunarIndex() {
        return dayLunarIndex;
    }

    public void setDayLunarIndex(int dayLunarIndex) {
        this.dayLunarIndex = dayLunarIndex;
    }

    public int getMonthLunarIndex() {
        return monthLunarIndex;
    }

    public void setMonthLunarIndex(int monthLunarIndex) {
        this.monthLunarIndex = monthLunarIndex;
    }

    public int getYearLunarIndex() {
        return yearLunarIndex;
    }

    public void setYearLunarIndex(int yearLunarIndex) {
        this.yearLunarIndex = yearLunarIndex;
    }

    /**
     * Fields left unset default to 0 or false. build does not reset the builder, so one builder
     * can produce several instances that share its staged values.
     */
    public static final class Builder {
        private int day;
        private int month;
        private int year;
        private int weekIndex;
        private int dayLunarIndex;
        private int monthLunarIndex;
        private int yearLunarIndex;
        private boolean isWeedkend;
        private boolean isChoosed;
        private boolean isCurrentDay;
        private boolean isCurrentMonth;

        /**
         * Same as calling the Builder constructor directly.
         */
        public static Builder aDayDataUnitParams() {
            return new Builder();
        }

        public Builder withIsCurrentMonth(boolean val) {
            isCurrentMonth = val;
            return this;
        }

        public Builder withIsCurrentDay(boolean val) {
            isCurrentDay = val;
            return this;
        }

        public Builder withIsChoosed(boolean val) {
            isChoosed = val;
            return this;
        }

        public Builder withIsWeedkend(boolean val) {
            isWeedkend = val;
            return this;
        }

        public Builder withDay(int val) {
            day = val;
            return this;
        }

        public Builder withMonth(int val) {
            month = val;
            return this;
        }

        public Builder withYear(int val) {
            year = val;
            return this;
        }

        public Builder withWeekIndex(int val) {
            weekIndex = val;
            return this;
        }

        public Builder withDayLunarIndex(int val) {
            dayLunarIndex = val;
            return this;
        }

        public Builder withMonthLunarIndex(int val) {
            monthLunarIndex = val;
            return this;
        }

        public Builder withYearLunarIndex(int val) {
            yearLunarIndex = val;
            return this;
        }

        /**
         * Date and lunar fields go through setters, while the four flags are written straight to
         * the private fields, which the nested class may access.
         */
        public DayDataUnitParams build() {
            DayDataUnitParams dayDataUnitParams = new DayDataUnitParams();
            dayDataUnitParams.setDay(day);
            dayDataUnitParams.setMonth(month);
            dayDataUnitParams.setYear(year);
            dayDataUnitParams.setWeekIndex(weekIndex);
            dayDataUnitParams.setDayLunarIndex(dayLunarIndex);
            dayDataUnitParams.setMonthLunarIndex(monthLunarIndex);
            dayDataUnitParams.setYearLunarIndex(yearLunarIndex);
            dayDataUnitParams.isWeedkend = this.isWeedkend;
            dayDataUnitParams.isChoosed = this.isChoosed;
            dayDataUnitParams.isCurrentDay = this.isCurrentDay;
            dayDataUnitParams.isCurrentMonth = this.isCurrentMonth;
            return dayDataUnitParams;
        }
    }
}
