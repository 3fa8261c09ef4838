/*
 * Turns a widget into a view inside a row. It creates the view with the row's context, applies the
 * padding and the optional click listener, then adds the view with the widget's width, height and
 * horizontal margins.
 */
package cz.jalmevel.et_kutils.widgetBase

import android.widget.FrameLayout

/**
 * Puts a widget's view into a list row, with the widget's size, padding, margins and click.
 */
open class MyMapperContext {
    fun map(widget: BaseWidget, row: FrameLayout) {
        val view = widget.createView(row.context)
        view.setPadding(widget.paddingLeftPx, widget.paddingTopPx, widget.paddingRightPx, widget.paddingBottomPx)
        widget.onClickListener?.let { view.setOnClickListener(it) }
        // For a widget with default values, this gives MATCH_PARENT by WRAP_CONTENT params with 0
        // margins.
        row.addView(view, FrameLayout.LayoutParams(widget.widthPx, widget.heightPx).apply {
            leftMargin = widget.marginLeftPx
            rightMargin = widget.marginRightPx
        })
    }
}
