package cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.databean;

/**
 * One day cell handed to the calendar view: its date, weekday, number colour type and
 * background shape type.
 */
public class DayUnitParams {
    private long startTime;
    private long endTime;
    private int weekDay;
    private int day;
    private int month;
    private int year;
    private int numColorType;
    private int bgShapeType;

    public int getWeekDay() {
        return weekDay;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int getNumColorType() {
        return numColorType;
    }

    public int getBgShapeType() {
        return bgShapeType;
    }

    public static final class Builder {
        private long startTime;
        private long endTime;
        private int weekDay;
        private int day;
        private int month;
        private int year;
        private int numColorType;
        private int bgShapeType;

        public Builder withStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder withEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder withWeekDay(int weekDay) {
            this.weekDay = weekDay;
            return this;
        }

        public Builder withDay(int day) {
            this.day = day;
            return this;
        }

        public Builder withMonth(int month) {
            this.month = month;
            return this;
        }

        public Builder withYear(int year) {
            this.year = year;
            return this;
        }

        public Builder withNumColorType(int numColorType) {
            this.numColorType = numColorType;
            return this;
        }

        public Builder withBgShapeType(int bgShapeType) {
            this.bgShapeType = bgShapeType;
            return this;
        }

        public DayUnitParams build() {
            DayUnitParams params = new DayUnitParams();
            params.startTime = startTime;
            params.endTime = endTime;
            params.weekDay = weekDay;
            params.day = day;
            params.month = month;
            params.year = year;
            params.numColorType = numColorType;
            params.bgShapeType = bgShapeType;
            return params;
        }
    }
}
