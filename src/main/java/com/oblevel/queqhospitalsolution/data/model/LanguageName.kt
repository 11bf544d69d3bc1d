package com.oblevel.queqhospitalsolution.data.model

/**
 * One selectable language, named by its code ("th", "en").
 */
data class LanguageName(val name: String)
