/*
 * HomeState carrying an integer value; as a plain class it compares by reference.
 */
package app.alerts

class PageState(val value: Int): HomeState()
