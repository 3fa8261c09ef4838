package cz.jalmevel.et_gallery

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import java.io.Serializable

/**
 * The photos side by side, one page each, opened at the selected one.
 */
class PhotoPagerFragment : Fragment() {

    class Photo : Serializable {
        var id: Long = 0
        var url: String? = null
    }

    companion object {
        private const val PHOTOS = "photos"
        private const val SELECTED_GUID = "selectedGuid"

        fun newInstance(photos: ArrayList<Photo>, selectedGuid: Long) = PhotoPagerFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PHOTOS, photos)
                putLong(SELECTED_GUID, selectedGuid)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST")
        val photos = arguments?.getSerializable(PHOTOS) as? ArrayList<Photo> ?: arrayListOf()
        val selectedGuid = arguments?.getLong(SELECTED_GUID)

        val pager = ViewPager(inflater.context)
        pager.id = View.generateViewId()
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = photos.size

            override fun isViewFromObject(view: View, obj: Any) = view == obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(container.context)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                photos[position].url?.let { Glide.with(image).load(it).into(image) }
                container.addView(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        pager.currentItem = maxOf(0, photos.indexOfFirst { it.id == selectedGuid })
        return pager
    }
}
