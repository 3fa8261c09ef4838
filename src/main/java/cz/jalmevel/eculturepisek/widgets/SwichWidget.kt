package cz.jalmevel.eculturepisek.widgets

import android.content.Context
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import cz.jalmevel.et_kutils.Defaults
import cz.jalmevel.et_kutils.widgetBase.BaseWidget

class SwichWidget : BaseWidget() {
    var title = ""
    var checked = false
    var onCheckedChange: (Boolean) -> Unit = {}

    init {
        paddingLeftPx = Defaults.paddingLeft
        paddingRightPx = Defaults.paddingRight
        paddingTopPx = Defaults.paddingTop
        paddingBottomPx = Defaults.paddingBottom
    }

    override fun createView(context: Context): View {
        val switch = SwitchCompat(context)
        switch.text = title
        switch.isChecked = checked
        switch.setOnCheckedChangeListener { _, isChecked ->
            checked = isChecked
            onCheckedChange(isChecked)
        }
        return switch
    }
}
