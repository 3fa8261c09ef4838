/*
 * Shows the detail screen for one item. The item guid and section color come from the fragment
 * arguments. The guid is posted to a CityguideViewModel, and each item that the eager observer
 * delivers is turned into a fresh list model of widgets by logic(), which then hands it to the
 * adapter. Items with a type-15 attribute wait for the view model's points-of-interest list, and
 * each emission of that list rebuilds the screen. A custom tabs service connection is bound in
 * onActivityCreated and unbound in onDestroyView. Links, the photo pager and the map open through
 * custom tabs or fragment transactions, all tinted with the section color.
 */
package cz.jalmevel.eculturepisek.fragment

import android.content.ComponentName
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import cz.jalmevel.eculturepisek.MainActivity
import cz.jalmevel.eculturepisek.R
import cz.jalmevel.eculturepisek.preparator.Attribute
import cz.jalmevel.eculturepisek.preparator.CityguideViewModel
import cz.jalmevel.eculturepisek.preparator.Item
import cz.jalmevel.eculturepisek.preparator.ItemPojo
import cz.jalmevel.eculturepisek.preparator.MapViewModel
import cz.jalmevel.eculturepisek.preparator.SectionPojo
import cz.jalmevel.eculturepisek.utils.DateUtils
import cz.jalmevel.eculturepisek.utils.DeepLinkHandler
import cz.jalmevel.eculturepisek.utils.DeeplinkUtils
import cz.jalmevel.eculturepisek.utils.IconManager
import cz.jalmevel.eculturepisek.utils.NetworkUtils
import cz.jalmevel.eculturepisek.utils.icon
import cz.jalmevel.eculturepisek.widget.ListItemWidget
import cz.jalmevel.eculturepisek.widgets.SlideWidget
import cz.jalmevel.eculturepisek.widgets.W
import cz.jalmevel.et_gallery.PhotoPagerFragment
import cz.jalmevel.et_kutils.AnimationType
import cz.jalmevel.et_kutils.Defaults
import cz.jalmevel.et_kutils.IntentUtils
import cz.jalmevel.et_kutils.addMyAnimation
import cz.jalmevel.et_kutils.EtColorRes
import cz.jalmevel.et_kutils.appContext
import cz.jalmevel.et_kutils.getDp
import cz.jalmevel.et_kutils.lets
import cz.jalmevel.et_kutils.widgetBase.widgets.RoundedButtonWidget
import cz.jalmevel.et_kutils.widgetBase.widgets.TextWidget
import cz.jalmevel.widget.dynamics.MyDynamicWidgetListModel

class DetailFragment : BaseDynamicWidgetFragmentV2() {

    /**
     * Set to true so that onCreateOptionsMenu runs and adds the Share entry.
     */
    override val hasOptionsMenu: Boolean = true

