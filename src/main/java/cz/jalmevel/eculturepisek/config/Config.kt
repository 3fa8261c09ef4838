/*
 * Declares the default settings that BaseConfig reads by reflection, each property name serving as
 * its remote key. It also declares the small value types those properties hold.
 */
package cz.jalmevel.eculturepisek.config

open class Config : BaseConfig() {

    var preparatorUrl = "www.preparator.example"

    /**
     * Remote values for this key must be colour strings in this same form.
     */
    var primaryColor = Color(android.graphics.Color.parseColor("#00574B"))
    var iconSet = 1
    var example = Example(16,"Panda")
    var defectCategories = DefectCategories(
        listOf(
            DefectCategory("zelen","Zeleň"),
            DefectCategory("sport","Sport"),
            DefectCategory("osvetleni","Osvětlení")))

}

data class DefectCategory(val _id: String, val name: String)

data class DefectCategories(val categories: List<DefectCategory>)


data class Example(val cislo: Int, val lol: String)
data class Color(val lol: Int) { val int get() = lol }
