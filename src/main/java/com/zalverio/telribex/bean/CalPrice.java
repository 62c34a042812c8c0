package com.zalverio.telribex.bean;

import java.util.List;

/**
 * Price of an order as the server works it out (calc.php, paycharge.php, product.php
 * calc_product_package). Amounts are strings as sent, ready for display.
 */
public class CalPrice extends BaseBean {
    private String total_amount;          //应付总额
    private String deduct;                //抵扣金额
    private String settlement_currency;   //结算币种
    private List<PaymentBean> payment;    //费用明细

    public String getTotal_amount() {
        return total_amount;
    }

    public String getDeduct() {
        return deduct;
    }

    public String getSettlement_currency() {
        return settlement_currency;
    }

    public List<PaymentBean> getPayment() {
        return payment;
    }

    /**
     * One line of the price breakdown. count, name and amount have setters because the pay
     * detail view merges lines of the same price in place.
     */
    public static class PaymentBean {
        private String name;
        private String package_id;
        private String price;
        private String count;
        private String duration;
        private String amount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackage_id() {
            return package_id;
        }

        public String getPrice() {
            return price;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getDuration() {
            return duration;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
