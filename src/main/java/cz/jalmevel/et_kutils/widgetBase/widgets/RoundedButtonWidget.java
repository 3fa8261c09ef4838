/*
 * Makes a centred TextView whose background is a GradientDrawable with rounded corners, a fill and
 * an optional stroke. Text and stroke colours are resource ids, resolved with the context in
 * createView. The fill is either a resource id wrapped in EtColorRes or a plain colour value.
 * Horizontal margins come from the Defaults padding, so buttons are inset like padded text.
 */
package cz.jalmevel.et_kutils.widgetBase.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cz.jalmevel.et_kutils.Defaults;
import cz.jalmevel.et_kutils.EtColorRes;
import cz.jalmevel.et_kutils.widgetBase.BaseWidget;

/**
 * A button with a filled, stroked, rounded background.
 */
public class RoundedButtonWidget extends BaseWidget {
    private String text = "";
    private float roundRadiusPx = 0f;
    private int strokeWidthPx = 0;
    // The fill is either a colour resource or a colour value; setting one clears the other.
    private EtColorRes fillColor = null;
    private int fillColorValue = 0;
    private int textColorRes = 0;
    private int strokeColorRes = 0;
    /**
     * A Typeface style constant such as Typeface.BOLD, turned into the default font in that style.
     */
    private int typeface = Typeface.NORMAL;

    /**
     * These are margins, not padding, so the inset lies outside the button's background.
     */
    public RoundedButtonWidget() {
        setMarginLeftPx(Defaults.INSTANCE.getPaddingLeft());
        setMarginRightPx(Defaults.INSTANCE.getPaddingRight());
    }

    @Override
    public View createView(Context context) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTypeface(Typeface.defaultFromStyle(typeface));
        // 0 keeps the TextView's default text colour.
        if (textColorRes != 0) {
            button.setTextColor(ContextCompat.getColor(context, textColorRes));
        }
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(roundRadiusPx);
        // A resource id wins while fillColor is set. Otherwise the raw value is used, and its
        // default of 0 gives a fully transparent fill.
        background.setColor(fillColor != null ? ContextCompat.getColor(context, fillColor.getColorRes()) : fillColorValue);
        // A border needs both a positive width and a colour resource; if either is missing, there
        // is no border.
        if (strokeWidthPx > 0 && strokeColorRes != 0) {
            background.setStroke(strokeWidthPx, ContextCompat.getColor(context, strokeColorRes));
        }
        button.setBackground(background);
        return button;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getRoundRadiusPx() {
        return roundRadiusPx;
    }

    public void setRoundRadiusPx(float roundRadiusPx) {
        this.roundRadiusPx = roundRadiusPx;
    }

    public int getStrokeWidthPx() {
        return strokeWidthPx;
    }

    public void setStrokeWidthPx(int strokeWidthPx) {
        this.strokeWidthPx = strokeWidthPx;
    }

    public EtColorRes getFillColor() {
        return fillColor;
    }

    /**
     * Passing null falls back to the last value given to setFillColor(int), because this setter
     * does not reset that value.
     */
    public void setFillColor(EtColorRes fillColor) {
        this.fillColor = fillColor;
    }

    /**
     * This overload takes a colour value, not a resource id; resources go through the EtColorRes
     * overload.
     */
    public void setFillColor(int fillColor) {
        this.fillColor = null;
        this.fillColorValue = fillColor;
    }

    public int getTextColorRes() {
        return textColorRes;
    }

    public void setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    public int getStrokeColorRes() {
        return strokeColorRes;
    }

    public void setStrokeColorRes(int strokeColorRes) {
        this.strokeColorRes = strokeColorRes;
    }

    public int getTypeface() {
        return typeface;
    }

    public void setTypeface(int typeface) {
        this.typeface = typeface;
    }
}
