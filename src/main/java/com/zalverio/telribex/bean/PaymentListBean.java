/*
 * Holds one page of payment history: the total page count and that page's payment rows. Each row
 * holds only Strings such as paid time, amount, order number and pay type. paidtime is the only
 * row field that can be changed after creation.
 */
package com.zalverio.telribex.bean;

import java.io.Serializable;
import java.util.List;

public class PaymentListBean implements Serializable {
    int totalpage;

    public int getTotalpage() {
        return totalpage;
    }

    List<PaymentBean> list;

    public List<PaymentBean> getList() {
        return list;
    }

    /**
     * A non-static inner class, so each PaymentBean belongs to an enclosing PaymentListBean
     * instance and keeps a reference to it.
     */
    public class PaymentBean {
        String paidtime, paid, amount, duration, orderno, subject, count, paytype;

        public String getAmount() {
            return amount;
        }

        public String getCount() {
            return count;
        }

        public String getDuration() {
            return duration;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getPaid() {
            return paid;
        }

        public String getPaidtime() {
            return paidtime;
        }

        public String getPaytype() {
            return paytype;
        }

        /**
         * The only setter in the row. The other fields stay as they were loaded.
         */
        public void setPaidtime(String paidtime) {
            this.paidtime = paidtime;
        }

        public String getSubject() {
            return subject;
        }

    }
}
