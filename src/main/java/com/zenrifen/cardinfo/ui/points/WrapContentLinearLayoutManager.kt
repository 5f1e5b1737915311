package com.zenrifen.cardinfo.ui.points

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** Vertical list layout of the points history, which sits in a wrap-content tab page. */
class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context)
