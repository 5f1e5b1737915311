package com.zenrifen.renvirix.ui.subcategory

import android.content.Context
import android.widget.ArrayAdapter

/** The sort popup's rows: one line of text per option. */
class SortOptionAdapter(context: Context, options: List<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, options)
