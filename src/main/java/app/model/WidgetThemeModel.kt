/*
 * Bundles four integers for a widget's background drawable and its text, title and divider colors.
 */
package app.model

data class WidgetThemeModel(
	val backgroundDrawableRes: Int,
	val textColor: Int,
	val titleColor: Int,
	val dividerColor: Int
) {
}
