/*
 * Supplies a data-binding setter that changes a view's right margin percentage at runtime.
 */
package com.milanor.launchpad.ui.binding.adapter;

import android.databinding.BindingAdapter;
import android.support.percent.PercentLayoutHelper;
import android.view.View;

/**
 * Custom binding adapters
 */
@SuppressWarnings({"UnusedDeclaration"})
public class ViewBindingAdapter {

    // The cast requires the view to sit in a percent layout, or it throws ClassCastException;
    // requestLayout is needed because editing the percent info alone does not trigger a new layout
    // pass.
    @BindingAdapter("app:layout_marginRightPercent")
    public static void setMarginRightPercent(View view, float margin) {
        PercentLayoutHelper.PercentLayoutParams layoutParams = (PercentLayoutHelper.PercentLayoutParams) view.getLayoutParams();
        layoutParams.getPercentLayoutInfo().rightMarginPercent = margin;
        view.requestLayout();
    }
}
