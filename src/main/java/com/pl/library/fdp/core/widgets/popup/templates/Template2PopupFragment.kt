package com.pl.library.fdp.core.widgets.popup.templates

/** The popup of template 2: the default popup laid out by fdp_popup_template_2 (image beside the text). */
class Template2PopupFragment : DefaultPopupFragment()
