/*
 * Starts the app from SplashActivity against the sample preparator folder, served locally, and
 * then checks what the import leaves behind. That covers row counts per table against the sample
 * XML, the downloaded files, the section queries, deep links into DetailFragment, a second start
 * applying a diff, and a failed fetch. Before each test the Custom Tabs service is made unbindable
 * and the database is replaced, so no test sees another's rows. Each test picks what to serve
 * before its first launch.
 */
package cz.jalmevel.eculturepisek

import android.content.Intent
import android.net.Uri
import cz.jalmevel.eculturepisek.fragment.DashboardFragment
import cz.jalmevel.eculturepisek.fragment.DetailFragment
import cz.jalmevel.eculturepisek.preparator.CityguidePreparatorRepository
import cz.jalmevel.eculturepisek.preparator.QueryHelper
import cz.jalmevel.eculturepisek.preparator.SectionPojo
import cz.jalmevel.eculturepisek.widgets.DashboardWidget
import cz.jalmevel.et_preparator.PreparatorUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

/** The launcher's start, its deep links, and the import it runs. */
@RunWith(RobolectricTestRunner::class)
class StartAndImportTest {
    /**
     * The path is relative to the test run's working directory. It is the same folder
     * TestSupport.serve uses by default.
     */
    private val sample = File("stubs/preparator")
    private val sampleXml = File(sample, "data/pisek/output/current/cs/database.xml")

    @Before
    fun fresh() {
        TestSupport.noCustomTabsService()
        TestSupport.freshDatabase()
    }

    /**
     * args are bound as SQL arguments, and the result is the first column of the first row.
     */
    private fun count(sql: String, vararg args: Any): Int =
        App.database.query(sql, args).use { it.moveToFirst(); it.getInt(0) }

    /**
     * Returns only the item part of the loaded pojo, and null when no row has that guid.
     */
    private fun item(guid: Long) = TestSupport.await(App.database.itemDao().load(guid))?.item

    @Test
    fun launcherImportsTheSampleAndOpensTheDashboard() {
        TestSupport.serve()
        val activity = TestSupport.launch()

        val dashboard = TestSupport.screen(activity, DashboardFragment::class.java)
        // The wait for at least six widgets keeps a partly built dashboard from being counted.
        assertEquals(4, TestSupport.widgets(dashboard) { it.size >= 6 }.count { it is DashboardWidget })

        // every row of the sample, per table
        Regex("<(\\w+) guid=").findAll(sampleXml.readText()).groupingBy { it.groupValues[1] }.eachCount()
            .forEach { (table, rows) -> assertEquals(table, rows, count("SELECT COUNT(*) FROM `$table`")) }
        // There must be exactly one Content row, and its update URL must name diff 2, the diff a
        // later start imports.
        assertEquals(1, count("SELECT COUNT(*) FROM Content WHERE updateContentUrl LIKE '%/diff/current/2/%'"))

        // the files its StringPath columns name: thumbnails and the route's GPX
        val names = Regex("(?:thumbnailPath|path)=\"[^\"]*/([^/\"]+)\"").findAll(sampleXml.readText()).map { it.groupValues[1] }.toSet()
        // These are the distinct last path segments of every thumbnailPath or path attribute.
        assertEquals(7, names.size)
        // Nothing above ensures the downloads have finished, hence the wait.
        TestSupport.waitUntil { names.all { File(PreparatorUtils.localFolder, it).exists() } }
        names.forEach {
            // Each local file must equal, byte for byte, the served file under data/pisek/files.
            assertArrayEquals(File(sample, "data/pisek/files/$it").readBytes(), File(PreparatorUtils.localFolder, it).readBytes())
        }
    }

