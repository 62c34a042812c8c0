/*
 * Shows a price breakdown for a CalPrice: a list of payment lines, an optional deduction row and a
 * total. The view inflates its own layout when constructed and starts hidden. bindPrice then fills
 * it, dropping lines whose price text starts with a minus sign and, for ship type 102, folding
 * lines that share the same price text into one. Any visibility change of the view or its
 * ancestors is passed to the registered VisibilityListener, which is also called once as soon as
 * it is registered.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.adapter.RenewDetailsAdapter;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.CalPrice;

import app.dialog.ClickDispatcher;

import app.common.AmountFormatter;

import app.popup.VisibilityListener;

public class PayDetailLayout extends ConstraintLayout {
    public RecyclerView detailRecycler;
    public View backgroundView;
    /**
     * Filled by bindPrice: totalView gets the total amount text, and deductView gets the deduction
     * with a leading minus.
     */
    public TextView totalView, deductView;
    public LinearLayout deductLayout;
    public LinearLayout detailLayout;
    public TextView totalAmountView;

    public static final int DEFAULT_VALUE = 0;

    private VisibilityListener visibilityListener;

    /**
     * Both constructors call this, so every child reference is assigned before bindPrice can run;
     * the true flag attaches pay_detail_layout directly to this view.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pay_detail_layout, this, true);
        this.detailRecycler = (RecyclerView) findViewById(R.id.renew_details_rv);
        this.backgroundView = (View) findViewById(R.id.bg_layout);
        this.deductView = (TextView) findViewById(R.id.tv_deduct);
        this.deductLayout = (LinearLayout) findViewById(R.id.ll_deduct);
        this.totalView = (TextView) findViewById(R.id.tv_total);
        TextView totalLabel = (TextView) findViewById(R.id.tv_total_label);

        // The layout stays hidden until a caller shows it, and any onVisibilityChanged call caused
        // here finds no listener yet.
        setVisibility(View.GONE);

        this.backgroundView.setOnClickListener(new ClickDispatcher(19, this));

        this.detailLayout = (LinearLayout) findViewById(R.id.ll_detail);
        TextView nameView = (TextView) findViewById(R.id.details_name);
        TextView numberView = (TextView) findViewById(R.id.tv_number);
        TextView durationView = (TextView) findViewById(R.id.details_duration);
        TextView priceView = (TextView) findViewById(R.id.details_price);
        View lineView = (View) findViewById(R.id.sp_line);
        this.totalAmountView = (TextView) findViewById(R.id.details_total);
    }

    /**
     * Stores the listener and calls it once right away, so the caller is notified about the
     * current state without waiting for a change; the listener must not be null.
     */
    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
        getVisibility();
        listener.onVisibilityChanged();
    }

    public PayDetailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public PayDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Both detail containers are hidden first, and only ship types 101, 102 and 103 show the list
     * again. Any other value leaves the list hidden, although its adapter is still replaced.
     */
    public final void bindPrice(CalPrice calPrice, int shipType) {
        this.detailRecycler.setVisibility(View.GONE);
        this.detailLayout.setVisibility(View.GONE);

        // Keeps every line whose price text does not begin with "-", in its original order; each
        // price must be non-null because startsWith is called on it.
        java.util.List<CalPrice.PaymentBean> filteredPayments = new java.util.LinkedList<>();
        for (CalPrice.PaymentBean payment : calPrice.getPayment()) {
            String priceStr = payment.getPrice();
            if (!priceStr.startsWith("-")) {
                filteredPayments.add(payment);
            }
        }

        switch (shipType) {
            case 101:
                this.detailRecycler.setVisibility(View.VISIBLE);
                break;

            case 102: {
                // Merged view — aggregate by price
                java.util.LinkedHashMap<String, java.util.List<CalPrice.PaymentBean>> groupedByPrice =
                        new java.util.LinkedHashMap<>();
                // The merged path rebuilds the list from scratch with the same minus-sign rule;
                // the LinkedHashMap keeps groups in the order their price text first appears.
                filteredPayments = new java.util.LinkedList<>();
                for (CalPrice.PaymentBean payment : calPrice.getPayment()) {
                    String priceStr = payment.getPrice();
                    if (priceStr.startsWith("-")) continue;
                    if (groupedByPrice.containsKey(priceStr)) {
                        groupedByPrice.get(priceStr).add(payment);
                    } else {
                        java.util.List<CalPrice.PaymentBean> group = new java.util.ArrayList<>();
                        group.add(payment);
                        groupedByPrice.put(priceStr, group);
                    }
                }
                for (java.util.Map.Entry<String, java.util.List<CalPrice.PaymentBean>> entry : groupedByPrice.entrySet()) {
                    // The first bean of each group is edited in place and becomes the merged line.
                    // lastName keeps that bean's original name, so names do not nest across
                    // repeated merges.
                    CalPrice.PaymentBean mergedPayment = null;
                    String lastName = "";
                    for (CalPrice.PaymentBean item : entry.getValue()) {
                        if (mergedPayment == null) {
                            mergedPayment = item;
                            lastName = item.getName();
                        } else {
                            // Only the digits of each count are kept, so "x2" and "x3" give 2 and
                            // 3, which are stored back as "x5"; a count with no digit makes
                            // parseInt throw.
                            String countStr = mergedPayment.getCount().replaceAll("[^0-9]", "");
                            String itemCountStr = item.getCount().replaceAll("[^0-9]", "");
                            int countA = Integer.parseInt(countStr);
                            int countB = Integer.parseInt(itemCountStr);
                            int total = countA + countB;
                            mergedPayment.setCount("x" + total);

                            String mergedName = getContext().getString(
                                    R.string.pay_detail_name_with_count, lastName, total);
                            mergedPayment.setName(mergedName);

                            // Amounts are read from their digits and dots only; a null, digit-free
                            // or unparsable amount counts as 0, so "$20.00" and "$30.00" sum to
                            // 50.0.
                            String amountA = mergedPayment.getAmount();
                            double valA = 0.0;
                            if (amountA != null) {
                                String digitsA = amountA.replaceAll("[^0-9.]", "");
                                if (!digitsA.isEmpty()) {
                                    try {
                                        valA = Double.parseDouble(digitsA);
                                    } catch (NumberFormatException e) {
                                        valA = 0.0;
                                    }
                                }
                            }
                            String amountB = item.getAmount();
                            double valB = 0.0;
                            if (amountB != null) {
                                String digitsB = amountB.replaceAll("[^0-9.]", "");
                                if (!digitsB.isEmpty()) {
                                    try {
                                        valB = Double.parseDouble(digitsB);
                                    } catch (NumberFormatException e) {
                                        valB = 0.0;
                                    }
                                }
                            }
                            double sum = valA + valB;

                            // Keep the non-numeric prefix (e.g. a currency sign) of the amount
                            String originalAmount = mergedPayment.getAmount();
                            StringBuilder prefix = new StringBuilder();
                            if (originalAmount != null) {
                                String trimmed = originalAmount.trim();
                                for (int i = 0; i < trimmed.length(); i++) {
                                    char ch = trimmed.charAt(i);
                                    if (Character.isDigit(ch) || ch == '.') break;
                                    prefix.append(ch);
                                }
                            }
                            // Locale.US keeps the decimal separator a dot, so 50.0 becomes
                            // "50.00", which is appended after the prefix.
                            mergedPayment.setAmount(AmountFormatter.prefixed(prefix.toString())
                                    .append(String.format(java.util.Locale.US, "%.2f", sum)).toString());
                        }
                    }
                    filteredPayments.add(mergedPayment);
                }
                this.totalAmountView.setText(calPrice.getTotal_amount());
                this.detailRecycler.setVisibility(View.VISIBLE);
                break;
            }

            case 103:
                this.detailRecycler.setVisibility(View.VISIBLE);
                break;

        }

        // The cast holds because filteredPayments is a LinkedList on every path; a new layout
        // manager and adapter are set on each call.
        RenewDetailsAdapter adapter = new RenewDetailsAdapter((java.util.LinkedList) filteredPayments);
        this.detailRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        this.detailRecycler.setAdapter(adapter);

        // An empty deduct value hides the row.
        if (!TextUtils.isEmpty(calPrice.getDeduct())) {
            this.deductLayout.setVisibility(View.VISIBLE);
            this.deductView.setText("-" + calPrice.getDeduct());
        } else {
            this.deductLayout.setVisibility(View.GONE);
        }

        // An empty total leaves totalView with its previous text.
        if (!TextUtils.isEmpty(calPrice.getTotal_amount())) {
            this.totalView.setText(calPrice.getTotal_amount());
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityChanged();
        }
    }
}
