/*
 * HomeState that carries a selected category id and an optional, nullable name.
 */
package app.alerts

class CategorySelected(val categoryId: String, val categoryName: String?) : HomeState()
