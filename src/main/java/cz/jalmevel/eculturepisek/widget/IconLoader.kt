package cz.jalmevel.eculturepisek.widget

import android.widget.ImageView
import com.bumptech.glide.Glide
import cz.jalmevel.et_preparator.PreparatorUtils

object IconLoader {
    /**
     * Loads the file that the import fetched for [url] when there is one, else the url itself.
     */
    @JvmStatic
    fun load(image: ImageView, url: String) {
        val file = PreparatorUtils.getLocalFileFromPath(url)?.takeIf { it.exists() }
        Glide.with(image).load(file ?: url).into(image)
    }
}
