/*
 * Describes one row of a widget list. Subclasses build the view in createView, and the fields here
 * hold the layout values that MyMapperContext reads when it puts that view into a row. Sizes and
 * margins go on the view's layout params inside the row, and padding goes on the view itself.
 * Every value is in pixels and is read at bind time, so a later change shows only when the row is
 * bound again.
 */
package cz.jalmevel.et_kutils.widgetBase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cz.jalmevel.et_kutils.Defaults;

/**
 * A row of a widget list. Each widget builds its own view; {@link MyMapperContext} applies the
 * common size, padding, margin and click properties to it.
 */
public abstract class BaseWidget {
    /**
     * Used as the row's layout height, so it takes a pixel count or a LayoutParams constant;
     * WRAP_CONTENT makes the row as tall as its content.
     */
    private int heightPx = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * MATCH_PARENT makes the view as wide as the row by default.
     */
    private int widthPx = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Padding starts at 0 on every side unless a subclass calls useDefaultPadding.
     */
    private int paddingLeftPx = 0;
    private int paddingRightPx = 0;
    private int paddingTopPx = 0;
    private int paddingBottomPx = 0;
    /**
     * Only horizontal margins are kept; nothing here adds space above or below a row.
     */
    private int marginLeftPx = 0;
    private int marginRightPx = 0;
    /**
     * When this is null, MyMapperContext sets no click listener on the view.
     */
    private View.OnClickListener onClickListener = null;

    /**
     * Called on every bind of the row, so it has to return a new view each time.
     */
    public abstract View createView(Context context);

    /**
     * The padding of the Defaults on every side.
     */
    protected void useDefaultPadding() {
        paddingLeftPx = Defaults.INSTANCE.getPaddingLeft();
        paddingRightPx = Defaults.INSTANCE.getPaddingRight();
        paddingTopPx = Defaults.INSTANCE.getPaddingTop();
        paddingBottomPx = Defaults.INSTANCE.getPaddingBottom();
    }

    public int getHeightPx() {
        return heightPx;
    }

    public void setHeightPx(int heightPx) {
        this.heightPx = heightPx;
    }

    public int getWidthPx() {
        return widthPx;
    }

    public void setWidthPx(int widthPx) {
        this.widthPx = widthPx;
    }

    public int getPaddingLeftPx() {
        return paddingLeftPx;
    }

    public void setPaddingLeftPx(int paddingLeftPx) {
        this.paddingLeftPx = paddingLeftPx;
    }

    public int getPaddingRightPx() {
        return paddingRightPx;
    }

    public void setPaddingRightPx(int paddingRightPx) {
        this.paddingRightPx = paddingRightPx;
    }

    public int getPaddingTopPx() {
        return paddingTopPx;
    }

    public void setPaddingTopPx(int paddingTopPx) {
        this.paddingTopPx = paddingTopPx;
    }

    public int getPaddingBottomPx() {
        return paddingBottomPx;
    }

    public void setPaddingBottomPx(int paddingBottomPx) {
        this.paddingBottomPx = paddingBottomPx;
    }

    public int getMarginLeftPx() {
        return marginLeftPx;
    }

    public void setMarginLeftPx(int marginLeftPx) {
        this.marginLeftPx = marginLeftPx;
    }

    public int getMarginRightPx() {
        return marginRightPx;
    }

    public void setMarginRightPx(int marginRightPx) {
        this.marginRightPx = marginRightPx;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
