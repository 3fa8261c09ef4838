/*
 * Lets the user pick a section's filter options in a multi-choice dialog. The options and the
 * current choice come from the parent fragment's CityguideViewModel, and the checked array tracks
 * each click. OK builds a FilterPrefs, saves it and posts it to the view model's filterPrefs.
 */
package cz.jalmevel.eculturepisek.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import cz.jalmevel.eculturepisek.FilterPrefs
import cz.jalmevel.eculturepisek.preparator.CityguideViewModel

/**
 * A checkbox per filter option the parent ListFragment offers. Confirming saves the choice for the
 * section and posts it to the parent's filterPrefs.
 */
class FilterDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val color = arguments?.getInt("color") ?: 0
        // Without arguments the section guid is -1, and the choice is saved under that key.
        val sectionGuid = arguments?.getLong("sectionGuid") ?: -1L
        // Scoped to the parent fragment, so the dialog shares the parent's view model; with no
        // parent fragment this throws.
        val model = ViewModelProviders.of(requireParentFragment()).get(CityguideViewModel::class.java)

        val options = model.filterOptions.value ?: listOf()
        val selectedGuids = model.filterPrefs.value?.selected?.map { it.guid } ?: listOf()
        // Index i of checked belongs to options[i], and both the click listener and OK rely on
        // that. Example: options [A, B, C] with B selected give [false, true, false].
        val checked = options.map { selectedGuids.contains(it.guid) }.toBooleanArray()

        return AlertDialog.Builder(requireContext())
            .setTitle("Filter")
            .setMultiChoiceItems(options.map { it.name ?: "" }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton("OK") { _, _ ->
                val prefs = FilterPrefs.create(sectionGuid, options, options.filterIndexed { i, _ -> checked[i] }.map { it.guid })
                prefs.save()
                // postValue hands the value to observers on the main thread after this click
                // handler returns.
                model.filterPrefs.postValue(prefs)
            }
            .create().apply {
                // The button exists only once the dialog is shown, so its colour is set in the
                // show listener.
                setOnShowListener {
                    getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(color)
                }
            }
    }

    companion object {
        fun newInstance(color: Int, sectionGuid: Long) =
            FilterDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("color", color)
                    putLong("sectionGuid", sectionGuid)
                }
            }
    }
}
