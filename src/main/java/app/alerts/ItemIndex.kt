/*
 * HomeState carrying a single integer index and nothing else.
 */
package app.alerts

class ItemIndex(val index: Int) : HomeState()
