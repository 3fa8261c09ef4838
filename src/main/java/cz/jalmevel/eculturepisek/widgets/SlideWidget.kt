package cz.jalmevel.eculturepisek.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import cz.jalmevel.et_kutils.getDp
import cz.jalmevel.et_kutils.widgetBase.BaseWidget

/**
 * A horizontal row of images, each with its title and subtitle over its bottom edge.
 */
class SlideWidget(val items: List<SliderItem>) : BaseWidget() {
    var cornerRadiusPx = 0f
    var spaceBetwenImagesPx = 0

    class SliderItem(
        val title: String?,
        val subtitle: String?,
        val bottomColor: String?,
        val image: String?,
        val onClickListener: View.OnClickListener?
    )

    override fun createView(context: Context): View {
        val imageHeight = if (heightPx > 0) heightPx - paddingTopPx - paddingBottomPx else getDp(100)
        val imageWidth = imageHeight * 4 / 3
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        items.forEachIndexed { i, item ->
            val frame = FrameLayout(context)
            frame.background = GradientDrawable().apply { cornerRadius = cornerRadiusPx }
            frame.clipToOutline = true
            frame.setOnClickListener(item.onClickListener)

            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            item.image?.let { Glide.with(image).load(it).into(image) }
            frame.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

            if (!item.title.isNullOrBlank() || !item.subtitle.isNullOrBlank()) {
                val texts = LinearLayout(context)
                texts.orientation = LinearLayout.VERTICAL
                val padding = getDp(4)
                texts.setPadding(padding, padding, padding, padding)
                texts.setBackgroundColor(
                    try {
                        Color.parseColor(item.bottomColor)
                    } catch (e: Exception) {
                        Color.parseColor("#80000000")
                    }
                )
                listOf(item.title, item.subtitle).filter { !it.isNullOrBlank() }.forEach {
                    texts.addView(TextView(context).apply {
                        text = it
                        setTextColor(Color.WHITE)
                        maxLines = 1
                    })
                }
                frame.addView(texts, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
            }

            row.addView(frame, LinearLayout.LayoutParams(imageWidth, imageHeight).apply {
                if (i > 0) leftMargin = spaceBetwenImagesPx
            })
        }
        val scroll = HorizontalScrollView(context)
        scroll.isHorizontalScrollBarEnabled = false
        scroll.addView(row)
        return scroll
    }
}
