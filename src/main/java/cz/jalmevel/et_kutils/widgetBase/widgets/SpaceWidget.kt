/*
 * Fills a list row with an empty view, optionally coloured. With a positive weight the view is a
 * FillingView. It measures itself 0 px tall at first. After each layout it posts a check of how
 * much of the RecyclerView's height the other rows leave unused, takes that height and asks for a
 * new layout when the value changed. The loop stops once the computed free height equals the
 * current one.
 */
package cz.jalmevel.et_kutils.widgetBase.widgets

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cz.jalmevel.et_kutils.widgetBase.BaseWidget

/**
 * Empty space (or a line, with a colour). With a weight above 0 it takes the height that the other
 * rows leave free in the list.
 */
class SpaceWidget : BaseWidget() {
    /**
     * Any value above 0 turns filling on; how large the weight is makes no difference.
     */
    var weight: Int = 0
    /**
     * An ARGB colour value, transparent by default.
     */
    var color: Int = Color.TRANSPARENT

    override fun createView(context: Context): View {
        val view = if (weight > 0) FillingView(context) else View(context)
        view.setBackgroundColor(color)
        return view
    }

    private class FillingView(context: Context) : View(context) {
        /**
         * The height onMeasure reports; it starts at 0, and only the posted check changes it.
         */
        private var fill = 0

        // The list (the parent of this view's row) minus the height of the other rows, once a layout
        // has put every row below this one on screen; nothing until then, so that they come on screen.
        private fun freeHeight(): Int {
            val row = parent as? View ?: return 0
            val list = row.parent as? RecyclerView ?: return 0
            val position = list.getChildLayoutPosition(row)
            // Counts the attached rows placed after this one.
            val below = (0 until list.childCount).count { list.getChildLayoutPosition(list.getChildAt(it)) > position }
            // With 5 items and this row at position 1, 3 rows must be attached below it. If only 2
            // are, the list runs past the screen and 0 is returned.
            if (below < (list.adapter?.itemCount ?: 0) - position - 1) return 0
            var used = 0
            for (i in 0 until list.childCount) {
                val child = list.getChildAt(i)
                if (child != row) used += child.height
            }
            // With every row attached, a 1000 px list with 0 padding and other rows of 300 px and
            // 200 px gives 500; a negative result is clamped to 0.
            return maxOf(0, list.height - list.paddingTop - list.paddingBottom - used)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Width follows the parent's spec; height is always fill, whatever the parent asks
            // for.
            setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), fill)
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            // The other rows are laid out after this one: measure again once they are.
            post { freeHeight().let { if (it != fill) { fill = it; requestLayout() } } }
        }
    }
}
