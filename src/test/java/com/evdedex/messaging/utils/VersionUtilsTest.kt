/*
 * isVersionNewer must rank "1.2.5" above "1.2" and not the reverse, so a version with an extra
 * trailing part counts as newer.
 */
package com.evdedex.messaging.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionUtilsTest {

    @Test
    fun aVersionWithAnExtraPartIsNewerThanItsPrefix() {
        assertTrue("1.2.5".isVersionNewer("1.2"))
        assertFalse("1.2".isVersionNewer("1.2.5"))
    }
}
