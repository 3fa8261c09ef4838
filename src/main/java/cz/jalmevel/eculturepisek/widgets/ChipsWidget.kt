package cz.jalmevel.eculturepisek.widgets

import android.content.Context
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import cz.jalmevel.eculturepisek.R
import cz.jalmevel.et_kutils.Defaults
import cz.jalmevel.et_kutils.widgetBase.BaseWidget

/**
 * A chip per text, each with a close icon. Closing one tells the delegate first, then drops the
 * chip from the view.
 */
class ChipsWidget(var list: ArrayList<String>?) : BaseWidget() {
    var delegate: IChipsDelegate? = null
    private var onClick: View.OnClickListener? = null
    private var group: ChipGroup? = null

    init {
        paddingLeftPx = Defaults.paddingLeft
        paddingRightPx = Defaults.paddingRight
    }

    fun setOnClick(onClick: View.OnClickListener) {
        this.onClick = onClick
    }

    fun replaceChips(chips: List<String>) {
        list = ArrayList(chips)
        group?.let { fill(it) }
    }

    override fun createView(context: Context): View {
        // Chips need a Material Components theme.
        val group = ChipGroup(ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light_Bridge))
        this.group = group
        fill(group)
        return group
    }

    private fun fill(group: ChipGroup) {
        group.removeAllViews()
        list?.forEach { text ->
            group.addView(Chip(group.context).apply {
                this.text = text
                isCloseIconVisible = true
                setOnClickListener(onClick)
                setOnCloseIconClickListener {
                    delegate?.beforeChipsClosed(text, this@ChipsWidget)
                    group.removeView(this)
                }
            })
        }
    }
}