    @Test
    fun sectionQueriesGiveTheSectionAndItsChildSections() {
        TestSupport.serve()
        TestSupport.launch()
        val dao = App.database.sectionDao()
        assertEquals(6, TestSupport.await(dao.loadAll()).size)
        // Each section is reduced to its guid and the guids of its items in order, so the results
        // of different queries can be compared.
        val rows = { data: List<SectionPojo> -> data.map { it.section?.guid to it.items.map { i -> i.item?.guid } } }
        val expected = rows(TestSupport.await(dao.getSectionsWithItems(QueryHelper.getSectionsForSection(3))))
        // Section 3 comes first, followed by its child sections 5 and 6.
        assertEquals(listOf(3L, 5L, 6L), expected.map { it.first })
        // The pre-21 query must give the same rows in the same order as the query QueryHelper
        // builds.
        assertEquals(expected, rows(TestSupport.await(dao.getSectionsWithItemsPre21(3))))
    }

    @Test
    fun guidUrlAndDynamicLinkOpenTheItemsDetail() {
        TestSupport.serve()
        // Three routes lead to one item's detail: a guid extra, a URL extra that names an item,
        // and a VIEW link ending in the item's guid.
        val intents = mapOf(
            121L to Intent(Intent.ACTION_MAIN).putExtra("CG_ITEM_GUID", 121L),
            123L to Intent(Intent.ACTION_MAIN).putExtra("CG_ITEM_URL", "http://www.pisek.example/sladovna"),
            105L to Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/105"))
        )
        intents.forEach { (guid, intent) ->
            val detail = TestSupport.screen(TestSupport.launch(intent), DetailFragment::class.java)
            // DetailFragment must receive the guid as its itemGuid argument.
            assertEquals(guid, detail.arguments!!.getLong("itemGuid"))
        }
    }

    @Test
    fun secondImportUpdatesItemsAndRunsItsDeleteCommands() {
        // the sample, with a diff whose update has a quote to escape and a boolean
        val copy = Files.createTempDirectory("preparator").toFile()
        // Working on a copy leaves the sample untouched for the other tests.
        sample.copyRecursively(copy)
        val diff = File(copy, "data/pisek/output/diff/current/2/cs/database.xml")
        // Item 101's rename in the diff is replaced by a title holding single quotes, plus a row
        // that sets hidden on item 102.
        diff.writeText(diff.readText().replace("<Item guid=\"101\" title=\"Adventní koncert v Prácheňském muzeu\"/>",
            "<Item guid=\"101\" title=\"Koncert 'Vánoce'\"/><Item guid=\"102\" hidden=\"true\"/>"))
        TestSupport.serve(copy)
        TestSupport.launch()
        TestSupport.launch() // the next start imports the diff that the stored Content row names
        val updated = item(101)!!
        assertEquals("Koncert 'Vánoce'", updated.title)
        assertEquals("Prácheňské muzeum, Velké náměstí 114", updated.place) // columns the diff leaves out stay
        // The attribute text "true" must arrive as Boolean true.
        assertEquals(true, item(102)!!.hidden)
        assertEquals("Adventní program zveřejněn", item(114)!!.title)
        // Item 125 must be absent after the diff's delete commands.
        assertNull(item(125))
        // The diff must leave one Content row, not add a second.
        assertEquals(1, count("SELECT COUNT(*) FROM Content"))
    }

    @Test
    fun failedFetchReportsTheErrorAndStillOpensTheApp() {
        // An empty folder is served, so the data file is missing; the assertion below expects
        // status 404.
        TestSupport.serve(Files.createTempDirectory("empty").toFile())
        val activity = TestSupport.launch()
        // The app still opens, with no sections imported.
        assertEquals(0, count("SELECT COUNT(*) FROM Section"))

        var result: Pair<Int?, String?>? = null
        // The import is called directly, with an error callback that records the status and
        // message. The second callback does nothing.
        CityguidePreparatorRepository().import(activity, { code, message -> result = code to message }, {})
        TestSupport.waitUntil { result != null }
        assertEquals(404, result!!.first)
        assertTrue(!result!!.second.isNullOrBlank())
    }
}
