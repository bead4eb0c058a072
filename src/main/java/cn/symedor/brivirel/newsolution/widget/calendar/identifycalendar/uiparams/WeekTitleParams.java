package cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.uiparams;

import java.util.ArrayList;

/**
 * How the week title row of the calendar is drawn: cell size, label order (show type) and one
 * colour resource per label.
 */
public class WeekTitleParams {
    private float unitWidth;
    private float unitHeight;
    private int showType;
    private ArrayList<Integer> colorlist;

    public float getUnitWidth() {
        return unitWidth;
    }

    public float getUnitHeight() {
        return unitHeight;
    }

    public int getShowType() {
        return showType;
    }

    public ArrayList<Integer> getColorlist() {
        return colorlist;
    }

    public static final class Builder {
        private float unitWidth;
        private float unitHeight;
        private int showType;
        private ArrayList<Integer> colorlist;

        public Builder withUnitWidth(float unitWidth) {
            this.unitWidth = unitWidth;
            return this;
        }

        public Builder withUnitHeight(float unitHeight) {
            this.unitHeight = unitHeight;
            return this;
        }

        public Builder withShowType(int showType) {
            this.showType = showType;
            return this;
        }

        public Builder withColorlist(ArrayList<Integer> colorlist) {
            this.colorlist = colorlist;
            return this;
        }

        public WeekTitleParams build() {
            WeekTitleParams weekTitleParams = new WeekTitleParams();
            weekTitleParams.unitWidth = unitWidth;
            weekTitleParams.unitHeight = unitHeight;
            weekTitleParams.showType = showType;
            weekTitleParams.colorlist = colorlist;
            return weekTitleParams;
        }
    }
}
