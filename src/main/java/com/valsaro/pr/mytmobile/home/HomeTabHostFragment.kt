package com.valsaro.pr.mytmobile.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R

/**
 * This is a layout only fragment to host the child fragment.
 *
 */
class HomeTabHostFragment : Fragment() {

    /**
     * Current fragment to be displayed in the host fragment
     */
    private var childFragment: Fragment? = null

    /**
     * Returns the first fragment in the child manager; null if the host is not added or nothing has
     * been committed yet.
     */
    fun getHostedChildFragment(): Fragment? = if (!isAdded) null else childFragmentManager.fragments.firstOrNull()

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment holding the supplied fragment
         *
         * @param childFragment - the fragment to be wrapped inside of this host
         * @return A new instance of fragment HomeTabHostFragment.
         */
        fun newInstanceWithChild(childFragment: Fragment): HomeTabHostFragment {
            val homeTabFragment = HomeTabHostFragment()
            // Kept only in memory; after process death it is restored from the saved state in
            // onCreate instead.
            homeTabFragment.childFragment = childFragment
            return homeTabFragment
        }
    }

    /** @see Fragment.onCreate */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restore only when nothing was handed in through newInstanceWithChild, so a freshly
        // supplied child wins over the saved one.
        if (savedInstanceState != null && childFragmentManager != null && childFragment == null) {
            // The container id is the bundle key, so it must match the key used in
            // onSaveInstanceState.
            childFragment = childFragmentManager.getFragment(savedInstanceState, id.toString())
            TmoLog.d("<Home> saved fragment from instance state: $childFragment id value: $id")
        }
    }

    /** @see Fragment.onCreateView
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.host_fragment, container, false)
    }

    /** @see [Fragment.onSaveInstanceState]  */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (childFragmentManager != null) {
            val currentFragment = childFragment
            // putFragment accepts only fragments attached to this manager, so a child not yet
            // added is not saved.
            if (currentFragment != null && currentFragment.isAdded()) {
                TmoLog.d("<Home> fragment to be saved in instance state: $currentFragment id value: $id")
                childFragmentManager.putFragment(outState, id.toString(), currentFragment)
            }
        }
    }

    /** @see Fragment.onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = childFragment
        // Replace rather than add, so a view recreated with the same child does not stack a second
        // copy in the container.
        fragment?.let { // Add the fragment into the container
            childFragmentManager.beginTransaction()
            .replace(R.id.hosted_fragment, it)
            .commit()
        }
    }
}
