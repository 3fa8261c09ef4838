/*
 * Shows the detail screen for an item by putting a DetailFragment in place of the contents of
 * R.id.container. The transaction goes on the back stack under the name and tag "DetailFragment".
 * The overloads differ only in how they get the guid. It can be given directly, taken from an Item
 * or ItemPojo, or looked up in the database by url. commitAllowingStateLoss lets the commit run
 * even after the activity has saved its state, but the change can be lost if that state is
 * restored.
 */
package cz.jalmevel.eculturepisek.utils

import androidx.fragment.app.FragmentActivity
import cz.jalmevel.eculturepisek.App
import cz.jalmevel.eculturepisek.R
import cz.jalmevel.eculturepisek.fragment.DetailFragment
import cz.jalmevel.eculturepisek.preparator.Item
import cz.jalmevel.eculturepisek.preparator.ItemPojo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeeplinkUtils {

    companion object {

        fun navigateToDetail(activity: FragmentActivity, guid: Long, sectionColor: Int) {
            activity.supportFragmentManager
                    .beginTransaction()
                    .addToBackStack("DetailFragment")
                    .replace(R.id.container,
                            DetailFragment.newInstance(guid, sectionColor),
                            "DetailFragment")
                    .commitAllowingStateLoss()
        }

        fun navigateToDetail(activity: FragmentActivity, item: Item, sectionColor: Int) {
            activity.supportFragmentManager
                    .beginTransaction()
                    .addToBackStack("DetailFragment")
                    .replace(R.id.container,
                            DetailFragment.newInstance(item.guid, sectionColor),
                            "DetailFragment")
                    .commitAllowingStateLoss()
        }

        fun navigateToDetail(activity: FragmentActivity, url: String, sectionColor: Int) {
            // The guid lookup by url runs on the IO dispatcher, and the fragment transaction then
            // runs back on Main, where fragment changes must happen.
            GlobalScope.launch(Dispatchers.Main) { val guid = withContext(Dispatchers.IO) { App.database.itemDao().loadItemGuid(url) }
            activity.supportFragmentManager
                    .beginTransaction()
                    .addToBackStack("DetailFragment")
                    .replace(R.id.container,
                            DetailFragment.newInstance(guid, sectionColor),
                            "DetailFragment")
                    .commitAllowingStateLoss() }
        }

        /**
         * When the ItemPojo has no nested item, the detail fragment is opened with guid 0.
         */
        fun navigateToDetail(activity: FragmentActivity, item: ItemPojo, sectionColor: Int) {
            activity.supportFragmentManager
                    .beginTransaction()
                    .addToBackStack("DetailFragment")
                    .replace(R.id.container,
                            DetailFragment.newInstance(item.item?.guid ?: 0, sectionColor),
                            "DetailFragment")
                    .commitAllowingStateLoss()
        }

    }

}
