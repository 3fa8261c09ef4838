/*
 * Shows an ImageView with the given scale type: first the drawable resource if one is set, then
 * the image at url, which Glide loads into the same view.
 */
package cz.jalmevel.et_kutils.widgetBase.widgets

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import cz.jalmevel.et_kutils.widgetBase.BaseWidget

/**
 * An image from a drawable resource, or from a url.
 */
class ImageWidget : BaseWidget() {
    var drawableRes: Int = 0
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
    var url: String? = null

    override fun createView(context: Context): View {
        val image = ImageView(context)
        image.scaleType = scaleType
        // 0 means no resource, so the view stays empty until Glide fills it.
        if (drawableRes != 0) {
            image.setImageResource(drawableRes)
        }
        // With both set, the resource shows until Glide's image replaces it; the request is tied
        // to the view.
        url?.let { Glide.with(image).load(it).into(image) }
        return image
    }
}
