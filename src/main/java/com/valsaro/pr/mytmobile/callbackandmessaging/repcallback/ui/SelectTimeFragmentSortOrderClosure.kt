package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui

import java.text.ParseException
import java.text.SimpleDateFormat

// Orders time strings in "hh:mm aa" form; unparsable values compare as equal.
internal object SelectTimeFragmentSortOrderClosure : (String?, String?) -> Int {
    override fun invoke(o1: String?, o2: String?): Int {
        return try {
            // A new formatter per call; the time format is parsed with the default locale, so
            // AM/PM markers must match it.
            SimpleDateFormat("hh:mm aa").parse(o1)
                .compareTo(SimpleDateFormat("hh:mm aa").parse(o2))
        } catch (ignore: ParseException) { 0 }
    }
}