    companion object {
        const val SECTION_COLOR = "SECTION_COLOR"

        /**
         * The keys written here are read back in two places: onCreate reads SECTION_COLOR, and
         * showData reads "itemGuid".
         */
        fun newInstance(itemGuid: Long, sectionColor: Int): DetailFragment {
            val fragment = DetailFragment()
            val bundle = Bundle()
            bundle.putLong("itemGuid", itemGuid)
            bundle.putInt(SECTION_COLOR, sectionColor)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun prepareNavigation(activity: FragmentActivity) {
        super.prepareNavigation(activity)
        (activity as MainActivity).supportActionBar?.title = "Detail"
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        createMenuItem("Share", IconManager.icon("share")) {
            share()
        }
    }

    /**
     * Works from whatever itemEager holds at the moment of the tap, so before the first delivery
     * the value is null and the loading indicator is simply hidden again. When offline, only the
     * toast is shown and the loading indicator is never started.
     */
    fun share() {
        if(NetworkUtils.isOnline()) {
            w.showLoading()
            val model = ViewModelProviders.of(this).get(CityguideViewModel::class.java)

            // The loading indicator is hidden in both branches: by the share callback when an item
            // exists, otherwise right away.
            model.itemEager.value.let {
                if (it?.item != null && activity != null) {
                    DeepLinkHandler.shareRecipe(activity!!, it.item!!) {
                        hideLoading()
                    }
                } else {
                    hideLoading()
                }
            }
        }else{
            Toast.makeText(appContext, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Binds before super so that the connection is requested before the base class continues
        // setting up. If binding returns false, links still open, because launchUrl does not
        // depend on this connection.
        if (CustomTabsClient.bindCustomTabsService(activity, "com.android.chrome", connection)) {
            mCustomTabsClient?.warmup(0L)

        }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        // Bound again in onActivityCreated when the view is made anew.
        activity?.unbindService(connection)
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Bundle.getInt returns 0 when the key is absent, so a fragment created without
            // newInstance gets color 0.
            this@DetailFragment.sectionColor = this.getInt(SECTION_COLOR)
        }
    }

    /**
     * Holds a value only after onCustomTabsServiceConnected has run; until then it stays null, and
     * the warmup call in onActivityCreated is a no-op.
     */
    var mCustomTabsClient: CustomTabsClient? = null

    var connection: CustomTabsServiceConnection = object : CustomTabsServiceConnection() {
        override fun onServiceDisconnected(name: ComponentName?) {
        }

        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            mCustomTabsClient = client
        }
    }

    /**
     * Rebuilds the whole widget list on every call and replaces the adapter data, so it can run
     * repeatedly for the same item. Type-1 attributes are the photos: the first one with a URL
     * becomes the hero image, those from index 1 onward fill the slider, and the pager receives
     * all of them. For example, with 4 photos the hero shows photo 0, the slider shows photos 1 to
     * 3, and tapping any of them opens the pager at that photo's guid.
     */
    fun logic(item: ItemPojo, poiItems: List<Item>? = null) {
        val model = MyDynamicWidgetListModel()
        val attrs = extractAttrs(item, 1)
        val gallery = attrs.mapTo(ArrayList()) {
            PhotoPagerFragment.Photo().apply {
                id = it.guid
                url = it.url
            }
        }
        attrs.firstOrNull { it.url != null }.let { attr ->
            attr?.url?.let {

                // The hero image opens the pager only when online; otherwise it shows the
                // no-internet toast.
                model.add(W.detailImageWidget(it).apply {
                    onClickListener = View.OnClickListener {
                        if(NetworkUtils.isOnline()) {
                            activity?.supportFragmentManager
                                ?.beginTransaction()
                                ?.addToBackStack("PhotoPagerFragment")
                                ?.replace(
                                    R.id.container,
                                    PhotoPagerFragment.newInstance(gallery, attr.guid),
                                    "PhotoPagerFragment"
                                )
                                ?.commitAllowingStateLoss()
                        }else{
                            Toast.makeText(appContext, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                        }

                    }
                })
            }
        }

        //NAZEV
        model.add(TextWidget().apply {

            setText(item.item?.title ?: "Title")
            setTextSizePx(getDp(24f))
        })


        // Adds one button per date. A tap starts a calendar intent only when addToCalIntent
        // returns a non-null value.
        item.dates.forEach { date ->

            model.add(W.basicButtonWidget().apply {
                setIconRes(IconManager.icon("time"))
                setTintColor(sectionColor)
                setTitle(DateUtils.getFormattedDate(date))
                setTextColor(EtColorRes(R.color.gray_darker))

                setOnClickListener {

                    DateUtils.addToCalIntent(item, date)?.apply {
                        startActivity(this)
                    }

                }
            })
        }

        // True when the first type-11 attribute has a non-blank path value, meaning the item
        // carries its own route.
        val hasCustomCoors = extractAttrs(item, 11).firstOrNull()?.path?.value?.isNotBlank() ?: false
        // The map button is left out only when the item has its own route and place is an empty
        // string. A null place counts as "not empty". For example, a null place with a route still
        // shows the button, titled "Zobrazit na mapě".
        lets(item.item?.longitude, item.item?.latitude, function = { longitude, latitude ->
            if (!hasCustomCoors || item.item?.place?.isNotEmpty() != false) {
                //ONLY WITH COORDINATES
                model.add(W.basicButtonWidget().apply {
                    val title = item.item?.place?.takeIf { it.isNotBlank() } ?: "Zobrazit na mapě"
                    val gpsTitle = item.item?.title ?: "Cíl"


                    setIconRes(IconManager.icon("poi"))
                    setTintColor(sectionColor)
                    setTextColor(EtColorRes(R.color.gray_darker))
                    setTitle(title)

                    setOnClickListener {
                        startActivity(IntentUtils.showOnMap(latitude, longitude, gpsTitle))
                    }
                })
            }
        }) ?: item.item?.let {
            // Reached through the elvis fallback; it shows the place as plain text, with no click
            // handler and no arrow.
            if (it.place?.isNotBlank() == true) {
                model.add(W.basicButtonWidget().apply {
                    setIconRes(IconManager.icon("poi"))
                    setTintColor(sectionColor)
                    setTextColor(EtColorRes(R.color.gray_darker))

                    setTitle(item.item!!.place!!)
                    setHideArrow(true)
                })
            }

        }

        extractAttrs(item, 13).firstOrNull()?.apply {
            url?.apply {
                // The type-13 attribute's text is the button label, falling back to the URL
                // itself. The URL opens in a custom tab.
                model.add(getRoundedCTA(text ?: this, prepareChromeTabs(this)))
            }
        }

        //NAVIGACE
        extractAttrs(item, 11).firstOrNull()?.apply {
            path?.apply {
                model.add(
                        getRoundedCTA("Zobrazit na mapě") {
                            val gpsTitle = item.item?.title ?: "Trasa"
                            // Passes the route path's value and the points of interest to the map,
                            // under the item title or "Trasa".
                            showMap(gpsTitle, value, poiItems)

                        }
                )
            }
        }


        //TEXT
        model.add(TextWidget().apply {
            setText(item.item?.text ?: "Text")
            // Links in the item text take the section color.
            setLinkColor(sectionColor)
            setLinespacingMultiplier(1.5f)
        })


        //Create gallery
        val gallerySlider = mutableListOf<SlideWidget.SliderItem>()
        (1 until attrs.size).forEach { i ->

            gallerySlider.add(SlideWidget.SliderItem("", "", null, attrs[i].url, onClickListener = View.OnClickListener {
                if(NetworkUtils.isOnline()) {
                    activity?.supportFragmentManager
                        ?.beginTransaction()
                        ?.addToBackStack("PhotoPagerFragment")
                        ?.replace(
                            R.id.container,
                            PhotoPagerFragment.newInstance(gallery, attrs[i].guid),
                            "PhotoPagerFragment"
                        )
                        ?.commitAllowingStateLoss()
                }else{
                    Toast.makeText(appContext, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                }

            }))
        }
        //Gallery
        if (gallerySlider.isNotEmpty()) {
            model.add(W.slideWidget(gallerySlider).apply {
                paddingTopPx = Defaults.paddingTop
                paddingBottomPx = Defaults.paddingBottom
                heightPx = getDp(100)
                cornerRadiusPx = getDp(10f)
                spaceBetwenImagesPx = Defaults.paddingRight
            })
        }


        //VIEW ONLINE
        item.item?.url?.apply {
            if (!isBlank() && !startsWith("piseckem://")) {
                model.add(W.basicButtonWidget().apply {
                    setTextColor(sectionColor)
                    setTypeFace(Typeface.BOLD)
                    setTitle("Zobrazit online detail")
                    setOnClickListener(prepareChromeTabs(item.item!!.url!!))
                })
            }
        }

        //CONNECTIONS



        val hasContacts = item.contacts.filter { it.value?.isNotEmpty() ?: false }.isNotEmpty()



            // The points of interest count only when the list is non-null and non-empty. Either
            // points of interest or a non-empty contact value adds the separator here.
            val hasPoi = poiItems != null && poiItems.isNotEmpty()
            if(hasPoi||hasContacts)
            model.add(W.separatorWidget())




        if (hasPoi) {
            model.add(W.separatorWidget())

            val poiTitle = TextWidget().apply {
                setTextSizePx(getDp(18f))
                setTextColorRes(R.color.black)
                setText("Body zájmu")
            }

            model.add(poiTitle)

            // Each row uses the thumbnail URL when thumbnailPath is set, and otherwise the icon
            // for iconId. A tap opens that point's own detail with the same section color.
            poiItems?.forEach { item ->

                model.add(ListItemWidget().apply {

                    setTitleText(item.title ?: "Bod zájmu")
                    setTitleTextColor(sectionColor)
                    if (item.thumbnailPath != null)
                        setIconUrl(item.thumbnailPath?.value)
                    else
                        setIconRes(icon(item.iconId))
                    setIconTintColor(sectionColor)
                    setOnClickListener {
                        activity?.apply {
                            DeeplinkUtils.navigateToDetail(this@apply, item, sectionColor)
                        }
                    }

                })
            }

        }

        if (hasContacts) {
            model.add(W.separatorWidget())

            val contactsTitle = TextWidget().apply {
                setTextSizePx(getDp(18f))
                setTextColorRes(R.color.black)
                setText("Kontaktní informace")
            }

            model.add(contactsTitle)
        }

        // Runs even when hasContacts is false. Blank values and types other than 1 to 3 are
        // skipped, so a button appears only where the title does.
        item.contacts.forEach { contact ->
            if (!contact.value.isNullOrBlank())
                // Maps a contact type to an icon and an action: 1 calls, 2 writes an email, and 3
                // opens a custom tab by invoking the listener with a throwaway View. Any other
                // type yields null, so no button is added.
                when (contact.type) {
                    1 -> IconManager.icon("phone") to { startActivity(IntentUtils.callPhoneNumber(contact.value)) }
                    2 -> IconManager.icon("email") to { startActivity(IntentUtils.sendEmail(contact.value)) }
                    3 -> IconManager.icon("web") to { prepareChromeTabs(contact.value).onClick(View(appContext)) }
                    else -> null
                }?.let { (icon, action) ->
                    model.add(
                        W.basicButtonWidget().apply {

                            setTextColor(EtColorRes(R.color.gray_darker))
                            // Uses the contact's value as the label when its title is null or
                            // blank.
                            setTitle(
                                if (contact.title.isNullOrBlank()) contact.value else contact.title
                            )
                            setTintColor(sectionColor)
                            setIconRes(icon)
                            setOnClickListener {
                                action.invoke()
                            }
                        })
                }
        }
        // When the adapter is still null, this model is discarded and nothing is shown.
        w.adapter?.updateData(model)
    }


    /**
     * The guid is sent with postValue, so it reaches the view model on a later main-thread pass.
     * Any rendering happens in the itemEager observer.
     */
    override fun showData() {

        val model = ViewModelProviders.of(this).get(CityguideViewModel::class.java)
        val itemId = arguments?.getLong("itemGuid")
        itemId?.apply {
            model.itemGuid.postValue(itemId)
        }


        model.itemEager.observe(this, Observer { item: ItemPojo? ->
            // null when no stored item has the guid (a link to an item not or no longer in the data)
            item ?: return@Observer

            //POI map items
            val featuredAttr = extractAttrs(item, 15).firstOrNull()
            // Splits the type-15 value on commas and trims each part. For example, "a, b" becomes
            // ["a", "b"], which is posted as the list of URLs to load.
            val items: List<String>? = featuredAttr?.value?.split(',')?.map {
                it.trim()
            }
            if (!items.isNullOrEmpty()) {
                model.itemPoisUrls.postValue(items)

                // Removes earlier observers first so that each new itemEager delivery leaves only
                // one itemPois observer. Without this, one emission would rebuild the list once
                // per stale observer.
                model.itemPois.removeObservers(this)
                model.itemPois.observe(this, Observer { pointsOfInterest ->
                    logic(item, pointsOfInterest)
                })

            } else {
                logic(item)
            }


        })
    }


    /**
     * The MapViewModel is taken from the activity, not this fragment, so the values set here live
     * at activity scope, where other fragments of that activity can reach them. All points of
     * interest are wrapped into a single SectionPojo, with one ItemPojo per Item, or an empty list
     * when pois is null.
     */
    fun showMap(title: String, path: String?, pois: List<Item>?) {

        val mapFragment = SectionMapFragment.newInstance(sectionColor, title)

        activity?.let { fragmentActivity ->

            val model = ViewModelProviders.of(fragmentActivity).get(MapViewModel::class.java)
            val mutableSectionPojo = MutableLiveData<List<SectionPojo>>()
            val pojo = SectionPojo()

            pojo.items = pois?.map {
                ItemPojo().apply {
                    item = it
                }
            } ?: emptyList()

            mutableSectionPojo.postValue(listOf(pojo))
            // Replaces the LiveData object itself rather than posting into the existing one.
            model.filteredStaff = mutableSectionPojo
            model.gpxPath.postValue(path)
        }
        // Runs even when activity is null; in that case the safe calls make the transaction a
        // no-op.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.addMyAnimation(type = AnimationType.SLIDE)
            ?.addToBackStack("DetailMapFragment")
            ?.replace(
                R.id.container,
                mapFragment,
                "DetailMapFragment"
            )
            ?.commitAllowingStateLoss()
    }


    ////FUNKCE=================================================================================================================
    private fun getRoundedCTA(textCTA: String, onCLick: View.OnClickListener) = RoundedButtonWidget().apply {
        setOnClickListener(onCLick)
        setText(textCTA)
        setHeightPx(getDp(46))
        // The radius is half of the 46 dp height, which makes the ends fully rounded.
        setRoundRadiusPx(getDp(23f))
        setWidthPx(ViewGroup.LayoutParams.MATCH_PARENT)
        setStrokeWidthPx(getDp(1))
        setFillColor(this@DetailFragment.sectionColor)
        setTextColorRes(R.color.white)
        setStrokeColorRes(R.color.gray)
        setTypeface(Typeface.NORMAL)
    }

    fun prepareChromeTabs(url: String) = View.OnClickListener {

        val url = if (!url.startsWith("http")) "http://$url" else url

        activity?.apply {
            CustomTabsIntent.Builder()
                .setToolbarColor(this@DetailFragment.sectionColor)
                .setStartAnimations(this@apply, R.anim.slide_in_right, R.anim.slide_out_left)
                .setExitAnimations(this@apply, R.anim.slide_in_left, R.anim.slide_out_right)
                .build()
                .launchUrl(this@apply, Uri.parse(url))
        }
    }

    /**
     * Keeps the attributes whose numeric type matches, in their original order. The result is
     * empty when none match.
     */
    fun extractAttrs(item: ItemPojo, type: Int): List<Attribute> = item.attributes.filter { it.type == type }

}
