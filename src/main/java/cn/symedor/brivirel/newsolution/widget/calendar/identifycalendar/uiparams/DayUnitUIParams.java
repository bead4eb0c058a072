/*
 * Holds the display settings for one calendar day cell. It stores the year, month, date and week
 * values as text, the cell's width and height, and colours for the day text and the background. It
 * also holds four text labels, named down, right, up and left, each with its own colour, plus an
 * int shape code for the background. Values are filled either through the plain setters or through
 * the nested Builder, which collects the same fields and copies them into a new instance in
 * build(). Every field except the shape is a boxed type, so a value that was never set reads as
 * null and readers must check for it.
 */
package cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.uiparams;

public class DayUnitUIParams {
    /**
     * The date parts are kept as strings, so whatever text the caller passes is stored as given,
     * leading zeros or null included; nothing here checks that they form a real date.
     */
    private String unitYearNum;
    private String unitMonthNum;
    private String unitDateNum;
    private String unitWeekNum;
    /**
     * Width and height are boxed Floats: null means no size was supplied, and unboxing a null into
     * float arithmetic throws NullPointerException.
     */
    private Float unitWidth;
    private Float unitHeight;
    /**
     * Colours are boxed Integers so that null can mean "not set", which stays distinct from every
     * real int colour value, including 0.
     */
    private Integer unitDayTextColor;
    private Integer unitDayBackgroundColor;

    /**
     * Four side-named labels, each paired with a colour field; text and colour are set separately,
     * so either one can be non-null while its partner is still null.
     */
    private Integer unitDownTextColor;
    private String unitDownText;
    private Integer unitRightTextColor;
    private String unitRightText;
    private Integer unitUpTextColor;
    private String unitUpText;
    private Integer unitLeftTextColor;
    private String unitLeftText;

    /**
     * Unlike the other fields this one is a primitive int, so it can never be null and reads as 0
     * when it was never set; the class gives no meaning to any of its values.
     */
    private int unitBgShape;

    public String getUnitYearNum() {
        return unitYearNum;
    }

    public void setUnitYearNum(String unitYearNum) {
        this.unitYearNum = unitYearNum;
    }

    public String getUnitMonthNum() {
        return unitMonthNum;
    }

    public void setUnitMonthNum(String unitMonthNum) {
        this.unitMonthNum = unitMonthNum;
    }

    public String getUnitDateNum() {
        return unitDateNum;
    }

    public void setUnitDateNum(String unitDateNum) {
        this.unitDateNum = unitDateNum;
    }

    public String getUnitWeekNum() {
        return unitWeekNum;
    }

    public void setUnitWeekNum(String unitWeekNum) {
        this.unitWeekNum = unitWeekNum;
    }

    public Float getUnitWidth() {
        return unitWidth;
    }

    public void setUnitWidth(Float unitWidth) {
        this.unitWidth = unitWidth;
    }

    public Float getUnitHeight() {
        return unitHeight;
    }

    public void setUnitHeight(Float unitHeight) {
        this.unitHeight = unitHeight;
    }

    public Integer getUnitDayTextColor() {
        return unitDayTextColor;
    }

    public void setUnitDayTextColor(Integer unitDayTextColor) {
        this.unitDayTextColor = unitDayTextColor;
    }

    public Integer getUnitDayBackgroundColor() {
        return unitDayBackgroundColor;
    }

    public void setUnitDayBackgroundColor(Integer unitDayBackgroundColor) {
        this.unitDayBackgroundColor = unitDayBackgroundColor;
    }

    public Integer getUnitDownTextColor() {
        return unitDownTextColor;
    }

    public void setUnitDownTextColor(Integer unitDownTextColor) {
        this.unitDownTextColor = unitDownTextColor;
    }

    public String getUnitDownText() {
        return unitDownText;
    }

    public void setUnitDownText(String unitDownText) {
        this.unitDownText = unitDownText;
    }

    public Integer getUnitRightTextColor() {
        return unitRightTextColor;
    }

    public void setUnitRightTextColor(Integer unitRightTextColor) {
        this.unitRightTextColor = unitRightTextColor;
    }

    public String getUnitRightText() {
        return unitRightText;
    }

    public void setUnitRightText(String unitRightText) {
        this.unitRightText = unitRightText;
    }

    public Integer getUnitUpTextColor() {
        return unitUpTextColor;
    }

    public void setUnitUpTextColor(Integer unitUpTextColor) {
        this.unitUpTextColor = unitUpTextColor;
    }

    public String getUnitUpText() {
        return unitUpText;
    }

    public void setUnitUpText(String unitUpText) {
        this.unitUpText = unitUpText;
    }

    public Integer getUnitLeftTextColor() {
        return unitLeftTextColor;
    }

    public void setUnitLeftTextColor(Integer unitLeftTextColor) {
        this.unitLeftTextColor = unitLeftTextColor;
    }

    public String getUnitLeftText() {
        return unitLeftText;
    }

    public void setUnitLeftText(String unitLeftText) {
        this.unitLeftText = unitLeftText;
    }

    /**
     * Returns 0 if neither setUnitBgShape nor Builder.withUnitBgShape was ever called.
     */
    public int getUnitBgShape() {
        return unitBgShape;
    }

    public void setUnitBgShape(int unitBgShape) {
        this.unitBgShape = unitBgShape;
    }

