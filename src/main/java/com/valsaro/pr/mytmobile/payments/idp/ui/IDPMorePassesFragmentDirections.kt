/*
 * Navigation directions holding one action, to the web content fragment, which carries a single
 * boolean argument. The private constructor leaves the companion factory as the way to build it.
 */
package com.valsaro.pr.mytmobile.payments.idp.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.R

public class IDPMorePassesFragmentDirections private constructor() {

    public data class ActionIDPWebContentFragment(

        public val closeIdpOnBackPressed: Boolean,
    ) : NavDirections {
        override public val actionId: Int = R.id.actionIDPWebContentFragment

        /**
         * A new Bundle is built on each read, keyed by the literal argument name.
         */
        override public val arguments: Bundle
            get() = Bundle().apply  {
                putBoolean("closeIdpOnBackPressed", this@ActionIDPWebContentFragment.closeIdpOnBackPressed)
            }
    }

    public companion object {
        /**
         * The flag defaults to false when the caller omits it.
         */
        public fun actionIDPWebContentFragment(closeIdpOnBackPressed: Boolean = false): NavDirections = ActionIDPWebContentFragment(closeIdpOnBackPressed)
    }
}
