package cz.jalmevel.eculturepisek.widgets

interface IChipsDelegate {
    fun beforeChipsClosed(text: String, widg: ChipsWidget)
}
