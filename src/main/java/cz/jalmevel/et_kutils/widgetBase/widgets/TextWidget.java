/*
 * Shows HTML text in a TextView with an optional pixel size, text colour resource, link colour and
 * line spacing multiplier. The constructor starts it with the Defaults padding on every side. In
 * createView the styling is applied first and the text last, through
 * AppUtils.linkifyTextViewEmails.
 */
package cz.jalmevel.et_kutils.widgetBase.widgets;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cz.jalmevel.eculturepisek.utils.AppUtils;
import cz.jalmevel.et_kutils.widgetBase.BaseWidget;

/**
 * HTML text; its links and the web and e-mail addresses in it are clickable.
 */
public class TextWidget extends BaseWidget {
    private String text = "";
    private float textSizePx = 0f;
    private int textColorRes = 0;
    /**
     * A colour value, not a resource id like textColorRes; null keeps the theme's link colour.
     */
    private Integer linkColor = null;
    private float linespacingMultiplier = 1f;

    public TextWidget() {
        useDefaultPadding();
    }

    @Override
    public View createView(Context context) {
        TextView textView = new TextView(context);
        // 0 or less keeps the TextView's default size. COMPLEX_UNIT_PX means the value is in
        // pixels and is not scaled by the font-size setting.
        if (textSizePx > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
        if (textColorRes != 0) {
            // 0 keeps the default text colour.
            textView.setTextColor(ContextCompat.getColor(context, textColorRes));
        }
        if (linkColor != null) {
            textView.setLinkTextColor(linkColor);
        }
        // No extra spacing is added. A multiplier of 1 gives normal spacing, and 1.5 puts lines
        // half again as far apart.
        textView.setLineSpacing(0f, linespacingMultiplier);
        // Nothing else puts the text into the view, so this call is what fills it.
        AppUtils.Companion.linkifyTextViewEmails(textView, text);
        return textView;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getTextSizePx() {
        return textSizePx;
    }

    public void setTextSizePx(float textSizePx) {
        this.textSizePx = textSizePx;
    }

    public int getTextColorRes() {
        return textColorRes;
    }

    public void setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    public void setLinkColor(Integer linkColor) {
        this.linkColor = linkColor;
    }

    public void setLinespacingMultiplier(float linespacingMultiplier) {
        this.linespacingMultiplier = linespacingMultiplier;
    }
}