    /**
     * Fluent builder: each with-method stores one value and returns this same Builder so calls can
     * be chained. A builder can be reused, because each build() makes a fresh DayUnitUIParams from
     * the values it holds at that moment.
     */
    public static final class Builder {
        private String unitYearNum;
        private String unitMonthNum;
        private String unitDateNum;
        private String unitWeekNum;
        private Float unitWidth;
        private Float unitHeight;
        private Integer unitDayTextColor;
        private Integer unitDayBackgroundColor;
        private Integer unitDownTextColor;
        private String unitDownText;
        private Integer unitRightTextColor;
        private String unitRightText;
        private Integer unitUpTextColor;
        private String unitUpText;
        private Integer unitLeftTextColor;
        private String unitLeftText;
        private int unitBgShape;

        /**
         * Static factory that does the same as new Builder(); every field starts as null except
         * the shape, which starts at 0.
         */
        public static Builder aDayUnitUIParams() {
            return new Builder();
        }

        /**
         * Calling a with-method twice keeps the last value, and passing null clears a value that
         * was set earlier.
         */
        public Builder withUnitYearNum(String unitYearNum) {
            this.unitYearNum = unitYearNum;
            return this;
        }

        public Builder withUnitMonthNum(String unitMonthNum) {
            this.unitMonthNum = unitMonthNum;
            return this;
        }

        public Builder withUnitDateNum(String unitDateNum) {
            this.unitDateNum = unitDateNum;
            return this;
        }

        public Builder withUnitWeekNum(String unitWeekNum) {
            this.unitWeekNum = unitWeekNum;
            return this;
        }

        public Builder withUnitWidth(Float unitWidth) {
            this.unitWidth = unitWidth;
            return this;
        }

        public Builder withUnitHeight(Float unitHeight) {
            this.unitHeight = unitHeight;
            return this;
        }

        public Builder withUnitDayTextColor(Integer unitDayTextColor) {
            this.unitDayTextColor = unitDayTextColor;
            return this;
        }

        public Builder withUnitDayBackgroundColor(Integer unitDayBackgroundColor) {
            this.unitDayBackgroundColor = unitDayBackgroundColor;
            return this;
        }

        public Builder withUnitDownTextColor(Integer unitDownTextColor) {
            this.unitDownTextColor = unitDownTextColor;
            return this;
        }

        public Builder withUnitDownText(String unitDownText) {
            this.unitDownText = unitDownText;
            return this;
        }

        public Builder withUnitRightTextColor(Integer unitRightTextColor) {
            this.unitRightTextColor = unitRightTextColor;
            return this;
        }

        public Builder withUnitRightText(String unitRightText) {
            this.unitRightText = unitRightText;
            return this;
        }

        public Builder withUnitUpTextColor(Integer unitUpTextColor) {
            this.unitUpTextColor = unitUpTextColor;
            return this;
        }

        public Builder withUnitUpText(String unitUpText) {
            this.unitUpText = unitUpText;
            return this;
        }

        public Builder withUnitLeftTextColor(Integer unitLeftTextColor) {
            this.unitLeftTextColor = unitLeftTextColor;
            return this;
        }

        public Builder withUnitLeftText(String unitLeftText) {
            this.unitLeftText = unitLeftText;
            return this;
        }

        /**
         * Takes a primitive int, so the shape cannot be cleared back to null; passing 0 gives the
         * same result as never calling this method.
         */
        public Builder withUnitBgShape(int unitBgShape) {
            this.unitBgShape = unitBgShape;
            return this;
        }

        /**
         * Copies all seventeen builder fields through the public setters into a new object. Later
         * changes to the builder do not reach objects already built. The String, Float and Integer
         * values are shared references, which has no effect because those types are immutable.
         */
        public DayUnitUIParams build() {
            DayUnitUIParams dayUnitUIParams = new DayUnitUIParams();
            dayUnitUIParams.setUnitYearNum(unitYearNum);
            dayUnitUIParams.setUnitMonthNum(unitMonthNum);
            dayUnitUIParams.setUnitDateNum(unitDateNum);
            dayUnitUIParams.setUnitWeekNum(unitWeekNum);
            dayUnitUIParams.setUnitWidth(unitWidth);
            dayUnitUIParams.setUnitHeight(unitHeight);
            dayUnitUIParams.setUnitDayTextColor(unitDayTextColor);
            dayUnitUIParams.setUnitDayBackgroundColor(unitDayBackgroundColor);
            dayUnitUIParams.setUnitDownTextColor(unitDownTextColor);
            dayUnitUIParams.setUnitDownText(unitDownText);
            dayUnitUIParams.setUnitRightTextColor(unitRightTextColor);
            dayUnitUIParams.setUnitRightText(unitRightText);
            dayUnitUIParams.setUnitUpTextColor(unitUpTextColor);
            dayUnitUIParams.setUnitUpText(unitUpText);
            dayUnitUIParams.setUnitLeftTextColor(unitLeftTextColor);
            dayUnitUIParams.setUnitLeftText(unitLeftText);
            // The shape is copied as a primitive, so the built object holds 0 when withUnitBgShape
            // was never called.
            dayUnitUIParams.setUnitBgShape(unitBgShape);
            return dayUnitUIParams;
        }
    }
}
