package com.pl.library.fdp.core.widgets.popup.templates

/** The popup of template 3: the default popup laid out by fdp_popup_template_3 (image behind the text). */
class Template3PopupFragment : DefaultPopupFragment()
