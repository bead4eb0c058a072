package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.List;

public class PaymentDetailBean implements Serializable {
    private String materialUse;
    private List<DetailsBean> details;

    public void setMaterialUse(String materialUse) {
        this.materialUse = materialUse;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public static class DetailsBean implements Serializable {
        private PaymentBean payment;

        public void setPayment(PaymentBean payment) {
            this.payment = payment;
        }

        public static class PaymentBean implements Serializable {
            private String amount;
            private String data;
            private String method;
            private String payee;
            private String reason;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public String getMethod() {
                return method;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public String getPayee() {
                return payee;
            }

            public void setPayee(String payee) {
                this.payee = payee;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }
    }
}
