/*
 * This exception is thrown with a message naming the widget type the caller expected to render.
 */
package com.pl.library.fdp.config

class FdpWrongWidgetError(expectedWidgetType: String) : Exception("Tried rendering the wrong widget! Are you sure you want to render a $expectedWidgetType widget?")
