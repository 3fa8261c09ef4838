package cz.jalmevel.eculturepisek.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import cz.jalmevel.et_kutils.Defaults
import cz.jalmevel.et_kutils.widgetBase.BaseWidget

/**
 * A search field; every change of its text goes to [onTextChanged].
 */
class SearchWidget(val onTextChanged: (String) -> Unit, val color: Int) : BaseWidget() {
    // Kept here, since the row's view is built again when it is shown again.
    private var text = ""

    init {
        paddingLeftPx = Defaults.paddingLeft
        paddingRightPx = Defaults.paddingRight
    }

    override fun createView(context: Context): View {
        val edit = EditText(context)
        edit.hint = "Hledat"
        edit.setSingleLine()
        ViewCompat.setBackgroundTintList(edit, ColorStateList.valueOf(color))
        edit.setText(text)
        edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                text = s?.toString() ?: ""
                onTextChanged(text)
            }
        })
        return edit
    }
}
