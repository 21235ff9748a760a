// Small replacement for library Android-PickerView: a bottom dialog with linked wheels; OK reports the chosen positions.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final Dialog dialog;
    private List<T> items1;
    private List<List<T>> items2;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        wheel1 = new NumberPicker(options.context);
        wheel2 = new NumberPicker(options.context);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond(newVal, wheel2.getValue()));

        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(options.cancelText, options.cancelColor);
        TextView title = new TextView(options.context);
        title.setText(options.titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        TextView submit = button(options.submitText, options.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        LinearLayout wheels = new LinearLayout(options.context);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);

        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (options.listener != null) {
                // The third position is always 0, because this stub has only two wheels, while the
                // library's picker can link a third level of options.
                options.listener.onOptionsSelect(wheel1.getValue(), items2 == null ? 0 : wheel2.getValue(), 0, v);
            }
        });
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.subCalSize);
        int pad = (int) (16 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
        fill(wheel1, items1, 0);
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        fillSecond(0, 0);
    }

    private void fillSecond(int option1, int selected) {
        if (items2 != null && option1 < items2.size()) {
            fill(wheel2, items2.get(option1), selected);
        }
    }

    private static <E> void fill(NumberPicker wheel, List<E> items, int selected) {
        int count = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(1, count)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            // Each label comes from String.valueOf. The library instead shows getPickerViewText()
            // for items that implement IPickerViewData, so such items show different text here.
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        wheel1.setValue(Math.max(wheel1.getMinValue(), Math.min(option1, wheel1.getMaxValue())));
        fillSecond(wheel1.getValue(), option2);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
