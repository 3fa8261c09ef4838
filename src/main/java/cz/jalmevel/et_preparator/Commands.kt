package cz.jalmevel.et_preparator

/**
 * The commands part of the preparator XML. Its commands are carried out while it is read (see
 * [cz.jalmevel.et_preparator.typeadapters.CommandsTypeAdapter]), so nothing is kept here.
 */
class Commands
