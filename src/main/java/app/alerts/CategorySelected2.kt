/*
 * HomeState holding a category id and an optional label.
 */
package app.alerts

class CategorySelected2(val categoryId: String, val label: String?) : HomeState()
