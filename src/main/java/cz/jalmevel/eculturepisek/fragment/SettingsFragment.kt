/*
 * Builds the settings screen as a widget list each time the repository's update-content-URL live
 * data emits, then hands the finished model to the adapter. Two switches read and write flags in
 * the activity's private preferences; the second also changes the OneSignal subscription. A button
 * re-imports data through a fresh repository, showing a loading state until the import callback
 * hides it. The emitted value is passed only to the last row.
 */
package cz.jalmevel.eculturepisek.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.edit
import androidx.lifecycle.Observer
import com.onesignal.OneSignal
import cz.jalmevel.eculturepisek.R
import cz.jalmevel.eculturepisek.preparator.CityguidePreparatorRepository
import cz.jalmevel.eculturepisek.utils.NetworkUtils
import cz.jalmevel.eculturepisek.widgets.SwichWidget
import cz.jalmevel.eculturepisek.widgets.W
import cz.jalmevel.et_kutils.EtColorRes
import cz.jalmevel.et_kutils.appContext
import cz.jalmevel.et_kutils.getDp
import cz.jalmevel.et_kutils.widgetBase.widgets.ImageWidget
import cz.jalmevel.et_kutils.widgetBase.widgets.RoundedButtonWidget
import cz.jalmevel.et_kutils.widgetBase.widgets.SpaceWidget
import cz.jalmevel.et_kutils.widgetBase.widgets.TextWidget
import cz.jalmevel.widget.dynamics.MyDynamicWidgetListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SettingsFragment : BaseDynamicWidgetFragmentV2() {

    /**
     * The whole model is rebuilt inside the observer, so every emission replaces the list and no
     * earlier widget state is kept.
     */
    override fun showData() {

        // The observer is bound to this fragment's lifecycle, so it stops delivering once the
        // fragment is destroyed.
        CityguidePreparatorRepository().updateContentUrlLiveData.observe(this, Observer {
            // This is null when the fragment has no activity; the switches then show their
            // defaults and their changes are not stored.
            val preferences = activity?.getPreferences(Context.MODE_PRIVATE)

            val model = MyDynamicWidgetListModel()
            model.add(TextWidget().apply {
                textSizePx = getDp(18f)
                textColorRes = R.color.black
                text = "Notifikace"
            })

            model.add(SwichWidget().apply {
                title = "Aktivní hledání"
                // The beacon-scan flag is off when unset or when preferences are unavailable.
                checked = preferences?.getBoolean("cz.jalmevel.BEACON_SCAN_ON", false) ?: false
                onCheckedChange = { checked ->
                    preferences?.edit {
                        putBoolean("cz.jalmevel.BEACON_SCAN_ON", checked)
                    }
                }
            })

            model.add(W.separatorWidget())

            model.add(SwichWidget().apply {
                title = "Důležitá upozornění"
                // This flag defaults to on, so a fresh install shows the switch checked.
                checked = preferences?.getBoolean("cz.jalmevel.OPT_OUT_NOTIFICATIONS", true) ?: true
                onCheckedChange = { checked ->
                    if (activity?.getPreferences(Context.MODE_PRIVATE) != null) {
                        OneSignal.setSubscription(checked)

                        preferences?.edit {
                            putBoolean("cz.jalmevel.OPT_OUT_NOTIFICATIONS", checked)
                        }
                    }
                }
            })

            model.add(W.separatorWidget())

            model.add(TextWidget().apply {
                textSizePx = getDp(18f)
                textColorRes = R.color.black
                text = "Aplikace "
            })

            model.add(RoundedButtonWidget().apply {
                onClickListener = View.OnClickListener {
                    // A detached fragment ignores the click, which also makes the later activity!!
                    // safe at this point.
                    activity ?: return@OnClickListener
                    // When offline, only a toast is shown and no import or loading state starts.
                    if (!NetworkUtils.isOnline()) {
                        Toast.makeText(
                            appContext,
                            getString(R.string.no_internet_update),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@OnClickListener
                    }
                    w.showLoading()
                    val preparator = CityguidePreparatorRepository()
                    // The first callback receives the error code and message; the trailing empty
                    // lambda ignores the other callback.
                    preparator.import(activity!!, { errorCode, errorMsg ->
                        GlobalScope.launch(Dispatchers.Default) {
                            // Hiding the loading state and showing the toast must run on the main
                            // thread; the outer Default launch only hosts this switch.
                            GlobalScope.launch(Dispatchers.Main) {
                                hideLoading()
                                // The result counts as success only when there is no code and the
                                // message is null or blank, for example null and "  ". Loading is
                                // hidden either way.
                                if (errorCode == null && (errorMsg == null || errorMsg.isBlank())) {
                                    Toast.makeText(
                                        appContext,
                                        "Data v aplikaci jsou nyní aktuální.",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }, {
                    })
                }
                text = "aktualizovat"
                heightPx = getDp(46)
                // A 23dp radius on a 46dp height makes the ends fully round.
                roundRadiusPx = getDp(23f)
                widthPx = ViewGroup.LayoutParams.MATCH_PARENT
                strokeWidthPx = getDp(1)
                fillColor = EtColorRes(R.color.white)
                textColorRes = R.color.gray_darker
                strokeColorRes = R.color.gray
                typeface = Typeface.NORMAL
            })

            model.add(ImageWidget().apply {
                paddingLeftPx = getDp(8)
                paddingRightPx = getDp(8)
                drawableRes = R.drawable.logo
                scaleType = ImageView.ScaleType.FIT_CENTER
                heightPx = getDp(60)
                widthPx = ViewGroup.LayoutParams.MATCH_PARENT
            })

            model.add(SpaceWidget().apply {
                weight = 1
            })

            model.add(W.versionWidget(it))

            // If the adapter is still null, this update is skipped.
            w.adapter?.updateData(model)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sectionTitle = "Nastavení"
    }
}
