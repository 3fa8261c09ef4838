package cz.jalmevel.eculturepisek.widgets

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cz.jalmevel.eculturepisek.R
import cz.jalmevel.eculturepisek.utils.Platform
import cz.jalmevel.et_kutils.Defaults
import cz.jalmevel.et_kutils.appContext
import cz.jalmevel.et_kutils.getDp
import cz.jalmevel.et_kutils.widgetBase.widgets.ImageWidget
import cz.jalmevel.et_kutils.widgetBase.widgets.SpaceWidget
import cz.jalmevel.et_kutils.widgetBase.widgets.TextWidget

/**
 * The app's widgets, ready styled.
 */
object W {

    fun separatorWidget() = SpaceWidget().apply {
        heightPx = 1
        color = ContextCompat.getColor(appContext, R.color.gray)
        marginLeftPx = Defaults.paddingLeft
        marginRightPx = Defaults.paddingRight
    }

    fun versionWidget(updateContentUrl: String?) = TextWidget().apply {
        text = "Verze aplikace: ${Platform.getAppVersionName() ?: ""}, verze dat: ${Platform.getDatabaseVersionName(updateContentUrl)}"
        textSizePx = getDp(12f)
        textColorRes = R.color.gray
    }

    fun dasboardTopWidget(drawableRes: Int, onClickListener: View.OnClickListener) = ImageWidget().apply {
        this.drawableRes = drawableRes
        scaleType = ImageView.ScaleType.CENTER_CROP
        this.onClickListener = onClickListener
    }

    fun slideWidget(items: List<SlideWidget.SliderItem>) = SlideWidget(items)

    fun dashboardWidget(iconRes: Int) = DashboardWidget(iconRes)

    fun chipsWidget(list: ArrayList<String>) = ChipsWidget(list)

    fun searchWidget(onTextChanged: (String) -> Unit, color: Int) = SearchWidget(onTextChanged, color)

    fun detailImageWidget(url: String) = ImageWidget().apply {
        this.url = url
        scaleType = ImageView.ScaleType.CENTER_CROP
        heightPx = getDp(200)
    }

    fun basicButtonWidget() = BasicButtonWidget()
}
