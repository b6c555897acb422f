// Stand-in for the Android system bars, which a desktop window lacks: it only keeps the two flags
// that Android's insets controller takes, telling whether each bar has a light appearance (dark
// icons on a light bar).
package stubs

/**
 * Setting a flag here only stores it, whereas Android's insets controller also switches the bar
 * icons.
 */
object SystemBars {
    var isAppearanceLightStatusBars = false
    var isAppearanceLightNavigationBars = false
}
