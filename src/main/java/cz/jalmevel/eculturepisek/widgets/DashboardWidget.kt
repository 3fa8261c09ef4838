package cz.jalmevel.eculturepisek.widgets

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cz.jalmevel.eculturepisek.R
import cz.jalmevel.et_kutils.getDp
import cz.jalmevel.et_kutils.widgetBase.BaseWidget

/**
 * A square section tile: colour, icon and, when [bubbleCount] is not null, a count bubble.
 */
class DashboardWidget(val iconRes: Int) : BaseWidget() {
    var backgroundColorHex: String? = null
    var bubbleCount: Int? = null

    override fun createView(context: Context): View {
        val tile = object : FrameLayout(context) {
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec)
            }
        }
        try {
            tile.setBackgroundColor(Color.parseColor(backgroundColorHex))
        } catch (e: Exception) {
        }
        val icon = ImageView(context)
        icon.setImageResource(iconRes)
        val iconSize = getDp(64)
        tile.addView(icon, FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER))
        bubbleCount?.let {
            val bubble = TextView(context)
            bubble.text = it.toString()
            bubble.gravity = Gravity.CENTER
            bubble.setTextColor(Color.WHITE)
            bubble.setBackgroundResource(R.drawable.badge_background)
            val size = getDp(24)
            tile.addView(bubble, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END).apply {
                topMargin = getDp(8)
                marginEnd = getDp(8)
            })
        }
        return tile
    }
}
