/*
 * Holds a response of info, status and a ResultObject that wraps a single Baromber, unlike
 * BaromberBean, whose ResultObject wraps a list. Baromber keeps a count and ten String fields,
 * type0 to type9, each with its own getter and setter and no conversion. The nested classes are
 * not static, so creating them with new requires an outer BaromberHistoryBean.
 */
package cn.symedor.brivirel.common.service.entity;

public class BaromberHistoryBean {

    private String info;
    private int status;
    private ResultObject resultObject;

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setResultObject(ResultObject resultObject) {
        this.resultObject = resultObject;
    }

    public ResultObject getResultObject() {
        return resultObject;
    }

    public class ResultObject {

        /**
         * A single object, not a list, and null until set.
         */
        private Baromber baromber;

        public void setBaromber(Baromber baromber) {
            this.baromber = baromber;
        }

        public Baromber getBaromber() {
            return baromber;
        }
    }

    public class Baromber {

        /**
         * count is a String, so a caller adding or comparing it must parse it first.
         */
        private String count;
        /**
         * The type fields are declared out of numeric order, but each accessor reads and writes
         * only its own matching field, so type0 through type9 never mix.
         */
        private String type1;
        private String type0;
        private String type3;
        private String type2;
        private String type5;
        private String type4;
        private String type7;
        private String type6;
        private String type9;
        private String type8;

        public void setCount(String count) {
            this.count = count;
        }

        public String getCount() {
            return count;
        }

        public void setType1(String type1) {
            this.type1 = type1;
        }

        public String getType1() {
            return type1;
        }

        public void setType0(String type0) {
            this.type0 = type0;
        }

        public String getType0() {
            return type0;
        }

        public void setType3(String type3) {
            this.type3 = type3;
        }

        public String getType3() {
            return type3;
        }

        public void setType2(String type2) {
            this.type2 = type2;
        }

        public String getType2() {
            return type2;
        }

        public void setType5(String type5) {
            this.type5 = type5;
        }

        public String getType5() {
            return type5;
        }

        public void setType4(String type4) {
            this.type4 = type4;
        }

        public String getType4() {
            return type4;
        }

        public void setType7(String type7) {
            this.type7 = type7;
        }

        public String getType7() {
            return type7;
        }

        public void setType6(String type6) {
            this.type6 = type6;
        }

        public String getType6() {
            return type6;
        }

        public void setType9(String type9) {
            this.type9 = type9;
        }

        public String getType9() {
            return type9;
        }

        public void setType8(String type8) {
            this.type8 = type8;
        }

        public String getType8() {
            return type8;
        }
    }
}
